// Stand-in for the RTMP push SDK's com.alex.livertmppushsdk.SWVideoEncoder (native x264 encoder): real YUV shuffling;
// its H.264 codes every macroblock uncompressed (I_PCM).
package com.alex.livertmppushsdk;

public class SWVideoEncoder {
	private final int width;
	private final int height;
	/**
	 * In this stub, fps and bitrate are stored but never read, and every frame becomes an
	 * uncompressed I_PCM IDR picture. x264 instead encodes to the bitrate.
	 */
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
	public synchronized boolean start(int imageFormat) {
		this.imageFormat = imageFormat;
		started = true;
		return true;
	}

	public synchronized void stop() {
		started = false;
	}

	/**
	 * Returns the H.264 stream (Annex B: SPS, PPS and one IDR slice) for an I420 frame of the
	 * encoder's size, or null before start, after stop or for a frame of another size. Without a
	 * codec at hand every macroblock is coded as I_PCM (its samples as they are), which any H.264
	 * decoder plays.
	 */
	public synchronized byte[] EncoderH264(byte[] i420) {
		// Sizes that are not multiples of 16 give null in this stub, while x264 encodes any even
		// width and height.
		if (!started || i420 == null || i420.length != width * height * 3 / 2 || width % 16 != 0
				|| height % 16 != 0)
			return null;
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		Bits sps = new Bits();
		sps.u(8, 66).u(8, 0).u(8, 30).ue(0); // baseline profile, level 3.0, sps 0
		sps.ue(0).ue(2).ue(0).u(1, 0); // frame_num of 4 bits, picture order from frame_num, no references
		sps.ue(width / 16 - 1).ue(height / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0);
		nal(out, 0x67, sps.trailing());
		Bits pps = new Bits();
		pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0);
		pps.se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0);
		nal(out, 0x68, pps.trailing());
		Bits slice = new Bits();
		slice.ue(0).ue(7).ue(0).u(4, 0).ue(idrPicId++ & 0xFFFF); // whole frame, I slice, frame_num 0
		slice.u(1, 0).u(1, 0).se(0).ue(1); // IDR marking, qp as set, no deblocking
		int chromaWidth = width / 2;
		int uOffset = width * height;
		int vOffset = uOffset + uOffset / 4;
		for (int mbY = 0; mbY < height / 16; mbY++) {
			for (int mbX = 0; mbX < width / 16; mbX++) {
				slice.ue(25).align(); // I_PCM
				for (int y = 0; y < 16; y++)
					for (int x = 0; x < 16; x++)
						slice.sample(i420[(mbY * 16 + y) * width + mbX * 16 + x]);
				for (int plane : new int[] { uOffset, vOffset })
					for (int y = 0; y < 8; y++)
						for (int x = 0; x < 8; x++)
							slice.sample(i420[plane + (mbY * 8 + y) * chromaWidth + mbX * 8 + x]);
			}
		}
		nal(out, 0x65, slice.trailing());
		return out.toByteArray();
	}

	private int idrPicId = 0;

	/** One NAL unit with its start code; emulation prevention bytes keep start codes out of the payload. */
	private static void nal(java.io.ByteArrayOutputStream out, int header, byte[] rbsp) {
		out.write(0);
		out.write(0);
		out.write(0);
		out.write(1);
		out.write(header);
		int zeros = 0;
		for (byte b : rbsp) {
			if (zeros >= 2 && (b & 0xFF) <= 3) {
				out.write(3);
				zeros = 0;
			}
			out.write(b);
			zeros = b == 0 ? zeros + 1 : 0;
		}
	}

	/** A bit writer for the RBSP of one NAL unit. */
	private static class Bits {
		private final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		private int current = 0;
		private int count = 0;

		Bits u(int n, int value) {
			for (int i = n - 1; i >= 0; i--) {
				current = (current << 1) | ((value >> i) & 1);
				if (++count == 8) {
					bytes.write(current);
					current = 0;
					count = 0;
				}
			}
			return this;
		}

		/** Exp-Golomb code of an unsigned value. */
		Bits ue(int value) {
			int coded = value + 1;
			int length = 32 - Integer.numberOfLeadingZeros(coded);
			u(length - 1, 0);
			return u(length, coded);
		}

		Bits se(int value) {
			return ue(value <= 0 ? -2 * value : 2 * value - 1);
		}

		Bits align() {
			while (count != 0)
				u(1, 0);
			return this;
		}

		/** A PCM sample; 0 is kept out, as the first edition of the standard asks. */
		Bits sample(byte value) {
			return u(8, Math.max(1, value & 0xFF));
		}

		byte[] trailing() {
			u(1, 1);
			align();
			return bytes.toByteArray();
		}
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
