/*
 * Holds a phone-number field whose value is set only through another screen. A tap opens
 * BindPhoneActivity when the phone type is 0 and ModifyBindPhoneActivity otherwise, and a
 * non-empty "bind_phone" result becomes the model content and the shown text. toMap sends that
 * content under "content", getStyle rejects an empty one when the field is valid, and reset clears
 * both model and view.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentPhone;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.util.ActivityResultUtil;
import com.alnerio.apps.qualitydev.quality.login.activity.BindPhoneActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.ModifyBindPhoneActivity;

import java.util.List;
import java.util.Map;

public class PhoneComponent extends AbstractComponent {

    private ComponentPhone phone;
    /**
     * Created in initView before the click listener exists, so the result callback and getView can
     * use it directly.
     */
    private PhoneHolder holder;

    public PhoneComponent(BaseActivity activity, ComponentPhone phone) {
        super(activity, phone);
        this.phone = phone;

        initView(activity);
    }

    /**
     * The whole row is the tap target; the value view has no input listener, so the number changes
     * only through the result callback.
     */
    private void initView(final BaseActivity activity) {

        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_phone, null, false);
        holder = new PhoneHolder(view);
        holder.bind(phone);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBindPhone(activity);
            }
        });
    }

    private void startBindPhone(final BaseActivity activity) {
        Intent intent;
        //绑定新手机号
        if (phone.getPhoneType() == 0) {

            intent = new Intent(activity, BindPhoneActivity.class);
        } else {
            // Any phone type other than 0 opens the screen for changing an existing number.
            intent = new Intent(activity, ModifyBindPhoneActivity.class);
        }

        // The phone model is passed whole as an extra, so the opened screen can read its current
        // content and type.
        intent.putExtra("extra_value", phone);
        ActivityResultUtil.startForResult(activity, intent, new ActivityResultUtil.OnResultListener() {
            @Override
            public void onResult(Intent data) {
                // Cancelling or returning an empty number leaves the model and the display
                // unchanged and reports no change.
                if (data == null) {
                    return;
                }
                String content = data.getStringExtra("bind_phone");
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The change is reported before the content is stored, so code reacting to
                // notifyChanged may still read the previous number.
                notifyChanged();
                phone.setContent(content);
                holder.valueView.setText(content);
            }
        });
    }

    /**
     * Sends the bound number under "content"; before any binding this may be null.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> param = super.toMap();
        param.put("content", phone.getContent());
        return param;
    }

    /**
     * Fails with a prompt only when the field is valid and no number is set; an invalid field
     * passes even if empty.
     */
    @Override
    public int getStyle() {
        if (isValid() && TextUtils.isEmpty(phone.getContent())) {
            showMessage("请输入手机号");
            return 0;
        }
        return 1;
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(phone);
    }

    @Override
    public void setResponse(String response) {

    }

    @Override
    public View getView() {
        if (isHide() && !isPreviewPage()) {
            holder.getRootView().setVisibility(View.GONE);
        } else {
            holder.getRootView().setVisibility(View.VISIBLE);
        }
        return holder.rootView;
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public BaseComponent getComponent() {
        return null;
    }

    /**
     * Clears the number in the model and the display, so the hint from the default value shows
     * again.
     */
    @Override
    public void reset() {
        phone.setContent(null);
        holder.valueView.setText("");
    }

    @Override
    public void setFocusable(boolean focusable) {

    }

    /**
     * Returns the fixed level 0, whether or not a number is set.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public void onRestrict(RestrictData data) {
        super.onRestrict(data);
    }


    /**
     * Looks up the title, value and separator views once; the separator may be missing from the
     * layout, which bind checks.
     */
    private class PhoneHolder {

        TextView titleView;
        View rootView;
        TextView valueView;
        View lineView;

        public PhoneHolder(View rootView) {
            this.rootView = rootView;
            titleView = rootView.findViewById(R.id.dynamic_title);
            lineView = rootView.findViewById(R.id.dynamic_line);
            valueView = rootView.findViewById(R.id.dynamic_value);
        }

        private View getRootView() {
            return rootView;
        }


        /**
         * The title is read as HTML and the default value becomes the hint, shown while no content
         * is set.
         */
        public void bind(ComponentPhone phone) {
            titleView.setText(HtmlUtils.toSpanned(phone.getTitle()));
            valueView.setHint(phone.getDefaultValue());
            if (lineView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // separation is given in dp
                params.height = (int) (phone.getSeparation() * context.getResources().getDisplayMetrics().density);
                // The separation is in dp: 2 dp at density 3.0 gives 6 px, and the int cast drops
                // any fraction.
                lineView.setLayoutParams(params);
            }
            // Setting the stored content last lets an existing number replace the hint on first
            // display.
            valueView.setText(phone.getContent());
        }
    }
}
