/*
 * Moves CallVideoActivity into the connected-call state. It stops the ringtone and dial tone,
 * turns on the speakerphone for video calls, marks the call established with state NORMAL, and
 * shows a duration of zero while queuing message 7 on uiHandler for one second later. It then
 * swaps the controls: the hang-up button becomes clickable, the video controls are hidden, and
 * either the animated bottom bar (video) or the speaker toggle (voice) is shown. Because it
 * touches views, it has to run on the UI thread.
 */
package com.meltelin.douhui;

import android.view.View;

class CallStartRunnable implements Runnable {

    final CallVideoActivity activity;

    CallStartRunnable(CallVideoActivity callVideoActivity) {
        activity = callVideoActivity;
    }

    @Override
    public void run() {

        //语音、视频接受
        activity.stopRingtone();
        activity.stopDialTone();
        if (activity.isVideoCall) {
            activity.enableSpeakerphone();
        }
        // Set before the layout changes, so code that checks isCallEstablished already sees the
        // call as live.
        activity.isCallEstablished = true;
        activity.callingState = CallVideoActivity.CallingState.NORMAL;

        activity.showCallDuration(0);
        activity.uiHandler.sendEmptyMessageDelayed(7,
                1000);

        activity.hangupLayout.setClickable(true);

        //隐藏掉这些控制按钮
        activity.videoControlsLayout.setVisibility(View.GONE);

        activity.answerLayout.setVisibility(View.VISIBLE);
        if(activity.isVideoCall){
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.startMoveAnimation();
        }
        else{
            activity.speakerLayout.setVisibility(View.VISIBLE);
        }
    }
}
