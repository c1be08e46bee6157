/*
 * Reacts to a selection on the kind spinner of a RepairDetailFragment by setting the fragment's
 * kind and company codes and reloading the dependent lists through its refresh methods. Position 0
 * clears the type input and trims the fault list to its first entry, while later positions read a
 * KindCodeTab from the kind adapter. Two flags on the fragment steer the reload: skipKindRefresh
 * is set to true at the end of every callback, and loadedFlag decides whether codes stored on the
 * work sheet are passed on.
 */
package com.meltelin.douhui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.WorkSheet;

class CodeSpinnerListener implements AdapterView.OnItemSelectedListener {

    final RepairDetailFragment owner;

    CodeSpinnerListener(RepairDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long arg3) {

        Logger.log("KWorkDetailRepairFragment codeSpinner setOnItemSelectedListener position:"
                + position);
        if (position > -1) {
            // Position 0 resets the form only while skipKindRefresh is false; otherwise it falls
            // into the else branch, which reads item 0, nulls kindCode and companyCode, and still
            // runs the refreshes with that item's kind code.
            if (position == 0 && !owner.skipKindRefresh) {
                owner.typeInput.setText("");
                if (owner.faultAdapter != null) {
                    owner.faultAdapter.keepFirstOnly();
                    owner.faultAdapter.notifyDataSetChanged();
                }

            } else {

                KindCodeTab tab = (KindCodeTab) owner.kindAdapter
                        .getItem(position);
                if (tab != null) {
                    owner.kindCode = position == 0 ? null : tab.getKindCode();
                    owner.companyCode = position == 0 ? null : tab
                            .getCompanyCode();

                    // Until loadedFlag is set, the sheet's stored type and fault-list codes are
                    // handed to the refresh methods; after that null is passed instead.
                    if (!owner.loadedFlag) {

                        if (owner.activity != null) {
                            WorkSheet sheet = owner.activity.getWorkSheet();
                            if (owner.skipKindRefresh) {
                                owner.refreshKindTypes(tab.getKindCode(),
                                        sheet.getTypeCode());
                            }
                            owner.refreshAppearances(tab.getKindCode(),
                                    sheet.getFaultListCode());
                        }
                    } else {

                        if (owner.skipKindRefresh) {
                            owner.refreshKindTypes(tab.getKindCode(), null);
                        }

                        owner.refreshAppearances(tab.getKindCode(), null);
                    }
                    // Set after any non-null tab, so the sheet's stored codes are used for at most
                    // one selection.
                    owner.loadedFlag = true;
                } else {
                    owner.kindCode = null;
                    owner.companyCode = null;
                }
            }

        }

        // Runs on every callback, including position 0 and negative positions, so from the first
        // callback on skipKindRefresh is true.
        owner.skipKindRefresh = true;

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
