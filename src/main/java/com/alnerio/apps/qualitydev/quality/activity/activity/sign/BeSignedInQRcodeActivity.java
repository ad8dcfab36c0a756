/*
 * Shows a sign-in QR code fetched from the server, then polls the server until a sign id comes
 * back and opens the result screen. loadData fetches the code and its description. bindView
 * encodes the code into a bitmap off the main thread and, once the bitmap is shown, starts polling
 * with checkAgain(0). Each poll reply either opens the result page, schedules the next poll after
 * the server's waiting time, or leaves polling stopped. mHandler, the MSG_LOOP message and
 * mDetached tie the poll to the window lifecycle, so no poll is queued after the window detaches.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.zxing.encoding.QrCodeEncoder;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.BeSignResult;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.BeSignedIn;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BeSignedInQRcodeActivity extends BaseActivity {
    private RelativeLayout rlQrcode;
    private ImageView ivQrcode;
    private String qRcode;
    private TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_signed_in_qrcode);
        setTitle(R.string.title_be_sign_qrcode);
        initView();
        loadData();
    }

    private void initView() {
        rlQrcode = (RelativeLayout) findViewById(R.id.rl_qrcode);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        // The side of the square code area is the screen width minus one margin on each side, e.g.
        // 1080 − 2×32 = 1016 pixels.
        final int screenWidth = ScreenUtils.getScreenWidth(this);
        final int margin = getDimen(R.dimen.margin_normal);
        final int qrSize = screenWidth - 2 * margin;
        // Posted so it runs after onCreate returns and the view is attached. The new LinearLayout
        // params require the parent of rlQrcode to be a LinearLayout.
        rlQrcode.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(qrSize, qrSize);
                params.setMargins(margin, margin, margin, margin);
                rlQrcode.setLayoutParams(params);
            }
        });

        ivQrcode.post(new Runnable() {
            @Override
            public void run() {
                // Copies the image view's current params, then centres the image in the code area.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ivQrcode.getLayoutParams());
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                // The image width is the side divided by 1.8, and its height adds two margins. For
                // example, 1016 / 1.8 ≈ 564 wide and 564 + 64 = 628 tall.
                params.width = (int) (qrSize * 1.0f / 1.8f);
                params.height = params.width + 2 * margin;
                ivQrcode.setLayoutParams(params);
            }
        });

    }

    private void loadData() {
        showLoading();
        SignInManager.getBeSignQRcode(new HttpCallBack(new TypeReference<BeSignedIn>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // A null body is handled in bindView, which shows a toast and closes the screen.
                BeSignedIn beSignedIn = (BeSignedIn) response.getData();
                bindView(beSignedIn);
                dismissLoading();
            }

            @Override
            public void onFailure(HttpResponse response) {
                // A failed fetch shows a network error and closes the screen, since there is no
                // code to show.
                super.onFailure(response);
                ToastUtils.showNetworkError("网络请求失败！");
                dismissLoading();
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    private void bindView(BeSignedIn beSignedIn) {
        if (beSignedIn == null) {
            ToastUtils.showToast("服务器数据返回异常");
            finish();
        } else {
            // Kept for loopCheckSignState, which sends it with every poll.
            qRcode = beSignedIn.getQrCode();
            tvDesc.setText(beSignedIn.getDesc());
            // The string is captured here. observeOn moves the encoding to the computation
            // scheduler and brings the bitmap back to the main thread for the image view.
            Observable.just(beSignedIn.getQrCode())
                    .observeOn(Schedulers.computation())
                    .map(new Func1<String, Bitmap>() {
                        @Override
                        public Bitmap call(String s) {
                            // Encodes at the size given by the sao_yi_sao dimension.
                            return QrCodeEncoder.encode(s, getDimen(R.dimen.sao_yi_sao));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            ivQrcode.setImageBitmap(bitmap);
                            // Polling starts only after the code is visible, with no initial
                            // delay.
                            checkAgain(0);
                        }
                    }, new Action1<Throwable>() {
                        // An encoding error closes the screen rather than leaving an empty image.
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showToast("生成二维码失败!");
                            finish();
                        }
                    });
        }
    }


    private static final int MSG_LOOP = 0x0c;
    private boolean mDetached;
    /**
     * Created on the main thread during construction, so each poll is started from there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOOP) {
                loopCheckSignState();
            }
        }
    };

    /**
     * Each call makes one request; the next poll is queued only by checkAgain from the reply.
     */
    private void loopCheckSignState() {
        // 轮询签到状态
        SignInManager.loopCheckSignId(qRcode, new HttpCallBack(new TypeReference<BeSignResult>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                BeSignResult beSignResult = (BeSignResult) response.getData();
                // A reply with no body triggers another poll at once.
                if (beSignResult == null) {
                    checkAgain(0);
                } else if (!TextUtils.isEmpty(beSignResult.getSignId())) {
                    // 到结果页
                    gotoResultPage(beSignResult.getSignId());
                } else if (beSignResult.getWaitingTime() > 0) {
                    // A waiting time of 3 queues the next poll 3000 ms later. If a reply has no
                    // sign id and a waiting time of zero or less, nothing is queued and polling
                    // stops.
                    checkAgain(beSignResult.getWaitingTime());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void gotoResultPage(String signId) {
        // Clears any queued poll so none fires while the result screen opens.
        mHandler.removeMessages(MSG_LOOP);
        BeSignedResultActivity.actionStart(this, signId);
        finish();
    }

    private void checkAgain(int waitingTime) {
        // After detachment no message is queued, so a late reply cannot restart polling.
        if (mDetached) {
            return;
        }
        // waitingTime is in seconds. A value of 0 puts the message on the queue for immediate
        // handling.
        mHandler.sendEmptyMessageDelayed(MSG_LOOP, waitingTime * 1000);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending polls are dropped once the window detaches, and no new ones are queued.
        mDetached = true;
        mHandler.removeMessages(MSG_LOOP);
    }
}
