/*
 * Hosts a LiveFragment in R.id.chat_fragment_container, titled from the "extra_title" extra or a
 * default title when that extra is empty.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.meltelin.douhui.fragment.LiveFragment;

public class LiveFragmentActivity extends BaseFragActivity {
	
	private LiveFragment chatFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		final String title = getIntent().getStringExtra("extra_title");
		setTitleText(TextUtils.isEmpty(title)?"直播":title);
		setBackClickListener(new FinishOnClickListener(this));
		final FragmentManager sFragmentManager = getSupportFragmentManager();
		// Reuses a fragment the manager has already restored, for example after recreation, so
		// only one LiveFragment is ever added.
		chatFragment = (LiveFragment) sFragmentManager.findFragmentById(R.id.chat_fragment_container);
		if(chatFragment == null){
			chatFragment = new LiveFragment();
			sFragmentManager.beginTransaction().add(R.id.chat_fragment_container, chatFragment).commit();
		}
	}
	

}
