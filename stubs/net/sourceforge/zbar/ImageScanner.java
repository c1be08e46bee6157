// Stand-in for the zbar barcode library's net.sourceforge.zbar.ImageScanner: the decoding is done by zxing core.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class ImageScanner {
	/** setConfig option that switches a symbology on (value 1) or off (value 0). */
	public static final int CONFIG_ENABLE = 0;

	private boolean qrEnabled = true;
	private boolean linearEnabled = true;
	private List<Symbol> results = new ArrayList<Symbol>();

	/**
	 * symbology 0 means every symbology, Symbol.QRCODE the QR codes. Only the enable option changes
	 * what is decoded; the scan density options (256, 257) are accepted and need nothing here,
	 * since every row and, turned, every column is read.
	 */
	public void setConfig(int symbology, int config, int value) {
		if (config != CONFIG_ENABLE)
			return;
		boolean on = value != 0;
		if (symbology == 0) {
			qrEnabled = on;
			linearEnabled = on;
		} else if (symbology == Symbol.QRCODE) {
			qrEnabled = on;
		} else {
			// Any other id switches all linear codes at once, where zbar enables each symbology by
			// its own id.
			linearEnabled = on;
		}
	}

	/** Scans the cropped area of the image; returns the number of codes found (0 or 1). */
	public int scanImage(Image image) {
		results = new ArrayList<Symbol>();
		if (image.data == null || !("Y800".equals(image.format) || "GREY".equals(image.format)))
			return 0;

		int left = Math.max(0, image.cropX);
		int top = Math.max(0, image.cropY);
		int w = Math.min(image.cropWidth, image.width - left);
		int h = Math.min(image.cropHeight, image.height - top);
		if (w <= 0 || h <= 0)
			return 0;

		Map<DecodeHintType, Object> hints = buildHints();
		if (hints == null)
			return 0;

		MultiFormatReader reader = new MultiFormatReader();
		reader.setHints(hints);
		LuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width,
				image.height, left, top, w, h, false);
		Result result = decode(reader, source);
		if (result == null) {
			// A code held across the frame: read the area turned by 90 degrees.
			result = decode(reader, rotate(source.getMatrix(), w, h));
		}
		if (result != null) {
			// Only QR codes carry zbar's id (64); the others get the zxing ordinal plus one, not
			// zbar's ids such as 13 for EAN-13.
			int type = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Symbol.QRCODE
					: result.getBarcodeFormat().ordinal() + 1;
			results.add(new Symbol(type, result.getText()));
		}
		return results.size();
	}

	public SymbolSet getResults() {
		return new SymbolSet(results);
	}

	private Map<DecodeHintType, Object> buildHints() {
		EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
		if (linearEnabled) {
			formats.add(BarcodeFormat.EAN_13);
			formats.add(BarcodeFormat.EAN_8);
			formats.add(BarcodeFormat.UPC_A);
			formats.add(BarcodeFormat.UPC_E);
			formats.add(BarcodeFormat.CODE_128);
			formats.add(BarcodeFormat.CODE_39);
			formats.add(BarcodeFormat.CODE_93);
			formats.add(BarcodeFormat.CODABAR);
			formats.add(BarcodeFormat.ITF);
			formats.add(BarcodeFormat.RSS_14);
			formats.add(BarcodeFormat.RSS_EXPANDED);
			formats.add(BarcodeFormat.PDF_417);
		}
		if (qrEnabled)
			formats.add(BarcodeFormat.QR_CODE);
		if (formats.isEmpty())
			return null;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		return hints;
	}

	private static Result decode(MultiFormatReader reader, LuminanceSource source) {
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	private static LuminanceSource rotate(byte[] grey, int w, int h) {
		byte[] turned = new byte[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				turned[x * h + (h - 1 - y)] = grey[y * w + x];
			}
		}
		return new PlanarYUVLuminanceSource(turned, h, w, 0, 0, h, w, false);
	}
}
