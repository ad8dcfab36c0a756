/*
 * Builds its whole form in code: three EditTexts and a confirm Button stacked in a vertical
 * LinearLayout that becomes the dialog content. The button handler checks the fields, copies their
 * text into a new Activity28Response.Achieve and hands it to the listener before closing. Nothing
 * is sent to a server here; the caller decides what happens to the Achieve.
 */
package com.alnerio.apps.qualitydev.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Response;

/**
 * 填一项活动成就：成就名、奖励和人数，三项都填了才交给 listener
 */
public class AchieveAddDialog extends Dialog {

    public interface OnAchieveAddListener {
        void onAchieveAdd(Activity28Response.Achieve achieve);
    }

    public AchieveAddDialog(final Activity activity, String activityid, final OnAchieveAddListener listener) {
        super(activity);
        setTitle("添加成就");
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        final EditText item = new EditText(activity);
        item.setHint("成就名称");
        final EditText reward = new EditText(activity);
        reward.setHint("奖励");
        final EditText num = new EditText(activity);
        num.setHint("人数");
        // The number input type restricts what can be typed, but the value still goes to setNum as
        // text, not as a parsed int.
        num.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only tests for null or zero length, so whitespace counts as
                // filled. For example, a name of one space passes this check.
                if (TextUtils.isEmpty(item.getText()) || TextUtils.isEmpty(reward.getText())
                        || TextUtils.isEmpty(num.getText())) {
                    ToastUtils.show(activity, "请填写成就名称、奖励和人数");
                    return;
                }
                Activity28Response.Achieve achieve = new Activity28Response.Achieve();
                achieve.setItem(item.getText().toString());
                achieve.setReward(reward.getText().toString());
                achieve.setNum(num.getText().toString());
                listener.onAchieveAdd(achieve);
                dismiss();
            }
        });
        content.addView(item);
        content.addView(reward);
        content.addView(num);
        content.addView(ok);
        setContentView(content);
    }
}
