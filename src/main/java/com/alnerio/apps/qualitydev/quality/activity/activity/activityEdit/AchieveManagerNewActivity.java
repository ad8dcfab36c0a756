/*
 * Lists the achievements of one activity, whose id comes from the "id" intent extra, and lets the
 * user add new ones. ButterKnife fills the view fields before initView uses them. loadDataList
 * fetches the list, and setViewData puts its header and footer hints, delete permission and items
 * on screen. The add button opens a popup; submitting it posts the new achievement and then
 * reloads the whole list instead of inserting the returned item.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ListViewForScrollView;
import com.alnerio.apps.qualitydev.quality.activity.adapter.AchieveManageAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.achieve.AchievementList;
import com.alnerio.apps.qualitydev.quality.activity.model.achieve.PrizeItem;
import com.alnerio.apps.qualitydev.quality.activity.model.achieve.manager.AchieveManager;
import com.alnerio.apps.qualitydev.utils.pop.AddAwardPop;

/**
 * 成就管理
 *
 * */
public class AchieveManagerNewActivity extends BaseActivity {

    @Bind(R.id.tv_head_hint)
    TextView tvHeadHint;
    @Bind(R.id.tv_add_achieve)
    TextView tvAddAchieve;
    @Bind(R.id.list_view)
    ListViewForScrollView listView;
    @Bind(R.id.tv_bottom_hint)
    TextView tvBottomHint;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Taken from the intent in onCreate and sent with every request; it stays null if the extra is
     * absent.
     */
    private String activityId;

    private AchieveManageAdapter adapter;
    /**
     * A new popup is created on each tap of the add button, so this field always points at the
     * latest one, which the add callback dismisses.
     */
    private AddAwardPop pop;
    private AchievementList viewData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_achieve_manager);
        setTitle("成就管理");
        activityId = getIntent().getStringExtra("id");
        // Must come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();

        loadDataList();
    }

    private void initView() {
        // Keeps the scroll view at the top, since the list inside it would otherwise shift the
        // initial scroll position.
        scrollView.smoothScrollTo(0, 0);
        adapter = new AchieveManageAdapter(this);
        listView.setAdapter(adapter);

        tvAddAchieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop = new AddAwardPop(AchieveManagerNewActivity.this, activityId, new AddAwardPop.OnAwardAddListener() {
                    @Override
                    public void add(AddAwardPop.AwardInfo info) {
                        addAchieve(info);
                    }
                });
                pop.show();
            }
        });
    }

    private void addAchieve(AddAwardPop.AwardInfo info) {

        showLoading();
        // The count is turned into a string by concatenation, e.g. 3 becomes "3".
        AchieveManager.addAchievement(activityId, info.getName(), info.getReward(), info.getCount() + "", new HttpCallBack<PrizeItem>(new TypeReference<PrizeItem>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ToastUtils.showToast("添加成功!");
                // The popup closes on any successful response, but the list is reloaded only when
                // the response carries the created item.
                pop.dismiss();
                PrizeItem item = (PrizeItem) response.getData();
                if (item != null) {
                    reLoadData();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    @Override
    public void reLoadData() {
        // Calls the base reload first and then refetches the list, so reloads triggered by the
        // base class also refresh the achievements.
        super.reLoadData();
        loadDataList();
    }

    private void loadDataList() {
        showLoading();

        AchieveManager.getAchievementList(activityId, new HttpCallBack<AchievementList>(new TypeReference<AchievementList>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                AchievementList list = (AchievementList) response.getData();
                setViewData(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    public void setViewData(AchievementList viewData) {
        // A null body leaves the previous hints, delete flag and list on screen.
        if(viewData!=null){
            tvHeadHint.setText(viewData.getDesc());
            tvBottomHint.setText(viewData.getFunDesc());
            adapter.setCanDelete(viewData.isCanDel());
            adapter.setList(viewData.getList());
        }
    }
}
