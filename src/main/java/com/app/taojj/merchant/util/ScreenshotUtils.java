/*
 * Captures a view group as a bitmap and saves bitmaps to external storage. captureView first
 * measures and lays out the group at screen width with unbounded height. It then draws the group
 * onto a white canvas tall enough for every child, and finally re-encodes the result as JPEG at or
 * below 150 KB. saveBitmap writes a PNG named after the current time into a storefront folder,
 * registers it with the media store, and passes the path to an optional listener.
 */
package com.app.taojj.merchant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtils {

  /**
   * Re-encodes as JPEG until the size is at most maxKb, starting at quality 100, then 90, 85, 80
   * and so on down to 0, where it stops whatever the size. Sizes are floored to whole KB: with
   * maxKb 150, a 154,623-byte result gives 150 and ends the loop.
   */
  public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    int quality = 90;
    Logger.d("图片原始质量：" + baos.toByteArray().length);
    while (baos.toByteArray().length / 1024 > maxKb && quality >= 0) {
      baos.reset();
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
      quality -= 5;
      Logger.d("图片压缩后质量：" + baos.toByteArray().length);
    }
    ByteArrayInputStream in = new ByteArrayInputStream(baos.toByteArray());
    // Decoding yields a new bitmap holding the re-encoded JPEG pixels; the input bitmap is not
    // changed.
    return BitmapFactory.decodeStream(in, null, null);
  }

  public static Bitmap captureView(ViewGroup view) {
    // The layout pass must come first, since drawViewToBitmap reads child heights that only that
    // pass sets.
    Bitmap bitmap = drawViewToBitmap(layoutForCapture(view));
    return compressBitmap(bitmap, 150);
  }

  public static void saveBitmap(Context context, Bitmap bitmap, OnSaveListener listener) {
    if (bitmap != null) {
      File folder = new File(Environment.getExternalStorageDirectory(), "storefront");
      if (!folder.exists()) {
        // If the folder cannot be made, opening the stream throws FileNotFoundException and the
        // method returns after logging.
        folder.mkdir();
      }
      String fileName = System.currentTimeMillis() + ".png";
      File file = new File(folder, fileName);
      try (FileOutputStream fos = new FileOutputStream(file)) {
        // PNG is lossless, so the quality of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
      } catch (FileNotFoundException e) {
        Logger.d("storefront:" + e.getMessage());
        return;
      } catch (IOException e) {
        Logger.d("storefront:" + e.getMessage());
        return;
      }

      try {
        // A media store failure is only logged, and the listener is still told the path of the
        // written file.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
            fileName, null);
      } catch (FileNotFoundException e) {
        Logger.d("storefront:" + e.getMessage());
      }
      // The listener gets the path once the file is written; a failed write returns above.
      if (listener != null) {
        listener.onSaved(file.getPath());
      }
    }
  }

  private static Bitmap drawViewToBitmap(ViewGroup layout) {
    int totalHeight = 0;
    // The height is the sum of each child's height plus its top and bottom margins, for linear and
    // relative layout params only. For example, children of 200 and 300 px, one with a 10 px top
    // margin, give 510.
    for (int i = 0; i < layout.getChildCount(); i++) {
      View view = layout.getChildAt(i);
      totalHeight += layout.getChildAt(i).getHeight();
      //添加上间距
      if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
        totalHeight += ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin;
        totalHeight += ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin;
      } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
        totalHeight += ((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin;
        totalHeight += ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin;
      }
    }
    // A zero width or zero total height makes createBitmap throw IllegalArgumentException.
    Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // A white fill makes transparent areas white rather than black once the bitmap is stored as
    // JPEG, which has no alpha.
    canvas.drawColor(Color.WHITE);
    // The group is laid out again at the summed height, which can differ from its measured height
    // because of the margins.
    layout.layout(0, 0, layout.getWidth(), totalHeight);
    // Turns on anti-aliasing and bitmap filtering for everything drawn onto this canvas.
    canvas.setDrawFilter(
        new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    layout.draw(canvas);
    return bitmap;
  }

  private static ViewGroup layoutForCapture(ViewGroup layout) {
    // Width is fixed to the screen width, while UNSPECIFIED height lets the group take its full
    // content height, even beyond the screen.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(UiUtils.getScreenWidth(),
        View.MeasureSpec.EXACTLY);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    layout.measure(widthSpec, heightSpec);
    //调用layout()即调用View的onLayout方法，在onLayout方法里判断若是viewGroup则遍历其子view，并调用child.layout()
    layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    return layout;
  }

  public interface OnSaveListener {
    void onSaved(String path);
  }
}
