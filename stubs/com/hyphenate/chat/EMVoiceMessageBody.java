// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

/** A recorded voice clip and its length in seconds. */
public class EMVoiceMessageBody extends EMFileMessageBody {
    private int length;

    public EMVoiceMessageBody(File voiceFile, int seconds) {
        this(pathOf(voiceFile), seconds);
    }

    EMVoiceMessageBody(String localUrl, int seconds) {
        super(localUrl);
        this.length = seconds;
    }

    /** Length of the clip in seconds. */
    public int getLength() {
        return length;
    }

    @Override
    String kind() {
        return "voice";
    }

    @Override
    void writeExtra(Parcel out) {
        out.writeInt(length);
    }

    @Override
    void readExtra(Parcel in) {
        length = in.readInt();
    }
}
