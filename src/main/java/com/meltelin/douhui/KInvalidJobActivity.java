/*
 * Lets the user cancel (type 0) or refuse (type 1) a stored work sheet by choosing one of the
 * decline causes for its kind. onCreate finishes unless the order id, type, stored WorkSheet, kind
 * and a non-empty cause list are all present, and only then builds the views, handler and
 * DeclineCauseAdapter. The confirm button needs a selected cause and a network connection, and
 * then shows a dialog whose CancelWorkSheetListener receives the cause text. The outcome comes
 * back to handleMessage as message 184, and on success the screen closes with RESULT_OK.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.bean.DeclineCause;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.error.ChangeOrderStateError;

import java.util.List;

public class KInvalidJobActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener {
	WorkSheet workSheet;
	private ListView listView = null;
	DeclineCauseAdapter adapter = null;
	LayoutInflater inflater = null;
	/**
	 * Stays -1 until a cause is chosen; onClick refuses to continue while it is -1 and otherwise
	 * uses it as an index into causes.
	 */
	int selectedIndex = -1;
	Handler handler = null;
	String orderId = null;
	List<DeclineCause> causes = null;
	int causeCount = 0;
	int type = -1;//0:作废 1：拒绝
	private int kind = -1;

	private void initViews() {
		// Only type 1 gets the refuse title; any other value gets the cancel title.
		if (type == 1) {
			setTitleText(getString(R.string.refuse_invalid_job));
		} else {
			setTitleText(getString(R.string.cancel_invalid_job));
		}
		setBackClickListener(this);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		listView = (ListView) findViewById(R.id.causes_list_view);
		TextView sureBtn = (TextView) findViewById(R.id.next_btn);
		sureBtn.setText(getString(R.string.sure_btn_text));
		sureBtn.setOnClickListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is hidden for every message, including ones other than 184, and false
		// is always returned.
		hideLoadingDialog();
		if (msg.what == 184) {
			String cancelMsg = (String) msg.obj;
			String desc = null;
			boolean success = false;
			if (msg.obj != null) {
				// no error message for the returned code means success
				desc = ChangeOrderStateError.getMsgById(cancelMsg);
				// For example, a code string with no error entry counts as success and gets the
				// type-based text, a known code gets its error text, and a null obj leaves desc
				// null so the generic text below is used.
				if (desc == null) {
					success = true;
					if (type == 1) {
						desc = "成功拒绝";
					} else {
						desc = "成功作废";
					}
				}
			}
			if (TextUtils.isEmpty(desc)) {
				desc = "访问异常";
			}
			if (success) {
				ToastUtil.showShortToast(this, desc);
				setResult(Activity.RESULT_OK);
				finish();
			} else {
				// On failure, a missing network connection is reported instead of the server's
				// text.
				if (!NetworkUtil.isNetworkAvailable(this)) {
					ToastUtil.showShortToast(this, getString(R.string.no_network_tip));
				} else {
					ToastUtil.showShortToast(this, desc);
				}
			}

		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_layout) {
			onBackPressed();
		} else if (id == R.id.next_btn) {
			if (selectedIndex == -1) {
				ToastUtil.showShortToast(app, "请选择后点击");
			} else {
				if (!NetworkUtil.isNetworkAvailable(this)) {
					ToastUtil.showShortToast(app, getString(R.string.no_network_tip));
				} else {
					// The dialog text starts with the refuse wording and switches for type 0; the
					// same reason string is handed to the listener.
					String reason = causes.get(selectedIndex).getDeclineMsg();
					String msg = "确定拒绝该工单?理由:" + reason;
					if (type == 0) {// 作废
						msg = "确定作废该工单?理由:" + reason;
					}
					new TwoButtonDialog(this, msg).setSureListener(
							new CancelWorkSheetListener(this, reason)).show();

				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invalid_job);

		orderId = getIntent().getStringExtra("order_Id");
		type = getIntent().getIntExtra("type", -1);
		kind = getIntent().getIntExtra("kind", -1);

		Logger.log("InvalidJobActivity onCreate orderId:" + orderId + " type :"
				+ type);
		// Each missing piece closes the screen before initViews runs, so listView, handler and
		// adapter are assigned only on the full path.
		if (TextUtils.isEmpty(orderId) || type == -1) {
			Logger.log("InvalidJobActivity orderId can not be null ....");
			finish();
		} else {
			workSheet = WorkSheet.findById(WorkSheet.class, orderId);
			if (workSheet == null) {
				finish();
			} else {
				Logger.log("InvalidJobActivity kind : " + kind);
				if (kind == -1) {
					finish();
				} else {
					causes = DeclineCause.getCauseByKind(kind);
					// A null cause list counts as zero causes and closes the screen.
					causeCount = causes == null ? 0 : causes.size();
					if (causeCount < 1) {
						Logger.log("InvalidJobActivity DeclineCause can not be null ....");
						finish();
					} else {
						initViews();
						handler = new Handler(this);
						adapter = new DeclineCauseAdapter(this);
						listView.setAdapter(adapter);
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideLoadingDialog();
		// Removing pending messages keeps a late 184 result from reaching a destroyed activity.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (causes != null) {
			causes.clear();
			causes = null;
		}
		adapter = null;
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
