/*
 * Holds the views of one download row so the adapter can fill a recycled row without looking them
 * up again; the adapter sets every view field when the row is first inflated.
 */
package com.meltelin.douhui;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.YellowStartImage;

class CoursewareDownloadViewHolder {
    final CoursewareDownloadAdapter adapter;
    TextView commentCount;
    TextView readCount;
    ImageView cover;
    YellowStartImage stars;
    TextView score;
    TextView name;

    CoursewareDownloadViewHolder(CoursewareDownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
