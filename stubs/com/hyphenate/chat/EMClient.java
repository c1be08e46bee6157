// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the chat client. Sign-in accepts any user name and password (the stand-in's
 * service knows every user); the data lives in {@link EMServer}, which also plays the server's
 * part for tests (messages, groups and calls coming from other users).
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private volatile String currentUser;
    private volatile boolean connected;
    volatile Context appContext;
    volatile EMOptions options = new EMOptions();
    final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private final EMCallManager callManager = new EMCallManager(this);

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        Context app = context == null ? null : context.getApplicationContext();
        this.appContext = app != null ? app : context;
        if (options != null) {
            this.options = options;
        }
    }

    /** The Context given to init (used by the stand-in's own helpers, e.g. PathUtil); null before. */
    public Context getContext() {
        return appContext;
    }

    /**
     * Empty here, unlike the SDK, which turns its debug logging on or off.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /** Signs in (any non-empty user name and password), reports onConnected, then hands over the commands sent meanwhile. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().length() == 0) {
            if (callback != null) {
                callback.onError(101, "invalid user name");
            }
            return;
        }
        if (password == null || password.length() == 0) {
            if (callback != null) {
                callback.onError(102, "invalid password");
            }
            return;
        }
        if (currentUser != null && !currentUser.equals(username)) {
            signOut();
        }
        EMServer.addUser(username);
        currentUser = username;
        connected = true;
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        EMServer.deliverCommands(username);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        signOut();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null && connected;
    }

    /** The signed-in user, or "" when nobody is signed in. */
    public String getCurrentUser() {
        String user = currentUser;
        return user == null ? "" : user;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    /** The signed-in user, or null. */
    String user() {
        return currentUser;
    }

    void signOut() {
        callManager.drop();
        currentUser = null;
        connected = false;
    }

    /** Connection lost (error 206: signed in elsewhere and 207: account removed also sign out). */
    void disconnect(int error) {
        connected = false;
        if (error == 206 || error == 207) {
            signOut();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    void reconnect() {
        if (currentUser == null) {
            return;
        }
        connected = true;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }
}
