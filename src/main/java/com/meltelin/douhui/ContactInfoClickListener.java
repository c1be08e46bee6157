/*
 * Opens the contact info screen for the given user, passing contact type 2 with the user's real
 * name and tel number. A null user makes the click do nothing.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;

import com.meltelin.douhui.storage.bean.ShortUser;

class ContactInfoClickListener implements View.OnClickListener {

    final CircleDetailActivity activity;
    private final ShortUser user;

    ContactInfoClickListener(CircleDetailActivity activity, ShortUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (user != null) {
            Intent intent = new Intent(activity, ContactInfoActivity.class);
            intent.putExtra("key_contact_type", 2);
            intent.putExtra("key_name", user.getRealName());
            intent.putExtra("key_number", user.getTelNum());
            activity.startActivity(intent);
        }
    }
}
