/*
 * Runs on WheelSelectDialog's worker thread and answers region lookups. A what=1 message carries a
 * province ID and loads that province's cities; a what=2 message carries a city ID and loads its
 * districts. Each list is sent to the dialog's result handler under the same what code, where
 * RegionResultCallback puts it on the matching wheel.
 */
package com.meltelin.douhui.dialog;

import android.os.Handler;
import android.os.Message;

import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.CodeCity;
import com.meltelin.kuaike.bean.CodeDistrict;

import java.util.List;

class RegionLoadCallback implements Handler.Callback {
    final WheelSelectDialog dialog;

    RegionLoadCallback(WheelSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (msg.what == 1) {
                // The int ID in arg1 is turned into a string to compare with the column value.
                List<CodeCity> cities = BaseBean
                        .findByColumnName(
                                CodeCity.class, "Code_province_ID",
                                String.valueOf(msg.arg1));
                // When the dialog has no result handler, the loaded list is simply dropped.
                if (this.dialog.handler != null) {
                    Message msgCity = new Message();
                    msgCity.what = 1;
                    msgCity.obj = cities;
                    this.dialog.handler.sendMessage(msgCity);
                }
            } else if (msg.what == 2) {
                List<CodeDistrict> districts = BaseBean
                        .findByColumnName(
                                CodeDistrict.class, "Code_City_ID",
                                String.valueOf(msg.arg1));
                if (this.dialog.handler != null) {
                    Message msgDistrict = new Message();
                    msgDistrict.what = 2;
                    msgDistrict.obj = districts;
                    this.dialog.handler.sendMessage(msgDistrict);
                }
            }
        } catch (Exception e) {
            Logger.log("threadHandler handleMessage Exception:" + e.toString());
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }
}
