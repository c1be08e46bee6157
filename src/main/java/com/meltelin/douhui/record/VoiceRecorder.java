/*
 * Records mono 8 kHz AMR narrowband audio from the microphone into a timestamp-named file in the
 * sounds directory. startRecording builds a fresh MediaRecorder and notes the start time. If a
 * handler was supplied, it also starts an AmplitudePoller, which reads recording, mediaRecorder,
 * startTime and handler directly. stopAndGetDuration ends a session by keeping a non-empty file
 * and reporting its seconds, and discard ends one by deleting the file.
 */
package com.meltelin.douhui.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.text.format.Time;

import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;

import java.io.File;
import java.util.Calendar;

public class VoiceRecorder
{

	/**
	 * Wall-clock start in milliseconds, used as the base for both the poller's elapsed seconds and
	 * the final duration.
	 */
	long startTime;
	MediaRecorder mediaRecorder;
	/**
	 * Polled by the AmplitudePoller thread; clearing it ends that loop.
	 */
	boolean recording = false;
	Handler handler;
	private File outputFile;
	private String outputPath = null;
	private String fileName = null;
	
	public VoiceRecorder(Handler handler)
	{

		this.handler = handler;
	}

	
	private String buildFileName(String prefix)
	{

		Time time = new Time();
		time.setToNow();
		// Time.toString begins with the local time as yyyyMMddTHHmmss, so the first 15 characters
		// give a name that changes once per second, and two recordings started in the same second
		// get the same file.
		return prefix + time.toString().substring(0, 15) + ".amr";
	}

	
	
	public String startRecording() {
		
		
		outputFile = null;
		try {
		
			if (this.mediaRecorder != null) {
				mediaRecorder.release();
				mediaRecorder = null;
			}
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.setAudioChannels(1);
			mediaRecorder.setAudioSamplingRate(8000);

			mediaRecorder.setAudioEncodingBitRate(16);
			
			fileName = buildFileName("douhui");
			
			outputPath = FilePathHelper.getSoundsDir() + fileName;

			this.outputFile = new File(outputPath);
			mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
			mediaRecorder.prepare();
			this.recording = true;
			mediaRecorder.start();

		} catch (Exception e) {

			Logger.log("VoiceRecorder prepare failed Exception :"
					+ e.toString());
		}
		startTime = Calendar.getInstance().getTimeInMillis();

		if (handler != null)
			new Thread(new AmplitudePoller(this)).start();

		Logger.log("VoiceRecorder start voice recording to file:"
				+ outputFile.getAbsolutePath() + " startTime :" + startTime);

		// Returns the absolute path of the new file, or null if no file was assigned.
		return outputFile != null ? outputFile.getAbsolutePath() : null;
	}
	
	public void discard() {

		if (this.mediaRecorder != null) {

			try {
				// stop throws a RuntimeException when no valid audio was captured; it is logged so
				// that release and deletion still run.
				mediaRecorder.stop();
			} catch (IllegalStateException ex) {
				Logger.log("VoiceRecorder stop failed :" + ex.toString());
			} catch (RuntimeException e) {
				Logger.log("VoiceRecorder stop failed :" + e.toString());
			}
			mediaRecorder.release();
			mediaRecorder = null;
			if (outputFile != null && outputFile.exists() && !outputFile.isDirectory())
				outputFile.delete();
			this.recording = false;
		}
	}

	public int stopAndGetDuration() {

		int seconds = 0;
		if (this.mediaRecorder != null) {
			this.recording = false;
			boolean stopped = true;
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				stopped = false;
				Logger.log("VoiceRecorder stop failed :" + e.toString());
			}
			mediaRecorder.release();
			mediaRecorder = null;
			if (outputFile != null && outputFile.exists()
					&& outputFile.isFile()) {

				// A failed stop or a zero-length file means there is no usable clip, so the file
				// is deleted and 0 is returned.
				if (!stopped || outputFile.length() == 0)
					outputFile.delete();
				else {
					// Milliseconds since the start, truncated to whole seconds: 2999 ms gives 2,
					// and anything under 1000 ms gives 0.
					seconds = (int) (Calendar.getInstance().getTimeInMillis() - startTime) / 1000;
					Logger.log("VoiceRecover finished seconds :" + seconds
							+ " file length :" + outputFile.length());
				}

			}
		}
		return seconds;
	}

	

	

	public boolean isRecording()
	{
		return this.recording;
	}

	public String getPath()
	{
		return this.outputPath;
	}


	@Override
	protected void finalize() throws Throwable
	{
		
		super.finalize();
		if (mediaRecorder != null)
			mediaRecorder.release();
			
	}
}
