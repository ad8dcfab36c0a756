/*
 * Shows the signed-in user's avatar, name and signature on the mine page, and opens a related
 * screen when one of its entries is tapped. onCreateView binds the views and fills them once
 * through loadUserInfo. onResume fills them again, but only when more than five seconds have
 * passed since the previous resume. click picks the screen to start from the tapped view's id. The
 * bound fields are valid only between ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, and loadUserInfo runs only inside that span.
 */
package com.alnerio.apps.qualitydev.fragments.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.activitys.mine.MineArchieveActivity;
import com.alnerio.apps.qualitydev.activitys.mine.MineDreamCardActivity;
import com.alnerio.apps.qualitydev.activitys.mine.MineProfileActivity;
import com.alnerio.apps.qualitydev.activitys.mine.activity.AcitivityManagerActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;
import com.alnerio.apps.qualitydev.quality.mine.tribe.activity.MineTribeActivity;
import com.alnerio.apps.qualitydev.quality.setting.activity.MineSettingActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class IndexMineFragment extends BaseFragment {
    @Bind(R.id.civ_mine_avatar)
    CircleImageView civMineAvatar;
    @Bind(R.id.tv_mine_name)
    TextView tvMineName;
    @Bind(R.id.tv_mine_sign)
    TextView tvMineSign;

    /**
     * Time of the previous onResume in milliseconds. Starting at 0 makes the first gap far larger
     * than five seconds, so the first resume always reloads, even though onCreateView has just
     * loaded.
     */
    private long lastRefreshTime = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_index_mine, container, false);
        ButterKnife.bind(this, rootView);
        loadUserInfo();
        return rootView;
    }

    private void loadUserInfo() {
        // With no stored user nothing is set, and the views keep whatever they already show.
        UserDetail user = UserInfo.getUser().getUser();
        if (user != null) {
            String logo = user.getLogopath();
            String userName = user.getName();
            String nickName = user.getNickname();
            String sign = user.getPersonalsign();
            // Glide shows the default head image while the avatar loads and again if the load
            // fails, and fades the loaded image in with the popup enter animation.
            com.bumptech.glide.Glide.with(getActivity())
                    .load(logo)
                    .animate(R.anim.popup_fade_enter)
                    .placeholder(R.mipmap.ic_defult_head)
                    .error(R.mipmap.ic_defult_head)
                    .into(civMineAvatar);
            // Renders as "name(nickname)", e.g. "A(B)"; a missing part is left out.
            if (StringUtils.isEmpty(nickName)) {
                // When both parts are empty the name is set to an empty string rather than null.
                tvMineName.setText(StringUtils.isEmpty(userName) ? "" : userName);
            } else if (StringUtils.isEmpty(userName)) {
                tvMineName.setText(nickName);
            } else {
                tvMineName.setText(String.format(Locale.CHINA, "%s(%s)", userName, nickName));
            }
            if (StringUtils.isEmpty(sign)) {
                // An empty signature is replaced by a prompt asking the user to describe
                // themselves in one sentence.
                tvMineSign.setText("请用一句话描述");
            } else {
                tvMineSign.setText(sign);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        long currentTime = System.currentTimeMillis();
        long deltaTime = System.currentTimeMillis() - lastRefreshTime;
        // 距上次显示超过5秒才重新加载用户信息
        if (deltaTime > 1000 * 5) {
            loadUserInfo();
        }
        // This is updated on every resume, not only when a reload happens, so the gap is measured
        // from the last resume. After a resume at 0 s, resumes at 3 s and at 6 s each see a 3 s
        // gap, and neither reloads.
        lastRefreshTime = currentTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so loadUserInfo must not run again until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ibtn_mine_settting, R.id.ll_mine_profile,
        R.id.fl_mine_tribe, R.id.fl_mine_activity,
        R.id.fl_mine_dream_card, R.id.fl_mine_achievement})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ibtn_mine_settting:
                startActivity(new Intent(getActivity(), MineSettingActivity.class));
                break;
            case R.id.ll_mine_profile:
                Intent intent = new Intent(getActivity(), MineProfileActivity.class);
                // The profile screen gets the boolean extra "flags" set to false; the other
                // entries pass no extras.
                intent.putExtra("flags", false);
                startActivity(intent);
                break;
            case R.id.fl_mine_tribe:
                startActivity(new Intent(getActivity(), MineTribeActivity.class));
                break;
            case R.id.fl_mine_activity:
                startActivity(new Intent(getActivity(), AcitivityManagerActivity.class));
                break;
            case R.id.fl_mine_dream_card:
                startActivity(new Intent(getActivity(), MineDreamCardActivity.class));
                break;
            case R.id.fl_mine_achievement:
                startActivity(new Intent(getActivity(), MineArchieveActivity.class));
                break;
            default:
                break;
        }
    }
}
