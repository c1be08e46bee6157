/*
 * Handles the JPush tag and alias result after login. On code 0 with a non-empty alias it marks
 * the tag as saved in the app; code 6002 and every other code are only logged.
 */
package com.meltelin.douhui;

import android.text.TextUtils;

import cn.jpush.android.api.TagAliasCallback;

import com.meltelin.douhui.util.Logger;

import java.util.Set;

class JPushTagCallback implements TagAliasCallback {

    final LoginActivity activity;

    JPushTagCallback(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        switch (responseCode)
        {
            case 0:
                Logger.log("LoginActivity setJpush Tag success alias :" + alias);
                // A success with an empty or null alias is logged but not recorded as saved.
                if(!TextUtils.isEmpty(alias))
                    activity.app.setJpushTagSaved(true);
                break;
            case 6002:
                Logger.log("MainActivity setJpush Tag timeout Try again after 500 ms");
                break;
            default:
                Logger.log("MainActivity setJpush Tag Failed with errorCode :" + responseCode);
                break;
        }
    }
}
