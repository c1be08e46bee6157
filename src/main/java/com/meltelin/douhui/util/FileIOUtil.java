/*
 * Reads files as text, as raw bytes or as Base64, and writes a downscaled JPEG copy of an image.
 * readFileToString first calls detectCharset, which opens the file separately just to read its
 * first two bytes, and then decodes the whole file with the charset it picked. readFileAsBase64
 * builds on readFileBytes. Failures are logged or printed rather than thrown, so callers get an
 * empty string or null instead of an exception.
 */
package com.meltelin.douhui.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileIOUtil {

	public static String readFileToString(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		BufferedReader reader = null;
		try {
			// If detectCharset cannot open the file, its FileNotFoundException lands in the catch
			// below while reader is still null, so the method returns "".
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), detectCharset(path)));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine drops line terminators, so lines are joined with no separator: a file
				// holding "a\nb" comes back as "ab".
				sb.append(line);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
	
	public static void compressImageFile(String srcPath, String destPath, int maxWidth, int maxHeight) {
		if (TextUtils.isEmpty(srcPath)) {
			Logger.log("FileIOUtil copyAndCompress srcPath is null ...");
			return;
		}
		if (TextUtils.isEmpty(destPath)) {
			Logger.log("FileIOUtil copyAndCompress destPath is null ...");
			return;
		}
		// A null bitmap means nothing is written and destPath is left untouched.
		Bitmap bitmap = BitmapUtil.decodeSampled(srcPath, maxWidth, maxHeight);
		if (bitmap != null) {
			BitmapUtil.saveJpeg(bitmap, 100, destPath);
			// The bitmap is released once it has been saved, so its pixel memory is not held until
			// garbage collection.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
	
	public static String readFileAsBase64(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		byte[] buffer = readFileBytes(path);
		if (buffer != null) {
			return Base64Encoder.encode(buffer);
		}
		return "";
	}
	
	public static byte[] readFileBytes(String path) {
		byte[] buffer = null;
		File file = new File(path);
		long fileSize = file.length();
		// A Java array is indexed by int, so a longer file cannot fit in one buffer.
		if (fileSize > Integer.MAX_VALUE) {
			Logger.log("File is too large ....");
			return null;
		}
		FileInputStream stream = null;
		try {
			// A missing file throws here before the buffer is allocated, so the catch leaves
			// buffer null and the method returns null.
			stream = new FileInputStream(file);
			buffer = new byte[(int) fileSize];
			int offset = 0;
			int numRead = 0;
			// read may fill fewer bytes than asked, so the loop keeps going from offset until the
			// buffer is full or read returns -1 at end of file.
			while (offset < buffer.length && (numRead = stream.read(buffer, offset, buffer.length - offset)) >= 0) {
				offset += numRead;
			}
			if (offset != buffer.length) {
				throw new IOException("Could not completely read file " + file.getName());
			}
		} catch (IOException e) {
			// the buffer is returned as far as it was filled
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buffer;
	}
	
	private static String detectCharset(String path) throws IOException {
		String charset = "GBK";
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
		// The first two bytes are read as one big-endian number, so EF BB gives 0xefbb and selects
		// UTF-8. A one-byte or empty file makes read return -1, which gives a negative value and
		// falls through to GBK.
		int p = (bis.read() << 8) + bis.read();
		switch (p) {
		case 0xefbb:
			charset = "UTF-8";
			break;
		case 0xfffe:
			// "Unicode" is a Java charset name for UTF-16 that uses the byte-order mark to choose
			// endianness.
			charset = "Unicode";
			break;
		case 0xfeff:
			charset = "UTF-16BE";
			break;
		default:
			charset = "GBK";
		}
		if (bis != null) {
			bis.close();
		}
		Logger.log("FileIOUtil getCharset :" + charset);
		return charset;
	}
	
	
}
