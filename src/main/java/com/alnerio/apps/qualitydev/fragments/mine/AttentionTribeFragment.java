/*
 * Shows the followed tribes in a refreshable, paged list and opens a tribe's detail screen when an
 * item is tapped. onCreateView binds the views and builds a RefreshPageLoader over them, with
 * TribeDataSource as the page source and TribeRefreshHandler as the response handler. It then
 * triggers the first refresh. onDestroyView releases the bound views and the subscription returned
 * by the loader.
 */
package com.alnerio.apps.qualitydev.fragments.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Subscription;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.tribe.Tribe;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe14.Tribe14Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

/**
 * 关注的部落Fragment
 */
public class AttentionTribeFragment extends BaseFragment implements View.OnClickListener
{
    @Bind(R.id.scroll)
    RecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_mine_attention_trible, container, false);
        // Binding must come before setupLoader, because the loader is built from the scroll, swipe
        // and progress fields, which are null until this call.
        ButterKnife.bind(this, view);
        setupLoader();
        // tribeLoader is assigned only inside setupLoader, so this call must follow it.
        tribeLoader.refresh();
        return view;
    }

    private RefreshPageLoader<Tribe14Response> tribeLoader;

    private void setupLoader()
    {
        tribeLoader = new RefreshPageLoader<>(getActivity(), scroll, swipe, progress);
        // Registering this fragment as the click listener routes item taps to onClick.
        tribeLoader.setClickListener(this);
        subscription = tribeLoader.setPageSource(new TribeDataSource(this))
                .setResponseHandler(new TribeRefreshHandler(this))
                .load();
    }

    private long lastResumeTime = 0L;

    @Override
    public void onResume()
    {
        super.onResume();
        long time = System.currentTimeMillis();
        if(System.currentTimeMillis() - lastResumeTime > 5 * 1000) {
        }
        lastResumeTime = time;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(subscription);
    }

    @Override
    public void onClick(View v)
    {
        // Each item carries its Tribe under item_tag_key; a view without that tag yields null and
        // the tap is ignored.
        Tribe tribe = (Tribe) v.getTag(R.id.item_tag_key);
        if(tribe != null) {
            StartUtils.toTribeDetail(getActivity(), tribe.getId());
        }
    }
}
