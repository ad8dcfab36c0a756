/*
 * Lists a tribe's comments and opens reply or detail screens when parts of a comment are tapped.
 * Creating the view reads the tribe id and a count from the arguments, binds the views, builds a
 * RefreshPageLoader fed by TribeAdviceRequest and TribeAdviceConverter, and refreshes it. Resuming
 * refreshes again unless the previous resume was recent. The fragment is the loader's click
 * listener, and onClick reads the Comment, and for a reply also the RefComent, stored in the
 * tapped view's tags.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.activity.activity.CommentDetailActivity;
import com.alnerio.apps.qualitydev.quality.discover.comment.activity.ReplyCommentActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.List;

public class TribeMessageFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    /**
     * tribeId stays null and count stays 0 when the fragment has no arguments.
     */
    String tribeId;
    List<Advice16Response.Comment> comments;
    int count;
    private Subscription subscription;

    /**
     * Time of the last onResume, in milliseconds. Because it starts at 0, the first resume always
     * passes the five-second check.
     */
    private long lastRefreshTime = 0;

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        // Arguments are read before the loader is set up. setupLoader must follow the bind because
        // it takes the bound scroll, swipe and progress views.
        readArguments();
        ButterKnife.bind(this, v);
        setupLoader();
        loader.refresh();
        return v;
    }

    private void readArguments() {
        Bundle arg = getArguments();
        if (arg != null) {
            tribeId = arg.getString("tribeid");
            count = arg.getInt("count");
        }
    }

    private RefreshPageLoader<Advice16Response> loader;
    private void setupLoader() {
        loader = new RefreshPageLoader<>(getActivity(), scroll, swipe, progress);
        loader.setClickListener(this);
        // load() returns the Subscription that onDestroyView releases.
        subscription = loader.setPageSource(new TribeAdviceRequest(this)).setResponseHandler(new TribeAdviceConverter(this)).load();
    }

    // Reloads when more than five seconds have passed since the last resume.
    @Override
    public void onResume() {
        super.onResume();
        long nowMills = System.currentTimeMillis();
        // The clock is read again here, but it is nowMills that gets stored. Example: with a stamp
        // of 10000, a resume at 17000 gives 7000 > 5000 and refreshes. A resume at 13000 gives
        // 3000 and skips, yet still moves the stamp to 13000, so quick repeated resumes keep
        // postponing the reload. A gap of exactly 5000 does not refresh.
        if (System.currentTimeMillis() - lastRefreshTime > 5000) {
            loader.refresh();
        }
        lastRefreshTime = nowMills;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(subscription);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_content:
                // The tapped view must carry its Comment under item_tag_key, because getRef_list
                // is called on it directly.
                Advice16Response.Comment comment = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
                // A comment with references opens the detail screen with the whole comment
                // serialized. One without references goes straight to replying, so refid and
                // rootid are both this comment's id.
                if (comment.getRef_list() != null && comment.getRef_list().size() > 0) {
                    Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
                    intent.putExtra("roleflag", "1");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("comment", comment);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ReplyCommentActivity.class);
                    intent.putExtra("name", comment.getSendusername());
                    intent.putExtra("type", "comment");
                    intent.putExtra("refid", comment.getId());
                    intent.putExtra("roottype", "comment");
                    intent.putExtra("rootid", comment.getId());
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_all_reply_comment_text:
                // Unlike the content tap, this always opens the detail screen, and it also sends
                // roottype "tribe".
                Advice16Response.Comment item = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
                Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
                intent.putExtra("roottype", "tribe");
                intent.putExtra("roleflag", "1");
                Bundle bundle = new Bundle();
                bundle.putSerializable("comment", item);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_comment_text:
                Advice16Response.Comment rootComment = (Advice16Response.Comment) v.getTag(R.id.item_tag_key);
                // Replying to a reply: name and refid come from the RefComent stored under
                // item_tag_key2, while rootid stays the top-level comment's id.
                Advice16Response.RefComent reply = (Advice16Response.RefComent) v.getTag(R.id.item_tag_key2);
                Intent replyIntent = new Intent(getActivity(), ReplyCommentActivity.class);
                replyIntent.putExtra("name", reply.getSendusername());
                replyIntent.putExtra("type", "comment");
                replyIntent.putExtra("refid", reply.getId());
                replyIntent.putExtra("roottype", "comment");
                replyIntent.putExtra("rootid", rootComment.getId());
                getActivity().startActivity(replyIntent);
                break;
            default:
                break;
        }
    }
}
