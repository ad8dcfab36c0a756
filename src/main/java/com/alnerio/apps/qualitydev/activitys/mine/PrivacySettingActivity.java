/*
 * Lets the logged-in user choose how their name is shown and who can see their dream card.
 * onCreate binds the views, sets the toolbar, fills two fixed option lists and then copies the
 * current values of the user cached in UserInfo into the two labels. Tapping either row opens a
 * ListPopWindow over the matching list. The popup's select listener receives this activity, the
 * user detail and the login user.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.util.ArrayList;
import java.util.List;

public class PrivacySettingActivity extends BaseActivity{
    PrivacySettingActivity mThis;

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_name_visible)
    TextView tvNameVisible;
    @Bind(R.id.tv_dream_card_visible)
    TextView tvDreamCardVisible;

    public ListPopWindow mTextListPop;

    public List<String> cardlist = new ArrayList<>();
    public List<String> namelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);

        mThis = this;
        // Binding must come before initHeader and initView, because both dereference the bound
        // TextViews and button.
        ButterKnife.bind(this);
        initHeader();
        initData(); //初始化数据
        initView(); //初始化UI
    }

    private void initHeader() {
        toolbarTitle.setText("隐私设置");
        toolbarBack.setOnClickListener(new PrivacyBackListener(this));
    }

    /**
     * The order of cardlist matches the level codes read in initView: code "1" is index 0, up to
     * code "5" at index 4.
     */
    private void initData() { //初始化
        cardlist.add("所有人可见");
        cardlist.add("关注我的人可见");
        cardlist.add("我关注的人可见");
        cardlist.add("我的好友可见");
        cardlist.add("仅自己可见");

        namelist.add("真实姓名");
        namelist.add("昵称");
    }

    final void initView() {
        // UserInfo.getUser() is dereferenced without a check, so a login user must exist. Only its
        // detail may be null, and in that case both labels keep their layout text.
        UserDetail user = UserInfo.getUser().getUser();
        //UI
        if (user != null && !TextUtils.isEmpty(user.getDisplayname())) {
            tvNameVisible.setText(user.getDisplayname());
        }
        if (user != null && !TextUtils.isEmpty(user.getDreamvisiablelevel())) {
                // A level of "3", for example, shows the third card option. Any code outside "1"
                // to "5" matches no case and leaves the label unchanged.
                switch (user.getDreamvisiablelevel()){
                    case "1":
                        tvDreamCardVisible.setText("所有人可见");
                        break;
                    case "2":
                        tvDreamCardVisible.setText("关注我的人可见");
                        break;
                    case "3":
                        tvDreamCardVisible.setText("我关注的人可见");
                        break;
                    case "4":
                        tvDreamCardVisible.setText("我的好友可见");
                        break;
                    case "5":
                        tvDreamCardVisible.setText("仅自己可见");
                        break;
                }
        }
    }

    @OnClick({R.id.fl_name_visible, R.id.fl_dream_card_visible})
    public void Click(View v){
        // The user is read on each tap, so the popup's listener gets whatever UserInfo holds at
        // that moment. Each tap also builds a new popup that replaces mTextListPop.
        UserDetail user = UserInfo.getUser().getUser();
        User loginUser = UserInfo.getUser();
        switch (v.getId()) {
            case R.id.fl_name_visible:
                mTextListPop = new ListPopWindow(mThis,
                        namelist,
                        new NameVisibleSelectListener(mThis, user, loginUser));
                mTextListPop.show();
                break;
            case R.id.fl_dream_card_visible:
                mTextListPop = new ListPopWindow(mThis,
                        cardlist,
                        new DreamCardSelectListener(mThis, user, loginUser));
                mTextListPop.show();
                break;
        }
    }


}
