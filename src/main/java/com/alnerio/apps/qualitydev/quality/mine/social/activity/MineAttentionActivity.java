/*
 * Shows a paged, pull-to-refresh list of the accounts a user follows, using the "hostUserId" extra
 * or, if that is empty, the signed-in user. onCreate binds the views, resolves the user id,
 * configures a RefreshPageLoader and then calls refresh. The loader's page source requests one
 * page of the attention list, and its response handler turns that page into UI templates. Clicks
 * inside rows reach onClick through the loader's click listener, and a civ_logo click opens a page
 * that depends on the followed account's type.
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
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.user.user12.User12Response;
import com.alnerio.apps.qualitydev.http.entity.user.user12.User12Response.Attention;
import com.alnerio.apps.qualitydev.quality.common.template.Template.EmptyLoadTemplate;
import com.alnerio.apps.qualitydev.quality.common.template.Template.EmptyTemplate;
import com.alnerio.apps.qualitydev.quality.common.template.Template.MineAttentionTemplate;
import com.alnerio.apps.qualitydev.quality.common.template.Template.UITemplate;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.List;

import rx.functions.Func1;
import rx.functions.Func3;

/**
 * @类描述：我关注的人
 */
public class MineAttentionActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.scroll)
    RecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    private String hostUserId;

    /**
     * Created in initData with the bound views, so it must exist before onCreate calls refresh.
     */
    private RefreshPageLoader<User12Response> loadListHelper;
    /**
     * Holds only the entries of the page most recently handled; each response replaces it rather
     * than adding to it.
     */
    private List<Attention> focusList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_friends);
        setTitle("全部关注");
        setDividerVisible(0);
        // Must run before initData, which passes scroll, swipe and progress to the loader; before
        // binding those fields are still null.
        ButterKnife.bind(this);
        initViews();
        initData();
        loadListHelper.refresh();
    }

    private void initViews() {
        // A missing or empty extra falls back to UserInfo.getId(), so the later equality check
        // picks the "您" wording for the user's own list.
        hostUserId = getIntent().getStringExtra("hostUserId");
        if (TextUtils.isEmpty(hostUserId)) {
            hostUserId = UserInfo.getId();
        }
    }

    private void initData() {
        loadListHelper = new RefreshPageLoader<>(this, scroll, swipe, progress);
        loadListHelper.setClickListener(this);
        loadListHelper.setPageSource(new Func1<Integer, rx.Observable<User12Response>>() {
            @Override
            public rx.Observable<User12Response> call(Integer page) {
                // The page index goes to the request as a decimal string, for example page 2
                // becomes "2".
                return HttpRequest.getAttentionList(hostUserId, String.valueOf(page));
            }
        }).setResponseHandler(new Func3<Integer, User12Response, List<UITemplate>, Integer>() {
                    @Override
                    public Integer call(Integer page, User12Response response, List<UITemplate> models) {
                        focusList = response.getBody().getFocus_list();
                        focusList = ListUtils.nonNull(focusList);
                        // Only page 0 gets a leading margin_normal spacer. If page 0 has no
                        // entries, it also gets a placeholder as tall as the list right now,
                        // worded by whether hostUserId is the signed-in user.
                        if (page == 0) {
                            models.add(new EmptyTemplate(getDimen(R.dimen.margin_normal)));
                            if (focusList.isEmpty()) {
                                if (hostUserId.equals(UserInfo.getId()))
                                    models.add(new EmptyLoadTemplate("您还没有关注哦...", 0, scroll.getHeight()));
                                else
                                    models.add(new EmptyLoadTemplate("他还没有关注哦...", 0, scroll.getHeight()));
                            }
                        }

                        for (Attention item : focusList) {
                            // The signed-in user's own entry is left out, and each shown entry is
                            // followed by a divider-height EmptyTemplate, so each entry adds two
                            // models.
                            if (!UserInfo.getId().equals(item.getUserid())) {
                                models.add(new MineAttentionTemplate(item));
                                models.add(new EmptyTemplate(getDimen(R.dimen.divider)));
                            }
                        }
                        // Returns the raw entry count, including any skipped self entry. For
                        // example, 10 entries with one being the user returns 10 but adds 18 row
                        // models.
                        return focusList.size();
                    }
                }

        ).load();

    }

    @Override
    public void onClick(View v) {
        // The Attention comes from the clicked view's item_tag_key tag; only civ_logo is handled,
        // and clicks on other ids fall through and do nothing.
        Attention item = (Attention) v.getTag(R.id.item_tag_key);
        switch (v.getId()) {
            case R.id.civ_logo:
                // Usertype "1" opens HomePageActivity with the user id as "id", "3" opens the
                // tribe detail for that id, and any other value does nothing.
                if ("1".equals(item.getUsertype())) {
                    Intent intent = new Intent(this, HomePageActivity.class);
                    intent.putExtra("id", item.getUserid());
                    startActivity(intent);
                }
                if ("3".equals(item.getUsertype())) {
                    StartUtils.toTribeDetail(this, item.getUserid());
                }
                break;
        }
    }
}
