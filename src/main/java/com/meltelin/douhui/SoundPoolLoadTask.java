/*
 * Loads the twelve dial-pad tones into the activity's SoundPool in the background and records each
 * returned sound id in soundIdMap, keyed by the number CallPadKeyListener passes to
 * playNumberSound.
 */
package com.meltelin.douhui;

import android.os.AsyncTask;

import com.meltelin.douhui.util.Logger;

class SoundPoolLoadTask extends AsyncTask<Void, Void, Void> {

	final CallPadActivity activity;

	SoundPoolLoadTask(CallPadActivity callpadactivity) {
		super();
		this.activity = callpadactivity;
	}

	/**
	 * Keys 0 to 9 are the digits, 11 is "*" and 12 is "#"; key 10 is never filled. The third
	 * argument of SoundPool.load is the priority.
	 */
	protected Void doInBackground(Void... params) {
		long l = System.currentTimeMillis();
		activity.soundIdMap.put(Integer.valueOf(0), activity.soundPool.load(activity.app, R.raw.num_0, 0));
		activity.soundIdMap.put(Integer.valueOf(1), activity.soundPool.load(activity.app, R.raw.num_1, 0));
		activity.soundIdMap.put(Integer.valueOf(2), activity.soundPool.load(activity.app, R.raw.num_2, 0));
		activity.soundIdMap.put(Integer.valueOf(3), activity.soundPool.load(activity.app, R.raw.num_3, 0));
		activity.soundIdMap.put(Integer.valueOf(4), activity.soundPool.load(activity.app, R.raw.num_4, 0));
		activity.soundIdMap.put(Integer.valueOf(5), activity.soundPool.load(activity.app, R.raw.num_5, 0));
		activity.soundIdMap.put(Integer.valueOf(6), activity.soundPool.load(activity.app, R.raw.num_6, 0));
		activity.soundIdMap.put(Integer.valueOf(7), activity.soundPool.load(activity.app, R.raw.num_7, 0));
		activity.soundIdMap.put(Integer.valueOf(8), activity.soundPool
				.load(activity.app, R.raw.num_8, 0));
		activity.soundIdMap.put(Integer.valueOf(9), activity.soundPool
				.load(activity.app, R.raw.num_9, 0));
		activity.soundIdMap.put(Integer.valueOf(11), activity.soundPool
				.load(activity.app, R.raw.num_star, 0));
		activity.soundIdMap.put(Integer.valueOf(12), activity.soundPool
				.load(activity.app, R.raw.num_well, 0));
		// SoundPool.load returns its id before decoding is done, so this wall-clock time covers
		// starting the twelve loads, not their completion.
		l = System.currentTimeMillis() - l;
		Logger.log((new StringBuilder())
				.append("CallPadActivity InitSoundPool spend:")
				.append(String.valueOf(l)).toString());
		return null;
	}

}
