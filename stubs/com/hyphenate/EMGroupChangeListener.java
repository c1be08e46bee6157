// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate;

/** Group events of the current user; every callback has an empty default body. */
public interface EMGroupChangeListener {
    /** Someone invited the current user (only when invitations are not accepted automatically). */
    default void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
    }

    /** Someone asks to join a group the current user owns. */
    default void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
    }

    /** The current user was added to a group (invitations are accepted automatically). */
    default void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
    }

    /** The current user was removed from a group. */
    default void onUserRemoved(String groupId, String groupName) {
    }

    /** A group the current user belonged to was destroyed by someone else. */
    default void onGroupDestroyed(String groupId, String groupName) {
    }

    default void onMemberJoined(String groupId, String member) {
    }

    default void onMemberExited(String groupId, String member) {
    }
}
