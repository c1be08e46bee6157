/*
 * Captures ArrayList<NotifyMsg> as a Gson TypeToken for reading a JSON array into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.douhui.storage.bean.NotifyMsg;

import java.util.ArrayList;

class NotifyMsgListType extends TypeToken<ArrayList<NotifyMsg>> {
    NotifyMsgListType() {
        super();
    }
}
