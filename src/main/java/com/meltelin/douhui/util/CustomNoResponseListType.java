/*
 * Captures ArrayList<CustomNoResponse> as a Gson TypeToken, so that a JSON array can be read into
 * that typed list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.kuaike.response.CustomNoResponse;

import java.util.ArrayList;

class CustomNoResponseListType extends TypeToken<ArrayList<CustomNoResponse>> {

    CustomNoResponseListType() {
    }

}
