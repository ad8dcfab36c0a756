/*
 * Shows a swipe-refreshable list of rows to evaluate and opens EvaluateActivity for the tapped
 * row. onCreateView reads the arguments first, because bus registration and the choice between
 * loading now or waiting for a search key depend on them. A click remembers the tapped row in
 * mCurrentUser or mCurrentSign, depending on groupflag. onActivityResult writes the returned score
 * and evaluation into that same object and asks the list helper to refresh. onDestroyView undoes
 * the bus registration, cancels loadSubcription and unbinds the views.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.other.ParcelUnit;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.quality.activity.activity.EvaluateActivity;
import com.alnerio.apps.qualitydev.quality.activity.model.activity30.Activity30Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity50.Activity50Response;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.ArrayList;

import rx.Subscription;

public class EvaluateListFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    /**
     * Shared by startActivityForResult in onClick and the switch in onActivityResult. Changing one
     * without the other means results are no longer applied.
     */
    public static final int REQUEST_CODE_EVALUATE = 1;

    /*是否监听搜索*/
    private boolean isListenSearch, isBindEvent, showSearch;


    /*搜索条件*/
    private String searchKey;


    /*加载列表帮助类*/
    private RefreshPageLoader loadListHelper;
    /**
     * Cancelled in onDestroyView through SubscriptionUtils.
     */
    private Subscription loadSubcription;


    /*当前查看用户*/
    private Activity30Response.User mCurrentUser;

    /*当前查看用户(小组点击)*/
    private Activity50Response.Sign mCurrentSign;
    /**
     * activityId, tribeId and groupflag start from the id, tribeid and groupflag arguments, and
     * matching entries in params override them.
     */
    private String activityId;
    private String tribeId;
    /**
     * Set to the current time in milliseconds on each onResume.
     */
    private long lastUpdate = 0;
    /**
     * Key/value list carrying activityid, tribeid and groupflag. When the bundle has no list, it
     * is rebuilt from the single fields.
     */
    private ArrayList<ParcelUnit> params;
    private String groupflag;

    /*构造函数*/
    public EvaluateListFragment() {
    }


    /*----------------------------------------------- 声明周期 ---------------------------------------*/
    //创建页面Fragment
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view;

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        //解析参数
        initArguments();

        // Only valid after initArguments. Before it runs, isBindEvent and isListenSearch are both
        // false.
        if (isBindEvent) {
            RxBus.get().register(this);
        }
        ButterKnife.bind(this, view);

        // A search-listening fragment shows nothing until onUserSearch receives a key. Any other
        // fragment loads at once.
        if (!isListenSearch) {
            loadListHelper.load();
        }

        return view;
    }


    //加载参数
    private void initArguments() {

        // With no arguments every field keeps its default: flags false, strings and params null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBindEvent = bundle.getBoolean("isBindEvent", false);
            isListenSearch = bundle.getBoolean("isListenSearch", false);
            showSearch = bundle.getBoolean("showSearch", false);
            activityId = bundle.getString("id");
            tribeId = bundle.getString("tribeid");
            groupflag = bundle.getString("groupflag");
            params = bundle.getParcelableArrayList("params");
            // Entries in params win over the single string arguments, and a later matching entry
            // overwrites an earlier one. Other keys are ignored. Example: id "7" plus params
            // [activityid "9"] leaves activityId at "9".
            if (params != null && params.size() > 0) {
                for (int i = 0; i < params.size(); i++) {
                    ParcelUnit p = params.get(i);
                    if ("activityid".equals(p.getKey())) {
                        activityId = p.getValue();
                    }
                    if ("tribeid".equals(p.getKey())) {
                        tribeId = p.getValue();
                    }
                    if ("groupflag".equals(p.getKey())) {
                        groupflag = p.getValue();
                    }

                }
            } else {
                // When params is missing or empty, it is rebuilt from the three string arguments.
                // Its values may be null.
                params = new ArrayList<>();
                params.add(new ParcelUnit("activityid", activityId));
                params.add(new ParcelUnit("tribeid", tribeId));
                params.add(new ParcelUnit("groupflag", groupflag));
            }


        }
    }


    //点击事件
    @Override
    public void onClick(View view) {
        // Only tv_action clicks are handled. The row's data object is read from the item_tag_key
        // tag.
        switch (view.getId()) {
            case R.id.tv_action:
                // When NumberParser.parseBoolean(groupflag) is true, the tag holds an
                // Activity50Response.Sign, sent as type "4" with the group id as target. Otherwise
                // it holds an Activity30Response.User, sent as type "1".
                if (NumberParser.parseBoolean(groupflag)) {
                mCurrentSign = (Activity50Response.Sign)view.getTag(R.id.item_tag_key);

                if (mCurrentSign != null) {
                    final Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    bundle.putString("activityId", activityId);
                    bundle.putString("targetid", mCurrentSign.getGroupid());
                    bundle.putString("logopath", mCurrentSign.getUserlogopath());
                    bundle.putString("stuname", mCurrentSign.getGroupname());
                    bundle.putString("personalsign", mCurrentSign.getRemarks());
                    bundle.putString("score", mCurrentSign.getScore2());
                    bundle.putString("evaluatecontent", mCurrentSign.getEvaluatecontent());
                    // tribeId travels under the userId key in both branches.
                    bundle.putString("userId", tribeId);
                    bundle.putString("evaluateid", mCurrentSign.getEvaluateid());
                    // Only the group branch forwards groupflag.
                    bundle.putString("groupflag",groupflag);

                    intent.putExtras(bundle);
                    // mCurrentSign keeps the tapped object so the result is written back to this
                    // exact row.
                    startActivityForResult(intent, REQUEST_CODE_EVALUATE);
                }break;
                } else  {
                    // A tag that is not set leaves mCurrentUser null, and the click then does
                    // nothing.
                    mCurrentUser = (Activity30Response.User) view.getTag(R.id.item_tag_key);
                    if (mCurrentUser != null) {
                        final Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("activityId", activityId);
                        bundle.putString("targetid", mCurrentUser.getId());
                        bundle.putString("logopath", mCurrentUser.getLogopath());
                        bundle.putString("stuname", mCurrentUser.getName());
                        bundle.putString("personalsign", mCurrentUser.getPersonalsign());
                        bundle.putString("score", mCurrentUser.getScore());
                        bundle.putString("evaluatecontent", mCurrentUser.getEvaluatecontent());
                        bundle.putString("userId", tribeId);
                        bundle.putString("evaluateid", mCurrentUser.getEvaluateid());

                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_EVALUATE);
                    }
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_EVALUATE:
                // Only RESULT_OK with a non-null Intent and a remembered row is applied. Other
                // outcomes leave the row untouched.
                if (resultCode == Activity.RESULT_OK) {
                    // Uses the same groupflag test as onClick to pick the remembered object, so
                    // the branch matches the one that started the activity.
                    if (NumberParser.parseBoolean(groupflag)) {
                        if (mCurrentSign != null && data != null) {
                            // A missing score extra becomes 0 and is stored as "0". An int extra
                            // 85 is stored as "85".
                            int score = data.getIntExtra("score", 0);
                            String evaluateid = data.getStringExtra("evaluateid");
                            String modifyflag = data.getStringExtra("modifyflag");
                            String evaluatecontent = data.getStringExtra("evaluatecontent");

                            mCurrentSign.setEvaluatecontent(evaluatecontent);
                            mCurrentSign.setEvaluateid(evaluateid);
                            mCurrentSign.setModifyflag(modifyflag);
                            // Set to "1" on every successful return, whatever the extras carry.
                            mCurrentSign.setEvaluateflag2("1");
                            mCurrentSign.setScore2(String.valueOf(score));


                            // The row object was changed in place, so the helper only needs to
                            // refresh what is shown.
                            loadListHelper.notifyAdapter();

                        }
                    } else {
                        if (mCurrentUser != null && data != null) {
                            int score = data.getIntExtra("score", 0);
                            String evaluateid = data.getStringExtra("evaluateid");
                            String modifyflag = data.getStringExtra("modifyflag");
                            String evaluatecontent = data.getStringExtra("evaluatecontent");

                            mCurrentUser.setEvaluatecontent(evaluatecontent);
                            mCurrentUser.setEvaluateid(evaluateid);
                            mCurrentUser.setModifyflag(modifyflag);
                            mCurrentUser.setEvaluateflag2("1");
                            mCurrentUser.setScore(String.valueOf(score));


                            loadListHelper.notifyAdapter();

                        }
                    }
                }
                break;

        }
        // The superclass call runs for every request code, after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //激活事件
    @Override
    public void onResume() {
        super.onResume();

        // lastUpdate is overwritten on each resume, whether or not more than 5000 ms have passed.
        long curTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastUpdate > 5000) {
        }
        lastUpdate = curTime;

    }

    //销毁页面Fragment
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the isBindEvent check in onCreateView, keeping RxBus registration and
        // unregistration paired.
        if (isBindEvent) {
            RxBus.get().unregister(this);
        }
        SubscriptionUtils.unsubscribe(loadSubcription);
        // Nulls scroll, swipe and progress through the view binder.
        ButterKnife.unbind(this);
    }


    /*---------------------------------------------- 事件 ---------------------------------------------*/
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("history_item_add")
            }
    )
    public void onUserSearch(String key) {
        // history_item_add events arrive on the main thread. Fragments not listening to searches
        // ignore them. Listening fragments store the key in searchKey and load again.
        if (isListenSearch) {
            searchKey = key;
            loadListHelper.load();
        }
    }

}
