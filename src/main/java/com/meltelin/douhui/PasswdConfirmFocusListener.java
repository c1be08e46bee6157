/*
 * Toggles the confirm-password field's hint and clear button as focus changes in
 * PasswdResetActivity. While the field has focus the hint is blanked, and the clear button shows
 * only if text is present. When focus is lost the button hides and the hint is restored from
 * resources.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

class PasswdConfirmFocusListener implements View.OnFocusChangeListener {
    
    final PasswdResetActivity activity;

    PasswdConfirmFocusListener(PasswdResetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.confirmPwdEdit.setHint("");
            // Only the text present at the moment focus arrives is checked here.
            if(!TextUtils.isEmpty(activity.confirmPwdEdit.getText().toString())){
                activity.clearConfirmButton.setVisibility(View.VISIBLE);
            }else{
                activity.clearConfirmButton.setVisibility(View.GONE);
            }
        }else{
            activity.clearConfirmButton.setVisibility(View.GONE);
            activity.confirmPwdEdit.setHint(activity.getString(R.string.hint_input_pwd_confirm));
        }
    }
}
