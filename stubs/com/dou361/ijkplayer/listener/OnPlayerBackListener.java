// Stand-in for the ijkplayer wrapper's com.dou361.ijkplayer.listener.OnPlayerBackListener (the player's own back control).
package com.dou361.ijkplayer.listener;

public interface OnPlayerBackListener {
	void onPlayerBack();
}
