// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMGroupChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Not part of the SDK's API: the stand-in's "cloud". It keeps the one in-process store (users,
 * friends, each user's conversations, groups, chat rooms) that EMClient and its managers read and
 * write, and its public static methods play the server's part for tests, the start and the
 * backend stand-in: something another user does arrives here, is stored, and the signed-in user's
 * listeners hear of it, synchronously, on the calling thread.
 */
public final class EMServer {

    private static final Object LOCK = new Object();
    private static final Set<String> users = new LinkedHashSet<String>();
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private static final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
    /** Open friend requests, keyed "from\nto", with their reason. */
    private static final Map<String, String> friendRequests = new LinkedHashMap<String, String>();
    private static final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private static final Map<String, EMChatRoom> rooms = new LinkedHashMap<String, EMChatRoom>();
    private static final Set<String> destroyedRooms = new HashSet<String>();
    /** Commands sent to each user, handed to his listeners when he next signs in. */
    private static final Map<String, List<EMMessage>> commands = new HashMap<String, List<EMMessage>>();
    private static long lastGroupId;

    private EMServer() {
    }

    private static EMClient client() {
        return EMClient.getInstance();
    }

    private static boolean isMe(String user) {
        return user != null && user.equals(client().user());
    }

    // ---------------------------------------------------------------- messages

    /**
     * A message from another user arrives. Build it with EMMessage.createReceiveMessage(type),
     * addBody, setFrom(sender) and, for a group or room, setChatType and setTo(group or room id);
     * a one-to-one message without "to" goes to the signed-in user. It is stored in the
     * receivers' conversations (unread) - commands are not stored - and when the signed-in user
     * is a receiver, the message listeners get onMessageReceived (onCmdMessageReceived for CMD).
     * Group members who blocked the group get nothing.
     *
     * @throws IllegalArgumentException without a sender, a receiver, or for an unknown group
     */
    public static void receiveMessage(EMMessage msg) {
        if (msg == null || msg.from == null || msg.from.length() == 0) {
            throw new IllegalArgumentException("a received message needs a sender (setFrom)");
        }
        if (msg.chatType == EMMessage.ChatType.Chat && (msg.to == null || msg.to.length() == 0)) {
            msg.to = client().user();
        }
        if (msg.to == null || msg.to.length() == 0) {
            throw new IllegalArgumentException("a received message needs a receiver (setTo)");
        }
        if (msg.chatType == EMMessage.ChatType.GroupChat && group(msg.to) == null) {
            throw new IllegalArgumentException("no such group: " + msg.to);
        }
        msg.direct = EMMessage.Direct.RECEIVE;
        msg.status = EMMessage.Status.SUCCESS;
        msg.unread = true;
        boolean toMe = false;
        for (String receiver : receiversOf(msg, msg.from)) {
            boolean me = isMe(receiver);
            toMe |= me;
            if (msg.type != EMMessage.Type.CMD) {
                EMMessage copy = me ? msg : msg.copyReceived();
                conversation(receiver, conversationIdOf(copy, receiver), typeOf(copy), true).store(copy);
            }
        }
        if (toMe) {
            client().chatManager().fireReceived(msg);
        }
    }

    /**
     * Shorthand for {@link #receiveMessage}: a text from a user to a user (to null: the signed-in
     * user), or to a group or room id with chatType GroupChat / ChatRoom. Returns the message.
     */
    public static EMMessage receiveText(String from, String to, EMMessage.ChatType chatType, String text) {
        EMMessage msg = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE);
        msg.from = from;
        msg.to = to;
        msg.chatType = chatType == null ? EMMessage.ChatType.Chat : chatType;
        msg.body = new EMTextMessageBody(text);
        receiveMessage(msg);
        return msg;
    }

    /**
     * After a send by the signed-in user: each other receiver's store gets a copy; a command waits
     * for the receiver, whose listeners get it when he signs in.
     */
    static void deliverSent(EMMessage msg, String sender) {
        for (String receiver : receiversOf(msg, sender)) {
            if (!receiver.equals(sender)) {
                EMMessage copy = msg.copyReceived();
                if (msg.type == EMMessage.Type.CMD) {
                    synchronized (LOCK) {
                        commands.computeIfAbsent(receiver, k -> new ArrayList<EMMessage>()).add(copy);
                    }
                } else {
                    conversation(receiver, conversationIdOf(copy, receiver), typeOf(copy), true).store(copy);
                }
            }
        }
    }

    /** The user has signed in: the commands sent to him meanwhile reach his listeners. */
    static void deliverCommands(String user) {
        List<EMMessage> waiting;
        synchronized (LOCK) {
            waiting = commands.remove(user);
        }
        if (waiting != null) {
            for (EMMessage command : waiting) {
                client().chatManager().fireReceived(command);
            }
        }
    }

    private static List<String> receiversOf(EMMessage msg, String sender) {
        List<String> receivers = new ArrayList<String>();
        if (msg.chatType == EMMessage.ChatType.GroupChat) {
            EMGroup group = group(msg.to);
            if (group != null) {
                synchronized (group) {
                    for (String member : group.members) {
                        if (!member.equals(sender) && !group.blockedBy.contains(member)) {
                            receivers.add(member);
                        }
                    }
                }
            }
        } else if (msg.chatType == EMMessage.ChatType.ChatRoom) {
            EMChatRoom room = room(msg.to, false);
            if (room != null) {
                synchronized (room) {
                    for (String member : room.members) {
                        if (!member.equals(sender)) {
                            receivers.add(member);
                        }
                    }
                }
            }
        } else {
            receivers.add(msg.to);
        }
        return receivers;
    }

    /** A user's copy of a message he sent to "to" is marked read by "to". */
    static void markReadBy(String sender, String reader, String msgId) {
        if (sender == null) {
            return;
        }
        EMConversation conversation = conversationsOf(sender).get(reader);
        EMMessage msg = conversation == null ? null : conversation.find(msgId);
        if (msg != null) {
            msg.acked = true;
        }
    }

    static String conversationIdOf(EMMessage msg, String owner) {
        if (msg.chatType == EMMessage.ChatType.Chat) {
            return owner.equals(msg.from) ? msg.to : msg.from;
        }
        return msg.to;
    }

    static EMConversation.EMConversationType typeOf(EMMessage msg) {
        if (msg.chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (msg.chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    static Map<String, EMConversation> conversationsOf(String user) {
        synchronized (LOCK) {
            Map<String, EMConversation> map = conversations.get(user);
            if (map == null) {
                map = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
                conversations.put(user, map);
            }
            return map;
        }
    }

    static EMConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        if (id == null) {
            return null;
        }
        Map<String, EMConversation> map = conversationsOf(user);
        synchronized (map) {
            EMConversation conversation = map.get(id);
            if (conversation == null && create) {
                conversation = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
                map.put(id, conversation);
            }
            return conversation;
        }
    }

    static void addUser(String user) {
        synchronized (LOCK) {
            users.add(user);
        }
    }

    // ---------------------------------------------------------------- friends

    /**
     * User "from" asks user "to" to be friends (reason as the app writes it, "realName,text").
     * When "to" is signed in, its contact listener gets onContactInvited; if the client accepts
     * all invitations (EMOptions) they become friends at once and it gets onContactAdded.
     */
    public static void requestFriend(String from, String to, String reason) {
        EMContactListener listener = isMe(to) ? client().contactManager().listener : null;
        if (isMe(to) && client().options.acceptInvitationAlways) {
            link(from, to);
            if (listener != null) {
                listener.onContactAdded(from);
            }
            return;
        }
        synchronized (LOCK) {
            friendRequests.put(from + "\n" + to, reason);
        }
        if (listener != null) {
            listener.onContactInvited(from, reason);
        }
    }

    /**
     * User "user" answers the friend request "requester" sent (e.g. with addContact). Accepted:
     * they become friends and the requester, when signed in, gets onFriendRequestAccepted and
     * onContactAdded; declined: onFriendRequestDeclined. Returns false if there was no request.
     */
    public static boolean answerFriendRequest(String user, String requester, boolean accept) {
        synchronized (LOCK) {
            if (friendRequests.remove(requester + "\n" + user) == null) {
                return false;
            }
        }
        if (accept) {
            link(user, requester);
        }
        EMContactListener listener = isMe(requester) ? client().contactManager().listener : null;
        if (listener != null) {
            if (accept) {
                listener.onFriendRequestAccepted(user);
                listener.onContactAdded(user);
            } else {
                listener.onFriendRequestDeclined(user);
            }
        }
        return true;
    }

    /** Makes two users friends without any event (seeding data). */
    public static void makeFriends(String a, String b) {
        link(a, b);
    }

    /** User "user" ends the friendship with "other"; a signed-in "other" gets onContactDeleted. */
    public static void removeFriend(String user, String other) {
        unlink(user, other);
        EMContactListener listener = isMe(other) ? client().contactManager().listener : null;
        if (listener != null) {
            listener.onContactDeleted(user);
        }
    }

    static void requestFriendFrom(String from, String to, String reason) {
        synchronized (LOCK) {
            friendRequests.put(from + "\n" + to, reason);
        }
    }

    /** "me" accepts the request of "requester": friends, and me's listener gets onContactAdded. */
    static void acceptFriend(String me, String requester) {
        synchronized (LOCK) {
            friendRequests.remove(requester + "\n" + me);
        }
        link(me, requester);
        EMContactListener listener = isMe(me) ? client().contactManager().listener : null;
        if (listener != null) {
            listener.onContactAdded(requester);
        }
    }

    static List<String> contactsOf(String user) {
        synchronized (LOCK) {
            Set<String> set = friends.get(user);
            return set == null ? new ArrayList<String>() : new ArrayList<String>(set);
        }
    }

    static void link(String a, String b) {
        synchronized (LOCK) {
            friendsOf(a).add(b);
            friendsOf(b).add(a);
        }
    }

    static void unlink(String a, String b) {
        synchronized (LOCK) {
            friendsOf(a).remove(b);
            friendsOf(b).remove(a);
        }
    }

    private static Set<String> friendsOf(String user) {
        Set<String> set = friends.get(user);
        if (set == null) {
            set = new LinkedHashSet<String>();
            friends.put(user, set);
        }
        return set;
    }

    // ---------------------------------------------------------------- groups

    /**
     * Creates a group on the server (as the backend does for chatGroupCreate): an all-digit id,
     * the owner plus the members. A signed-in member other than the owner gets
     * onAutoAcceptInvitationFromGroup. maxUsers 0 or less: no limit.
     */
    public static EMGroup createGroup(String owner, String name, String description, List<String> members, int maxUsers) {
        EMGroup group = newGroup(owner, name, description, members, maxUsers);
        String me = client().user();
        if (me != null && !me.equals(owner) && group.isMember(me)) {
            for (EMGroupChangeListener listener : client().groupManager().listeners) {
                listener.onAutoAcceptInvitationFromGroup(group.getGroupId(), owner, description);
            }
        }
        return group;
    }

    /** Stores (or replaces) a group made elsewhere, without events. */
    public static void putGroup(EMGroup group) {
        synchronized (LOCK) {
            groups.put(group.getGroupId(), group);
        }
    }

    /** The group with this id, whoever its members are; null if there is none. */
    public static EMGroup findGroup(String groupId) {
        return group(groupId);
    }

    /**
     * Adds users to a group (as the backend does for chatGroupAddMember). A signed-in user who
     * is added gets onAutoAcceptInvitationFromGroup (or onInvitationReceived, not joining yet, if
     * the client does not accept group invitations automatically); a signed-in member already in
     * the group gets onMemberJoined for each new member. Returns false for an unknown group.
     */
    public static boolean addGroupMembers(String groupId, String inviter, List<String> members) {
        EMGroup group = group(groupId);
        if (group == null) {
            return false;
        }
        String me = client().user();
        boolean wasMember = group.isMember(me);
        List<EMGroupChangeListener> listeners = client().groupManager().listeners;
        for (String member : members) {
            boolean invitesMe = member.equals(me) && !wasMember;
            if (invitesMe && !client().options.autoAcceptGroupInvitation) {
                for (EMGroupChangeListener listener : listeners) {
                    listener.onInvitationReceived(groupId, group.getGroupName(), inviter, "");
                }
                continue;
            }
            if (group.isFull() || !group.addMember(member)) {
                continue;
            }
            for (EMGroupChangeListener listener : listeners) {
                if (invitesMe) {
                    listener.onAutoAcceptInvitationFromGroup(groupId, inviter, "");
                } else if (wasMember) {
                    listener.onMemberJoined(groupId, member);
                }
            }
        }
        return true;
    }

    /**
     * Removes a user from a group (as the backend does for chatGroupDescMember). A signed-in
     * removed user gets onUserRemoved, a signed-in remaining member onMemberExited.
     */
    public static boolean removeGroupMember(String groupId, String member) {
        EMGroup group = group(groupId);
        if (group == null || !group.removeMember(member)) {
            return false;
        }
        String me = client().user();
        for (EMGroupChangeListener listener : client().groupManager().listeners) {
            if (member.equals(me)) {
                listener.onUserRemoved(groupId, group.getGroupName());
            } else if (group.isMember(me)) {
                listener.onMemberExited(groupId, member);
            }
        }
        return true;
    }

    /** The group ends; a signed-in member gets onGroupDestroyed. */
    public static boolean destroyGroup(String groupId) {
        EMGroup group = group(groupId);
        if (group == null) {
            return false;
        }
        boolean wasMember = group.isMember(client().user());
        removeGroup(groupId);
        if (wasMember) {
            for (EMGroupChangeListener listener : client().groupManager().listeners) {
                listener.onGroupDestroyed(groupId, group.getGroupName());
            }
        }
        return true;
    }

    /** A user asks to join a group; its owner, when signed in, gets onRequestToJoinReceived. */
    public static boolean applyToJoinGroup(String groupId, String applicant, String reason) {
        EMGroup group = group(groupId);
        if (group == null) {
            return false;
        }
        if (isMe(group.getOwner())) {
            for (EMGroupChangeListener listener : client().groupManager().listeners) {
                listener.onRequestToJoinReceived(groupId, group.getGroupName(), applicant, reason);
            }
        }
        return true;
    }

    static EMGroup newGroup(String owner, String name, String description, List<String> members, int maxUsers) {
        synchronized (LOCK) {
            lastGroupId = Math.max(lastGroupId + 1, System.currentTimeMillis());
            EMGroup group = new EMGroup(String.valueOf(lastGroupId), name, description, owner, members, maxUsers);
            groups.put(group.getGroupId(), group);
            return group;
        }
    }

    static EMGroup group(String groupId) {
        if (groupId == null) {
            return null;
        }
        synchronized (LOCK) {
            return groups.get(groupId);
        }
    }

    static void removeGroup(String groupId) {
        synchronized (LOCK) {
            groups.remove(groupId);
        }
    }

    static List<EMGroup> groupsOf(String user) {
        List<EMGroup> list = new ArrayList<EMGroup>();
        if (user == null) {
            return list;
        }
        synchronized (LOCK) {
            for (EMGroup group : groups.values()) {
                if (group.isMember(user)) {
                    list.add(group);
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- chat rooms

    /** Opens a chat room (maxUsers 0 or less: no limit); an existing room is returned as it is. */
    public static EMChatRoom createChatRoom(String roomId, String name, String owner, int maxUsers) {
        synchronized (LOCK) {
            destroyedRooms.remove(roomId);
            EMChatRoom room = rooms.get(roomId);
            if (room == null) {
                room = new EMChatRoom(roomId, name, owner, maxUsers);
                rooms.put(roomId, room);
            }
            return room;
        }
    }

    /** Closes a room; later joins fail with 700 and a signed-in member gets onChatRoomDestroyed. */
    public static void destroyChatRoom(String roomId) {
        EMChatRoom room;
        synchronized (LOCK) {
            room = rooms.remove(roomId);
            destroyedRooms.add(roomId);
        }
        if (room != null && room.isMember(client().user())) {
            for (EMChatRoomChangeListener listener : client().chatroomManager().listeners) {
                listener.onChatRoomDestroyed(roomId, room.getName());
            }
        }
    }

    /** Another user enters a room; a signed-in member gets onMemberJoined. False if refused. */
    public static boolean enterChatRoom(String roomId, String user) {
        EMChatRoom room = room(roomId, true);
        if (room == null || !room.join(user)) {
            return false;
        }
        if (!isMe(user) && room.isMember(client().user())) {
            for (EMChatRoomChangeListener listener : client().chatroomManager().listeners) {
                listener.onMemberJoined(roomId, user);
            }
        }
        return true;
    }

    /** Another user leaves a room; a signed-in member gets onMemberExited. */
    public static boolean exitChatRoom(String roomId, String user) {
        EMChatRoom room = room(roomId, false);
        if (room == null || !room.leave(user)) {
            return false;
        }
        if (!isMe(user) && room.isMember(client().user())) {
            for (EMChatRoomChangeListener listener : client().chatroomManager().listeners) {
                listener.onMemberExited(roomId, room.getName(), user);
            }
        }
        return true;
    }

    /** A user is put out of a room; if it is the signed-in user it gets onRemovedFromChatRoom. */
    public static boolean kickFromChatRoom(String roomId, String user) {
        EMChatRoom room = room(roomId, false);
        if (room == null || !room.leave(user)) {
            return false;
        }
        String me = client().user();
        for (EMChatRoomChangeListener listener : client().chatroomManager().listeners) {
            if (user.equals(me)) {
                listener.onRemovedFromChatRoom(roomId, room.getName(), user);
            } else if (room.isMember(me)) {
                listener.onMemberExited(roomId, room.getName(), user);
            }
        }
        return true;
    }

    /** The room with this id; an unknown (never destroyed) id is opened when asked for. */
    static EMChatRoom room(String roomId, boolean openIfUnknown) {
        if (roomId == null) {
            return null;
        }
        synchronized (LOCK) {
            EMChatRoom room = rooms.get(roomId);
            if (room == null && openIfUnknown && !destroyedRooms.contains(roomId)) {
                room = new EMChatRoom(roomId, roomId, null, 0);
                rooms.put(roomId, room);
            }
            return room;
        }
    }

    // ---------------------------------------------------------------- calls

    /**
     * A user calls the signed-in user: the incoming-call broadcast (action
     * callManager().getIncomingCallBroadcastAction(), extras "from" and "type" = "video" or
     * "voice") is sent through the Context given to EMClient.init. False when nobody is signed
     * in, a call is already going on, or init was not called.
     */
    public static boolean incomingCall(String from, boolean video) {
        Context context = client().appContext;
        if (context == null || !client().callManager().ring(from, video)) {
            return false;
        }
        Intent intent = new Intent(EMCallManager.INCOMING_CALL_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("from", from);
        intent.putExtra("type", video ? "video" : "voice");
        context.sendBroadcast(intent);
        return true;
    }

    /** The callee answers the signed-in user's call: listeners get ACCEPTED. */
    public static boolean peerAnswerCall() {
        return client().callManager().peerAnswered();
    }

    /**
     * The other side ends the call (or refuses it: REJECTED, ERROR_BUSY, ERROR_NORESPONSE ...;
     * null or ERROR_NONE for a plain hang-up): listeners get DISCONNECTED with that error.
     */
    public static boolean peerEndCall(EMCallStateChangeListener.CallError error) {
        return client().callManager().peerEnded(error);
    }

    /** Whether the other side of the current call hears the signed-in user (false while muted or with no call). */
    public static boolean callVoiceSent() {
        return client().callManager().voiceSent();
    }

    /** Whether the signed-in user's video call films with the front camera (true until switched). */
    public static boolean callFrontCamera() {
        return client().callManager().frontCamera();
    }

    // ---------------------------------------------------------------- connection, reset

    /**
     * The connection drops with an error code; connection listeners get onDisconnected(error).
     * 206 (signed in on another device) and 207 (account removed) also sign the user out.
     */
    public static void disconnect(int error) {
        client().disconnect(error);
    }

    /** The connection comes back; connection listeners get onConnected. */
    public static void reconnect() {
        client().reconnect();
    }

    /** Forgets all data (users, friends, conversations, commands, groups, rooms) and signs out; listeners stay. */
    public static void reset() {
        synchronized (LOCK) {
            users.clear();
            conversations.clear();
            friends.clear();
            friendRequests.clear();
            groups.clear();
            rooms.clear();
            destroyedRooms.clear();
            commands.clear();
        }
        client().signOut();
    }

    /** Drops every registered listener (message, group, contact, room, call, connection). */
    public static void clearListeners() {
        client().chatManager().listeners.clear();
        client().groupManager().listeners.clear();
        client().contactManager().listener = null;
        client().chatroomManager().listeners.clear();
        client().callManager().listeners.clear();
        client().connectionListeners.clear();
    }
}
