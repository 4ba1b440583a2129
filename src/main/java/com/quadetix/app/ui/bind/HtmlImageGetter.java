/*
 * Loads an image for Html by reading the resource at the URL on the calling thread. Any exception
 * while opening or reading, or data that Drawable cannot decode, yields null.
 */
package com.quadetix.app.ui.bind;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;

final class HtmlImageGetter implements Html.ImageGetter {

  @Override
  public Drawable getDrawable(String imgSource) {
    Drawable drawable = null;
    try (InputStream input = new URL(imgSource).openStream()) {
      drawable = Drawable.createFromStream(input, "");
    } catch (Exception e) {
      return null;
    }

    if (drawable == null) {
      return null;
    }
    // Html draws a drawable within its bounds, so they are set to the image's natural size.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    return drawable;
  }

}
