// Stand-in for the RTMP push SDK's com.alex.livertmppushsdk.SWVideoEncoder (native x264 encoder): real YUV shuffling, no H.264 codec.
package com.alex.livertmppushsdk;

public class SWVideoEncoder {
	private final int width;
	private final int height;
	private final int fps;
	private final int bitrate;
	private int imageFormat = -1;
	private boolean started = false;

	public SWVideoEncoder(int width, int height, int fps, int bitrate) {
		this.width = width;
		this.height = height;
		this.fps = fps;
		this.bitrate = bitrate;
	}

	/** imageFormat is the camera's preview format (android.graphics.ImageFormat). */
	public boolean start(int imageFormat) {
		this.imageFormat = imageFormat;
		started = true;
		return true;
	}

	public void stop() {
		started = false;
	}

	/**
	 * Returns the H.264 NAL units for an I420 frame, or null when no output is ready. This
	 * stand-in has no H.264 codec, so it never has output.
	 */
	public byte[] EncoderH264(byte[] i420) {
		return null;
	}

	/** NV21 (Y plane, then interleaved V/U) to I420 (Y, U, V planes). */
	public byte[] swapNV21toI420(byte[] nv21, int width, int height) {
		int frame = width * height;
		int quarter = frame / 4;
		byte[] i420 = new byte[frame * 3 / 2];
		System.arraycopy(nv21, 0, i420, 0, frame);
		for (int i = 0; i < quarter; i++) {
			i420[frame + i] = nv21[frame + 2 * i + 1];
			i420[frame + quarter + i] = nv21[frame + 2 * i];
		}
		return i420;
	}

	/** YV12 (Y, V, U planes) to I420 (Y, U, V planes), written into dst. */
	public void swapYV12toI420_Ex(byte[] yv12, byte[] i420, int width, int height) {
		int frame = width * height;
		int quarter = frame / 4;
		System.arraycopy(yv12, 0, i420, 0, frame);
		System.arraycopy(yv12, frame + quarter, i420, frame, quarter);
		System.arraycopy(yv12, frame, i420, frame + quarter, quarter);
	}

	/** Rotates an I420 frame of width x height clockwise by 90 degrees; the result is height x width. */
	public byte[] YUV420pRotate90(byte[] src, int width, int height) {
		byte[] dst = new byte[width * height * 3 / 2];
		rotatePlane(src, 0, dst, 0, width, height, true);
		int cw = width / 2;
		int ch = height / 2;
		rotatePlane(src, width * height, dst, width * height, cw, ch, true);
		rotatePlane(src, width * height + cw * ch, dst, width * height + cw * ch, cw, ch, true);
		return dst;
	}

	/** Rotates an I420 frame of width x height clockwise by 270 degrees; the result is height x width. */
	public byte[] YUV420pRotate270(byte[] src, int width, int height) {
		byte[] dst = new byte[width * height * 3 / 2];
		rotatePlane(src, 0, dst, 0, width, height, false);
		int cw = width / 2;
		int ch = height / 2;
		rotatePlane(src, width * height, dst, width * height, cw, ch, false);
		rotatePlane(src, width * height + cw * ch, dst, width * height + cw * ch, cw, ch, false);
		return dst;
	}

	/** One w x h plane into an h x w plane: clockwise 90 when cw, else clockwise 270. */
	private static void rotatePlane(byte[] src, int srcOff, byte[] dst, int dstOff, int w, int h,
			boolean cw) {
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int nx, ny;
				if (cw) {
					nx = h - 1 - y;
					ny = x;
				} else {
					nx = y;
					ny = w - 1 - x;
				}
				dst[dstOff + ny * h + nx] = src[srcOff + y * w + x];
			}
		}
	}
}
