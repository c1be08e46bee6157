/*
 * Static bitmap helpers for EXIF rotation, circular cropping, matrix rotation, size-limited
 * decoding, JPEG saving, timestamp stamping, video thumbnails and sample-size selection.
 * decodeSampled relies on buildSampleOptions to read the image bounds first, and rotate relies on
 * transform; the rest stand alone. Failures are mostly logged and reported as null or false rather
 * than thrown.
 */
package com.meltelin.douhui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Hashtable;

public class BitmapUtil {
	/**
	 * Maps the EXIF orientation tag to clockwise degrees 90, 180 or 270; every other value,
	 * mirrored orientations included, and an IOException give 0.
	 */
	public static int readExifRotation(String file) {
		int rotation = 0;
		try {
			ExifInterface exif = new ExifInterface(file);
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			default:
				break;
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}

	public static Bitmap toCircle(Bitmap source) {
		int w = source.getWidth();
		int h = source.getHeight();

		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		// Takes the centred square of the shorter side: for 200x300, top is (300-200)/2 = 50, the
		// source rect is (0,50,200,250) and the output is 200x200.
		if (w <= h) {
			roundPx = w / 2;
			left = 0;
			top = (h - w) / 2;
			right = w;
			bottom = top + w;

			dst_left = 0;
			dst_top = 0;
			dst_right = w;
			dst_bottom = w;
			h = w;
		} else {
			roundPx = h / 2;
			left = (w - h) / 2;
			top = 0;
			right = left + h;
			bottom = h;

			dst_left = 0;
			dst_top = 0;
			dst_right = h;
			dst_bottom = h;
			w = h;
		}

		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
				(int) dst_bottom);
		RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		// A corner radius of half the side turns the rounded rect into a circle; the radius uses
		// integer division, so a side of 201 gives 100.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the white circle covers the canvas, and the
		// alpha-capable ARGB_4444 output leaves the rest transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, src, dst, paint);

		return output;
	}

	/**
	 * Returns null for a null bitmap; the recycle flag is passed as transform's filter argument,
	 * so it only turns on bitmap filtering and b is never recycled here.
	 */
	public static Bitmap rotate(Bitmap b, float degrees, boolean recycle) {
		Bitmap b2 = null;
		if (b != null) {
			Matrix m = new Matrix();
			m.setRotate(degrees);
			b2 = transform(b, 0, 0, b.getWidth(), b.getHeight(), m,
					recycle);
		}
		return b2;
	}

	public static Bitmap transform(Bitmap source, final int deltaX,
			final int deltaY, final int outWidth, final int outHeight,
			Matrix m, boolean filter) {
		if (deltaX + outWidth > source.getWidth()) {
			throw new IllegalArgumentException(
					"x + width must be <= bitmap.width()");
		}
		if (deltaY + outHeight > source.getHeight()) {
			throw new IllegalArgumentException(
					"y + height must be <= bitmap.height()");
		}

		// The whole condition holds exactly when m is non-null and not the identity; in every
		// other case the source itself is returned, whatever offsets and size were asked.
		if ((source.isMutable() || deltaX != 0 || deltaY != 0
				|| outWidth != source.getWidth()
				|| outHeight != source.getHeight()
				|| (m != null && !m.isIdentity()))
				&& m != null && !m.isIdentity()) {
			Rect sourceRect = new Rect(deltaX, deltaY, deltaX + outWidth,
					deltaY + outHeight);
			RectF targetRect = new RectF(0, 0, outWidth, outHeight);

			if (!source.hasAlpha() && m.rectStaysRect()) {
			}

			RectF deltaRect = new RectF();
			// The target rect's bounding box after m gives the output size and offset: 100x50
			// rotated 90 degrees maps to left -50, top 0, width 50, height 100.
			m.mapRect(deltaRect, targetRect);

			Bitmap b2 = Bitmap.createBitmap(Math.round(deltaRect.width()),
					Math.round(deltaRect.height()), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(b2);

			// Shifting by the negated box origin, here 50 to the right, moves the transformed
			// image into the bitmap's visible area.
			canvas.translate(-deltaRect.left, -deltaRect.top);
			canvas.concat(m);

			Paint paint = new Paint();
			paint.setFilterBitmap(filter);
			// Anti-aliasing is needed only when edges stop being axis-aligned, as with a 45-degree
			// rotation.
			if (!m.rectStaysRect()) {
				paint.setAntiAlias(true);
			}

			canvas.drawBitmap(source, sourceRect, targetRect, paint);

			return b2;
		}

		return source;
	}

	/***
	 * 根据图片的最大尺寸生成合适的图片样本
	 * 
	 * @param path
	 *            图片的路径
	 * @param maxWdth
	 *            最大的宽度
	 * @param maxHeight
	 *            最大的高度
	 * @return
	 */
	public static Bitmap decodeSampled(String path, int maxWdth, int maxHeight) {
		// Bounds are read by path in buildSampleOptions, then pixels are decoded from a separate
		// stream; any exception leaves the result null.
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		Bitmap bitmap = null;
		try {
			fis = new FileInputStream(path);
			bis = new BufferedInputStream(fis);
			BitmapFactory.Options opt = buildSampleOptions(path, maxWdth,
					maxHeight);
			bitmap = BitmapFactory.decodeStream(bis, null, opt);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bis.close();
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 把图片按照指定的质量压缩保存到指定的位置
	 * 
	 * @param bmp
	 *            位图
	 * @param filename
	 *            保存图片的路径
	 */
	public static boolean saveJpeg(Bitmap bmp, int quality, String filename) {
		if (bmp == null || bmp.isRecycled()) {
			return false;
		}
		FileOutputStream fos;
		boolean result = false;
		try {
			File file = new File(filename);
			fos = new FileOutputStream(file);
			// 把位图的压缩信息写入到低速
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			// 关闭低速
			fos.flush();
			fos.close();
			result = true;
		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError the caller's bitmap is recycled and unusable afterwards, and the
			// result stays false.
			if (bmp != null && bmp.isRecycled() == false) {
				bmp.recycle();
			}
			for (int i = 0; i < 3; i++) {
				System.gc();
			}
		} catch (IOException ioex) {
			Logger.log("saveBitmap2file exception :" + ioex.toString());
		}
		return result;
	}

	/**
	 * 加载图片的时间戳信息
	 * 
	 * @param bmp
	 * @return
	 */
	public static Bitmap addTimestamp(Bitmap bmp) {

		if (bmp == null) {
			return null;
		}
		String iTime = DateUtils2.formatMillis(
				String.valueOf(Calendar.getInstance().getTimeInMillis()),
				"yyyy/MM/dd HH:mm");

		int dw = bmp.getWidth();
		int dh = bmp.getHeight();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The stamp goes on an RGB_565 copy, so alpha is dropped and bmp itself is left unchanged.
		Bitmap icon = Bitmap.createBitmap(dw, dh, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(icon);

		canvas.drawBitmap(bmp, 0, 0, paint);
		// Text size scales with width: for dw 720 it is 360 / 16 + 4 = 26, with integer division.
		paint.setTextSize((dw / 2) / ("yyyy/MM/dd HH:mm".length()) + 4);
		paint.setColor(0xFFE1EB59);

		// A sample string of the same length as the formatted time is measured so the text ends 10
		// px from the right edge, with its baseline 24 px above the bottom.
		String fold = "1111/01/01 21:00";
		float widths = paint.measureText(fold);

		canvas.drawText(iTime, dw - widths - 10, dh - (24), paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return icon;
	}

	public static Bitmap createVideoThumbnail(String filePath) {
		Logger.log("createVideoThumbnail path:" + filePath);
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			// Network schemes go through the header-map overload with an empty map; anything else
			// is treated as a local path.
			if (filePath.startsWith("http://")
					|| filePath.startsWith("https://")
					|| filePath.startsWith("widevine://")) {
				Hashtable<String, String> headers = new Hashtable<String, String>();
				retriever.setDataSource(filePath, headers);
			} else {
				retriever.setDataSource(filePath);
			}
			bitmap = retriever.getFrameAtTime(0,
					MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		} catch (IllegalArgumentException e) {
			Logger.log("BitmapUtil createVideoThumbnail ex: " + e.toString());
		} catch (RuntimeException e) {
			Logger.log("BitmapUtil createVideoThumbnail ex: " + e.toString());
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				Logger.log("BitmapUtil createVideoThumbnail ex: "
						+ e.toString());
			}
		}
		if (bitmap != null) {
			// Crops and scales the frame taken nearest time 0 to 500x500 and recycles the
			// full-size frame.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, 500, 500,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return bitmap;
	}

	/***
	 * 构建图片解码的Option
	 * 
	 * @param path
	 *            图片文件路径
	 * @param maxWidth
	 *            最大支持的宽度
	 * @param maxHeight
	 *            最大支持的高度
	 * @return BitmapFactory.Options 图片构建配置
	 */
	public static BitmapFactory.Options buildSampleOptions(String path,
			int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// With inJustDecodeBounds set, this only fills outWidth and outHeight; the same options,
		// with RGB_565 and the sample size, are then reused for the real decode.
		BitmapFactory.decodeFile(path, options);
		int oldWidth = options.outWidth;
		int oldHeight = options.outHeight;
		// The longer side is compared to maxWidth: 3000x2000 with maxWidth 800 gives
		// ceil(3000/800) = 4, a 4000-wide image gives 5 clamped to 4, and an image within the
		// limit gives 1. BitmapFactory rounds a non-power-of-two size down, so 3 decodes at half
		// size.
		int decodeWidth = oldWidth > oldHeight ? oldWidth : oldHeight;
		maxWidth = decodeWidth > maxWidth ? maxWidth : decodeWidth;
		options.inDither = false;
		options.inSampleSize = (int) Math.ceil(((float) decodeWidth)
				/ maxWidth);
		if (options.inSampleSize < 1) {
			options.inSampleSize = 1;
		} else if (options.inSampleSize > 4) {
			options.inSampleSize = 4;
		}
		Logger.log("oldWidth :" + decodeWidth + " oldHeight :" + oldHeight
				+ " maxWdth :" + maxWidth + " sample :"
				+ options.inSampleSize);
		options.inJustDecodeBounds = false;
		return options;
	}
}
