/*
 * Lists comment messages with ListLoader and, when one is tapped, opens the detail screen of the
 * item the comment belongs to. onCreate binds views, sets the toolbar title and back button,
 * configures the loader with CommentLoadFetcher and CommentLoadError, then calls load. Item clicks
 * arrive at onClick, which reads the Advice18Response.Message from the view tag and passes it to
 * transfer with a tab index. onDestroy releases the load subscription.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.activitys.campus.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.activitys.campus.activity.TitbitDetailActivity;
import com.alnerio.apps.qualitydev.activitys.campus.tribe.TribeDetailActivity;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.entity.advice.advice18.Advice18Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.ListLoader;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.List;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Bind(R.id.progress)
    ProgressImage progress;

    private ListLoader<Advice18Response> loadListHelper;

    /**
     * Subscription returned by the loader's start, released in onDestroy.
     */
    private Subscription loadSubcription;

    List<Advice18Response.Message> messages;

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_evaluate);
        // Binding precedes initHead and initView, which dereference the bound views.
        ButterKnife.bind(this);
        initHead();
        initView();
        loadListHelper.load();
    }

    private void initHead() {
        toolbarTitle.setText("\u8bc4\u8bba");
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        loadListHelper = new ListLoader<>(this, scroll, swipe, progress);
        // Registering the activity as the loader's click listener routes item view clicks into
        // onClick below.
        loadListHelper.setOnClickListener(this);
        loadSubcription = loadListHelper
                .setFetcher(new CommentLoadFetcher(this))
                .setErrorCallback(new CommentLoadError(this))
                .start();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only the load subscription is released here; the bound views are not unbound.
        super.onDestroy();
        SubscriptionUtils.unsubscribe(loadSubcription);
    }

    @Override
    public void onClick(View v) {
        // The tag is read before the id is checked. A view with no tag gives null, which transfer
        // ignores, while a tag of another type throws ClassCastException.
        Advice18Response.Message message = (Advice18Response.Message) v.getTag(R.id.item_tag_key);
        switch (v.getId()) {
            // The reference area passes tab index 0 and the whole item passes 3; transfer uses the
            // index only for tribe details.
            case R.id.ll_ref_container:
                transfer(message,0);
                break;
            case R.id.ll_dis_evaluate_item:
                transfer(message,3);
                break;
        }

    }

    private void transfer(Advice18Response.Message message,int index) {
        if (message != null) {
            String roottype = message.getRefroottype();
            Intent toDetail = null;
            // A null root type becomes the empty string so the string switch cannot throw
            // NullPointerException; the empty string matches no case.
            switch (roottype == null ? "" : roottype){
                // Each root type picks a detail activity and the name of its id extra, always
                // filled from getRefrootid: tribe uses tribeid plus tabIndex, activity uses
                // activityid, snapshot uses titbitid.
                case "tribe":
                    toDetail = new Intent(this, TribeDetailActivity.class);
                    toDetail.putExtra("tribeid",message.getRefrootid());
                    toDetail.putExtra("tabIndex",index);
                    break;
                case "activity":
                    toDetail = new Intent(this, ActivityDetailActivity.class);
                    toDetail.putExtra("activityid",message.getRefrootid());
                    break;
                case "snapshot":
                    toDetail = new Intent(this, TitbitDetailActivity.class);
                    toDetail.putExtra("titbitid",message.getRefrootid());
                    break;
            }
            // An unknown root type leaves toDetail null, so the click does nothing.
            if (toDetail != null) {
                startActivity(toDetail);
            }
        }
    }
}
