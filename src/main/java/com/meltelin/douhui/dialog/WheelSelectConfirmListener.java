/*
 * Confirm button handler of WheelSelectDialog. It reads the current index of each wheel in use,
 * turns the indexes into display texts through the mode's adapters and passes them, with the
 * dialog's requestType, to the callback. It then dismisses the dialog. Date modes fill year, month
 * and day, then hour and minute or morning/afternoon. Region mode fills province, city and
 * district.
 */
package com.meltelin.douhui.dialog;

import android.view.View;

class WheelSelectConfirmListener implements android.view.View.OnClickListener {
    final WheelSelectDialog dialog;

    WheelSelectConfirmListener(WheelSelectDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a callback nothing is reported, but the dialog is still dismissed.
        if (this.dialog.callback != null){
            int wheel1Idx = this.dialog.wheelFirst.getCurrentItem();
            int wheel2Idx = this.dialog.wheelSecond.getCurrentItem();
            int wheel3Idx = this.dialog.wheelThird.getCurrentItem();
            if (this.dialog.mode == 1){
                this.dialog.callback.onSelected(this.dialog.requestType, this.dialog.genderAdapter.getItemText(this.dialog.wheelFirst.getCurrentItem()), null, null, null, null);
            } else if (this.dialog.mode == 3) {
                this.dialog.callback.onSelected(this.dialog.requestType, this.dialog.genderAdapter.getItemText(this.dialog.wheelFirst.getCurrentItem()), null, null, null, null);
            } else if (this.dialog.mode == 4) {
                this.dialog.callback.onSelected(this.dialog.requestType, this.dialog.yearAdapter.getItemText(wheel1Idx), this.dialog.monthAdapter.getItemText(wheel2Idx), this.dialog.dayAdapter.getItemText(wheel3Idx), this.dialog.ampmAdapter.getItemText(this.dialog.wheelFourth.getCurrentItem()), null);
            } else if (this.dialog.mode == 5) {
                // Region indexes are saved on the application before reporting. The region wheels
                // start at these indexes the next time the dialog opens.
                this.dialog.app.saveLastProvinceIndex(wheel1Idx);
                this.dialog.app.saveLastCityIndex(wheel2Idx);
                this.dialog.app.saveLastDistrictIndex(wheel3Idx);
                this.dialog.callback.onSelected(this.dialog.requestType, this.dialog.provinceAdapter.getItemText(wheel1Idx), this.dialog.cityAdapter.getItemText(wheel2Idx), this.dialog.districtAdapter.getItemText(wheel3Idx), null, null);
            } else if (this.dialog.mode == 6) {
                this.dialog.callback.onSelected(this.dialog.requestType, this.dialog.yearAdapter.getItemText(wheel1Idx), this.dialog.monthAdapter.getItemText(wheel2Idx), null, null, null);
            } else {
                // This branch covers mode 2 and any mode other than 1, 3, 4, 5 and 6; only mode 2
                // adds hour and minute.
                String hour = null;
                String minute = null;
                if (this.dialog.mode == 2){
                    hour = this.dialog.hourAdapter.getItemText(this.dialog.wheelFourth.getCurrentItem());
                    minute = this.dialog.minuteAdapter.getItemText(this.dialog.wheelFifth.getCurrentItem());
                }
                this.dialog.callback.onSelected(this.dialog.requestType, this.dialog.yearAdapter.getItemText(wheel1Idx), this.dialog.monthAdapter.getItemText(wheel2Idx), this.dialog.dayAdapter.getItemText(wheel3Idx), hour, minute);
            }
        }
        // This call must stay after the adapter reads above, since WheelSelectDialog.dismiss nulls
        // the date and region adapters.
        this.dialog.dismiss();
    }
}
