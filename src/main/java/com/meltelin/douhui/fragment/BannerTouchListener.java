/*
 * Turns a short tap on the banner into opening its link in CommWebViewActivity, using
 * HomeFragment's touch fields to remember where and when the finger went down and currentBanner to
 * pick which link to open.
 */
package com.meltelin.douhui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.meltelin.douhui.CommWebViewActivity;
import com.meltelin.douhui.util.Logger;

class BannerTouchListener implements View.OnTouchListener {
	final HomeFragment fragment;
	BannerTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result=false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fragment.touchDownX=(int) event.getX();
			fragment.touchDownTime=System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
				// a short tap without much horizontal movement opens the banner link
				if ((System.currentTimeMillis()-fragment.touchDownTime)<200) {
					if (Math.abs(fragment.touchDownX-event.getX())<30) {
						try {
							// The link comes from the tag of the indicator dot at currentBanner,
							// not from the touched view; e.g. down at x=100 and up at x=120 after
							// 150 ms is a tap, while an up at x=140 is not.
							View child=fragment.dotsLayout.getChildAt(fragment.currentBanner);
							String url=(String) child.getTag();
							if (url!=null&&!TextUtils.isEmpty(url)) {
								Intent intent=new Intent(fragment.activity, CommWebViewActivity.class);
								intent.putExtra("extra_url", url);
								intent.putExtra("extra_title", "轮播图");
								fragment.activity.startActivity(intent);
							}
						} catch (Exception e) {
							Logger.log("XueyuanFragment HomePagePicture ex:"+e.toString());
						}
						// A recognised tap returns true even when no link was opened; every other
						// event returns false.
						result=true;
						break;
					}
				}
			break;

		default:
			break;
		}
		return result;
	}

}
