/*
 * Defines the row models for a RecyclerView list: every row type extends UITemplate and passes an
 * integer view type to its constructor, and the static UI_TYPE_ constants hold those integers.
 * Each subclass stores only the data one row needs, usually a single response entity or a few
 * strings and sizes, in fields that view holders in this package read directly.
 * TemplateRecyclerAdapter returns uiType from getItemViewType and switches on these same constants
 * to choose a layout and a holder, so a value with no case there produces no holder. Several
 * templates share a payload class and differ only in uiType, which lets the adapter show the same
 * data with a different layout.
 */
package com.alnerio.apps.qualitydev.quality.common.template;

import android.support.annotation.DrawableRes;
import android.text.SpannableString;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.other.ParcelUnit;
import com.alnerio.apps.qualitydev.http.entity.activity.ActivityInterface;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity11.Activity11Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity18.Activity18Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.Tribe;
import com.alnerio.apps.qualitydev.http.entity.advice.advice17.Advice17Response;
import com.alnerio.apps.qualitydev.http.entity.user.user12.User12Response;
import com.alnerio.apps.qualitydev.http.entity.user.user13.User13Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity56.Activity56Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity34.Activity34Response;
import com.alnerio.apps.qualitydev.quality.common.SearchHistory;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice18.Advice18Response;
import com.alnerio.apps.qualitydev.quality.homepage.model.user.user14.User14Response;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality01.Quality01Response;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality03.Quality03Response;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice22.Advice22Response;

import java.util.ArrayList;

public class Template
{
    // 以下为模板层定义
    public static class UITemplate
    {
        //模板类型
        public int uiType;

        /**
         * uiType is the value getItemViewType returns for this row, so it decides which layout and
         * holder createViewHolder builds; subclasses mostly fix it inside their own constructors
         * rather than taking it from callers.
         */
        public UITemplate(int uiType)
        {
            this.uiType = uiType;
        }
    }

    /**
     * Declared apart from the other constants; where it sits does not matter because compile-time
     * constants are inlined, but its value must differ from every other UI_TYPE_ used as a case
     * label in createViewHolder.
     */
    static final int UI_TYPE_SIGN_IN = 4;

    /**
     * 签到名单的一个人
     */
    public static class SignInTemplate extends UITemplate
    {
        public Activity14Response.Signin signin;

        public SignInTemplate(Activity14Response.Signin signin)
        {
            // In the adapter UI_TYPE_SIGN_IN falls through to the same case as
            // UI_TYPE_GROUP_CHECH_IN, so both a single person and a group reach SignInViewHolder
            // on the list_item_sign_in layout.
            super(UI_TYPE_SIGN_IN);
            this.signin = signin;
        }
    }

    /**
     * 签到名单的一个小组
     */
    public static class GroupCheckInTemplate extends UITemplate
    {
        public Activity56Response.Sign sign;

        public GroupCheckInTemplate(Activity56Response.Sign sign)
        {
            super(UI_TYPE_GROUP_CHECH_IN);
            this.sign = sign;
        }
    }

    public static class BottomAnotherTextTemplate extends UITemplate
    {
        public String text;

        public BottomAnotherTextTemplate(String text)
        {
            super(UI_TYPE_BOTTOM_ANOTHER_TEXT);
            this.text = text;
        }
    }

    public static class EmptyTextViewTemplate extends UITemplate
    {
        public String text;
        public int height;
        public int bgid;

        public EmptyTextViewTemplate(String text, int height, @DrawableRes int bgid)
        {
            super(UI_TYPE_EMPTY_TEXTVIEW);

            this.text = text;
            this.height = height;
            this.bgid = bgid;
        }
    }

    public static class EmptyLoadTemplate extends UITemplate
    {
        public String text;
        public int bgId;
        public int height;

        /**
         * The argument order differs from EmptyTextViewTemplate: here the drawable id comes before
         * the height, so swapping the two ints still compiles but puts each value in the other
         * field.
         */
        public EmptyLoadTemplate(String text, @DrawableRes int bgId, int height)
        {
            super(UI_TYPE_EMPTY_LOADING);
            this.text = text;
            this.bgId = bgId;
            this.height = height;
        }
    }

    public static class EmptyTemplate extends UITemplate
    {
        public int height;

        /**
         * Takes the row height from the divider dimension resource through
         * AppUtils.getDimensionOffset, so a no-argument EmptyTemplate is a divider-sized spacer
         * row.
         */
        public EmptyTemplate()
        {
            this(AppUtils.getDimensionOffset(R.dimen.divider));
        }

        public EmptyTemplate(int height)
        {
            super(UI_TYPE_EMPTY);
            this.height = height;
        }
    }

    public static class SearchBarTemplate extends UITemplate
    {
        /**
         * Null when the single-argument constructor is used; package-private, so only code in this
         * package can read it.
         */
        ArrayList<ParcelUnit> params;
        /**
         * The fully qualified name points to the same SearchHistory.Type that the constructors
         * take.
         */
        com.alnerio.apps.qualitydev.quality.common.SearchHistory.Type searchType;

        public SearchBarTemplate(SearchHistory.Type searchType)
        {
            super(UI_TYPE_SEARCH_BAR);
            this.searchType = searchType;
        }

        public SearchBarTemplate(SearchHistory.Type searchType, ArrayList<ParcelUnit> params)
        {
            super(UI_TYPE_SEARCH_BAR);
            this.searchType = searchType;
            this.params = params;
        }
    }

    private static final int UI_TYPE_CHARGE_ACTIVITY = 36;

    static final int UI_TYPE_SEARCH = 37;


    public static class ListHeaderTemplate extends UITemplate
    {
        /**
         * title is plain text while rightTitle is a SpannableString, so the right side can carry
         * styling spans.
         */
        String title;
        SpannableString rightTitle;


        public ListHeaderTemplate(String title, SpannableString rightTitle)
        {
            super(UI_TYPE_LIST_HEADER);
            this.title = title;
            this.rightTitle = rightTitle;
        }
    }

    public static class SearchHistoryTemplate extends UITemplate
    {
        String item;

        public SearchHistoryTemplate(String item)
        {
            super(UI_TYPE_SEARCH_HISTORY);

            this.item = item;
        }
    }

    public static class ExperienceSectionTemplate extends UITemplate
    {
        String name;
        /**
         * Mutable through increase and decrease, so a section header can follow items being added
         * or removed without building a new template.
         */
        int count;

        public ExperienceSectionTemplate(String name, int count)
        {
            super(UI_TYPE_EXPERIENCE_SECTION);

            this.name = name;
            this.count = count;
        }

        /**
         * Changes only this object; the row on screen shows the new count once the adapter rebinds
         * it, for example after notifyDataSetChanged.
         */
        public void increase()
        {
            count++;
        }

        /**
         * Takes count from 3 to 2; there is no floor, so 0 becomes -1.
         */
        public void decrease()
        {
            count--;
        }
    }

    public static class ExperienceTemplate extends UITemplate
    {
        Quality03Response.Qualitydev qualitydev;

        public ExperienceTemplate(Quality03Response.Qualitydev qualitydev)
        {
            super(UI_TYPE_EXPERIENCE);

            this.qualitydev = qualitydev;
        }
    }

    public static class CertificateUserTemplate extends UITemplate
    {
        User user;

        public CertificateUserTemplate(User user)
        {
            super(UI_TYPE_CERTIFICATE_USER);
            this.user = user;
        }
    }

    public static class CertificateTemplate extends UITemplate
    {
        Quality01Response.Quality quality;

        public CertificateTemplate(Quality01Response.Quality quality)
        {
            super(UI_TYPE_CERTIFICATE);
            this.quality = quality;
        }
    }

    /**
     * ExperienceSection2Template uses this type and gets layout template_11_2, while
     * ExperienceSectionTemplate gets template_11_1.
     */
    static final int UI_TYPE_QUALITY_SECTION = 28;

    public static class ExperienceSection2Template extends UITemplate
    {
        String name;

        public ExperienceSection2Template(String name)
        {
            super(UI_TYPE_QUALITY_SECTION);
            this.name = name;
        }

    }

    /**
     * The invite, recommend and mine friend templates all wrap User14Response.Friend and differ
     * only in uiType, which maps them to layouts template_13, template_14 and template_16.
     */
    public static class InviteFriendsTemplate extends UITemplate
    {
        public User14Response.Friend friend;

        public InviteFriendsTemplate(User14Response.Friend friend)
        {
            super(UI_TYPE_INVITE_FRIENDS_LIST);
            this.friend = friend;
        }
    }

    public static class RecommendFriendsTemplate extends UITemplate
    {
        public User14Response.Friend friend;

        public RecommendFriendsTemplate(User14Response.Friend friend)
        {
            super(UI_TYPE_RECOMMEND_FRIENDS_LIST);
            this.friend = friend;
        }
    }

    public static class MineFriendsTemplate extends UITemplate
    {
        public User14Response.Friend friend;
        public MineFriendsTemplate(User14Response.Friend friend)
        {
            super(UI_TYPE_MINE_FRIENDS_LIST);
            this.friend = friend;
        }
    }

    public static class SuggestionListTemplate extends UITemplate
    {
        public Advice22Response.Suggestion suggestion;

        public SuggestionListTemplate(Advice22Response.Suggestion suggestion)
        {
            super(UI_TYPE_SUGGESION_LIST);
            this.suggestion = suggestion;
        }
    }

    /**
     * Uses the same template_16 layout as MineFriendsTemplate but its own view type, so the
     * adapter gives it a separate holder.
     */
    public static class MineFansTemplate extends UITemplate
    {
        public User13Response.Fans fans;
        /**
         * Package-private and set only here.
         */
        boolean show;
        public MineFansTemplate(User13Response.Fans fans,boolean show)
        {
            super(UI_TYPE_MINE_FANS_LIST);
            this.fans = fans;
            this.show = show;
        }
    }
    public static class MineAttentionTemplate extends UITemplate
    {
        public User12Response.Attention attention;
        public MineAttentionTemplate(User12Response.Attention attention)
        {
            super(UI_TYPE_MINE_ATTENTION_LIST);
            this.attention = attention;
        }
    }

    /**
     * InviteMemberTemplate and InviteMemberSearchTemplate both carry one string; their types
     * select the template_invite_tribe_member and template_invite_tribe_member_search layouts.
     */
    public static class InviteMemberTemplate extends UITemplate
    {
        public String text;

        public InviteMemberTemplate(String text)
        {
            super(UI_TYPE_INVITE_TRIBE_MANAGER);
            this.text = text;
        }
    }

    public static class InviteMemberSearchTemplate extends UITemplate
    {
        public String text;

        public InviteMemberSearchTemplate(String text)
        {
            super(UI_TYPE_INVITE_TRIBE_MANAGER_SEARCH);
            this.text = text;
        }
    }

    /**
     * Carries no data; only its type matters, which maps to layout template_01_2.
     */
    public static class SearchTemplate extends UITemplate {
        public SearchTemplate() {
            super(UI_TYPE_SEARCH);

        }
    }

    // 自定义ItemViewType
    static final int UI_TYPE_EMPTY_TEXTVIEW = 1;
    /**
     * Values are compared for equality only, never ordered, and must stay distinct because the
     * adapter uses them as switch case labels.
     */
    static final int UI_TYPE_SEARCH_BAR = 2;
    static final int UI_TYPE_EMPTY = 3;
    static final int UI_TYPE_LIST_HEADER = 5;
    private static final int UI_TYPE_TRIBE_MEMBER = 6;
    static final int UI_TYPE_SEARCH_HISTORY = 7;

    static final int UI_TYPE_EXPERIENCE_SECTION = 11;
    static final int UI_TYPE_EXPERIENCE = 12;
    static final int UI_TYPE_EMPTY_LOADING = 13;
    static final int UI_TYPE_BOTTOM_ANOTHER_TEXT = 14;
    static final int UI_TYPE_CERTIFICATE_USER = 9;
    static final int UI_TYPE_FIRST_SCOPE = 15;
    private static final int UI_TYPE_GROUP_EVALUATE = 31;
    static final int UI_TYPE_GROUP_CHECH_IN = 32;
    private static final int UI_TYPE_SPECIAL_ACHIEVE = 33;
    private static final int UI_TYPE_ORGANIZE_MANAGER = 34;
    private static final int UI_TYPE_ADD_ORGANIZER = 35;
    static final int UI_TYPE_QUALITY_RECORD = 29;

    static final int UI_TYPE_SECOND_SCOPE = 16;
    static final int UI_TYPE_SUGGESION_LIST = 27;

    static final int UI_TYPE_BOTTOM_TEXT = 8;
    static final int UI_TYPE_CERTIFICATE = 10;
    static final int UI_TYPE_INVITE_TRIBE_MANAGER = 20;

    static final int UI_TYPE_INVITE_TRIBE_MANAGER_SEARCH = 21;
    static final int UI_TYPE_TEXT_REMIND = 17;
    private static final int UI_TYPE_ACHIEVE_MANAGER = 18;
    private static final int UI_TYPE_ADD_ACHIEVE = 19;
    private static final int UI_TYPE_TRANSFER_TRIBE_MANAGER = 30;

    static final int UI_TYPE_INVITE_FRIENDS_LIST = 22;

    static final int UI_TYPE_RECOMMEND_FRIENDS_LIST=23;
    static final int UI_TYPE_MINE_FRIENDS_LIST=24;
    static final int UI_TYPE_MINE_FANS_LIST=25;
    static final int UI_TYPE_MINE_ATTENTION_LIST=26;


    public static class BottomTextTemplate extends UITemplate
    {
        public String text;

        public BottomTextTemplate(String text)
        {
            super(UI_TYPE_BOTTOM_TEXT);
            this.text = text;
        }
    }

    public static class TextRemindTemplate extends UITemplate
    {
        public String text;

        public TextRemindTemplate(String text)
        {
            super(UI_TYPE_TEXT_REMIND);
            this.text = text;
        }
    }

    public static class FirstScopeTemplate extends UITemplate
    {
        public String text;
        public String key;

        /**
         * Takes key before text; SecondScopeTemplate follows the same key-then-text order after
         * its parent.
         */
        public FirstScopeTemplate(String key, String text)
        {
            super(UI_TYPE_FIRST_SCOPE);
            this.text = text;
            this.key = key;
        }
    }

    public static class SecondScopeTemplate extends UITemplate
    {
        public String text;
        /**
         * Links a second-level row to the FirstScopeTemplate it belongs to; key and text are the
         * second-level row's own.
         */
        public FirstScopeTemplate firstScope;
        public String key;

        public SecondScopeTemplate(FirstScopeTemplate firstScope,String key,String text)
        {
            super(UI_TYPE_SECOND_SCOPE);
            this.firstScope = firstScope;
            this.text = text;
            this.key = key;
        }
    }

    static final int UI_TYPE_EVALUATE_1 = 38;
    static final int UI_TYPE_EVALUATE_2 = 39;
    static final int UI_TYPE_ACTIVITY_COMMENT = 40;
    static final int UI_TYPE_COMMENT_LIST = 41;
    static final int UI_TYPE_COMMENT_DETAIL = 42;
    static final int UI_TYPE_SCHEDULE = 43;
    static final int UI_TYPE_MINE_ACTIVITY = 44;

    /**
     * 收到的一条评论（活动、花絮）
     */
    public static class Evaluate1Template extends UITemplate
    {
        public Advice18Response.Message message;

        public Evaluate1Template(Advice18Response.Message message)
        {
            this(UI_TYPE_EVALUATE_1, message);
        }

        /**
         * Package-private so subclasses such as Evaluate2Template can reuse the message field
         * under another view type.
         */
        Evaluate1Template(int uiType, Advice18Response.Message message)
        {
            super(uiType);
            this.message = message;
        }
    }

    /**
     * 收到的一条部落评论
     */
    public static class Evaluate2Template extends Evaluate1Template
    {
        public Evaluate2Template(Advice18Response.Message message)
        {
            // Same payload with type 39; the adapter inflates template_evaluate_2 for it but
            // builds the same EvaluateViewHolder.
            super(UI_TYPE_EVALUATE_2, message);
        }
    }

    /**
     * 评论列表的一条评论，带前几条回复
     */
    public static class ActivityCommentTemplate extends UITemplate
    {
        public Advice16Response.Comment comment;

        public ActivityCommentTemplate(Advice16Response.Comment comment)
        {
            this(UI_TYPE_ACTIVITY_COMMENT, comment);
        }

        /**
         * Package-private so CommentListTemplate can keep the comment field while using its own
         * type.
         */
        ActivityCommentTemplate(int uiType, Advice16Response.Comment comment)
        {
            super(uiType);
            this.comment = comment;
        }
    }

    /**
     * 详情页里的一条评论，type 为评论所属对象的类型
     */
    public static class CommentListTemplate extends ActivityCommentTemplate
    {
        public String type;

        public CommentListTemplate(Advice16Response.Comment comment, String type)
        {
            // Type 41 shares template_comment and CommentViewHolder with type 40; the extra type
            // string is what sets this row apart.
            super(UI_TYPE_COMMENT_LIST, comment);
            this.type = type;
        }
    }

    /**
     * 一条评论下的一条回复
     */
    public static class CommentDetailTemplate extends UITemplate
    {
        public Advice17Response.Comment comment;

        public CommentDetailTemplate(Advice17Response.Comment comment)
        {
            super(UI_TYPE_COMMENT_DETAIL);
            this.comment = comment;
        }
    }

    /**
     * 日程中的一个活动
     */
    public static class ScheduleTemplate extends UITemplate
    {
        public Activity18Response.Schedule schedule;

        public ScheduleTemplate(Activity18Response.Schedule schedule)
        {
            super(UI_TYPE_SCHEDULE);
            this.schedule = schedule;
        }
    }

    /**
     * 我发起的一个活动
     */
    public static class MineActivityTemplate extends UITemplate
    {
        /**
         * Typed as ActivityInterface so any entity implementing it can be shown, including through
         * ActivityTemplate.
         */
        public ActivityInterface activity;

        public MineActivityTemplate(ActivityInterface activity)
        {
            super(UI_TYPE_MINE_ACTIVITY);
            this.activity = activity;
        }
    }

    static final int UI_TYPE_TITBIT = 45;

    /**
     * 活动花絮墙上的一条花絮
     */
    public static class TitbitTemplate extends UITemplate
    {
        public Activity34Response.Snapshot snapshot;

        public TitbitTemplate(Activity34Response.Snapshot snapshot)
        {
            super(UI_TYPE_TITBIT);
            this.snapshot = snapshot;
        }
    }

    static final int UI_TYPE_SIGN_UP = 46;

    /**
     * 活动报名名单的一个报名
     */
    public static class SignUpTemplate extends UITemplate
    {
        public Activity11Response.Join join;

        public SignUpTemplate(Activity11Response.Join join)
        {
            super(UI_TYPE_SIGN_UP);
            this.join = join;
        }
    }

    static final int UI_TYPE_TRIBE = 47;

    /**
     * 列表中的一个部落
     */
    public static class TribeTemplate extends UITemplate
    {
        public Tribe tribe;

        public TribeTemplate(Tribe tribe)
        {
            super(UI_TYPE_TRIBE);
            this.tribe = tribe;
        }
    }

    static final int UI_TYPE_ACTIVITY = 48;

    /**
     * 活动列表中的一个活动，与我发起的活动同样显示，行的布局另有 id（ll_item_normal_activity）
     */
    public static class ActivityTemplate extends MineActivityTemplate
    {
        public ActivityTemplate(ActivityInterface activity)
        {
            super(activity);
            // Overwrites the UI_TYPE_MINE_ACTIVITY set by the super constructor, so
            // getItemViewType returns 48 and the adapter inflates item_normal_activity, still with
            // MineActivityViewHolder; Java requires this to run after super.
            uiType = UI_TYPE_ACTIVITY;
        }
    }

}
