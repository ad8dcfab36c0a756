/*
 * Shows a tribe's card, with its logo, name, intro and auth badge, plus a QR code for sharing.
 * onCreate binds the views, then initArgument reads the tribe body from the "tribe" extra and
 * fills the card. The QR code is made only when the location permission check passes; otherwise a
 * toast asks the user to turn it on. The share popup is built after initArgument so that it gets
 * the tribe id read there, and the share button shows it.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe04.Tribe04Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.dialog.SharePopup;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.utils.security.AuthLevelIcons;
import com.alnerio.apps.qualitydev.utils.security.LocationPermissionChecker;

import de.hdodenhof.circleimageview.CircleImageView;

public class TribeCodeActivity extends BaseActivity {
    @Bind(R.id.civ_tribe_logo)
    CircleImageView civTribeLogo;
    @Bind(R.id.iv_tribe_auth)
    ImageView ivTribeAuth;
    @Bind(R.id.tv_tribe_name)
    TextView tvTribeName;
    @Bind(R.id.tv_tribe_intro)
    TextView tvTribeIntro;
    @Bind(R.id.iv_mine_scan)
    ImageView ivMineScan;

    private Tribe04Response.Body tribeData;
    private SharePopup sharePop;
    String tribeid;

    /**
     * Holds this activity; the permission check and toast use it in place of this.
     */
    TribeCodeActivity mThis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tribe_scan_code);
        mThis = this;
        // Views must be bound before initArgument, which fills them through initView.
        ButterKnife.bind(this);
        initArgument();
        //分享
        sharePop = new SharePopup(this, SharePopup.ShareType.tribe, tribeid);
    }

    private void initArgument() {
        // When the "tribe" extra is absent, tribeData is null, the card stays empty and tribeid
        // stays null.
        tribeData = (Tribe04Response.Body) getIntent().getExtras().get("tribe");
        if (tribeData != null) {
            tribeid = tribeData.getId();
            initView();
        }
    }

    private void initView() {
        // 加载LOGO
        com.bumptech.glide.Glide.a(this)
                .a(tribeData.getLogopath())
                .c(R.anim.popup_fade_enter)
                .d(R.mipmap.ic_default_tribe)
                .a(civTribeLogo);
        tvTribeName.setText(tribeData.getName());
        tvTribeIntro.setText(tribeData.getDescription());
        // AuthLevelIcons turns the tribe's auth level into the drawable id shown as the badge.
        ivTribeAuth.setImageResource(AuthLevelIcons.getIcon(tribeData.getAuthlevel()));

        // QR generation depends on the location permission check; when it fails, only the toast
        // appears and ivMineScan gets no code.
        if (LocationPermissionChecker.hasPermission(mThis)) {
            generateQrCode();
        } else {
            ToastUtils.show(mThis, "请到设置里打开定位访问权限");
        }
    }

    /**
     * 生成二维码
     */
    private void generateQrCode() {
        String userid = UserInfo.getUser().getId();
        if (TextUtils.isEmpty(userid)) {
            d.a.a_2.b("tribe code requare userid");
        }
        final StringBuilder builder = new StringBuilder();
        // The link is assembled from fixed parts; the user id does not go into the string but is
        // passed separately to QrCodeResultCallback.
        builder.append("http://app.example").append("/").append("mobile").append("/").append("share").append("/")
                .append("tribe?").append("userid").append("=");
        String shareLink = builder.toString();
        // The link is fed into an observable chain; QrCodeResultCallback receives this activity,
        // the link and the user id, and the two error callbacks each receive this activity.
        rx.Observable.b(shareLink).d(c.i.h.d()).a(c.a.b.a_2.a())
                .p(new QrCodeResultCallback(this, shareLink, userid))
                .b(new QrCodeErrorCallback(this), new LocationErrorCallback(this));
    }

    @OnClick({R.id.ib_back, R.id.ib_tribe_scan_share})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_tribe_scan_share:
                // The popup was created in onCreate, before any click can arrive, so it is never
                // null here.
                sharePop.show();
                break;
            default:
                break;
        }
    }
}
