/*
 * Builds a thumbnail path from the text after the last slash, prefixed with "th", in the SDK image
 * directory; e.g. "/a/b.jpg" gives imagePath + "/thb.jpg".
 */
package com.meltelin.douhui.chat;

import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class ThumbnailPathUtils extends ImageUtils {
	public static String getThumbnailPath(String sourcePath) {
		String baseName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1, sourcePath.length());
		String path = PathUtil.getInstance().getImagePath() + "/th" + baseName;
		return path;
	}
	
}
