/*
 * Caches the title, the more link and the courseware grid of one recommend row for reuse through
 * the view tag.
 */
package com.meltelin.douhui.adapter;

import android.widget.TextView;

import com.meltelin.douhui.view.ExpandGridView;

/**
 * <p>
 * 推荐列表Holder
 * </p>
 */
class RecommendItemHolder {

    final RecommendAdapter adapter;
    TextView nameView;
    TextView moreView;
    ExpandGridView gridView;

    RecommendItemHolder(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

}
