/*
 * Runs barcode decoding on the thread whose looper this handler is bound to. A decode message
 * carries a camera frame and its size; the frame is scanned within the viewfinder's region, and
 * either the first non-blank result or a failure is posted back to the activity's handler. A quit
 * message stops that looper. The single scanner is built and configured once in the constructor
 * and reused for every frame.
 */
package com.zbar.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltelin.douhui.CaptureActivity;
import com.meltelin.douhui.R;

import java.util.Iterator;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

final class DecodeHandler
  extends Handler
{
  private static final String TAG = DecodeHandler.class.getSimpleName();
  private final CaptureActivity activity;
  private ImageScanner scanner;

  /**
   * Loads iconv once, when the class is first initialised. Where no native iconv exists (a JVM
   * without the device libraries) the scanner still works, so a missing library is ignored.
   */
  static
  {
    try
    {
      System.loadLibrary("iconv");
    }
    catch (UnsatisfiedLinkError e)
    {
    }
  }

  public DecodeHandler(CaptureActivity activity)
  {
    this.activity = activity;
    this.scanner = new ImageScanner();
    this.scanner.setConfig(0, 256, 3);
    this.scanner.setConfig(0, 257, 3);
    this.scanner.setConfig(64, 0, 0);
  }

  private void decode(byte[] data, int width, int height)
  {
    // Y800 is 8-bit grayscale, one byte per pixel.
    Image image = new Image(width, height, "Y800");
    Rect rect = this.activity.getViewfinderView().getScanImageRect(height, width);
    image.setCrop(rect.top, rect.left, rect.bottom, rect.right);
    image.setData(data);
    String ddd = "";
    if (this.scanner.scanImage(image) != 0)
    {
        // take the first symbol whose trimmed data is not empty
        Iterator iterator = this.scanner.getResults().iterator();
        do
        {
          if (!iterator.hasNext())
            break;
          // Example: if the results are a blank symbol and then ABC, the blank trims to empty, so
          // the loop goes on and ABC is sent.
          String symbolData = ((Symbol)iterator.next()).getData();
          ddd = symbolData.trim();
        }
        while (ddd.isEmpty());
      }

      // ddd is still empty when nothing was found or every symbol was blank, and that case reports
      // failure.
      if (!ddd.isEmpty())
      {
        Message.obtain(this.activity.getHandler(), R.id.decode_succeeded, ddd).sendToTarget();
        return;
      }
      Message.obtain(this.activity.getHandler(), R.id.decode_failed).sendToTarget();
    
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case R.id.decode:
    	byte[] bytes = (byte[])message.obj;
        decode(bytes, message.arg1, message.arg2);
      return;
    // quit falls through the switch to stop this thread's looper, while other ids return first.
    case R.id.quit:
    }
    Looper.myLooper().quit();
  }
}
