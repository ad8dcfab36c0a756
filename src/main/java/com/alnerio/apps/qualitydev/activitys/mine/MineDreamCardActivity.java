/*
 * Shows a dream card screen. The header image, name, college and profession come from
 * UserInfo.getUser(), while the card list is requested from the server behind a loading dialog.
 * onCreate binds views, fills the header and then sends the request; onResume sends it again when
 * more than five seconds have passed since the previous resume. The toolbar and card buttons share
 * one click method, which opens the new-card or more-cards screen or shows a toast for the other
 * actions.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.user.user06.User06Response;
import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.views.FlowLayout;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineDreamCardActivity extends BaseActivity {

    MineDreamCardActivity mThis;

    @Bind(R.id.civ_dream_card_head)
    CircleImageView civDreamCardHead;
    @Bind(R.id.tv_dream_card_name)
    TextView tvDreamCardName;
    @Bind(R.id.tv_dream_card_college)
    TextView tvDreamCardCollege;
    @Bind(R.id.tv_dream_card_profession)
    TextView tvDreamCardProfession;
    @Bind(R.id.tv_dream_card_content)
    TextView tvDreamCardContent;
    @Bind(R.id.flv_dream_card_label)
    FlowLayout flvDreamCardLabel;
    @Bind(R.id.tv_dream_card_time)
    TextView tvDreamCardTime;

    List<User06Response.Dream> dreams = new ArrayList<>();
    /**
     * Time of the previous onResume in epoch milliseconds; it stays 0 until the first resume.
     */
    private long lastUpdate = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_dream_card);

        mThis = this;

        ButterKnife.bind(this);

        initHead();
        initView();

        requset();
    }

    private void initHead() {
        findViewById(R.id.iv_dream_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // getUser() is called on the result without a null check, so UserInfo.getUser() must
        // return a user here; only the nested UserDetail is checked.
        User user07Response = UserInfo.getUser();
        UserDetail user = user07Response.getUser();

        if (user != null) {
            // Glide shows ic_defult_head while the logo loads and if loading fails, and fades the
            // image in with popup_fade_enter.
            Glide.with(mThis).load(user.getLogopath()).animate(R.anim.popup_fade_enter).placeholder(R.mipmap.ic_defult_head)
                    .error(R.mipmap.ic_defult_head).into(civDreamCardHead);
            tvDreamCardName.setText(user.getName());
            tvDreamCardCollege.setText(user.getSchoolname());
            tvDreamCardProfession.setText(user.getProfessional());
        }
    }

    private void requset() {
        LoadingDialogs.show(mThis, "");
        // Sends the request with the arguments "0" and "1"; DreamCardResponseAction sees each
        // response before DreamCardLoadSubscriber, and both hold this activity.
        HttpRequest.getDreamCardList(String.valueOf(0), String.valueOf(1))
                .doOnNext(new DreamCardResponseAction(this))
                .subscribe(new DreamCardLoadSubscriber(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        long current = System.currentTimeMillis();
        // lastUpdate starts at 0, so the first resume always requests. For example, resumes at
        // t=10000 and t=13000 differ by 3000 ms, so the second one skips the request; a third
        // resume at t=19000 differs by 6000 ms and requests.
        if ((System.currentTimeMillis() - lastUpdate) > 5000) {
            requset();
        }
        // Updated on every resume, whether or not a request was sent, so the five seconds count
        // from the last resume rather than the last request.
        lastUpdate = current;
    }

    @OnClick({R.id.btn_more_dream_card, R.id.tv_dream_card_transmit, R.id.tv_dream_card_evaluate, R.id.tv_dream_card_praise, R.id.toolbar_right_text})
    public void click(View view) {
        // The toolbar right text opens NewDreamCardActivity and the more button opens
        // MoreDreamCardActivity; transmit, evaluate and praise only show a toast saying the
        // feature is not supported in this version.
        switch (view.getId()) {
            case R.id.toolbar_right_text:
                Intent intent = new Intent(mThis, NewDreamCardActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_more_dream_card:
                Intent moreDreamcardIntent = new Intent(mThis, MoreDreamCardActivity.class);
                startActivity(moreDreamcardIntent);
                break;
            case R.id.tv_dream_card_transmit:
                ToastUtils.show(mThis, "此版本暂不支持该功能");
                break;
            case R.id.tv_dream_card_evaluate:
                ToastUtils.show(mThis, "此版本暂不支持该功能");
                break;
            case R.id.tv_dream_card_praise:
                ToastUtils.show(mThis, "此版本暂不支持该功能");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Adds one label chip to the flow layout: inflates textview_solid_label with no parent, sets
     * its tv_dream_label text and appends it after any labels already there.
     */
    final void inflate(String label) {
        View textView = LayoutInflater.from(mThis).inflate(R.layout.textview_solid_label, null);
        ((TextView) textView.findViewById(R.id.tv_dream_label)).setText(label);
        flvDreamCardLabel.addView(textView);
    }

}
