/*
 * Lets the user edit an activity's achievement list and send the changes in one request. onCreate
 * reads the activityid and status extras, binds views and starts the load pipeline built in
 * initData. initAdd turns achieveList into the adapter's rows. Row clicks come back to onClick,
 * which removes rows or opens the add dialog: unsaved items are dropped from addChieve, and
 * removed saved items are recorded in deleteCahive. The save button runs save, which converts both
 * lists into aches, and then deleteItem, which sends aches to the server.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity07.Activity07Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Response;
import com.alnerio.apps.qualitydev.utils.dialog.AchieveAddDialog;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AchieveManagerActivity extends BaseActivity implements View.OnClickListener{

    AchieveManagerActivity mThis;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    private rx.Subscription loadSubscription;
    String activityid;
    CommentAdapter mAdapter;
    List<Activity28Response.Achieve> achieveList = new ArrayList<>();
    private ListLoadHelper loadListHelper;
    boolean hasNext = true;

    int subjectCount = 0;
    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();
    List<Activity28Response.Achieve> addChieve=new ArrayList<>();
    private List<Activity28Response.Achieve> deleteCahive = new ArrayList<>();
    private List<Activity07Request.Achieve> aches;
    private String status;
    private Activity07Request.Achieve ach;
    private rx.Subscription loadSubcription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve_manager);
        mThis=this;
        initArgument();
        // Views must be bound before initHead and initData touch toolbarTitle, scroll and swipe.
        ButterKnife.bind(this);
        initHead();
        initData();
        // loadListHelper only exists after initData, so the first refresh has to come after it.
        loadListHelper.refresh();
    }

    private void initArgument() {
        activityid=getIntent().getStringExtra("activityid");
        status = getIntent().getStringExtra("status");
        // A missing activityid is only logged. The screen still opens, and later calls that read
        // activityid get null.
        if(activityid==null){
            timber.log.Timber.d("AchieveManager requaries activityid");
        }
    }

    private void initHead() {
        toolbarTitle.setText("成就列表");
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText("保存");
    }

    private void initData() {

        loadListHelper = new ListLoadHelper(mThis, scroll, swipe);
        // Each load signal from the helper first passes AchieveListFilter. throttleFirst then lets
        // only the first signal in any 800 ms window through, so two quick pulls start one
        // request. flatMap turns that signal into the request stream, and AchieveListAction
        // receives the results.
        loadSubscription = loadListHelper.loadObservable()
                .filter(new AchieveListFilter(this))
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .flatMap(new AchieveListRequest(this))
                .subscribe(new AchieveListAction(this));
            mAdapter = new CommentAdapter(mThis);
            mAdapter.setData(mTemplates);
            scroll.setAdapter(mAdapter);
            // The adapter reports row clicks to this activity's onClick, which is where the delete
            // and add buttons are handled.
            mAdapter.setOnItemClickListener(this);
    }

    final void initAdd(){
        // The list is rebuilt from scratch, so repeated calls never duplicate rows. With two
        // achievements the rows are: tip, divider, spacer, then an achievement and a spacer twice,
        // then the closing tip, for 8 rows.
        mTemplates.clear();
        mTemplates.add(new ActivityListModel.TipItem("*活动开始后就不再允许删除已有成就清单"));
        mTemplates.add(new ActivityListModel.DividerItem());
        mTemplates.add(new ActivityListModel.SpacerItem(ListUtils.dp2px(mThis, 10)));
        for (Activity28Response.Achieve achieve : achieveList) {
            mTemplates.add(new ActivityListModel.AchieveItem(achieve));
            mTemplates.add(new ActivityListModel.SpacerItem(ListUtils.dp2px(mThis, 10)));
        }
        mTemplates.add(new ActivityListModel.TipItem("备注：单项左滑删除"));
        // mTemplates is the same list given to the adapter in initData; it is handed over again
        // after being changed.
        mAdapter.setData(mTemplates);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text})
    void click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_text:
                    // save must run first. deleteItem reads aches, and only save assigns it.
                    save();
                    deleteItem();
                break;
        }
    }

    private void save() {

        aches = new ArrayList<>();

         // New items carry optype "1" and no id.
         for(Activity28Response.Achieve achies:addChieve){
              Activity07Request.Achieve ache=new Activity07Request.Achieve();
              ache.setItem(achies.getItem());
              ache.setReward(achies.getReward());
              ache.setNum(achies.getNum());
              ache.setOptype("1");
              aches.add(ache);
          }

        // Removed saved items carry their id and optype "2". aches is recreated on every save
        // call, so it holds exactly the current contents of both lists.
        for (Activity28Response.Achieve achi:deleteCahive){
            Activity07Request.Achieve ache=new Activity07Request.Achieve();
            ache.setId(achi.getId());
            ache.setItem(achi.getItem());
            ache.setReward(achi.getReward());
            ache.setNum(achi.getNum());
            ache.setOptype("2");
            aches.add(ache);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the load pipeline subscribed in initData.
        SubscriptionUtils.unsubscribe(loadSubscription);
    }

    @Override
    public void onClick(View v) {
        Activity28Response.Achieve achieve;
        switch (v.getId()) {
            case R.id.tv_reward_delete:
                 achieve = (Activity28Response.Achieve) v.getTag(R.id.item_tag_key);
                // An item without an id is only removed locally and from addChieve; nothing is
                // queued for the server. An item with an id is recorded in deleteCahive instead.
                if(achieve.getId()==null){
                    achieveList.remove(achieve);
                    addChieve.remove(achieve);
                    initAdd();
                }else {
                    // When status is "5" or "6", a saved item cannot be removed and the list stays
                    // unchanged.
                    if ("5".equals(status) || "6".equals(status)) {
                        ToastUtils.show(mThis,"活动开始后，就不能删除已有成就了");
                    }else {
                        achieveList.remove(achieve);
                        deleteCahive.add(achieve);
                        initAdd();
                    }
                }
                break;
            case R.id.tv_add_achieve:
                // The dialog reports back through AddAchieveSelectAction, which is given this
                // activity.
                AchieveAddDialog dialog = new AchieveAddDialog(mThis,activityid, new AddAchieveSelectAction(this));
                dialog.show();
                break;

        }
    }


    public void deleteItem() {

        // An empty aches means both lists were empty. In that case no request is made and the user
        // is told nothing changed.
        if (aches.size() > 0) {
            LoadingDialogs.show(mThis, "");
            // The loading dialog is shown before the request. SaveSuccessAction runs on each
            // emitted result, and SaveErrorAction is the subscriber.
            HttpRequest.updateActivityAchieve(activityid,aches)
                    .doOnNext(new SaveSuccessAction(this))
                    .subscribe(new SaveErrorAction(this));
        }else {
            ToastUtils.show(mThis, "您未作任何修改");
        }
    }
}
