/*
 * Selection listener for the spinner backed by customAdapter on the guider install screen. Picking
 * an entry reloads the kind spinner's data with the kind codes for that entry's allowed gates,
 * clears the type field, and then repositions the kind spinner. Two flags on the activity steer
 * this: kindCodeChosen makes it skip one event, and customNoChosen marks whether the first
 * selection has already happened.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.response.CustomNoResponse;

class GuiderInstallSpinnerListener implements AdapterView.OnItemSelectedListener {

    final KOnlineGuiderInstallActivity activity;

    GuiderInstallSpinnerListener(KOnlineGuiderInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i >= 0) {
            // While kindCodeChosen is set the whole event is ignored, and the flag is cleared
            // below, so it suppresses exactly one selection.
            if (!activity.kindCodeChosen) {

                // Position 0 clears the type field and reloads kinds by allGateLabel with a null
                // gate list.
                if (i == 0) {
                    activity.typeEdit.setText("");
                    activity.typeEdit.setTag("");
                    activity.kindAdapter.setData(KindCodeTab.fetchAllKindCodeByGates(activity.allGateLabel, null));
                    activity.kindAdapter.notifyDataSetChanged();
                } else {
                    CustomNoResponse response = (CustomNoResponse) activity.customAdapter.getItem(i);
                    if (response != null) {
                        activity.customNo = response.getCustomCNO();

                        // An empty allowGate passes null; otherwise a value such as "A,B" becomes
                        // the array {"A", "B"}.
                        activity.kindAdapter.setData(KindCodeTab.fetchAllKindCodeByGates(activity.allGateLabel,
                                TextUtils.isEmpty(response.getAllowGate()) ? null : response.getAllowGate().split(",")));
                        activity.kindAdapter.notifyDataSetChanged();

                        activity.typeEdit.setText("");
                        activity.typeEdit.setTag("");
                    } else {
                        // A null item clears customNo but leaves the kind list and the type field
                        // untouched.
                        activity.customNo = null;
                    }
                }

                // Only on the first selection, and only when this position equals the app's saved
                // custom index, is the kind spinner restored to the saved code index; every later
                // selection resets it to 0.
                if (!activity.customNoChosen) {
                    activity.customNoChosen = true;
                    if (i == activity.app.getOnlineCustomIndex()) {
                        activity.kindSpinner.setSelection(activity.app.getOnlineCodeIndex());
                    }
                } else {
                    activity.kindSpinner.setSelection(0);
                }
            }
            // Cleared on every non-negative event, whether or not this event was skipped.
            activity.kindCodeChosen = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
