/*
 * Shows a paged, pull-to-refresh friends list. From a row, the user can open a friend's home page
 * or send AddOrDeleteFriend for that friend. onCreate binds the views, initData builds a
 * RefreshPageLoader with a page source and a response handler, and refresh starts the first load.
 * Clicks inside rows come back to onClick through the loader's click listener. Unlike the fans and
 * attention screens, no user id is read from the intent.
 */
package com.alnerio.apps.qualitydev.quality.mine.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.alnerio.apps.qualitydev.quality.common.template.Template.EmptyLoadTemplate;
import com.alnerio.apps.qualitydev.quality.common.template.Template.EmptyTemplate;
import com.alnerio.apps.qualitydev.quality.common.template.Template.MineFriendsTemplate;
import com.alnerio.apps.qualitydev.quality.common.template.Template.UITemplate;
import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.homepage.http.HomePageHttpRequest;
import com.alnerio.apps.qualitydev.quality.homepage.model.user.user14.User14Response;
import com.alnerio.apps.qualitydev.quality.homepage.model.user.user14.User14Response.Friend;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * @类描述：好友页面
 */
public class MineFriendsActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.scroll)
    RecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    /**
     * Built in initData before onCreate calls refresh. onClick also uses it to reload after a
     * successful request.
     */
    private RefreshPageLoader<User14Response> loadListHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_friends);
        setDividerVisible(0);
        setTitle("好友");
        // Must run before initData, which hands the bound scroll, swipe and progress views to the
        // loader.
        ButterKnife.bind(this);
        initData();
        loadListHelper.refresh();
    }

    private void initData() {
        loadListHelper = new RefreshPageLoader<>(this, scroll, swipe, progress);
        loadListHelper.setClickListener(this);
        loadListHelper.setPageSource(new Func1<Integer, rx.Observable<User14Response>>() {
            @Override
            public rx.Observable<User14Response> call(Integer page) {
                // Only the page index changes between calls, sent as a decimal string; the first
                // two arguments are always empty strings.
                return HomePageHttpRequest.getInviteFriends("","",String.valueOf(page));
            }
        }).setResponseHandler(new Func3<Integer, User14Response, List<UITemplate>, Integer>() {
            @Override
            public Integer call(Integer page, User14Response response,
                                List<UITemplate> models) {
                List<Friend> list = ListUtils.nonNull(response.getBody()
                        .getFriend_list());
                // Only an empty page 0 gets the placeholder, with the bg_empty_friends drawable
                // and the list's current height. An empty later page adds nothing.
                if (page == 0 && list.isEmpty()) {
                    models.add(new EmptyLoadTemplate("您还没有好友,互相关注即可添加好友！", R.drawable.bg_empty_friends, scroll.getHeight()));
                }
                // Every friend is shown, with no check against the signed-in user, and each is
                // followed by an EmptyTemplate(1), so each friend adds two models.
                for (Friend item : list) {
                    models.add(new MineFriendsTemplate(item));
                    models.add(new EmptyTemplate(1));
                }
                // Returns this page's entry count, for example 4 friends returns 4 after adding 8
                // models.
                return list.size();
            }
        }

        ).load();
    }

    @Override
    public void onClick(View v) {
        // The Friend comes from the clicked view's item_tag_key tag; only civ_logo and iv_cancel
        // are handled.
        final Friend item = (Friend) v.getTag(R.id.item_tag_key);
        switch (v.getId()) {
            case R.id.civ_logo:
                Intent intent = new Intent(MineFriendsActivity.this, HomePageActivity.class);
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
                                // Result code "0" shows a success toast and then reloads the list.
                                // Any other code shows the server's resultMessage and leaves the
                                // list unchanged.
                                if ("0".equals(t.getResultCode())) {
                                    ToastUtils.show("取消关注成功！");
                                    loadListHelper.refresh();
                                } else
                                    ToastUtils.show(t.getResultMessage());
                            }

                        });

                break;
        }
    }
}
