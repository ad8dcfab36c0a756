/*
 * Binds each TrivialBean to a row showing its time, text, an optional delete icon, an image grid
 * of up to four cells, a likes strip and a comments block. renderView reads one bean, fills views
 * taken from the holder and wires clicks that open the detail screen through toDetail, open the
 * picture viewer, or open a URL through UrlRouter. Deleting goes from a confirmation dialog into
 * deleteTrival, which calls the server and then asks the host's Refresh callback to reload instead
 * of editing the adapter's data itself. The context given to the constructor must be a
 * BaseActivity for the delete path to run.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.topnewgrid.CommentsView;
import com.alnerio.apps.qualitydev.component.widget.topnewgrid.LikesView;
import com.alnerio.apps.qualitydev.quality.activity.activity.detail.HighlightsDetailsActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.TriviaHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.LookPictureActivity;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.ReplyBean;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.TrivialBean;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.UserBean;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows use mine_trivia_layout. mContext is used for inflating, image loading, dialogs and starting
 * activities, and is cast to BaseActivity only when deleting.
 */
public class MineTriviaAdapter extends BaseListAdapter<TrivialBean> {
    private Context mContext;
    /**
     * Host callback run after a successful delete; when null, a delete succeeds on the server but
     * nothing reloads the list.
     */
    private Refresh refresh;
    public MineTriviaAdapter(Context context, Refresh refresh) {
        super(context, R.layout.mine_trivia_layout);
        this.mContext = context;
        this.refresh = refresh;
    }
    @Override
    public void renderView(ViewHolder holder, int position) {
        // Declared final so every click listener created below captures this row's bean rather
        // than whatever the recycled view shows later.
        final TrivialBean item = getItem(position);
        TextView time = (TextView) holder.getView(R.id.time);
        LinearLayout rl_parent = (LinearLayout)holder.getView(R.id.rl_parent);
        final TextView content = (TextView)holder.getView(R.id.content);
        final TextView tv_check_add = (TextView)holder.getView(R.id.tv_check_add);
        ImageView del = (ImageView)holder.getView(R.id.iv_del);
        //数据绑定
        time.setText(item.getTime());
        content.setText(item.getContent());
        // Tapping anywhere on the row opens the detail screen with isReply false; the read-more,
        // more-likes, more-comments and comment-content clicks do the same.
        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item.getIdentity(),false);
            }
        });
        // The delete icon shows only when isCanDel is true; the else branch hides it again on
        // recycled rows that showed it for an earlier item.
        if(item.isCanDel()){
            del.setVisibility(View.VISIBLE);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap; hiding the hint and the reason field
                    // leaves only the confirm and cancel buttons.
                    final RejectDialog dialog = new RejectDialog(mContext);
                    dialog.setDialogTexts("确定", "取消","删除花絮","踢出理由");
                    dialog.setHintText(View.GONE,null);
                    dialog.setReasonVisibility(View.GONE);
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is handed on so deleteTrival dismisses it only when the
                            // server accepts the delete; on any other result it stays open.
                            deleteTrival(item.getIdentity(),position,dialog);
                        }
                    });
                    dialog.show();
                }
            });
        }else{
            del.setVisibility(View.GONE);
        }
        //花絮图片区域
        List<String> urlList = item.getImageList();
        LinearLayout parent = (LinearLayout)holder.getView(R.id.ll_continer);
        LinearLayout ll_image1 = (LinearLayout)holder.getView(R.id.ll_image1);
        LinearLayout ll_image2 = (LinearLayout)holder.getView(R.id.ll_image2);
        // A null list and an empty list both hide the image area; only a non-empty list leaves it
        // visible.
        if(urlList == null){
            parent.setVisibility(View.GONE);
        }else{
            //动态添加图片
            ll_image1.removeAllViews();
            ll_image2.removeAllViews();
           parent.setVisibility(View.VISIBLE);
            if(urlList.size()==0){
                parent.setVisibility(View.GONE);
            }else if(urlList.size()==1){
                // One image: a single full-width cell in the first row, second row hidden.
                ll_image1.setWeightSum(1);
                ll_image2.setVisibility(View.GONE);
                LinearLayout item_ll = (LinearLayout) View.inflate(mContext, R.layout.item_image, null);
                ImageView iv = (ImageView) item_ll.findViewById(R.id.iv_pic);
                Glide.with(mContext).load(urlList.get(0)).placeholder(R.drawable.photo_album_default).into(iv);
                ll_image1.addView(item_ll);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f);
                params.setMargins(0, 0, 8, 0);
                item_ll.setLayoutParams(params);
                // The viewer is told to start at the only image.
                final int index = 0;
                item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent  = new Intent(mContext, LookPictureActivity.class);
                        intent.putExtra("image_index", index);
                        // The cast needs getImageList to return an ArrayList; the whole list is
                        // sent so the viewer receives every URL, not just the tapped one.
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) item.getImageList());
                        mContext.startActivity(intent);
                    }
                });
            }else if(urlList.size()==2){
                // Two images: one cell per row, each row given weight 1 of the container's sum of
                // 2, so the rows split the space evenly.
                parent.setWeightSum(2);
                ll_image1.setWeightSum(1);
                ll_image1.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f));
                ll_image2.setWeightSum(1);
                ll_image2.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f));
                ll_image2.setVisibility(View.VISIBLE);
                for (int i = 0; i < urlList.size(); i++) {
                    LinearLayout item_ll = (LinearLayout) View.inflate(mContext, R.layout.item_image, null);
                    ImageView iv = (ImageView) item_ll.findViewById(R.id.iv_pic);
                    if (i < 1) {
                        ll_image1.addView(item_ll);
                    } else{
                        ll_image2.addView(item_ll);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f);
                    params.setMargins(0, 0, 8, 0);
                    item_ll.setLayoutParams(params);
                    Glide.with(mContext).load(urlList.get(i)).placeholder(R.drawable.photo_album_default).into(iv);
                    // Copies the loop variable into a final local so each click listener keeps its
                    // own image position.
                    final int index = i;
                    item_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent  = new Intent(mContext, LookPictureActivity.class);
                            intent.putExtra("image_index", index);
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) item.getImageList());
                            mContext.startActivity(intent);
                        }
                    });
                }
            }else if(urlList.size()==3){
                // Three images: image 0 alone in the first row, images 1 and 2 share the second
                // row, whose weight sum of 2 gives each cell half.
                parent.setWeightSum(2);
                ll_image1.setWeightSum(1);
                ll_image1.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f));
                ll_image2.setWeightSum(2);
                ll_image2.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f));
                ll_image2.setVisibility(View.VISIBLE);
                for (int i = 0; i < urlList.size(); i++) {
                    LinearLayout item_ll = (LinearLayout) View.inflate(mContext, R.layout.item_image, null);
                    ImageView iv = (ImageView) item_ll.findViewById(R.id.iv_pic);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f);
                    // Cells in the second row also get a top margin of 8 to separate them from the
                    // first row.
                    if (i < 1) {
                        ll_image1.addView(item_ll);
                        params.setMargins(0, 0, 8, 0);
                    } else{
                        ll_image2.addView(item_ll);
                        params.setMargins(0, 8, 8, 0);
                    }
                    item_ll.setLayoutParams(params);

                    Glide.with(mContext).load(urlList.get(i)).placeholder(R.drawable.photo_album_default).into(iv);
                    final int index = i;
                    item_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent  = new Intent(mContext, LookPictureActivity.class);
                            intent.putExtra("image_index", index);
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) item.getImageList());
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
            else{
                // Four or more images: two cells per row and the loop stops at 4, so with 6 URLs
                // indices 0 and 1 fill row one, 2 and 3 fill row two, and 4 and 5 get no cell
                // here, though the full list still goes to the viewer.
                parent.setWeightSum(2);
                ll_image1.setWeightSum(2);
                ll_image1.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f));
                ll_image2.setWeightSum(2);
                ll_image2.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f));
                ll_image2.setVisibility(View.VISIBLE);
                for (int i = 0; i < 4; i++) {
                    LinearLayout item_ll = (LinearLayout) View.inflate(mContext, R.layout.item_image, null);
                    ImageView iv = (ImageView) item_ll.findViewById(R.id.iv_pic);
                    if (i < 2) {
                        ll_image1.addView(item_ll);
                    } else{
                        ll_image2.addView(item_ll);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f);
                    params.setMargins(0, 8, 8, 0);
                    item_ll.setLayoutParams(params);

                    Glide.with(mContext).load(urlList.get(i)).placeholder(R.drawable.photo_album_default).into(iv);
                    final int index = i;
                    item_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent  = new Intent(mContext, LookPictureActivity.class);
                            intent.putExtra("image_index", index);
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) item.getImageList());
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        }
        //正文达到3行时限制为3行并显示查看全文，否则不显示
        content.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes the check run once per bind instead of
                        // on every frame.
                        content.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Example: text laid out on 5 lines is capped at 3 and the read-more
                        // button shows; text on 2 lines leaves the button hidden.
                        if (content.getLineCount() >= 3) {
                            content.setMaxLines(3);
                            tv_check_add.setVisibility(View.VISIBLE);
                        } else {
                            tv_check_add.setVisibility(View.GONE);
                        }
                        // Returning false cancels this frame, so the next draw already reflects
                        // the new max lines and button visibility.
                        return false;
                    }
                });
        tv_check_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item.getIdentity(),false);
            }
        });
        //点赞和评论区域
        LikesView likesView = (LikesView)holder.getView(R.id.likes);
        CommentsView commentsView = (CommentsView)holder.getView(R.id.commentview);
        TextView tv_btn = (TextView)holder.getView(R.id.btn);
        LinearLayout ll_like = (LinearLayout)holder.getView(R.id.ll_like);
        TextView btn_more_likes = (TextView)holder.getView(R.id.btn_more_likes);
        List<UserBean> userBeanList = item.getThumbList();
        // Working on a copy means removing the "more" marker below leaves the bean's own list
        // unchanged for later binds.
        List<UserBean> userBeans = new ArrayList<>();
        if(userBeanList!=null){
            userBeans.addAll(userBeanList);
        }else{
            userBeans = new ArrayList<>();
        }
        // Walks the list until it finds an entry whose userId is "more"; its name becomes the
        // more-likes button text and it is taken out of the copy. Each earlier entry hides the
        // button, so it ends hidden when there is no marker.
        if(userBeans.size()>=1){
            for (int i = 0; i < userBeans.size(); i++) {
                UserBean userBean = userBeans.get(i);
                if("more".equals(userBean.getUserId())){
                    btn_more_likes.setText(userBean.getName());
                    btn_more_likes.setVisibility(View.VISIBLE);
                    userBeans.remove(i);
                    break;
                }else{
                    btn_more_likes.setVisibility(View.GONE);
                }
            }
            // The likes area shows whenever the list had any entry before the marker was removed.
            ll_like.setVisibility(View.VISIBLE);
        }else{
            btn_more_likes.setVisibility(View.GONE);
            ll_like.setVisibility(View.GONE);
        }
        btn_more_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item.getIdentity(),false);
            }
        });
        // LikesView gets the list without the marker entry.
        likesView.setList(userBeans);
        likesView.showUsers();
        List<ReplyBean> replyBeanList = item.getCommentarieList();
        // Same copy-and-strip approach as the likes, using a commentId of "more" as the marker for
        // the more-comments button.
        List<ReplyBean> replyBeans = new ArrayList<>();
        if(replyBeanList == null){
            replyBeans = new ArrayList<>();
        }else{
            replyBeans.addAll(replyBeanList);
        }
        if (replyBeans.size() >=1) {
            for (int i = 0; i < replyBeans.size(); i++) {
                ReplyBean replyBean = replyBeans.get(i);
                if ("more".equals(replyBean.getCommentId())) {
                    tv_btn.setText(replyBean.getCommentName());
                    replyBeans.remove(i);
                    tv_btn.setVisibility(View.VISIBLE);
                    break;
                }else{
                    tv_btn.setVisibility(View.GONE);
                }
            }
        }else {
            tv_btn.setVisibility(View.GONE);
        }
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item.getIdentity(),false);
            }
        });
        // Checked after the marker is removed, so a list holding only the marker hides the
        // comments view while still showing the more button.
        if(replyBeans.size()<1){
            commentsView.setVisibility(View.GONE);
        }
        else{
            commentsView.setVisibility(View.VISIBLE);
        }
        commentsView.setList(replyBeans);
        commentsView.showComments();
        commentsView.setOnItemClickListener(new CommentsView.CommentClickListener() {


            @Override
            public void onPersonClick(String type, ReplyBean commentBean) {
                // A null bean is ignored; a null type opens the comment's own action URL, and any
                // other type opens the reply action URL.
                if(commentBean!=null){
                    if(type==null){
                        UrlRouter.create(mContext).openUrl(commentBean.getCommentAction());
                    }
                    else{
                        UrlRouter.create(mContext).openUrl(commentBean.getReplyAction());
                    }
                }
            }

            @Override
            public void onContentClick(ReplyBean replyBean) {
                toDetail(item.getIdentity(),false);

            }
        });
    }
    /**
     * Implemented by the host to reload data after a delete succeeds.
     */
    public interface Refresh{
        void refresh();
    }

    /**
     * Every caller in this adapter passes false for isReply; both values are put on the intent as
     * extras.
     */
    private void toDetail(String snapshotId,boolean isReply){
        Intent intent = new Intent(mContext, HighlightsDetailsActivity.class);
        intent.putExtra("snapshotId",snapshotId);
        intent.putExtra("REPLY",isReply);
        mContext.startActivity(intent);
    }

    /***
     * 删除花絮
     */
    private void deleteTrival(String triviaId,final int position,final RejectDialog dialog){
        // Throws ClassCastException if the adapter was created with a context that is not a
        // BaseActivity.
        final BaseActivity activity = (BaseActivity)mContext;
        activity.showLoading();
        TriviaHttpManger.delTrivaia(triviaId, new HttpCallBack(new TypeReference<Object>(){

        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // Only a response code of 100 dismisses the dialog and triggers the host refresh;
                // any other code just ends with the loading indicator cleared.
                if (response.getCode() == 100) {
                    dialog.dismiss();
                    if(refresh!=null){
                        refresh.refresh();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Clears the loading indicator shown before the request.
                activity.dismissLoading();
            }

            @Override
            public void onFailure(HttpResponse response) {
                // A failed request also clears the loading indicator and leaves the dialog open.
                activity.dismissLoading();
            }
        });
    }
}
