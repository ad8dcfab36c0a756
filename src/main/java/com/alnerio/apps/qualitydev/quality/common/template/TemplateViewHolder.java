/*
 * Turns each kind of list-row template into filled-in row views for a RecyclerView. An abstract
 * generic holder fixes the contract, and each nested subclass pairs one template type with one row
 * layout. A subclass looks up its child views once in the constructor, then copies the template's
 * data into them on every bind, because one holder is reused for many rows. Many rows send clicks
 * to the single listener in mOnClick and hang the row's data on the clicked view as a tag: plain,
 * under item_tag_key, or under item_tag_key2. The listener can then read that data back, so
 * setOnClickListener has to run before bind for those views to get it. A few rows open a screen
 * themselves. The followed-user row sends its own follow request through an RxJava click stream,
 * which it stops when the row is recycled or rebound.
 */
package com.alnerio.apps.qualitydev.quality.common.template;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.CleanableEditText;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity11.Activity11Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity18.Activity18Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice17.Advice17Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.user.user12.User12Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity56.Activity56Response;
import com.alnerio.apps.qualitydev.quality.activity.activity.TitbitDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.model.activity34.Activity34Response;
import com.alnerio.apps.qualitydev.quality.common.search.activity.SearchActivity;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice18.Advice18Response;
import com.alnerio.apps.qualitydev.quality.homepage.model.user.user14.User14Response;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality03.Quality03Response;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.Subscriber;

//  定义 ViewHolder 的基类
public abstract class TemplateViewHolder<T extends Template.UITemplate> extends RecyclerView.ViewHolder {

    public TemplateViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shared click listener that bind passes to this row's clickable views. It is only read during
     * bind, so a listener set after a bind reaches the views at the next bind. While it is null,
     * the views are given a null listener.
     */
    public View.OnClickListener mOnClick = null;

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClick = listener;
    }

    /**
     * Empty by default. In this file only MineAttentionViewHolder overrides it, to stop the click
     * stream still running for the row it showed.
     */
    public void onViewRecycled() {

    }

    /**
     * Runs for every row shown, including when a reused holder is rebound. An implementation
     * should therefore set each view state it depends on rather than assume a freshly inflated
     * layout.
     */
    public abstract void bind(T uiTemplate);

    public static class EmptyViewHolder extends TemplateViewHolder<Template.EmptyTemplate> {
        Space space;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // The row's root view itself must be a Space; the cast fails for any other layout.
            space = (Space) itemView;
        }

        @Override
        public void bind(Template.EmptyTemplate uiTemplate) {
            int height = uiTemplate.height;
            // Changing the existing LayoutParams in place does not start a new layout by itself,
            // so requestLayout follows. The height is used as a pixel value exactly as the
            // template gives it.
            space.getLayoutParams().height = height;
            space.requestLayout();
        }
    }

    public static class EmptyTextViewHolder extends TemplateViewHolder<Template.EmptyTextViewTemplate> {
        View itemView;
        TextView tv_content;

        public EmptyTextViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Looked up once here so bind does not search the view tree for every row.
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bind(Template.EmptyTextViewTemplate uiTemplate) {
            // Unlike EmptyViewHolder, this writes the changed params back through setLayoutParams,
            // which itself asks for a new layout.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = uiTemplate.height;
            itemView.setLayoutParams(layoutParams);
            tv_content.setText(uiTemplate.text);
            // Puts the template's drawable id above the text; the other three sides get 0, meaning
            // no drawable. A bgid of 0 would leave the top empty as well.
            tv_content.setCompoundDrawablesWithIntrinsicBounds(0, uiTemplate.bgid, 0, 0);
        }
    }

    public static class ListHeaderViewHolder extends TemplateViewHolder<Template.ListHeaderTemplate> {
        TextView tv_list_header_title;
        TextView tv_right_title;

        public ListHeaderViewHolder(View itemView) {
            super(itemView);
            tv_list_header_title = (TextView) itemView.findViewById(R.id.tv_list_header_title);
            tv_right_title = (TextView) itemView.findViewById(R.id.tv_right_title);
        }

        @Override
        public void bind(Template.ListHeaderTemplate uiTemplate) {
            tv_list_header_title.setText(uiTemplate.title);
            // Header rows take no clicks; only the two texts change between binds.
            tv_right_title.setText(uiTemplate.rightTitle);
        }
    }

    public static class SearchHistoryViewHolder extends TemplateViewHolder<Template.SearchHistoryTemplate> {
        View itemView;
        TextView tv_history_text;
        ImageView iv_history_delete;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_history_text = (TextView) itemView.findViewById(R.id.tv_history_text);
            iv_history_delete = (ImageView) itemView.findViewById(R.id.iv_history_delete);
        }

        @Override
        public void bind(Template.SearchHistoryTemplate uiTemplate) {
            tv_history_text.setText(uiTemplate.item);
            // The same history string goes as a plain tag on both the delete icon and the whole
            // row, and both share mOnClick. The listener can tell delete from pick by which view
            // was clicked and get the term back with getTag().
            iv_history_delete.setTag(uiTemplate.item);
            iv_history_delete.setOnClickListener(mOnClick);
            itemView.setTag(uiTemplate.item);
            itemView.setOnClickListener(mOnClick);
        }
    }

    public static class SearchBarViewHolder extends TemplateViewHolder<Template.SearchBarTemplate> {
        View ll_search_bar;

        public SearchBarViewHolder(View itemView) {
            super(itemView);
            // Only the bar inside the row is clickable, not the whole item view.
            ll_search_bar = itemView.findViewById(R.id.ll_search_bar);
        }

        @Override
        public void bind(final Template.SearchBarTemplate uiTemplate) {
            // A fresh listener is made on each bind, so it captures the template of the row now
            // shown. mOnClick is not used by this row.
            ll_search_bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = ll_search_bar.getContext();
                    Intent intent = new Intent(context, SearchActivity.class);
                    // The search type is sent as its enum name and the parameters as a parcelable
                    // list, under the keys type and params. SearchActivity has to read them back
                    // under the same names.
                    intent.putExtra("type", uiTemplate.searchType.name());
                    intent.putParcelableArrayListExtra("params", uiTemplate.params);
                    context.startActivity(intent);
                }
            });
        }
    }

    public static class TextRemindViewHolder extends TemplateViewHolder<Template.TextRemindTemplate> {
        TextView tv_text;

        public TextRemindViewHolder(View itemView) {
            super(itemView);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text_remind);
        }

        @Override
        public void bind(Template.TextRemindTemplate uiTemplate) {
            // Plain text row with no click handling.
            tv_text.setText(uiTemplate.text);
        }
    }

    public static class BottomTextViewHolder extends TemplateViewHolder<Template.BottomTextTemplate> {
        TextView tv_bottom_text;

        public BottomTextViewHolder(View itemView) {
            super(itemView);
            tv_bottom_text = (TextView) itemView.findViewById(R.id.tv_bottom_text);
        }

        @Override
        public void bind(final Template.BottomTextTemplate uiTemplate) {
            tv_bottom_text.setText(uiTemplate.text);
            // No tag is set, so the listener only learns that this footer text was clicked.
            tv_bottom_text.setOnClickListener(mOnClick);
        }
    }

    public static class ExperienceSectionViewHolder extends TemplateViewHolder<Template.ExperienceSectionTemplate> {
        private TextView tv_section_title;
        private TextView tv_checked_item;
        private int color_green;

        public ExperienceSectionViewHolder(View itemView) {
            super(itemView);
            tv_section_title = (TextView) itemView.findViewById(R.id.tv_section_title);
            tv_checked_item = (TextView) itemView.findViewById(R.id.tv_checked_item);
            // The colour is resolved once per holder rather than per bind, since it is the same
            // for every row.
            color_green = ResourceUtils.getColor(itemView.getContext(), R.color.green_deep);
        }

        @Override
        public void bind(final Template.ExperienceSectionTemplate uiTemplate) {
            tv_section_title.setText(uiTemplate.name);
            // Digit count of the number, used as the span length. For count 12 the text is 已选 12
            // 项, len is 2, and the span covers characters 3 to 5, exactly the 12. For a negative
            // count the minus sign is counted and coloured too.
            int len = String.valueOf(uiTemplate.count).length();
            SpannableString spannable = new SpannableString(
                    String.format(Locale.CHINA, "已选 %d 项", uiTemplate.count));
            // colour only the number, which starts after the 3-char prefix
            spannable.setSpan(new ForegroundColorSpan(color_green), 3, len + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_checked_item.setText(spannable);
        }
    }

    public static class ExperienceSection2ViewHolder extends TemplateViewHolder<Template.ExperienceSection2Template> {
        private TextView tv_section_title;

        public ExperienceSection2ViewHolder(View itemView) {
            super(itemView);
            tv_section_title = (TextView) itemView.findViewById(R.id.tv_section_title);
        }

        @Override
        public void bind(final Template.ExperienceSection2Template uiTemplate) {
            // Section heading only; unlike ExperienceSectionViewHolder it shows no count.
            tv_section_title.setText(uiTemplate.name);
        }
    }

    public static class ExperienceViewHolder extends TemplateViewHolder<Template.ExperienceTemplate> {
        private TextView tv_title;
        private TextView tv_date;
        private CheckBox cb_choose;

        public ExperienceViewHolder(final View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            // The checkbox is the only clickable view of this row.
            cb_choose = (CheckBox) itemView.findViewById(R.id.cb_choose);
        }

        @Override
        public void bind(final Template.ExperienceTemplate uiTemplate) {
            Quality03Response.Qualitydev qualitydev = uiTemplate.qualitydev;
            tv_title.setText(qualitydev.getContent());
            tv_date.setText(DateUtil.format(qualitydev.getOpdate(), DateUtil.DATE_FORMAT));
            // The checked state comes from the record itself, so a reused checkbox shows this
            // row's choice and not the previous row's.
            cb_choose.setChecked(qualitydev.isChecked());
            cb_choose.setOnClickListener(mOnClick);
            // The record goes under item_tag_key, not the plain tag, so the listener must read it
            // with that key.
            cb_choose.setTag(R.id.item_tag_key, qualitydev);
        }
    }

    public static class CertificateUserViewHolder extends TemplateViewHolder<Template.CertificateUserTemplate> {
        private CircleImageView civ_logo;
        private TextView tv_name;
        private TextView tv_school;

        public CertificateUserViewHolder(View itemView) {
            super(itemView);
            civ_logo = (CircleImageView) itemView.findViewById(R.id.civ_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_school = (TextView) itemView.findViewById(R.id.tv_school);
        }

        @Override
        public void bind(Template.CertificateUserTemplate uiTemplate) {
            // Glide shows ic_default_head while the avatar loads. This row has no click handling.
            Glide.with(itemView.getContext()).load(uiTemplate.user.getAvatar())
                    .placeholder(R.drawable.ic_default_head).into(civ_logo);
            tv_name.setText(uiTemplate.user.getDisplayName());
            tv_school.setText(uiTemplate.user.getSchoolName());
        }
    }

    public static class CertificateViewHolder extends TemplateViewHolder<Template.CertificateTemplate> {
        private View ll_list_item;
        private TextView tv_title;
        private TextView tv_date;

        public CertificateViewHolder(View itemView) {
            super(itemView);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }

        @Override
        public void bind(Template.CertificateTemplate uiTemplate) {
            // Title and date are shown as the record gives them; the date string is not
            // reformatted here.
            tv_title.setText(uiTemplate.quality.getName());
            tv_date.setText(uiTemplate.quality.getCreatedate());
            // the list screen reads the certificate's id back from the tag
            ll_list_item.setTag(uiTemplate.quality.getId());
            ll_list_item.setOnClickListener(mOnClick);
        }
    }

    public static class InviteFriendsViewHolder extends TemplateViewHolder<Template.InviteFriendsTemplate> {
        private Context context;
        private ImageView civ_logo;
        private TextView tv_name;
        private TextView tv_is_join;
        private CheckBox cb_invite;
        private TextView tv_info;

        public InviteFriendsViewHolder(View itemView) {
            super(itemView);
            // Context kept from the item view so bind can hand it to Glide.
            context = itemView.getContext();
            civ_logo = (ImageView) itemView.findViewById(R.id.civ_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_is_join = (TextView) itemView.findViewById(R.id.tv_is_join);
            cb_invite = (CheckBox) itemView.findViewById(R.id.cb_invite);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
        }

        @Override
        public void bind(final Template.InviteFriendsTemplate uiTemplate) {
            User14Response.Friend friend = uiTemplate.friend;
            // The image fades in with popup_fade_enter, and ic_default is shown until it loads.
            Glide.with(context).load(friend.getLogopath())
                    .animate(R.anim.popup_fade_enter).placeholder(R.drawable.ic_default)
                    .into(civ_logo);
            tv_name.setText(friend.getUsername());
            tv_info.setText(friend.getPersonalsign());
            // Only joinflag 1 counts as joined: the row shows the label and the checkbox is
            // disabled with its own background. Every other value, null included, takes the else
            // branch. That branch resets the visibility, background and enabled state an earlier
            // joined row may have left on this reused holder.
            if ("1".equals(friend.getJoinflag())) {
                tv_is_join.setVisibility(View.VISIBLE);
                tv_is_join.setText("已加入");
                cb_invite.setBackgroundResource(R.drawable.ic_invite_enable);
                cb_invite.setEnabled(false);
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                tv_is_join.setVisibility(View.INVISIBLE);
                cb_invite.setBackgroundResource(R.drawable.bg_check_invite);
                cb_invite.setEnabled(true);
                cb_invite.setChecked(friend.isChecked());
            }
            // The checkbox and the avatar carry the same Friend under item_tag_key and share
            // mOnClick, so the listener tells them apart by the view clicked.
            cb_invite.setTag(R.id.item_tag_key, friend);
            cb_invite.setOnClickListener(mOnClick);
            civ_logo.setTag(R.id.item_tag_key, friend);
            civ_logo.setOnClickListener(mOnClick);
        }
    }

    public static class FristScopeViewHolder extends TemplateViewHolder<Template.FirstScopeTemplate> {
        TextView tv_text;

        public FristScopeViewHolder(View itemView) {
            super(itemView);
            // The first-level heading takes no clicks, while the second-level rows below do.
            tv_text = (TextView) itemView.findViewById(R.id.tv_first_catalog);
        }

        @Override
        public void bind(final Template.FirstScopeTemplate uiTemplate) {
            String text = uiTemplate.text;
            tv_text.setText(text);
        }
    }

    public static class SecondScopeViewHolder extends TemplateViewHolder<Template.SecondScopeTemplate> {
        TextView tv_text;

        public SecondScopeViewHolder(View itemView) {
            super(itemView);
            tv_text = (TextView) itemView.findViewById(R.id.tv_second_scope);
        }

        @Override
        public void bind(final Template.SecondScopeTemplate uiTemplate) {
            String text = uiTemplate.text;
            tv_text.setText(text);
            tv_text.setOnClickListener(mOnClick);
            // The whole template is tagged, not just its text, so the listener gets everything the
            // template holds.
            tv_text.setTag(R.id.item_tag_key, uiTemplate);
        }

    }

    public static class TribeInviteViewHolder extends TemplateViewHolder<Template.InviteMemberTemplate> {
        Context context;
        TextView tv_name;
        LinearLayout ll_invite_tribe_item;

        public TribeInviteViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tv_name = (TextView) itemView.findViewById(R.id.tv_activity_tribe_name);
            ll_invite_tribe_item = (LinearLayout) itemView.findViewById(R.id.ll_invite_tribe_item);
        }

        @Override
        public void bind(final Template.InviteMemberTemplate uiTemplate) {
            String text = uiTemplate.text;
            tv_name.setText(text);
            // Only the listener is attached. No tag is set, so nothing on the view itself names
            // which row was clicked.
            ll_invite_tribe_item.setOnClickListener(mOnClick);
        }
    }

    public static class TribeInviteSearchViewHolder extends TemplateViewHolder<Template.InviteMemberSearchTemplate> {
        Context context;
        TextView tv_name;
        LinearLayout ll_invite_tribe_item;

        public TribeInviteSearchViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tv_name = (TextView) itemView.findViewById(R.id.tv_activity_tribe_name);
            ll_invite_tribe_item = (LinearLayout) itemView.findViewById(R.id.ll_invite_tribe_item);
        }

        @Override
        public void bind(final Template.InviteMemberSearchTemplate uiTemplate) {
            String text = uiTemplate.text;
            tv_name.setText(text);
            // Same binding as TribeInviteViewHolder, for the search variant of the template.
            ll_invite_tribe_item.setOnClickListener(mOnClick);
        }
    }

    public static class EmptyLoadingViewHolder extends TemplateViewHolder<Template.EmptyLoadTemplate> {
        View itemView;
        TextView tv_content;

        public EmptyLoadingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bind(Template.EmptyLoadTemplate uiTemplate) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = uiTemplate.height;
            itemView.setLayoutParams(layoutParams);
            tv_content.setText(uiTemplate.text);
            tv_content.setCompoundDrawablesWithIntrinsicBounds(0, uiTemplate.bgId, 0, 0);
            // Sized and filled like EmptyTextViewHolder, but the text also forwards clicks to
            // mOnClick, for example so the loading state can be tapped.
            tv_content.setOnClickListener(mOnClick);
        }
    }

    public static class BottomAnotherTextViewHolder extends TemplateViewHolder<Template.BottomAnotherTextTemplate> {
        TextView tv_bottom_text;
        public BottomAnotherTextViewHolder(View itemView) {
            super(itemView);
            tv_bottom_text = (TextView) itemView.findViewById(R.id.tv_bottom_another_text);
        }

        @Override
        public void bind(Template.BottomAnotherTextTemplate uiTemplate) {
            tv_bottom_text.setText(uiTemplate.text);
            tv_bottom_text.setOnClickListener(mOnClick);
        }
    }

    public static class SearchViewHolder extends TemplateViewHolder<Template.SearchTemplate> {
        private CleanableEditText et_search;

        public SearchViewHolder(View itemView) {
            super(itemView);
            et_search = (CleanableEditText) itemView.findViewById(R.id.et_search);
        }

        @Override
        public void bind(Template.SearchTemplate uiTemplate) {
            // Only the shared listener is attached to the search field; no template field is read.
            et_search.setOnClickListener(mOnClick);
        }
    }

    public static class RecommendFriendsViewHolder extends TemplateViewHolder<Template.RecommendFriendsTemplate> {
        private Context context;
        private ImageView civ_logo;
        private TextView tv_name;
        private TextView tv_info;
        private CheckBox cb_invite;

        public RecommendFriendsViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            civ_logo = (ImageView) itemView.findViewById(R.id.civ_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            cb_invite = (CheckBox) itemView.findViewById(R.id.cb_invite);
        }

        @Override
        public void bind(final Template.RecommendFriendsTemplate uiTemplate) {
            User14Response.Friend friend = uiTemplate.friend;
            Glide.with(context).load(friend.getLogopath())
                    .animate(R.anim.popup_fade_enter).placeholder(R.drawable.ic_default)
                    .into(civ_logo);
            tv_name.setText(friend.getUsername());
            tv_info.setText(friend.getPersonalsign());
            // There is no joined check here, unlike InviteFriendsViewHolder: the checkbox just
            // mirrors the friend's checked flag and stays wired to mOnClick.
            cb_invite.setChecked(friend.isChecked());
            civ_logo.setTag(R.id.item_tag_key, friend);
            civ_logo.setOnClickListener(mOnClick);
            cb_invite.setTag(R.id.item_tag_key, friend);
            cb_invite.setOnClickListener(mOnClick);
        }
    }

    public static class MineFriendsViewHolder extends TemplateViewHolder<Template.MineFriendsTemplate> {
        Context context;
        ImageView civ_logo;
        ImageView iv_cancel;
        TextView tv_name;
        TextView tv_info;

        public MineFriendsViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            civ_logo = (ImageView) itemView.findViewById(R.id.civ_logo);
            iv_cancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
        }

        @Override
        public void bind(final Template.MineFriendsTemplate uiTemplate) {
            Glide.with(context).load(uiTemplate.friend.getLogopath())
                    .animate(R.anim.popup_fade_enter).placeholder(R.drawable.ic_default_head)
                    .into(civ_logo);
            tv_name.setText(uiTemplate.friend.getUsername());
            // When StringUtils.isNotEmpty rejects the sign, fixed fallback text is shown instead,
            // so the line is always overwritten on a reused row.
            if (StringUtils.isNotEmpty(uiTemplate.friend.getPersonalsign())) {
                tv_info.setText(uiTemplate.friend.getPersonalsign());
            } else {
                tv_info.setText("他什么都没留下");
            }
            // The action icon is the same image for every friend; the Friend tag lets the listener
            // act on that user.
            iv_cancel.setImageResource(R.drawable.icon_mine_friends);
            iv_cancel.setTag(R.id.item_tag_key, uiTemplate.friend);
            civ_logo.setTag(R.id.item_tag_key, uiTemplate.friend);
            iv_cancel.setOnClickListener(mOnClick);
            civ_logo.setOnClickListener(mOnClick);
        }
    }

    public static class MineFansViewHolder extends TemplateViewHolder<Template.MineFansTemplate> {
        Context context;
        ImageView civ_logo;
        ImageView iv_cancel;
        TextView tv_name;
        TextView tv_info;

        public MineFansViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            civ_logo = (ImageView) itemView.findViewById(R.id.civ_logo);
            iv_cancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
        }

        @Override
        public void bind(final Template.MineFansTemplate uiTemplate) {
            // show decides whether the action icon is visible and clickable for this list.
            boolean show = uiTemplate.show;
            Glide.with(context).load(uiTemplate.fans.getLogopath())
                    .animate(R.anim.popup_fade_enter).placeholder(R.drawable.ic_default_head)
                    .into(civ_logo);
            tv_name.setText(uiTemplate.fans.getUsername());
            if (StringUtils.isNotEmpty(uiTemplate.fans.getPersonalsign())) {
                tv_info.setText(uiTemplate.fans.getPersonalsign());
            } else {
                tv_info.setText("他什么都没留下");
            }
            // Statuses 1, 3 and 2 each pick a different icon. These are separate checks on one
            // string, so at most one of them applies.
            if ("1".equals(uiTemplate.fans.getStatus())) {
                iv_cancel.setImageResource(R.drawable.icon_add_fans);
            }
            if ("3".equals(uiTemplate.fans.getStatus())) {
                iv_cancel.setImageResource(R.drawable.icon_mine_friends);
            }
            if ("2".equals(uiTemplate.fans.getStatus())) {
                iv_cancel.setImageResource(R.drawable.icon_on_attention_);
            }
            if (show) {
                iv_cancel.setVisibility(View.VISIBLE);
                iv_cancel.setTag(R.id.item_tag_key, uiTemplate.fans);
                iv_cancel.setOnClickListener(mOnClick);
            } else {
                iv_cancel.setVisibility(View.INVISIBLE);
            }
            // The avatar gets its tag and listener whatever show says.
            civ_logo.setTag(R.id.item_tag_key, uiTemplate.fans);
            civ_logo.setOnClickListener(mOnClick);
        }
    }

    /**
     * 签到名单的一行：未签到（status 不为 "2"）的可点“补签”
     */
    public static class SignInViewHolder extends TemplateViewHolder<Template.UITemplate> {
        ImageView civ_logo;
        TextView tv_name;
        /**
         * Holds 已签到 or 未签到, chosen from the status in bind.
         */
        TextView tv_info;
        TextView tv_action;

        public SignInViewHolder(View itemView) {
            super(itemView);
            civ_logo = (ImageView) itemView.findViewById(R.id.civ_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            tv_action = (TextView) itemView.findViewById(R.id.tv_action);
        }

        @Override
        public void bind(Template.UITemplate uiTemplate) {
            // item and status are filled by whichever branch runs, so the code after the branches
            // treats both record types alike.
            Object item;
            String status;
            // Only SignInTemplate and GroupCheckInTemplate can be bound here. Anything that is not
            // the first is cast to the second, and a third type fails with ClassCastException.
            if (uiTemplate instanceof Template.SignInTemplate) {
                Activity14Response.Signin signin = ((Template.SignInTemplate) uiTemplate).signin;
                Glide.with(itemView.getContext()).load(signin.getLogopath())
                        .placeholder(R.drawable.ic_default).into(civ_logo);
                // Visibility is set again because a group row bound earlier to this holder may
                // have removed the avatar.
                civ_logo.setVisibility(View.VISIBLE);
                tv_name.setText(signin.getUsername());
                item = signin;
                status = signin.getStatus();
            } else {
                Activity56Response.Sign sign = ((Template.GroupCheckInTemplate) uiTemplate).sign;
                // Group check-in rows have no avatar, so the view is taken out of the layout.
                civ_logo.setVisibility(View.GONE);
                tv_name.setText(sign.getName());
                item = sign;
                status = sign.getStatus();
            }
            // Status 2 counts as signed in. Any other value, null included, shows 未签到 and the
            // action button.
            boolean signed = "2".equals(status);
            tv_info.setText(signed ? "已签到" : "未签到");
            tv_action.setVisibility(signed ? View.GONE : View.VISIBLE);
            // The tag is either a Signin or a Sign depending on the template, so the listener has
            // to check the object's type.
            tv_action.setTag(R.id.item_tag_key, item);
            tv_action.setOnClickListener(mOnClick);
        }
    }

    public static class SuggestionListViewHolder extends TemplateViewHolder<Template.SuggestionListTemplate> {
        View ll_suggetion_item;
        TextView tv_content;
        TextView tv_time;
        TextView tv_has_replay;

        public SuggestionListViewHolder(View itemView) {
            super(itemView);
            // The whole row and the reply label both respond to clicks.
            ll_suggetion_item = itemView.findViewById(R.id.ll_suggetion_item);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_has_replay = (TextView) itemView.findViewById(R.id.tv_has_replay);
        }

        @Override
        public void bind(Template.SuggestionListTemplate uiTemplate) {
            tv_content.setText(uiTemplate.suggestion.getContent());
            tv_time.setText(uiTemplate.suggestion.getCreatetime());
            // An isreply of 1 shows 已回复; anything else, null included, shows 未回复.
            tv_has_replay.setText("1".equals(uiTemplate.suggestion.getIsreply()) ? "已回复" : "未回复");
            // The row and the reply label carry the same suggestion under item_tag_key and share
            // mOnClick.
            ll_suggetion_item.setTag(R.id.item_tag_key, uiTemplate.suggestion);
            ll_suggetion_item.setOnClickListener(mOnClick);
            tv_has_replay.setTag(R.id.item_tag_key, uiTemplate.suggestion);
            tv_has_replay.setOnClickListener(mOnClick);
        }
    }

    public static class MineAttentionViewHolder extends TemplateViewHolder<Template.MineAttentionTemplate> {
        Context context;
        CircleImageView civ_logo;
        CheckBox cb_tribe_subscribe;
        ImageView iv_auth_level;
        TextView tv_name;
        TextView tv_info;
        /**
         * Holds the click stream built by the last bind, so it can be stopped on recycle or at the
         * next bind.
         */
        Subscription tribeFocusSubscription;

        public MineAttentionViewHolder(final View itemView) {
            super(itemView);
            context = itemView.getContext();
            civ_logo = (CircleImageView) itemView.findViewById(R.id.civ_logo);
            cb_tribe_subscribe = (CheckBox) itemView.findViewById(R.id.cb_tribe_subscribe);
            iv_auth_level = (ImageView) itemView.findViewById(R.id.iv_auth_level);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
        }

        @Override
        public void onViewRecycled() {
            // Stopping the stream also cancels a request still in flight, so it no longer touches
            // this checkbox after the holder leaves the row.
            if (tribeFocusSubscription != null) {
                tribeFocusSubscription.unsubscribe();
            }
        }

        @Override
        public void bind(final Template.MineAttentionTemplate uiTemplate) {
            // The previous stream is stopped first. bind can run again on the same holder without
            // a recycle, and two streams would then act on one checkbox.
            if (tribeFocusSubscription != null) {
                tribeFocusSubscription.unsubscribe();
            }
            // Captured as final so the stream's callbacks below read and update this same object.
            final User12Response.Attention attention = uiTemplate.attention;
            tv_name.setText(attention.getUsername());
            if (StringUtils.isNotEmpty(attention.getDescription())) {
                tv_info.setText(attention.getDescription());
            } else {
                tv_info.setText("他什么都没留下");
            }
            if ("3".equals(attention.getUsertype())) {
            }

            // Only usertype "1" sets up the checkbox. For other types it keeps whatever an earlier
            // bind put there, without a click handler. The auth icon, avatar, avatar tag and
            // listener are set for every type.
            if ("1".equals(attention.getUsertype())) {
                // Statuses 2 and 1 share one background and status 3 has another. Both branches
                // set the checked state from the status and build the same click stream; they
                // differ only in the status written on success.
                if ("2".equals(attention.getStatus()) || "1".equals(attention.getStatus())) {
                    cb_tribe_subscribe.setBackground(context.getResources().getDrawable(R.drawable.bg_attention2));
                    cb_tribe_subscribe.setChecked(!ColorUtils.isUnchecked(attention.getStatus()));
                    // RxBinding emits each click; debounce passes a click only once 500 ms go by
                    // with no further click, so rapid taps count once. debounce delivers on a
                    // timer thread, so observeOn moves back to the main thread before the steps
                    // that touch views.
                    tribeFocusSubscription = RxView.clickEvents(cb_tribe_subscribe)
                            .debounce(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(new Func1<ViewClickEvent, Boolean>() {
                                @Override
                                public Boolean call(ViewClickEvent d) {
                                    // Lets a click through only when the box's checked state now
                                    // differs from the state derived from the stored status. A tap
                                    // sequence that ends back at the stored state sends no
                                    // request.
                                    return cb_tribe_subscribe.isChecked() != !ColorUtils.isUnchecked(attention.getStatus());
                                }
                            })
                            .flatMap(new Func1<ViewClickEvent, Observable<BaseResponse>>() {
                                @Override
                                public Observable<BaseResponse> call(ViewClickEvent d) {
                                    // Disabled before the request is built, so further clicks
                                    // cannot start a second request for the same user. onNext and
                                    // the request's completion (also on failure) re-enable it.
                                    cb_tribe_subscribe.setEnabled(false);
                                    // The subscriber's onNext runs before this completion step. On
                                    // success the box is therefore set from the status that onNext
                                    // has just replaced.
                                    return HttpRequest.AddOrDeleteFriend(attention.getUserid())
                                            .doOnCompleted(new Action0() {
                                                @Override
                                                public void call() {
                                                    cb_tribe_subscribe.setChecked(!ColorUtils.isUnchecked(attention.getStatus()));
                                                    cb_tribe_subscribe.setEnabled(true);
                                                }
                                            });
                                }
                            })
                            .subscribe(new Subscriber<BaseResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable t) {
                                    // When the request fails, the box goes back to the state
                                    // derived from the stored status and is re-enabled.
                                    cb_tribe_subscribe.setChecked(!ColorUtils.isUnchecked(attention.getStatus()));
                                    cb_tribe_subscribe.setEnabled(true);
                                }

                                @Override
                                public void onNext(BaseResponse baseResponse) {
                                    // isFocus is read before the status changes. With result code
                                    // 0 the status is overwritten and the completion step then
                                    // sets the box from the new value. Any other code puts the box
                                    // back to isFocus, undoing the user's toggle.
                                    boolean isFocus = !ColorUtils.isUnchecked(attention.getStatus());
                                    if ("0".equals(baseResponse.getResultCode())) {
                                        attention.setStatus(isFocus ? "1" : "2");
                                    } else {
                                        cb_tribe_subscribe.setChecked(isFocus);
                                    }
                                    cb_tribe_subscribe.setEnabled(true);
                                }
                            });
                }
                // A separate if rather than an else. Status 3 gets the alternate background and
                // writes 3 instead of 2 on success.
                if ("3".equals(attention.getStatus())) {
                    cb_tribe_subscribe.setBackground(context.getResources().getDrawable(R.drawable.bg_attention3));
                    cb_tribe_subscribe.setChecked(!ColorUtils.isUnchecked(attention.getStatus()));
                    tribeFocusSubscription = RxView.clickEvents(cb_tribe_subscribe)
                            .debounce(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(new Func1<ViewClickEvent, Boolean>() {
                                @Override
                                public Boolean call(ViewClickEvent d) {
                                    return cb_tribe_subscribe.isChecked() != !ColorUtils.isUnchecked(attention.getStatus());
                                }
                            })
                            .flatMap(new Func1<ViewClickEvent, Observable<BaseResponse>>() {
                                @Override
                                public Observable<BaseResponse> call(ViewClickEvent d) {
                                    // Same steps as the stream in the branch above.
                                    cb_tribe_subscribe.setEnabled(false);
                                    return HttpRequest.AddOrDeleteFriend(attention.getUserid())
                                            .doOnCompleted(new Action0() {
                                                @Override
                                                public void call() {
                                                    cb_tribe_subscribe.setChecked(!ColorUtils.isUnchecked(attention.getStatus()));
                                                    cb_tribe_subscribe.setEnabled(true);
                                                }
                                            });
                                }
                            })
                            .subscribe(new Subscriber<BaseResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable t) {
                                    cb_tribe_subscribe.setChecked(!ColorUtils.isUnchecked(attention.getStatus()));
                                    cb_tribe_subscribe.setEnabled(true);
                                }

                                @Override
                                public void onNext(BaseResponse baseResponse) {
                                    boolean isFocus = !ColorUtils.isUnchecked(attention.getStatus());
                                    if ("0".equals(baseResponse.getResultCode())) {
                                        attention.setStatus(isFocus ? "1" : "3");
                                    } else {
                                        cb_tribe_subscribe.setChecked(isFocus);
                                    }
                                    cb_tribe_subscribe.setEnabled(true);
                                }
                            });
                }
            }
            // Setting image resource 0 clears the icon rather than showing one.
            iv_auth_level.setImageResource(0);
            Glide.with(context).load(attention.getLogopath())
                    .animate(R.anim.popup_fade_enter).placeholder(R.drawable.ic_default_head)
                    .into(civ_logo);
            civ_logo.setTag(R.id.item_tag_key, attention);
            civ_logo.setOnClickListener(mOnClick);
        }
    }

    /**
     * 收到的评论：发送人、内容、时间和被评论的对象
     */
    public static class EvaluateViewHolder extends TemplateViewHolder<Template.Evaluate1Template> {
        View ll_dis_evaluate_item;
        ImageView civ_avatar;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        View ll_ref_container;
        TextView tv_ref;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            ll_dis_evaluate_item = itemView.findViewById(R.id.ll_dis_evaluate_item);
            civ_avatar = (ImageView) itemView.findViewById(R.id.civ_dis_evaluate_avatar);
            // Row layouts name the avatar either civ_dis_evaluate_avatar or civ_dis_evaluate_head;
            // the second id is tried when the first is missing. One of the two must exist, or bind
            // fails on the null view.
            if (civ_avatar == null) {
                civ_avatar = (ImageView) itemView.findViewById(R.id.civ_dis_evaluate_head);
            }
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_ref_container = itemView.findViewById(R.id.ll_ref_container);
            tv_ref = (TextView) itemView.findViewById(R.id.tv_ref);
        }

        @Override
        public void bind(Template.Evaluate1Template uiTemplate) {
            Advice18Response.Message message = uiTemplate.message;
            Glide.with(itemView.getContext()).load(message.getSenduserlogopath())
                    .placeholder(R.drawable.ic_default).into(civ_avatar);
            tv_name.setText(message.getSendusername());
            tv_content.setText(message.getContent());
            tv_time.setText(DateUtil.formatTime(message.getCreatedate()));
            // Shows the quoted comment's content when there is one, otherwise the title of the
            // root item.
            tv_ref.setText(message.getRefcommentcontent() != null ? message.getRefcommentcontent() : message.getRefroottitle());
            // The row, the avatar and the quoted block all carry the message and share mOnClick,
            // so the listener tells them apart by view id.
            for (View view : new View[]{ll_dis_evaluate_item, civ_avatar, ll_ref_container}) {
                view.setTag(R.id.item_tag_key, message);
                view.setOnClickListener(mOnClick);
            }
        }
    }

    /**
     * 一条评论和它的前几条回复；点回复可回复该回复，点“查看全部回复”看整条评论
     */
    public static class CommentViewHolder extends TemplateViewHolder<Template.ActivityCommentTemplate> {
        View ll_content;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        LinearLayout ll_reply_list;
        TextView tv_all_reply_comment_text;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // The comment body area is the click target for the top-level comment itself.
            ll_content = itemView.findViewById(R.id.ll_content);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_reply_list = (LinearLayout) itemView.findViewById(R.id.ll_reply_list);
            tv_all_reply_comment_text = (TextView) itemView.findViewById(R.id.tv_all_reply_comment_text);
        }

        @Override
        public void bind(Template.ActivityCommentTemplate uiTemplate) {
            Advice16Response.Comment comment = uiTemplate.comment;
            tv_name.setText(comment.getSendusername());
            tv_content.setText(comment.getContent());
            // Time and like count share one line: the formatted time, two spaces, 赞, then for
            // example 5.
            tv_time.setText(DateUtil.formatTime(comment.getCreatedate()) + "  赞 " + comment.getLikenum());
            ll_content.setTag(R.id.item_tag_key, comment);
            ll_content.setOnClickListener(mOnClick);
            // Clears the reply views from the previous bind; otherwise a reused holder would keep
            // stacking replies from earlier comments.
            ll_reply_list.removeAllViews();
            if (comment.getRef_list() != null) {
                for (Advice16Response.RefComent ref : comment.getRef_list()) {
                    TextView reply = new TextView(itemView.getContext());
                    // Every reply view gets the same id, tv_comment_text, so the listener can tell
                    // a reply click from the content area or the all-replies link.
                    reply.setId(R.id.tv_comment_text);
                    reply.setText(ref.getSendusername() + " 回复 " + ref.getReceiveusername() + "：" + ref.getContent());
                    // item_tag_key holds the parent comment and item_tag_key2 the reply, giving
                    // the listener both when a reply is answered.
                    reply.setTag(R.id.item_tag_key, comment);
                    reply.setTag(R.id.item_tag_key2, ref);
                    reply.setOnClickListener(mOnClick);
                    ll_reply_list.addView(reply);
                }
            }
            // The link shows only when at least one reply is listed. Its number is refcount, not
            // the list size: with 3 replies shown and refcount 12 it reads 查看全部12条回复.
            tv_all_reply_comment_text.setVisibility(comment.getRef_list() == null || comment.getRef_list().isEmpty() ? View.GONE : View.VISIBLE);
            tv_all_reply_comment_text.setText("查看全部" + comment.getRefcount() + "条回复");
            tv_all_reply_comment_text.setTag(R.id.item_tag_key, comment);
            tv_all_reply_comment_text.setOnClickListener(mOnClick);
        }
    }

    /**
     * 评论下的一条回复；点它回复该回复
     */
    public static class CommentDetailViewHolder extends TemplateViewHolder<Template.CommentDetailTemplate> {
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;

        public CommentDetailViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bind(Template.CommentDetailTemplate uiTemplate) {
            Advice17Response.Comment comment = uiTemplate.comment;
            // The heading joins sender and receiver, as A 回复 B.
            tv_name.setText(comment.getSendusername() + " 回复 " + comment.getReceiveusername());
            tv_content.setText(comment.getContent());
            tv_time.setText(DateUtil.formatTime(comment.getCreatedate()));
            // The whole row is the click target, with the reply under item_tag_key.
            itemView.setTag(R.id.item_tag_key, comment);
            itemView.setOnClickListener(mOnClick);
        }
    }

    /**
     * 日程中的一个活动；点它打开活动详情
     */
    public static class ScheduleViewHolder extends TemplateViewHolder<Template.ScheduleTemplate> {
        TextView tv_month;
        View ll_content;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_status;
        TextView tv_level;
        TextView tv_catalog;
        TextView tv_signup_type;
        TextView tv_date;
        TextView tv_location;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            // The ids come from the activity item layout, which this holder reuses for schedule
            // entries.
            tv_month = (TextView) itemView.findViewById(R.id.item_activity_time);
            ll_content = itemView.findViewById(R.id.item_activity_content);
            iv_icon = (ImageView) itemView.findViewById(R.id.item_activity_icon);
            tv_name = (TextView) itemView.findViewById(R.id.item_activity_title);
            tv_status = (TextView) itemView.findViewById(R.id.item_activity_status);
            tv_level = (TextView) itemView.findViewById(R.id.item_activity_level);
            tv_catalog = (TextView) itemView.findViewById(R.id.item_activity_type);
            tv_signup_type = (TextView) itemView.findViewById(R.id.item_activity_sign_up_type);
            tv_date = (TextView) itemView.findViewById(R.id.item_activity_date);
            tv_location = (TextView) itemView.findViewById(R.id.item_activity_location);
            // The id and manager views are hidden once here. bind never shows them, so they stay
            // hidden for every schedule row.
            itemView.findViewById(R.id.item_activity_id).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_manager).setVisibility(View.GONE);
        }

        @Override
        public void bind(Template.ScheduleTemplate uiTemplate) {
            Activity18Response.Schedule schedule = uiTemplate.schedule;
            tv_month.setText(schedule.getTitle());
            // The month header is hidden when the title is empty, so it appears only on rows that
            // carry a title.
            tv_month.setVisibility(StringUtils.isEmpty(schedule.getTitle()) ? View.GONE : View.VISIBLE);
            Glide.with(itemView.getContext()).load(schedule.getImageUrl()).into(iv_icon);
            tv_name.setText(schedule.getName());
            tv_status.setText(schedule.getStatusText());
            tv_level.setText(schedule.getLevelText());
            tv_catalog.setText(schedule.getCatalogText());
            tv_signup_type.setText(schedule.getSignupTypeText());
            tv_date.setText(schedule.getDateText());
            tv_location.setText(schedule.getLocationText());
            // Only the content block is clickable; the month header above it is not.
            ll_content.setTag(R.id.item_tag_key, schedule);
            ll_content.setOnClickListener(mOnClick);
        }
    }

    /**
     * 我发起的一个活动；点它打开活动详情
     */
    public static class MineActivityViewHolder extends TemplateViewHolder<Template.MineActivityTemplate> {

        public MineActivityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Template.MineActivityTemplate uiTemplate) {
            // bindActivity fills the views and wires clicks, given the root view, the activity and
            // this holder's listener.
            CommentAdapter.bindActivity(itemView, uiTemplate.activity, mOnClick);
        }
    }

    /**
     * 花絮墙上的一格：第一张照片、作者和内容；点它看花絮详情
     */
    public static class TitbitViewHolder extends TemplateViewHolder<Template.TitbitTemplate> {
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_content;

        public TitbitViewHolder(View itemView) {
            super(itemView);
            // Only the first photo of the snapshot is shown in the grid cell.
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bind(Template.TitbitTemplate uiTemplate) {
            final Activity34Response.Snapshot snapshot = uiTemplate.snapshot;
            // The list is checked for emptiness before get(0), and null is passed to Glide when
            // there are no photos.
            List<Activity34Response.Attachment> photos = ListUtils.emptyIfNull(snapshot.getAttachment_list());
            Glide.with(itemView.getContext()).load(photos.isEmpty() ? null : photos.get(0).getUrl())
                    .placeholder(R.drawable.ic_default).into(iv_photo);
            tv_name.setText(snapshot.getUsername());
            tv_content.setText(snapshot.getContent());
            // Opens TitbitDetailActivity directly with the snapshot id as the titbitid extra;
            // mOnClick is not used. A new listener per bind keeps the captured snapshot matched to
            // the row shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), TitbitDetailActivity.class);
                    intent.putExtra("titbitid", snapshot.getSnapshotid());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * 报名名单的一行：头像、名字；电话图标带号码，留言图标带这个报名
     */
    public static class SignUpViewHolder extends TemplateViewHolder<Template.SignUpTemplate> {
        ImageView civ_logo;
        TextView tv_name;
        ImageView iv_phone;
        ImageView iv_operation;

        public SignUpViewHolder(View itemView) {
            super(itemView);
            // The phone and operation icons are the two click targets of this row.
            civ_logo = (ImageView) itemView.findViewById(R.id.civ_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_phone = (ImageView) itemView.findViewById(R.id.iv_phone);
            iv_operation = (ImageView) itemView.findViewById(R.id.iv_operation);
        }

        @Override
        public void bind(Template.SignUpTemplate uiTemplate) {
            Activity11Response.Join join = uiTemplate.join;
            Glide.with(itemView.getContext()).load(join.getUserlogopath())
                    .placeholder(R.drawable.ic_default).into(civ_logo);
            tv_name.setText(join.getUsername());
            // This row uses plain tags: the phone string on the phone icon and the Join on the
            // operation icon. The listener reads them with getTag(), not with item_tag_key.
            iv_phone.setTag(join.getPhone());
            iv_phone.setOnClickListener(mOnClick);
            iv_operation.setTag(join);
            iv_operation.setOnClickListener(mOnClick);
        }
    }

    /**
     * 列表中的一个部落；点它交给列表的点击监听（item_tag_key 为部落）
     */
    public static class TribeViewHolder extends TemplateViewHolder<Template.TribeTemplate> {
        TextView tv_title;
        TextView tv_content;

        public TribeViewHolder(View itemView) {
            super(itemView);
            // Name and description of the tribe, refreshed on each bind.
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bind(Template.TribeTemplate uiTemplate) {
            tv_title.setText(uiTemplate.tribe.getName());
            tv_content.setText(uiTemplate.tribe.getDescription());
            itemView.setTag(R.id.item_tag_key, uiTemplate.tribe);
            itemView.setOnClickListener(mOnClick);
        }
    }
}
