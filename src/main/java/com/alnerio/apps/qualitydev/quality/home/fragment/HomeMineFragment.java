/*
 * Builds the profile tab: a header with avatar, name, sign text, background image and a grid of
 * score cells, above a body of configurable components. Content is shown in two passes. First,
 * loadLocal renders the MineInfo and MineConfigure last saved in CacheStore. Then the network
 * callbacks from loadMineInfo and loadConfigure overwrite those cache entries and render again.
 * Configuration is fetched once in onCreate, while profile info is fetched again on every resume
 * and whenever the fragment is unhidden. A scroll listener fades in the header bar's background
 * once the page has scrolled past a threshold.
 */
package com.alnerio.apps.qualitydev.quality.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.util.AppComponents;
import com.alnerio.apps.qualitydev.component.action.listener.ActionItemClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.callback.ActionClickListener;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentManager;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.widget.FixGridLayout;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableScrollView;
import com.alnerio.apps.qualitydev.component.widget.observableView.OnScrollChangedListener;
import com.alnerio.apps.qualitydev.quality.home.model.MineConfigure;
import com.alnerio.apps.qualitydev.quality.home.model.MineContact;
import com.alnerio.apps.qualitydev.quality.home.model.MineContactInfo;
import com.alnerio.apps.qualitydev.quality.home.model.MineInfo;
import com.alnerio.apps.qualitydev.quality.home.model.Score;
import com.alnerio.apps.qualitydev.quality.home.model.manager.HomeMineManager;
import com.alnerio.apps.qualitydev.quality.setting.activity.MineSettingActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeMineFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivHead, ivHeadBg;
    private TextView tvName, tvSign;
    private FixGridLayout layout;

    private ObservableScrollView scroll;

    /**
     * Inflater captured in onCreateView; buildScore inflates score cells with it, so cells can
     * only be built once the view has been created.
     */
    private LayoutInflater inflater;

    private ComponentManager componentManager;
    private LinearLayout parent;
    private LinearLayout llContact;
    private View mineProfile;

    /**
     * Scroll distance at which the header bar becomes fully opaque; computed in onCreateView and
     * read by the scroll listener.
     */
    private int imageHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager = ComponentManager.create(getBaseActivity());
        // Both requests start here, before onCreateView; their callbacks call setMineInfo or
        // buildPage, which write into views that initView assigns.
        loadMineInfo();
        loadConfigure();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_home_mine, container, false);
        // Integer arithmetic, multiplied before dividing: a 1080 px wide screen gives 1080*19/36 =
        // 570, and with, say, a 60 px status bar and a 120 px button height the fade ends at 390
        // px.
        imageHeight = ScreenUtils.getScreenWidth(getContext()) * 19 / 36 - getBaseActivity().getStatusHeight()
                - AppUtils.getDimensionOffset(R.dimen.btn_height);
        initBaseView(view);
        initView(view);
        initHead();
        // Cached data is rendered as soon as the views are bound; the network responses started in
        // onCreate replace it later.
        loadLocal();
        return view;
    }

    private void initHead() {
        // Adds a settings icon to the base header; it opens the same MineSettingActivity as
        // btn_mine_setting.
        addImage(R.drawable.ic_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        MineSettingActivity.class));
            }
        });
    }

    private void initView(View view) {
        layout = (FixGridLayout) view.findViewById(R.id.layout_mine_score);
        parent = (LinearLayout) view.findViewById(R.id.linear_mine_content);
        mineProfile = view.findViewById(R.id.linear_mine_profile);
        ivHead = (ImageView) view.findViewById(R.id.civ_mine_avatar);
        tvName = (TextView) view.findViewById(R.id.tv_mine_name);
        tvSign = (TextView) view.findViewById(R.id.tv_mine_sign);
        ivHeadBg = (ImageView) view.findViewById(R.id.mine_head);
        llContact = (LinearLayout) view.findViewById(R.id.ll_mine_contact);
        scroll = (ObservableScrollView) view.findViewById(R.id.mine_scroll);
        view.findViewById(R.id.btn_mine_setting).setOnClickListener(this);

        initHeadBar(view);
    }

    private void initHeadBar(View view) {
        final View head = view.findViewById(R.id.home_mine_head_linear);
        View statusBar = view.findViewById(R.id.status_bar_view);
        final TextView title = (TextView) view.findViewById(R.id.title);

        // Copies the spacer's existing params so only the height changes; from API 19 it takes the
        // status bar height, below that it collapses to 0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(statusBar.getLayoutParams());
        params.height = Build.VERSION.SDK_INT >= 19 ? getBaseActivity().getStatusHeight() : 0;
        statusBar.setLayoutParams(params);

        scroll.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, boolean firstScroll, boolean dragging) {
                // Up to 300 px of scroll the bar stays fully transparent and the title hidden.
                if (y <= 300) {
                    head.setBackgroundColor(Color.argb(0, 64, 193, 172));
                    title.setVisibility(View.INVISIBLE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    // Between 300 and imageHeight the alpha grows linearly: with imageHeight 390,
                    // y = 351 gives scale 0.9 and alpha 229; past imageHeight it is 255. If
                    // imageHeight is 300 or less, the bar jumps straight from transparent to
                    // opaque.
                    if (y > 0 && y <= imageHeight) {
                        float scale = (float) y / imageHeight;
                        float alpha = (255 * scale);
                        head.setBackgroundColor(Color.argb((int) alpha, 64, 193, 172));
                    } else {
                        head.setBackgroundColor(Color.argb(255, 64, 193, 172));
                    }
                }
            }
        });
    }

    /**
     * Fills the header from a MineInfo; it serves both cached and fresh data, so a second call
     * simply overwrites the texts, images, click action and score grid.
     */
    private void setMineInfo(MineInfo userInfo) {
        tvName.setText(userInfo.getName());
        tvSign.setText(HtmlUtils.toSpanned(userInfo.getDesc()));
        ImageLoader.display(ivHead, userInfo.getAvatar());
        ImageLoader.display(ivHeadBg, userInfo.getBgImage());

        mineProfile.setOnClickListener(new ActionClickListener(getBaseActivity(), userInfo.getAction()));
        buildScore(userInfo.getScore(), layout);
    }

    private void buildScore(List<Score> scores, FixGridLayout layout) {
        // Null or empty scores return before removeAllViews, so cells from an earlier call stay on
        // screen.
        if (scores == null || scores.isEmpty()) return;

        layout.removeAllViews();
        initGridLayoutSize(scores.size(), layout);
        // One cell per score, each with an HTML-rendered title and content and its own click
        // action.
        for (final Score score : scores) {
            View view = inflater.inflate(R.layout.grid_text_title, layout, false);
            ((TextView) view.findViewById(R.id.title)).setText(HtmlUtils.toSpanned(score.getTitle()));
            ((TextView) view.findViewById(R.id.content)).setText(HtmlUtils.toSpanned(score.getContent()));
            view.setOnClickListener(new ActionItemClickListener(getBaseActivity(), score.getAction()));
            layout.addView(view);
        }
    }

    /**
     * 初始化grid laytout 宽度大小及高度
     */
    private void initGridLayoutSize(int count, FixGridLayout layout) {
        int width = ScreenUtils.getScreenWidth(getBaseActivity());
        // Cells share the screen width evenly: 1080 px and 3 scores give 360 px each. A reported
        // width of 0 falls back to 1080 without dividing by count. count is at least 1 because
        // buildScore returns on empty lists.
        width = width == 0 ? 1080 : width / count;
        int height = AppUtils.getDimensionOffset(R.dimen.mine_score_height);
        layout.setCellWidth(width);
        layout.setCellHeight(height);
    }

    private void loadMineInfo() {
        // Fresh profile info is cached under mine_head_key, the key loadLocal reads, before it is
        // shown; a null payload leaves both cache and views unchanged.
        HomeMineManager.getMineInfo(new HttpCallBack<MineInfo>(new TypeReference<MineInfo>() {
        }) {
            @Override
            public void onResponse(HttpResponse<MineInfo> result) {
                super.onResponse(result);
                MineInfo mineInfo = result.getData();
                if (mineInfo != null) {
                    CacheStore.put("mine_head_key", mineInfo);
                    setMineInfo(mineInfo);
                }
            }
        });
    }

    private void buildPage(List<String> configures) {
        // ComponentManager inflates the listed component configurations into the content
        // container.
        componentManager.inflateViews(parent, configures);
    }

    private void buildContact(MineContactInfo info) {
        if (info == null) return;
        llContact.removeAllViews();
        // A null contact list is treated as empty, so at most the description row is added.
        for (MineContact contact : info.getList() == null ? new ArrayList<MineContact>() : info.getList()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_contact, null, false);
            TextView title = (TextView) view.findViewById(R.id.mine_contact_title);
            TextView value = (TextView) view.findViewById(R.id.mine_contact_value);
            View line = view.findViewById(R.id.mine_contact_line);

            title.setText(HtmlUtils.toSpanned(contact.getTitle()));
            // Spaces become &nbsp; because HTML rendering would otherwise collapse runs of spaces
            // in the value.
            value.setText(HtmlUtils.toSpanned(contact.getValue().replaceAll(" ", "&nbsp;")));
            // The separation is multiplied by AppComponents' scale to get the divider's top margin
            // in pixels.
            params.topMargin = (int) (contact.getSeparation() * AppComponents.getInstance().scale);
            line.setLayoutParams(params);
            view.setOnClickListener(new ActionClickListener(getContext(), contact.getAction()));
            llContact.addView(view);
        }

        // An optional description becomes a final row that reuses the contact layout, with the
        // value hidden and the title centred and padded.
        if (info.getDesc() != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_contact, null, false);
            TextView title = (TextView) view.findViewById(R.id.mine_contact_title);
            TextView value = (TextView) view.findViewById(R.id.mine_contact_value);
            View line = view.findViewById(R.id.mine_contact_line);

            value.setVisibility(View.GONE);
            params.topMargin = AppUtils.getDimensionOffset(R.dimen.margin_normal_major);
            line.setLayoutParams(params);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setText(HtmlUtils.toSpanned(info.getDesc()));
            int padding = AppUtils.getDimensionOffset(R.dimen.margin_larger);
            title.setPadding(padding, 0, padding, 0);
            llContact.addView(view);
        }
    }

    private void loadLocal() {
        // These keys must match the ones the network callbacks write, or cached data is never
        // found.
        MineConfigure configure = CacheStore.get("mine_page_key", MineConfigure.class);
        if (configure != null) {
            buildPage(configure.getUserPage());
            // Returns the scroll view to the top after the body is rebuilt.
            scroll.scrollTo(0, 0);
        }

        MineInfo mineInfo = CacheStore.get("mine_head_key", MineInfo.class);
        if (mineInfo != null)
            setMineInfo(mineInfo);

    }

    private void loadConfigure() {
        HomeMineManager.getConfigures(new HttpCallBack<MineConfigure>(new TypeReference<MineConfigure>() {
        }) {
            @Override
            public void onResponse(HttpResponse<MineConfigure> result) {
                super.onResponse(result);
                MineConfigure configure = result.getData();
                // Fresh configuration replaces the cached one and rebuilds the body; a null
                // payload keeps what loadLocal showed.
                if (configure != null) {
                    CacheStore.put("mine_page_key", configure);
                    buildPage(configure.getUserPage());
                    scroll.scrollTo(0, 0);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile info is reloaded on every resume, unlike configuration, which is only fetched in
        // onCreate.
        loadMineInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment does nothing; only becoming visible triggers a reload.
        if (!hidden) loadMineInfo();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only the settings button is mapped; any other id leaves intent null and nothing starts.
        switch (v.getId()) {
            case R.id.btn_mine_setting: {
                intent = new Intent(getActivity(), MineSettingActivity.class);
            }
            break;
        }

        if (intent != null)
            startActivity(intent);
    }
}
