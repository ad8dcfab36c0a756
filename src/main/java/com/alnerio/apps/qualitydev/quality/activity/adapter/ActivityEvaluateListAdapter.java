/*
 * Binds evaluation entries to list rows: avatar, title, a display-only star score, school icon and
 * description, and date. Each row shows one of two bodies. A "closed" notice (icon plus HTML text)
 * appears when closeText is non-empty; otherwise the HTML content appears. Tapping anywhere on the
 * row opens the item's action through UrlRouter.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.ActivityEvaluate;

public class ActivityEvaluateListAdapter extends BaseListAdapter<ActivityEvaluate> {

    public ActivityEvaluateListAdapter(Context context) {
        super(context, R.layout.activity_evaluate_list_item);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final ActivityEvaluate item = getItem(position);
        LinearLayout mViewClose = (LinearLayout) holder.findViewById(R.id.ll_close);
        ImageView mCloseIcon = (ImageView) holder.findViewById(R.id.close_icon);
        TextView mCloseText = (TextView) holder.findViewById(R.id.close_text);
        RelativeLayout mRootView = (RelativeLayout) holder.findViewById(R.id.rl_root);
        CircleImageView mUserIcon = (CircleImageView) holder.findViewById(R.id.user_icon);
        TextView mTitle = (TextView) holder.findViewById(R.id.title);
        RatingBar mRatingBar = (RatingBar) holder.findViewById(R.id.rb_score);
        TextView mContent = (TextView) holder.findViewById(R.id.content);
        ImageView mSchoolIcon = (ImageView) holder.findViewById(R.id.school_icon);
        TextView mSchoolName = (TextView) holder.findViewById(R.id.tv_school);
        TextView mDate = (TextView) holder.findViewById(R.id.tv_date);

        // The stars only display the score, so taps on the bar are turned off.
        mRatingBar.setmClickable(false);

        ImageLoader.load(mUserIcon, item.getAvatar());
        mTitle.setText(item.getTitle());
        // The score is passed as a float, so a value such as 3.5 can draw a partial star.
        mRatingBar.setFloatStar(item.getScore());
        ImageLoader.load(mSchoolIcon, item.getIcon());
        mDate.setText(item.getDate());
        // The school label shows the item's desc field.
        mSchoolName.setText(item.getDesc());

        // For example, a null or "" closeText shows the content, while any non-empty text shows
        // the close notice and hides the content. Both branches set both visibilities, so a reused
        // row never keeps the body from the item it showed before.
        if (!TextUtils.isEmpty(item.getCloseText())) {
            mViewClose.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
            ImageLoader.load(mCloseIcon,item.getCloseIcon());
            mCloseText.setText(HtmlUtils.toSpanned(item.getCloseText()));
        } else {
            mViewClose.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(HtmlUtils.toSpanned(item.getContent()));
        }

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a reused row opens the current item's
                // action, not an earlier one.
                UrlRouter.create(getContext()).openUrl(item.getAction());
            }
        });
    }
}
