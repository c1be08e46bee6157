/*
 * Encoder loop that takes I420 frames from the activity's shared queue and rotates them 270
 * degrees for the front camera or 90 degrees otherwise. Each frame is then encoded to H.264 and
 * passed to the RTMP session. The loop sleeps 1 ms per pass until it is stopped.
 */
package com.meltelin.douhui;

class VideoEncodeTask implements Runnable {

    final LivePusherActivity activity;

    VideoEncodeTask(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        byte[] dst;
        byte[] nalu;
        while (!Thread.interrupted() && activity.running) {
            // The size is checked outside the lock, so poll can still return null if the queue was
            // cleared in between; such a pass is skipped.
            if (activity.frameQueue.size() > 0) {

                activity.queueLock.lock();
                dst = activity.frameQueue.poll();
                activity.queueLock.unlock();
                if (dst == null) {
                    continue;
                }
                if (activity.frontCamera) {
                    activity.yuvBufferB = activity.videoEncoder.YUV420pRotate270(dst, 640, 480);
                } else {
                    activity.yuvBufferB = activity.videoEncoder.YUV420pRotate90(dst, 640, 480);
                }

                nalu = activity.videoEncoder.EncoderH264(activity.yuvBufferB);

                if (nalu != null) {
                    activity.rtmpSession.InsertVideoData(nalu);
                }
            }
            try{
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Clearing on exit drops any frames left over from this session.
        activity.frameQueue.clear();
    }
}
