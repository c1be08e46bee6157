/*
 * Reloads the goods of RepairDetailFragment whenever a radio button with a positive id becomes
 * checked; a cleared group reports -1 and is ignored.
 */
package com.meltelin.douhui.fragment;

import android.widget.RadioGroup;

class RepairTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RepairDetailFragment owner;

    RepairTypeCheckListener(RepairDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId > 0)
            owner.refreshGoods();
    }

}
