/*
 * Builds every request to the app server and the CRM service and delivers the replies, sharing two
 * pieces of state: the cached login user and one lazily started background worker thread. Form
 * fields are passed as alternating key/value arguments and turned into a string map by params(); a
 * null value drops that field. Replies go one of four ways: straight to the caller's Handler or
 * listener through post; through relay() for uploads and CRM calls; or through a worker-thread
 * Handler that parses the reply, writes it to the local database and sometimes broadcasts before
 * passing the result on. Callers may pass a null Handler when only those side effects matter.
 */
package com.meltelin.douhui.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.sort.UpdateDbResponseComparator;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.ExamPaper;
import com.meltelin.douhui.storage.bean.ExamQuestions;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.HomePagePicture;
import com.meltelin.douhui.storage.bean.InvestigatePaper;
import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DeviceUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.CodeCity;
import com.meltelin.kuaike.bean.CodeDistrict;
import com.meltelin.kuaike.bean.CodeProvince;
import com.meltelin.kuaike.bean.DeclineCause;
import com.meltelin.kuaike.bean.FaultListTAB;
import com.meltelin.kuaike.bean.FitUnits;
import com.meltelin.kuaike.bean.GadgetCost;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindFaultListCauseTab;
import com.meltelin.kuaike.bean.KindTypeTab;
import com.meltelin.kuaike.bean.MsgList;
import com.meltelin.kuaike.bean.ServiceCauseTab;
import com.meltelin.kuaike.bean.ServiceGoods;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.response.AllowGateResponse;
import com.meltelin.kuaike.response.CRMForceChangeOrderResponse;
import com.meltelin.kuaike.response.CustomNoResponse;
import com.meltelin.kuaike.response.UpDateDbResponse;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器接口：每个接口把参数以表单 POST 到 SERVER_URL + 接口名，回复由调用者的 Handler 收到
 * (what, arg1 = 1 成功 / 0 失败, arg2, 回复文本)；带 responseStringListener 的接口回调 onSucess / onError。
 * 工单类接口经 WebServiceController 走 CRM 的 SOAP 服务。
 */
public class NetController {
	/**
	 * Every post and upload puts the API name after this prefix; CRM calls do not use it and pass
	 * the name in the "Method" field instead.
	 */
	public static final String SERVER_URL = "http://app.example/api/";

	/**
	 * Cache for getUser; it is filled either by setUser or by the first database read, and it is
	 * accessed without locking.
	 */
	private LoginUser user = null;
	/**
	 * Created once by getThreadHandler. Every reply-processing Handler in this class is built on
	 * its looper, so their database writes run one at a time in the order the replies arrive.
	 */
	private Handler threadHandler = null;

	/**
	 * Returns the single shared instance kept in NetControllerHolder, whose request queues post
	 * and upload also use.
	 */
	public static NetController getInstance() {
		return NetControllerHolder.instance;
	}

	/** 当前登录用户，未缓存时从数据库读取 */
	public LoginUser getUser() {
		// A null result is not remembered, so when no user is stored, each call queries the
		// database again until one is saved or set.
		if (user == null) {
			user = BaseBean.findFirst(LoginUser.class);
		}
		return user;
	}

	/**
	 * With save false, or with a null user, only the in-memory cache changes and the stored row is
	 * left as it was.
	 */
	public void setUser(LoginUser user, boolean save) {
		this.user = user;
		if (save && user != null) {
			// Clears every stored LoginUser before saving, so the findFirst in getUser returns
			// this user and not an older one.
			BaseBean.delteAllByBean(LoginUser.class);
			user.save();
		}
	}

	/** 后台工作线程的 Handler */
	public synchronized Handler getThreadHandler() {
		// Synchronized so that two threads calling at the same time cannot each start their own
		// worker thread.
		if (threadHandler == null) {
			// Nothing in this class quits this thread; its single looper serves fetch,
			// syncUserInfoByTels, crmOrders and GetOrderStateChangByCRM.
			HandlerThread thread = new HandlerThread("net_worker");
			thread.start();
			threadHandler = new Handler(thread.getLooper());
		}
		return threadHandler;
	}

	/**
	 * Each request reads the token from the application at send time, so a new login takes effect
	 * on the next call. With no token the map is empty and the request carries no Authorization
	 * header.
	 */
	private Map<String, String> header() {
		Map<String, String> header = new HashMap<String, String>();
		String token = MyApplication.getInstance().getLoginAccessToken();
		if (token != null) {
			header.put("Authorization", "Bearer " + token);
		}
		return header;
	}

	/**
	 * Pairs alternate key then value. For example, params("Tel", "139", "Pwd", null, "Type", 1)
	 * gives {Tel=139, Type=1}. Values are converted with String.valueOf, so true becomes "true"
	 * and 1.5 becomes "1.5". Keys must be Strings or the cast throws, and a repeated key keeps its
	 * last value.
	 */
	private static Map<String, String> params(Object... keyValues) {
		Map<String, String> params = new HashMap<String, String>();
		// The i + 1 bound ignores a trailing key that has no value when the argument count is odd.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			// A null value leaves the field out of the form entirely, rather than sending it empty
			// or as "null".
			if (keyValues[i + 1] != null) {
				params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
			}
		}
		return params;
	}

	/**
	 * The reply reaches the given Handler under the given what code; requests go to the shared
	 * mRquestQueue.
	 */
	private void post(String api, Handler handler, int what, Object... keyValues) {
		VolleryRequest request = new VolleryRequest(SERVER_URL + api, handler, what);
		request.setParams(params(keyValues));
		request.setHeader(header());
		// Volley keys its cache and its held duplicates by method and URL, not by the form: each form POST goes to the network itself
		request.setShouldCache(false);
		NetControllerHolder.mRquestQueue.add(request);
	}

	/**
	 * exterValue is handed to the request unchanged, together with the what code; callers use it
	 * to carry an id or a position alongside the reply.
	 */
	private void post(String api, VolleryRequest.responseStringListener listener, String exterValue, int what, Object... keyValues) {
		VolleryRequest request = new VolleryRequest(SERVER_URL + api, listener, params(keyValues), exterValue, what);
		request.setHeader(header());
		request.setShouldCache(false);
		NetControllerHolder.mRquestQueue.add(request);
	}

	/** 带文件的表单上传，回复转成 arg1 = 1 成功 */
	private void upload(String api, Handler handler, int what, Map<String, File> files, Object... keyValues) {
		// Uploads go to the separate MulQueue rather than to mRquestQueue, and their reply is
		// passed through relay() before it reaches the caller.
		NetUploadRequest request = new NetUploadRequest(this, SERVER_URL + api, relay(handler), what, files, params(keyValues));
		request.setHeader(header());
		NetControllerHolder.MulQueue.add(request);
	}

	/**
	 * Keys are numbered from zero in list order, so ["a.jpg", "b.jpg"] under "Photo" gives Photo0
	 * and Photo1. A null list gives an empty map, which callers may still add a video to.
	 */
	private static Map<String, File> files(String key, List<String> paths) {
		Map<String, File> files = new HashMap<String, File>();
		if (paths != null) {
			for (int i = 0; i < paths.size(); i++) {
				files.put(key + i, new File(paths.get(i)));
			}
		}
		return files;
	}

	/** 工单接口：CRM 的 SOAP 服务，参数里带接口名 */
	private void crm(String api, Handler handler, int what, Map<String, String> params) {
		// This writes into the map it is given. Callers therefore pass a freshly built params()
		// map or a copy, never a map they still hold.
		params.put("Method", api);
		WebServiceController.getInstance().callWebService(params, relay(handler), what);
	}

	/** 把只带回复文本的消息转成 arg1 = 1 表示收到回复 */
	private static Handler relay(final Handler handler) {
		// A null Handler stays null, so a CRM call or upload made without a Handler has no relay
		// at all.
		if (handler == null) {
			return null;
		}
		// The relay runs on the caller's Handler looper. A caller on the main thread therefore
		// gets the converted message on the main thread.
		return new Handler(handler.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Any arg1 or arg2 in the incoming message is dropped: arg1 becomes 1 only because
				// text is present, arg2 is always 0, and what is kept.
				handler.sendMessage(handler.obtainMessage(msg.what, msg.obj != null ? 1 : 0, 0, msg.obj));
			}
		};
	}

	/** 取得回复文本后在工作线程上处理，再把结果交给调用者 */
	private void fetch(String api, final int what, final Handler handler, final Reply reply, Object... keyValues) {
		// The request's own Handler runs on the worker looper, so JSON parsing and database writes
		// in reply.onReply stay off the caller's thread.
		post(api, new Handler(getThreadHandler().getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The checks short-circuit, so onReply is never called on a failed request or a
				// missing body. A false return from onReply also reports arg1 = 0.
				boolean ok = msg.arg1 == 1 && msg.obj != null && reply.onReply((String) msg.obj);
				if (handler != null) {
					// obj is always the raw reply text, even when arg1 is 0, so a caller can still
					// show the server's message.
					handler.sendMessage(handler.obtainMessage(what, ok ? 1 : 0, 0, msg.obj));
				}
			}
		}, what, keyValues);
	}

	/**
	 * Parses and stores one reply on the worker thread. It returns true only when the reply was
	 * understood; false is forwarded to the caller as arg1 = 0.
	 */
	private interface Reply {
		boolean onReply(String response);
	}

	// ---------------- 账号 ----------------

	public void login(String tel, String pwd, String userId, String brand, String model, String osVersion, String appVersion, String deviceId, Handler handler) {
		// Both login overloads reply under what 1, so one Handler can serve either of them.
		post("Login", handler, 1, "Tel", tel, "Pwd", pwd, "UserId", userId, "Brand", brand, "Model", model,
				"OsVersion", osVersion, "AppVersion", appVersion, "DeviceId", deviceId);
	}

	public void login(String tel, String pwd, String userId, Handler handler) {
		// The device fields are left out of the form here, not sent empty.
		post("Login", handler, 1, "Tel", tel, "Pwd", pwd, "UserId", userId);
	}

	public void switchUserCustom(String token, String tel, String pwd, int userId, Handler handler) {
		// Replies under what 12, separate from login's what 1, so a screen doing both can tell the
		// replies apart.
		post("SwitchUserCustom", handler, 12, "Tel", tel, "Pwd", pwd, "UserId", userId);
	}

	public void getCSutomNoInfo(String tel, Handler handler) {
		post("GetCustomNoInfo", handler, 154, "Tel", tel);
	}

	public void register(String tel, String pwd, String name, String company, String email, Handler handler) {
		post("Register", handler, 24, "Tel", tel, "Pwd", pwd, "Name", name, "Company", company, "Email", email);
	}

	public void verifyCode(String tel, Handler handler) {
		// Type 1 and what 4 here, Type 2 and what 22 in verifyCodeForRegister. The same endpoint
		// is used, and the two what codes keep the replies apart.
		post("SendSmsCode", handler, 4, "Tel", tel, "Type", 1);
	}

	public void verifyCodeForRegister(String tel, Handler handler) {
		// Same SMS endpoint as verifyCode, but Type 2 and what 22.
		post("SendSmsCode", handler, 22, "Tel", tel, "Type", 2);
	}

	public void resetPwd(String tel, String pwd, Handler handler) {
		post("ResetPwd", handler, 2, "Tel", tel, "Pwd", pwd);
	}

	public void modifyPwd(String token, String pwd, Handler handler) {
		post("ModifyPwd", handler, 3, "Pwd", pwd);
	}

	public void checkUpdate(String version, Handler handler) {
		post("CheckUpdate", handler, 10, "Version", version);
	}

	public void modifyMyUserInfo(String token, String signature, int sex, String birthday, Handler handler) {
		post("ModifyUserInfo", handler, 26, "Signature", signature, "Sex", sex, "Birthday", birthday);
	}

	public void setUserTelPublic(String token, boolean isPublic, Handler handler) {
		post("SetUserTelPublic", handler, 27, "IsPublic", isPublic);
	}

	public void getUserRewarePoints(String token, Handler handler) {
		post("GetUserRewarePoints", handler, 25);
	}

	public void uploadUserAvater(String token, String path, Handler handler) {
		Map<String, File> files = new HashMap<String, File>();
		files.put("Avater", new File(path));
		upload("UploadUserAvater", handler, 18, files);
	}

	public void reportCoursewareReadDuration(String token, String coursewareId, int seconds) {
		// The cast chooses the Handler overload of post explicitly; what 0 is passed because no
		// reply is delivered to any caller.
		post("ReportCoursewareReadDuration", (Handler) null, 0, "CoursewareId", coursewareId, "Seconds", seconds);
	}

	// ---------------- 首页、消息、推送 ----------------

	/** 取首页横幅并替换本地存的该公司横幅（首页启动时先显示本地存的） */
	public void getHomePagePics(String token, final int companyId, Handler handler) {
		// If this reply fails, the banners already stored stay in place, because nothing is
		// deleted before parsing succeeds.
		fetch("GetHomePagePics", 117, handler, new Reply() {
			@Override
			public boolean onReply(String response) {
				List<HomePagePicture> pictures = JsonUtil.getInstance().getHomePagePictureList(response);
				if (pictures == null) {
					return false;
				}
				// The rows for this company are deleted first and the new list is then saved in
				// full. An empty list therefore clears that company's banners, and rows for other
				// companies are left untouched.
				BaseBean.deleteByColumn(HomePagePicture.class, "CompanyId", String.valueOf(companyId));
				for (HomePagePicture picture : pictures) {
					picture.save();
				}
				return true;
			}
		}, "CompanyId", companyId);
	}

	public void getCoursewareLatestStudy(String token, Handler handler) {
		post("GetCoursewareLatestStudy", handler, 79);
	}

	public void getJobModuleConfig(String token, Handler handler) {
		post("GetJobModuleConfig", handler, 192);
	}

	/** 取最新消息存为 JobMessage，并发本地广播 action_job_message_coming */
	public void getLatestMsg(final String tel, Handler handler) {
		// Stores each message under the given phone number, so messages for different logins are
		// kept apart in the same table.
		fetch("GetLatestMsg", 191, handler, new Reply() {
			@Override
			public boolean onReply(String response) {
				List<MsgList> list = JsonUtil.getInstance().getMsgList(response);
				if (list == null) {
					return false;
				}
				for (MsgList item : list) {
					// Each item's Msg field is itself JSON for one JobMessage. An item that fails
					// to parse is skipped, and the rest are still saved.
					JobMessage message = JsonUtil.getInstance().fromJson(item.getMsg(), JobMessage.class);
					if (message != null) {
						message.setLoginTel(tel);
						message.setReceiveTime(item.getMsgTime());
						message.save();
					}
				}
				// The broadcast depends only on the list being non-empty, so it fires even when no
				// item parsed. An empty list returns true with no broadcast.
				if (!list.isEmpty()) {
					LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(new Intent("action_job_message_coming"));
				}
				return true;
			}
		}, "Tel", tel);
	}

	public void getNotifyLatest(String token, int count, Handler handler) {
		post("GetNotifyLatest", handler, 118, "Count", count);
	}

	public void getNotifyNewSByIdS(String token, int id, Handler handler) {
		post("GetNotifyById", handler, 119, "Id", id);
	}

	public void getEnginerAllowGate(final String customNo) {
		// No caller Handler is given, so the result is only stored, keyed by customNo, for later
		// reads.
		fetch("GetEngineerAllowGate", 171, null, new Reply() {
			@Override
			public boolean onReply(String response) {
				AllowGateResponse gate = JsonUtil.getInstance().fromJson(response, AllowGateResponse.class);
				if (gate == null) {
					return false;
				}
				CustomNoResponse.saveAllowGateByNo(customNo, gate.getCateList());
				return true;
			}
		}, "CustomNo", customNo);
	}

	/** 本地字典表，服务器变更里的 TableName 即这些表名 */
	private static final Class<?>[] DICTIONARY_TABLES = {CodeProvince.class, CodeCity.class, CodeDistrict.class,
			KindCodeTab.class, KindTypeTab.class, GadgetCost.class, ServiceCauseTab.class, FaultListTAB.class,
			KindFaultListCauseTab.class, DeclineCause.class, FitUnits.class};

	/** 取 FID 大于 version 的字典变更写入本地字典表，再记下最大的 FID、更新的日期和版本 */
	public void updateDbDictionary(long version) {
		// Runs in the background with no caller Handler. Its results show up only in the
		// dictionary tables and in the FID, time and version values the application saves.
		fetch("UpdateDbDictionary", 170, null, new Reply() {
			@Override
			public boolean onReply(String response) {
				List<UpDateDbResponse> changes = JsonUtil.getInstance().getDbDictionaryList(response);
				if (changes == null) {
					return false;
				}
				// Changes are applied in the order the reply lists them, before the sort below. A
				// delete and a save of the same row therefore settle in server order.
				for (UpDateDbResponse change : changes) {
					for (Class<?> table : DICTIONARY_TABLES) {
						// Each class in DICTIONARY_TABLES needs a @DatabaseTable annotation, or
						// getAnnotation returns null here and the loop throws. A change whose
						// TableName matches no class is skipped.
						if (table.getAnnotation(DatabaseTable.class).tableName().equals(change.getTableName())) {
							Object row = JsonUtil.getInstance().fromJson(change.getJsonValue(), table);
							// Only OPERATOR_DELETE removes a row; any other operator value saves
							// the parsed row.
							if (UpDateDbResponse.OPERATOR_DELETE.equals(change.getOperator())) {
								BaseBean.deleteObject(row);
							} else {
								BaseBean.saveObject(row);
							}
						}
					}
				}
				MyApplication app = MyApplication.getInstance();
				// Sorting changes the order of the list, which is why it happens only after every
				// change has been applied.
				if (!changes.isEmpty()) {
					Collections.sort(changes, new UpdateDbResponseComparator());
					// The FID that UpdateDbResponseComparator places first is stored, and it must
					// be a decimal number for Long.parseLong to accept it.
					app.saveFidMaxDbDictionary(Long.parseLong(changes.get(0).getFID()));
				}
				// The time and app version are saved even for an empty list, so an empty reply
				// still counts as a finished update.
				app.saveTimeUpdateDictionary(System.currentTimeMillis());
				app.saveUpdateVersionOfDictionary(DeviceUtil.getAppVersion(app, app.getPackageName()));
				return true;
			}
		}, "Version", version);
	}

	// ---------------- 通讯录、群 ----------------

	public void getContactDetailByTel(String token, String tel, Handler handler) {
		// Same endpoint and what 16 as the listener overload below; only the delivery of the reply
		// differs.
		post("GetContactDetailByTel", handler, 16, "Tel", tel);
	}

	/**
	 * externalId travels with the request as exterValue and is not sent as a form field.
	 */
	public void getContactDetailByTel(String token, String tel, String externalId, VolleryRequest.responseStringListener listener) {
		post("GetContactDetailByTel", listener, externalId, 16, "Tel", tel);
	}

	/**
	 * 按电话号码取用户资料并存下：好友更新名字、头像和号码是否公开，其他人存为群成员，再通知联系人已变；有资料存下时 arg2 = 1
	 */
	public void syncUserInfoByTels(String token, List<String> tels, final Handler handler) {
		// Uses post directly rather than fetch, because the caller also needs arg2 to say whether
		// anything was stored. A null tels list leaves the Tels field out.
		post("SyncUserInfoByTels", new Handler(getThreadHandler().getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Parsing happens only when the request succeeded and has a body; otherwise users
				// stays null and arg1 is reported as 0.
				List<CompanyContacts> users = msg.arg1 == 1 && msg.obj != null
						? JsonUtil.getInstance().getCompanyContactsList((String) msg.obj) : null;
				if (users != null && !users.isEmpty()) {
					for (CompanyContacts user : users) {
						// A user who is already a contact has only the public-phone flag copied
						// and saved here. The name and avatar are handled by the next call.
						CompanyContacts friend = HuanxinManager.getInstance().findContact(user.getNumber());
						if (friend != null) {
							friend.setPublicTel(user.isPublicTel());
							friend.save();
						}
						// When updateNickNameAvatar returns false, the user is stored as a group
						// member built from the reply instead.
						if (!HuanxinManager.getInstance().updateNickNameAvatar(user.getNumber(), user.getName(), user.getAvater())) {
							GroupMemContact.createContactAndSaveByCompanyContact(user);
						}
					}
					LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(new Intent("action_contact_changed"));
				}
				// arg1 = 1 means the list parsed, even if it was empty; arg2 = 1 means at least
				// one user was processed. So an empty list gives arg1 = 1 and arg2 = 0.
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(17, users != null ? 1 : 0,
							users != null && !users.isEmpty() ? 1 : 0, msg.obj));
				}
			}
		}, 17, "Tels", tels == null ? null : BaseBean.convertToString(tels));
	}

	public void syncUserInfoByTel(String token, String tel) {
		// Background refresh of a single number with no caller Handler; the results appear only
		// through storage and the contact-changed broadcast.
		syncUserInfoByTels(token, Collections.singletonList(tel), null);
	}

	public void getMyDepContacts(String token, int page, Handler handler) {
		post("GetMyDepContacts", handler, 5, "Page", page);
	}

	public void getDeparmentById(String token, int departmentId, int page, Handler handler) {
		post("GetDepartmentById", handler, 6, "DepartmentId", departmentId, "Page", page);
	}

	public void chatGroupCreate(String token, String name, String desc, String tels, Handler handler) {
		post("ChatGroupCreate", handler, 176, "Name", name, "Desc", desc, "Tels", tels);
	}

	public void chatGroupAddMember(String token, String groupId, String tels, Handler handler) {
		post("ChatGroupAddMember", handler, 179, "GroupId", groupId, "Tels", tels);
	}

	public void chatGroupDescMember(String token, String groupId, String tel, Handler handler) {
		post("ChatGroupDescMember", handler, 180, "GroupId", groupId, "Tel", tel);
	}

	public void chatGroupGetMember(String token, String groupId, Handler handler) {
		post("ChatGroupGetMember", handler, 177, "GroupId", groupId);
	}

	public void chatGroupMarkProfession(String token, String groupId, String tel, boolean makeExpert, Handler handler) {
		// Marking replies under 181 and unmarking under 182, while IsExpert carries the same
		// choice to the server. getAllOrders and getLatestOrders also use 181 and 182, so one
		// Handler serving both must tell the replies apart some other way.
		post("ChatGroupMarkProfession", handler, makeExpert ? 181 : 182, "GroupId", groupId, "Tel", tel, "IsExpert", makeExpert);
	}

	public void chatGroupGetIdleProfession(String token, String groupId, Handler handler) {
		post("ChatGroupGetIdleProfession", handler, 185, "GroupId", groupId);
	}

	/** 专家是否正在通话中（通话接通时 true，结束时 false），空闲的专家才会被群视频呼叫 */
	public void chatGroupReportProfessionState(String token, String tel, boolean busy, Handler handler) {
		// Replies under what 183, which GetOrderStateChangByCRM also uses for its CRM request.
		post("ChatGroupReportProfessionState", handler, 183, "Tel", tel, "IsBusy", busy);
	}

	// ---------------- 圈子 ----------------

	public void getCicleList(String token, int page, int companyId, Handler handler) {
		post("GetCircleList", handler, 54, "Page", page, "CompanyId", companyId);
	}

	public void getCircleListOfUser(String token, String userId, int page, Handler handler) {
		post("GetCircleListOfUser", handler, 55, "UserId", userId, "Page", page);
	}

	public void getCircleDetailInfo(String token, String circleId, VolleryRequest.responseStringListener listener) {
		// No exterValue is given here. The comment methods below pass an id through it instead.
		post("GetCircleDetail", listener, null, 53, "circleId", circleId);
	}

	public void publishCircleComment(String token, String circleId, String text, VolleryRequest.responseStringListener listener) {
		post("PublishCircleComment", listener, null, 49, "circleId", circleId, "Content", text);
	}

	public void publishCircleCommentComment(String token, String commentId, String text, String circleId, VolleryRequest.responseStringListener listener) {
		// circleId is not a form field here; it rides along as exterValue so the listener knows
		// which circle the new reply belongs to.
		post("PublishCircleCommentComment", listener, circleId, 50, "commentId", commentId, "Content", text);
	}

	public void likeCicle(String token, String circleId, VolleryRequest.responseStringListener listener) {
		post("LikeCircle", listener, null, 51, "circleId", circleId);
	}

	public void dislikeCicle(String token, String circleId, VolleryRequest.responseStringListener listener) {
		post("DislikeCircle", listener, null, 52, "circleId", circleId);
	}

	public void deleteCircleById(String token, String circleId, Handler handler) {
		post("DeleteCircle", handler, 56, "circleId", circleId);
	}

	/** 带图片或一段录制视频（videoPath）的圈子 */
	public void publishCircle(String token, String content, List<String> photos, String videoPath, Handler handler) {
		// Photos are sent as Photo0, Photo1 and so on. The video, when given, is sent under the
		// single key Video.
		Map<String, File> files = files("Photo", photos);
		if (videoPath != null) {
			files.put("Video", new File(videoPath));
		}
		upload("PublishCircle", handler, 48, files, "Content", content);
	}

	public void publishCircle(String token, String content, List<String> photos, String location, boolean isLive, Handler handler) {
		// This overload sends photos only, plus Location and the IsLive flag as "true" or "false".
		// A null location leaves the Location field out.
		upload("PublishCircle", handler, 48, files("Photo", photos), "Content", content, "Location", location, "IsLive", isLive);
	}

	// ---------------- 话题、问答 ----------------

	public void getTopicLists(String token, int page, int companyId, Handler handler) {
		// All three topic-list methods reply under what 64, so a single list screen can handle any
		// of these sources the same way.
		post("GetTopicList", handler, 64, "Page", page, "CompanyId", companyId);
	}

	public void getTopicListsByUserId(String token, String userId, int page, Handler handler) {
		post("GetTopicListByUser", handler, 64, "UserId", userId, "Page", page);
	}

	public void getTopicListsByType(String token, String typeId, int page, Handler handler) {
		post("GetTopicListByType", handler, 64, "TypeId", typeId, "Page", page);
	}

	public void getAskQLists(String token, int page, Handler handler) {
		// getAskQLists and getAksQByUserId share what 129 in the same way the topic lists share
		// 64.
		post("GetAskQList", handler, 129, "Page", page);
	}

	public void getAksQByUserId(String token, String userId, int page, Handler handler) {
		post("GetAskQListByUser", handler, 129, "UserId", userId, "Page", page);
	}

	public void getTopicDetailInfo(String token, String topicId, Handler handler) {
		post("GetTopicDetail", handler, 70, "TopicId", topicId);
	}

	public void getTopicComments(String token, String topicId, int page, int size, Handler handler) {
		post("GetTopicComments", handler, 76, "TopicId", topicId, "Page", page, "Size", size);
	}

	public void followTopic(String token, String topicId, Handler handler) {
		post("FollowTopic", handler, 68, "TopicId", topicId);
	}

	public void disfollowTopic(String token, String topicId, Handler handler) {
		post("DisfollowTopic", handler, 69, "TopicId", topicId);
	}

	public void publishTopicComment(String token, String topicId, String text, Handler handler) {
		post("PublishTopicComment", handler, 71, "TopicId", topicId, "Content", text);
	}

	public void publishTopicCommentOfComment(String token, String commentId, String text, Handler handler) {
		post("PublishCommentComment", handler, 72, "CommentId", commentId, "Content", text);
	}

	public void getCommentComments(String token, String commentId, Handler handler) {
		post("GetCommentComments", handler, 75, "CommentId", commentId);
	}

	public void likeTopicComment(String token, String commentId, Handler handler) {
		post("LikeComment", handler, 73, "CommentId", commentId);
	}

	public void dislikeComment(String token, String commentId, Handler handler) {
		post("DislikeComment", handler, 74, "CommentId", commentId);
	}

	public void deleteCommentById(String token, String commentId, Handler handler) {
		post("DeleteComment", handler, 141, "CommentId", commentId);
	}

	public void deleteTopicById(String token, String topicId, Handler handler) {
		// Replies under what 912, unlike the other delete methods, which use codes near their own
		// group.
		post("DeleteTopic", handler, 912, "TopicId", topicId);
	}

	public void getTopicAllTypes(String token, int parentId, Handler handler) {
		post("GetTopicTypes", handler, 67, "ParentId", parentId);
	}

	public void publishTopic(String token, String title, String content, String typeId, List<String> photos, Handler handler) {
		// Photos are numbered Photo0, Photo1 and so on by files(); a null list uploads the text
		// fields only.
		upload("PublishTopic", handler, 66, files("Photo", photos), "Title", title, "Content", content, "TypeId", typeId);
	}

	public void publishAskQ(String token, String title, String content, String points, List<String> photos, Handler handler) {
		upload("PublishAskQ", handler, 131, files("Photo", photos), "Title", title, "Content", content, "Points", points);
	}

	public void getAskQDetail(String token, String askqId, Handler handler) {
		post("GetAskQDetail", handler, 132, "AskQId", askqId);
	}

	public void getAskQComments(String token, String askqId, int page, int size, Handler handler) {
		post("GetAskQComments", handler, 137, "AskQId", askqId, "Page", page, "Size", size);
	}

	public void publishAskQComment(String token, String askqId, String text, Handler handler) {
		post("PublishAskQComment", handler, 133, "AskQId", askqId, "Content", text);
	}

	public void acceptAskQComment(String token, String askqId, String commentId, Handler handler) {
		post("AcceptAskQComment", handler, 140, "AskQId", askqId, "CommentId", commentId);
	}

	public void askQInviteAnswer(String token, String askqId, String[] userIds, Handler handler) {
		// Ids are joined with commas, so {"3", "7"} becomes "3,7". A null array leaves UserIds
		// out.
		post("AskQInviteAnswer", handler, 139, "AskQId", askqId, "UserIds", userIds == null ? null : String.join(",", userIds));
	}

	public void publishAskQCommentToComments(String token, String commentId, String text, Handler handler) {
		post("PublishAskQCommentComment", handler, 134, "CommentId", commentId, "Content", text);
	}

	public void getAskQCommentOfComents(String token, String commentId, Handler handler) {
		post("GetAskQCommentComments", handler, 138, "CommentId", commentId);
	}

	public void likeAskQComment(String token, String commentId, Handler handler) {
		post("LikeAskQComment", handler, 135, "CommentId", commentId);
	}

	public void dislikeAskQComment(String token, String commentId, Handler handler) {
		post("DislikeAskQComment", handler, 136, "CommentId", commentId);
	}

	public void deleteAskQById(String token, String askqId, Handler handler) {
		post("DeleteAskQ", handler, 128, "AskQId", askqId);
	}

	// ---------------- 课程、课件 ----------------

	public void getLibraryAllType(String token, int parentId, Handler handler) {
		// Library and shelter type lists both reply under what 93.
		post("GetLibraryTypes", handler, 93, "ParentId", parentId);
	}

	public void getShelterAllTypes(String token, int parentId, Handler handler) {
		post("GetShelterTypes", handler, 93, "ParentId", parentId);
	}

	public void getLibraryRecommendCourseware(String token, int count, int companyId, Handler handler) {
		post("GetLibraryRecommend", handler, 92, "Count", count, "CompanyId", companyId);
	}

	public void getLibraryRecommendCoursewareByType(String token, String typeId, boolean recommend, int page, int size, Handler handler) {
		// Shares what 78 with getLibraryCoursewareByType; this one also sends the Recommend flag.
		post("GetLibraryRecommendByType", handler, 78, "TypeId", typeId, "Recommend", recommend, "Page", page, "Size", size);
	}

	public void getLibraryCoursewareByType(String token, String typeId, int page, int size, Handler handler) {
		post("GetLibraryCoursewareByType", handler, 78, "TypeId", typeId, "Page", page, "Size", size);
	}

	public void getShelterCoursewareByType(String token, String typeId, int page, Handler handler) {
		post("GetShelterCoursewareByType", handler, 80, "TypeId", typeId, "Page", page);
	}

	public void getMyCourseByType(String token, String typeId, Handler handler) {
		post("GetMyCourseByType", handler, 81, "TypeId", typeId);
	}

	public void getShelterCoursewareByState(String token, int state, int page, int size, Handler handler) {
		post("GetShelterCoursewareByState", handler, 87, "State", state, "Page", page, "Size", size);
	}

	public void getShelterCoursewareAll(String token, int page, int size, Handler handler) {
		post("GetShelterCoursewareAll", handler, 96, "Page", page, "Size", size);
	}

	public void getMyCourseByState(String token, int state, int page, int size, Handler handler) {
		post("GetMyCourseByState", handler, 88, "State", state, "Page", page, "Size", size);
	}

	public void getCoursewareDetail(String token, String coursewareId, Handler handler) {
		post("GetCoursewareDetail", handler, 85, "CoursewareId", coursewareId);
	}

	public void addCoursewareToShelter(String token, String coursewareId, Handler handler) {
		post("AddCoursewareToShelter", handler, 82, "CoursewareId", coursewareId);
	}

	public void offCoursewareFromShelter(String token, String coursewareId, Handler handler) {
		post("OffCoursewareFromShelter", handler, 83, "CoursewareId", coursewareId);
	}

	public void publishCoursewareComment(String token, String coursewareId, String text, int score, Handler handler) {
		post("PublishCoursewareComment", handler, 86, "CoursewareId", coursewareId, "Content", text, "Score", score);
	}

	public void recommendCourseware(String token, String coursewareId, String userIds, Handler handler) {
		post("RecommendCourseware", handler, 77, "CoursewareId", coursewareId, "UserIds", userIds);
	}

	public void searchCoursewareByKey(String token, String keywords, int page, Handler handler) {
		post("SearchCourseware", handler, 94, "Keywords", keywords, "Page", page);
	}

	public void getCourseDetailById(String token, int courseId, Handler handler) {
		post("GetCourseDetail", handler, 90, "CourseId", courseId);
	}

	public void getCoursePagerById(String token, String courseId, Handler handler) {
		post("GetCoursePapers", handler, 108, "CourseId", courseId);
	}

	public void getCourseStudyPersons(String token, int courseId, int page, Handler handler) {
		post("GetCourseStudyPersons", handler, 97, "CourseId", courseId, "Page", page);
	}

	public void publishCourseComment(String token, int courseId, String text, int score, Handler handler) {
		post("PublishCourseComment", handler, 91, "CourseId", courseId, "Content", text, "Score", score);
	}

	// ---------------- 考试、调查、学习统计 ----------------

	public void getPagerByState(String token, int state, int page, Handler handler) {
		post("GetPaperByState", handler, 105, "State", state, "Page", page);
	}

	public void getInvestigateByState(String token, int state, int page, Handler handler) {
		post("GetInvestigateByState", handler, 112, "State", state, "Page", page);
	}

	public void getQuestionsByPagerId(String token, int paperId, Handler handler) {
		post("GetQuestionsByPaper", handler, 106, "PaperId", paperId);
	}

	public void getQuestionsByInvestigateId(String token, int paperId, Handler handler) {
		post("GetQuestionsByInvestigate", handler, 113, "PaperId", paperId);
	}

	public void resetQuestionsByPagerId(String token, int paperId, Handler handler) {
		// Replies under what 1696, outside the range the other exam calls use.
		post("ResetQuestionsByPaper", handler, 1696, "PaperId", paperId);
	}

	public void commitExamPager(String token, ExamPaper paper, List<ExamQuestions> questions, Handler handler) {
		// The paper and its questions are serialized to JSON and sent as two plain form fields,
		// not as a JSON body.
		post("CommitExamPaper", handler, 107, "Paper", JsonUtil.getInstance().toJson(paper), "Questions", JsonUtil.getInstance().toJson(questions));
	}

	public void commitInvestigatePager(String token, InvestigatePaper paper, List<ExamQuestions> questions, Handler handler) {
		post("CommitInvestigatePaper", handler, 114, "Paper", JsonUtil.getInstance().toJson(paper), "Questions", JsonUtil.getInstance().toJson(questions));
	}

	public void getInvestigatePagerResult(String token, int paperId, int questionId, String position, VolleryRequest.responseStringListener listener) {
		// position is sent as exterValue, not as a form field, so the listener can find the item
		// the result belongs to.
		post("GetInvestigateResult", listener, position, 115, "PaperId", paperId, "QuestionId", questionId);
	}

	public void getExamResultRankInfo(String token, int paperId, int page, int size, Handler handler) {
		post("GetExamRank", handler, 109, "PaperId", paperId, "Page", page, "Size", size);
	}

	public void getExamMyRankInfo(String token, int paperId, Handler handler) {
		post("GetExamMyRank", handler, 110, "PaperId", paperId);
	}

	public void getExamMyCertificate(String token, Handler handler) {
		post("GetExamMyCertificate", handler, 111);
	}

	public void uploadExamCertificateImage(String token, String path, int paperId, Handler handler) {
		Map<String, File> files = new HashMap<String, File>();
		// new File(path) throws NullPointerException when path is null, so a path is required
		// here, as it is in the other single-file uploads.
		files.put("Photo", new File(path));
		upload("UploadExamCertificateImage", handler, 116, files, "PaperId", paperId);
	}

	public void getMyLearnInfo(String token, Handler handler) {
		post("GetMyLearnInfo", handler, 120);
	}

	public void getMyStudyInfo(String token, String startDate, String endDate, Handler handler) {
		post("GetMyStudyInfo", handler, 121, "StartDate", startDate, "EndDate", endDate);
	}

	// ---------------- 签到 ----------------

	public void getSignHistoryOfMonth(String token, int year, int month, Handler handler) {
		post("GetSignHistoryOfMonth", handler, 147, "Year", year, "Month", month);
	}

	public void reportSign(String token, int type, double lng, double lat, String note, String address, String title, List<String> photos, String videoPath, Handler handler) {
		// Same file layout as publishCircle. lng and lat are sent through String.valueOf, so 120.5
		// becomes "120.5".
		Map<String, File> files = files("Photo", photos);
		if (videoPath != null) {
			files.put("Video", new File(videoPath));
		}
		upload("ReportSign", handler, 146, files, "Type", type, "Lng", lng, "Lat", lat, "Note", note, "Address", address, "Title", title);
	}

	public void getSignDetail(String token, String signId, Handler handler) {
		post("GetSignDetail", handler, 148, "SignId", signId);
	}

	public void getSignMeetingList(String token, int page, Handler handler) {
		post("GetSignMeetingList", handler, 149, "Page", page);
	}

	public void reportMeetingSigne(String token, String signId, double lng, double lat, String address, Handler handler) {
		post("ReportMeetingSign", handler, 145, "SignId", signId, "Lng", lng, "Lat", lat, "Address", address);
	}

	// ---------------- 直播 ----------------

	public void getLiveingList(String token, int page, Handler handler) {
		post("GetLivingList", handler, 208, "Page", page);
	}

	public void getLiveRecordList(String token, int page, Handler handler) {
		post("GetLiveRecordList", handler, 209, "Page", page);
	}

	public void getLiveWillListt(String token, int page, Handler handler) {
		post("GetLiveWillList", handler, 210, "Page", page);
	}

	public void liveFinish(String token, int liveId, Handler handler) {
		post("LiveFinish", handler, 213, "LiveId", liveId);
	}

	public void uploadLiveInfo(String token, String title, String desc, String coverPath, boolean record, Handler handler) {
		Map<String, File> files = new HashMap<String, File>();
		// The cover is required: a null coverPath makes new File throw before any request is
		// queued.
		files.put("Cover", new File(coverPath));
		upload("UploadLiveInfo", handler, 211, files, "Title", title, "Desc", desc, "Record", record);
	}

	public void uploadLiveOrderInfo(String token, String title, String desc, long startTime, String coverPath, boolean record, Handler handler) {
		Map<String, File> files = new HashMap<String, File>();
		files.put("Cover", new File(coverPath));
		upload("UploadLiveOrderInfo", handler, 212, files, "Title", title, "Desc", desc, "StartTime", startTime, "Record", record);
	}

	public void startWillLive(String token, int liveId, Handler handler) {
		post("StartWillLive", handler, 215, "LiveId", liveId);
	}

	public void startLiveVideoRecord(String groupId, Handler handler) {
		post("StartLiveVideoRecord", handler, 216, "GroupId", groupId);
	}

	// ---------------- 工单（CRM） ----------------

	public void getAllOrders(String tel, Handler handler) {
		// The raw text and arg1 reach the caller only after crmOrders has saved any new sheets, so
		// the caller can read them from the database.
		crmOrders("GetAllOrders", tel, 181, handler);
	}

	public void getLatestOrders(String tel, Handler handler) {
		crmOrders("GetLatestOrders", tel, 182, handler);
	}

	/** 取工单列表，本地没有的存为 WorkSheet 并记下接单时间（本地已有的保留工程师保存的内容），调用者随后从数据库读取 */
	private void crmOrders(String api, String tel, final int what, final Handler handler) {
		// The worker Handler given to crm is wrapped by relay(). This code looks only at obj, and
		// a non-null obj is parsed even when the service reported an error.
		crm(api, new Handler(getThreadHandler().getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				List<WorkSheet> sheets = msg.obj == null ? null : JsonUtil.getInstance().getWorkSheetList((String) msg.obj);
				if (sheets != null) {
					for (WorkSheet sheet : sheets) {
						// A sheet already stored under the same FID is left exactly as it is
						// locally; server changes to it are not copied over here.
						if (WorkSheet.getOrderSheetByFid(sheet.getFID()) == null) {
							// The receive time is the moment this device first saw the sheet, not
							// a time taken from the server.
							sheet.setReceiverTime(System.currentTimeMillis());
							sheet.save();
						}
					}
				}
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(what, sheets != null ? 1 : 0, 0, msg.obj));
				}
			}
		}, what, params("EngineerMobile", tel));
	}

	/** CRM 强制的状态变更写入本地工单：另约改预约时间，退回、竣工、作废删除本地工单 */
	public void GetOrderStateChangByCRM(String tel) {
		// Runs with no caller Handler; its result shows up only in the local work sheets and the
		// broadcast.
		crm("GetOrderStateChange", new Handler(getThreadHandler().getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				List<CRMForceChangeOrderResponse> changes = msg.obj == null ? null
						: JsonUtil.getInstance().getCRMForceChangeOrderList((String) msg.obj);
				// A null or empty list returns before the broadcast, so listeners hear nothing
				// when there is nothing to apply.
				if (changes == null || changes.isEmpty()) {
					return;
				}
				for (CRMForceChangeOrderResponse change : changes) {
					WorkSheet sheet = WorkSheet.getOrderSheetByFid(change.getFID());
					// Changes for sheets that are not stored locally are skipped.
					if (sheet == null) {
						continue;
					}
					// Only FORCE_UPDATE_TIME keeps the sheet, updating its delay date, time and
					// remark. Every other status deletes the local sheet.
					if (CRMForceChangeOrderResponse.FORCE_UPDATE_TIME.equals(change.getStatus())) {
						sheet.setDelayDate(change.getPreOrderDate());
						sheet.setDelayTime(change.getPreOrderTime());
						sheet.setDelayRemark(CRMForceChangeOrderResponse.getRemarkByDelayCode(change.getDelayCode()));
						sheet.save();
					} else {
						sheet.delete();
					}
				}
				// Unlike the other broadcasts in this class, this one goes through the application
				// context rather than LocalBroadcastManager. It is sent even if none of the
				// changes matched a stored sheet.
				MyApplication.getInstance().sendBroadcast(new Intent("order_status_changed"));
			}
		}, 183, params("EngineerMobile", tel));
	}

	public void updateWorkSheetStateChanged(Map<String, String> params, Handler handler) {
		// The copy keeps crm from adding its Method key to the caller's map.
		crm("UpdateWorkSheetState", handler, 184, new HashMap<String, String>(params));
	}

	public void finishWorkSheet(WorkSheet sheet, List<ServiceGoods> goods, Handler handler) {
		// The sheet and the goods list each become one JSON string field in the CRM request.
		crm("FinishWorkSheet", handler, 186, params("WorkSheet", JsonUtil.getInstance().toJson(sheet), "Goods", JsonUtil.getInstance().toJson(goods)));
	}

	public void upLoadOrderPhoto(String codeNo, String userId, String fid, String lat, String lng, String path, int photoId, String token, Handler handler) {
		Map<String, File> files = new HashMap<String, File>();
		files.put("Photo", new File(path));
		// Order photos go to the app server's UploadOrderPhoto, not to CRM. lat and lng are sent
		// exactly as the strings given.
		upload("UploadOrderPhoto", handler, 176, files, "pCodeNo", codeNo, "UserId", userId, "FID", fid, "Lat", lat, "Lng", lng, "PhotoId", photoId);
	}

	public void checkImageCount(String fid, Handler handler) {
		// Replies under what 177, the same code chatGroupGetMember uses.
		crm("CheckImageCount", handler, 177, params("FID", fid));
	}

	public void getOrderPhotoAndLocation(String token, String orderId, Handler handler) {
		post("GetOrderPhotoAndLocation", handler, 178, "OrderId", orderId);
	}

	public void getEngineerHistoryOrder(String tel, String date, Handler handler) {
		// Replies under what 3059; the date is sent exactly as given.
		crm("GetEngineerHistoryOrder", handler, 3059, params("EngineerMobile", tel, "Date", date));
	}

	public void getMachineHistoryOrder(String barcode, Handler handler) {
		crm("GetMachineHistoryOrder", handler, 3060, params("Barcode", barcode));
	}

	public void getKindType(String code, Handler handler) {
		crm("GetKindType", handler, 187, params("Code", code));
	}

	public void getFitUnits(String customNo, Handler handler) {
		crm("GetFitUnits", handler, 180, params("CustomCNo", customNo));
	}

	public void getGodcostByTypeCode(String kindCode, String typeCode, Handler handler) {
		crm("GetGadgetCostByTypeCode", handler, 3056, params("KindCode", kindCode, "TypeCode", typeCode));
	}

	public void finishOnLineGuiderSheet(Map<String, String> params, Handler handler) {
		// Copied for the same reason as in updateWorkSheetStateChanged.
		crm("FinishOnLineGuiderSheet", handler, 185, new HashMap<String, String>(params));
	}

	public void getStatisticGZXX(String kindCode, String typeCode, Handler handler) {
		// These three statistics calls take KindCode and TypeCode. getStatisticGZYY adds
		// FaultCode, and getStatisticGZSolution adds CauseCode on top of that.
		crm("GetStatisticGZXX", handler, 3061, params("KindCode", kindCode, "TypeCode", typeCode));
	}

	public void getStatisticGZYY(String kindCode, String typeCode, String faultCode, Handler handler) {
		// A null faultCode drops the FaultCode field, leaving only KindCode and TypeCode.
		crm("GetStatisticGZYY", handler, 3062, params("KindCode", kindCode, "TypeCode", typeCode, "FaultCode", faultCode));
	}

	public void getStatisticGZSolution(String kindCode, String typeCode, String faultCode, String causeCode, Handler handler) {
		// Each null code drops its own field, so the request holds only the codes that were given.
		crm("GetStatisticGZSolution", handler, 3063, params("KindCode", kindCode, "TypeCode", typeCode, "FaultCode", faultCode, "CauseCode", causeCode));
	}

	// ---------------- 地图 ----------------

	public void getLatLngByAddress(String address, Handler handler) {
		post("GetLatLngByAddress", handler, 3057, "Address", address);
	}

	public void getBDDistanceByLngLat(double lng1, double lat1, double lng2, double lat2, Handler handler) {
		// Both points are sent as longitude/latitude pairs, and the distance is computed by the
		// server, not on the device.
		post("GetDistanceByLngLat", handler, 3058, "Lng1", lng1, "Lat1", lat1, "Lng2", lng2, "Lat2", lat2);
	}

	public void getDetailAddress(double lng, double lat, String mapKey, Handler handler) {
		// mapKey is passed to the server as a form field, next to the coordinates.
		post("GetDetailAddress", handler, 190, "Lng", lng, "Lat", lat, "MapKey", mapKey);
	}
}
