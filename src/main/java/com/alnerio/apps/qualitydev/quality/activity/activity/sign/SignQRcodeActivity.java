/*
 * Shows the QR code and optional password for one sign-in, and lets the user copy the password or
 * save the code image. onCreate binds the views, reads the signId extra and calls getQRcodeInfo,
 * which fetches a SignQRCode, keeps it in signQRCode and fills the views through setViewData. The
 * QR bitmap is encoded on a computation thread and set on the image on the main thread. Tapping
 * the QR area opens a popup whose options depend on the stored signQRCode. Saving captures the
 * shown area and writes it to storage on an io thread.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.SelectPopup;
import com.alnerio.apps.qualitydev.component.zxing.encoding.QrCodeEncoder;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignQRCode;
import com.alnerio.apps.qualitydev.utils.other.InputUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 二维码签到
 */
public class SignQRcodeActivity extends BaseActivity {

    /**
     * These labels are both the popup text and the keys the select listener switches on, so
     * changing one changes which action runs.
     */
    private static final String  COPY_SIGN_CODE = "复制密码";
    private static final String SAVE_QRCODE = "保存二维码";
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.tv_desc)
    TextView  tvDesc;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.tv_sign_code_title)
    TextView tvSignCodeTitle;
    @Bind(R.id.rlv_qrcode)
    RelativeLayout rlvQrcode;

    /**
     * Null until the fetch succeeds; onClick reads it to decide whether copying is offered.
     */
    private SignQRCode signQRCode;
    private String signId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_qrcode);
        setTitle(R.string.title_sign_code);
        ButterKnife.bind(this);
        signId = getIntent().getStringExtra("signId");
        getQRcodeInfo();
    }
    public void getQRcodeInfo(){
        // Paired with dismissLoading in the callback's onFinish.
        showLoading();
        SignInManager.getQRCode(signId, new HttpCallBack(new TypeReference<SignQRCode>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                signQRCode = (SignQRCode) response.getData();
                setViewData(signQRCode);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
    private void setViewData(SignQRCode signCode) {
        // Null parts become empty so the heading never shows the word "null". For example, a null
        // title and pwd "1234" show just "1234".
        String title = signCode.getTitle()==null?"":signCode.getTitle();
        String pwd = signCode.getPwd()==null?"":signCode.getPwd();
        tvSignCodeTitle.setText(title+pwd);
        tvDesc.setText(signCode.getDesc());
        // getQrCode is read on the main thread when just is built. Only the encoding in map moves
        // to the computation scheduler, and the result returns to the main thread before it
        // touches the ImageView.
        Observable.just(signCode.getQrCode()).observeOn(Schedulers.computation())
                .map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String s) {
                return QrCodeEncoder.encode(s,getDimen(R.dimen.sao_yi_sao));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                ivQrcode.setImageBitmap(bitmap);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error during encoding ends here with a toast and leaves the image view as it
                // was.
                ToastUtils.showToast("生成二维码失败!");
            }
        });
    }

    @OnClick(R.id.rlv_qrcode)
    public void onClick() {
            List<SelectPopup.SelectItem2> selectItems = new ArrayList<>();
            //点击二维码区域显示弹窗
            if (signQRCode != null && !TextUtils.isEmpty(signQRCode.getPwd())) {
                selectItems.add(new SelectPopup.SelectItem2() {
                    @Override
                    public String getText() {
                        return COPY_SIGN_CODE;
                    }
                });
            }
           selectItems.add(new SelectPopup.SelectItem2() {
                @Override
                public String getText() {
                    return SAVE_QRCODE;
                }
            });
            SelectPopup.showSelectPopup(this, selectItems, root, new SelectPopup.OnSelectListener() {
                @Override
                public void onSelect(SelectPopup.SelectItem2 selectItem, int position, AdapterView<?> parent, View view) {
                    switch (selectItem.getText()) {
                        case COPY_SIGN_CODE:
                            //复制密码
                            try {
                                // Copy errors are caught here and reported with a toast, so they
                                // do not escape the popup handler.
                                String pwd = signQRCode==null?"":signQRCode.getPwd();
                                InputUtils.copyToClipboard(pwd);
                                ToastUtils.showToast("复制成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("复制失败");
                            }
                            break;
                        case SAVE_QRCODE:
                            //保存二维码
                            saveQRcodeImage();
                            break;
                    }
                }
            });
    }

    private void saveQRcodeImage() {
        showLoading("正在保存");
        // captureView runs at once on the main thread, because just takes an already-built value.
        // Only saveImage runs on the io scheduler.
        Observable.just(ImageLoader.captureView(rlvQrcode)).observeOn(Schedulers.io())
                .map(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        // Using the current millisecond time as the file name gives each save its
                        // own .png name; "QRcode" is passed as the third argument.
                        return ImageLoader.saveImage(SignQRcodeActivity.this, bitmap, "QRcode", System.currentTimeMillis() + ".png");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    // onCompleted follows onNext on success, while onError replaces both, so each
                    // path dismisses the loading indicator once.
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showErrorToast("保存二维码失败");
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        // A false result means saveImage reported failure without throwing, so it
                        // gets the same error toast as onError.
                        if (isSuccess) {
                            ToastUtils.showToast("保存二维码成功");
                        }else {
                            ToastUtils.showErrorToast("保存二维码失败");
                        }
                    }
                });
    }
}
