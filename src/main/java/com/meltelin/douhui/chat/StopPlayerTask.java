/*
 * Runnable that stops the owner's media player only if it is playing, so an idle player is left
 * untouched.
 */
package com.meltelin.douhui.chat;

/**
 * 停止播放任务
 */
class StopPlayerTask implements Runnable {

	final AudioPlayer owner;

	/**
	 * 停止播放任务
	 * 
	 * @param owner 语音播放器
	 */
	StopPlayerTask(AudioPlayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.mediaPlayer.isPlaying()) {
			owner.mediaPlayer.stop();
		}
	}

}
