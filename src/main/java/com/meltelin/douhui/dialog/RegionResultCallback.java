/*
 * Runs on the thread that built WheelSelectDialog and applies the region lists loaded by
 * RegionLoadCallback. A what=1 message installs the city list on the second wheel and positions
 * it. It then fires that wheel's change listeners, so SecondWheelChangeListener requests the
 * districts of the selected city. A what=2 message installs the district list on the third wheel.
 * The districtInitialized flag links the two: it stays false until the first district list
 * arrives, and only that first round restores saved indexes.
 */
package com.meltelin.douhui.dialog;

import android.os.Handler;
import android.os.Message;

import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.wheelview.adapter.ListWheelAdapter;
import com.meltelin.kuaike.bean.CodeCity;
import com.meltelin.kuaike.bean.CodeDistrict;

import java.util.List;

class RegionResultCallback implements Handler.Callback {
    final WheelSelectDialog dialog;

    RegionResultCallback(WheelSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (msg.what == 1) {
                List<CodeCity> cities = null;
                if (msg.obj != null) {
                    cities = (List<CodeCity>) msg.obj;
                }
                // Each adapter is created on the first load and reused afterwards. The wheel is
                // then redrawn so the new list shows.
                if (this.dialog.cityAdapter == null) {
                    this.dialog.cityAdapter = new ListWheelAdapter<CodeCity>(
                            this.dialog.context, cities);
                    this.dialog.wheelSecond.setViewAdapter(this.dialog.cityAdapter);
                } else {
                    this.dialog.cityAdapter.setData(cities);
                    this.dialog.wheelSecond.invalidateWheel(true);
                }

                // Before the first district load, this city list belongs to the restored province,
                // so the saved city index applies. After that, a province change starts at the
                // first city.
                if (!this.dialog.districtInitialized) {
                    this.dialog.wheelSecond.setCurrentItem(this.dialog.app
                            .getLastCityIndex());
                } else {
                    this.dialog.wheelSecond.setCurrentItem(0);
                }
                // SecondWheelChangeListener ignores the 0, 0 arguments and reads the wheel's
                // current item.
                this.dialog.wheelSecond.notifyChangingListeners(0, 0);
            } else if (msg.what == 2) {
                List<CodeDistrict> districts = null;
                if (msg.obj != null) {
                    districts = (List<CodeDistrict>) msg.obj;
                }
                if (this.dialog.districtAdapter == null) {
                    this.dialog.districtAdapter = new ListWheelAdapter<CodeDistrict>(
                            this.dialog.context, districts);
                    this.dialog.wheelThird.setViewAdapter(this.dialog.districtAdapter);
                } else {
                    this.dialog.districtAdapter.setData(districts);
                    this.dialog.wheelThird.invalidateWheel(true);
                }
                // Only the first district load restores the saved index; later loads keep the
                // wheel's position unless it is past the new list's end.
                if (!this.dialog.districtInitialized) {
                    this.dialog.districtInitialized = true;
                    this.dialog.wheelThird.setCurrentItem(this.dialog.app
                            .getLastDistrictIndex());
                } else if (this.dialog.wheelThird.getCurrentItem() >= this.dialog.districtAdapter
                        .getItemsCount()) {
                    // For example, a wheel at index 5 receiving a list of 3 districts moves to
                    // index 0.
                    this.dialog.wheelThird.setCurrentItem(0);
                }
            }
        } catch (Exception e) {
            Logger.log("handler handleMessage Exception:" + e.toString());
        }
        return false;
    }
}
