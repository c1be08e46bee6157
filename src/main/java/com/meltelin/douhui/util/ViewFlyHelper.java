/*
 * Slides a view horizontally until its on-screen x matches another view's, plus an offset, over
 * 200 ms, through one shared instance. Starting a new fly ends any running one first. end() jumps
 * the old animation to its final x and calls its listener's end callback, so views never stop
 * part-way.
 */
package com.meltelin.douhui.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewFlyHelper {
	private static ViewFlyHelper instance = new ViewFlyHelper();
	private static int animDuration = 200;
	
	private ObjectAnimator pendingAnimator;
	private ObjectAnimator flyAnimator;
	
	public static ViewFlyHelper getInstance() { return instance; }
	
	public void animateToView(View fromView, View toView, Animator.AnimatorListener listener, int offset) {
		if (toView != null && fromView != null) {
			if (flyAnimator != null && flyAnimator.isStarted()) {
				flyAnimator.end();
				flyAnimator = null;
			}
			
			if (pendingAnimator != null && pendingAnimator.isStarted()) {
				pendingAnimator.end();
			}
			
			int[] from = new int[2];
			fromView.getLocationOnScreen(from);
			
			int[] to = new int[2];
			toView.getLocationOnScreen(to);
		
			// Only x is animated. If fromView has x 10 and sits at screen x 10, toView sits at
			// screen x 200, and offset is 5, the target x is 10 + 200 - 10 + 5 = 205.
			PropertyValuesHolder xSlide = PropertyValuesHolder.ofFloat("x", fromView.getX() + to[0] - from[0] + offset);
			
			flyAnimator = ObjectAnimator.ofPropertyValuesHolder(fromView, xSlide);
			flyAnimator.setDuration(animDuration);
			if (listener != null) { flyAnimator.addListener(listener); }
			flyAnimator.start();
		}	
	}
	
}
