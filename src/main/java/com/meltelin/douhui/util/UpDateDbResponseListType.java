/*
 * Captures ArrayList<UpDateDbResponse> as a Gson TypeToken, so that a JSON array can be read into
 * that typed list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.kuaike.response.UpDateDbResponse;

import java.util.ArrayList;

class UpDateDbResponseListType extends TypeToken<ArrayList<UpDateDbResponse>> {

    UpDateDbResponseListType() {
        super();
    }

}
