/*
 * Holds process-wide state for the app as a singleton Application. Only in the main process,
 * onCreate opens one SharedPreferences file with a shared editor and starts the sound, map, push,
 * image, chat and WeChat SDKs. Dozens of typed save/get pairs then read and write that file, and
 * each save commits at once. The class also tracks open activities so logout can finish them all,
 * keeps an in-memory contact list with a completion listener, and wipes preferences, database
 * beans and caches on logout. Every preference method assumes onCreate reached the main-process
 * branch, because elsewhere preferences and preferencesEditor stay null and any call throws
 * NullPointerException.
 */
package com.meltelin.douhui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.CircleBean;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.CommonType;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.Course;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.storage.bean.ExamPaper;
import com.meltelin.douhui.storage.bean.ExamQuestions;
import com.meltelin.douhui.storage.bean.HomePagePicture;
import com.meltelin.douhui.storage.bean.InvestigatePaper;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.Recommend;
import com.meltelin.douhui.storage.bean.TopicBean;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ManagerHolder;
import com.meltelin.douhui.util.SoundManager;
import com.meltelin.kuaike.response.CustomNoResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 程序Application类（全局内容）
 */
public class MyApplication extends Application {
	/**
	 * Filled only through setContext; onCreate does not set it, so getContext returns null until
	 * some caller stores a context.
	 */
	private Context context;
	/**
	 * Seventeen colors as #RRGGBB strings, shared through this public static array; callers can
	 * overwrite its entries because the array itself is mutable.
	 */
	public static final String[] colorPalette = new String[] { "#FF5252",
		"#FF4081", "#E040FB", "#7C4DFF", "#7C4DFF", "#448AFF", "#03A9F4",
		"#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B",
		"#FFC107", "#FF9800", "#FF5722", "#795548" };
	
	/**
	 * Opened in onCreate and read by every getter below; stays null in processes other than the
	 * main one.
	 */
	private SharedPreferences preferences = null;
	
	/**
	 * A single editor is reused for every write, so each setter's commit also flushes any puts
	 * another method left pending on it.
	 */
	private SharedPreferences.Editor preferencesEditor = null;
	
	/**
	 * Created lazily by addActivity; keeps registration order, with a re-registered activity moved
	 * to the end.
	 */
	private ArrayList<BaseActivity> activities = null;
	
	/**
	 * Same lifecycle as activities, but for BaseFragActivity instances; emptied by
	 * finishFragActivities during clearActivities.
	 */
	private ArrayList<BaseFragActivity> fragActivities = null;
	
	/**
	 * Null until setCompanyContacts is called; isContactsLoaded reports exactly that null check.
	 */
	private ArrayList<CompanyContacts> companyContacts;
	
	/**
	 * Invoked by setCompanyContacts only when non-null, on whatever thread set the list.
	 */
	private ResultCallback contactsListener;
	
	/**
	 * Created and registered in onCreate, so getWxApi returns null outside the main process.
	 */
	private IWXAPI wxApi;
	
	private AudioManager audioManager = null;

	/**
	 * Assigned first in onCreate, before the process check, so getInstance works in every process
	 * even where preferences were never opened.
	 */
	private static MyApplication instance = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		MyApplication.instance = this;
		// The Application class also runs in extra processes of the same app; the process name
		// decides whether the heavy setup below may run.
		int pid = android.os.Process.myPid();
		String processAppName = getProcessName(pid);
		Logger.log("MyApplication onCreate process AppName :"+processAppName);
		// 只在以包名为进程名的主进程中初始化
		if (processAppName == null || !processAppName.equalsIgnoreCase(getPackageName())) {
			Logger.log("HuanxinUtil enter the service process!");
			return;
		}
		// Private preferences file; all save and get methods in this class use this one file.
		preferences = getSharedPreferences("yida_storage", MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Sound setup comes right after the audio service lookup; getAudioManager exposes that
		// same service.
		SoundManager.getInstance().init(this);
		SDKInitializer.initialize(this);
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		// ManagerHolder, ImageController, FilePathHelper and HuanxinManager are initialized after
		// the push SDK, all with this Application as context.
		ManagerHolder.getInstance().init(this);
		//初始化图片管理类
		ImageController.getInstance().init(this);
		//初始化文件夹
		FilePathHelper.createAppDirs();
		//初始化环信sdk
		HuanxinManager.getInstance().init(this);
		// The WeChat API handle is created without signature checking (last argument false) and
		// then registered under the same app id string.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");
	}
	
	/**
	 * Scans the running processes for the one whose pid matches and returns its processName.
	 * Returns null when the process list is null or no pid matches. The label lookup must succeed
	 * for the name to be returned: if getApplicationInfo throws for that name, the exception is
	 * logged, the loop goes on and the method ends with null, so onCreate skips setup.
	 */
	private String getProcessName(int pid) {
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = mActivityManager.getRunningAppProcesses();
		if (l != null) {
			Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
			PackageManager pm = getPackageManager();
			while (i.hasNext()) {
				ActivityManager.RunningAppProcessInfo info = i.next();
				try {
					if (info.pid == pid) {
						CharSequence c = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
						return info.processName;
					}
				} catch (Exception e) {
					Logger.log("GetAppName exception :"+e.toString());
				}
			}
		}
		return null;
	}
	
	/**判断是否需要重新登陆服务器方法
	 * (根据本地存储的过期时间、开始时间和当前时间来判断)
	 * @return
	 */
	public boolean needLoginByTime() {
		// Both stored values are seconds kept as strings. The end time is start + duration, and it
		// is compared with the current epoch seconds. Example: start 1000 and expire 7200 give an
		// end of 8200; at a current time of 8200 or later the result is true. A missing value
		// means login is needed, and a non-numeric stored string makes Long.valueOf throw
		// NumberFormatException.
		boolean needLogin = false;
		String expire = this.getLoginExpire();
		String expireStart = this.getLoginExpireStart();
		Logger.log("MyApplication bNeedLoginByTime expire:"+expire+" expireStart :"+expireStart);
		if (expire == null || expireStart == null) {
			needLogin = true;
		} else {
			Long expireStartTime = Long.valueOf(expireStart);
			Long expireTime = Long.valueOf(expire);
			Long expireEndTime = expireStartTime + expireTime;  //到期时间
			Long currentTime = Calendar.getInstance().getTimeInMillis() / 1000;
			if (expireEndTime <= currentTime) {
				needLogin = true;
			}
		}
		return needLogin;
	}
	
	//保存安装第三方首发渠道的标志
	public void saveGuiderInstallSp(String guiderInstallSp) {
		preferencesEditor.putString("guider_install_sp", guiderInstallSp);
		preferencesEditor.commit();
	}
	
	//获取安装第三方首发渠道的标志
	public String getGuiderInstallSp() {
		// Returns "" when nothing was saved.
		String guiderInstallSp = preferences.getString("guider_install_sp", "");
		return guiderInstallSp;
	}
	
	/**是否已保存推送别名
	 * @param bSaved
	 */
	public void setJpushTagSaved(boolean bSaved) {
		preferencesEditor.putBoolean("save_jpush_tag", bSaved);
		preferencesEditor.commit();
	}
	
	/**是否已保存推送别名
	 * @return boolean
	 */
	public boolean isJpushTagSaved() {
		// Defaults to false; logout resets it to false so the push tag is set again after the next
		// login.
		boolean bSaved = preferences.getBoolean("save_jpush_tag", false);
		return bSaved;
	}

	// 保存上一个省的位置
	public void saveLastProvinceIndex(int index) {
		preferencesEditor.putInt("last_province_index", index);
		preferencesEditor.commit();
	}

	// 得到上一次所选省的位置
	public int getLastProvinceIndex() {
		// The three index getters default to 0, the first entry of each province, city and
		// district list.
		int index = preferences.getInt("last_province_index", 0);
		return index;
	}

	// 保存上一次选择的城市的位置
	public void saveLastCityIndex(int index) {
		preferencesEditor.putInt("last_city_index", index);
		preferencesEditor.commit();
	}

	// 得到上一次选中的城市的位置
	public int getLastCityIndex() {
		int index = preferences.getInt("last_city_index", 0);
		return index;
	}

	// 保存上一次选中的区县
	public void saveLastDistrictIndex(int index) {
		preferencesEditor.putInt("last_district_index", index);
		preferencesEditor.commit();
	}

	// 得到上一次选中的区县的位置
	public int getLastDistrictIndex() {
		int index = preferences.getInt("last_district_index", 0);
		return index;
	}

	// 有新消息是否要震动的保存
	public void saveNewMsgVibrate(boolean newMsgVibrate) {
		preferencesEditor.putBoolean("new_msg_vibrate", newMsgVibrate);
		preferencesEditor.commit();
	}

	// 收到新的消息是否要震动
	public boolean isNewMsgVibrate() {
		// Vibrate, sound, notification and dynamic flags all default to true when never saved.
		boolean isVibrate = preferences.getBoolean("new_msg_vibrate", true);
		return isVibrate;
	}
	// 保存是否首次运行
		public void saveIsFirstRun(boolean isFirst) {
			preferencesEditor.putBoolean("is_first_run", isFirst);
			preferencesEditor.commit();
		}

		// 是否首次运行
		public boolean isFirstRun() {
			// Defaults to true until saveIsFirstRun(false) is stored; clearPreferences brings back
			// the true default.
			boolean isfirst = preferences.getBoolean("is_first_run", true);
			return isfirst;
		}

	// 有新消息是否要响铃的保存
	public void saveNewMsgSound(boolean newMsgSound) {
		preferencesEditor.putBoolean("new_msg_sound", newMsgSound);
		preferencesEditor.commit();
	}

	// 收到新的消息是否要响铃
	public boolean isNewMsgSound() {
		boolean isSound = preferences.getBoolean("new_msg_sound", true);
		return isSound;
	}

	// 有新消息是否要通知的保存
	public void saveNewMsgNotification(boolean newMsgNotification) {
		preferencesEditor.putBoolean("new_msg_notifiction", newMsgNotification);
		preferencesEditor.commit();
	}

	// 收到新的消息是否要通知
	public boolean isNewMsgNotification() {
		// isPushDisabled is derived from this flag, so turning notifications off also reports push
		// as disabled.
		boolean isSound = preferences.getBoolean("new_msg_notifiction", true);
		return isSound;
	}

	// 有新动态是否要通知的保存
	public void saveNewMsgDynamic(boolean newMsgDynamic) {
		preferencesEditor.putBoolean("new_msg_dymnic", newMsgDynamic);
		preferencesEditor.commit();
	}

	// 收到新动态是否要通知
	public boolean isNewMsgDynamic() {
		boolean isSound = preferences.getBoolean("new_msg_dymnic", true);
		return isSound;
	}

	/**
	 * 保存当前的省市区的指定dictionary的最大的fid
	 */
	public void saveFidMaxDbDictionary(long fidMax) {
		preferencesEditor.putLong("fid_max_db_dictionary", fidMax);
		preferencesEditor.commit();
	}

	public long getFidMaxDbDictionary() {
		// Returns the built-in default until saveFidMaxDbDictionary has stored a value.
		long fidMax = preferences.getLong("fid_max_db_dictionary", 251982);
		return fidMax;
	}

	// 保存安装设备的联系人姓名
	public void saveOnlineName(String name) {
		preferencesEditor.putString("online_name", name);
		preferencesEditor.commit();
	}

	public String getOnlineName() {
		// The online_* getters return "" or 0 when the value is missing, and clearOnlineInfo
		// writes those same values back.
		String name = preferences.getString("online_name", "");
		return name;
	}

	// 保存安装设备的联系人的联系方式1
	public void saveOnlineTel1(String tel1) {
		preferencesEditor.putString("online_tel1", tel1);
		preferencesEditor.commit();
	}

	public String getOnlineTel1() {
		String tel1 = preferences.getString("online_tel1", "");
		return tel1;
	}

	// 保存安装设备的联系人的联系方式2
	public void saveOnlineTel2(String tel2) {
		preferencesEditor.putString("online_tel2", tel2);
		preferencesEditor.commit();
	}

	public String getOnlineTel2() {
		String tel2 = preferences.getString("online_tel2", "");
		return tel2;
	}

	// 保存安装设备的地址的省
	public void saveOnlineProvince(String province) {
		preferencesEditor.putString("online_province", province);
		preferencesEditor.commit();
	}

	public String getOnlineProvince() {
		String province = preferences.getString("online_province", "");
		return province;
	}

	// 保存安装设备的地址的市
	public void saveOnlineCity(String city) {
		preferencesEditor.putString("online_city", city);
		preferencesEditor.commit();
	}

	public String getOnlineCity() {
		String city = preferences.getString("online_city", "");
		return city;
	}

	// 保存安装设备的地址的区县
	public void saveOnlineDistrict(String district) {
		preferencesEditor.putString("online_district", district);
		preferencesEditor.commit();
	}

	public String getOnlineDistrict() {
		String district = preferences.getString("online_district", "");
		return district;
	}

	// 保存安装设备的地址的乡镇
	public void saveOnlineTown(String town) {
		preferencesEditor.putString("online_town", town);
		preferencesEditor.commit();
	}

	public String getOnlineTown() {
		String town = preferences.getString("online_town", "");
		return town;
	}

	// 保存安装设备的详细地址
	public void saveOnlineMore(String more) {
		preferencesEditor.putString("online_more", more);
		preferencesEditor.commit();
	}

	public String getOnlineMore() {
		String more = preferences.getString("online_more", "");
		return more;
	}

	// 保存安装设备的地址的市场
	public void saveOnlineMarket(String market) {
		preferencesEditor.putString("online_market", market);
		preferencesEditor.commit();
	}

	public String getOnlineMarket() {
		String market = preferences.getString("online_market", "");
		return market;
	}

	// 保存安装设备的购买时间
	public void saveOnlineBuyTime(long buytime) {
		preferencesEditor.putLong("online_buytime", buytime);
		preferencesEditor.commit();
	}

	public long getOnlineBuyTime() {
		// Stored as a long with 0 meaning never set; the unit is whatever the caller saved.
		long buytime = preferences.getLong("online_buytime", 0);
		return buytime;
	}

	// 保存安装设备的品牌代码的位置
	public void saveOnlineCodeIndex(int index) {
		preferencesEditor.putInt("online_codeindex", index);
		preferencesEditor.commit();
	}

	public int getOnlineCodeIndex() {
		int index = preferences.getInt("online_codeindex", 0);
		return index;
	}

	// 保存安装设备的客户代码的位置
	public void saveOnlineCustomIndex(int index) {
		preferencesEditor.putInt("online_customindex", index);
		preferencesEditor.commit();
	}

	public int getOnlineCustomIndex() {
		int index = preferences.getInt("online_customindex", 0);
		return index;
	}

	// 保存安装设备的品牌
	public void saveOnlineType(String type) {
		preferencesEditor.putString("online_type", type);
		preferencesEditor.commit();
	}

	public String getOnlineType() {
		String type = preferences.getString("online_type", "");
		return type;
	}

	// 保存安装设备的品牌代码
	public void saveOnlineTypeCode(String typeCode) {
		preferencesEditor.putString("online_typeCode", typeCode);
		preferencesEditor.commit();
	}

	public String getOnlineTypeCode() {
		String type = preferences.getString("online_typeCode", "");
		return type;
	}

	// 保存安装设备的种类代码
	public void saveOnlineKindCode(String kindCode) {
		preferencesEditor.putString("online_kindCode", kindCode);
		preferencesEditor.commit();
	}

	public String getOnlineKindCode() {
		String kindCode = preferences.getString("online_kindCode", "");
		return kindCode;
	}

	// 保存安装设备的客户代码
	public void saveOnlineCustoms(String customs) {
		preferencesEditor.putString("online_customs", customs);
		preferencesEditor.commit();
	}

	public String getOnlineCustoms() {
		String customs = preferences.getString("online_customs", "");
		return customs;
	}

	// 保存安装设备的销售价格
	public void saveOnlineSalePrice(String saleprice) {
		preferencesEditor.putString("online_saleprice", saleprice);
		preferencesEditor.commit();
	}

	public String getOnlineSalePrice() {
		String saleprice = preferences.getString("online_saleprice", "");
		return saleprice;
	}

	// 保存安装设备的安装时间
	public void saveOnlineInstallTime(Long time) {
		// The boxed Long parameter is unboxed by putLong, so passing null throws
		// NullPointerException.
		preferencesEditor.putLong("online_install_time", time);
		preferencesEditor.commit();
	}

	public Long getOnlineInstallTime() {
		// getLong returns a primitive that is autoboxed, so this never returns null and yields 0
		// when unset.
		Long time = preferences.getLong("online_install_time", 0);
		return time;
	}

	// 保存安装设备的客户需求
	public void saveOnlineNeed(String need) {
		preferencesEditor.putString("online_need", need);
		preferencesEditor.commit();
	}

	public String getOnlineNeed() {
		String need = preferences.getString("online_need", "");
		return need;
	}

	// 判断上次更新字典是否与指定日期为同一天
	public boolean isSameDayOfUpdateDictionary(int year, int month, int day) {
		// The month is compared with Calendar.MONTH, so callers must pass it zero-based (February
		// is 1). Dates use the default time zone of Calendar.getInstance. A stored time of 0, the
		// value when never saved, always gives false.
		boolean isSameDay = false;
		long timeMillis = preferences.getLong("time_update_dictionary", 0);
		if (timeMillis > 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timeMillis);
			int yearTemp = calendar.get(Calendar.YEAR);
			int monthTemp = calendar.get(Calendar.MONTH);
			int dayTemp = calendar.get(Calendar.DAY_OF_MONTH);
			if (year == yearTemp && month == monthTemp && day == dayTemp) {
				isSameDay = true;
			}
		}
		Logger.log("isSameDayOfUpdateDictionary :"+isSameDay);
		return isSameDay;
	}

	public void saveTimeUpdateDictionary(long timeMillis) {
		preferencesEditor.putLong("time_update_dictionary", timeMillis);
		preferencesEditor.commit();
	}

	// 保存设备安装教程搜索的关键词
	public void saveCoursewareSearchKey(String key) {
		// Moves key to the front of the comma-separated history. Any existing equal entry is
		// removed first, so one keyword never appears twice. Example: stored "b,a,c" with key "a"
		// makes removeKey return "b,c", and "a,b,c" is saved. An empty key skips the merge, so the
		// stored history becomes the empty string.
		if (!TextUtils.isEmpty(key)) {
			String searchKey = getCoursewareSearchKey();
			if (searchKey != null) {
				searchKey = removeKey(searchKey, key);
			}
			if (!TextUtils.isEmpty(searchKey)) {
				key = key + "," + searchKey;
			}
		}
		String[] savedKey = key.split(",");
		// Keeps only the newest 12 entries, rebuilding the string with commas between them and
		// none after the last (i == 11). Example: 13 entries are cut to the first 12, dropping the
		// oldest.
		if (savedKey.length > 12) {
			key = "";
			for (int i = 0; i < 12; i++) {
				if (i == 11) {
					key = key + savedKey[i];
				} else {
					key = key + savedKey[i] + ",";
				}
			}
		}
		preferencesEditor.putString("courseware_search_key", key);
		preferencesEditor.commit();
	}

	// 得到设备安装相关的搜索关键字(最近的12个关键词)
	// 如果没有搜索关键字就返回null
	public String[] getCoursewareSearchKeys() {
		// Returns null both when the key was never stored and when the stored history is empty.
		String[] keys = null;
		String key = preferences.getString("courseware_search_key", null);
		if (!TextUtils.isEmpty(key)) {
			keys = key.split(",");
		}
		return keys;
	}

	/**
	 * Raw stored string, possibly null; saveCoursewareSearchKey merges into it.
	 */
	public String getCoursewareSearchKey() {
		return preferences.getString("courseware_search_key", null);
	}

	// 保存最近联系人(最多8个)
	public void saveLatestContact(String key) {
		// Same front-insert, de-duplicate and truncate scheme as the search history, capped at 8.
		// Example: 8 stored contacts plus a new one make 9 entries, and the oldest is dropped.
		if (!TextUtils.isEmpty(key)) {
			String latest = getLatestContact();
			if (latest != null) {
				latest = removeKey(latest, key);
			}
			if (!TextUtils.isEmpty(latest)) {
				key = key + "," + latest;
			}
		}
		String[] keys = key.split(",");
		if (keys.length > 8) {
			key = "";
			for (int i = 0; i < 8; i++) {
				if (i == 7) {
					key = key + keys[i];
				} else {
					key = key + keys[i] + ",";
				}
			}
		}
		preferencesEditor.putString("lates_contact", key);
		preferencesEditor.commit();
	}

	public String getLatestContact() {
		// Returns null when never saved, which makes saveLatestContact skip removeKey.
		String keyWord = preferences.getString("lates_contact", null);
		return keyWord;
	}

	// 从逗号分隔的列表中去掉与key完全相同的项
	private String removeKey(String list, String key) {
		// Splits on commas and rebuilds the list without the entries equal to key, adding a comma
		// only between kept items. Example: ("a,b,a", "a") gives "b". Empty items, such as those
		// from ",,", are kept unless key itself is empty.
		StringBuilder sb = new StringBuilder();
		for (String s : list.split(",")) {
			if (!s.equals(key)) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(s);
			}
		}
		return sb.toString();
	}

	// 保存最近的课件id
	public void saveLatestCoursewareIds(String ids) {
		preferencesEditor.putString("lastest_courseware_ids", ids);
		preferencesEditor.commit();
	}

	public String getLatestCoursewareIds() {
		// Defaults to ""; logout writes "" back.
		String ids = preferences.getString("lastest_courseware_ids", "");
		return ids;
	}

	// 保存是否需要检查更新
	public void saveNeedCheckUpdate(boolean need) {
		preferencesEditor.putBoolean("need_check_update", need);
		preferencesEditor.commit();
	}

	// 是否需要检查更新
	public boolean isNeedCheckUpdate() {
		// Defaults to true, so an update check runs until false is saved.
		boolean need = preferences.getBoolean("need_check_update", true);
		return need;
	}
	
	// 保存扫码仪开关
	public void saveKeySaomaYi(boolean need) {
		preferencesEditor.putBoolean("key_saoma_yi", need);
		preferencesEditor.commit();
	}

	// 扫码仪开关
	public boolean isKeySaomaYi() {
		// Defaults to true when never saved.
		boolean need = preferences.getBoolean("key_saoma_yi", true);
		return need;
	}
	
	/**
	 * Reads the same "time_Update_version" key that saveUpdateVersionOfDictionary writes; returns
	 * "" when unset.
	 */
	public String getTimeUpdateVersion(){
		return preferences.getString("time_Update_version","");
	}

	public void saveUpdateVersionOfDictionary(String version) {
		Logger.log("MyApplication setUpdateVersionOfDictionary version："+version);
		preferencesEditor.putString("time_Update_version", version);
		preferencesEditor.commit();
	}

	// 保存登录过期的秒数
	public void saveLoginExpire(String loginExpire) {
		// A duration in seconds as a string. It must parse as a long for needLoginByTime and
		// getLoginRemainSeconds.
		preferencesEditor.putString("login_expire", loginExpire);
		preferencesEditor.commit();
	}

	// 获取登录过期的秒数
	public String getLoginExpire() {
		return preferences.getString("login_expire", null);
	}

	// 保存登录开始的秒数
	public void saveLoginExpireStart(String expireStart) {
		// The start time in epoch seconds as a string, added to the expire duration to get the end
		// time.
		preferencesEditor.putString("login_expire_start", expireStart);
		preferencesEditor.commit();
	}

	// 获取登录开始的秒数
	public String getLoginExpireStart() {
		return preferences.getString("login_expire_start", null);
	}

	// 登录剩余的秒数(未保存过期时间时为0)
	public long getLoginRemainSeconds() {
		// remain = start + expire - now, all in seconds. Example: start 1000, expire 7200 and now
		// 5000 give 3200. The result turns negative once the login has expired, and it is 0 when
		// either value is missing.
		String expire = this.getLoginExpire();
		String expireStart = this.getLoginExpireStart();
		long remain;
		if (expire != null && expireStart != null) {
			long expireStartTime = Long.valueOf(expireStart);
			remain = Long.valueOf(expire) + expireStartTime - Calendar.getInstance().getTimeInMillis() / 1000;
		} else {
			remain = 0;
		}
		return remain;
	}

	//是否需要获取登录过期时间
	public void saveNeedGetNextExpire(boolean needGetExpire) {
		preferencesEditor.putBoolean("need_get_next_expire", needGetExpire);
		preferencesEditor.commit();
	}
	
	public boolean isNeedGetNextExpire() {
		// Defaults to false when never saved.
		boolean needGetExpire = preferences.getBoolean("need_get_next_expire", false);
		return needGetExpire;
	}
	
	// 保存登录access token
	public void saveLoginAccessToken(String token) {
		preferencesEditor.putString("login_accesstoken", token);
		preferencesEditor.commit();
	}

	// 获取登录access token
	public String getLoginAccessToken() {
		// Returns null when no token was saved; onCreate of other screens passes this straight to
		// network calls.
		return preferences.getString("login_accesstoken", null);
	}

	// 保存登录access token 的类型
	public void saveLoginTokenType(String tokentype) {
		preferencesEditor.putString("login_token_type", tokentype);
		preferencesEditor.commit();
	}
	
	public String getLastLoginUser(){
		// Both last-login getters return "" when unset.
		return preferences.getString("last_login_user", "");
	}
	public String getLastLoginPwd(){
		return preferences.getString("last_login_pwd", "");
	}
	
	//保存最近登录用户信息
	public void saveLastLoginUser(String userID){
		preferencesEditor.putString("last_login_user", userID);
		preferencesEditor.commit();
	}
	public void saveLastLoginPwd(String userPwd) {
		preferencesEditor.putString("last_login_pwd", userPwd);
		preferencesEditor.commit();
	}

	//保存最近登录时间（秒）
	public void saveLastAppLoginSeconds(long seconds) {
		preferencesEditor.putLong("last_app_login_seconds", seconds);
		preferencesEditor.commit();
	}
	
	//取得最近登录时间（秒）
	public long getLastAppLoginSeconds() {
		// Defaults to 0; logout writes 0 back.
		long seconds = preferences.getLong("last_app_login_seconds", 0);
		return seconds;
	}
	
	//保存记住的模块
	public void saveLastModuleCache(String moduleName) {
		preferencesEditor.putString("last_module_cache", moduleName);
		preferencesEditor.commit();
	}
	
	//取得记住的模块
	public String getLastModuleCache() {
		String moduleCache = preferences.getString("last_module_cache", "");
		return moduleCache;
	}
	
	//保存主页面分栏
	public void saveLibraryColumn(int column) {
		preferencesEditor.putInt("library_column", column);
		preferencesEditor.commit();
	}
	
	//取得主页面分栏
	public int getLibraryColumn() {
		// Defaults to 3 columns when never saved.
		int column = preferences.getInt("library_column", 3);
		return column;
	}
	
	/**
	 * 清空本地的存储信息
	 */
	public void clearPreferences() {
		// Removes every key in the file, including the token and expiry, so needLoginByTime
		// returns true afterwards and every getter falls back to its default.
		preferencesEditor.clear();
		preferencesEditor.commit();
	}

	// 保存是否有采集数据
	public void saveHasCollectInfo(boolean has) {
		preferencesEditor.putBoolean("has_collect_info", has);
		preferencesEditor.commit();
	}

	//是否有采集数据
	public boolean hasCollectInfo() {
		boolean has = preferences.getBoolean("has_collect_info", false);
		return has;
	}
	
	//保存是否已启动聊天消息模块
	public  void saveHasChatMsgModule(boolean has) {
		preferencesEditor.putBoolean("has_chat_msg_module", has);
		preferencesEditor.commit();
	}
	
	//是否已启动聊天消息模块
	public boolean hasChatMsgModule() {
		boolean has = preferences.getBoolean("has_chat_msg_module", false);
		return has;
	}

	public void saveHasSyncContactFromServer(boolean hasSyncContactFromServer) {
		preferencesEditor.putBoolean("has_synccontact_fromserver", hasSyncContactFromServer);
		preferencesEditor.commit();
	}

	/**
	 * 是否已从服务器拉取通讯录
	 */
	public boolean hasSyncContactFromServer() {
		boolean sync = preferences.getBoolean("has_synccontact_fromserver", false);
		return sync;
	}

	/**
	 * 从服务器拉取群组
	 */
	public void saveHasSyncGroupFromServer(boolean hasSyncGroupFromServer) {
		preferencesEditor.putBoolean("has_syncgroup_fromserver", hasSyncGroupFromServer);
		preferencesEditor.commit();
	}

	public boolean hasSyncGroupFromServer() {
		boolean sync = preferences.getBoolean("has_syncgroup_fromserver", false);
		return sync;
	}

	// 保存是否开启按键声音
	public void saveSoundKeyboard(boolean isSoundKeyboard) {
		preferencesEditor.putBoolean("sound_keyboard", isSoundKeyboard);
		preferencesEditor.commit();
	}

	public boolean isSoundKeyboard() {
		boolean isSoundKeyboard = preferences.getBoolean("sound_keyboard", true);
		return isSoundKeyboard;
	}

	/**
	 * 保存签到记录
	 * 
	 * @param infos
	 */
	public void saveSignHistory(List<Map<String, String>> infos) {
		// Serializes each map as one JSON object inside a JSONArray, keeping list order. A null
		// list stores "" instead. If putting an entry throws JSONException, it is logged and that
		// entry is left out. Example: a list holding one map {"a":"1"} is stored as [{"a":"1"}].
		JSONArray history = null;
		if (infos != null) {
			history = new JSONArray();
			int count = infos.size();
			for (int i = 0; i < count; i++) {
				Iterator iterator = infos.get(i).entrySet().iterator();
				JSONObject tmpObject = new JSONObject();
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
					try {
						tmpObject.put(entry.getKey(), entry.getValue());
					} catch (JSONException e) {
						Logger.log("MyAPplication saveSignHistoryInfo ex:"+e.toString());
					}
				}
				history.put(tmpObject);
			}
		}
		preferencesEditor.putString("save_sign_history", history == null ? "" : history.toString());
		preferencesEditor.commit();
	}

	/**
	 * 取得单例
	 */
	public static MyApplication getInstance() {
		// Null until onCreate has run.
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Removing before adding keeps each activity in the list at most once and moves a
	 * re-registered one to the end. Synchronized on this Application like the other list methods.
	 */
	public synchronized void addActivity(BaseActivity activity) {
		if (activities == null) {
			activities = new ArrayList<BaseActivity>();
		} else {
			activities.remove(activity);
		}
		activities.add(activity);
	}

	/**
	 * Finishes the activity only if it was registered, so unknown activities are left running.
	 */
	public synchronized void removeActivity(BaseActivity activity) {
		if (activities != null) {
			boolean removed = activities.remove(activity);
			if (removed) {
				activity.finish();
			}
		}
	}

	/**
	 * Walks from last to first, removing each entry before finishing it so the remaining indices
	 * stay valid. Any later removeActivity call for the same activity finds nothing and does not
	 * finish it twice. Fragment activities are finished after the plain ones.
	 */
	public synchronized void clearActivities() {
		if (activities != null) {
			int count = activities.size();
			if (count > 0) {
				BaseActivity activity = null;
				for (int i = count - 1; i > -1; i--) {
					activity = activities.get(i);
					activities.remove(i);
					activity.finish();
				}
			}
		}
		finishFragActivities();
	}

	/**
	 * Same de-duplicating add as addActivity, for fragment activities.
	 */
	public synchronized void addFragActivity(BaseFragActivity activity) {
		if (fragActivities == null) {
			fragActivities = new ArrayList<BaseFragActivity>();
		} else {
			fragActivities.remove(activity);
		}
		fragActivities.add(activity);
	}

	public synchronized void removeFragActivity(BaseFragActivity activity) {
		if (fragActivities != null) {
			boolean removed = fragActivities.remove(activity);
			if (removed) {
				activity.finish();
			}
		}
	}

	/**
	 * Private because clearActivities is its only entry point; the newest fragment activity is
	 * finished first.
	 */
	private synchronized void finishFragActivities() {
		if (fragActivities != null) {
			int count = fragActivities.size();
			if (count > 0) {
				BaseFragActivity activity = null;
				for (int i = count - 1; i > -1; i--) {
					activity = fragActivities.get(i);
					fragActivities.remove(i);
					activity.finish();
				}
			}
		}
	}

	// 退出时清空好友列表/群组 标记
	public void logout(Context context, boolean needGotoLogin) {
		// Resets the sync flags, sign history, push-tag flag, login time, courseware ids and
		// engineer gate, and wipes the install info. It then deletes stored rows for the login
		// user, CustomNoResponse and the cached beans. After that it finishes every tracked
		// activity, logs out of chat and drops the memory image cache. LoginActivity is started
		// from the given context only at the end. The login token and expiry preferences are not
		// cleared here.
		saveHasSyncContactFromServer(false);
		saveHasSyncGroupFromServer(false);
		saveSignHistory(null);
		setJpushTagSaved(false);
		saveLastAppLoginSeconds(0);
		this.saveLatestCoursewareIds("");
		this.saveUpdateEngineerGate(0);
		this.clearOnlineInfo();
		BaseBean.delteAllByBean(LoginUser.class);
		BaseBean.delteAllByBean(CustomNoResponse.class);
		deleteAllBeans();
		clearActivities();
		HuanxinManager.getInstance().logout(false,null);
		ImageLoader.getInstance().clearMemoryCache();
		if (needGotoLogin) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Writes the default ("" or 0) for each install-info key and commits them together in one
	 * commit.
	 */
	public void clearOnlineInfo() {
		preferencesEditor.putString("online_need", "");
		preferencesEditor.putLong("online_install_time", 0);
		preferencesEditor.putString("online_saleprice", "");
		preferencesEditor.putString("online_type", "");
		preferencesEditor.putInt("online_codeindex", 0);
		preferencesEditor.putLong("online_buytime", 0);
		preferencesEditor.putString("online_market", "");
		preferencesEditor.putString("online_more", "");
		preferencesEditor.putString("online_town", "");
		preferencesEditor.putString("online_district", "");
		preferencesEditor.putString("online_city", "");
		preferencesEditor.putString("online_province", "");
		preferencesEditor.putString("online_tel2", "");
		preferencesEditor.putString("online_tel1", "");
		preferencesEditor.putString("online_name", "");
		preferencesEditor.putString("online_type", "");
		preferencesEditor.putInt("online_customindex", 0);
		preferencesEditor.putInt("online_codeindex", 0);
		preferencesEditor.putString("online_kindCode", "");
		preferencesEditor.putString("online_customs", "");
		preferencesEditor.commit();
	}

	/**
	 * Deletes all stored rows of fourteen bean types. LoginUser is not among them, and the
	 * in-memory companyContacts list is left as is.
	 */
	public void deleteAllBeans() {
		BaseBean.delteAllByBean(InviteMessage.class);
		BaseBean.delteAllByBean(CompanyContacts.class);
		BaseBean.delteAllByBean(ExamPaper.class);
		BaseBean.delteAllByBean(InvestigatePaper.class);
		BaseBean.delteAllByBean(Recommend.class);
		BaseBean.delteAllByBean(Courseware.class);
		BaseBean.delteAllByBean(Course.class);
		BaseBean.delteAllByBean(ExamQuestions.class);
		BaseBean.delteAllByBean(CommonType.class);
		BaseBean.delteAllByBean(SignModel.class);
		BaseBean.delteAllByBean(Comment.class);
		BaseBean.delteAllByBean(TopicBean.class);
		BaseBean.delteAllByBean(CircleBean.class);
		BaseBean.delteAllByBean(HomePagePicture.class);
	}

	/**
	 * Null outside the main process, where onCreate returns before looking up the service.
	 */
	public AudioManager getAudioManager() {
		return audioManager;
	}

	// ////////////////////////////////////////////////////////////////
	// 通讯录相关联系人的一些方法(Begin)
	// ////////////////////////////////////////////////////////////////

	public void setCompanyContacts(ArrayList<CompanyContacts> list) {

		// Stores the given list reference without copying it, then calls the listener
		// synchronously on the caller's thread.
		this.companyContacts = list;
		if (contactsListener != null) {
			contactsListener.onComplete();
		}
	}

	/**
	 * 根据联系方式找联系人 (找到后不设置选中状态)
	 * 
	 * @param contacts
	 * @param contactNumber
	 * @return
	 */
	public CompanyContacts findContactByNumber(List<CompanyContacts> contacts, String contactNumber) {
		// Linear scan returning the first contact whose number equals contactNumber exactly.
		// Returns null for a null list or an empty number. It searches the list passed in, not the
		// companyContacts field.
		if (contacts != null && !TextUtils.isEmpty(contactNumber)) {
			for (CompanyContacts cc : contacts) {
				if (contactNumber.equals(cc.getNumber())) {
					return cc;
				}
			}
		}
		return null;
	}

	/**
	 * Resets every contact's checked flag and returns a shallow clone. The list is new, but the
	 * contact objects are shared, so checking an item in one returned list changes it everywhere
	 * until the next call resets it. Returns null when no list is loaded.
	 */
	public ArrayList<CompanyContacts> getCompanyContacts() {
		if (companyContacts != null) {
			for (CompanyContacts cc : companyContacts) {
				cc.setChecked(false);
			}
			return (ArrayList<CompanyContacts>) companyContacts.clone();
		}
		return null;
	}

	// ////////////////////////////////////////////////////////////////
	// 通讯录相关联系人的一些方法(End)
	// ////////////////////////////////////////////////////////////////

	/***
	 * 更新工程机的间隔时间
	 * 
	 * @param date
	 */
	public void saveUpdateEngineerGate(long date) {
		// Logout stores 0 here.
		preferencesEditor.putLong("update_engineer_gate", date);
		preferencesEditor.commit();
	}

	public IWXAPI getWxApi() {
		return wxApi;
	}

	// 新消息通知关闭时不使用推送
	public boolean isPushDisabled() {
		// Follows the notification flag, which defaults to true, so push counts as enabled unless
		// notifications were turned off.
		return !isNewMsgNotification();
	}

	// 保存配置表数据库已建立的标志（登录成功后）
	public void setConfigDbFlag(boolean flag) {
		preferencesEditor.putBoolean("config_db_flag", flag);
		preferencesEditor.commit();
	}

	// 是否已登录成功过
	public boolean hasLaunchedBefore() {
		// Reads the flag written by setConfigDbFlag; false by default and after resetLaunchState
		// or clearPreferences.
		return preferences.getBoolean("config_db_flag", false);
	}

	// 重新按首次登录处理
	public void resetLaunchState() {
		setConfigDbFlag(false);
	}

	// 保存账号状态（换账号时清空）
	public void setAccountState(String state) {
		preferencesEditor.putString("account_state", state);
		preferencesEditor.commit();
	}

	// 缓存的当前用户，null 时下次从数据库读取
	public void setUserCache(LoginUser user) {
		// Delegates to NetController with false as its second argument; onCacheCleared passes null
		// through here.
		NetController.getInstance().setUser(user, false);
	}

	// 清除用户数据
	public void clearUserCache() {
		// Removes only the bean rows from deleteAllBeans; preferences and LoginUser rows stay.
		deleteAllBeans();
	}

	// 清除图片缓存
	public void clearAppCache() {
		// Clears the image loader's memory and disk caches, both of them.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	// 缓存清除后，当前用户重新从数据库读取
	public void onCacheCleared() {
		setUserCache(null);
	}

	// 保存上次考勤签到时间
	public void setLastLoginSignTime(long time) {
		preferencesEditor.putLong("last_login_sign_time", time);
		preferencesEditor.commit();
	}

	// 上次考勤签到时间
	public long getLastLoginSignTime() {
		// Defaults to 0 when never saved.
		return preferences.getLong("last_login_sign_time", 0);
	}

	// 地图服务的 key（清单的 meta-data）
	public String getLocationKey() {
		try {
			// Reads the map API key from the manifest meta-data. Any exception, including a
			// NullPointerException when the application has no meta-data bundle, yields null.
			return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.baidu.lbsapi.API_KEY");
		} catch (Exception e) {
			return null;
		}
	}

	// 通讯录是否已加载
	public boolean isContactsLoaded() {
		return companyContacts != null;
	}

}
