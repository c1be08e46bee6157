/*
 * Wraps an ImageView for display and sizing. When the superclass's a() or b() gives zero or less,
 * ImageView's private mMaxWidth or mMaxHeight is read by reflection instead. The scale type comes
 * from the view while the held reference still returns one, and otherwise from the superclass.
 * Bitmaps and drawables are set directly on the view, and an AnimationDrawable is started once it
 * is set.
 */
package com.nostra13.universalimageloader.core.c;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.b.e;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public class b extends c
{
  public b(ImageView paramImageView)
  {
    super(paramImageView);
  }

  public b(ImageView paramImageView, boolean paramBoolean)
  {
    super(paramImageView, paramBoolean);
  }

  // Reads a private int field of ImageView; returns 0 when it is unset or unreadable
  private static int a(Object paramObject, String paramString)
  {
      try
      {
          Field localField = ImageView.class.getDeclaredField(paramString);
          localField.setAccessible(true);
          int j = ((Integer)localField.get(paramObject)).intValue();
          // Integer.MAX_VALUE, which ImageView keeps when no maximum is set, is mapped to 0 like
          // non-positive values.
          if ((j <= 0) || (j >= Integer.MAX_VALUE))
              j = 0;

          return j;
      }
      catch (Exception localException)
      {
          // Any reflection failure, such as a missing field, goes to e.a and is reported as 0.
          e.a(localException);
          return 0;
      }
  }

  @Override
  public int b()
  {
    int k = super.b();
    int j;

    // Only a non-positive superclass value triggers the lookup; if the view is gone, k keeps that
    // value.
    if (k <= 0)
    {
        ImageView localImageView = (ImageView)a.get();
        if (null != localImageView)
        {
            // A positive maximum height replaces k, and otherwise 0 is returned.
            j = a(localImageView, "mMaxHeight");
            k = 0;
            if (j > 0)
                k = j;
        }
    }

    return k;
  }

  @Override
  public int a()
  {
    int k = super.a();
    int j;

    if (k <= 0)
    {
        ImageView localImageView = (ImageView)this.a.get();
        if (null != localImageView)
        {
            // Same fallback as b(), using the maximum width.
            j = a(localImageView, "mMaxWidth");
            k = 0;
            if (j > 0)
                k = j;
        }
    }

    return k;
  }

  public ImageView g()
  {
    return (ImageView)super.d();
  }

  @Override
  public ViewScaleType c()
  {
    ImageView localImageView = (ImageView)this.a.get();
    // Falls back to the superclass once the view is no longer held.
    if (localImageView != null)
      return ViewScaleType.a(localImageView);
    return super.c();
  }

  @Override
  public View d()
  {
    return g();
  }

  @Override
  protected void a(Bitmap paramBitmap, View paramView)
  {
    ((ImageView)paramView).setImageBitmap(paramBitmap);
  }

  @Override
  protected void a(Drawable paramDrawable, View paramView)
  {
    ((ImageView)paramView).setImageDrawable(paramDrawable);
    // Animated drawables are started here so they play as soon as they are shown.
    if ((paramDrawable instanceof AnimationDrawable))
    {
      ((AnimationDrawable)paramDrawable).start();
      return;
    }
  }
}
