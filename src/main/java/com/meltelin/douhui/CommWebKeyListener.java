/*
 * Turns the back key's down event into the activity's back action and consumes it. Back key
 * releases and all other keys pass through unhandled.
 */
package com.meltelin.douhui;

import android.view.KeyEvent;
import android.view.View;

import com.meltelin.douhui.util.Logger;

class CommWebKeyListener implements View.OnKeyListener {

    final CommWebViewActivity activity;

    CommWebKeyListener(CommWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        Logger.log("onKeyCOde:" + keyCode);
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            handled = true;
            activity.onBackPressed();
        }
        return handled;
    }
}
