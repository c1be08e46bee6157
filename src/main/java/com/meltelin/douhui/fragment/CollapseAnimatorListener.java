/*
 * Animator listener that togglePanel attaches when the map panel slides back down. At the start it
 * resets the panel's LinearLayout params to height 0 with weight 4. At the end it switches the
 * toggle icon to the up arrow.
 */
package com.meltelin.douhui.fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.widget.LinearLayout;

import com.meltelin.douhui.R;

class CollapseAnimatorListener implements AnimatorListener {

	final DetailCameraFragment fragment;
	
	CollapseAnimatorListener(DetailCameraFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		fragment.toggleButton.setImageResource(R.drawable.ic_keyboard_arrow_up_white_24dp);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.mapPanel.getLayoutParams();
		// A height of 0 lets the weight set the size inside the parent LinearLayout. This undoes
		// the MATCH_PARENT that ExpandAnimatorListener applies at the end of the opposite slide.
		params.height = 0;
		params.weight = 4;
		fragment.mapPanel.setLayoutParams(params);
	}

}
