/*
 * Runs a camera preview that decodes barcodes and hands the text to whoever opened the screen.
 * getScanInfo stores the caller's listener in a static field, falling back to a sign-in reporter,
 * then starts the activity. The camera opens once the preview surface exists, and initCamera
 * creates the DecodeHandler; handleDecode takes a decoded Result, beeps, vibrates, gives the text
 * to the listener once and finishes. onPause stops the handler and closes the camera, onResume
 * reopens them, and onDestroy sends onCancel if the listener was never used.
 */
package com.alnerio.apps.qualitydev.component.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.SignScanHelper;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.dialog.InputListener;
import com.alnerio.apps.qualitydev.component.zxing.camera.CameraManager;
import com.alnerio.apps.qualitydev.component.zxing.decoding.DecodeHandler;
import com.alnerio.apps.qualitydev.component.zxing.timer.InactivityTimer;
import com.alnerio.apps.qualitydev.component.zxing.view.ViewfinderView;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInResultActivity;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫二维码。由 getScanInfo 打开：有 ResultListener 时把扫描结果交给它；没有时按签到扫描上报，
 * 并在 pwdSign 为 "true" 时提供密码签到。
 */
public class CaptureActivity extends BaseActivity {

    /**
     * 扫描结果的监听
     */
    public interface ResultListener {
        void onResult(String result);

        void onCancel();
    }

    /**
     * 等待本次扫描结果的监听，结果或取消送达后清空
     */
    private static ResultListener resultListener;

    /**
     * 打开扫描页面
     *
     * @param activity 发起扫描的页面
     * @param bundle   页面参数：title 标题，pwdSign 是否可密码签到
     * @param listener 扫描结果的监听；为 null 时扫描结果按签到上报
     */
    public static void getScanInfo(Activity activity, Bundle bundle, ResultListener listener) {
        // A caller that passes no listener but is a BaseActivity gets SignScanListener; any other
        // caller without a listener leaves the field null, so no callback follows.
        if (listener == null && activity instanceof BaseActivity) {
            listener = new SignScanListener((BaseActivity) activity);
        }
        // The field is static, so a later call replaces any listener still waiting from an earlier
        // one.
        resultListener = listener;
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private ViewfinderView viewfinderView;
    /**
     * Set and cleared by CaptureSurfaceCallback; it tells onResume whether the camera can be
     * opened at once.
     */
    boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Null while paused or when the camera failed to open; initCamera creates it only when it is
     * null.
     */
    private DecodeHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);

        // CameraManager must be set up here, before onResume and onPause call CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        initHeader();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private void initHeader() {
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "二维码" : title);
        // Only the exact string "true" enables password entry; a missing extra or "TRUE" does not.
        if ("true".equals(getIntent().getStringExtra("pwdSign"))) {
            viewfinderView.setOnSignInPwdListener(new ViewfinderView.SignInPwdListener() {
                @Override
                public void onSignInPwdClick() {
                    showPwdDialog();
                }
            });
        }
    }

    /**
     * 密码签到：输入密码后到签到结果页提交
     */
    private void showPwdDialog() {
        DialogHelper.showInputDialog(this, "请输入签到密码", new InputListener() {
            @Override
            public void onClick(View v, String val) {
                // Clearing the listener before finish keeps onDestroy from sending onCancel for a
                // screen that ended in a password sign-in.
                resultListener = null;
                SignInResultActivity.actionStart(CaptureActivity.this, val, SignInResultActivity.FLAG_SIGN_PASSWORD);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // While hasSurface is still true from an earlier surfaceCreated, the camera reopens here;
        // otherwise a callback opens it once the surface is created. The hasSurface check in
        // surfaceCreated stops repeated callbacks from opening it twice.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(new CaptureSurfaceCallback(this));
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off for this resume; vibration stays on in
        // every mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {   // 停止所有消息
            // The handler is dropped after stopping so that the next initCamera builds a fresh
            // one.
            handler.stopDecoding();
            handler = null;
        }

        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // 没有得到结果就关闭时通知取消
        if (isFinishing() && resultListener != null) {
            // Copying and clearing before the call means the listener is never notified twice.
            ResultListener listener = resultListener;
            resultListener = null;
            listener.onCancel();
        }
        super.onDestroy();
    }

    /**
     * Handler scan result
     *
     * @param result
     * @param barcode
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = result.getText();
        // An empty text counts as a failure and returns no result; because the listener is still
        // set, onDestroy after finish sends it onCancel.
        if ("".equals(resultString)) {  // check empty
            ToastUtils.show(this, "扫描失败了..");
        } else {  // pack result
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("qrcodeinfo", resultString);
            resultIntent.putExtras(bundle);
            // The result intent carries the text under qrcodeinfo for a caller that used
            // startActivityForResult; getScanInfo itself uses startActivity.
            this.setResult(RESULT_OK, resultIntent);
            if (resultListener != null) {
                ResultListener listener = resultListener;
                resultListener = null;
                listener.onResult(resultString);
            }
        }
        finish();
    }

    final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            // On either failure the method returns before creating a handler, so getHandler
            // returns null until a later call succeeds.
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new DecodeHandler(this, decodeFormats, characterSet);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    private void initBeepSound() {
        // The player is built once and reused across resumes; it stays null while the ringer is
        // not normal, and a later resume with a normal ringer creates it.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new CaptureBeepCompletionListener();

    /**
     * 预览的 Surface 建好后打开相机
     */
    private static class CaptureSurfaceCallback implements SurfaceHolder.Callback {
        private final CaptureActivity activity;

        CaptureSurfaceCallback(CaptureActivity activity) {
            this.activity = activity;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A second creation is ignored while the flag is set, so the camera is opened only
            // once per surface.
            if (!activity.hasSurface) {
                activity.hasSurface = true;
                activity.initCamera(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the flag makes the next onResume wait for a new surface instead of opening
            // the camera.
            activity.hasSurface = false;
        }
    }

    /**
     * 提示音播完后回到开头，下次扫描再播
     */
    private static class CaptureBeepCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * 没有结果监听时：扫描结果在发起扫描的页面按签到扫描上报
     */
    private static class SignScanListener implements ResultListener {
        private final BaseActivity activity;

        SignScanListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(String result) {
            // Passes the decoded text to SignScanHelper together with the activity that called
            // getScanInfo, not this scanning screen.
            SignScanHelper.scanAndShow(activity, result);
        }

        @Override
        public void onCancel() {
        }
    }
}
