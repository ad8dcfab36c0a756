/*
 * Runs on the looper of the thread that creates it and drives the scan loop with a three-state
 * machine. The constructor starts the decode thread and the preview, then requests one frame for
 * the decode thread's handler and one focus round that reports back here. DECODE_FAILED requests
 * the next frame. DECODE_SUCCEEDED stops requesting frames and hands the Result to the activity.
 * AUTO_FOCUS re-arms focus only while the state is PREVIEW. stopDecoding switches to DONE, stops
 * the preview and tells the decode thread to quit.
 */
package com.alnerio.apps.qualitydev.component.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.alnerio.apps.qualitydev.component.zxing.CaptureActivity;
import com.alnerio.apps.qualitydev.component.zxing.camera.CameraManager;
import com.alnerio.apps.qualitydev.component.zxing.view.ResultPointForwarder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * 扫码页面的主线程 Handler：开始预览，循环“取一帧 - 解码”直到识别成功，并定时对焦。
 * 识别结果交给 CaptureActivity.handleDecode。
 */
public final class DecodeHandler extends Handler {

    static final int AUTO_FOCUS = 1;
    static final int DECODE = 2;
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    static final int QUIT = 5;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public DecodeHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet,
                new ResultPointForwarder(activity.getViewfinderView()));
        decodeThread.start();
        // Starting in SUCCESS is what lets restartPreviewAndDecode perform its one-time kick-off.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // 只在预览中继续对焦
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                // No further frames are requested after this, and AUTO_FOCUS messages are now
                // ignored because the state is no longer PREVIEW.
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                // 没识别出来，取下一帧
                state = State.PREVIEW;
                // Setting PREVIEW also keeps the focus loop alive. CameraManager delivers the
                // frame only while the preview is still running.
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
        }
    }

    /**
     * 停止预览和解码线程，不再发出结果
     */
    public void stopDecoding() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // QUIT goes to the decode thread's handler, and join waits at most 500 ms for that thread
        // to finish.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt status that join cleared, so callers can still see it.
            Thread.currentThread().interrupt();
        }
        // Results already queued are dropped, so handleDecode is not called after a stop.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // This runs only from the constructor, where the state was just set to SUCCESS.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }
}
