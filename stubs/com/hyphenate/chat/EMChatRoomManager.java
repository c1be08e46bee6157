// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Chat rooms (live rooms) the signed-in user enters and leaves. */
public class EMChatRoomManager {
    private final EMClient client;
    final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /**
     * Enters a room. A room id the server has not seen yet is opened on the spot; a destroyed room
     * answers error 700, a full one error 704, and without sign-in error 201.
     */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        String me = client.user();
        int error;
        EMChatRoom joined = null;
        if (me == null) {
            error = 201;
        } else {
            EMChatRoom room = EMServer.room(roomId, true);
            if (room == null) {
                error = 700;
            } else if (!room.join(me)) {
                error = 704;
            } else {
                error = 0;
                joined = room.snapshot();
            }
        }
        if (callback == null) {
            return;
        }
        if (joined != null) {
            callback.onSuccess(joined);
        } else {
            callback.onError(error, error == 201 ? "not logged in" : error == 700 ? "no such room" : "room is full");
        }
    }

    public void leaveChatRoom(String roomId) {
        String me = client.user();
        EMChatRoom room = EMServer.room(roomId, false);
        if (me != null && room != null) {
            room.leave(me);
        }
    }

    /** The room as last seen, or null. */
    public EMChatRoom getChatRoom(String roomId) {
        EMChatRoom room = EMServer.room(roomId, false);
        return room == null ? null : room.snapshot();
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId) throws HyphenateException {
        EMChatRoom room = EMServer.room(roomId, false);
        if (room == null) {
            throw new HyphenateException(700, "no such room: " + roomId);
        }
        return room.snapshot();
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }
}
