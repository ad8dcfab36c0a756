/*
 * Shows the signed-in user's avatar, name and school, and a QR code that encodes a web prefix, a
 * fixed URL path and the user id, with screen brightness set to 255. onCreate binds the views,
 * sets the brightness and fills the views, and only then builds the share popup that the title-bar
 * image opens. Tapping the avatar opens the user's home page.
 */
package com.alnerio.apps.qualitydev.quality.mine.social.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.AppConfig;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.zxing.encoding.QrCodeEncoder;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.BrightnessUtils;
import com.alnerio.apps.qualitydev.utils.pop.SharePop;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MineScanActivity extends BaseActivity {


    @Bind(R.id.civ_mine_head)
    CircleImageView civMineHead;
    @Bind(R.id.tv_mine_name)
    TextView tvMineName;
    @Bind(R.id.tv_mine_school)
    TextView tvMineSchool;
    @Bind(R.id.iv_mine_scan)
    ImageView ivMineScan;
    /**
     * Read once when the activity is constructed; initView skips filling the views and building
     * the code when it is null.
     */
    private User user = UserInfo.getUser();
    private SharePop sharePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_scan_code);
        // Binding must come before initView, because initView writes into the bound fields.
        ButterKnife.bind(this);
        setBrightness();
        initView();
        sharePop = new SharePop(this, SharePop.Type.mine, user.getUserId());
    }

    /**
     * 调节屏幕亮度
     */
    private void setBrightness() {
        // Any exception from changing the brightness is printed and swallowed, so the page still
        // opens at the current brightness.
        try{
            BrightnessUtils.setBrightness(MineScanActivity.this, 255);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        if (user != null) {
            Glide.with(this).load(user.getAvatar())
                    .animate(R.anim.popup_fade_enter)
                    .placeholder(R.drawable.ic_default_head)
                    .into(civMineHead);
            tvMineName.setText(user.getDisplayName());
            tvMineSchool.setText(user.getSchoolName());
            generateQrCode(user.getUserId());
        }

        setTitle(R.string.mine_scan);
        // sharePop is assigned in onCreate right after initView returns, so it is set before any
        // tap can reach this listener.
        addImage(R.drawable.ic_tribe_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.show();
            }
        });
    }

    private void generateQrCode(final String userId) {
        // The user id is not part of this string; it is appended inside the map step.
        final String content = AppConfig.getInstance().getH5Prefix() + getString(R.string.user_qr_code_url);
        // The emitted url is ignored by the map, which uses the captured content and userId
        // instead.
        Observable.just(content)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String url) {
                        // The text is content with the id joined directly, e.g. content "PU" and
                        // id "42" give "PU42", drawn at the size of the sao_yi_sao dimension.
                        return QrCodeEncoder.createQrCode(content + userId, getDimen(R.dimen.sao_yi_sao));
                    }
                })
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        ivMineScan.setImageBitmap(bitmap);
                    }

                }, new Action1<Throwable>() {
                    // Any exception thrown while encoding lands here: a toast is shown and the
                    // image stays empty.
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("生成二维码失败");
                    }
                });
    }

    @OnClick(R.id.civ_mine_head)
    void Click(View v) {
        // Only the head image is routed to this method, so this one case is the only branch taken.
        switch (v.getId()) {
            case R.id.civ_mine_head:
                StartUtils.toHomePage(this, user.getUserId(), 0);
                break;
        }
    }
}
