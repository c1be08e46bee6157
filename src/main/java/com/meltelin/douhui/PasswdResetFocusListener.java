/*
 * Handles focus changes for the new-password field in PasswdResetActivity. Gaining focus blanks
 * the hint and shows the clear button only when text exists. Losing focus hides the button and
 * puts back the resource hint.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

class PasswdResetFocusListener implements View.OnFocusChangeListener {
    
    final PasswdResetActivity activity;

    PasswdResetFocusListener(PasswdResetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.newPwdEdit.setHint("");
            // The button state reflects only the text present when focus is gained.
            if(!TextUtils.isEmpty(activity.newPwdEdit.getText().toString())){
                activity.clearNewButton.setVisibility(View.VISIBLE);
            }else{
                activity.clearNewButton.setVisibility(View.GONE);
            }
        }else{
            activity.clearNewButton.setVisibility(View.GONE);
            activity.newPwdEdit.setHint(activity.getString(R.string.hint_input_new_pwd));
        }
    }
}
