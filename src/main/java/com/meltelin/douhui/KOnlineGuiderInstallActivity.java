/*
 * Runs a form screen that submits an installation or inspection order in one of three modes,
 * picked by the "type" intent extra. The form is first filled from a copied saved order or from
 * the app-level draft. The user then picks a reporting unit, a product kind and a model, either by
 * spinner and dialog or by barcode scan, and may fill the address from a location fix. onClick
 * validates the form, optionally re-checks the unit's arrears flag, and sends the fields built by
 * buildSubmitParams through NetController. Every network reply comes back on the shared handler to
 * handleMessage, which updates the same fields and flags.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.dialog.WheelSelectCallback;
import com.meltelin.douhui.dialog.WheelSelectDialog;
import com.meltelin.douhui.dialog.TypeSelectCallback;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.kuaike.adapter.WorkKindCommAdapter;
import com.meltelin.kuaike.bean.FitUnits;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindTypeResponse;
import com.meltelin.kuaike.bean.KindTypeTab;
import com.meltelin.kuaike.bean.OnLineOrder;
import com.meltelin.kuaike.error.CommError;
import com.meltelin.kuaike.error.GetProductError;
import com.meltelin.kuaike.error.OnlineGuiderError;
import com.meltelin.kuaike.response.AddressModel;
import com.meltelin.kuaike.response.CustomNoResponse;
import com.meltelin.kuaike.response.JPushResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements several callbacks for itself: Handler.Callback receives NetController replies,
 * BDLocationListener receives location fixes, WheelSelectCallback receives area and date picks,
 * and TypeSelectCallback receives a model picked from the dialog.
 */
public class KOnlineGuiderInstallActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener, BDLocationListener, WheelSelectCallback,
		TypeSelectCallback {

	// 类型: 0 在线报装, 1 导购报装, 2 在线检测
	int type = 0;
	/**
	 * Row holding the batch controls; initViews shows it only in mode 1 and hides it in modes 0
	 * and 2.
	 */
	private LinearLayout batchLayout = null;;
	// 产品类别 Spinner
	Spinner kindSpinner = null;
	// 产品型号
	EditText typeEdit = null;
	// 复制的订单号
	private int copyOnlineId;
	// 姓名
	private EditText nameEdit;
	// 电话
	private EditText tel1Edit;
	// 电话2
	private EditText tel2Edit;

	// 安装地址选择
	private TextView areaText;

	/**
	 * Filled by the area wheel, the address reply, the draft, a copied order or saved state;
	 * refreshAddressText joins them for display and buildSubmitParams sends them one by one.
	 */
	private String province, city, district;// 省，市，区县名称
	/**
	 * Starts as "", and an area pick resets it to "" because the wheel returns only three levels.
	 */
	private String town = "";// 乡镇名称

	// 购买时间
	private TextView buyDateText;
	// 安装时间
	private TextView installTimeText;
	// 详细的安装地址
	private EditText addressEdit;
	// 备注
	private EditText remarkEdit;
	// 定位
	private ImageView locateButton;
	// 业务 Handler
	Handler handler = null;
	// 购买的时间毫秒值
	private long buyTime = 0;
	// 购买市场
	private EditText buyMarketEdit;

	// 安装和网点的相关信息
	private ArrayList<FitUnits> fitUnits = null;

	// 登录用户
	LoginUser user = null;

	// 安装网点 Spinner
	Spinner fitUnitSpinner;

	// 是否正在提交
	private boolean submitting = false;
	// 是否保存了订单
	private boolean orderSaved = false;
	// 是否正在获取网点信息
	boolean fetchingFitUnits = false;
	// 是否正在定位
	private boolean locating = false;

	// 选择的customNo
	String customNo = null;
	// 选择的typeCode
	String typeCode = null;
	// 选择的kindCode
	String kindCode = null;
	// 价格
	private EditText priceEdit = null;
	// 报单单位 Spinner
	private Spinner customSpinner;
	/**
	 * Its list depends on the chosen unit's allowed gates; refreshKindCodes and fillOrder replace
	 * its data.
	 */
	WorkKindCommAdapter<KindCodeTab> kindAdapter = null;
	/**
	 * Created only in mode 1 in onCreate, and filled when the fit-unit reply arrives;
	 * buildSubmitParams reads it only in mode 1.
	 */
	WorkKindCommAdapter<FitUnits> fitUnitAdapter = null;
	/**
	 * Stays null in mode 2, and refreshKindCodes uses that null to pick the login user's own unit
	 * instead of the spinner.
	 */
	WorkKindCommAdapter<CustomNoResponse> customAdapter = null;

	// 某个产品类别下的产品类型
	List<KindTypeTab> kindTypeList = null;
	// 安装时间
	private long installTime = 0;

	/**
	 * Created lazily by startLocation and dropped by stopLocation(true); both methods are
	 * synchronized on the activity.
	 */
	private LocationClient locationClient = null;
	/**
	 * Built once together with the client; stopLocation(true) nulls it so that the next start
	 * builds a new one.
	 */
	private LocationClientOption locationOption = null;
	boolean customNoChosen = false;
	/**
	 * Set by fillOrder when the copied order's unit is found in the unit spinner.
	 */
	boolean kindCodeChosen = false;

	// 查询品类列表时使用的标签
	String allGateLabel;

	// 要预约的时间
	private String preOrderTime;

	// 是否由型号选择了kindCode
	private boolean kindSelectedByCode = false;

	/**
	 * True while the server arrears query is pending; onClick ignores submit taps until the 154
	 * reply clears it.
	 */
	private boolean checkingNoFee = false;

	/**
	 * Binds every view and listener and applies the mode-dependent title and batch row. onCreate
	 * calls it before the handler and adapters exist, so nothing here may touch them.
	 */
	private void initViews() {
		setBackClickListener(this);
		TextView orderCommit = (TextView) findViewById(R.id.order_commit);
		orderCommit.setText(getString(R.string.now_commit));
		orderCommit.setOnClickListener(this);
		
		batchContainer = (RelativeLayout) findViewById(R.id.batch_et_container);
		batchCountEdit = (EditText) findViewById(R.id.batch_count);
		batchCheck = (CheckBox) findViewById(R.id.batch_check);
		batchCheck.setOnCheckedChangeListener(new SwitchVisibilityListener(this));
		
		areaText = (TextView) findViewById(R.id.area_text);
		buyDateText = (TextView) findViewById(R.id.buy_Date_Text);
		installTimeText = (TextView) findViewById(R.id.custom_select_install_time_Text);
		batchLayout = (LinearLayout) findViewById(R.id.batch_layout);

		nameEdit = (EditText) findViewById(R.id.myname);
		tel1Edit = (EditText) findViewById(R.id.tel1);
		tel2Edit = (EditText) findViewById(R.id.tel2);

		addressEdit = (EditText) findViewById(R.id.more_address); // 街道信息
		buyMarketEdit = (EditText) findViewById(R.id.buy_market);
		remarkEdit = (EditText) findViewById(R.id.desc);
		locateButton = (ImageView) findViewById(R.id.loc_bt);

		priceEdit = (EditText) findViewById(R.id.sale_money);
		findViewById(R.id.scanner_bt).setOnClickListener(this);
		customSpinner = (Spinner) findViewById(R.id.custom_no);
		kindSpinner = (Spinner) findViewById(R.id.kind_code);
		typeEdit = (EditText) findViewById(R.id.old_family_type);
		fitUnitSpinner = (Spinner) findViewById(R.id.install_adrr);

		areaText.setOnClickListener(this);
		buyDateText.setOnClickListener(this);
		installTimeText.setOnClickListener(this);

		typeEdit.setOnClickListener(new GuiderInstallDialogClickListener(this));

		kindSpinner.getViewTreeObserver().addOnGlobalLayoutListener(
				new GuiderInstallLayoutListener(this));
		// Mode 2 hides the unit spinner and always uses the login user's own unit, so the spinner
		// gets no selection listener there.
		if (type != 2) {
			customSpinner
					.setOnItemSelectedListener(new GuiderInstallSpinnerListener(this));
		}
		kindSpinner
				.setOnItemSelectedListener(new GuiderInstallAuxSpinnerListener(this));

		if (type == 1) {
			setTitleText("导购报装");
			batchLayout.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			setTitleText("在线检测");
			batchLayout.setVisibility(View.GONE);
			((TextView) findViewById(R.id.install_adrr_String))
					.setText(getString(R.string.install_point));
		} else {
			setTitleText("在线报装");
			batchLayout.setVisibility(View.GONE);
		}
		locateButton.setOnClickListener(this);
	}

	/**
	 * Both scanners use request code 16 so onActivityResult handles them the same way. onClick
	 * passes 1 when app.isKeySaomaYi() is true and 2 otherwise, and any value other than 1 opens
	 * CaptureActivity.
	 */
	public void startScanner(int ScaneType) {
		Intent mIntent;
		if (ScaneType == 1) {
			mIntent = new Intent(this, CaptureZxingActivity.class);
			startActivityForResult(mIntent, 16);
		} else {
			mIntent = new Intent(this, CaptureActivity.class);
			startActivityForResult(mIntent, 16);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With RESULT_OK, a non-null "result" string is looked up as a barcode. A result code of 1
		// restarts scanning with the scanner kind from the "type" extra, which defaults to 1.
		if (16 == requestCode) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					String barCode = bundle.getString("result");
					if (barCode != null) {
						queryProductByBarCode(barCode);
					}
				}
			} else if (resultCode == 1) {
				// This local shadows the field type; only the scanner choice uses it.
				int type = data.getIntExtra("type", 1);
				startScanner(type);
			}
		}
	}

	/**
	 * 刷新 地址显示
	 */
	private void refreshAddressText() {
		// Appends each non-empty part in order. City is left out when it equals the province,
		// unless it contains "吉林" or province is null. Example: province "上海市", city "上海市",
		// district "浦东新区" gives "上海市浦东新区", while "吉林省" with "吉林市" keeps both.
		StringBuffer buffer = new StringBuffer();
		if (!TextUtils.isEmpty(province)) {
			buffer.append(province);
		}
		if (!TextUtils.isEmpty(city)) {
			if (city.contains("吉林")
					|| (province != null && !city.equals(province))) {
				buffer.append(city);
			} else if (province == null) {
				buffer.append(city);
			}
		}
		if (!TextUtils.isEmpty(district)) {
			buffer.append(district);
		}
		if (!TextUtils.isEmpty(town)) {
			buffer.append(town);
		}
		areaText.setText(buffer.toString());
	}

	/**
	 * 刷新 品类列表
	 * 
	 * @param code
	 */
	private void refreshKindCodes(String code) {
		// Returns early when the code is already in the kind list. Otherwise it rebuilds the list
		// from the allowed gates of the selected unit; position 0 of the unit spinner counts as no
		// unit, so nothing is rebuilt there. In mode 2 it uses the user's own unit and rebuilds
		// only when that unit has a gate string. The barcode reply calls it after saving a kind
		// that was not stored before, so the new kind becomes selectable.
		if (kindAdapter == null || TextUtils.isEmpty(code)) {
			return;
		}
		List<KindCodeTab> data = kindAdapter.getData();
		boolean bNeedFreshCode = true;
		if (data != null && !data.isEmpty()) {
			for (KindCodeTab kindCodeTab : data) {
				if (code.equals(kindCodeTab.getKindCode())) {
					bNeedFreshCode = false;
					break;
				}
			}
		}

		Logger.log("KOnLineGuiderInstallActivity bNeedFreshCode:"
				+ bNeedFreshCode);
		if (bNeedFreshCode) {
			if (customAdapter != null) {
				int index = customSpinner.getSelectedItemPosition();
				if (index > 0) {
					CustomNoResponse resp = customAdapter.getItem(index);
					if (resp != null) {
						String allowGate = resp.getAllowGate();
						// A comma-separated gate list such as "a,b" becomes {"a","b"}; an empty
						// string passes null gates instead.
						String[] gates = TextUtils.isEmpty(allowGate) ? null
								: allowGate.split(",");
						data = KindCodeTab.fetchAllKindCodeByGates(
								allGateLabel, gates);
						kindAdapter.setData(data);
						kindAdapter.notifyDataSetChanged();
					}
				}
			} else if (user != null) {
				String allowGate = CustomNoResponse
						.getAllowGateByCustomNo(user.getCustomCNo());
				if (!TextUtils.isEmpty(allowGate)) {
					String[] gates = allowGate.split(",");
					data = KindCodeTab.fetchAllKindCodeByGates(allGateLabel,
							gates);
					kindAdapter.setData(data);
					kindAdapter.notifyDataSetChanged();
				}
			}
		}

	}

	/**
	 * 选择 产品型号
	 * 
	 * @param kindTypeTab
	 */
	private void applyKindType(KindTypeTab kindTypeTab) {
		// The model is applied only if the acting unit may handle its kind: the user's own unit in
		// mode 2, otherwise customNo. kindSelectedByCode must be set before setSelection so that
		// onKindSelected keeps the model text just written instead of clearing it.
		if (kindTypeTab != null) {
			String ctualCustomNo = (type == 2) ? user
					.getCustomCNo() : customNo;
			if (CustomNoResponse.isAllowedByCode(ctualCustomNo,
					kindTypeTab.getKindCode())) {
				kindCode = kindTypeTab.getKindCode();
				typeCode = kindTypeTab.getTypeCode();
				typeEdit.setText(kindTypeTab.getTypeName());
				typeEdit.setTag(typeCode);
				int kindCodeIndex = indexOfKindCode(kindAdapter.getData(),
						kindCode);
				// If the kind is not in the current list, the kind spinner keeps its old selection
				// while kindCode and typeCode already hold the new values.
				if (kindCodeIndex > -1) {
					kindSelectedByCode = true;
					kindSpinner.setSelection(kindCodeIndex);
				}
			} else {
				ToastUtil.showToast(this, "您无权处理该类产品", 3000);
			}
		}
	}

	/**
	 * 根据Custom 查询 其位置
	 * 
	 * @param customNoValue
	 * @return
	 */
	private int indexOfCustomNo(String customNoValue) {
		// Linear search over the unit adapter by getCustomCNO. It returns -1 when the adapter or
		// list is absent or nothing matches. customNoValue must be non-null, and the only caller
		// checks it for emptiness first.
		if (customAdapter != null) {
			List<CustomNoResponse> customList = customAdapter.getData();
			if (customList != null && !customList.isEmpty()) {
				int customIndex = 0;
				for (CustomNoResponse customNoResponse : customList) {
					if (customNoValue.equals(customNoResponse.getCustomCNO())) {
						return customIndex;
					}
					++customIndex;
				}
			}
		}
		return -1;
	}

	/**
	 * 根据品类获取其位置
	 * 
	 * @param data
	 * @param kindCodeValue
	 * @return
	 */
	private int indexOfKindCode(List<KindCodeTab> data, String kindCodeValue) {
		// Linear search for the position of a kind code. It returns -1 for a null or empty list,
		// an empty code, or no match.
		if (data != null && !data.isEmpty() && !TextUtils.isEmpty(kindCodeValue)) {
			int kindIndex = 0;
			for (KindCodeTab kindCodeTab : data) {
				if (kindCodeValue.equals(kindCodeTab.getKindCode())) {
					return kindIndex;
				}
				++kindIndex;
			}
		}
		return -1;
	}

	/**
	 * The local tables answer only when both the model and its kind are stored. Any other case
	 * asks the server, whose reply arrives as message 187 and saves the missing rows.
	 */
	private void queryProductByBarCode(String barCode) {
		KindTypeTab kindTypeTab = KindTypeTab
				.findKindByBarCode(barCode);
		if (kindTypeTab != null) {
			KindCodeTab kindCodeTab = KindCodeTab.findById(KindCodeTab.class, kindTypeTab.getKindCode());
			if (kindCodeTab != null) {
				applyKindType(kindTypeTab);
			} else {
				showLoadingWithMessage("正在查询产品信息..");
				NetController.getInstance().getKindType(barCode, handler);
			}
		} else {
			showLoadingWithMessage("正在查询产品信息..");
			NetController.getInstance().getKindType(barCode, handler);
		}
	}

	/**
	 * 从草稿填充表单
	 */
	private void fillFromDraft() {
		// Restores the values saveDraft wrote. The area text is made by joining the four parts
		// directly, so it does not drop a duplicated city the way refreshAddressText does.
		nameEdit.setText(app.getOnlineName());
		tel1Edit.setText(app.getOnlineTel1());
		tel2Edit.setText(app.getOnlineTel2());
		province = app.getOnlineProvince();
		city = app.getOnlineCity();
		district = app.getOnlineDistrict();
		town = app.getOnlineTown();
		addressEdit.setText(app.getOnlineMore());
		areaText.setText(province + city + district + town);
		buyMarketEdit.setText(app.getOnlineMarket());

		// The unit is restored only when its spinner is visible, which is the same condition
		// saveDraft uses, so mode 2 never reads a stored unit.
		if (customSpinner.getVisibility() == View.VISIBLE) {
			int customIndex = app.getOnlineCustomIndex();
			customSpinner.setSelection(customIndex);
			customNo = app.getOnlineCustoms();
		}

		int kindCodeIndex = app.getOnlineCodeIndex();
		kindSpinner.setSelection(kindCodeIndex);

		// 品种代码和品牌代码
		typeCode = app.getOnlineTypeCode();
		kindCode = app.getOnlineKindCode();
		// If the stored kind is not allowed for the acting unit, both codes are blanked so a stale
		// model cannot be submitted. Otherwise the model name is posted 300 ms later, so it is
		// written after the kind selection above has been handled.
		String ctualCustomNo = (type == 2) ? user
				.getCustomCNo() : customNo;
		// 记录的 customno 与 kindcode 不符合则清空 产品类型
		if (!CustomNoResponse.isAllowedByCode(ctualCustomNo, kindCode)) {
			Logger.log(getClass().getSimpleName()
					+ " isNotAllowed kindCode:" + kindCode);
			typeCode = "";
			kindCode = "";
		} else {
			String type = app.getOnlineType();
			if (!TextUtils.isEmpty(type)) {
				handler.postDelayed(new GuiderInstallThirdTextRunnable(this,
						type), 300);
			}
		}

		remarkEdit.setText(app.getOnlineNeed());

		installTime = app.getOnlineInstallTime();
		// onSelected stores 11:00 for 上午 and 21:00 for 下午, so the hour test maps them back: hour
		// 11 shows 上午 and hour 21 shows 下午.
		if (installTime > 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(installTime);
			if (calendar.get(Calendar.HOUR_OF_DAY) < 12) {
				installTimeText.setText(DateUtils2.formatMillis(
						String.valueOf(installTime), "yyyy年MM月dd日")
						+ "上午");
			} else {
				installTimeText.setText(DateUtils2.formatMillis(
						String.valueOf(installTime), "yyyy年MM月dd日")
						+ "下午");
			}
		}
		buyTime = app.getOnlineBuyTime();
		// Zero means no purchase date was chosen, and onClick rejects zero.
		if (buyTime > 0) {
			buyDateText.setText(DateUtils2.formatMillis(String.valueOf(buyTime),
					"yyyy年MM月dd日"));
		}
		priceEdit.setText(app.getOnlineSalePrice());
	}

	/**
	 * 停止 定位
	 */
	private synchronized void stopLocation(boolean clean) {
		// Always stops the client. With clean set it also drops the client and its option, and
		// onDestroy uses that mode.
		if (locationClient != null) {
			locationClient.stop();
			if (clean) {
				locationOption = null;
				locationClient = null;
			}
		}
	}

	/**
	 * 选择 品牌
	 * 
	 * @param index
	 */
	final void onKindSelected(int index) {
		// Loads the models of the newly selected kind that are not marked forbidden. The model
		// field is cleared unless the selection came from applyKindType. The flag is reset on
		// every call, so only one selection is exempt.
		KindCodeTab kindCodeTab = kindAdapter.getItem(index);
		if (kindCodeTab != null) {
			kindCode = kindCodeTab.getKindCode();
			kindTypeList = KindTypeTab
					.fetchKindTypeByCodeNotLikeForbidden(
							kindCodeTab.getKindCode(), null);
			if (!kindSelectedByCode) {
				typeEdit.setText("");
				typeEdit.setTag("");
			}
		}
		kindSelectedByCode = false;
	}

	/**
	 * 开始 定位
	 */
	private synchronized void startLocation() {
		// Registers this activity as listener once, when the client is created. The option asks
		// for a single high-accuracy fix without an address; the street address comes later from
		// getDetailAddress. A running client is stopped first, so each start requests a new fix.
		Logger.log("OnlineGuiderInstallActivity request Location ....");
		if (locationClient == null) {
			locationClient = new LocationClient(app);
			locationClient.registerLocationListener(this);
		}
		if (locationOption == null) {
			locationOption = new LocationClientOption();
			locationOption
					.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
			locationOption.setScanSpan(-1);// 只定位一次
			locationOption.setCoorType("bd09ll");// 百度经纬度坐标系
			locationOption.setIsNeedAddress(false);// 不需要返回地址信息
			locationOption.setOpenGps(true);// 打开GPS
			locationClient.setLocOption(locationOption);
		}
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
		locationClient.start();
	}

	/**
	 * 保存 草稿
	 */
	public void saveDraft() {
		// Null address parts are saved as "" so they read back as empty strings. The unit index
		// and number are saved only when the unit spinner is visible, matching fillFromDraft.
		app.saveOnlineName(nameEdit.getText().toString());
		app.saveOnlineTel1(tel1Edit.getText().toString());
		app.saveOnlineTel2(tel2Edit.getText().toString());
		app.saveOnlineProvince(province == null ? "" : province);
		app.saveOnlineCity(city == null ? "" : city);
		app.saveOnlineDistrict(district == null ? "" : district);
		app.saveOnlineTown(town == null ? "" : town);
		app.saveOnlineMore(addressEdit.getText().toString());
		app.saveOnlineBuyTime(buyTime);
		app.saveOnlineMarket(buyMarketEdit.getText().toString());
		app.saveOnlineCodeIndex(kindSpinner.getSelectedItemPosition());
		if (customSpinner.getVisibility() == View.VISIBLE) {
			app.saveOnlineCustomIndex(customSpinner.getSelectedItemPosition());
			app.saveOnlineCustoms(customNo);
		}
		app.saveOnlineType(typeEdit.getText().toString());
		app.saveOnlineSalePrice(priceEdit.getText().toString());
		app.saveOnlineInstallTime(installTime);
		app.saveOnlineTypeCode(typeCode);
		app.saveOnlineKindCode(kindCode);
		app.saveOnlineNeed(remarkEdit.getText().toString());
	}

	@Override
	public void finish() {
		// RESULT_OK is returned only if an order was submitted successfully during this session;
		// otherwise the result is left as it was.
		if (orderSaved) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	/**
	 * 填充表单
	 * 
	 * @param onLineOrder
	 */
	private void fillOrder(OnLineOrder onLineOrder) {
		// Copies a saved order into the form; the second phone, the unit in mode 2 and the arrears
		// state are not taken from it. In modes 0 and 1 the kind and model are restored only if
		// the order's unit is still in the unit list.
		nameEdit.setText(onLineOrder.getUserName());
		tel1Edit.setText(onLineOrder.getUserTel());
		province = onLineOrder.getProvince();
		city = onLineOrder.getCity();
		district = onLineOrder.getDisctrit();
		town = onLineOrder.getTown();
		addressEdit.setText(onLineOrder.getMoreAddress()); // 街道信息

		refreshAddressText();

		buyMarketEdit.setText(onLineOrder.getBuyMarket());

		preOrderTime = onLineOrder.getPreOrderTime();

		String kindCode = onLineOrder.getKindCode();
		String kindType = onLineOrder.getKindType();
		String kindTypeCode = onLineOrder.getKindTypeCode();

		if (type != 2) {
			String customNo = onLineOrder.getCustomNo();
			int customNoIndex = -1;
			if (!TextUtils.isEmpty(customNo)) {
				customNoIndex = indexOfCustomNo(customNo);
			}
			// The kind list must be rebuilt from this unit's gates before the kind index is looked
			// up, because the adapter may not yet hold that unit's kinds.
			if (customNoIndex > -1) {
				kindCodeChosen = true;
				this.customNo = customNo;
				customSpinner.setSelection(customNoIndex);
				CustomNoResponse customResponse = customAdapter
						.getItem(customNoIndex);
				if (customResponse != null) {
					String allowGate = customResponse.getAllowGate();
					String[] gates = TextUtils.isEmpty(allowGate) ? null
							: allowGate.split(",");
					List<KindCodeTab> kindCodeList = KindCodeTab
							.fetchAllKindCodeByGates(allGateLabel, gates);
					int kindCodeIndex = indexOfKindCode(kindCodeList, kindCode);
					kindAdapter.setData(kindCodeList);
					kindAdapter.notifyDataSetChanged();
					// typeCode is set at once, while the model name is posted 300 ms later so that
					// the kind selection has been processed first.
					if (kindCodeIndex > -1) {
						kindSpinner.setSelection(kindCodeIndex);
						if (!TextUtils.isEmpty(kindType)) {
							this.typeCode = kindTypeCode;
							handler.postDelayed(
									new GuiderInstallFirstTextRunnable(this,
											kindType), 300);
						}
					}
				}
			}
		} else {
			if (!TextUtils.isEmpty(kindCode)) {
				if (kindAdapter != null) {
					List<KindCodeTab> kindCodeDatas = kindAdapter.getData();
					int kindCodeIndex = indexOfKindCode(kindCodeDatas, kindCode);
					if (kindCodeIndex > -1) {
						kindSpinner.setSelection(kindCodeIndex);
						if (!TextUtils.isEmpty(kindType)) {
							this.typeCode = kindTypeCode;
							handler.postDelayed(
									new GuiderInstallSecondTextRunnable(this,
											kindType), 300);
						}
					}
				}
			}
		}

		remarkEdit.setText(onLineOrder.getNeed());
		if (!TextUtils.isEmpty(onLineOrder.getBuyTime())) {
			// The stored purchase time is a millisecond string, so it parses straight back into
			// buyTime.
			buyTime = Long.valueOf(onLineOrder.getBuyTime());

			buyDateText.setText(DateUtils2.formatMillis(onLineOrder.getBuyTime(),
					"yyyy年MM月dd日"));
		}
		// The price is shown truncated to a whole number, for example 1999.5 shows as "1999"; zero
		// or less leaves the field as it is.
		if (onLineOrder.getPrice() > 0) {
			priceEdit.setText(String.valueOf((int) onLineOrder.getPrice()));
		}
		installTime = onLineOrder.getInstallTime();
		installTimeText.setText(onLineOrder.getInstallTimeText());
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every reply first closes the loading dialog. A finishing activity returns true without
		// touching views. Handled cases return false, except the paths that return true early.
		Object reply = msg.obj;
		boolean bFinished = true;

		// 关闭loading
		hideLoadingDialog();
		// 页面如果已关闭,则不处理
		if (isFinishing()) {
			return bFinished;
		}
		bFinished = false;
		switch (msg.what) {
		case 154:// 欠费查询
			// Cleared first so that later submit taps are accepted again, whatever this reply
			// holds.
			checkingNoFee = false;
			if (reply != null && reply instanceof String) {
				String json = (String) reply;
				List<CustomNoResponse> noResponses = JsonUtil.getInstance()
						.getCustomNoList(json);
				int size = noResponses == null ? 0 : noResponses.size();
				if (size > 0) {
					// Searches the returned units for the acting unit. Only a match whose bNoFee
					// is not 1 clears the local arrears flag and continues the submit. A match
					// with 1, no match, or an unreadable reply falls through to the warning.
					String customCNo = type == 2 ? user
							.getCustomCNo() : customNo;
					for (CustomNoResponse noResponse : noResponses) {
						if (customCNo.equals(noResponse.getCustomCNO())) {
							if (noResponse.getbNoFee() != 1) {
								// 去掉欠费标志
								CustomNoResponse.saveNoFeeByCustomNo(customCNo,
										false);
								confirmSubmit();
								return true;
							}
							break;
						}
					}
				}
			}
			showNoFeeWarning();
			break;
		case 190:// 地址查询
			AddressModel addressModel = null;
			if (reply != null) {
				if (reply instanceof String) {
					String address = (String) reply;
					addressModel = JsonUtil.getInstance().fromJson(address,
							AddressModel.class);
				}
			}
			if (addressModel != null) {
				province = addressModel.getProv();
				city = addressModel.getCity();
				district = addressModel.getDist();
				town = addressModel.getTown();
				// The street part is whatever follows the town in the full address, or follows the
				// district when town is empty. Example: "广东省广州市天河区某街道某路1号" with town "某街道" leaves
				// "某路1号".
				String addr = addressModel.getAddress();
				if (addr != null) {
					if (!TextUtils.isEmpty(town)) {
						int townIndex = addr.indexOf(town);
						addressEdit.setText(addr.substring(townIndex
								+ town.length()));
					} else {
						int districtIndex = addr.indexOf(district);
						addressEdit.setText(addr.substring(districtIndex
								+ district.length()));
					}
				} else {
					addressEdit.setText("");
				}
				refreshAddressText();
			} else {
				ToastUtil.showShortToast(this, "获取当前位置失败");
			}
			// Cleared on both outcomes, so the locate button works again.
			locating = false;
			break;
		// 条形码查询
		case 187:
			KindTypeTab kindTypeTab = null;
			if (reply != null && reply instanceof String) {
				String message = (String) reply;
				// A reply that maps to a known error message is shown and ends handling; the model
				// is not applied.
				String msg_desc = GetProductError.getMsgById(message);
				if (msg_desc != null) {
					ToastUtil.showShortToast(app, msg_desc);
					return true;
				}
				// Only replies longer than 10 characters are parsed as a product. The model row is
				// always saved locally, and its kind row is saved only if no kind with that code
				// exists yet.
				if (message.length() > 10) {
			           KindTypeResponse kindTypeResponse = JsonUtil.getInstance().fromJson(message, KindTypeResponse.class);
			           if (kindTypeResponse != null) {
			        	   kindTypeTab = new KindTypeTab();
			        	   kindTypeTab.setTypeCode(kindTypeResponse.getTypeCode());
			        	   kindTypeTab.setTypeName(kindTypeResponse.getTypeName());
			        	   kindTypeTab.setBianMaERP(kindTypeResponse.getBianMaERP());
			        	   kindTypeTab.setcClassType(kindTypeResponse.getcClassType());
			        	   kindTypeTab.setCompanyCode(kindTypeResponse.getCompanyCode());
			        	   kindTypeTab.setFitCost(kindTypeResponse.getFitCost());
			        	   kindTypeTab.setKindCode(kindTypeResponse.getKindCode());
			        	   kindTypeTab.setTypeCode(kindTypeResponse.getTypeCode());
			        	   kindTypeTab.setTypeName(kindTypeResponse.getTypeName());
			        	   kindTypeTab.setTypeUnit(kindTypeResponse.getTypeUnit());
			        	   kindTypeTab.setVolumes(kindTypeResponse.getVolumes());
			        	   kindTypeTab.save();
			        	   KindCodeTab kindCodeTab = KindCodeTab.findById(KindCodeTab.class, kindTypeResponse.getKindCode());
			        	   if (kindCodeTab == null) {
			        		   kindCodeTab = new KindCodeTab();
			        		   kindCodeTab.setCompanyCode(kindTypeResponse.getCompanyCode());
			        		   kindCodeTab.setKindCode(kindTypeResponse.getKindCode());
			        		   kindCodeTab.setKindName(kindTypeResponse.getKindName());
			        		   kindCodeTab.save();
			        		   refreshKindCodes(kindCodeTab.getKindCode());
			        	   }
			        	   
			           }
			           
				}
			}
			// A null model here covers an unparsed or short reply. The toast then depends on
			// whether the network is available.
			if (kindTypeTab != null) {
				applyKindType(kindTypeTab);
			} else {
				if (NetworkUtil.isNetworkAvailable(app)) {
					ToastUtil.showShortToast(app, "没有找到该产品型号");
				} else {
					ToastUtil.showShortToast(app,
							getString(R.string.network_anomalies));
				}
			}
			break;
		case 180:// 安装网点信息
			String err = null;
			if (reply != null && reply instanceof String) {
				String message = (String) reply;
				err = CommError.getMsgById(message);
				// A list is parsed only when the reply is not a known error and is longer than 2
				// characters, so a bare "[]" is skipped. fitUnits keeps any earlier list when
				// nothing new is parsed.
				if (err == null && message.length() > 2) {
					fitUnits = JsonUtil.getInstance().getFitUnitsList(message);
				}
			}
			if (fitUnits != null && fitUnits.size() > 0) {
				fitUnitAdapter.setData(fitUnits);
				fitUnitSpinner.setAdapter(fitUnitAdapter);
			} else {
				if (!NetworkUtil.isNetworkAvailable(this)) {
					ToastUtil.showShortToast(this,
							"获取网点信息失败,请检查网络连接");
				} else {
					ToastUtil.showShortToast(this, "获取网点信息"
							+ (err == null ? "失败" : err));
				}
			}
			// Cleared on every 180 reply, whether or not units were loaded.
			fetchingFitUnits = false;
			break;
		case 185:// 提交数据
			submitting = false;
			boolean hasData = false;
			String show_mag = null;
			if (reply != null) {
				if (reply instanceof String) {
					String message = (String) reply;
					// Only the exact reply "1" counts as success; anything else is looked up as an
					// error message.
					if (message != null && message.equals("1")) {
						hasData = true;
					} else {
						show_mag = OnlineGuiderError.getMsgById(message);
					}

				}
			}
			// 此时数据成功
			if (hasData) {
				// The local copy is saved before the draft is cleared, and it reads the form
				// fields, which are still filled here.
				saveOrderDraft();
				app.clearOnlineInfo();
				TwoButtonDialog dialog = new TwoButtonDialog(this,
						type != 2 ? "上报成功,是否要继续报装?"
								: "上报成功,是否要继续检测?");
				dialog.setSureText("退出");
				dialog.setCancelText(type != 2 ? "继续报装"
						: "继续检测");
				dialog.setCancelListener(new InstallCancelListener(this))
						.setSureListener(new ClearFieldsListener(this)).show();
				sendNewOrderBroadcast();
			} else {
				if (!NetworkUtil.isNetworkAvailable(this)) {
					ToastUtil.showShortToast(this,
							"请检查网络后完成上报订单信息");
				} else if (TextUtils.isEmpty(show_mag)) {
					ToastUtil.showShortToast(this, "上报订单信息失败,请重试");
				} else {
					ToastUtil.showShortToast(this, "上报订单信息:" + show_mag);
				}
			}
			break;
		}
		return bFinished;
	}

	/**
	 * 显示 欠费提示
	 */
	private void showNoFeeWarning() {
		// The wording differs because mode 2 always uses the login user's own unit, while the
		// other modes use the unit chosen in the spinner.
		if (type == 2) {
			ToastUtil.showShortToast(app, "当前登录的网点已欠费,禁止报单");
		} else {
			ToastUtil.showShortToast(app, "选择的网点已欠费,禁止报单");
		}
	}

	/**
	 * 发送 广播
	 */
	private void sendNewOrderBroadcast() {
		// Reuses the push library's notification-received action with the new-order command as
		// title, so receivers registered for that action are notified of the new order locally.
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, JPushResponse.NEW_ORDER.getCMd());
		sendBroadcast(intent);
	}

	/**
	 * 保存已提交的订单
	 */
	private void saveOrderDraft() {
		// Sets orderSaved so finish reports RESULT_OK. Stores the form as an OnLineOrder that
		// fillOrder can copy later. The combined user address joins city, district, town and
		// street, leaving out the province, which is kept only in its own field.
		orderSaved = true;
		OnLineOrder order = new OnLineOrder();
		order.setBuyMarket(buyMarketEdit.getText().toString().trim());
		order.setBuyTime(String.valueOf(buyTime));
		order.setInstallTime(installTime);
		order.setInstallTimeText(installTimeText.getText().toString());

		order.setPreOrderTime(preOrderTime);
		order.setKindType(typeEdit.getText().toString());
		order.setKindTypeCode(typeCode);

		order.setTel(user.getTelNum());
		order.setUserName(nameEdit.getText().toString());

		StringBuffer buffer = new StringBuffer();
		if (!TextUtils.isEmpty(province)) {
			order.setProvince(province);
		}
		if (!TextUtils.isEmpty(city)) {
			buffer.append(city);
			order.setCity(city);
		}
		if (!TextUtils.isEmpty(district)) {
			buffer.append(district);
			order.setDisctrit(district);
		}
		if (!TextUtils.isEmpty(town)) {
			buffer.append(town);
			order.setTown(town);
		}
		String addr = addressEdit.getText().toString();
		if (!TextUtils.isEmpty(addr)) {
			buffer.append(addr);
			order.setMoreAddress(addr);
		}
		order.setUserAddress(buffer.toString());
		order.setNeed(remarkEdit.getText().toString());
		// 保存电话
		String tel1 = tel1Edit.getText().toString();
		// The order keeps the first phone, or the second phone when the first is empty.
		if (TextUtils.isEmpty(tel1)) {
			order.setUserTel(tel2Edit.getText().toString());
		} else {
			order.setUserTel(tel1);
		}
		String salemoney = priceEdit.getText().toString();
		if (!TextUtils.isEmpty(salemoney)) {
			order.setPrice(Float.valueOf(salemoney));
		}
		order.setType(type);
		order.setKindCode(kindCode);
		order.setCustomNo(customNo);

		order.save();
	}

	/**
	 * 确认 批量报装后提交
	 */
	private void confirmSubmit() {
		// A batch with a count asks for confirmation before sending; the dialog's sure listener
		// continues the submit. Without a batch the order goes out at once.
		String batchCount = batchCountEdit.getText().toString();
		if (batchCheck.isChecked() && !TextUtils.isEmpty(batchCount)) {
			new TwoButtonDialog(this, "确定需要报装" + batchCount + "台工程机吗?").setSureListener(new InstallConfirmListener(this))
					.show();
		} else {
			submitOrder();
		}
	}

	/**
	 * 提交 订单
	 */
	final void submitOrder() {
		// submitting is raised before the request, so further submit taps are ignored until the
		// 185 reply resets it.
		submitting = true;
		HashMap<String, String> params = buildSubmitParams();
		showLoadingDialog();
		NetController.getInstance().finishOnLineGuiderSheet(params, handler);
	}

	/**
	 * 建立 http 参数
	 * 
	 * @return
	 */
	private HashMap<String, String> buildSubmitParams() {
		// OrderType is "03" for mode 2, "01" for mode 0 and "02" for mode 1. UnitCode is the
		// user's own unit in mode 2, otherwise customNo. FitCode is the selected fit unit only in
		// mode 1 and equals UnitCode otherwise. KindCode comes from the spinner's current item
		// rather than the kindCode field.
		HashMap<String, String> map = new HashMap<String, String>();
		KindCodeTab KindCode = kindAdapter.getItem(kindSpinner
				.getSelectedItemPosition());
		String unitCode = type == 2 ? user
				.getCustomCNo() : customNo;
		String fitUnitCode = type == 1 ? fitUnitAdapter
				.getItem(fitUnitSpinner.getSelectedItemPosition())
				.getFitUnitNo()
				: unitCode;
		if (type == 2) {
			map.put("OrderType", "03");
		} else if (type == 0) {
			map.put("OrderType", "01");
		} else {
			map.put("OrderType", "02");
		}
		map.put("UnitCode", unitCode);
		map.put("FitCode", fitUnitCode);
		map.put("EngineerMobile", user.getTelNum());
		map.put("CustName", DateChecker.filterText(nameEdit.getText().toString()
				.trim())); // 姓名
		map.put("Tel1", tel1Edit.getText().toString().trim());
		map.put("Tel2", tel2Edit.getText().toString().trim());
		map.put("CustAddress", DateChecker.filterText(addressEdit.getText().toString())); // 具体安装地址
		map.put("ProvinceName", province); // 省名称
		map.put("CityName", city); // 市名称
		map.put("DistrictName", district); // 区县名称
		map.put("KindCode", KindCode.getKindCode()); // 商品品牌编码
		if (TextUtils.isEmpty(typeCode)) {
			map.put("TypeCode", typeEdit.getTag() == null ? "" : (String) typeEdit.getTag());
		} else {
			map.put("TypeCode", typeCode);
		}
		// This put replaces the TypeCode entry written just above, so this value is sent:
		// typeCode, or the tag written by applyKindType or onTypeSelected when typeCode is empty.
		map.put("TypeCode", TextUtils.isEmpty(typeCode) ? (String) typeEdit.getTag()
				: typeCode);
		String price = priceEdit.getText().toString();
		// An empty price is sent as "0"; onClick has already rejected prices over 1000000.
		map.put("SellPrice", TextUtils.isEmpty(price) ? "0" : price);
		map.put("TownName", town); // 乡 镇名称
		map.put("SellUnit", DateChecker.filterText(buyMarketEdit.getText().toString()
				.trim())); // 购买市场
		// Both dates are formatted from milliseconds as yyyy-MM-dd; onClick rejects a zero time
		// before this runs.
		map.put("BuyDate", DateUtils2.formatMillis(String.valueOf(buyTime), "yyyy-MM-dd")); // 购买日期
		map.put("PreOrderDate", DateUtils2.formatMillis(String.valueOf(installTime),
				"yyyy-MM-dd")); // 安/检 预约日期
		map.put("PreOrderTime", preOrderTime); // 安/检 预约时间
		map.put("Remark", DateChecker.filterText(remarkEdit.getText().toString().trim())); // 备注
		// BatchNum is sent only when the batch box is checked and a count was entered; onClick
		// caps the count at 50.
		if (batchCheck.isChecked()) {
			String batchNumStr = batchCountEdit.getText().toString();
			if (!TextUtils.isEmpty(batchNumStr)) {
				map.put("BatchNum", batchNumStr);
			}
		}
		return map;
	}

	@Override
	public void onBackPressed() {
		// Leaving by back always saves the form as a draft, and fillFromDraft restores it the next
		// time the screen opens without a copied order.
		finish();
		saveDraft();
	}

	@Override
	public void onClick(View v) {
		// The submit checks run in a fixed order and stop at the first failure with a toast.
		// Network, pending-request and arrears checks come last, so a request is only made once
		// the form is complete.
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.order_commit:
			String name = nameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtil.showShortToast(this, "请输入名字");
				break;
			}
			if(batchCheck.isChecked()){
				String batchCount = batchCountEdit.getText().toString();
				if(TextUtils.isEmpty(batchCount)){
					ToastUtil.showShortToast(this, "请输入工程机数量");
					break;
				}
				if(Integer.valueOf(batchCount) > 50){
					ToastUtil.showShortToast(this, "工程机最多只能输入50台");
					break;
				}
			}
			String tel1 = tel1Edit.getText().toString().trim();
			if (TextUtils.isEmpty(tel1)) {
				ToastUtil.showShortToast(this, "请输入电话1");
				break;
			} else if (tel1.length() > 12) {
				ToastUtil.showShortToast(this, "电话1输入不规范");
				break;
			}
			String tel2 = tel2Edit.getText().toString().trim();
			if (!TextUtils.isEmpty(tel2) && tel2.length() > 12) {
				ToastUtil.showShortToast(this, "电话2输入不规范");
				break;
			}
			String area = areaText.getText().toString().trim();
			if (TextUtils.isEmpty(area)) {
				ToastUtil.showShortToast(this, "请输入地址");
				break;
			}

			String address = addressEdit.getText().toString().trim();
			if (TextUtils.isEmpty(address)) {
				ToastUtil.showShortToast(this, "请输入街道信息");
				break;
			}
			String buymarket = buyMarketEdit.getText().toString().trim();
			if (TextUtils.isEmpty(buymarket)) {
				ToastUtil.showShortToast(this, "请输入购买商场");
				break;
			}

			if (buyTime == 0) {
				ToastUtil.showShortToast(this, "请输入购买时间");
				break;
			}

			if (installTime == 0) {
				ToastUtil.showShortToast(this, "请输入安装时间");
				break;
			}

			Calendar calendar = Calendar.getInstance();
			// 购买时间不能超过当前的时间
			if (buyTime > calendar.getTimeInMillis()) {
				ToastUtil.showShortToast(this, "选择的购买时间不规范,请重新选择");
				break;
			}
			// The install time must be in the future and at least one hour away. Example: at
			// 10:30, a 上午 slot on the same day is stored as 11:00, and 11:00 minus one hour is
			// 10:00, which is before 10:30, so it is rejected.
			if (calendar.getTimeInMillis() >= installTime) {
				ToastUtil.showShortToast(this, "选择的安装时间已过,请重新选择");
				break;
			}
			// 少于一个小时
			if (calendar.getTimeInMillis() > installTime - 1 * 60 * 60 * 1000) {
				ToastUtil.showShortToast(this, "选择的安装时间距现在太短了,请重新选择");
				break;
			}

			// Position 0 of both spinners is not a real choice, so a position below 1 means
			// nothing was picked.
			if (customSpinner.getVisibility() == View.VISIBLE
					&& customSpinner.getSelectedItemPosition() < 1) {
				ToastUtil.showShortToast(this, "请选择报单单位");
				break;
			}
			if (kindSpinner.getSelectedItemPosition() < 1) {
				ToastUtil.showShortToast(this, "请选择产品类别");
				break;
			}
			String typeName = typeEdit.getText().toString();
			if (TextUtils.isEmpty(typeName)) {
				ToastUtil.showShortToast(this, "请选择产品型号");
				break;
			}
			// 销售价格
			String salePrice = priceEdit.getText().toString();
			// A price above 1000000 and a price that cannot be parsed both get the same toast.
			if (!TextUtils.isEmpty(salePrice)) {
				try {
					if (Float.valueOf(salePrice) > 1000000) {
						ToastUtil.showShortToast(this, "销售价格太大了");
						break;
					}
				} catch (Exception e) {
					ToastUtil.showShortToast(this, "销售价格太大了");
					break;
				}
			}
			// Mode 1 sends the selected fit unit, so it cannot submit before the fit-unit reply
			// has loaded a list.
			if (1 == type && fitUnits == null) {
				ToastUtil.showShortToast(this, "安装网点信息未获取到");
				break;
			}
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showShortToast(this, getString(R.string.network_anomalies));
				break;
			} else {
				if (submitting || checkingNoFee) {
					break;
				}
				// A locally stored arrears flag is not trusted alone. The server is asked again
				// with the user's phone, and the 154 reply either continues with confirmSubmit or
				// shows the warning.
				boolean noFee = CustomNoResponse
						.isNoFeeByCustomNo(type == 2 ? user
								.getCustomCNo() : customNo);
				if (noFee) {
					checkingNoFee = true;
					showLoadingDialog();
					NetController.getInstance().getCSutomNoInfo(user.getTelNum(),
							handler);
					break;
				} else {
					confirmSubmit();
				}
			}
			break;
		case R.id.loc_bt:
			// The flag blocks a second start while a fix or address lookup is pending;
			// onReceiveLocation or the 190 reply clears it.
			if (!locating) {
				if (!NetworkUtil.isNetworkAvailable(this)) {
					ToastUtil.showShortToast(this, getString(R.string.network_anomalies));
					break;
				}
				locating = true;
				ToastUtil.showShortToast(this, "正在获取定位信息....");
				startLocation();
			} else {
				ToastUtil.showShortToast(this, "正在定位请等待....");
			}
			break;
		case R.id.scanner_bt:
			// Modes 0 and 1 need a unit first because applyKindType checks the scanned kind
			// against customNo.
			if (type != 2
					&& TextUtils.isEmpty(customNo)) {
				ToastUtil.showShortToast(app, "请先选择网点");
				break;
			}
			startScanner(!app.isKeySaomaYi() ? 2 : 1);
			break;
		case R.id.area_text:
			// Each picker gets the clicked view id, and onSelected switches on that id to decide
			// which field the result fills.
			WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(this, 5,
					v.getId(), this);
			wheelSelectDialog.show();
			break;
		case R.id.buy_Date_Text:
			wheelSelectDialog = new WheelSelectDialog(this, 0, v.getId(), this);
			wheelSelectDialog.show();
			break;
		case R.id.custom_select_install_time_Text:
			wheelSelectDialog = new WheelSelectDialog(this, 4, v.getId(), this);
			wheelSelectDialog.show();
			break;
		default:
			break;
		}

	}

	@Override
	public void onSelected(int viewId, String name, String id, String ss,
			String day, String content) {
		// For the area, name, id and ss carry province, city and district. For dates they carry
		// year, month and day as strings, and day carries the half-day label.
		switch (viewId) {
		case R.id.area_text:
			province = name;
			city = id;
			district = ss;
			town = "";
			refreshAddressText();
			break;
		case R.id.buy_Date_Text:
			Calendar calendar = Calendar.getInstance();
			int year = Integer.valueOf(name);
			int month = Integer.valueOf(id);
			int dayOfMonth = Integer.valueOf(ss);
			calendar.set(Calendar.YEAR, year);
			// The wheel month is 1-based and Calendar.MONTH is 0-based, so "3" becomes 2.
			calendar.set(Calendar.MONTH, month - 1);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// HOUR12
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			buyTime = calendar.getTimeInMillis();
			buyDateText.setText(DateUtils2.formatMillis(String.valueOf(buyTime),
					"yyyy年MM月dd日"));
			break;
		case R.id.custom_select_install_time_Text:
			calendar = Calendar.getInstance();
			year = Integer.valueOf(name);
			month = Integer.valueOf(id);
			dayOfMonth = Integer.valueOf(ss);
			// The half-day label is kept as-is and sent as PreOrderTime next to the date.
			preOrderTime = day;
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month - 1);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			int hour = 0;
			// 上午 becomes 11:00 and 下午 becomes 21:00; any other label leaves midnight. Example: day
			// 15 with 下午 becomes the 15th at 21:00:00, and fillFromDraft maps that back to 下午.
			if (day != null) {
				if (day.equals("上午")) {
					hour = 11;
				} else if (day.equals("下午")) {
					hour = 21;
				}
			}
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			installTime = calendar.getTimeInMillis();
			if (TextUtils.isEmpty(day)) {
				installTimeText.setText(DateUtils2.formatMillis(
						String.valueOf(installTime), "yyyy年MM月dd日"));
			} else {
				installTimeText.setText(DateUtils2.formatMillis(
						String.valueOf(installTime), "yyyy年MM月dd日")
						+ " " + day);
			}
			break;
		}
	}

	@Override
	public void onTypeSelected(KindTypeTab typeTab) {
		// Only the model is updated; kindCode stays as the kind spinner set it.
		if (typeTab != null) {
			typeEdit.setText(typeTab.getTypeName());
			typeEdit.setTag(typeTab.getTypeCode());
			typeCode = typeTab.getTypeCode();
		} else {
			Logger.log("OnlineGuiderInstallActivity onSelect type is null ...");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.works_k_online_guider_install);
		// 接收传入的参数
		type = getIntent().getIntExtra("type", 0);
		copyOnlineId = getIntent().getIntExtra("copy_online_id", -1);
		user = NetController.getInstance().getUser();
		if (user == null) {
			Logger.log("OnlineGuiderInstallActivity user:" + user);
			finish();
			return;
		}

		if (type == 2
				&& TextUtils.isEmpty(user.getCustomCNo())) {
			ToastUtil.showShortToast(app, "该用户没有网点信息");
			finish();
		} else {
			customNoChosen = false;
			submitting = false;

			initViews();
			handler = new Handler(this);

			allGateLabel = getString(R.string.label_whole);
			kindAdapter = new WorkKindCommAdapter<KindCodeTab>(layoutInflater);
			if (type != 2) {
				customAdapter = new WorkKindCommAdapter<CustomNoResponse>(
						layoutInflater);
				customAdapter.setData(CustomNoResponse
						.getUnNullCustomNosAddPlease());
				customSpinner.setAdapter(customAdapter);
			} else {
				findViewById(R.id.ll_custom_no).setVisibility(View.GONE);
				customSpinner.setVisibility(View.GONE);
				String gate = CustomNoResponse.getAllowGateByCustomNo(user.getCustomCNo());
				if (!TextUtils.isEmpty(gate)) {
					String[] gates = gate.split(",");
					List<KindCodeTab> kindCodeList = KindCodeTab.fetchAllKindCodeByGates(allGateLabel, gates);
					kindAdapter.setData(kindCodeList);
				}
			}
			kindSpinner.setAdapter(kindAdapter);
			boolean fillByDraft = true;
			// The extra defaults to -1, so only a positive id loads a copied order.
			if (copyOnlineId > 0) {
				OnLineOrder onLineOrder = BaseBean.findById(OnLineOrder.class,
						String.valueOf(copyOnlineId));
				if (onLineOrder != null) {
					fillOrder(onLineOrder);
					fillByDraft = false;
				}
			}
			if (fillByDraft) {
				fillFromDraft();
			}
			// Mode 1 loads the fit units at once; the reply arrives as message 180 and clears
			// fetchingFitUnits.
			if (1 == type) {
				showLoadingDialog();
				fetchingFitUnits = true;
				fitUnitAdapter = new WorkKindCommAdapter<FitUnits>(
						layoutInflater);
				NetController.getInstance().getFitUnits(user.getCustomCNo(),
						handler);
				fitUnitSpinner.setOnTouchListener(new InstallTouchListener(
						this));
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removing every callback and message also drops the model-name runnables posted with a
		// 300 ms delay, so none runs after destruction.
		stopLocation(true);
		hideLoadingDialog();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (fitUnits != null) {
			fitUnits.clear();
			fitUnits = null;
		}
		if (kindAdapter != null) {
			kindAdapter.release();
			kindAdapter = null;
		}
		if (fitUnitAdapter != null) {
			fitUnitAdapter.release();
			fitUnitAdapter = null;
		}
		if (customAdapter != null) {
			customAdapter.release();
			customAdapter = null;
		}
		if (kindTypeList != null) {
			kindTypeList.clear();
			kindTypeList = null;
		}
		user = null;
		layoutInflater = null;
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix whose type is not in the failure list is turned into an address by
		// getDetailAddress using the app's location key. locating stays true until the 190 reply.
		if (location == null) {
			locating = false;
			ToastUtil.showShortToast(this, "无法获取您的当前地理位置");
			Logger.log("OnlineGuiderInstallActivity Map location location is null");
		} else if (location.getLocType() != 63 && location.getLocType() != 62
				&& location.getLocType() != 67 && location.getLocType() != 68
				&& location.getLocType() != 167) {
			Logger.log("OnlineGuiderInstallActivity location  ....."
					+ location);
			NetController.getInstance().getDetailAddress(
					location.getLongitude(), location.getLatitude(),
					app.getLocationKey(), handler);
		} else {
			// 62/63/67/68/167 为定位失败的返回码
			locating = false;
			ToastUtil.showShortToast(this, "无法获取您的当前地理位置");
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		Logger.log("OnlineGuiderInstallActivity onRestoreInstanceState  .....");
		// Runs after onCreate has filled the form from a draft or copied order, so saved values
		// replace those. The keys must match onSaveInstanceState.
		if (inState != null) {
			nameEdit.setText(inState.getString("name", ""));
			tel1Edit.setText(inState.getString("tel1", ""));
			tel2Edit.setText(inState.getString("tel2", ""));
			province = inState.getString("province", "");
			city = inState.getString("city", "");
			district = inState.getString("district", "");
			town = inState.getString("town", "");
			areaText.setText(province + city + district + town);
			priceEdit.setText(inState.getString("salemoney", ""));
			addressEdit.setText(inState.getString("moreaddress", ""));
			remarkEdit.setText(inState.getString("need", ""));
			kindSpinner.setSelection(inState.getInt("codeindex"));
			if (customSpinner.getVisibility() == View.VISIBLE) {
				customSpinner.setSelection(inState.getInt("customIndex"));
				customNo = inState.getString("customNo", "");
			}
			buyMarketEdit.setText(inState.getString("buyMarket", ""));
			buyTime = inState.getLong("buytime", 0);
			preOrderTime = inState.getString("orderTime", "");
			installTime = inState.getLong("installTime", 0);
			installTimeText.setText(inState.getString("installTimeText", ""));
			typeCode = inState.getString("typeCode", "");
			kindCode = inState.getString("kindCode", "");
			typeEdit.setText(inState.getString("typeName", ""));
			if (buyTime > 0) {
				buyDateText.setText(DateUtils2.formatMillis(String.valueOf(buyTime),
						"yyyy年MM月dd日") + preOrderTime);
			}
		}
		super.onRestoreInstanceState(inState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle out) {
		// Null strings are written as "" so the restore reads back empty text. The unit is saved
		// only when its spinner is visible, the same condition the restore checks.
		Logger.log("OnlineGuiderInstallActivity onSaveInstanceState .....");
		out.putString("name", nameEdit.getText().toString());
		out.putString("tel1", tel1Edit.getText().toString());
		out.putString("tel2", tel2Edit.getText().toString());
		out.putString("province", province == null ? "" : province);
		out.putString("city", city == null ? "" : city);
		out.putString("district", district == null ? "" : district);
		out.putString("town", town == null ? "" : town);
		out.putString("moreaddress", addressEdit.getText().toString());
		out.putLong("buytime", buyTime);
		out.putString("orderTime", preOrderTime);
		out.putLong("installTime", installTime);
		out.putString("installTimeText", installTimeText.getText().toString());
		out.putString("buyMarket", buyMarketEdit.getText().toString());
		out.putString("salemoney", priceEdit.getText().toString());
		out.putString("need", remarkEdit.getText().toString());
		out.putInt("codeindex", kindSpinner.getSelectedItemPosition());
		out.putString("typeCode", typeCode == null ? "" : typeCode);
		out.putString("kindCode", kindCode == null ? "" : kindCode);
		out.putString("typeName", typeEdit.getText().toString());
		if (customSpinner.getVisibility() == View.VISIBLE) {
			out.putInt("customIndex", customSpinner.getSelectedItemPosition());
			out.putString("customNo", customNo == null ? "" : customNo);
		}
		super.onSaveInstanceState(out);
	}

	/**
	 * The batch fields are bound in initViews; confirmSubmit, buildSubmitParams and onClick read
	 * them.
	 */
	RelativeLayout batchContainer;
	EditText batchCountEdit;
	private CheckBox batchCheck;
	
}
