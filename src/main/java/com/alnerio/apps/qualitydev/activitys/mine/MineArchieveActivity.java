/*
 * Shows a growth record screen: a gallery of special achievements with a position counter and edge
 * arrows, above a pull-to-refresh list of activity items. onCreate sets the layout and binds
 * views, then sets up the toolbar, the gallery and the list in that order, since all three read
 * bound fields. The list is fed by a paging pipeline driven by ListLoadHelper, whose subscription
 * is kept in loadSubscription and ended in onDestroy. Taps on list items come back to this
 * activity's onClick, which opens the tapped activity.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.activitys.ActivityNavigator;
import com.alnerio.apps.qualitydev.adapters.SpecialAchieveAdapter;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity23.Activity23Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity24.Activity24Response;
import com.alnerio.apps.qualitydev.quality.mine.grow.activity.CertificateListActivity;
import com.alnerio.apps.qualitydev.utils.ui.ListLoadHelper;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MineArchieveActivity extends BaseActivity implements View.OnClickListener {

    MineArchieveActivity mThis;
    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_mine_archieve_count)
    TextView tvMineArchieveCount;
    @Bind(R.id.scroll)
    RecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.iv_left_arrow)
    ImageView ivLeftArrow;
    @Bind(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    private Gallery gallery;
    List<Activity24Response.SpecialAchieve> specialArchieves_list = new ArrayList<Activity24Response.SpecialAchieve>();
    SpecialAchieveAdapter adapter;
    /**
     * Index of the gallery's current selection; it starts at 0 and is updated on each selection.
     */
    int selectNum = 0;
    CommentAdapter mAdapter;
    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();
    private ListLoadHelper loadListHelper;
    private Subscription loadSubscription;
    boolean hasNext = true;
    int subjectCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_achieve);

        mThis = this;

        // Must run after setContentView so the bound ids exist, and before the init methods, which
        // read the bound fields.
        ButterKnife.bind(this);

        initHead();
        initGalley();
        initArchieveList();

    }

    private void initHead() {
        toolbarTitle.setText("成长记录");
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initGalley() {
        // The gallery is not a bound field, so it is looked up by id here.
        gallery = (Gallery) findViewById(R.id.gallery);
        HttpRequest.getSpecialAchieve().subscribe(new SpecialAchieveCallback(this));

        adapter = new SpecialAchieveAdapter();
        // The adapter is handed specialArchieves_list itself, the same list the selection listener
        // below uses for the counter total and the last position.
        adapter.setData(specialArchieves_list);
        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectNum = position;
                // Example: with five items and the third selected, position is 2 and the text reads
                // "3/5".
                tvMineArchieveCount.setText((selectNum + 1) + "/" + specialArchieves_list.size());
                // The arrows show which way more items lie: the left one is hidden at the first
                // position, the right one at the last, and both show in between.
                if (selectNum == 0) {
                    ivLeftArrow.setVisibility(View.INVISIBLE);
                    ivRightArrow.setVisibility(View.VISIBLE);
                } else if (selectNum == specialArchieves_list.size() - 1) {
                    ivLeftArrow.setVisibility(View.VISIBLE);
                    ivRightArrow.setVisibility(View.INVISIBLE);
                } else {
                    ivLeftArrow.setVisibility(View.VISIBLE);
                    ivRightArrow.setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initArchieveList() {
        loadListHelper = new ListLoadHelper(mThis, scroll, swipe);
        // Each load signal from the helper passes ArchievePageFilter, is throttled, and is then
        // turned into a request whose results reach ArchievePageAction; all three stages receive
        // this activity. throttleFirst lets through the first signal in each 800 ms window and
        // drops the rest, so a signal at 0 ms passes and one at 500 ms is discarded.
        loadSubscription = loadListHelper.loadObservable()
                .filter(new ArchievePageFilter(this))
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .flatMap(new ArchievePageRequest(this))
                .subscribe(new ArchievePageAction(this));

        // Loading starts only once the pipeline above is subscribed; the list adapter is attached
        // afterwards.
        loadListHelper.startLoad();
        mAdapter = new CommentAdapter(mThis);
        mAdapter.setData(mTemplates);
        scroll.setAdapter(mAdapter);
        // The activity itself is the item click listener, so item taps reach onClick below.
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Opens the certificate list; the binder attaches this method to the fl_mine_certificate view.
     */
    @OnClick(R.id.fl_mine_certificate)
    void click(View view) {
        startActivity(new Intent(mThis, CertificateListActivity.class));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Hands the paging subscription from initArchieveList to SubscriptionUtils.unsubscribe
        // after the bound view fields have been cleared.
        SubscriptionUtils.unsubscribe(loadSubscription);
    }

    @Override
    public void onClick(View v) {

        // Item views carry their Activity23Response.Activity under item_tag_key; getTag returns
        // null when no tag is set, which the check below handles.
        Activity23Response.Activity activityAll = (Activity23Response.Activity) v.getTag(R.id.item_tag_key);
        switch (v.getId()) {
            case R.id.rl_achieve_item:
                // Navigation needs both the tagged item and its activity id; a click without
                // either does nothing.
                if (activityAll != null && activityAll.getActivityid() != null) {
                    ActivityNavigator.open(mThis, activityAll.getActivityid());
                }
                break;
            default:
                break;
        }
    }
}
