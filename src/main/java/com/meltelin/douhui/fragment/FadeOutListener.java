/*
 * Listener for fadeOutHint's alpha animation. When it ends, the hint text is set to GONE so it
 * stops taking layout space. Cancel, repeat and start are ignored.
 */
package com.meltelin.douhui.fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.view.View;

class FadeOutListener implements AnimatorListener {

	final DetailCameraFragment fragment;
	
	FadeOutListener(DetailCameraFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		fragment.hintText.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
		
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		
	}

}
