// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import android.os.Parcel;

/** Command (invisible) content: an action name; commands are not stored in conversations. */
public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString("cmd");
        out.writeString(action);
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
