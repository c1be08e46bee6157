// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate;

/** Contact (friend) events of the current user. */
public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
