/*
 * Owns the single camera used for scanning and everything the decoder needs from it. init builds
 * the one instance from the application context. openDriver opens the camera, picks the preview
 * size closest to the screen and rotates the display 90 degrees; startPreview and stopPreview
 * follow it. requestPreviewFrame and requestAutoFocus each arm a one-shot callback that sends one
 * message to the given Handler and then drops it, so callers must ask again for every frame or
 * focus round. The on-screen framing rect is scaled into preview coordinates to crop frames for
 * decoding.
 */
package com.alnerio.apps.qualitydev.component.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：竖屏预览、对焦，把预览帧交给解码线程，并给出屏幕上的取景框。
 * 先 init 一次，之后用 get() 取得同一个实例。
 */
public final class CameraManager {

    /** 取景框占屏幕宽度的比例 */
    private static final float FRAME_RATIO = 0.65f;

    /** 对焦间隔 */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * This is null until init runs, so get returns null before that.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    /** 屏幕尺寸（竖屏：x 为宽） */
    private final Point screenResolution;
    /** 相机预览尺寸（相机坐标：x 为长边） */
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;

    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    public static void init(Context context) {
        if (cameraManager == null) {
            // Only the application context is kept. Calls to init after the first are ignored.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The screen size is captured once at construction and is not updated afterwards.
        screenResolution = new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 打开相机并把预览显示到 holder
     *
     * @throws IOException 没有可用的相机或无法显示预览时
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera, hence the
            // check.
            if (camera == null) {
                throw new IOException("没有可用的相机");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            // The chosen size is stored in cameraResolution because preview messages and the
            // preview-space rect both depend on it.
            Camera.Size size = findPreviewSize(parameters.getSupportedPreviewSizes());
            cameraResolution = new Point(size.width, size.height);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            // 竖屏显示
            camera.setDisplayOrientation(90);
            // Clearing this makes getFramingRectInPreview recompute for the newly chosen preview
            // size.
            framingRectInPreview = null;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // The preview is stopped first so the pending callbacks and handlers are cleared
            // before the camera is released.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // With the callback and both handlers cleared, frames or focus results that arrive
            // after a stop send nothing.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * 下一帧预览数据以 message（obj 为 byte[]，arg1/arg2 为宽高）发给 handler
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            // The callback is one-shot, so the camera delivers at most one frame per call.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * 对焦完成后隔一段时间把 message 发给 handler，以便再次对焦
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            try {
                // autoFocus can throw RuntimeException. Dropping the handler means no focus
                // message is sent, so the focus loop stops.
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // 不支持对焦的相机
                autoFocusHandler = null;
            }
        }
    }

    /**
     * 屏幕上的取景框：水平居中、略靠上的正方形
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            // Example: on a 1080x1920 screen, size = 1080 × 0.65 = 702, left = (1080−702)/2 = 189
            // and top = (1920−702)/3 = 406, giving 189,406 to 891,1108.
            int size = (int) (Math.min(screenResolution.x, screenResolution.y) * FRAME_RATIO);
            int left = (screenResolution.x - size) / 2;
            int top = (screenResolution.y - size) / 3;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * 取景框换算到预览帧（已旋转为竖屏）中的位置
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null && cameraResolution != null) {
            Rect rect = new Rect(getFramingRect());
            // 竖屏时预览帧旋转后宽为 cameraResolution.y，高为 cameraResolution.x
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 用（已旋转的）预览数据中取景框内的部分构建亮度源
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // This relies on openDriver having set cameraResolution. The crop width and height are
        // clamped so the region never runs past the frame's right or bottom edge.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                Math.min(rect.width(), width - rect.left), Math.min(rect.height(), height - rect.top), false);
    }

    /**
     * 选择与屏幕（竖屏，所以宽高对调）最接近的预览尺寸
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        // Camera sizes are landscape, so a 1080x1920 screen targets 1920x1080. The difference is
        // the sum of the width gap and the height gap. Only a strictly smaller difference replaces
        // the current best, so on a tie the earlier size in the list wins.
        int targetWidth = Math.max(screenResolution.x, screenResolution.y);
        int targetHeight = Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = sizes.get(0);
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - targetWidth) + Math.abs(size.height - targetHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (previewHandler != null) {
                // arg1 and arg2 carry cameraResolution.x and .y, the landscape preview size. The
                // handler is then dropped, so only one message goes out per request.
                previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (autoFocusHandler != null) {
                // obj is the success flag. Delaying by the interval spaces focus rounds roughly
                // 1.5 s apart.
                autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
                autoFocusHandler = null;
            }
        }
    };
}
