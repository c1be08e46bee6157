/*
 * Selection listener for a kind spinner on the guider install screen. Position 0 clears the kind
 * code and the type field's text and tag; any other position goes to onKindSelected.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

class GuiderInstallAuxSpinnerListener implements AdapterView.OnItemSelectedListener {

    final KOnlineGuiderInstallActivity activity;

    GuiderInstallAuxSpinnerListener(KOnlineGuiderInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i >= 0) {
            // Position 0 resets rather than selects, so a type chosen under an earlier kind does
            // not linger in the field.
            if (i == 0) {
                activity.kindCode = "";
                activity.typeEdit.setText("");
                activity.typeEdit.setTag("");
            } else {
                activity.onKindSelected(i);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
