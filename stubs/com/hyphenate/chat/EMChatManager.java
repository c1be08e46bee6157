// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Messages and conversations of the signed-in user. */
public class EMChatManager {
    private final EMClient client;
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends a message: it is stored in its conversation (commands are not), marked SUCCESS and its
     * status callback told; then the server hands a copy to the other party (or group members).
     * It fails (status FAIL, onError) when nobody is signed in, it has no receiver, the connection
     * is down (EMServer.disconnect), its file is missing, or the sender is not in the group it goes to.
     */
    public void sendMessage(EMMessage msg) {
        String me = client.user();
        if (me != null && (msg.from == null || msg.from.length() == 0)) {
            msg.from = me;
        }
        msg.direct = EMMessage.Direct.SEND;
        msg.status = EMMessage.Status.INPROGRESS;
        if (me == null) {
            fail(msg, 201, "not logged in");
            return;
        }
        if (msg.to == null || msg.to.length() == 0) {
            fail(msg, 500, "no receiver");
            return;
        }
        if (msg.type != EMMessage.Type.CMD) {
            EMServer.conversation(me, EMServer.conversationIdOf(msg, me), EMServer.typeOf(msg), true).store(msg);
        }
        if (!client.isConnected()) {
            fail(msg, 2, "network unavailable");
            return;
        }
        if (msg.body instanceof EMFileMessageBody) {
            EMFileMessageBody body = (EMFileMessageBody) msg.body;
            if (body.localUrl == null || !new File(body.localUrl).exists()) {
                fail(msg, 401, "file not found: " + body.localUrl);
                return;
            }
            body.remoteUrl = body.localUrl;
        }
        if (msg.chatType == EMMessage.ChatType.GroupChat) {
            EMGroup group = EMServer.group(msg.to);
            if (group == null || !group.isMember(me)) {
                fail(msg, 602, "not in group " + msg.to);
                return;
            }
        }
        msg.status = EMMessage.Status.SUCCESS;
        if (msg.statusCallback != null) {
            msg.statusCallback.onSuccess();
        }
        EMServer.deliverSent(msg, me);
    }

    private static void fail(EMMessage msg, int code, String error) {
        msg.status = EMMessage.Status.FAIL;
        if (msg.statusCallback != null) {
            msg.statusCallback.onError(code, error);
        }
    }

    /** The conversation with this id, of any type; null if there is none. */
    public EMConversation getConversation(String id) {
        String me = client.user();
        if (me == null || id == null) {
            return null;
        }
        return EMServer.conversationsOf(me).get(id);
    }

    /** The conversation with this id; null if there is none. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    /** The conversation with this id, made if asked for; null when nobody is signed in. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = client.user();
        if (me == null || id == null) {
            return null;
        }
        return EMServer.conversation(me, id, type, createIfNotExists);
    }

    /** The signed-in user's conversations by id (the live map; synchronize on it to iterate). */
    public Map<String, EMConversation> getAllConversations() {
        String me = client.user();
        if (me == null) {
            return Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
        }
        return EMServer.conversationsOf(me);
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        String me = client.user();
        if (me == null || id == null) {
            return false;
        }
        EMConversation removed = EMServer.conversationsOf(me).remove(id);
        if (removed != null && deleteMessages) {
            removed.clearAllMessages();
        }
        return removed != null;
    }

    /** Reloads the conversations: each again shows its newest messages only. */
    public void loadAllConversations() {
        String me = client.user();
        if (me == null) {
            return;
        }
        Map<String, EMConversation> map = EMServer.conversationsOf(me);
        synchronized (map) {
            for (EMConversation conversation : map.values()) {
                conversation.resetWindow();
            }
        }
    }

    /** A stored message of the signed-in user by id, or null. */
    public EMMessage getMessage(String msgId) {
        String me = client.user();
        if (me == null || msgId == null) {
            return null;
        }
        Map<String, EMConversation> map = EMServer.conversationsOf(me);
        synchronized (map) {
            for (EMConversation conversation : map.values()) {
                EMMessage msg = conversation.find(msgId);
                if (msg != null) {
                    return msg;
                }
            }
        }
        return null;
    }

    /** Stores a message locally without sending it. */
    public void saveMessage(EMMessage msg) {
        String me = client.user();
        if (me == null || msg == null) {
            return;
        }
        String id = EMServer.conversationIdOf(msg, me);
        if (id != null) {
            EMServer.conversation(me, id, EMServer.typeOf(msg), true).store(msg);
        }
    }

    /** Tells the sender that a received message was read: both copies become acked. */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        String me = client.user();
        if (me == null) {
            throw new HyphenateException(201, "not logged in");
        }
        EMMessage mine = getMessage(msgId);
        if (mine != null) {
            mine.acked = true;
        }
        EMServer.markReadBy(to, me, msgId);
    }

    public void setMessageListened(EMMessage msg) {
        msg.listened = true;
    }

    /**
     * Fetches the file of a received message: when the local file is missing it is copied from
     * the remote url (a path the stand-in server keeps). Reports through the status callback.
     */
    public void downloadAttachment(EMMessage msg) {
        if (!(msg.body instanceof EMFileMessageBody)) {
            return;
        }
        EMFileMessageBody body = (EMFileMessageBody) msg.body;
        msg.status = EMMessage.Status.INPROGRESS;
        try {
            File local = new File(body.localUrl == null ? body.remoteUrl : body.localUrl);
            if (!local.exists()) {
                File remote = body.remoteUrl == null ? null : new File(body.remoteUrl);
                if (remote == null || !remote.exists()) {
                    throw new IOException("no such file: " + body.remoteUrl);
                }
                copy(remote, local);
            }
            body.localUrl = local.getAbsolutePath();
            msg.status = EMMessage.Status.SUCCESS;
            if (msg.statusCallback != null) {
                msg.statusCallback.onProgress(100, "");
                msg.statusCallback.onSuccess();
            }
        } catch (IOException e) {
            fail(msg, 400, e.getMessage());
        }
    }

    /**
     * Fetches a file by its remote url (a path the stand-in server keeps) into localPath; the
     * headers (share secret) are not checked. Reports progress, then success or error.
     */
    public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers, EMCallBack callback) {
        try {
            File remote = remoteUrl == null ? null : new File(remoteUrl);
            if (remote == null || !remote.exists() || localPath == null) {
                throw new IOException("no such file: " + remoteUrl);
            }
            File local = new File(localPath);
            if (!local.getAbsolutePath().equals(remote.getAbsolutePath())) {
                copy(remote, local);
            }
            if (callback != null) {
                callback.onProgress(100, "");
                callback.onSuccess();
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(400, e.getMessage());
            }
        }
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Tells the listeners that this message reached the signed-in user. */
    void fireReceived(EMMessage msg) {
        List<EMMessage> list = new ArrayList<EMMessage>();
        list.add(msg);
        for (EMMessageListener listener : listeners) {
            if (msg.type == EMMessage.Type.CMD) {
                listener.onCmdMessageReceived(list);
            } else {
                listener.onMessageReceived(list);
            }
        }
    }
}
