// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

/** Content of a message; Parcelable so that it can travel in an Intent. */
public abstract class EMMessageBody implements Parcelable {

    /** Rebuilds any body from what {@link #writeToParcel} wrote (first a kind tag). */
    public static final Parcelable.Creator<EMMessageBody> CREATOR = new Parcelable.Creator<EMMessageBody>() {
        @Override
        public EMMessageBody createFromParcel(Parcel in) {
            String kind = in.readString();
            if ("txt".equals(kind)) {
                return new EMTextMessageBody(in.readString());
            } else if ("cmd".equals(kind)) {
                return new EMCmdMessageBody(in.readString());
            } else if ("loc".equals(kind)) {
                String address = in.readString();
                double lat = in.readDouble();
                return new EMLocationMessageBody(address, lat, in.readDouble());
            }
            EMFileMessageBody body;
            if ("img".equals(kind)) {
                body = new EMImageMessageBody((String) null);
            } else if ("voice".equals(kind)) {
                body = new EMVoiceMessageBody((String) null, 0);
            } else if ("video".equals(kind)) {
                body = new EMVideoMessageBody(null, null, 0, 0);
            } else {
                body = new EMNormalFileMessageBody((String) null);
            }
            body.readFrom(in);
            return body;
        }

        @Override
        public EMMessageBody[] newArray(int size) {
            return new EMMessageBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
