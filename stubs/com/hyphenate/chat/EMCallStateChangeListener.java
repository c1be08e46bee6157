// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

/** State changes of the current voice/video call. */
public interface EMCallStateChangeListener {

    enum CallState { CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED }

    /** Why a call ended; ERROR_NONE for a plain hang-up. */
    enum CallError {
        ERROR_NONE,
        REJECTED,
        ERROR_UNAVAILABLE,
        ERROR_TRANSPORT,
        ERROR_BUSY,
        ERROR_NORESPONSE,
        ERROR_LOCAL_SDK_VERSION_OUTDATED
    }

    void onCallStateChanged(CallState callState, CallError error);
}
