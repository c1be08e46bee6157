/*
 * Holds the single SoundManager, created when this class is first used and returned by
 * SoundManager.getInstance.
 */
package com.meltelin.douhui.util;

class SoundManagerHolder
{
	static SoundManager instance = new SoundManager();
}
