/*
 * Hands the bitmap unchanged to the target's a method and ignores where it was loaded from.
 */
package com.nostra13.universalimageloader.core.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class b
  implements a
{
  @Override
  public void display(Bitmap paramBitmap, com.nostra13.universalimageloader.core.c.a paramImageAware, LoadedFrom paramLoadedFrom)
  {
    paramImageAware.a(paramBitmap);
  }
}
