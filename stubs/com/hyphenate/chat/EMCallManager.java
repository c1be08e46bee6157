// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import android.hardware.Camera;

import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One voice or video call at a time. An outgoing call reports CONNECTING and CONNECTED at once
 * (the peer's device rings); the peer's answer or hang-up comes from EMServer.peerAnswerCall /
 * peerEndCall. An incoming call comes from EMServer.incomingCall as a broadcast with the action
 * {@link #getIncomingCallBroadcastAction()} and the extras "from" and "type" ("video"/"voice").
 */
public class EMCallManager {

    /** Sees (and may change) each camera preview frame of a video call. */
    public interface EMCameraDataProcessor {
        void onProcessData(byte[] data, Camera camera, int width, int height, int rotateDegree);
    }

    static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.INCOMING_CALL";

    private final EMClient client;
    final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();

    private String peer;
    private boolean video;
    private boolean incoming;
    private boolean accepted;
    private boolean voicePaused;
    private boolean videoPaused;
    private boolean frontCamera = true;
    private EMCallSurfaceView localView;
    private EMCallSurfaceView remoteView;
    private EMCameraDataProcessor cameraDataProcessor;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    public void makeVideoCall(String to) throws EMServiceNotReadyException {
        dial(to, true);
    }

    public void makeVoiceCall(String to) throws EMServiceNotReadyException {
        dial(to, false);
    }

    private void dial(String to, boolean isVideo) throws EMServiceNotReadyException {
        synchronized (this) {
            String me = client.user();
            if (me == null) {
                throw new EMServiceNotReadyException("not logged in");
            }
            if (peer != null) {
                throw new EMServiceNotReadyException("already in a call");
            }
            if (to == null || to.length() == 0 || to.equals(me)) {
                throw new EMServiceNotReadyException("cannot call " + to);
            }
            start(to, isVideo, false);
        }
        fire(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        fire(EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void answerCall() throws EMNoActiveCallException {
        synchronized (this) {
            if (peer == null || !incoming || accepted) {
                throw new EMNoActiveCallException("no call to answer");
            }
            accepted = true;
        }
        fire(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void rejectCall() throws EMNoActiveCallException {
        synchronized (this) {
            if (peer == null || !incoming || accepted) {
                throw new EMNoActiveCallException("no call to reject");
            }
            peer = null;
        }
        fire(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void endCall() throws EMNoActiveCallException {
        synchronized (this) {
            if (peer == null) {
                throw new EMNoActiveCallException("no active call");
            }
            peer = null;
        }
        fire(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /**
     * Only flips a flag that frontCamera() reports, unlike the SDK, which switches the device
     * camera between front and back.
     */
    public synchronized void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        active();
        voicePaused = true;
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        active();
        voicePaused = false;
    }

    public void pauseVideoTransfer() throws HyphenateException {
        active();
        videoPaused = true;
    }

    public void resumeVideoTransfer() throws HyphenateException {
        active();
        videoPaused = false;
    }

    /**
     * Only keeps the views, unlike the SDK, which draws the call's local and remote video into
     * them.
     */
    public synchronized void setSurfaceView(EMCallSurfaceView localView, EMCallSurfaceView remoteView) {
        this.localView = localView;
        this.remoteView = remoteView;
    }

    /**
     * The processor is stored but never called here, unlike the SDK, which hands it each camera
     * preview frame of a video call.
     */
    public synchronized void setCameraDataProcessor(EMCameraDataProcessor processor) {
        this.cameraDataProcessor = processor;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    private synchronized void active() throws EMNoActiveCallException {
        if (peer == null) {
            throw new EMNoActiveCallException("no active call");
        }
    }

    private void start(String to, boolean isVideo, boolean isIncoming) {
        peer = to;
        video = isVideo;
        incoming = isIncoming;
        accepted = false;
        voicePaused = false;
        videoPaused = false;
    }

    /** A call from another user rings here; false when busy or signed out. */
    synchronized boolean ring(String from, boolean isVideo) {
        if (client.user() == null || peer != null) {
            return false;
        }
        start(from, isVideo, true);
        return true;
    }

    /** The peer of an outgoing call answers; false if there is no such call. */
    boolean peerAnswered() {
        synchronized (this) {
            if (peer == null || incoming || accepted) {
                return false;
            }
            accepted = true;
        }
        fire(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        return true;
    }

    /** The peer hangs up, rejects, is busy ...; false if there is no call. */
    boolean peerEnded(EMCallStateChangeListener.CallError error) {
        synchronized (this) {
            if (peer == null) {
                return false;
            }
            peer = null;
        }
        fire(EMCallStateChangeListener.CallState.DISCONNECTED,
                error == null ? EMCallStateChangeListener.CallError.ERROR_NONE : error);
        return true;
    }

    /** Whether the other side hears the signed-in user: a call is going on and voice is not paused. */
    synchronized boolean voiceSent() {
        return peer != null && !voicePaused;
    }

    synchronized boolean frontCamera() {
        return frontCamera;
    }

    /** Ends any call silently (sign-out, reset). */
    synchronized void drop() {
        peer = null;
    }

    private void fire(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        for (EMCallStateChangeListener listener : listeners) {
            listener.onCallStateChanged(state, error);
        }
    }
}
