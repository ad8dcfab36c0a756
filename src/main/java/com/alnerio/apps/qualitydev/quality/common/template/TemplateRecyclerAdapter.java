/*
 * Drives a RecyclerView from a list of UITemplate rows: getItemViewType returns each row's uiType,
 * createViewHolder switches on that value to inflate a layout and build the matching
 * TemplateViewHolder, and onBindViewHolder passes the row's template to holder.bind. The list is
 * replaced by setTemplates, extended by addTemplates or shared with the caller by
 * setTemplatesWithReference, and each of these calls notifyDataSetChanged. A single click listener
 * set through setOnclick reaches every holder through the mInnerOnclick wrapper, attached once per
 * holder when it is created. Until one of the setters runs the list is null and the adapter
 * reports zero items.
 */
package com.alnerio.apps.qualitydev.quality.common.template;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.common.template.Template.UITemplate;

import java.util.ArrayList;
import java.util.List;

public class TemplateRecyclerAdapter extends RecyclerView.Adapter<TemplateViewHolder>
{

    /**
     * Null until the first setter call; getItemCount treats null as empty, so RecyclerView asks
     * for no positions in it.
     */
    protected List<UITemplate> mInnerTemplates;


    /**
     * Attached to every holder in place of mOnclick and reads mOnclick at click time, so a
     * listener set or replaced after holders exist still takes effect, and clicks do nothing while
     * it is null.
     */
    protected View.OnClickListener mInnerOnclick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (mOnclick != null)
                mOnclick.onClick(v);
        }
    };


    /**
     * Used for LayoutInflater in createViewHolder instead of the parent view's context.
     */
    private Context mContext;
    private View.OnClickListener mOnclick = null;

    public void setOnclick(View.OnClickListener onclick)
    {
        this.mOnclick = onclick;
    }


    public TemplateRecyclerAdapter(Context context)
    {
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Reads the list without a null check; RecyclerView only asks for positions below
        // getItemCount, which is 0 while the list is null.
        return mInnerTemplates.get(position).uiType;
    }

    @Override
    public int getItemCount()
    {
        return mInnerTemplates == null ? 0 : mInnerTemplates.size();
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // createViewHolder is public, so a subclass can override it to add view types while
        // keeping this entry point.
        return createViewHolder(mContext, parent, viewType);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position)
    {
        // Passes the whole template; the holder picks the fields its type needs.
        holder.bind(mInnerTemplates.get(position));
    }

    public void setTemplates(List<UITemplate> templates)
    {
        setTemplates(templates, null);
    }

    /**
     * Builds a new list holding copies of the element references, so later changes to the caller's
     * list do not reach the adapter; 3 templates plus a non-null more gives 4 rows with more last
     * at position 3, and null for both gives 0 rows.
     */
    public void setTemplates(List<UITemplate> templates, UITemplate more)
    {
        mInnerTemplates = new ArrayList<>();
        if (templates != null)
        {
            mInnerTemplates.addAll(templates);
        }
        if (more != null)
        {
            mInnerTemplates.add(more);
        }

        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public void addTemplates(List<UITemplate> templates)
    {
        // Starts a list if none was set, so adding 2 templates to a fresh adapter gives 2 rows;
        // existing rows keep their positions and new ones follow them.
        if (mInnerTemplates == null)
            mInnerTemplates = new ArrayList<>();
        if (templates != null)
        {
            mInnerTemplates.addAll(templates);
        }

        // Refreshes all rows even though only rows at the end were added.
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, not a copy, so edits the caller makes later change
     * what the adapter shows once a notify method runs, and addTemplates then also appends into
     * the caller's list.
     */
    public void setTemplatesWithReference(List<UITemplate> list)
    {
        // A null list leaves the current rows in place, but the refresh below still runs.
        if (list != null)
            this.mInnerTemplates = list;

        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(TemplateViewHolder holder)
    {
        // Lets each holder release per-row state when RecyclerView recycles it.
        holder.onViewRecycled();
    }

    public TemplateViewHolder createViewHolder(Context context, ViewGroup parent, int viewType)
    {
        // Stays null for any viewType with no case below; it is then returned as null without a
        // listener.
        TemplateViewHolder holder = null;

        View view;
        switch (viewType)
        {
            case Template.UI_TYPE_EMPTY_TEXTVIEW:
                view = LayoutInflater.from(context).inflate(R.layout.template_empty_textview, parent, false);
                holder = new TemplateViewHolder.EmptyTextViewHolder(view);
                break;

            case Template.UI_TYPE_SEARCH_BAR:
                view = LayoutInflater.from(context).inflate(R.layout.template_01_1, parent, false);
                holder = new TemplateViewHolder.SearchBarViewHolder(view);
                break;

            case Template.UI_TYPE_EMPTY:
                view = LayoutInflater.from(context).inflate(R.layout.template_empty, parent, false);
                holder = new TemplateViewHolder.EmptyViewHolder(view);
                break;
            case Template.UI_TYPE_LIST_HEADER:
                view = LayoutInflater.from(context).inflate(R.layout.template_list_header, parent, false);
                holder = new TemplateViewHolder.ListHeaderViewHolder(view);
                break;

            case Template.UI_TYPE_SEARCH_HISTORY:
                view = LayoutInflater.from(context).inflate(R.layout.template_search_history_item, parent, false);
                holder = new TemplateViewHolder.SearchHistoryViewHolder(view);
                break;

            case Template.UI_TYPE_EXPERIENCE_SECTION:
                view = LayoutInflater.from(context).inflate(R.layout.template_11_1, parent, false);
                holder = new TemplateViewHolder.ExperienceSectionViewHolder(view);
                break;
            case Template.UI_TYPE_CERTIFICATE_USER:
                view = LayoutInflater.from(context).inflate(R.layout.template_certificate_user, parent, false);
                holder = new TemplateViewHolder.CertificateUserViewHolder(view);
                break;
            case Template.UI_TYPE_CERTIFICATE:
                view = LayoutInflater.from(context).inflate(R.layout.template_certificate, parent, false);
                holder = new TemplateViewHolder.CertificateViewHolder(view);
                break;
            case Template.UI_TYPE_EXPERIENCE:
                view = LayoutInflater.from(context).inflate(R.layout.template_11, parent, false);
                holder = new TemplateViewHolder.ExperienceViewHolder(view);
                break;
            case Template.UI_TYPE_EMPTY_LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.template_empty_loading, parent, false);
                holder = new TemplateViewHolder.EmptyLoadingViewHolder(view);
                break;

            case Template.UI_TYPE_BOTTOM_ANOTHER_TEXT:
                view = LayoutInflater.from(context).inflate(R.layout.template_bottom_another_text, parent, false);
                holder = new TemplateViewHolder.BottomAnotherTextViewHolder(view);
                break;

            case Template.UI_TYPE_QUALITY_SECTION:
                view = LayoutInflater.from(context).inflate(R.layout.template_11_2, parent, false);
                holder = new TemplateViewHolder.ExperienceSection2ViewHolder(view);
                break;

            case Template.UI_TYPE_MINE_FRIENDS_LIST:
                view = LayoutInflater.from(context).inflate(R.layout.template_16, parent, false);
                holder = new TemplateViewHolder.MineFriendsViewHolder(view);
                break;

            case Template.UI_TYPE_RECOMMEND_FRIENDS_LIST:
                view = LayoutInflater.from(context).inflate(R.layout.template_14, parent, false);
                holder = new TemplateViewHolder.RecommendFriendsViewHolder(view);
                break;

            // Same template_16 layout as UI_TYPE_MINE_FRIENDS_LIST but a different holder, so the
            // view is alike and the binding differs.
            case Template.UI_TYPE_MINE_FANS_LIST:
                view = LayoutInflater.from(context).inflate(R.layout.template_16, parent, false);
                holder = new TemplateViewHolder.MineFansViewHolder(view);
                break;
            case Template.UI_TYPE_SUGGESION_LIST:
                view = LayoutInflater.from(context).inflate(R.layout.template_suggestion, parent, false);
                holder = new TemplateViewHolder.SuggestionListViewHolder(view);
                break;
            case Template.UI_TYPE_MINE_ATTENTION_LIST:
                view = LayoutInflater.from(context).inflate(R.layout.template_17, parent, false);
                holder = new TemplateViewHolder.MineAttentionViewHolder(view);
                break;
            case Template.UI_TYPE_INVITE_FRIENDS_LIST:
                view = LayoutInflater.from(context).inflate(R.layout.template_13, parent, false);
                holder = new TemplateViewHolder.InviteFriendsViewHolder(view);
                break;

            case Template.UI_TYPE_INVITE_TRIBE_MANAGER:
                view = LayoutInflater.from(context).inflate(R.layout.template_invite_tribe_member, parent, false);
                holder = new TemplateViewHolder.TribeInviteViewHolder(view);
                break;

            case Template.UI_TYPE_INVITE_TRIBE_MANAGER_SEARCH:
                view = LayoutInflater.from(context).inflate(R.layout.template_invite_tribe_member_search, parent, false);
                holder = new TemplateViewHolder.TribeInviteSearchViewHolder(view);
                break;

            case Template.UI_TYPE_BOTTOM_TEXT:
                view = LayoutInflater.from(context).inflate(R.layout.template_bottom_text, parent, false);
                holder = new TemplateViewHolder.BottomTextViewHolder(view);
                break;

            case Template.UI_TYPE_FIRST_SCOPE:
                view = LayoutInflater.from(context).inflate(R.layout.template_first_scope, parent, false);
                holder = new TemplateViewHolder.FristScopeViewHolder(view);
                break;

            case Template.UI_TYPE_SECOND_SCOPE:
                view = LayoutInflater.from(context).inflate(R.layout.template_second_scope, parent, false);
                holder = new TemplateViewHolder.SecondScopeViewHolder(view);
                break;

            case Template.UI_TYPE_TEXT_REMIND:
                view = LayoutInflater.from(context).inflate(R.layout.template_bottom_remind, parent, false);
                holder = new TemplateViewHolder.TextRemindViewHolder(view);
                break;

            case Template.UI_TYPE_SEARCH:
                view = LayoutInflater.from(context).inflate(R.layout.template_01_2, parent, false);
                holder = new TemplateViewHolder.SearchViewHolder(view);
                break;
            case Template.UI_TYPE_EVALUATE_1:
                view = LayoutInflater.from(context).inflate(R.layout.template_evaluate_1, parent, false);
                holder = new TemplateViewHolder.EvaluateViewHolder(view);
                break;
            // Same holder as UI_TYPE_EVALUATE_1, with a different layout.
            case Template.UI_TYPE_EVALUATE_2:
                view = LayoutInflater.from(context).inflate(R.layout.template_evaluate_2, parent, false);
                holder = new TemplateViewHolder.EvaluateViewHolder(view);
                break;
            // Both comment types fall through to one layout and holder; CommentListTemplate
            // extends ActivityCommentTemplate, so the holder receives an ActivityCommentTemplate
            // in either case.
            case Template.UI_TYPE_ACTIVITY_COMMENT:
            case Template.UI_TYPE_COMMENT_LIST:
                view = LayoutInflater.from(context).inflate(R.layout.template_comment, parent, false);
                holder = new TemplateViewHolder.CommentViewHolder(view);
                break;
            // A single person and a group share the list_item_sign_in layout and SignInViewHolder.
            case Template.UI_TYPE_SIGN_IN:
            case Template.UI_TYPE_GROUP_CHECH_IN:
                view = LayoutInflater.from(context).inflate(R.layout.list_item_sign_in, parent, false);
                holder = new TemplateViewHolder.SignInViewHolder(view);
                break;
            case Template.UI_TYPE_COMMENT_DETAIL:
                view = LayoutInflater.from(context).inflate(R.layout.template_comment_detail, parent, false);
                holder = new TemplateViewHolder.CommentDetailViewHolder(view);
                break;
            case Template.UI_TYPE_SCHEDULE:
                view = LayoutInflater.from(context).inflate(R.layout.item_activity_schedule, parent, false);
                holder = new TemplateViewHolder.ScheduleViewHolder(view);
                break;
            case Template.UI_TYPE_MINE_ACTIVITY:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_activity, parent, false);
                holder = new TemplateViewHolder.MineActivityViewHolder(view);
                break;
            case Template.UI_TYPE_TITBIT:
                view = LayoutInflater.from(context).inflate(R.layout.template_titbit, parent, false);
                holder = new TemplateViewHolder.TitbitViewHolder(view);
                break;
            case Template.UI_TYPE_SIGN_UP:
                view = LayoutInflater.from(context).inflate(R.layout.list_item_sign_up, parent, false);
                holder = new TemplateViewHolder.SignUpViewHolder(view);
                break;
            case Template.UI_TYPE_TRIBE:
                view = LayoutInflater.from(context).inflate(R.layout.item_template_tribe, parent, false);
                holder = new TemplateViewHolder.TribeViewHolder(view);
                break;
            // ActivityTemplate rows reuse MineActivityViewHolder on the item_normal_activity
            // layout.
            case Template.UI_TYPE_ACTIVITY:
                view = LayoutInflater.from(context).inflate(R.layout.item_normal_activity, parent, false);
                holder = new TemplateViewHolder.MineActivityViewHolder(view);
                break;
        }

        // Only a holder that was built gets the wrapper listener.
        if (holder != null)
            holder.setOnClickListener(this.mInnerOnclick);

        return holder;
    }


}
