/*
 * Reacts to movement of WheelSelectDialog's second wheel. In region mode 5 it stores the selected
 * city's ID and posts a what=2 message with it to the worker-thread handler, which loads that
 * city's districts. In date modes with a day wheel, it resizes the day wheel to the length of the
 * chosen month. Both arguments are ignored, and any exception is logged.
 */
package com.meltelin.douhui.dialog;

import android.os.Message;

import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.wheelview.OnWheelChangedListener;
import com.meltelin.douhui.view.wheelview.WheelView;
import com.meltelin.kuaike.bean.CodeCity;

class SecondWheelChangeListener implements OnWheelChangedListener {
    final WheelSelectDialog dialog;

    SecondWheelChangeListener(WheelSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        try {
            if (this.dialog.mode == 5) {
                Message msg = new Message();
                msg.what = 2;
                CodeCity city = (CodeCity) this.dialog.cityAdapter
                        .getItemByIndex(this.dialog.wheelSecond
                                .getCurrentItem());
                // With no city at that index, no district request is sent and the third wheel
                // keeps its previous list.
                if (city != null) {
                    this.dialog.cityCode = city.getCode_City_ID();
                    msg.arg1 = this.dialog.cityCode;
                    this.dialog.threadHandler.sendMessage(msg);
                }
            } else if (this.dialog.dayAdapter != null) {
                // The month wheel's index plus 1 gives a 1-based month, and the year wheel's index
                // plus 1950 gives the year.
                int days = DateUtils2.getDaysInMonth(this.dialog.wheelFirst
                        .getCurrentItem() + 1950, this.dialog.wheelSecond
                        .getCurrentItem() + 1);
                if (this.dialog.dayAdapter.getMax() != days) {
                    this.dialog.dayAdapter.setMinMaxValue(1, days);
                    this.dialog.wheelThird.invalidateWheel(false);
                }
                // If the new month has 28 days and the day wheel sits at index 30, it moves to
                // index 27.
                if (this.dialog.wheelThird
                        .getCurrentItem() > (days - 1)) {
                    this.dialog.wheelThird
                            .setCurrentItem(days - 1);
                }
            }
        } catch (Exception e) {
            Logger.log("WheelSelect secondWheel onChange Exception:"
                    + e.toString());
        }
    }
}
