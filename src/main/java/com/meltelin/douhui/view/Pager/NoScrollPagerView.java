/*
 * A ViewPager whose touch paging can be switched off. While the flag set by setCanScoll is false,
 * both touch hooks return false, so the pager neither takes gestures from its children nor pages
 * on its own. Otherwise it defers to the normal ViewPager handling.
 */
package com.meltelin.douhui.view.Pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ClassName: NoScrollPagerView <br/>
 */
public class NoScrollPagerView extends ViewPager {

    /** Can scroll flag */
    private boolean bCanSroll = true;

    public NoScrollPagerView (Context context) {
        super(context);
    }

    public NoScrollPagerView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent (MotionEvent ev) {
        // Returning false leaves the gesture with the child views.
        if (!bCanSroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent (MotionEvent ev) {
        // Touch is the only thing blocked; page changes made from code still work.
        if (!bCanSroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Enables or disables paging by touch.
     * 
     * @param bCanScroll
     */
    public void setCanScoll (boolean bCanScroll) {
        this.bCanSroll = bCanScroll;
    }
}
