/*
 * Shows a contact found by search, using string extras for the number, name, avatar URL,
 * department and company. The add button opens ContactSearchReasonActivity with request code 1. A
 * RESULT_OK from that screen is passed back to this screen's caller, and this screen then closes.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

public class ContactSearchInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private Button reasonButton = null;

	private TextView departmentView = null;

	private TextView companyView = null;

	private TextView numberView = null;

	private String telNumber = null;

	private String contactName = null;

	private TextView letterView = null;

	private ContactHeadLayout headLayout = null;

	private ImageView headImage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_search_info);
		telNumber = getIntent().getStringExtra("tel_number");
		contactName = getIntent().getStringExtra("name");
		final String avaterUrl = getIntent().getStringExtra("url_avater");
		final String departmentName = getIntent().getStringExtra(
				"department_name");
		final String companyName = getIntent().getStringExtra("company_name");
		// Finishing before the views are bound means an empty number never shows a partly filled
		// screen.
		if (TextUtils.isEmpty(telNumber)) {
			finish();
			return;
		}
		reasonButton = (Button) findViewById(R.id.contact_search_info_btn);
		headLayout = (ContactHeadLayout) findViewById(R.id.heaedlogo_default);
		letterView = (TextView) findViewById(R.id.name_letter_initial);
		headImage = (ImageView) findViewById(R.id.heaedlogo_pic);
		departmentView = (TextView) findViewById(R.id.contact_detail_info_org_txt);
		companyView = (TextView) findViewById(R.id.contact_detail_info_org_branch_txt);
		numberView = (TextView) findViewById(R.id.contact_detail_info_tel_txt);

		setBackClickListener(this);
		reasonButton.setOnClickListener(this);

		departmentView.setText(departmentName);
		companyView.setText(companyName);
		numberView.setText(telNumber);

		// With no name, a fixed placeholder title and "#" are shown, and the colour comes from the
		// null or empty name.
		if (TextUtils.isEmpty(contactName)) {
			setTitleText("未知");
			letterView.setText("#");
			headLayout.setBackgroupColor(CharacterParser
					.getColorIndexByLastChar(contactName));
		} else {
			setTitleText(contactName);
			// As in ContactInfoActivity, the shown initial is the last character of the name.
			final String initial = contactName.substring(
					contactName.length() - 1, contactName.length());
			letterView.setText(initial);
			headLayout.setBackgroupColor(CharacterParser
					.getColorIndexByLastChar(initial));
		}
		// Without an avatar URL, only the coloured head layout with the initial is shown.
		if (!TextUtils.isEmpty(avaterUrl)) {
			final int avatarSize = getResources().getDimensionPixelSize(
					R.dimen.head_htu_width_55);
			ImageController.loadHeadImage(avaterUrl,headImage,avatarSize);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one used for ContactSearchReasonActivity in onClick.
		if (resultCode == RESULT_OK && requestCode == 1) {
			setResult(RESULT_OK);
			finish();
		}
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
		Intent intent;
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.contact_search_info_btn:
			intent = new Intent(ContactSearchInfoActivity.this,
					ContactSearchReasonActivity.class);
			intent.putExtra("tel_number", telNumber);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
}
