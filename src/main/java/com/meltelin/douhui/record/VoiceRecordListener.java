/*
 * Callback that receives a finished voice clip's file path and length in seconds.
 */
package com.meltelin.douhui.record;

public interface VoiceRecordListener {
	public void onRecordFinished(String path, int duration);
}
