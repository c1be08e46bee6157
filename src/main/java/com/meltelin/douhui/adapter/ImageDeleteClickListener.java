/*
 * Deletes one image from the grid: it reads the path ImageGridAdapter stored in the delete icon's
 * tag, removes the first equal entry from the adapter's shared paths list, and redraws only when
 * something was actually removed.
 */
package com.meltelin.douhui.adapter;

import android.view.View;
import android.widget.ImageView;

class ImageDeleteClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;
    private final ImageView imageView;

    ImageDeleteClickListener(ImageGridAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.paths != null) {
            String url = (String) imageView.getTag();
            if (adapter.paths.remove(url)) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
