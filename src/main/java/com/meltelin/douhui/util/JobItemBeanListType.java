/*
 * Captures ArrayList<JobItemBean> as a Gson TypeToken for reading a JSON array into that list.
 */
package com.meltelin.douhui.util;

import com.google.gson.reflect.TypeToken;
import com.meltelin.kuaike.bean.JobItemBean;

import java.util.ArrayList;

class JobItemBeanListType extends TypeToken<ArrayList<JobItemBean>> {

    JobItemBeanListType() {
    }

}
