/*
 * Captures ArrayList<SignModel> as a Gson TypeToken for reading a JSON array into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.model.SignModel;

import java.util.ArrayList;

class SignModelListType extends TypeToken<ArrayList<SignModel>> {

    SignModelListType() {
        super();
    }
}
