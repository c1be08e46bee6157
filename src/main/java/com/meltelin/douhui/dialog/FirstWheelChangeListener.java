/*
 * Reacts to movement of WheelSelectDialog's first wheel and ignores the oldValue and newValue
 * arguments, reading the wheels directly. In region mode 5 it takes the province at the wheel's
 * current index and stores its ID on the dialog. It then posts a what=1 message with that ID to
 * the worker-thread handler, which loads the matching cities. In date modes that have a day wheel,
 * it recomputes the month length from the year and month wheels and resizes the day wheel to
 * match. Any exception is logged and the change is dropped.
 */
package com.meltelin.douhui.dialog;

import android.os.Message;

import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.wheelview.OnWheelChangedListener;
import com.meltelin.douhui.view.wheelview.WheelView;
import com.meltelin.kuaike.bean.CodeProvince;

class FirstWheelChangeListener implements OnWheelChangedListener {
    final WheelSelectDialog dialog;

    FirstWheelChangeListener(WheelSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        try {
            if (this.dialog.mode == 5) {
                Message msg = new Message();
                msg.what = 1;
                CodeProvince province = (CodeProvince) this.dialog.provinceAdapter
                        .getItemByIndex(this.dialog.wheelFirst
                                .getCurrentItem());
                if (province != null) {
                    this.dialog.provinceCode = province
                            .getCode_province_ID();
                    msg.arg1 = this.dialog.provinceCode;
                    this.dialog.threadHandler.sendMessage(msg);
                }
            } else if (this.dialog.dayAdapter != null) {
                // Year index 0 is 1950 and month index 0 is the first month, so the call receives
                // a calendar year and a 1-based month.
                int days = DateUtils2.getDaysInMonth(this.dialog.wheelFirst
                        .getCurrentItem() + 1950, this.dialog.wheelSecond
                        .getCurrentItem() + 1);
                if (this.dialog.dayAdapter.getMax() != days) {
                    this.dialog.dayAdapter.setMinMaxValue(1, days);
                    this.dialog.wheelThird.invalidateWheel(false);
                }
                // Clamps a day past the month's end: with 30 days, index 30 (day 31) moves to
                // index 29.
                if (this.dialog.wheelThird
                        .getCurrentItem() > (days - 1)) {
                    this.dialog.wheelThird
                            .setCurrentItem(days - 1);
                }
            }
        } catch (Exception e) {
            Logger.log("WheelSelect FirstWheel onChange Exception:"
                    + e.toString());
        }
    }
}
