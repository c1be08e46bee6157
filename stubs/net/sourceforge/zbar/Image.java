// Stand-in for the zbar barcode library's net.sourceforge.zbar.Image: a grey (Y800) camera frame with an optional crop.
package net.sourceforge.zbar;

public class Image {
	final int width;
	final int height;
	final String format;
	byte[] data;
	int cropX;
	int cropY;
	int cropWidth;
	int cropHeight;

	/** Only "Y800" (and "GREY"), one luminance byte per pixel, can be scanned. */
	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
		this.format = format;
		this.cropX = 0;
		this.cropY = 0;
		this.cropWidth = width;
		this.cropHeight = height;
	}

	/** The scanned area: left x, top y, width and height; a part outside the frame is cut off. */
	public void setCrop(int x, int y, int w, int h) {
		cropX = x;
		cropY = y;
		cropWidth = w;
		cropHeight = h;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
