// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.chat;

import java.io.File;

/** An image file. */
public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(File imageFile) {
        super(pathOf(imageFile));
    }

    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    @Override
    String kind() {
        return "img";
    }
}
