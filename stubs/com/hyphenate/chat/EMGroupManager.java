// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Groups of the signed-in user; the groups themselves are kept by {@link EMServer}. */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite
    }

    private final EMClient client;
    final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** A group the signed-in user belongs to, or null. */
    public EMGroup getGroup(String groupId) {
        EMGroup group = EMServer.group(groupId);
        return group != null && group.isMember(client.user()) ? group : null;
    }

    /** The groups the signed-in user belongs to. */
    public List<EMGroup> getAllGroups() {
        return EMServer.groupsOf(client.user());
    }

    /**
     * An empty body in this stub, since every group lookup here reads the groups kept by EMServer
     * directly, unlike the Hyphenate SDK, which uses this call to load the saved groups from the
     * local database into memory.
     */
    public void loadAllGroups() {
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMGroup group = EMServer.group(groupId);
        if (group == null) {
            throw new HyphenateException(600, "no such group: " + groupId);
        }
        return group;
    }

    /**
     * The fetchMembers argument is ignored in this stub and the call is the same as the
     * one-argument form, unlike the Hyphenate SDK, where true also fetches the member list from
     * the server.
     */
    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        return getGroupFromServer(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return EMServer.groupsOf(signedIn());
    }

    /** Creates a group owned by the signed-in user with the given members. */
    public EMGroup createGroup(String groupName, String desc, String[] members, String reason,
                               EMGroupOptions options) throws HyphenateException {
        String me = signedIn();
        int maxUsers = options == null ? 200 : options.maxUsers;
        List<String> list = members == null ? null : Arrays.asList(members);
        if (maxUsers > 0 && list != null && list.size() + 1 > maxUsers) {
            throw new HyphenateException(604, "too many members");
        }
        return EMServer.newGroup(me, groupName, desc, list, maxUsers);
    }

    public void changeGroupName(String groupId, String groupName) throws HyphenateException {
        EMGroup group = joined(groupId);
        synchronized (group) {
            group.groupName = groupName;
        }
    }

    /** The owner ends the group (its members other than the owner hear onGroupDestroyed). */
    public void destroyGroup(String groupId) throws HyphenateException {
        EMGroup group = joined(groupId);
        if (!client.user().equals(group.getOwner())) {
            throw new HyphenateException(603, "only the owner can destroy the group");
        }
        EMServer.removeGroup(groupId);
        dropConversation(groupId);
    }

    /** A member other than the owner leaves. */
    public void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = joined(groupId);
        if (client.user().equals(group.getOwner())) {
            throw new HyphenateException(603, "the owner cannot leave the group");
        }
        group.removeMember(client.user());
        dropConversation(groupId);
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        EMGroup group = joined(groupId);
        synchronized (group) {
            group.blockedBy.add(client.user());
        }
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        EMGroup group = joined(groupId);
        synchronized (group) {
            group.blockedBy.remove(client.user());
        }
    }

    /** The owner lets a user who asked to join into the group. */
    public void acceptApplication(String username, String groupId) throws HyphenateException {
        EMGroup group = joined(groupId);
        if (group.isFull()) {
            throw new HyphenateException(604, "group is full");
        }
        if (group.addMember(username)) {
            fireMemberJoined(groupId, username);
        }
    }

    /** The signed-in user joins a group it was invited to. */
    public EMGroup acceptInvitation(String groupId, String inviter) throws HyphenateException {
        String me = signedIn();
        EMGroup group = EMServer.group(groupId);
        if (group == null) {
            throw new HyphenateException(600, "no such group: " + groupId);
        }
        if (!group.isMember(me) && group.isFull()) {
            throw new HyphenateException(604, "group is full");
        }
        group.addMember(me);
        return group;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    private String signedIn() throws HyphenateException {
        String me = client.user();
        if (me == null) {
            throw new HyphenateException(201, "not logged in");
        }
        return me;
    }

    private EMGroup joined(String groupId) throws HyphenateException {
        String me = signedIn();
        EMGroup group = EMServer.group(groupId);
        if (group == null) {
            throw new HyphenateException(600, "no such group: " + groupId);
        }
        if (!group.isMember(me)) {
            throw new HyphenateException(602, "not in group " + groupId);
        }
        return group;
    }

    private void dropConversation(String groupId) {
        if (client.options.deleteMessagesAsExitGroup) {
            client.chatManager().deleteConversation(groupId, true);
        }
    }

    void fireMemberJoined(String groupId, String member) {
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberJoined(groupId, member);
        }
    }
}
