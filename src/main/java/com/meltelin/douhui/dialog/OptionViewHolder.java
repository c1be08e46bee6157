/*
 * Caches one preset row's check icon and label, so PresetOptionAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.meltelin.douhui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表框单项视图持有者
 */
class OptionViewHolder {

    final PresetOptionAdapter adapter;

    ImageView check;
    TextView label;

    OptionViewHolder(PresetOptionAdapter adapter) {
        this.adapter = adapter;
    }
}
