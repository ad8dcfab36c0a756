/*
 * Dialog that lists members, each row showing an avatar, a name, an optional first tag on a
 * colored background, and a call button. setChargeMembers inflates one row per member into the
 * content layout. Tapping a row's call icon opens a confirmation dialog that shows the number, and
 * confirming hands the number to PhoneCaller. The close icon dismisses the dialog.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.PhoneCaller;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.ChargeMember;
import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;
import com.alnerio.apps.qualitydev.utils.other.ColorParser;

import java.util.List;

/**
 * 管理员信息
 */

public class CallPhoneDialog extends Dialog {

    /**
     * Kept for inflating rows and as the host of both the confirmation dialog and the phone call.
     */
    private Activity activity;
    private TextView titleView;
    private LinearLayout contentLayout;

    public CallPhoneDialog(Activity activity) {
        super(activity, R.style.noticedialog);
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.dialog_call_phone, null);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
        contentView.findViewById(R.id.iv_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setChargeMembers(List<ChargeMember> chargeMembers) {
        // An empty list returns before removeAllViews, so rows from a previous call remain; a
        // non-empty list replaces all rows.
        if (chargeMembers.size() < 1) return;
        contentLayout.removeAllViews();
        for (int i = 0; i < chargeMembers.size(); i++) {
            final ChargeMember member = chargeMembers.get(i);
            View item = View.inflate(activity, R.layout.item_call_phone, null);
            ImageView iv_logo = (ImageView) item.findViewById(R.id.iv_avatar);
            TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
            TextView tv_mark = (TextView) item.findViewById(R.id.tv_level);
            ImageView iv_call = (ImageView) item.findViewById(R.id.iv_call_phone);

            ImageLoader.load(iv_logo, member.getAvatar());
            tv_name.setText(member.getName());
            List<Tag> tags = member.getTags();
            // Only the first tag is shown; with no tags the label is GONE, so it takes no space in
            // the row.
            if (tags!=null&&!tags.isEmpty()) {
                tv_mark.setVisibility(View.VISIBLE);
                tv_mark.setText(HtmlUtils.toSpanned(tags.get(0).getTitle()));
                // mutate gives this row its own drawable state, so setting the color does not
                // change the background of other labels inflated from the same resource; the cast
                // requires the label background to be a GradientDrawable.
                GradientDrawable gd = (GradientDrawable) tv_mark.getBackground().mutate();
                gd.setColor(ColorParser.parse(tags.get(0).getBgColor()));
            } else {
                tv_mark.setVisibility(View.GONE);
            }
            // member is final, so each listener captures its own row's member.
            iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCall(member.getPhone());
                }
            });
            contentLayout.addView(item);
        }
    }

    private void confirmCall(final String phone) {
        // Empty or null numbers do nothing, so the call icon of a row with no phone does not
        // respond.
        if (!TextUtils.isEmpty(phone)) {
            DialogHelper.showButtonDialog(activity, null, phone, Gravity.CENTER, new Btn(R.string.cancel, null), new Btn(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneCaller.call(activity, phone);
                }
            })).show();
        }
    }

}
