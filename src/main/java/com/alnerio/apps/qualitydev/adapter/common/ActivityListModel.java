/*
 * Provides the row models for CommentAdapter's RecyclerView. Each ListItem subclass carries the
 * data of one kind of row, and the adapter picks a layout and a binding by testing the subclass
 * with instanceof. Text-only rows (empty hint, tip, divider and spacer) all extend EmptyItem, so
 * they share its text, top padding and minimum height and bind through one plain-text path.
 * AchieveItem holds one of two payloads, and whichever is non-null decides its layout.
 */
package com.alnerio.apps.qualitydev.adapter.common;

import com.alnerio.apps.qualitydev.http.entity.activity.ActivityInterface;
import com.alnerio.apps.qualitydev.http.entity.activity.activity23.Activity23Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Response;
import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;
import com.alnerio.apps.qualitydev.http.entity.tribe.Tribe;
import com.alnerio.apps.qualitydev.http.entity.user.user06.User06Response;
import com.alnerio.apps.qualitydev.quality.discover.model.Info;

/**
 * CommentAdapter 列表的条目
 */
public class ActivityListModel {

    /**
     * This is a marker type with no members. The order of the adapter's instanceof checks, not
     * anything here, decides how a row renders.
     */
    public static abstract class ListItem {
    }

    /**
     * 列表为空时的提示
     */
    public static class EmptyItem extends ListItem {
        public final String text;
        /**
         * The adapter applies this value as top padding, in pixels.
         */
        public final int marginTop;
        /**
         * The adapter applies this value as the view's minimum height, in pixels.
         */
        public final int height;

        public EmptyItem(String text, int marginTop, int height) {
            this.text = text;
            this.marginTop = marginTop;
            this.height = height;
        }
    }

    /**
     * 一条助手消息
     */
    public static class MessageItem extends ListItem {
        public final Advice06Response.Message message;

        public MessageItem(Advice06Response.Message message) {
            this.message = message;
        }
    }

    /**
     * 一个活动（我的报名、关注、发起）
     */
    public static class ActivityItem extends ListItem {
        public final ActivityInterface activity;

        public ActivityItem(ActivityInterface activity) {
            this.activity = activity;
        }
    }

    /**
     * 一张梦想卡
     */
    public static class DreamItem extends ListItem {
        public final User06Response.Dream dream;

        public DreamItem(User06Response.Dream dream) {
            this.dream = dream;
        }
    }

    /**
     * 成长记录中参加过的一个活动，或活动成就清单的一项（成就管理，左滑可删除）
     */
    public static class AchieveItem extends ListItem {
        public final Activity23Response.Activity activity;
        public final Activity28Response.Achieve achieve;

        /**
         * A row built this way has only activity set, so the adapter shows it as a read-only,
         * clickable achievement row.
         */
        public AchieveItem(Activity23Response.Activity activity) {
            this.activity = activity;
            this.achieve = null;
        }

        /**
         * A row built this way has only achieve set, so the adapter uses the editable layout with
         * a delete button.
         */
        public AchieveItem(Activity28Response.Achieve achieve) {
            this.activity = null;
            this.achieve = achieve;
        }
    }

    /**
     * 一行提示文字
     */
    public static class TipItem extends EmptyItem {
        public TipItem(String text) {
            // With zero padding and zero minimum height, the row is exactly as tall as its text.
            super(text, 0, 0);
        }
    }

    /**
     * 一条分隔
     */
    public static class DividerItem extends EmptyItem {
        public DividerItem() {
            // Empty text with a minimum height of 1 gives a one-pixel-high row that acts as a
            // line.
            super("", 0, 1);
        }
    }

    /**
     * 一段空白
     */
    public static class SpacerItem extends EmptyItem {
        public SpacerItem(int height) {
            // Empty text with the given minimum height gives a blank gap of exactly that many
            // pixels.
            super("", 0, height);
        }
    }

    /**
     * 一条通知
     */
    public static class InfoItem extends ListItem {
        /**
         * InfoItem does not extend EmptyItem, so the adapter gives it the message layout and hides
         * the accept and refuse buttons.
         */
        public final Info info;

        public InfoItem(Info info) {
            this.info = info;
        }
    }

    /**
     * 一段的标题
     */
    public static class HeaderItem extends ListItem {
        public final String text;
        public final int height;
        public final int marginTop;

        /**
         * The parameter order is (text, height, marginTop), which is the reverse of EmptyItem's
         * (text, marginTop, height). Swapping the two ints compiles fine but changes the layout.
         */
        public HeaderItem(String text, int height, int marginTop) {
            this.text = text;
            this.height = height;
            this.marginTop = marginTop;
        }
    }

    /**
     * 一个部落
     */
    public static class TribeItem extends ListItem {
        public final Tribe tribe;

        public TribeItem(Tribe tribe) {
            this.tribe = tribe;
        }
    }

    /**
     * 创建的部落的"查看更多"
     */
    public static class CreatedMoreItem extends ListItem {
        public final String text;

        /**
         * CreatedMoreItem and JoinedMoreItem are separate types only so that each maps to its own
         * layout and text view id.
         */
        public CreatedMoreItem(String text) {
            this.text = text;
        }
    }

    /**
     * 加入的部落的"查看更多"
     */
    public static class JoinedMoreItem extends ListItem {
        public final String text;

        public JoinedMoreItem(String text) {
            this.text = text;
        }
    }

    /**
     * 分类抽屉的一行（创建部落、发布活动）：一级分类下的一个二级分类（id child，名称 name）；
     * 创建部落读 parent、child，发布活动读 firstScope、secondScopeId，同一分类
     */
    public static class CatalogInfo extends ListItem {
        public final Catalog parent;
        public final Catalog firstScope;
        public final String child;
        public final String secondScopeId;
        public final String name;

        /**
         * Each pair of fields is assigned from the same two arguments, so the two pairs can never
         * hold different values.
         */
        public CatalogInfo(Catalog parent, String child, String name) {
            this.parent = parent;
            this.firstScope = parent;
            this.child = child;
            this.secondScopeId = child;
            this.name = name;
        }
    }
}
