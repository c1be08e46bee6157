/*
 * Opens ChatShowImagesActivity when an item in the question detail's adapter view is tapped. It
 * passes every image path plus the tapped index, so the viewer can start at that image.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 浏览图片事件监听器
 */
class AskQImageClickListener implements AdapterView.OnItemClickListener {

    final AskQDetailActivity activity;

    /**
     * A raw List that is copied into a String[]; every element must be a String, or toArray throws
     * ArrayStoreException.
     */
    private final List imagePaths;

    AskQImageClickListener(AskQDetailActivity host, List imgs) {
        activity = host;
        imagePaths = imgs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long
            id) {
        // With a null path list, a tap opens nothing.
        if (position > -1 && imagePaths != null) {
            Intent i = new Intent(activity, ChatShowImagesActivity.class);
            i.putExtra("extra_paths", (String[]) imagePaths.toArray(new String[imagePaths.size()]));
            i.putExtra("extra_index", position);
            activity.startActivity(i);
        }
    }
}
