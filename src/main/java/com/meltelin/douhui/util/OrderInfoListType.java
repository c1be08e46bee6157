/*
 * Captures ArrayList<OrderInfo> as a Gson TypeToken for reading a JSON array into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.kuaike.bean.OrderInfo;

import java.util.ArrayList;

class OrderInfoListType extends TypeToken<ArrayList<OrderInfo>> {

    OrderInfoListType() {
        super();
    }

}
