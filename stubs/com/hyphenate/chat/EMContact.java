// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

/** A contact, known by user name; app classes extend it. */
public class EMContact {
    protected String username;

    public EMContact() {
    }

    public String getUsername() {
        return username;
    }
}
