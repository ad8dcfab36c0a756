/*
 * Runs a dedicated Looper thread that decodes camera preview frames one at a time. Frames arrive
 * as DECODE messages on the handler returned by getHandler, which blocks until run() has created
 * that handler. Each frame is rotated from landscape to portrait, cropped through CameraManager,
 * and passed to one reused MultiFormatReader. The outcome is posted to resultHandler as
 * DECODE_SUCCEEDED (carrying the Result) or DECODE_FAILED. A QUIT message stops the Looper, which
 * ends the thread.
 */
package com.alnerio.apps.qualitydev.component.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnerio.apps.qualitydev.component.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的 Looper 上逐帧解码预览数据，结果发回 DecodeHandler
 */
final class DecodeThread extends Thread {

    /**
     * Receives every per-frame outcome; the caller owns it and its thread.
     */
    private final Handler resultHandler;
    /**
     * Built once in the constructor and installed on the reader in run(). Hashtable rejects null
     * values, so characterSet is guarded below.
     */
    private final Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
    /**
     * Released once by run() after the handler exists. This makes getHandler wait for the handler
     * and see the assigned field.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    /**
     * Stays null until run() has prepared the Looper. Read it only through getHandler.
     */
    private Handler handler;

    DecodeThread(Handler resultHandler, Vector<BarcodeFormat> decodeFormats, String characterSet,
                 ResultPointCallback resultPointCallback) {
        this.resultHandler = resultHandler;
        // 未指定格式时识别二维码和常见一维码
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // A null or empty vector falls back to six formats: QR code, Code 128, EAN-13, EAN-8,
            // UPC-A and Data Matrix.
            decodeFormats = new Vector<>(EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.DATA_MATRIX));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Not null-guarded, so a null resultPointCallback makes Hashtable.put throw
        // NullPointerException.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /**
     * 等到线程的 Looper 建好后返回其 Handler
     */
    Handler getHandler() {
        try {
            // Waits until run() counts the latch down. Calling this before start() blocks until
            // the thread runs.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // Restores the interrupt flag. In that case the returned handler may still be null.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // Must come before the Handler is created, because the no-argument Handler binds to the
        // current thread's Looper.
        Looper.prepare();
        final MultiFormatReader reader = new MultiFormatReader();
        // The hints are set once here so that decodeWithState can reuse them for every frame.
        reader.setHints(hints);
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DecodeHandler.DECODE) {
                    // arg1 is the frame width and arg2 the frame height, both in the sensor's
                    // landscape orientation.
                    decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == DecodeHandler.QUIT) {
                    // Ends Looper.loop() in run(), so the thread finishes. Messages still queued
                    // are not handled.
                    Looper.myLooper().quit();
                }
            }
        };
        // Released only after handler is assigned, so waiting callers never see it unset.
        handlerInitLatch.countDown();
        Looper.loop();
    }

    /**
     * 预览帧是横向的，先旋转为竖屏再只解码取景框内的部分
     */
    private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane, are rotated. The rest of the
        // copy stays zero.
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates 90° clockwise: source pixel (x, y) goes to row x, column height-1-y of a
                // frame that is height pixels wide. For example, with width 4 and height 2, (0,0)
                // lands at index 1 and (3,1) at index 6.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result rawResult = null;
        // Width and height are swapped because the rotated frame is height pixels wide and width
        // pixels tall.
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotated, height, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = reader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // 这一帧没有识别出码
        } finally {
            // Clears the reader's internal state after every frame, whether decoding succeeded or
            // failed, before the next frame.
            reader.reset();
        }
        // Exactly one message goes back per DECODE message.
        if (rawResult != null) {
            Message.obtain(resultHandler, DecodeHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
        } else {
            Message.obtain(resultHandler, DecodeHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
