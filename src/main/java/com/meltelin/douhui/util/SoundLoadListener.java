/*
 * Logs the sample id of each sound that finishes loading into SoundManager's pool. The status and
 * the manager field are not read.
 */
package com.meltelin.douhui.util;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
final SoundManager manager;

SoundLoadListener(SoundManager manager) {
this.manager = manager;
}

@Override
public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
Logger.log("SoundManager onLoadComplete :" + sampleId);
}

}
