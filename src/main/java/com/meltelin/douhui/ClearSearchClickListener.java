/*
 * Clears the search input. Setting empty text also notifies any text watchers on the field, so
 * they react as if the user had deleted the text.
 */
package com.meltelin.douhui;

import android.view.View;

/**
 * 清除搜索图标点击事件监听器
 */
class ClearSearchClickListener implements View.OnClickListener {

    final CommonSearchActivity activity;

    ClearSearchClickListener(CommonSearchActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
