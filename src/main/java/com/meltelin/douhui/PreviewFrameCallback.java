/*
 * While the activity is live, converts each camera preview frame to I420 and queues it for the
 * video encoder thread, keeping the queue short so that recent frames get encoded.
 */
package com.meltelin.douhui;

import android.graphics.ImageFormat;
import android.hardware.Camera;

class PreviewFrameCallback implements Camera.PreviewCallback {

    final LivePusherActivity activity;

    PreviewFrameCallback(LivePusherActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (activity.running) {
            byte[] dst = null;
            // Only YV12 and NV21 are converted, both at a fixed 640x480; any other format leaves
            // dst null and the frame is dropped.
            if (activity.previewFormat == ImageFormat.YV12)
            {
                dst = new byte[data.length];
                activity.videoEncoder.swapYV12toI420_Ex(data, dst, 640, 480);
            }
            else if (activity.previewFormat == ImageFormat.NV21)
            {
                dst = activity.videoEncoder.swapNV21toI420(data, 640, 480);
            }

            if (dst != null && activity.running) {
                activity.queueLock.lock();
                // Under the shared lock, two or more waiting frames are discarded before this one
                // is added, so at most two frames wait at a time.
                if(activity.frameQueue.size() > 1) {
                    activity.frameQueue.clear();
                }
                activity.frameQueue.offer(dst);
                activity.queueLock.unlock();
            }
        }
    }
}
