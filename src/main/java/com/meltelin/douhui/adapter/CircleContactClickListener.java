/*
 * Opens the contact info screen for a post's user, passing their real name and phone number with
 * contact type 2 and the public-tel flag false.
 */
package com.meltelin.douhui.adapter;

import android.content.Intent;
import android.view.View;

import com.meltelin.douhui.ContactInfoActivity;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.Logger;

class CircleContactClickListener implements View.OnClickListener {
	final CircleListAdapter adapter;
	
	private final ShortUser user;

	CircleContactClickListener(CircleListAdapter circlelistadapter, ShortUser shortuser) {
		super();
		this.adapter = circlelistadapter;
		this.user = shortuser;
	}

	public void onClick(View view) {
		Logger.log("CircleListAdapter onClickListener ...");
		// With no activity or no user the click does nothing, so rows without a user ignore taps.
		if(adapter.activity != null && user != null) {
			Intent intent = new Intent(adapter.activity, ContactInfoActivity.class);
			intent.putExtra("key_contact_type", 2);
			intent.putExtra("key_name", user.getRealName());
			intent.putExtra("key_number",user.getTelNum());
			intent.putExtra("key_public_tel", false);
			adapter.activity.startActivity(intent);
		}
	}
}
