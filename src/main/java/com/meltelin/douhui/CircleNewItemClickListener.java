/*
 * Handles taps on the photo grid of the new-circle screen. In read-only mode, only position 0
 * opens the add menu, and only with fewer than 9 photos. Otherwise, the position equal to the
 * photo count is the add cell, and any other position opens the image viewer at that index.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.dialog.BottomMenuDialog2;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;

class CircleNewItemClickListener implements AdapterView.OnItemClickListener {

    final CircleNewActivity activity;
    CircleNewItemClickListener(CircleNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击图片
        Logger.log("PhotoGridView click position :" + position);
        int count = activity.photoAdapter.getPathCount();
        ArrayList<String> pathList = activity.photoAdapter.getPaths();
        if (activity.photoAdapter.isReadOnly()) {
            if (position == 0) {
                // Nine photos is the cap, so with 9 selected this tap does nothing.
                if (count < 9) {
                    //图片小于9张
                    //启动图片选择器
                    BottomMenuDialog2 menuDialog2 = new BottomMenuDialog2(activity, activity);
                    boolean showOpen = false;
                    // The third menu button shows only when no photo has been chosen. With 0
                    // photos it shows; with 3 it stays hidden.
                    if (count == 0) {
                        showOpen = true;
                    }
                    menuDialog2.setShowThirdButton(showOpen).
                            show();
                }
            }
        } else {
            // The add cell sits right after the photos; for example, 3 photos put it at position
            // 3.
            if (position == count) {
                //点击添加按钮
                BottomMenuDialog2 menuDialog2 = new BottomMenuDialog2(activity, activity);
                boolean showOpen = false;
                if (count == 0) {
                    showOpen = true;
                }
                menuDialog2.setShowThirdButton(showOpen).
                        show();
            } else {
                // With no photos there is nothing to show, so the viewer is not opened.
                if (count > 0) {
                    //点击图片
                    Intent intent = new Intent(activity, ChatShowImagesActivity.class);
                    intent.putExtra("extra_paths", pathList.toArray(new String[pathList.size()]));
                    intent.putExtra("extra_index", position);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
