/*
 * Animator listener that togglePanel attaches when the panel slides up to expand. When the slide
 * ends it sets the map panel to MATCH_PARENT with weight 1 in its LinearLayout and switches the
 * toggle icon to the down arrow. CollapseAnimatorListener reverses the size change when the next
 * slide starts.
 */
package com.meltelin.douhui.fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.widget.LinearLayout;

import com.meltelin.douhui.R;

class ExpandAnimatorListener implements AnimatorListener {

	final DetailCameraFragment fragment;
	
	ExpandAnimatorListener(DetailCameraFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.mapPanel.getLayoutParams();
		params.height = LinearLayout.LayoutParams.MATCH_PARENT;
		params.weight = 1;
		fragment.mapPanel.setLayoutParams(params);
		fragment.toggleButton.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationStart(Animator arg0) {
	}

}
