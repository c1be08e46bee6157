/*
 * Manages the phone-number field's hint and clear button in SendSmsCodeActivity as focus changes.
 * With focus, the hint is emptied and the clear button shows only when text is already entered.
 * Without focus, the button hides and the phone-number hint returns.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

class SendSmsCodeFocusListener implements View.OnFocusChangeListener {
 
    final SendSmsCodeActivity activity;

    SendSmsCodeFocusListener(SendSmsCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.phoneInput.setHint("");
            // Only the text present at the moment focus is gained is checked here.
            if(!TextUtils.isEmpty(activity.phoneInput.getText().toString())){
                activity.clearButton.setVisibility(View.VISIBLE);
            }else{
                activity.clearButton.setVisibility(View.GONE);
            }
        }else{
            activity.clearButton.setVisibility(View.GONE);
            activity.phoneInput.setHint(activity.getString(R.string.hint_phone_number));
        }
    }
}
