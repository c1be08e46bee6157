/*
 * Opens ChatShowImagesActivity when a cell of the history photo grid is tapped, passing all of the
 * adapter's paths as a string array under "extra_paths" and the tapped position under
 * "extra_index". Nothing happens while the adapter is missing or holds no paths.
 */
package com.meltelin.douhui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.ChatShowImagesActivity;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryPhotoFragment owner;

    PhotoItemClickListener(HistoryPhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if(owner.photoAdapter != null)
        {
            ArrayList<String> paths = owner.photoAdapter.getPaths();
            if(paths != null && !paths.isEmpty()) {
                Intent intent = new Intent(owner.activity,ChatShowImagesActivity.class);
                String[] values = paths.toArray(new String[paths.size()]);
                intent.putExtra("extra_paths", values);
                intent.putExtra("extra_index", position);
                owner.startActivity(intent);
            }
        }
    }

}
