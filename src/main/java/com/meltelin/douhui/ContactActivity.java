/*
 * A hub screen that forwards taps on its entries to other contact screens. Tapping the contact
 * book, keypad, company contacts or search entry opens the matching activity, and the back control
 * closes this screen.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ContactActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_tab);
		setTitleText(getString(R.string.contact_tab_text));
		// Passing this activity means back taps arrive in onClick, where the back_layout case
		// calls finish.
		setBackClickListener(this);
		findViewById(R.id.contact_book_img).setOnClickListener(this);
		findViewById(R.id.contact_keypad_img).setOnClickListener(this);
		findViewById(R.id.company_contact_img).setOnClickListener(this);
		findViewById(R.id.contact_head_search_btn).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.contact_book_img:
			// Type 0 is the branch of ContactListActivity that shows the company contact list. The
			// search flag makes that screen show and wire its search header.
			intent = new Intent(this, ContactListActivity.class);
			intent.putExtra(ContactListActivity.EXTRA_CONTACT_TYPE, 0);
			intent.putExtra(ContactListActivity.EXTRA_NEED_SEARCH, true);
			startActivity(intent);
			break;

		case R.id.contact_keypad_img:
			startActivity(new Intent(this, CallPadActivity.class));
			break;
		case R.id.company_contact_img:
			startActivity(new Intent(this, CompanyContactActivity.class));
			break;
		case R.id.back_layout:
			finish();
			break;
		case R.id.contact_head_search_btn:
			startActivity(new Intent(this, CommonSearchActivity.class));
			break;
		default:
			break;
		}
	}
}
