/*
 * Captures ArrayList<WorkSheet> as a Gson TypeToken for reading a JSON array into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.kuaike.bean.WorkSheet;

import java.util.ArrayList;

class WorkSheetListType extends TypeToken<ArrayList<WorkSheet>> {

    WorkSheetListType() {
        super();
    }

}
