// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import android.os.Parcel;

/** A video file with its thumbnail and length. */
public class EMVideoMessageBody extends EMFileMessageBody {
    private String thumbnailPath;
    private int length;
    private long fileLength;

    public EMVideoMessageBody(String videoPath, String thumbPath, int length, long fileLength) {
        super(videoPath);
        this.thumbnailPath = thumbPath;
        this.length = length;
        this.fileLength = fileLength;
    }

    /** Local path of the thumbnail image. */
    public String getLocalThumb() {
        return thumbnailPath;
    }

    /** Length as the sender gave it (the app passes milliseconds). */
    public int getDuration() {
        return length;
    }

    /** Size of the video file in bytes. */
    public long getVideoFileLength() {
        return fileLength;
    }

    @Override
    String kind() {
        return "video";
    }

    @Override
    void writeExtra(Parcel out) {
        out.writeString(thumbnailPath);
        out.writeInt(length);
        out.writeLong(fileLength);
    }

    @Override
    void readExtra(Parcel in) {
        thumbnailPath = in.readString();
        length = in.readInt();
        fileLength = in.readLong();
    }
}
