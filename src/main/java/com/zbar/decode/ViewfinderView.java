package com.zbar.decode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.meltelin.douhui.R;

/**
 * Dims the camera preview outside a centred scan frame and draws the frame with a moving scan line.
 * The decoders read only the part of the image behind the frame (getScanImageRect).
 */
public final class ViewfinderView
  extends View
{
  private static final long ANIMATION_DELAY = 30L;
  /**
   * Pixels the scan line moves per frame. At one frame per 30 ms, that is 200 px per second.
   */
  private static final int LINE_STEP = 6;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int maskColor;
  private final int frameColor;
  private final Rect frame = new Rect();
  /**
   * Stays -1 until the first size change moves it to the frame top.
   */
  private int lineTop = -1;

  public ViewfinderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    maskColor = getResources().getColor(R.color.viewfinder_mask);
    frameColor = getResources().getColor(R.color.possible_result_points);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // A wide frame: three quarters of the width, half as high as it is wide, a little above the
    // centre.
    int width = w * 3 / 4;
    int height = width / 2;
    int left = (w - width) / 2;
    // Example: a 720 x 1280 view gives a 540 x 270 frame at left 90 and top (1280 - 270) / 3 =
    // 336.
    int top = (h - height) / 3;
    frame.set(left, top, left + width, top + height);
    lineTop = top;
  }

  /**
   * The scan frame in the coordinates of an image of imageWidth x imageHeight that fills this
   * view; an empty view gives the whole image.
   */
  public Rect getScanImageRect(int imageWidth, int imageHeight)
  {
    // Before layout the size is zero. Returning the whole image avoids dividing by zero.
    if (getWidth() == 0 || getHeight() == 0 || frame.isEmpty())
      return new Rect(0, 0, imageWidth, imageHeight);
    // Scales linearly. With a 1280-wide image behind a 720-wide view, frame left 90 maps to 160.
    float sx = imageWidth / (float) getWidth();
    float sy = imageHeight / (float) getHeight();
    return new Rect((int) (frame.left * sx), (int) (frame.top * sy),
        (int) (frame.right * sx), (int) (frame.bottom * sy));
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if (frame.isEmpty())
      return;
    int width = getWidth();
    int height = getHeight();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(maskColor);
    // Four strips cover everything around the frame and leave the frame itself undimmed.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
    canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
    canvas.drawRect(0, frame.bottom, width, height, paint);

    paint.setColor(frameColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(2);
    canvas.drawRect(frame, paint);

    paint.setStyle(Paint.Style.FILL);
    lineTop += LINE_STEP;
    // Wraps back to the top once the line reaches the bottom. The line is 3 px high and 4 px in
    // from each side.
    if (lineTop >= frame.bottom)
      lineTop = frame.top;
    canvas.drawRect(frame.left + 4, lineTop, frame.right - 4, lineTop + 3, paint);

    // Redraws only the frame area, every 30 ms, for as long as the view keeps drawing.
    postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
  }
}
