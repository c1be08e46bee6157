/*
 * Captures ArrayList<CRMForceChangeOrderResponse> as a Gson TypeToken, so that a JSON array can be
 * read into that list despite type erasure.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.kuaike.response.CRMForceChangeOrderResponse;

import java.util.ArrayList;

class CRMForceChangeOrderResponseListType extends
        TypeToken<ArrayList<CRMForceChangeOrderResponse>> {

    CRMForceChangeOrderResponseListType() {
        super();
    }

}
