package com.alnerio.apps.qualitydev.activitys.discover;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.alnerio.apps.qrcode.zxing.camera.CameraManager;
import com.alnerio.apps.qrcode.zxing.timer.InactivityTimer;
import com.alnerio.apps.qrcode.zxing.view.ViewfinderView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.base.BaseActivity;
import com.alnerio.apps.qualitydev.utils.decode.DecodeHandler;
import com.alnerio.apps.qualitydev.utils.ui.ToastUtils;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫二维码
 */
public class CaptureActivity extends BaseActivity {

    private ViewfinderView viewfinderView;
    boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;
    private DecodeHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        initHeader();

        // init has to run before any CameraManager.get() call, which happens later in onResume and
        // onPause.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // Starts false, so the first onResume waits for the surface callback instead of opening
        // the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private void initHeader() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("二维码");
        ((ImageButton) findViewById(R.id.toolbar_back)).setOnClickListener(new CaptureBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the preview surface already exists, the camera can open at once. Otherwise opening
        // waits on the registered surface callback.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(new CaptureSurfaceCallback(this));
        }

        // These null values are what initCamera passes to a newly created DecodeHandler.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep sounds only in normal ringer mode. In silent or vibrate mode the sound is
        // skipped, but vibrate is still set true below.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the handler makes the next initCamera create a fresh DecodeHandler rather than
        // reuse a stopped one.
        if (handler != null) {   // 停止所有消息
            handler.stopDecoding();
            handler = null;
        }

        // The camera is closed on every pause, and onResume opens it again.
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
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
        // An empty result finishes without setResult, so the caller sees the default
        // RESULT_CANCELED.
        if ("".equals(resultString)) {  // check empty
            ToastUtils.show(this, "扫描失败了..");
        } else {  // pack result
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the decoded text under the "qrcodeinfo" key.
            bundle.putString("qrcodeinfo", resultString);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * Open failures return silently and leave handler null, so no decoding starts and getHandler
     * returns null.
     */
    final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is kept if the camera is opened again without an intervening pause.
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

    /**
     * The player is created once and reused across scans. An IOException leaves it null, so
     * playBeepSoundAndVibrate plays no sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // The volume keys then adjust the music stream, which is the same stream the beep
            // plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // 0.10f is 10% of the stream volume, applied to both left and right channels.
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

    private final MediaPlayer.OnCompletionListener beepListener = new CaptureBeepCompletionListener(this);
}
