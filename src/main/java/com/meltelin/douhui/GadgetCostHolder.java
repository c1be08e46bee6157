/*
 * Plain holder pairing a title with its list of gadget costs, tied to KLoseAccessoryActivity.
 */
package com.meltelin.douhui;

import com.meltelin.kuaike.bean.GadgetCost;

import java.util.List;

public class GadgetCostHolder {

    String title;
    List<GadgetCost> costs;


    final KLoseAccessoryActivity activity;

    public GadgetCostHolder(KLoseAccessoryActivity activity) {
        this.activity = activity;
    }
}
