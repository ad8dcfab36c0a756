/*
 * Blurs a bitmap with RenderScript's Gaussian blur intrinsic and returns the result in a new
 * ARGB_8888 bitmap of the same size; on devices below API 17 the input bitmap itself is returned
 * unblurred.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlurUtils {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blur(Context context,Bitmap bitmap){
        Bitmap outputBitmap = bitmap;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur gaussianBlue = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            Allocation allocationIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation allocationOut = Allocation.createFromBitmap(rs, outputBitmap);
            // 25 is the largest radius ScriptIntrinsicBlur accepts, so this gives the strongest
            // single-pass blur.
            gaussianBlue.setRadius(25);
            gaussianBlue.setInput(allocationIn);
            gaussianBlue.forEach(allocationOut);
            allocationOut.copyTo(outputBitmap);
            // The input is recycled only on the blur path, so once a blurred result comes back the
            // caller's original bitmap can no longer be drawn.
            bitmap.recycle();
            rs.destroy();
        }
        return outputBitmap;
    }
}
