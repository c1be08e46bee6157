/*
 * Background loop that reads PCM from the activity's AudioRecord into its shared audioBuffer,
 * encodes it to AAC with the activity's encoder and hands each encoded frame to the RTMP session.
 * It runs until the thread is interrupted or the activity's running flag is cleared.
 */
package com.meltelin.douhui;

import android.media.AudioRecord;

import com.meltelin.douhui.util.Logger;

class AudioEncodeTask implements Runnable {
    final LivePusherActivity activity;

    AudioEncodeTask(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        byte[] aacBuffer;
        long pts;
        // The pause shrinks as the buffer grows: a 4096-byte buffer gives 705600 / 4096 = 172, and
        // the loop sleeps a tenth of that, 17 ms, after each read.
        long sleepTime = 705600 / activity.audioBuffer.length;
        while (!Thread.interrupted() && activity.running)
        {
            int size = activity.audioRecord.read(activity.audioBuffer, 0, activity.audioBuffer.length);
            if (size != AudioRecord.ERROR_BAD_VALUE && size != 0)
            {
                // A zero handle means no encoder is open, so the samples just read are discarded.
                if (activity.aacHandle != 0)
                {
                    aacBuffer = activity.aacEncoder.FdkAacEncode(activity.aacHandle, activity.audioBuffer);
                    if (aacBuffer != null)
                    {
                        pts = aacBuffer.length;
                        activity.rtmpSession.InsertAudioData(aacBuffer);
                    }
                }
            }
            else
            {
                Logger.log("LivePushActivity ######fail to get PCM data");
            }

            try
            {
                Thread.sleep(sleepTime / 10);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        Logger.log("LivePushActivity AAC Encoder Thread ended ......");
    }
}
