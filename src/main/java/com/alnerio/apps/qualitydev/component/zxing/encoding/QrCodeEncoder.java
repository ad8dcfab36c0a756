/*
 * Renders text as a square black-and-white QR code bitmap. ZXing's QRCodeWriter produces a bit
 * matrix with the content encoded as UTF-8. Each set module is then copied into an ARGB_8888
 * bitmap as a black pixel and each clear module as a white pixel. createQrCode is only an alias
 * for encode.
 */
package com.alnerio.apps.qualitydev.component.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QrCodeEncoder {

    /**
     * 把文本生成为边长 size 像素的黑白二维码图片
     *
     * @param content 二维码内容
     * @param size    边长（像素）
     * @throws IllegalArgumentException 内容无法编码时
     */
    public static Bitmap encode(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Without this hint, non-ASCII text would be encoded in the writer's default character
        // set.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            // WriterException, for example when the content exceeds QR capacity, is rethrown
            // unchecked as IllegalArgumentException.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        // Uses the matrix's own dimensions rather than size, so the pixel array always matches
        // what the writer produced.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major with stride width, which matches the stride passed to setPixels below.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 同 {@link #encode(String, int)}
     */
    public static Bitmap createQrCode(String content, int size) {
        // Same result as encode, including the same exception on content that cannot be encoded.
        return encode(content, size);
    }
}
