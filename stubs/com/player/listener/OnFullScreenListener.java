// Stand-in for the player library's com.player.listener.OnFullScreenListener (full-screen state changes of PlayerView).
package com.player.listener;

public interface OnFullScreenListener {
	void onFullScreenChanged(int state);
}
