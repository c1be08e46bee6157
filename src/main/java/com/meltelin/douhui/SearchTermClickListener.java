/*
 * Runs a courseware search for the text of the tapped term. The text comes from the label given at
 * construction, not from the clicked view passed to onClick.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.TextView;

/**
 * 搜索词条点击事件监听器
 */
class SearchTermClickListener implements View.OnClickListener {

    final CommonSearchActivity activity;

    private final TextView label;

    SearchTermClickListener(CommonSearchActivity host, TextView tag) {
        activity = host;
        label = tag;
    }

    @Override
    public void onClick(View v) {
        String keyword = label.getText().toString();
        activity.searchCourseware(keyword);
    }
}
