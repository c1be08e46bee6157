package com.zbar.decode;

import android.os.Handler;
import android.os.Looper;

import com.meltelin.douhui.CaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the decoder off the UI thread: a DecodeHandler on this thread's looper takes the preview
 * frames (R.id.decode) and quits with R.id.quit.
 */
public final class DecodeThread
  extends Thread
{
  private final CaptureActivity activity;
  /**
   * Counted down once, in run(). getHandler blocks until then.
   */
  private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
  private Handler handler;

  public DecodeThread(CaptureActivity activity)
  {
    super("zbar-decode");
    this.activity = activity;
  }

  /**
   * Waits until run() has created the handler, so a frame is never sent to a null target.
   */
  public Handler getHandler()
  {
    try
    {
      handlerInitLatch.await();
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag. The handler returned may then still be null.
      Thread.currentThread().interrupt();
    }
    return handler;
  }

  @Override
  public void run()
  {
    // prepare must come before the handler is created, since the handler binds to this thread's
    // looper. loop returns only once the looper quits.
    Looper.prepare();
    handler = new DecodeHandler(activity);
    handlerInitLatch.countDown();
    Looper.loop();
  }
}
