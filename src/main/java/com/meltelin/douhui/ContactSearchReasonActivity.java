/*
 * Lets the user write a request message and send an add-contact request for the number in the
 * "tel_number" extra. Submitting checks the network, shows a loading dialog and runs
 * AddContactRunnable on a new thread with the message text.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

public class ContactSearchReasonActivity extends BaseActivity implements
		View.OnClickListener {

	String telNumber = null;

	private EditText reasonEdit = null;

	ImageView clearButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		telNumber = getIntent().getStringExtra("tel_number");
		// The screen closes before any layout is set when no number is given.
		if (TextUtils.isEmpty(telNumber)) {
			finish();
			return;
		}
		setContentView(R.layout.activity_contact_search_reason);
		TextView addTxv = (TextView) findViewById(R.id.head_btn_right);
		addTxv.setTextColor(getResources().getColor(R.color.text_color_white));
		reasonEdit = (EditText) findViewById(R.id.contect_serach_reason_edit);
		clearButton = (ImageView) findViewById(R.id.contect_serach_reason_im_clear_show);
		addTxv.setText(getString(R.string.contact_head_add_text));
		setTitleText(getString(R.string.contact_head_reason_text));
		setBackClickListener(this);
		// The message is prefilled with a fixed prefix plus the logged-in user's real name, and
		// the cursor is placed at its end.
		reasonEdit.setText("我是"
				+ NetController.getInstance().getUser().getRealName());
		reasonEdit.setSelection(reasonEdit.getText().length());
		reasonEdit.addTextChangedListener(new ReasonTextWatcher(this));

		addTxv.setOnClickListener(this);
		clearButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		String reason;
		switch (v.getId()) {
		case R.id.head_btn_right:
			// Without a network, a toast is shown and no dialog or thread is started.
			if (!NetworkUtil.isNetworkAvailable(app)) {
				ToastUtil.showShortToast(app,
						getString(R.string.no_network_text));
				return;
			}
			reason = reasonEdit.getText().toString();
			showLoadingDialog();
			// The request runs off the UI thread; AddContactRunnable is given this activity
			// together with the message text read at tap time.
			new Thread(new AddContactRunnable(this, reason)).start();
			break;
		case R.id.back_layout:
			finish();
			break;
		case R.id.contect_serach_reason_im_clear_show:
			reasonEdit.setText("");
			break;

		default:
			break;
		}

	}
}
