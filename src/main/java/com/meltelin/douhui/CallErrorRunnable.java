/*
 * Handles a call that ended with an error on the video call screen. If more peer numbers remain,
 * it moves to the next one and asks callHandler to dial it. Otherwise it sets callingState and the
 * status text from the error, then schedules uiHandler message 8 after 200 ms.
 */
package com.meltelin.douhui;

import android.os.Message;

import com.hyphenate.chat.EMCallStateChangeListener;

class CallErrorRunnable implements Runnable{
    private final EMCallStateChangeListener.CallError error;
    final CallVideoActivity activity;

    CallErrorRunnable(CallVideoActivity activity, EMCallStateChangeListener.CallError error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        // Pending uiHandler messages with what 7 are dropped first, on both the retry path and the
        // final path.
        activity.uiHandler.removeMessages(7);
        // peerIndex points into peerTelList and the test stops before the last entry: with three
        // numbers, indices 0 and 1 move on to the next peer, and index 2 falls through to error
        // handling.
        if (activity.peerTelList !=null && activity.peerIndex < activity.peerTelList.length - 1){
            activity.peerIndex ++;
            activity.bindPeerInfo(activity.peerTelList[activity.peerIndex]);
            // The next number travels in obj with what 0, and the early return skips the delayed
            // message 8.
            Message message = new Message();
            message.obj = activity.peerTelList[activity.peerIndex];
            message.what = 0;
            activity.callHandler.sendMessage(message);
            return;
        }else if (error == EMCallStateChangeListener.CallError.REJECTED) {//拒绝
            activity.callingState = CallVideoActivity.CallingState.BEREFUESD;
            activity.statusTextView.setText("对方拒绝接受");
        } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {//不可用
            activity.callingState = CallVideoActivity.CallingState.OFFLINE;
            activity.statusTextView.setText("对方不在线，请稍后再拨...");
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {//失败
            activity.statusTextView.setText("连接建立失败！...");
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {//忙
            activity.callingState = CallVideoActivity.CallingState.BUSY;
            activity.statusTextView.setText("对方正在通话中，请稍后再拨");
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {//未响应
            activity.callingState = CallVideoActivity.CallingState.NORESPONSE;
            activity.statusTextView.setText("对方未接听");
        } else if (error == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED) {//版本过低
            activity.callingState = CallVideoActivity.CallingState.VERSION_NOT_SAME;
            activity.statusTextView.setText(R.string.call_version_inconsistent);
        } else if (activity.isCallEstablished) {
            activity.callingState = CallVideoActivity.CallingState.NORMAL;
            if (!activity.isHangingUp) {
                activity.statusTextView.setText("对方已经挂断");
            }
        } else {
            if (activity.isIncoming) {//来电
                activity.callingState = CallVideoActivity.CallingState.UNANSWERED;
                activity.statusTextView.setText("未接听");
            } else {
                // An outgoing call that never reached NORMAL counts as cancelled ("已取消") rather
                // than hung up ("挂断").
                if (activity.callingState != CallVideoActivity.CallingState.NORMAL) {
                    //挂断（拨打时）
                    activity.callingState = CallVideoActivity.CallingState.CANCED;
                    activity.statusTextView.setText("已取消");
                } else {
                    //挂断
                    activity.statusTextView.setText("挂断");
                }
            }
        }
        activity.uiHandler.sendEmptyMessageDelayed(8, 200);
    }
}
