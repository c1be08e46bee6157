// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one user with one peer, group or room, kept in time order. Like the SDK it
 * holds a loaded window of the newest messages (what getAllMessages returns); loadMoreMsgFromDB
 * widens the window to older ones.
 */
public class EMConversation {

    public enum EMConversationType { Chat, GroupChat, ChatRoom, HelpDesk }

    /** Messages loaded into the window when the conversation is (re)loaded. */
    static final int INITIAL_WINDOW = 20;

    private final String id;
    private final EMConversationType type;
    /** All stored messages, oldest first. */
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    /** Number of oldest messages not loaded into the window. */
    private int hidden;
    private String extField = "";

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    /** The loaded messages, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages.subList(hidden, messages.size()));
    }

    /** Number of stored messages, loaded or not. */
    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage msg : messages) {
            if (msg.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        int index = indexOf(msgId);
        if (index < 0) {
            return null;
        }
        EMMessage msg = messages.get(index);
        if (markAsRead) {
            msg.unread = false;
        }
        return msg;
    }

    /** Puts a message into the conversation at its place in time order (after equal times). */
    public synchronized void insertMessage(EMMessage msg) {
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).msgTime > msg.msgTime) {
            at--;
        }
        messages.add(at, msg);
        if (at < hidden) {
            hidden++;
        }
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
            if (index < hidden) {
                hidden--;
            }
        }
    }

    public synchronized void clearAllMessages() {
        messages.clear();
        hidden = 0;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage msg : messages) {
            msg.unread = false;
        }
    }

    public synchronized void setExtField(String ext) {
        this.extField = ext;
    }

    /**
     * Loads up to pageSize messages older than startMsgId into the window and returns them,
     * oldest first. An unknown (or null) start id pages back from the oldest loaded message.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = indexOf(startMsgId);
        if (end < 0 || end > hidden) {
            end = hidden;
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        List<EMMessage> page = new ArrayList<EMMessage>(messages.subList(start, end));
        hidden = Math.min(hidden, start);
        return page;
    }

    /** Stores a sent or received message (a resent message keeps its place). */
    synchronized void store(EMMessage msg) {
        if (indexOf(msg.msgId) < 0) {
            insertMessage(msg);
        }
    }

    /** Back to a window of the newest messages, as after loading the conversation anew. */
    synchronized void resetWindow() {
        hidden = Math.max(0, messages.size() - INITIAL_WINDOW);
    }

    synchronized EMMessage find(String msgId) {
        int index = indexOf(msgId);
        return index < 0 ? null : messages.get(index);
    }

    private int indexOf(String msgId) {
        if (msgId == null) {
            return -1;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (msgId.equals(messages.get(i).msgId)) {
                return i;
            }
        }
        return -1;
    }
}
