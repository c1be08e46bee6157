/*
 * Captures ArrayList<FitUnits> as a Gson TypeToken for reading a JSON array into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.kuaike.bean.FitUnits;

import java.util.ArrayList;

class FitUnitsListType extends TypeToken<ArrayList<FitUnits>> {

    FitUnitsListType() {
        super();
    }

}
