/*
 * Sets the call screen's status text to say the connection is made and the other side has not yet
 * accepted.
 */
package com.meltelin.douhui;

class PeerConnectedRunnable implements Runnable {
    final CallVideoActivity activity;

    PeerConnectedRunnable(CallVideoActivity callVideoActivity) {
        activity = callVideoActivity;
    }

    @Override
    public void run() {
        activity.statusTextView.setText("已经和对方建立连接，等待对方接受...");
    }
}
