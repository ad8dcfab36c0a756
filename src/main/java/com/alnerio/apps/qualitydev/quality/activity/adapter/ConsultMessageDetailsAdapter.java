/*
 * Renders the answers under a consultation question: avatar, name, time, content, a like button,
 * tags, an optional delete button, and nested replies in a CommentsView. Likes, answer deletion
 * and reply deletion call ConsultMessageHttpManger. On response code 100 they ask the host to
 * reload through Refresh instead of editing the list in place. Row taps, and taps on replies the
 * user cannot delete, are forwarded to Refresh.click or Refresh.reply. The context must be a
 * BaseActivity for reply deletion and a MessageDetailsActivity for likes and answer deletion,
 * because those paths cast it to show a loading indicator.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.swipe.TagLayout;
import com.alnerio.apps.qualitydev.component.widget.topnewgrid.CommentsView;
import com.alnerio.apps.qualitydev.quality.activity.activity.consult.MessageDetailsActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.ConsultMessageHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;
import com.alnerio.apps.qualitydev.quality.activity.model.consult.ConsultAnswer;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.ReplyBean;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

import java.util.List;

public class ConsultMessageDetailsAdapter extends BaseListAdapter<ConsultAnswer.Data> {
    private Context context;
    /**
     * The host callback may be null; every use checks it first.
     */
    private Refresh refresh;

    public ConsultMessageDetailsAdapter(Context context, Refresh refresh) {
        super(context, R.layout.item_consult);
        this.context=context;
        this.refresh = refresh;
    }


    @Override
    public void renderView(ViewHolder holder, int position) {
        final ConsultAnswer.Data item = getItem(position);
        CircleImageView mPicImg = (CircleImageView) holder.getView(R.id.item_icon);
        TextView mNameTv = (TextView) holder.getView(R.id.item_name);
        TextView mTimeTv = (TextView) holder.getView(R.id.tv_time);
        TextView mMessageTv = (TextView) holder.getView(R.id.content);
        final LinearLayout mLikesLin = (LinearLayout) holder.getView(R.id.ll_like);
        LinearLayout mDeleteLin = (LinearLayout) holder.getView(R.id.ll_delete);
        final ImageView likesImg = (ImageView) holder.getView(R.id.iv_like);
        final TextView likesTv = (TextView) holder.getView(R.id.tv_like);
        TagLayout tagLayout = (TagLayout) holder.getView(R.id.item_tag_layout);
        TextView itemDelete = (TextView) holder.getView(R.id.tv_delete);
        CommentsView commentsView = (CommentsView)holder.getView(R.id.commentview);
        RelativeLayout rl_parent=(RelativeLayout)holder.getView(R.id.rl_parent);

        ImageLoader.load(mPicImg, item.getAvatar());
        mNameTv.setText(item.getName());
        mTimeTv.setText(item.getTime());
        mMessageTv.setText(item.getContent());

        // A null bottomBtns hides the like button and also clears the row's click listener, so
        // such answers cannot be tapped to reply.
        final ConsultAnswer.Data.Btn bottomBtns = item.getBottomBtns();
        if (bottomBtns==null) {
            mLikesLin.setVisibility(View.GONE);
            rl_parent.setOnClickListener(null);
        } else {
            mLikesLin.setVisibility(View.VISIBLE);
            // true means the answer is already liked: icon_like, title in the server's bgColor and
            // a green #43c2aa outline. Otherwise the title and outline are grey #bac3c1 with
            // icon_no_like.
            if (bottomBtns.isPraise()) {
                likesImg.setImageResource(R.drawable.icon_like);
                likesTv.setText(bottomBtns.getTitle());
                likesTv.setTextColor(ColorUtils.parseColor(bottomBtns.getBgColor()));
                setBackground(mLikesLin,"#43c2aa");

            } else {
                likesTv.setText(bottomBtns.getTitle());
                likesTv.setTextColor(ColorUtils.parseColor("#bac3c1"));
                setBackground(mLikesLin,"#bac3c1");
                likesImg.setImageResource(R.drawable.icon_no_like);
            }
            // A row tap reaches Refresh.click only when the answer allows replies; otherwise it
            // does nothing.
            rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isCanReply()){
                        if (refresh!=null) {
                            refresh.click(item);
                        }
                    }
                }
            });
            // The tap sends the opposite of the current state, then flips the local flag and icon
            // at once without waiting for the server. For example, tapping a liked answer calls
            // addLike(item,false), sets praise to false and shows icon_no_like. The title and
            // colors change only when the Refresh reload redraws the row.
            mLikesLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomBtns.isPraise()) {
                        addLike(item,false);
                        bottomBtns.setPraise(false);
                        likesImg.setImageResource(R.drawable.icon_no_like);
                    } else {
                        addLike(item,true);
                        bottomBtns.setPraise(true);
                        likesImg.setImageResource(R.drawable.icon_like);

                    }
                }
            });
        }

        List<Tag> tags = item.getTags();
        // Only a null list hides the tag layout; an empty list keeps it visible and passes no
        // tags.
        if (tags==null) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setTags(tags);
        }
        // Deletable answers get a grey delete button that opens a RejectDialog with its hint and
        // reason field hidden. Confirming sends delAnswer and closes the dialog right away, before
        // the request finishes.
        if (item.isCanDel()){
            setBackground(mDeleteLin,"#bac3c1");
            itemDelete.setTextColor(ColorUtils.parseColor("#bac3c1"));
            mDeleteLin.setVisibility(View.VISIBLE);
            mDeleteLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final RejectDialog mDeleteDialog = new RejectDialog(context);
                    mDeleteDialog.setDialogTexts("确定", "取消", "确定删除该回答?", "踢出理由");
                    mDeleteDialog.setHintText(View.GONE, null);
                    mDeleteDialog.setReasonVisibility(View.GONE);
                    mDeleteDialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDeleteDialog.dismiss();
                        }
                    });
                    mDeleteDialog.setOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delAnswer(item);
                            mDeleteDialog.dismiss();
                        }
                    });
                    mDeleteDialog.show();
                }
            });
        } else {
            mDeleteLin.setVisibility(View.GONE);
        }

        final List<ReplyBean> l = item.getCommentAdviceList();
        // The list is handed to the view even when it is null or empty. Visibility then hides the
        // view for null or size 0, and render() runs in both cases.
        commentsView.setList(l);

        if(l==null||l.size()<1){
            commentsView.setVisibility(View.GONE);
        }else{
            commentsView.setVisibility(View.VISIBLE);
        }
        commentsView.render();

        commentsView.setOnItemClickListener(new CommentsView.CommentClickListener() {

            @Override
            public void onPersonClick(String value,ReplyBean replyDataBean) {
                if(replyDataBean!=null) {
                    if (value == null) {
                        UrlRouter.create(context).openUrl(replyDataBean.getCommentAction());
                    } else {
                        UrlRouter.create(context).openUrl(replyDataBean.getReplyAction());
                    }
                }
            }

            @Override
            public void onContentClick(final ReplyBean replyDataBean) {
                // Replies the user may delete get a confirm dialog. Other replies go to
                // Refresh.reply together with their parent answer, so the host can start a reply.
                if(replyDataBean!=null) {
                    if (replyDataBean.isCanDel()) {
                        //删除
                        final RejectDialog mRejectDialog = new RejectDialog(context);
                        mRejectDialog.setDialogTexts("确定", "取消", "删除回复", "踢出理由");
                        mRejectDialog.setHintText(View.GONE, null);
                        mRejectDialog.setReasonVisibility(View.GONE);
                        mRejectDialog.setCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRejectDialog.dismiss();
                            }
                        });
                        mRejectDialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike answer deletion, this dialog is closed only inside
                                // delReply on code 100, so it stays open after a failure.
                                delReply(replyDataBean.getContentId(), mRejectDialog);
                            }
                        });
                        mRejectDialog.show();
                    } else {
                        if (refresh!=null) {
                            refresh.reply(replyDataBean,item);
                        }
                    }
                }
            }
        });


    }

    /***
     * 删除回复
     */
    private void delReply(String id, final RejectDialog dialog) {
        // Casting to BaseActivity throws if the adapter was built with any other context. Loading
        // is dismissed from both onFinish and onFailure. Only code 100 refreshes and closes the
        // dialog; any other response code gives neither a refresh nor a toast.
        final BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.showLoading();
        ConsultMessageHttpManger.delReply(id, new HttpCallBack<Object>(new TypeReference<Object>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                if (response.getCode() == 100) {
                    if (refresh!=null) {
                        refresh.refresh();
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void onFinish() {
                baseActivity.dismissLoading();
            }

            @Override
            public void onFailure(HttpResponse response) {
                baseActivity.dismissLoading();
                ToastUtils.show("删除评论失败");
            }
        });
    }

    /***
     * 删除
     */
    private void delAnswer(ConsultAnswer.Data data) {
        // This path requires the context to be a MessageDetailsActivity. A response code other
        // than 100 ends silently, and onFailure shows a toast and dismisses loading.
        final MessageDetailsActivity activity = (MessageDetailsActivity) context;
        activity.showLoading();
        ConsultMessageHttpManger.delAnswer(data.getAnswerId(), new HttpCallBack<String>(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                if (response.getCode() == 100) {
                    if (refresh != null) {
                        refresh.refresh();
                    }
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                ToastUtils.show("删除失败");
                activity.dismissLoading();
            }

            @Override
            public void onFinish() {
                activity.dismissLoading();
            }
        });
    }

    /***
     * 点赞
     */
    private void addLike(ConsultAnswer.Data data,boolean isPraise) {
        final MessageDetailsActivity activity = (MessageDetailsActivity) context;
        activity.showLoading();
        // The answer ID, the fixed string "0" and the like state as "true" or "false" are sent. A
        // failure only dismisses loading, and the like flag already flipped in the click handler
        // is left as it is.
        ConsultMessageHttpManger.addLike(data.getAnswerId(), "0", isPraise + "", new HttpCallBack<String>(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                if (response.getCode() == 100) {
                    if (refresh != null) {
                        refresh.refresh();
                    }
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                activity.dismissLoading();
            }

            @Override
            public void onFinish() {
                activity.dismissLoading();
            }
        });
    }
    /**
     * The host reloads the data in refresh after a successful change. reply receives the tapped
     * reply and its answer; click receives the tapped answer.
     */
    public interface Refresh {
        void refresh();
        void reply(ReplyBean replyBean,ConsultAnswer.Data data);
        void click(ConsultAnswer.Data data);
    }
    /**
     * mutate() keeps this stroke color from leaking to other views that share the background
     * drawable. It draws a 1-pixel stroke in the given color with a fixed #fafafa fill, and
     * requires the background to be a GradientDrawable.
     */
    private void setBackground(LinearLayout ll, String color) {
        GradientDrawable drawable = (GradientDrawable) ll.getBackground().mutate();
        drawable.setStroke(1, ColorUtils.parseColor(color));
        drawable.setColor(ColorUtils.parseColor("#fafafa"));
    }
}
