/*
 * Singleton, obtained through SoundManagerHolder, that wraps a SoundPool with up to 2 streams on
 * the music stream. init loads three raw sounds under keys 0, 1 and 2 and must run before either
 * play method. Both play methods use soundPool and the stored ids directly, so calling them before
 * init throws. Both also turn the speakerphone on through the application's AudioManager.
 */
package com.meltelin.douhui.util;

import android.app.Application;
import android.media.AudioManager;
import android.media.SoundPool;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;

import java.util.HashMap;
import java.util.Map;

public class SoundManager
{
	private SoundPool soundPool = null;
	private Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private int streamId = 0;

	public static SoundManager getInstance()
	{
		return SoundManagerHolder.instance;
	}

	public void init(final Application context)
	{
		if (soundPool == null)
		{
			// 创建SoundPool对象
			soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		}

		// Key 0 marks the sounds as loaded, so repeat init calls do not load them again.
		if (!soundIds.containsKey(0))
		{
			Logger.log("SoundManager maps init ...");
			soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));

			// load returns the sample id at once while loading continues in the background;
			// SoundLoadListener logs when each load finishes.
			soundIds.put(0, soundPool.load(context, R.raw.music_order, 1));
			soundIds.put(1, soundPool.load(context, R.raw.music_message, 1));
			soundIds.put(2,
					soundPool.load(context, R.raw.music_reminder_alarm, 1));
		}
	}

	public void playNewOrderSound()
	{
		Logger.log("SoundManager playNewOrderSound id:"
				+ soundIds.get(0));

		MyApplication.getInstance().getAudioManager().setSpeakerphoneOn(true);

		// Plays key 0 at volume 0.8 on both channels, with priority 1, no loop and normal rate.
		soundPool.play(soundIds.get(0), 0.8f, 0.8f, 1, 0, 1.0f);
	}

	public void playReminderSound()
	{
		Logger.log("SoundManager playNewOrderSound id:"
				+ soundIds.get(0));

		MyApplication.getInstance().getAudioManager().setSpeakerphoneOn(true);

		// Plays key 2 at volume 0.7, once, at normal rate.
		soundPool.play(soundIds.get(2), 0.7f, 0.7f, 1, 0, 1.0f);
	}
}
