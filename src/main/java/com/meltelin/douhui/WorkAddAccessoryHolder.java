/*
 * Holder that pairs a name with a list of gadget costs and keeps a reference to the add-accessory
 * activity passed in.
 */
package com.meltelin.douhui;

import com.meltelin.kuaike.bean.GadgetCost;

import java.util.List;

public class WorkAddAccessoryHolder {

    String name;
    List<GadgetCost> costs;

    final KWorkAddAccessoryActiivty activity;

    public WorkAddAccessoryHolder(KWorkAddAccessoryActiivty activity) {
        this.activity = activity;
    }
}
