/*
 * Shows a paged, pull-to-refresh list of a user's fans, using the "hostUserId" extra or, if that
 * is empty, the signed-in user. onCreate binds the views, resolves the id, builds a
 * RefreshPageLoader and then calls refresh. The loader's page source fetches one page of fans, and
 * its handler converts that page into templates. Row clicks come back through onClick: civ_logo
 * opens the fan's home page, and iv_cancel sends AddOrDeleteFriend for that fan. On success the
 * list is reloaded from the first call of refresh, so the rows match the server again.
 */
package com.alnerio.apps.qualitydev.quality.mine.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.user.user13.User13Response;
import com.alnerio.apps.qualitydev.http.entity.user.user13.User13Response.Fans;
import com.alnerio.apps.qualitydev.quality.common.template.Template.EmptyLoadTemplate;
import com.alnerio.apps.qualitydev.quality.common.template.Template.EmptyTemplate;
import com.alnerio.apps.qualitydev.quality.common.template.Template.MineFansTemplate;
import com.alnerio.apps.qualitydev.quality.common.template.Template.UITemplate;
import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * @类描述：粉丝页面
 */
public class MineFansActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.scroll)
    RecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    private String hostUserId;

    /**
     * Built in initData before onCreate calls refresh. onClick also uses it to reload after a
     * successful request.
     */
    private RefreshPageLoader<User13Response> loadListHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fans);
        setDividerVisible(0);
        setTitle("粉丝");
        // Must run before initData, which hands the bound scroll, swipe and progress views to the
        // loader.
        ButterKnife.bind(this);
        initViews();
        initData();
        loadListHelper.refresh();
    }

    private void initViews() {
        // A missing or empty extra falls back to UserInfo.getId(), which later decides between the
        // "您" and "他" wording of the empty placeholder.
        hostUserId = getIntent().getStringExtra("hostUserId");
        if (TextUtils.isEmpty(hostUserId)) {
            hostUserId = UserInfo.getId();
        }
    }

    private void initData() {
        loadListHelper = new RefreshPageLoader<>(this, scroll, swipe, progress);
        loadListHelper.setClickListener(this);
        loadListHelper.setPageSource(new Func1<Integer, rx.Observable<User13Response>>() {
            @Override
            public rx.Observable<User13Response> call(Integer page) {
                // The page index is sent as a decimal string, for example page 0 becomes "0".
                return HttpRequest.getFansList(hostUserId, String.valueOf(page));
            }
        }).setResponseHandler(new Func3<Integer, User13Response, List<UITemplate>, Integer>() {
                    @Override
                    public Integer call(Integer page, User13Response response,
                                        List<UITemplate> models) {
                        List<Fans> list = ListUtils.nonNull(response.getBody()
                                .getFocus_list());
                        // Only an empty page 0 gets a placeholder, sized to the list's current
                        // height. Unlike the attention list, there is no leading spacer, and an
                        // empty later page adds no models.
                        if (page == 0 && list.size() < 1) {
                            if (hostUserId.equals(UserInfo.getId()))
                                models.add(new EmptyLoadTemplate("您还没有粉丝哦...", 0, scroll.getHeight()));
                            else
                                models.add(new EmptyLoadTemplate("他还没有粉丝哦...", 0, scroll.getHeight()));
                        }
                        for (Fans item : list) {
                            // The signed-in user's own entry is kept, not skipped. The flag passed
                            // to MineFansTemplate is true for every other fan and false for that
                            // entry.
                            if (!UserInfo.getId().equals(item.getUserid())) {
                                models.add(new MineFansTemplate(item, true));
                            } else {
                                models.add(new MineFansTemplate(item, false));
                            }
                            // Every entry, including the user's own, is followed by an
                            // EmptyTemplate(1), so each entry adds two models.
                            models.add(new EmptyTemplate(1));
                        }
                        // Returns the entry count of this page, for example 5 fans returns 5 after
                        // adding 10 models.
                        return list.size();
                    }
                }

        ).load();
    }

    @Override
    public void onClick(View v) {
        // The Fans comes from the clicked view's item_tag_key tag; only civ_logo and iv_cancel are
        // handled.
        final Fans item = (Fans) v.getTag(R.id.item_tag_key);
        switch (v.getId()) {
            case R.id.civ_logo:
                Intent intent = new Intent(MineFansActivity.this, HomePageActivity.class);
                intent.putExtra("id", item.getUserid());
                startActivity(intent);
                break;
            case R.id.iv_cancel:
                // The loading indicator is shown before the request. doOnTerminate hides it when
                // the request completes or fails.
                showLoading();
                HttpRequest.AddOrDeleteFriend(item.getUserid())
                        .doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                dismissLoading();
                            }
                        })
                        .subscribe(new Action1<BaseResponse>() {

                            @Override
                            public void call(BaseResponse t) {
                                // Result code "0" reloads the whole list so the changed row is
                                // redrawn. Any other code shows the server's resultMessage and
                                // leaves the list as it is.
                                if ("0".equals(t.getResultCode()))
                                    loadListHelper.refresh();
                                else
                                    ToastUtils.show(t.getResultMessage());
                            }

                        });
                break;
        }
    }

}
