/*
 * Opens the full-screen image viewer on the tapped circle photo. It passes every photo path as an
 * array plus the tapped index.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CircleDetailImageClickListener implements AdapterView.OnItemClickListener {

    final CircleDetailActivity activity;

    CircleDetailImageClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> imgPathList = activity.photoAdapter.getPaths();
        // A null path list counts as size 0, so the check below rejects every position. With 2
        // paths, position 2 is also out of range and ignored.
        int size = imgPathList == null ? 0 : imgPathList.size();
        if (position > -1 && size > 0 && position < size) {
            //点击图片
            Intent intent = new Intent(activity, ChatShowImagesActivity.class);
            intent.putExtra("extra_paths", imgPathList.toArray(new String[size]));
            intent.putExtra("extra_index", position);
            activity.startActivity(intent);
        }
    }
}
