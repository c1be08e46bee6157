package com.meltelin.douhui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

/**
 * Full-screen pager over several images: "extra_paths" holds local paths or http(s) urls,
 * "extra_index" the page to open on. Each page is a PhotoFragment; tapping a photo closes the
 * viewer.
 */
public class ChatShowImagesActivity extends BaseFragActivity {

	String[] paths = null;
	private ViewPager pager = null;
	private ImagePagerAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_viewpager);

		paths = getIntent().getStringArrayExtra("extra_paths");
		int index = getIntent().getIntExtra("extra_index", 0);
		// Closes before any view is set up when there is nothing to show.
		if (paths == null || paths.length == 0) {
			finish();
			return;
		}

		pager = (ViewPager) findViewById(R.id.viewpager);
		adapter = new ImagePagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		// An index out of range opens the first page; 0 is already the pager's default.
		if (index > 0 && index < paths.length)
			pager.setCurrentItem(index);
	}
}
