/*
 * Shows the success screen after a tribe is created or an activity is published, chosen by the
 * intent's "flag" extra. onCreate reads the ids from the intent, and initHead then sets the title
 * and image. A click either opens the matching detail page and closes this screen, or opens a
 * share popup for the same id. Flag "2" selects the activity branch in every method; any other
 * value, including a missing one, selects the tribe branch.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.utils.pop.SharePop;

/**
 * 创建成功
 *
 */
public class CreateTribeSuccessActivity extends BaseActivity {

    @Bind(R.id.iv_show_image)
    ImageView ivShowImage;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Each id comes from an intent extra and is null when that extra is absent; each is used only
     * in its own flag branch.
     */
    private String tribeid;
    private String flag;
    private String activityid;
    private SharePop sharePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tribe_success);
        // Binding must come before initHead, which writes to the bound views.
        ButterKnife.bind(this);
        tribeid = getIntent().getStringExtra("tribeid");
        flag = getIntent().getStringExtra("flag");
        activityid = getIntent().getStringExtra("activityid");
        initHead();
    }


    private void initHead() {
        // Calling equals on the literal keeps a null flag from throwing: null falls through to the
        // tribe branch.
        if ("2".equals(flag)) {
            toolbarTitle.setText("发布成功");
            ivShowImage.setImageResource(R.mipmap.bg_release_activity_success);
        } else {
            toolbarTitle.setText("创建成功");
            ivShowImage.setImageResource(R.mipmap.bg_create_tribe_success);
        }
    }

    @OnClick({R.id.btn_finish, R.id.btn_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                if ("2".equals(flag)) {
                    StartUtils.toActivityDetail(this, activityid);
                } else {
                    StartUtils.toTribeDetail(this, tribeid);
                }
                // The detail screen is started first, then this screen finishes, so it leaves the
                // back stack.
                finish();
                break;
            case R.id.btn_share:
                // The popup is built on the first share tap and reused after that; flag and the
                // ids never change after onCreate, so the cached type and id still match.
                if (sharePop == null) {
                    if ("2".equals(flag)) {
                        sharePop = new SharePop(this, SharePop.Type.activity, activityid);
                    } else {
                        sharePop = new SharePop(this, SharePop.Type.tribe, tribeid);
                    }
                }
                sharePop.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

}
