/*
 * Wheel picker callback that writes the chosen date into the finish screen's date view as
 * year-month-day, ignoring the id, hour and minute.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.WheelSelectCallback;

class WorkOrderFinishDateCallback implements WheelSelectCallback {

    final KWorkOrderFinishActivity activity;

    WorkOrderFinishDateCallback(KWorkOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int id, String year, String month, String day, String hour, String minute) {
        // Month and day are zero-padded, so month "3" becomes "03" while "12" stays "12"; a
        // non-numeric value throws NumberFormatException.
        month = String.format("%02d", Integer.valueOf(month));
        day = String.format("%02d", Integer.valueOf(day));
        activity.dateView.setText(String.valueOf(year) + "-" + month + "-" + day);
    }
}
