// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/** Friends of the signed-in user. */
public class EMContactManager {
    private final EMClient client;
    volatile EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return EMServer.contactsOf(signedIn());
    }

    /**
     * Asks a user to become a friend. The request waits at the stand-in server until
     * EMServer.answerFriendRequest answers it.
     */
    public void addContact(String username, String reason) throws HyphenateException {
        String me = signedIn();
        if (username == null || username.length() == 0 || username.equals(me)) {
            throw new HyphenateException(1, "cannot add " + username);
        }
        EMServer.requestFriendFrom(me, username, reason);
    }

    /** Ends the friendship on both sides. */
    public void deleteContact(String username) throws HyphenateException {
        String me = signedIn();
        EMServer.unlink(me, username);
    }

    /** Accepts a friend request: both become friends and onContactAdded is reported. */
    public void acceptInvitation(String username) throws HyphenateException {
        String me = signedIn();
        EMServer.acceptFriend(me, username);
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    private String signedIn() throws HyphenateException {
        String me = client.user();
        if (me == null) {
            throw new HyphenateException(201, "not logged in");
        }
        return me;
    }
}
