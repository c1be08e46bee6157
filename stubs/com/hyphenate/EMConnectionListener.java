// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate;

/** Connection state of the chat client. */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
