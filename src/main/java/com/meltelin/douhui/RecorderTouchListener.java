/*
 * Press-and-hold recording control for RecorderVideoActivity. A press starts recording, and a
 * release or cancel restores the header colour and resets the recording UI.
 */
package com.meltelin.douhui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.meltelin.douhui.dialog.TwoButtonDialog;

import java.io.File;

class RecorderTouchListener implements View.OnTouchListener {
    
    final RecorderVideoActivity activity;

    RecorderTouchListener(RecorderVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch (View v, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // If an earlier recording file still exists, the press only opens the retake prompt
            // and recording does not start. After the prompt deletes the file, the next press
            // records.
            if(activity.outputPath!=null){//已经有录制视频记录
                File file = new File(activity.outputPath);
                if(file.exists()){
                    new TwoButtonDialog(activity, "是否重新拍照?").setSureListener(new RecorderRetakeSureListener(this, file)).show();
                    return true;
                }
            }
            activity.startRecording();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.headLayout.setBackgroupColor(Color.parseColor("#EC524C"));
            activity.resetRecordingUi();
        }
        // Returning true for every event, DOWN included, keeps this view receiving the UP or
        // CANCEL that ends the press.
        return true;
    }
}
