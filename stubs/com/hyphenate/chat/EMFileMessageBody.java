// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

/**
 * Content backed by a file. The local path is where the file is on this device; the remote url is
 * where the stand-in "server" keeps it (the sender's path, set when the message is sent).
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    String localUrl;
    String remoteUrl;
    String secret = "";

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** Where the file is (or will be, once downloaded) on this device. */
    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    /** Where the stand-in "server" keeps the file (a path), as a received message carries it. */
    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    /** The file's name: the last part of its local (else remote) path. */
    public String getFileName() {
        String path = localUrl != null ? localUrl : remoteUrl;
        return path == null ? null : new File(path).getName();
    }

    abstract String kind();

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(kind());
        out.writeString(localUrl);
        out.writeString(remoteUrl);
        out.writeString(secret);
        writeExtra(out);
    }

    void writeExtra(Parcel out) {
    }

    void readFrom(Parcel in) {
        localUrl = in.readString();
        remoteUrl = in.readString();
        secret = in.readString();
        readExtra(in);
    }

    void readExtra(Parcel in) {
    }

    static String pathOf(File file) {
        return file == null ? null : file.getAbsolutePath();
    }

    @Override
    public String toString() {
        return kind() + ":" + localUrl;
    }
}
