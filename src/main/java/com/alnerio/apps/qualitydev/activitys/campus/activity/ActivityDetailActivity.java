/*
 * Hosts the tabs of an activity's detail screen: a ViewPager of fragments kept in step with a
 * RadioGroup, plus a toolbar action that is either "manage" or "release titbit". onLoad, the
 * ActivityDataListener callback, stores the activity body and picks which action to show for the
 * current page. Action clicks start ActivityManagementActivity or EvaluateActivity for a result,
 * and onActivityResult pushes the outcome back into the fragment at index 0 or 2.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.fragments.index.activity.ActivityDataListener;
import com.alnerio.apps.qualitydev.fragments.index.activity.ActivityDetailFragment;
import com.alnerio.apps.qualitydev.fragments.index.activity.ActivityTitbitsFragment;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.utils.security.ChoiceFlagUtil;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

import java.util.List;

/**
 * 描述:活动详情TAB主页
 */
public class ActivityDetailActivity extends BaseActivity implements ActivityDataListener {
    private ActivityDetailActivity mThis;

    @Bind(R.id.tv_manage)
    TextView tv_manage;
    @Bind(R.id.ibtn_release_titbit)
    ImageButton ibtn_release_titbit;
    @Bind(R.id.rb_activity_blog_switch)
    RadioGroup rbActivityBlogSwitch;
    @Bind(R.id.vp_container)
    ViewPager vpContainer;
    /**
     * onActivityResult expects the detail fragment at index 0 and the titbits fragment at index 2,
     * and checks each with instanceof before use.
     */
    volatile List<Fragment> fragments = new FragmentListFactory(this);

    /**
     * Null until onLoad runs; isAdmin, canRealse and jump treat null as not loaded yet.
     */
    private Activity04Response.Body activityData;
    /**
     * From the "activityid" extra and forwarded to both child screens.
     */
    String activityId;
    /**
     * Request codes that tell the two child screens' results apart in onActivityResult.
     */
    public final static int REQUEST_CODE_MANAGE_ACTIVITY = 1;
    public final static int REQUEST_CODE_RELEASE_TITBIT = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        mThis = this;
        // Views must be bound before initViews configures the pager and the radio group.
        ButterKnife.bind(this);
        unpackIntent();
        initViews();
    }

    private void initViews() {
        // With the three positions handled in onPageSelected, a limit of 3 keeps every page alive,
        // so switching tabs does not rebuild them.
        vpContainer.setOffscreenPageLimit(3);
        vpContainer.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager()));
        rbActivityBlogSwitch.setOnCheckedChangeListener(new BlogSwitchListener(this));
    }

    private void unpackIntent() {
        activityId = getIntent().getStringExtra("activityid");
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnPageChange(R.id.vp_container)
    void onPageSelected(int position) {
        // Mirrors the pager position onto the radio group; positions outside 0 to 2 leave the
        // checked button unchanged.
        switch (position) {
            case 0:
                rbActivityBlogSwitch.check(R.id.rb_label_activity);
                break;
            case 1:
                rbActivityBlogSwitch.check(R.id.rb_label_web);
                break;
            case 2:
                rbActivityBlogSwitch.check(R.id.rb_label_snapshot);
                break;
        }
    }

//========================================== business ================================================


    /**
     * 改变图标
     * @param isRelease 是否为花絮页
     */
    final void changeIcon(boolean isRelease) {
        // Both actions are hidden first, so at most one is visible afterwards, and none is when
        // the permission check fails.
        tv_manage.setVisibility(View.GONE);
        ibtn_release_titbit.setVisibility(View.GONE);
        if (isRelease) {
            //活动花絮结构
            if (canRealse()) {
                ibtn_release_titbit.setVisibility(View.VISIBLE);
            }
        } else {
            //活动主页结构
            if (isAdmin()) {
                tv_manage.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_manage, R.id.ibtn_release_titbit})
    public void jump(View v) {
        switch (v.getId()) {
            case R.id.tv_manage:
                //跳转到活动管理页(管理员权限)
                Intent intent = new Intent(this, ActivityManagementActivity.class);
                // Managing needs the loaded status and tribe id, so before onLoad only a "loading"
                // toast is shown.
                if (activityData!=null) {
                    intent.putExtra("activityid", activityId);
                    intent.putExtra("tribeid",activityData.getTribeid());
                    intent.putExtra("status", activityData.getStatus());
                    startActivityForResult(intent, REQUEST_CODE_MANAGE_ACTIVITY);
                }else {
                    ToastUtils.show(mThis,"加载中,请稍后");
                }
                break;
            case R.id.ibtn_release_titbit:
                //跳转到发布花絮页
                Intent intent2 = new Intent(this, EvaluateActivity.class);
                // Releasing a titbit needs only activityId, so it works before data has loaded.
                intent2.putExtra("forTitbit", true);
                intent2.putExtra("activityid",activityId);//花絮需要保存活动id
                startActivityForResult(intent2, REQUEST_CODE_RELEASE_TITBIT);
                break;
        }

    }

     /* 是否是管理员*/

    private boolean isAdmin() {
        // Role type "1" or "2" counts as an admin; any other value, including null, does not.
        return null != activityData && ("1".equals(activityData.getRoletype()) || "2".equals(activityData.getRoletype()));
    }



     /* 是否可以发布花絮*/
    private boolean canRealse() {
        // A titbit can be released only when the loaded snapshot flag passes
        // ChoiceFlagUtil.isFlagSet.
        return null != activityData && ChoiceFlagUtil.isFlagSet(activityData.getSnapshotflag());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A RESULT_OK result with data carries the new status, which is stored and then shown
            // by the detail fragment refreshing its action button.
            case REQUEST_CODE_MANAGE_ACTIVITY:
                if (resultCode == RESULT_OK && null != data) {
                    String status = data.getStringExtra("status");
                    activityData.setStatus(status);
                    Fragment f1 = fragments.get(0);
                    if (f1 instanceof ActivityDetailFragment) {
                        ((ActivityDetailFragment) f1).updateActionButton();
                    }

                }
                break;
            case REQUEST_CODE_RELEASE_TITBIT:
                // After a titbit is released, the titbit page's icon is re-checked and the titbits
                // list reloaded.
                if (resultCode == RESULT_OK) {
                    Fragment f1 = fragments.get(2);
                    if (f1 instanceof ActivityTitbitsFragment) {
                        changeIcon(true);//如果花絮是刚发布的一条
                        ((ActivityTitbitsFragment) f1).refresh();
                    }
                }
                break;
            // Only unknown request codes reach super; the two handled codes do not call it.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    //========================================== query info ================================================
    @Override
    public void onLoad(Activity04Response.Body body) {
        activityData = body;
        fillViews();
        // Page 2 is the titbit page. Example: if data loads while the user is on page 2 with the
        // snapshot flag set, the release button shows and manage stays hidden.
        if (vpContainer.getCurrentItem() == 2) {
            changeIcon(true);
        } else {
            changeIcon(false);
        }

    }

    private void fillViews() {
    }

}
