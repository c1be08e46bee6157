/*
 * Lists the fault symptoms recorded for one product kind and type, and opens a detail screen for a
 * tapped fault. The kind comes from a spinner filled with stored KindCodeTab rows, and the type
 * from a selection passed to onTypeSelected. Both can also be set from a scanned or typed barcode
 * of at least 30 characters, through a KindTypeTab lookup. The list button needs both codes and a
 * network, then requests statistics by kind and type. handleMessage parses a reply with what 3061
 * into a GZXXResonse and shows it. Click, selection and item listeners are separate classes built
 * with this activity.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.TypeSelectCallback;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.adapter.GZXXAdapter;
import com.meltelin.kuaike.adapter.WorkKindCommAdapter;
import com.meltelin.kuaike.bean.FaultListStatistic;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindTypeTab;
import com.meltelin.kuaike.response.GZXXResonse;

import java.util.List;

/**
 * 维修宝典
 * 
 */
public class KWorkRepairBaodianActivity extends BaseActivity implements
		android.os.Handler.Callback, View.OnClickListener, TypeSelectCallback {

	private ListView listView;
	private GZXXAdapter faultAdapter;
	private EditText barcodeInput;
	Spinner kindSpinner;
	TextView typeNameView;
	/**
	 * Holds the spinner's kinds; findKindIndex searches its data to move the spinner to a scanned
	 * kind.
	 */
	WorkKindCommAdapter<KindCodeTab> kindAdapter = null;

	/**
	 * Refreshed by handleBarcode with the types of the matched kind, filtered by queryKey.
	 */
	List<KindTypeTab> typeList = null;

	String kindCode;
	String typeCode;
	/**
	 * Set in initViews from the product_kind_english_only string and passed to both KindCodeTab
	 * and KindTypeTab lookups.
	 */
	String queryKey;
	/**
	 * handleBarcode sets it false only just before it moves the spinner; it is not read in the
	 * methods here.
	 */
	boolean selectionChanged;
	private Handler handler;

	/**
	 * 打开故障详情界面
	 * 
	 * @param position
	 */
	final void openFaultDetail(final int position) {
		// position indexes faultAdapter, and a null item does nothing. The current kindCode and
		// typeCode go along with the fault's own code.
		FaultListStatistic faultInfo = faultAdapter.getItem(position);
		if (faultInfo != null) {
			Intent intent = new Intent(this, KWorkGZYYActivity.class);
			intent.putExtra("extra_kindcode", kindCode);
			intent.putExtra("extra_typecode", typeCode);
			intent.putExtra("extra_faultcode", faultInfo.getFaultListCode());
			startActivity(intent);
		}
	}

	/**
	 * 展示故障列表
	 * 
	 * @param response
	 */
	private void showFaults(final GZXXResonse response) {
		if (faultAdapter == null) {
			// Built with the inherited layoutInflater on first use and attached once; later calls
			// only refresh it. A null response is passed before each request.
			faultAdapter = new GZXXAdapter(layoutInflater);
		}
		faultAdapter.setData(response);
		if (listView.getAdapter() == null) {
			listView.setAdapter(faultAdapter);
		} else {
			faultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, used by both scanners, is handled. A scanned result skips the empty
		// check the query button makes, so an empty scan reaches the length toast in
		// handleBarcode.
		if (1 == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				String result = bundle.getString("result");
				if (result != null) {
					handleBarcode(result);
				}
			} else if (1 == resultCode) {
				int type = data.getIntExtra("type", 1);
				startScanner(type);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.barcode_scan_btn:
			int tp;
			// tp is 2 (default scanner) only when app exists and isKeySaomaYi() is false;
			// otherwise it is 1, including when app is null.
			if (app != null && !app.isKeySaomaYi()) {
				tp = 2;
			} else {
				tp = 1;
			}
			startScanner(tp);
			break;
		case R.id.barcode_query_btn:
			String barcode = barcodeInput.getText().toString();
			// Empty typed text is ignored without a toast.
			if (!TextUtils.isEmpty(barcode)) {
				handleBarcode(barcode);
			}
			break;
		case R.id.query_list_btn:
			// Checks run in the order kind, type, network; each failure shows its own toast and
			// sends nothing.
			if (TextUtils.isEmpty(kindCode)) {
				ToastUtil.showShortToast(app, "请选择产品类别");
				return;
			}
			if (TextUtils.isEmpty(typeCode)) {
				ToastUtil.showShortToast(app, "请选择产品型号");
				return;
			}

			boolean available = NetworkUtil.isNetworkAvailable(app);
			if (!available) {
				ToastUtil.showShortToast(app,
						getString(R.string.http_network_failre_error));
				return;
			}

			Logger.log("kindCode : " + kindCode + " typeCode:" + typeCode);
			showLoadingWithMessage("正在查询 ...");
			showFaults(null);
			NetController.getInstance().getStatisticGZXX(kindCode, typeCode,
					handler);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_machine_fault_recipe);
		initViews();
		handler = new Handler(this);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		// The adapter is cleared and dropped on destroy, so a later showFaults would build a new
		// one.
		if (faultAdapter != null) {
			faultAdapter.clear();
			faultAdapter = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Returns the first spinner position whose kind code equals the one given. A null list, a null
	 * code or no match all return 0, the first entry.
	 */
	public int findKindIndex(String kindCode) {
		List<KindCodeTab> kindCodes = kindAdapter.getData();
		if (kindCodes == null || kindCode == null) {
			return 0;
		}
		int len = kindCodes.size();
		for (int i = 0; i < len; i++) {
			if (kindCode.equals(kindCodes.get(i).getKindCode())) {
				return i;
			}
		}

		return 0;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Object obj = msg.obj;
		hideLoadingDialog();
		switch (msg.what) {
		case 3061:
			if (obj != null && obj instanceof String) {
				String response = (String) obj;
				GZXXResonse data = JsonUtil.getInstance().fromJson(response,
						GZXXResonse.class);
				showFaults(data);
				// faultAdapter is non-null here because showFaults has just created it if needed.
				showEmptyView(faultAdapter.getCount() < 1, 0, "没有查到该型号的故障现象");
			}
			break;
		default:
			break;
		}
		return false;
	}

	private void handleBarcode(String barcode) {
		barcodeInput.setText(barcode);
		// Codes shorter than 30 characters only show a toast and leave kindCode and typeCode
		// unchanged, though the text is still written into the input.
		if (barcode != null && barcode.length() >= 30) {
			KindTypeTab kindTypeTab = KindTypeTab.findKindByBarCode(barcode);
			if (kindTypeTab != null) {
				int nowIndex = findKindIndex(kindTypeTab.getKindCode());
				// selectionChanged is reset only when setSelection will really move the spinner.
				if (kindSpinner.getSelectedItemPosition() != nowIndex) {
					selectionChanged = false;
				}
				kindSpinner.setSelection(nowIndex);
				// The codes come from the barcode match, not from the spinner position.
				kindCode = kindTypeTab.getKindCode();
				typeCode = kindTypeTab.getTypeCode();
				typeNameView.setText(kindTypeTab.getTypeName());
				typeList = KindTypeTab.fetchKindTypeByCode(kindCode, queryKey);
			} else {
				// If no kind matches the barcode, both codes and the type name are cleared, so the
				// list button then asks for a kind.
				kindCode = "";
				typeCode = "";
				typeNameView.setText("");
			}
		} else {
			ToastUtil.showShortToast(app, "无法识别条形码型号,请检查条形码位数");
		}
	}

	private void startScanner(int type) {
		if (type == 1) {
			Intent scanZxingIntent = new Intent(this,
					CaptureZxingActivity.class);
			startActivityForResult(scanZxingIntent, 1);
		} else {
			Intent scanMobileIntent = new Intent(this, CaptureActivity.class);
			startActivityForResult(scanMobileIntent, 1);
		}
	}

	private void initViews() {
		setBackClickListener(this);
		setTitleText("维修宝典");
		findViewById(R.id.barcode_scan_btn).setOnClickListener(this);
		findViewById(R.id.barcode_query_btn).setOnClickListener(this);
		findViewById(R.id.query_list_btn).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.result_list);
		barcodeInput = (EditText) findViewById(R.id.barcode_input);
		typeNameView = (TextView) findViewById(R.id.product_type_name_text);
		typeNameView
				.setOnClickListener(new RepairBaodianClickListener(this));
		kindSpinner = (Spinner) findViewById(R.id.query_kind_spinner);
		kindSpinner
				.setOnItemSelectedListener(new RepairBaodianKindSelectedListener(
						this));
		kindAdapter = new WorkKindCommAdapter<KindCodeTab>(layoutInflater);
		queryKey = getString(R.string.product_kind_english_only);
		// Every stored kind matching queryKey fills the spinner before any selection is made.
		List<KindCodeTab> kindCodes = KindCodeTab.fetchAllKindCode(queryKey);

		kindAdapter.setData(kindCodes);
		kindSpinner.setAdapter(kindAdapter);
		listView.setOnItemClickListener(new RepairBaodianItemClickListener(
				this));
	}

	@Override
	public void onTypeSelected(KindTypeTab typeTab) {
		// A null selection is ignored. The kind is taken from the type row too, so the two codes
		// always come from the same entry.
		if (typeTab != null) {
			typeCode = typeTab.getTypeCode();
			kindCode = typeTab.getKindCode();
			typeNameView.setText(typeTab.getTypeName());
			Logger.log("typeName :" + typeTab.getTypeName() + " typeCode:"
					+ typeTab.getTypeCode());
		}
	}
}
