/*
 * Watches phone call state for CallActivity and closes that activity once a reported number
 * matches the login user's transfer number or the activity's phone number. The first non-empty
 * number seen in a ringing, off-hook or already-ready idle state sets isReady, and the idle case
 * needs that flag before it does anything.
 */
package com.meltelin.douhui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meltelin.douhui.util.Logger;

class CallStateListener extends PhoneStateListener {

    final CallActivity activity;

    CallStateListener(CallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        Logger.log("CallActivity onCallStateChanged :" + state + " number :" + incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // An idle state that arrives before isReady is set is ignored. Once the flag is
                // set, idle has no break and falls through into the ringing and off-hook handling.
                if (!this.activity.isReady) {
                    return;
                }
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (!TextUtils.isEmpty(incomingNumber)) {
                    this.activity.isReady = true;
                    try {
                        // Matching is by substring, so a reported "860123" matches a stored
                        // "0123". Any exception here, such as a null field, just ends the
                        // handling.
                        if ((this.activity.loginUser.getTransformTel() != null && incomingNumber.contains(this.activity.loginUser.getTransformTel())) || incomingNumber.contains(this.activity.phoneNumber)) {
                            this.activity.finish();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            default:
        }
    }
}
