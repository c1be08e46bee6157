/*
 * Encodes a bitmap to in-memory PNG bytes; the lossless PNG encoder ignores the quality 100.
 */
package com.meltelin.douhui.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageBytes {

	public static byte[] toPngBytes(Bitmap bitmap, boolean isRecycled) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// Recycling happens after encoding, so a caller passing true must not use the bitmap
		// again.
		if(isRecycled){
			bitmap.recycle();
		}
		byte[] array = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

}
