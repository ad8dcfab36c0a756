/*
 * Shows a tribe's card, with logo, name, intro and QR description, and a QR code drawn from a link
 * the server returns for the tribe id in the intent. loadData fetches the data and setData fills
 * the views, stores the share action and starts generateQrCode, which encodes the link into a
 * bitmap for the image view. The toolbar share icon opens the stored action through the app's URL
 * router. The screen brightness is also set to 255 when the screen opens.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.zxing.encoding.QrCodeEncoder;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeCode;
import com.alnerio.apps.qualitydev.quality.tribe.model.manager.TribeManager;
import com.alnerio.apps.qualitydev.utils.other.BrightnessUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TribeCodeActivity extends BaseActivity {
    private String action;
    private String tribeId;
    private TextView tvTribeQr;
    private ImageView ivMineScan;
    private TextView tvTribeIntro;
    private TextView tvTribeName;
    private CircleImageView civTribeLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_scan_code);
        setTitle(R.string.tribe_scan);
        // loadData is started before initView, so setData depends on the view fields that initView
        // binds.
        initIntent();
        loadData();
        setBrightness();
        initRight();
        initView();
    }

    private void initRight() {
        addImage(R.drawable.ic_tribe_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the data arrives action is null, and tapping share does nothing.
                if (action != null) {
                    UrlRouter.create(getActivity()).openUrl(action);
                }
            }
        });
    }

    private void setBrightness() {
        // Errors from the brightness call are caught and printed so they cannot stop the screen
        // from opening.
        try {
            BrightnessUtils.setBrightness(getActivity(), 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIntent() {
        tribeId = getIntent().getStringExtra("id");
    }

    private void initView() {
        civTribeLogo = (CircleImageView) findViewById(R.id.civ_tribe_logo);
        tvTribeName = (TextView) findViewById(R.id.tv_tribe_name);
        tvTribeIntro = (TextView) findViewById(R.id.tv_tribe_intro);
        ivMineScan = (ImageView) findViewById(R.id.iv_mine_scan);
        tvTribeQr = (TextView) findViewById(R.id.tv_tribe_qr_desc);
    }

    private void loadData() {
        TribeManager.getTribeCode(tribeId, new HttpCallBack<TribeCode>(new TypeReference<TribeCode>() {
        }) {
            @Override
            public void onResponse(HttpResponse<TribeCode> response) {
                TribeCode tribeCode = response.getData();
                setData(tribeCode);
            }
        });
    }

    private void generateQrCode(String qrUrl) {
        Observable.just(qrUrl)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String url) {
                        // The bitmap size comes from the sao_yi_sao dimension resource.
                        return QrCodeEncoder.encode(url, getDimen(R.dimen.sao_yi_sao));
                    }
                })
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        ivMineScan.setImageBitmap(bitmap);
                    }
                }, new Action1<Throwable>() {
                    // Any error in encoding or display only shows a toast; the image view keeps
                    // whatever it showed before.
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("生成二维码失败");
                    }
                });
    }

    public void setData(TribeCode tribeCode) {
        ImageLoader.load(civTribeLogo, tribeCode.getImageUrl());
        tvTribeName.setText(tribeCode.getName());
        tvTribeIntro.setText(tribeCode.getDesc());
        tvTribeQr.setText(tribeCode.getQrDesc());
        // Kept for the share icon in initRight.
        action = tribeCode.getAction();
        generateQrCode(tribeCode.getQrCode());
    }
}
