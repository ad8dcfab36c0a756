/*
 * Shows a refreshable list, lets the user start a create flow from the toolbar text, and opens a
 * detail page for a tapped item. The toolbar text and the adapter both send clicks to onClick,
 * which branches on the view id. Creating first checks four profile fields of the current user,
 * then starts ChooseExperienceActivity for a result; a RESULT_OK return refreshes through the same
 * RefreshLoadController that feeds the subscription built in initViews.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.activitys.mine.MineProfileActivity;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.entity.user.user07.User07Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 第二课堂成绩单列表
 */

public class CertificateListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(value = R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(value = R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(value = R.id.progress)
    ProgressImage progress;
    @Bind(value = R.id.toolbar_right_text)
    TextView toolbar_right_text;
    @Bind(value = R.id.toolbar_title)
    TextView toolbar_title;


    CertificateListActivity mThis;
    CommentAdapter mAdapter;
    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();
    boolean hasNext = true;

    int subjectCount = 0;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThis = this;
        // setContentView comes before bind so the fields can be found; initHeader and initViews
        // need those bound views, and refresh needs the controller made in initViews.
        setContentView(R.layout.activity_certificate);
        ButterKnife.bind(mThis);
        initHeader();
        initViews();
        loadListHelper.refresh();
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    private void initHeader() {
        // A resource id of 0 removes the view's background, leaving only the text.
        toolbar_right_text.setBackgroundResource(0);
        toolbar_right_text.setTextColor(ResourceUtils.getColor(mThis, R.color.text_dark));
        toolbar_right_text.setVisibility(View.VISIBLE);
        toolbar_right_text.setText("创建");
        toolbar_title.setText("第二课堂成绩单");
        // Without this listener the toolbar text would never reach the toolbar_right_text branch
        // of onClick.
        toolbar_right_text.setOnClickListener(mThis);
    }


    private RefreshLoadController loadListHelper;
    private Subscription subscribe;

    private void initViews() {
        loadListHelper = new RefreshLoadController(mThis, scroll, swipe);
        // Each of j, n, l and g is called on the result of the one before; the mapper and both
        // later objects get this activity, and n gets an 800 ms span. The last result is kept as
        // the subscription that onDestroy releases.
        subscribe = loadListHelper.loadObservable()
                .j(new CertificateListLoadMapper(mThis))
                .n(800, TimeUnit.MILLISECONDS)
                .l(new CertificateListOnNext(mThis))
                .g(new CertificateListOnError(mThis));

        mAdapter = new CommentAdapter(mThis);
        scroll.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mThis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscriptionUtils.unsubscribe(subscribe);
    }

    public static final int REQUEST_CODE_GENERATE = 1;

    @Override
    public void onClick(View v) {
        // The current user is read on every click, including list item clicks that do not use it.
        User07Response.User user = UserInfo.getUser().getUser();
        switch (v.getId()) {
            case R.id.toolbar_right_text:
                // Any single empty field among birthday, province, city and id image stops the
                // create flow: the user sees a toast and is sent to MineProfileActivity, and
                // nothing is started for a result.
                if (StringUtils.isEmpty(user.getBirthday())
                        || StringUtils.isEmpty(user.getProvincename())
                        || StringUtils.isEmpty(user.getCityname())
                        || StringUtils.isEmpty(user.getIdimage())
                        ) {
                    ToastUtils.show(mThis, "家乡、出生年月、证件照不能为空，请先完善个人信息");
                    startActivity(new Intent(this, MineProfileActivity.class));
                    break;
                }
                Intent generateIntent = new Intent(this, ChooseExperienceActivity.class);
                startActivityForResult(generateIntent, REQUEST_CODE_GENERATE);
                break;
            case R.id.ll_list_item:
                // The item's tag must be a String or this cast throws; a null tag passes a null
                // certificateId extra.
                String certificateId = (String) v.getTag();
                Intent intent = new Intent(this, CertificateDetailActivity.class);
                intent.putExtra("certificateId", certificateId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only a RESULT_OK return reloads the list, so a cancelled create flow leaves it
            // unchanged; other request codes go to the superclass.
            case REQUEST_CODE_GENERATE:
                if (resultCode == RESULT_OK) {
                    loadListHelper.refresh();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
