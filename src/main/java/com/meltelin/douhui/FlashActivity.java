/*
 * Splash screen that shows a full-screen layout and, after 1500 ms, runs FlashNavigationTask on a
 * Handler. If it is launched with the brought-to-front flag, it finishes at once instead. An empty
 * onBackPressed ignores back presses, and onDestroy cancels the pending task.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.meltelin.douhui.util.Logger;

public class FlashActivity extends BaseActivity {
    private Handler delayHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 正常启动时 getFlags返回0，BROUGHT_TO_FRONT 为0x00400000
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Logger.log("FlashActivity onCreate and brought to front....finish it");
            // 当 brought to front 时，直接finish
            finish();
        } else {
            // requestFeature must be called before setContentView, or Android throws.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_flash);
            // schedule navigation
            delayHandler = new Handler();
            delayHandler.postDelayed(new FlashNavigationTask(this), 1500L);
        }
    }

    @Override
    protected void onPause() {        
        super.onPause();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (delayHandler != null) {
            // Removing the queued task keeps FlashNavigationTask from running after the activity
            // is destroyed.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        super.onDestroy();
    }
}
