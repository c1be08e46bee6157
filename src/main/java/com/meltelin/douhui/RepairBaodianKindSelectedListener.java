/*
 * Kind spinner listener for the repair screen. On a handled selection it stores the item's kind
 * code, reloads typeList for that code and the activity's queryKey, and clears the chosen type
 * name and code.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindTypeTab;

class RepairBaodianKindSelectedListener implements AdapterView.OnItemSelectedListener {

    final KWorkRepairBaodianActivity activity;

    RepairBaodianKindSelectedListener(KWorkRepairBaodianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // While selectionChanged is false this one event is skipped; the flag is set true at the
        // end, so every later event is handled.
        if (activity.selectionChanged) {
            KindCodeTab kindCodeTab = (KindCodeTab) activity.kindAdapter.getItem(position);
            if (kindCodeTab != null) {
                Logger.log("onItemSelected kindCOde is :" + kindCodeTab.getKindCode());
                activity.kindCode = kindCodeTab.getKindCode();
                activity.typeList = KindTypeTab.fetchKindTypeByCode(activity.kindCode, activity.queryKey);

                activity.typeNameView.setText("");
                activity.typeCode = "";
            } else {
                activity.kindCode = "";
                Logger.log("onItemSelected kindCOde is nulll ......");
            }
        }
        activity.selectionChanged = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
