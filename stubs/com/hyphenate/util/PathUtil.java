// Stand-in for the Hyphenate chat SDK (not served by any registry): in-process store, no network.
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

/** Where chat files are kept: under the app's files directory (the temp directory before init). */
public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** The directory for chat images and thumbnails (made if missing). */
    public File getImagePath() {
        File dir = new File(root(), "image");
        dir.mkdirs();
        return dir;
    }

    private static File root() {
        Context context = EMClient.getInstance().getContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(base, "hyphenate");
    }
}
