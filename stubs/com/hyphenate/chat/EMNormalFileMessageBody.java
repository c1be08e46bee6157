// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

/** Any file, with its size in bytes (taken when the body is made). */
public class EMNormalFileMessageBody extends EMFileMessageBody {
    private long fileSize;

    public EMNormalFileMessageBody(File file) {
        super(pathOf(file));
        this.fileSize = file == null ? 0 : file.length();
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    void writeExtra(Parcel out) {
        out.writeLong(fileSize);
    }

    @Override
    void readExtra(Parcel in) {
        fileSize = in.readLong();
    }

    EMNormalFileMessageBody(String localUrl) {
        super(localUrl);
    }

    @Override
    String kind() {
        return "file";
    }
}
