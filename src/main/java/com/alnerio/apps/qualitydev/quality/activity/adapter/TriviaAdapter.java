/*
 * Renders each TrivialBean of a list as a feed card with an author header, text collapsed to three
 * lines, an image grid of up to three rows, a like strip, a comment list and an optional delete
 * menu. renderView binds every view of a recycled row and attaches listeners that capture that
 * row's item. Most taps open HighlightsDetailsActivity through toDetail; image taps open
 * LookPictureActivity, and user or comment names are routed through UrlRouter. Liking and deleting
 * go to the server through toThumb and deleteTrival, which show the host's loading indicator and
 * act only on a response code of 100. After a delete, the adapter calls the owner's Refresh
 * callback rather than editing its own data.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.topnewgrid.CommentsView;
import com.alnerio.apps.qualitydev.component.widget.topnewgrid.LikesView;
import com.alnerio.apps.qualitydev.quality.activity.activity.detail.HighlightsDetailsActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.ConsultMessageHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.TriviaHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.LookPictureActivity;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.ReplyBean;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.TrivialBean;
import com.alnerio.apps.qualitydev.quality.activity.model.trivia.UserBean;
import com.alnerio.apps.qualitydev.quality.activity.utils.MenuIconItem;
import com.alnerio.apps.qualitydev.utils.pop.PopupMenu;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

import java.util.ArrayList;
import java.util.List;

public class TriviaAdapter extends BaseListAdapter<TrivialBean>{
    /**
     * Used to inflate image cells, load pictures with Glide and start activities. toThumb and
     * deleteTrival cast it to BaseActivity and topRight casts it to Activity, so the constructor
     * must be given an activity of that kind.
     */
    private Context mContext;
    /**
     * Owner callback run after a successful delete; it may be null, and deleteTrival checks for
     * that before calling it.
     */
    private Refresh refresh;

    public TriviaAdapter(Context context, Refresh refresh) {
        // Every row is inflated from highlights_layout, so every view id looked up in renderView
        // must exist in that layout.
        super(context, R.layout.highlights_layout);
        this.mContext = context;
        this.refresh = refresh;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        // The listeners below capture this item, so a tap acts on the bean that was bound last,
        // even after the row view is recycled.
        final TrivialBean item = getItem(position);
        RelativeLayout parent = (RelativeLayout)holder.findView(R.id.rl_parent);
        TextView tvName = (TextView)holder.findView(R.id.tv_name);
        TextView tvSchool = (TextView)holder.findView(R.id.tv_school);
        final TextView tvContent = (TextView)holder.findView(R.id.tv_content);
        TextView tvTime = (TextView)holder.findView(R.id.tv_time);
        CheckBox checkbox = (CheckBox)holder.findView(R.id.checkbox);
        CircleImageView ivHead = (CircleImageView)holder.findView(R.id.iv_avatar);
        ImageView ivMsg = (ImageView)holder.findView(R.id.iv_msg);
        ImageView ivDel = (ImageView)holder.findView(R.id.iv_del);
        final LinearLayout firstRow = (LinearLayout)holder.findView(R.id.ll_image1);
        final LinearLayout secondRow = (LinearLayout)holder.findView(R.id.ll_image2);
        final LinearLayout thirdRow = (LinearLayout)holder.findView(R.id.ll_image3);
        LikesView likesView = (LikesView)holder.findView(R.id.likes);
        CommentsView commentview = (CommentsView)holder.findView(R.id.commentview);
        final TextView btnMore = (TextView) holder.findView(R.id.btn);
        final LinearLayout llViewlike = (LinearLayout)holder.findView(R.id.ll_like);
        final TextView btnMoreLikes = (TextView)holder.findView(R.id.btn_more_likes);
        final TextView btnCheckAdd = (TextView)holder.findView(R.id.tv_check_add);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item.getIdentity(), false);
            }
        });
        btnCheckAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item.getIdentity(), false);
            }
        });

        ImageLoader.display(ivHead, item.getAvatar());
        tvName.setText(item.getName());
        tvSchool.setText(item.getSchool());
        tvContent.setText(item.getContent());
        // The button is shown first and then settled by the pre-draw check below, because the line
        // count is not known until the text has been laid out.
        btnCheckAdd.setVisibility(View.VISIBLE);

        ViewTreeObserver vto = tvContent.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so the check runs once per bind and does not fire
                // on every later frame.
                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                // A text of exactly three lines also counts, so it keeps the button even though
                // nothing is cut off; a two-line text hides the button.
                if (tvContent.getLineCount() >= 3) {
                    tvContent.setMaxLines(3);
                    btnCheckAdd.setVisibility(View.VISIBLE);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    btnCheckAdd.setVisibility(View.GONE);
                }
                // Returning false cancels the current draw, so the row is measured again with the
                // new line limit before it first appears.
                return false;
            }
        });

        final List<String> imageList = item.getImageList();
        // A null list hides all three rows. An empty, non-null list takes the first branch and
        // leaves the first row visible but with no cells.
        if (imageList == null) {
            firstRow.setVisibility(View.GONE);
            secondRow.setVisibility(View.GONE);
            thirdRow.setVisibility(View.GONE);
        } else {
            // Recycled rows still hold the cells of the previous item, so they are cleared before
            // the new cells are added.
            firstRow.removeAllViews();
            secondRow.removeAllViews();
            thirdRow.removeAllViews();
            // Each cell has weight 1 against a sum of 3, so a cell takes a third of the row width;
            // two images fill two thirds and leave the last third empty.
            firstRow.setWeightSum(3);
            secondRow.setWeightSum(3);
            thirdRow.setWeightSum(3);

            // One to three images go in the first row; for example, a list of 2 gives a single row
            // with cells 0 and 1.
            if (imageList.size() < 4) {
                for (int i = 0; i < imageList.size(); i++) {
                    LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.item_image, null);
                    ImageView iv = (ImageView) layout.findViewById(R.id.iv_pic);
                    Glide.with(mContext).load(imageList.get(i)).placeholder(R.drawable.photo_album_default).into(iv);
                    firstRow.addView(layout);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    layoutParams.setMargins(0, 0, 8, 0);
                    layout.setLayoutParams(layoutParams);

                    final int index = i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LookPictureActivity.class);
                            intent.putExtra("image_index", index);
                            // The cast requires the bean to hold its images in an ArrayList; the
                            // viewer gets the whole list plus the tapped index so it can open at
                            // that picture.
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) item.getImageList());
                            mContext.startActivity(intent);
                        }
                    });
                }
                firstRow.setVisibility(View.VISIBLE);
                secondRow.setVisibility(View.GONE);
                thirdRow.setVisibility(View.GONE);
            } else if (imageList.size() < 7) {
                for (int i = 0; i < imageList.size(); i++) {
                    LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.item_image, null);
                    ImageView iv = (ImageView) layout.findViewById(R.id.iv_pic);
                    if (i < 3) {
                        firstRow.addView(layout);
                    } else {
                        secondRow.addView(layout);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    layoutParams.setMargins(0, 0, 8, 0);
                    layout.setLayoutParams(layoutParams);

                    Glide.with(mContext).load(imageList.get(i)).placeholder(R.drawable.photo_album_default).into(iv);
                    final int index = i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LookPictureActivity.class);
                            intent.putExtra("image_index", index);
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) item.getImageList());
                            mContext.startActivity(intent);
                        }
                    });
                }
                firstRow.setVisibility(View.VISIBLE);
                secondRow.setVisibility(View.VISIBLE);
                thirdRow.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < imageList.size(); i++) {
                    LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.item_image, null);
                    ImageView iv = (ImageView) layout.findViewById(R.id.iv_pic);
                    if (i < 3) {
                        firstRow.addView(layout);
                    } else if (i < 6) {
                        secondRow.addView(layout);
                    } else {
                        thirdRow.addView(layout);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    layoutParams.setMargins(0, 0, 8, 0);
                    layout.setLayoutParams(layoutParams);

                    Glide.with(mContext).load(imageList.get(i)).placeholder(R.drawable.photo_album_default).into(iv);
                    final int index = i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LookPictureActivity.class);
                            intent.putExtra("image_index", index);
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) item.getImageList());
                            mContext.startActivity(intent);
                        }
                    });
                }
                firstRow.setVisibility(View.VISIBLE);
                secondRow.setVisibility(View.VISIBLE);
                thirdRow.setVisibility(View.VISIBLE);
            }
        }

        tvTime.setText(item.getTime());
        // The local thumb state is flipped before the request is sent, and the new value is what
        // toThumb sends to the server.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isThumbState()) {
                    item.setThumbState(false);
                    toThumb(item.getIdentity(), false);
                } else {
                    item.setThumbState(true);
                    toThumb(item.getIdentity(), true);
                }
            }
        });
        // The checked state is set after the click listener, from the bean, so a recycled checkbox
        // shows this item's state rather than the previous one.
        checkbox.setChecked(item.isThumbState());
        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item.getIdentity(), true);
            }
        });

        List<UserBean> thumbList = item.getThumbList();//处理点赞列表信息
        // Copying into a new list lets the entry whose user id is "more" be removed for display
        // without changing the bean's own list.
        List<UserBean> userBeans = new ArrayList<>();
        if (thumbList == null) {
            userBeans = new ArrayList<>();
        } else {
            userBeans.addAll(thumbList);
        }
        if (userBeans.size() < 1) {
            btnMoreLikes.setVisibility(View.GONE);
            llViewlike.setVisibility(View.GONE);
        } else {
            // Only the first "more" entry is used: its name becomes the button label and it is
            // removed from the strip. For example, [A, B, more] shows A and B plus the button.
            // Without such an entry, the button ends hidden.
            for (int i = 0; i < userBeans.size(); i++) {
                if ("more".equals(userBeans.get(i).getUserId())) {
                    btnMoreLikes.setText(userBeans.get(i).getName());
                    userBeans.remove(i);
                    btnMoreLikes.setVisibility(View.VISIBLE);
                    break;
                } else {
                    btnMoreLikes.setVisibility(View.GONE);
                }
            }
            // The like strip's visibility is decided before the "more" entry is removed, so a list
            // holding only that entry still shows the strip, empty, beside the button.
            llViewlike.setVisibility(View.VISIBLE);
        }
        btnMoreLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item.getIdentity(), false);
            }
        });

        likesView.setList(userBeans);
        likesView.showUsers();
        likesView.setListener(new LikesView.OnUserClickListener() {
            @Override
            public void onClick(UserBean userBean) {
                UrlRouter.create(mContext).openUrl(userBean.getAction());
            }
        });

        List<ReplyBean> commentarieList = item.getCommentarieList();//处理评论信息
        // Copied for the same reason as the likes, so removing the "more" comment entry leaves the
        // bean's list intact.
        List<ReplyBean> replyBeans = new ArrayList<>();
        if (commentarieList == null) {
            replyBeans = new ArrayList<>();
        } else {
            replyBeans.addAll(commentarieList);
        }
        if (replyBeans.size() < 1) {
            btnMore.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < replyBeans.size(); i++) {
                if ("more".equals(replyBeans.get(i).getCommentId())) {
                    btnMore.setText(replyBeans.get(i).getCommentName());
                    replyBeans.remove(i);
                    btnMore.setVisibility(View.VISIBLE);
                    break;
                } else {
                    btnMore.setVisibility(View.GONE);
                }
            }
        }
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item.getIdentity(), false);
            }
        });

        // Checked after the "more" entry is removed, so a list holding only that entry hides the
        // comment view while the more button stays visible.
        if (replyBeans.size() < 1) {
            commentview.setVisibility(View.GONE);
        } else {
            commentview.setVisibility(View.VISIBLE);
        }
        commentview.setList(replyBeans);
        commentview.showComments();
        commentview.setOnItemClickListener(new CommentsView.CommentClickListener() {
            @Override
            public void onPersonClick(String str, ReplyBean replyBean) {
                if (replyBean != null) {
                    // A null second argument opens the commenter's action; any other value opens
                    // the reply target's action. A null bean does nothing.
                    if (str == null) {
                        UrlRouter.create(mContext).openUrl(replyBean.getCommentAction());
                    } else {
                        UrlRouter.create(mContext).openUrl(replyBean.getReplyAction());
                    }
                }
            }

            @Override
            public void onContentClick(ReplyBean replyBean) {
                toDetail(item.getIdentity(), false);
            }
        });

        // The delete icon and its menu are only available when the bean allows deletion; otherwise
        // the icon is hidden, and its old listener is left in place but cannot be tapped.
        if (item.isCanDel()) {
            ivDel.setVisibility(View.VISIBLE);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topRight(v, item.getIdentity(), position);
                }
            });
        } else {
            ivDel.setVisibility(View.GONE);
        }
    }

    /**
     * The think flag is sent as the string "true" or "false". On success the detail screen is
     * opened for the same identity; on failure the loading indicator is dismissed and a toast is
     * shown.
     */
    private void toThumb(final String identity, boolean think) {//点赞
        final BaseActivity base = (BaseActivity) mContext;
        base.showLoading();
        ConsultMessageHttpManger.addLike(identity, "1", think + "", new HttpCallBack(new TypeReference<String>
                () {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // Any other code does nothing, so the thumb state already flipped on the bean
                // stays as it is.
                if (response.getCode() == 100) {
                    toDetail(identity, false);
                }
            }

            @Override
            public void onFinish() {
                base.dismissLoading();
            }

            @Override
            public void onFailure(HttpResponse response) {
                base.dismissLoading();
                ToastUtils.showMessage("点赞失败");
            }
        });

    }

    private void topRight(View v, final String identity, final int position) {
        // The menu holds a single entry with key "1", which is the only key the click handler
        // handles.
        List list = new ArrayList<>();
        list.add(new PopupMenu.PopupMenuItem("1", "删除", R.drawable.ic_activity_del));
        PopupMenu.show((Activity) mContext, list, v, new PopupMenu.MenuClickListener() {
            @Override
            public void click(MenuIconItem menuIconItem) {
                switch (menuIconItem.getKey()) {
                    case "1":
                        final RejectDialog dialog = new RejectDialog(mContext);
                        dialog.setDialogTexts("确定", "取消", "确认删除该花絮?", "踢出理由");
                        // The reason field of the shared dialog is hidden, so here it serves only
                        // as a plain delete confirmation.
                        dialog.setHintText(8, null);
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
                                // The dialog is handed on and stays open until the server confirms
                                // the delete, so a failed request leaves it showing.
                                deleteTrival(identity, position, dialog);
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
    }

    /**
     * 删除花絮
     */
    private void deleteTrival(String identity, final int position, final RejectDialog dialog) {
        // Loading is shown before the request, and both onFinish and onFailure dismiss it.
        final BaseActivity base = (BaseActivity) mContext;
        base.showLoading();
        TriviaHttpManger.delTrivaia(identity, new HttpCallBack(new TypeReference<Object>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // The row is not removed locally; the owner's refresh is expected to reload the
                // list, so the position argument does not change the data here.
                if (response.getCode() == 100) {
                    dialog.dismiss();
                    if (TriviaAdapter.this.refresh != null) {
                        refresh.refresh();
                    }
                }
            }

            @Override
            public void onFinish() {
                base.dismissLoading();
            }

            @Override
            public void onFailure(HttpResponse response) {
                base.dismissLoading();
            }
        });
    }

    /**
     * Every detail launch passes the item identity as "snapshotId". The "REPLY" flag is true only
     * from the message icon, so the detail screen knows the user came there to reply.
     */
    private void toDetail(String identity, boolean reply) {
        Intent intent = new Intent(mContext, HighlightsDetailsActivity.class);
        intent.putExtra("snapshotId", identity);
        intent.putExtra("REPLY", reply);
        mContext.startActivity(intent);
    }

    /**
     * Implemented by the list's owner and called once after each delete confirmed by the server,
     * so it can fetch the list again.
     */
    public interface Refresh {
        void refresh();
    }
}
