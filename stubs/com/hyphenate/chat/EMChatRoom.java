// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** A chat room (live room): id, name, owner, members; the member count can be adjusted by callers. */
public class EMChatRoom {
    private final String id;
    private final String name;
    final String owner;
    final int maxUsers;
    final List<String> members = new ArrayList<String>();
    private int memberCount;

    EMChatRoom(String id, String name, String owner, int maxUsers) {
        this.id = id;
        this.name = name;
        this.owner = owner;
        this.maxUsers = maxUsers;
    }

    public String getName() {
        return name;
    }

    public synchronized int getMemberCount() {
        return memberCount;
    }

    public synchronized void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    String getId() {
        return id;
    }

    synchronized boolean join(String user) {
        if (members.contains(user)) {
            return true;
        }
        if (maxUsers > 0 && members.size() >= maxUsers) {
            return false;
        }
        members.add(user);
        memberCount = members.size();
        return true;
    }

    synchronized boolean leave(String user) {
        boolean left = members.remove(user);
        memberCount = members.size();
        return left;
    }

    synchronized boolean isMember(String user) {
        return members.contains(user);
    }

    /** What fetching the room from the server gives: a separate object with the current count. */
    synchronized EMChatRoom snapshot() {
        EMChatRoom copy = new EMChatRoom(id, name, owner, maxUsers);
        copy.members.addAll(members);
        copy.memberCount = members.size();
        return copy;
    }
}
