/*
 * Background loop that every 100 ms posts the recorder's peak microphone level and its elapsed
 * whole seconds to the recorder's handler, until recording ends or the handler is null.
 */
package com.meltelin.douhui.record;

import android.os.Message;
import android.os.SystemClock;

import java.util.Calendar;

class AmplitudePoller implements Runnable {

    final VoiceRecorder recorder;

    AmplitudePoller(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {

        try {
            while (recorder.recording && recorder.handler != null) {
                Message message = new Message();
                message.what = 1;
                // Scales the 0 to 32767 peak to a 0 to 13 level, so a peak of 16384 gives 6.
                message.arg1 = 13 * recorder.mediaRecorder.getMaxAmplitude() / 32767;
                message.arg2 = (int) ((Calendar.getInstance().getTimeInMillis() - recorder.startTime) / 1000);
                recorder.handler.sendMessage(message);
                SystemClock.sleep(100);
            }
        } catch (Exception e) {

        }
    }
}
