/*
 * Fetches one activity's summary from the server and fills the sections of a fixed overview
 * layout: time rows, brief, notice, awards, credits, attachment, members and evaluations.
 * onCreateView inflates the layout, caches every view in fields through findView, then starts the
 * request, so the fields are set before the asynchronous callback writes into them. When a
 * non-null summary arrives while the fragment is still attached, setData hands each section to its
 * own build method. Each build method returns without touching the views when its section is null.
 * Texts go through HtmlUtils.toSpanned, and clickable parts get an ActionClickListener built from
 * the item's action.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.AttachmentResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.AwardItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.AwardResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.BriefResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.CreditItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.CreditResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.DescResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.EvaluationItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.EvaluationResult;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.ExplainResult;
import com.alnerio.apps.qualitydev.quality.activity.model.member.MemberItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.Members;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.SummaryResult;

import java.util.List;

/**
 * 活动概况Fragement
 */
public class ActivityOverViewFragment extends BaseFragment {
    /**
     * Cap on member avatars drawn in buildMembers; with 10 members only the first 7 are shown.
     */
    private static final int SHOW_MEMBER_NUB = 7;
    private LinearLayout llTimeDesc;
    private TextView tvBriefTitle, tvBriefContent, tvSignTitle, tvSignContent, tvAwardTitle, tvAwardEmpty, tvCreditTitle, tvCreditEmpty;
    private LinearLayout llAwardChild, llCreditChild;
    private RelativeLayout rlAttachment;
    private TextView tvAttachmentTitle, tvAttachmentName;

    private TextView tvMemberTitle, tvMemberName, tvEmptyMember;
    private LinearLayout llMembers, llMembersItem;
    private TextView tvCommentTitle;
    private RatingBar rbStar;
    private TextView tvCommentScore,tvCommentCountName;
    private LinearLayout llCommentContainer;
    private LinearLayout llComment,llNeedKnow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_overview, container, false);
        // findView must run before load, because the response callback writes into the view fields
        // it assigns.
        findView(view);
        load();
        return view;
    }

    /**
     * Precondition: the fragment must be created with an arguments Bundle holding the activity id
     * under "id", because getArguments() is used without a null check.
     */
    private String getActivityId() {
        Bundle bundle = getArguments();
        return bundle.getString("id");
    }

    private void findView(View view) {
        llTimeDesc = (LinearLayout) view.findViewById(R.id.ll_time_desc);
        tvBriefTitle = (TextView) view.findViewById(R.id.tv_brief_title);
        tvBriefContent = (TextView) view.findViewById(R.id.tv_brief_content);
        tvSignTitle = (TextView) view.findViewById(R.id.tv_sign_title);
        tvSignContent = (TextView) view.findViewById(R.id.tv_sign_content);
        tvAwardTitle = (TextView) view.findViewById(R.id.tv_award_title);
        llAwardChild = (LinearLayout) view.findViewById(R.id.ll_award_child);
        tvAwardEmpty = (TextView) view.findViewById(R.id.tv_award_empty);
        tvCreditTitle = (TextView) view.findViewById(R.id.tv_credit_title);
        llCreditChild = (LinearLayout) view.findViewById(R.id.ll_credit_child);
        tvCreditEmpty = (TextView) view.findViewById(R.id.tv_credit_empty);
        rlAttachment = (RelativeLayout) view.findViewById(R.id.rl_attachment);
        tvAttachmentTitle = (TextView) view.findViewById(R.id.tv_attachment_title);
        tvAttachmentName = (TextView) view.findViewById(R.id.tv_attachment_name);
        tvMemberTitle = (TextView) view.findViewById(R.id.tv_member_title);
        tvMemberName = (TextView) view.findViewById(R.id.tv_member_name);
        tvEmptyMember = (TextView) view.findViewById(R.id.tv_empty_member);
        llMembers = (LinearLayout) view.findViewById(R.id.ll_members);
        llMembersItem = (LinearLayout) view.findViewById(R.id.ll_members_item);
        tvCommentTitle = (TextView) view.findViewById(R.id.tv_comment_title);
        rbStar = (RatingBar) view.findViewById(R.id.rb_bar);
        tvCommentScore = (TextView) view.findViewById(R.id.tv_comment_score);
        tvCommentCountName=(TextView) view.findViewById(R.id.tv_comment_count_name);
        llCommentContainer = (LinearLayout) view.findViewById(R.id.ll_comment_container);
        llComment=(LinearLayout) view.findViewById(R.id.ll_comment);
        llNeedKnow=(LinearLayout) view.findViewById(R.id.ll_need_know);
    }

    private void load() {
        ActivityHttpManager.getActivityDetailSummary(getActivityId(), new HttpCallBack<SummaryResult>(new TypeReference<SummaryResult>() {
        }) {
            @Override
            public void onResponse(HttpResponse<SummaryResult> result) {
                SummaryResult summaryResult = result.getData();
                // getActivity() is null once the fragment is detached, and the build methods
                // inflate rows from the Activity, so a late response is dropped instead of
                // rendered.
                if (summaryResult != null && getActivity() != null) {
                    setData(summaryResult);
                }
            }
        });
    }

    /**
     * 活动时间描述
     */
    private void buildTimeDesc(List<DescResult> descList) {
        // A null or empty list hides the whole time section; otherwise it is shown and rebuilt
        // from scratch.
        if (null == descList || descList.isEmpty()) {
            llTimeDesc.setVisibility(View.GONE);
            return;
        }
        llTimeDesc.setVisibility(View.VISIBLE);
        // Clearing first keeps rows from piling up if the summary is rendered more than once.
        llTimeDesc.removeAllViews();
        for (DescResult item : descList) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.activity_detail_time_desc_item, null);
            ImageView dateIconImage = (ImageView) rl.findViewById(R.id.civ_icon);
            TextView timeType = (TextView) rl.findViewById(R.id.tv_key);
            TextView timeValue = (TextView) rl.findViewById(R.id.tv_value);
            ImageView arrowIconImage = (ImageView) rl.findViewById(R.id.iv_right_arrow);
            ImageLoader.display(dateIconImage, item.getIcon());
            timeType.setText(HtmlUtils.toSpanned(item.getTitle()));
            timeValue.setText(HtmlUtils.toSpanned(item.getValue()));
            // The arrow shows and the row becomes clickable only when the item carries an action;
            // rows without one stay inert.
            arrowIconImage.setVisibility(item.getAction() == null ? View.GONE : View.VISIBLE);
            if (item.getAction() != null) {
                rl.setOnClickListener(new ActionClickListener(getActivity(), item.getAction()));
            }
            llTimeDesc.addView(rl);
        }
    }

    /**
     * 奖项设置
     */
    private void buildAward(AwardResult awardResult) {
        // A null award section leaves the title and empty hint at their layout defaults.
        if (awardResult == null) {
            return;
        }
        tvAwardTitle.setText(HtmlUtils.toSpanned(awardResult.getTitle()));
        // With no award items only the server's empty hint is shown, and the method returns before
        // the child container is cleared or filled.
        if (awardResult.getList() == null || awardResult.getList().isEmpty()) {
            tvAwardEmpty.setVisibility(View.VISIBLE);
            tvAwardEmpty.setText(HtmlUtils.toSpanned(awardResult.getEmptyHintText()));
            return;
        }
        tvAwardEmpty.setVisibility(View.GONE);
        llAwardChild.removeAllViews();
        for (AwardItem item : awardResult.getList()) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.activity_detail_award_item, null);
            ImageView civ_icon = (ImageView) ll.findViewById(R.id.civ_icon);
            TextView tv_value = (TextView) ll.findViewById(R.id.tv_value);
            civ_icon.setVisibility(View.VISIBLE);
            tv_value.setText(HtmlUtils.toSpanned(item.getDesc()));
            ImageLoader.display(civ_icon, item.getIcon());
            // The same padding is reapplied to the container on each pass, so the result does not
            // depend on the item count.
            llAwardChild.setPadding(AppUtils.getDimensionOffset(R.dimen.margin_middle), 0, 0, AppUtils.getDimensionOffset(R.dimen.margin_middle));
            llAwardChild.addView(ll);
        }
    }

    /**
     * 活动成员
     */
    private void buildMembers(Members mData) {
        if (mData == null) {
            return;
        }
        tvMemberTitle.setText(HtmlUtils.toSpanned(mData.getTitle()));
        tvMemberName.setText(HtmlUtils.toSpanned(mData.getActionTitle()));
        // The header row's click is wired before the empty check, so it stays clickable even when
        // there are no members.
        llMembersItem.setOnClickListener(new ActionClickListener(getActivity(), mData.getAction()));
        if (mData.getList() == null || mData.getList().isEmpty()) {
            llMembers.setVisibility(View.GONE);
            tvEmptyMember.setVisibility(View.VISIBLE);
            tvEmptyMember.setText(HtmlUtils.toSpanned(mData.getEmptyHintTitle()));
            return;
        }
        // 只显示七个成员头像
        List<MemberItem> mbarList = mData.getList().size() > SHOW_MEMBER_NUB ? mData.getList().subList(0, SHOW_MEMBER_NUB) : mData.getList();
        llMembers.setVisibility(View.VISIBLE);
        tvEmptyMember.setVisibility(View.GONE);
        llMembers.removeAllViews();
        for (MemberItem item : mbarList) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_image, null);
            CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.civ_avatar);
            ImageLoader.display(circleImageView, item.getAvatar());
            // Each avatar opens its own member's action, separate from the header row's action.
            circleImageView.setOnClickListener(new ActionClickListener(getActivity(), item.getAction()));
            llMembers.addView(view);
        }
    }

    /**
     * 学分设置
     */
    private void buildCredit(CreditResult creditResult) {
        if (creditResult == null) {
            return;
        }
        tvCreditTitle.setText(HtmlUtils.toSpanned(creditResult.getTitle()));
        // Mirrors buildAward: an empty credit list shows the hint and returns without rebuilding
        // the child rows.
        if (creditResult.getList() == null || creditResult.getList().size() <= 0) {
            tvCreditEmpty.setVisibility(View.VISIBLE);
            tvCreditEmpty.setText(HtmlUtils.toSpanned(creditResult.getEmptyHintText()));
            return;
        }
        tvCreditEmpty.setVisibility(View.GONE);
        llCreditChild.removeAllViews();
        for (CreditItem item : creditResult.getList()) {
            // Credit rows reuse the award row layout but only fill its text view, with that view's
            // padding zeroed.
            LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.activity_detail_award_item, null);
            TextView tv_value = (TextView) ll.findViewById(R.id.tv_value);
            tv_value.setText(HtmlUtils.toSpanned(item.getDesc()));
            tv_value.setPadding(0, 0, 0, 0);
            llCreditChild.addView(ll);
        }
    }

    /**
     * 评论
     */
    private void buildEvaluation(EvaluationResult evaluationResult) {
        if (evaluationResult == null) {
            return;
        }
        // The comment block becomes visible whenever an evaluation section exists, so the title,
        // overall stars, score and description are shown even with no individual comments.
        llComment.setVisibility(View.VISIBLE);
        tvCommentTitle.setText(HtmlUtils.toSpanned(evaluationResult.getTitle()));
        // The overall rating uses setFloatStar, while each comment row below uses setStar with its
        // own score.
        rbStar.setFloatStar(evaluationResult.getStar());
        tvCommentScore.setText(String.valueOf(evaluationResult.getScore()));
        tvCommentCountName.setText(HtmlUtils.toSpanned(evaluationResult.getDesc()));
        // With no comment items the method returns here, before the container is cleared and
        // before the "more" entry is added.
        if (evaluationResult.getList() == null || evaluationResult.getList().size() <= 0) {
            return;
        }
        llCommentContainer.removeAllViews();
        for (EvaluationItem eItem : evaluationResult.getList()) {
            View eItemView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_detail_evaluation_item, null);
            LinearLayout llCloseComment = (LinearLayout) eItemView.findViewById(R.id.ll_close_comment);
            CircleImageView civHead = (CircleImageView) eItemView.findViewById(R.id.civ_head);
            TextView tvTitle = (TextView) eItemView.findViewById(R.id.tv_title);
            TextView tvDate = (TextView) eItemView.findViewById(R.id.tv_date);
            RatingBar ratingBar = (RatingBar) eItemView.findViewById(R.id.rb_score);
            TextView tvContent = (TextView) eItemView.findViewById(R.id.tv_content);
            ImageView ivCloseIcon = (ImageView) eItemView.findViewById(R.id.iv_close_icon);
            TextView tvCloseContent = (TextView) eItemView.findViewById(R.id.tv_close_content);
            ImageLoader.display(civHead, eItem.getAvatar());
            tvTitle.setText(HtmlUtils.toSpanned(eItem.getTitle()));
            tvDate.setText(HtmlUtils.toSpanned(eItem.getDate()));
            ratingBar.setStar(eItem.getScore());
            // A non-null close text picks the closed variant: the normal content is hidden and the
            // close icon and text are shown instead. Otherwise the comment content is shown.
            if (eItem.getCloseText() != null) {
                llCloseComment.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                ImageLoader.display(ivCloseIcon, eItem.getCloseIcon());
                tvCloseContent.setText(HtmlUtils.toSpanned(eItem.getCloseText()));
            } else {
                llCloseComment.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(HtmlUtils.toSpanned(eItem.getContent()));
            }
            // Tapping the avatar runs the comment's own action.
            civHead.setOnClickListener(new ActionClickListener(getActivity(), eItem.getAction()));
            llCommentContainer.addView(eItemView);
        }

        // The "more" entry is appended after all comments only when a more-action exists. Its 120
        // height and 30 vertical padding are raw pixels, because LayoutParams and setPadding take
        // pixel values.
        if (evaluationResult.getMoreAction() != null) {
            TextView tv = new TextView(getActivity());
            tv.setText(HtmlUtils.toSpanned(evaluationResult.getMoreTitle()));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 30, 0, 30);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            tv.setOnClickListener(new ActionClickListener(getActivity(), evaluationResult.getMoreAction()));
            llCommentContainer.addView(tv);
        }
    }

    /**
     * 附件
     */
    private void buildAttachment(AttachmentResult attachmentResult) {
        if (attachmentResult == null) {
            return;
        }
        tvAttachmentTitle.setText(HtmlUtils.toSpanned(attachmentResult.getTitle()));
        tvAttachmentName.setText(HtmlUtils.toSpanned(attachmentResult.getDesc()));
        // The whole attachment row opens the attachment's action.
        rlAttachment.setOnClickListener(new ActionClickListener(getActivity(), attachmentResult.getAction()));
    }

    /**
     * 须知
     */
    private void buildExplain(ExplainResult explain) {
        if (explain == null) {
            return;
        }
        // The notice block becomes visible only when the server sends a notice section.
        llNeedKnow.setVisibility(View.VISIBLE);
        tvSignTitle.setText(HtmlUtils.toSpanned(explain.getTitle()));
        tvSignContent.setText(HtmlUtils.toSpanned(explain.getContent()));

    }

    /**
     * 简介
     */
    private void buildBrief(BriefResult brief) {
        // A null brief leaves the brief title and content as the layout defines them.
        if (brief == null) {
            return;
        }
        tvBriefTitle.setText(HtmlUtils.toSpanned(brief.getTitle()));
        tvBriefContent.setText(HtmlUtils.toSpanned(brief.getContent()));
    }

    /**
     * Each build method handles its own null or empty section, so a summary missing some parts
     * still renders the rest.
     */
    private void setData(SummaryResult summaryResult) {
        buildTimeDesc(summaryResult.getDescList());
        buildBrief(summaryResult.getBrief());
        buildExplain(summaryResult.getExplain());
        buildAward(summaryResult.getAward());
        buildCredit(summaryResult.getCredit());
        buildAttachment(summaryResult.getAttachment());
        buildMembers(summaryResult.getMembers());
        buildEvaluation(summaryResult.getEvaluation());
    }
}
