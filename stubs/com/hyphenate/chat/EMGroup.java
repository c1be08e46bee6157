// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A group: id, name, owner and members (the owner is a member). */
public class EMGroup {
    private final String groupId;
    String groupName;
    final String description;
    final String owner;
    final int maxUsers;
    /** Members in join order, owner first. */
    final List<String> members = new ArrayList<String>();
    /** Users who blocked this group's messages. */
    final Set<String> blockedBy = new HashSet<String>();

    /**
     * A group as the server keeps it. Owner and members together form the member list (no
     * duplicates); a maxUsers of 0 or less means no limit.
     */
    public EMGroup(String groupId, String groupName, String description, String owner,
                   List<String> members, int maxUsers) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.maxUsers = maxUsers;
        if (owner != null) {
            this.members.add(owner);
        }
        if (members != null) {
            for (String member : members) {
                addMember(member);
            }
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /** A fresh copy of the member list, owner included. */
    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    /** Whether the current user blocked this group's messages. */
    public synchronized boolean isMsgBlocked() {
        return blockedBy.contains(EMClient.getInstance().getCurrentUser());
    }

    synchronized boolean isMember(String user) {
        return user != null && members.contains(user);
    }

    synchronized boolean addMember(String user) {
        if (user == null || user.length() == 0 || members.contains(user)) {
            return false;
        }
        members.add(user);
        return true;
    }

    synchronized boolean removeMember(String user) {
        blockedBy.remove(user);
        return members.remove(user);
    }

    synchronized boolean isFull() {
        return maxUsers > 0 && members.size() >= maxUsers;
    }
}
