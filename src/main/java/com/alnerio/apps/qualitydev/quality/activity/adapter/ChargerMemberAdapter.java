/*
 * Lists members in charge with an avatar, a name, school and college, an optional colored tag and
 * a call button. The call button appears only when a phone number is present. It opens a confirm
 * dialog, and confirming places the call through PhoneCaller. The constructor takes an Activity,
 * which is later passed both to the dialog and to PhoneCaller.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.PhoneCaller;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.ChargeMember;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;

public class ChargerMemberAdapter extends BaseListAdapter<ChargeMember> {
    Activity context;
    public ChargerMemberAdapter(Activity context) {
        super(context, R.layout.list_item_charger_member);
        this.context=context;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
       final ChargeMember member=getItem(position);
        CircleImageView civ_logo=(CircleImageView)holder.getView(R.id.civ_logo);
        TextView tv_name=(TextView)holder.getView(R.id.tv_name);
        TextView tv_label=(TextView)holder.getView(R.id.tv_label);
        TextView tv_info=(TextView)holder.getView(R.id.tv_info);
        ImageButton ib_call=(ImageButton)holder.getView(R.id.ib_call);
        ImageLoader.load(civ_logo,member.getAvatar());
        tv_name.setText(HtmlUtils.toSpanned(member.getName()));
        // For school "A" and college "B" this shows "A B"; String.format renders a null part as
        // the text null.
        tv_info.setText(String.format("%s %s",member.getSchoolName(), member.getCollegeName()));
        // This null test is repeated below, where the branch also sets the visibility again and
        // attaches the click listener.
        ib_call.setVisibility(member.getPhone()==null?View.GONE:View.VISIBLE);
        // A null or empty tag list hides the label; otherwise only the first tag is shown, with
        // its title as text.
        if (member.getTags()==null ||member.getTags().isEmpty()) {
            tv_label.setVisibility(View.GONE);
        } else {
            tv_label.setVisibility(View.VISIBLE);
            // The next line calls mutate() on the label background, so recoloring this row does
            // not recolor others that share the drawable. The cast there assumes the background is
            // a GradientDrawable, and the color is parsed from the first tag's bgColor.
            tv_label.setText(member.getTags().get(0).getTitle());
            ((GradientDrawable)tv_label.getBackground().mutate()).setColor(ColorUtils.parseColor(member.getTags().get(0).getBgColor()));
        }
        if (member.getPhone()!=null) {
            ib_call.setVisibility(View.VISIBLE);
            ib_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhoneDialog(member.getPhone());
                }
            });
        } else {
            ib_call.setVisibility(View.GONE);
        }
    }
    /**
     * Does nothing for a null or empty number. Otherwise it shows a centered dialog with the
     * number as its message, a cancel button with no listener, and a confirm button that dials.
     */
    private void showPhoneDialog(final String phone) {
        if (!TextUtils.isEmpty(phone)) {

            Btn cancelBtn = new Btn(R.string.cancel, null);
            Btn confirmBtn = new Btn(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneCaller.call(context, phone);
                }
            });
            DialogHelper.showButtonDialog(context, null, phone, Gravity.CENTER, cancelBtn, confirmBtn).show();
        }
    }
}
