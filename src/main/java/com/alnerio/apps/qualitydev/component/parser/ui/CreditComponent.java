/*
 * Builds a form field that shows a list of credit entries as text and lets the user pick them on a
 * separate screen. The constructor inflates the layout and binds the model through a view holder.
 * A tap on the value opens the picker right away when the model already holds a credit list.
 * Otherwise it first loads that list through a related-template request and then opens the picker.
 * The picker's result is parsed back into a list that becomes the model's value and is rebound, or
 * clears the field when the list is empty. The model object is shared by the holder, the click
 * handler and the picker callback, and setResponse may swap it.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentCredit;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Credit;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.util.ActivityResultUtil;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityScoreActivity;

import java.util.List;
import java.util.Map;

public class CreditComponent extends AbstractComponent implements Component {
    private CreditViewHolder viewHolder;
    /**
     * Current model; setResponse swaps in a new object when the response parses.
     */
    private ComponentCredit credit;
    /**
     * Used for inflating and for the display density, and cast to BaseActivity when the picker
     * opens.
     */
    private Context hostContext;

    public CreditComponent(Context context, ComponentCredit credit) {
        super(context, credit);
        this.credit = credit;
        this.hostContext = context;

        // Both fields must be assigned before this call, because initView inflates from hostContext
        // and binds credit.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(hostContext).inflate(R.layout.dynamic_credit, null, false);
        viewHolder = new CreditViewHolder(view);

        viewHolder.bind(credit);

        // Reload runs only for a model flagged for it, and only after the holder has been bound.
        if (credit != null && credit.isReload()) {
            LoggerChannels.baseChannel.logFormat("%s 模板数据需要刷新", getClass().getSimpleName());
            reload();
        }

    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // Exports the raw value list under the key value, not the joined text that getValue
        // returns.
        map.put("value", credit.getValue());
        return map;
    }

    @Override
    public int getStyle() {
        // Returns 0 with a prompt only when the shown text is empty and isValid holds. Any
        // non-empty text gives 1, because no pattern check is made here, unlike in getLevel.
        if (TextUtils.isEmpty(viewHolder.valueView.getText().toString())
                && isValid()) {
            showMessage("请添加" + getToastTitle());
            return 0;
        }
        return 1;
    }

    public String getText() {
        return viewHolder.valueView.getText().toString();
    }

    @Override
    public View getView() {
        // Hidden components stay visible on the preview page. Visibility is recomputed on every
        // call, so a change to the hide flag shows on the next getView.
        if (isHide() && !isPreviewPage()) {
            viewHolder.getRoot().setVisibility(View.GONE);
        } else {
            viewHolder.getRoot().setVisibility(View.VISIBLE);
        }
        return viewHolder.getRoot();
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(credit);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String response) {
        ComponentCredit component = JSON.parseObject(response, ComponentCredit.class);
        // When parsing yields null, the current model and view are kept.
        if (component != null) {
            credit = component;
            viewHolder.bind(credit);
        }
    }

    @Override
    public String getValue() {
        return joinList(credit.getValue());
    }

    @Override
    public BaseComponent getComponent() {
        // Only in preview mode is the model returned, and it is marked as a preview page first;
        // otherwise the result is null.
        if (isPreview()) {
            credit.setPreviewPage(true);
            return credit;
        }
        return null;
    }

    @Override
    public void reset() {
        // Clears both the model value and the text but leaves the hint, which is why the picker
        // callback sets the hint again after calling this.
        credit.setValue(null);
        viewHolder.valueView.setText("");
    }

    @Override
    public void setFocusable(boolean focusable) {
        viewHolder.valueView.setEnabled(!focusable);
    }

    @Override
    public int getLevel() {
        // Returns 0 for empty text, 1 when the text matches the model's pattern, and 2 otherwise.
        // For example, non-empty text that fails the pattern gives 2.
        if (TextUtils.isEmpty(viewHolder.valueView.getText().toString())) {
            return 0;
        }
        return ComponentViewFactory.matchesPattern(credit.getPattern(), viewHolder.valueView.getText().toString())
                ? 1 : 2;
    }

    @Override
    public void dispatchRestrict(RestrictData restrictData) {
        super.dispatchRestrict(restrictData);
    }

    @Override
    public void onRestrict(RestrictData restrictData) {
        super.onRestrict(restrictData);
    }

    private class CreditViewHolder {
        View root;
        TextView titleView;
        TextView valueView;
        View lineView;

        public CreditViewHolder(View root) {
            this.root = root;
            titleView = (TextView) root.findViewById(R.id.dynamic_title);
            valueView = (TextView) root.findViewById(R.id.dynamic_value);
            lineView = root.findViewById(R.id.dynamic_line);
        }

        public View getRoot() {
            return root;
        }

        public void bind(final ComponentCredit credit) {
            valueView.setFocusable(isCanEdit());
            valueView.setHint(credit.getDefaultValue());
            // The joined value goes through HtmlUtils.toSpanned, so it is shown as styled text
            // rather than as raw markup.
            valueView.setText(HtmlUtils.toSpanned(joinList(credit.getValue())));
            titleView.setText(credit.getTitle());
            if (lineView != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // Separation is treated as dp and scaled by density, so a separation of 1 at
                // density 2.0 gives a 2-pixel line.
                layoutParams.height = (int) (credit.getSeparation() * hostContext.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(layoutParams);
            }
            // On the preview page the value cannot be edited and shows no hint, overriding the
            // focusable and hint settings above.
            if (isPreviewPage()) {
                valueView.setEnabled(false);
                valueView.setHint("");
            }
            titleView.setVisibility(TextUtils.isEmpty(credit.getTitle()) ? View.GONE : View.VISIBLE);
            // Each bind sets a new listener, which replaces the previous one.
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 本地数据不空时,不需要访问网路
                    if(CreditComponent.this.credit.getCreditList()!=null&&!CreditComponent.this.credit.getCreditList().isEmpty()){
                        openCreditDialog(credit);
                        return;
                    }

                    // needLoad starts from canProceed and is cleared when checkRestrict reports a
                    // restriction, so the fetch runs only when both allow it.
                    boolean needLoad = canProceed();
                    /**
                     * 未满足加载条件就不要继续了
                     */
                    if (needLoad) {
                        needLoad = !checkRestrict();
                    }

                    LoggerChannels.dynamicChannel.log("BaseId:" + credit.getBaseId());
                    LoggerChannels.dynamicChannel.log("isUpSelected:" + canProceed());
                    LoggerChannels.dynamicChannel.log("!needRestrictCheck: " + (!checkRestrict()));

                    if (needLoad) {
                        // notifyChanged runs before the request starts. lastValue, inherited from
                        // the base class, is passed to the server query as the related value.
                        notifyChanged();
                        LoggerChannels.dynamicChannel.log("ValueClick; needLoad");
                        fetchCreditList(lastValue);
                    } else {
                        LoggerChannels.dynamicChannel.log("ValueClick; loadService");
                    }

                }
            });
        }

    }
    /**
     * Starts the score activity with the model as an extra and receives its result through
     * ActivityResultUtil.
     */
    private void openCreditDialog(final ComponentCredit credit) {
        // hostContext must be a BaseActivity here, or the cast throws.
        BaseActivity context = (BaseActivity) this.hostContext;
        Intent intent = new Intent(context, ActivityScoreActivity.class);
        intent.putExtra("component_credit", credit);
        ActivityResultUtil.startForResult(context, intent, new ActivityResultUtil.OnResultListener() {
            @Override
            public void onResult(Intent data) {
                if (data != null) {
                    // The result comes back as a JSON string under the same key and is parsed as a
                    // list of Credit.
                    List<Credit> creditList = JSON.parseObject(data.getStringExtra("component_credit"),
                            new TypeReference<List<Credit>>() {});
                    // notifyChanged fires for any non-null result, including one that clears the
                    // field.
                    notifyChanged();
                    // An absent or empty list resets the field and restores the default hint. Any
                    // other list becomes the value and is rebound to the view.
                    if (creditList == null || creditList.isEmpty()) {
                        reset();
                        viewHolder.valueView.setHint(credit.getDefaultValue());
                    } else {
                        CreditComponent.this.credit.setValue(creditList);
                        viewHolder.bind(CreditComponent.this.credit);
                    }
                }
            }
        });



    }

    /**
     * The loading indicator appears only when the host is a BaseActivity, and onFinish hides it
     * under the same check.
     */
    private void fetchCreditList(final String lastValue) {
        if (hostContext instanceof BaseActivity) {
            ((BaseActivity) hostContext).showLoading();
        }
        // Asks for the related template using this component's base id and the given value. The
        // String type reference keeps the data as raw text for a second parse.
        ParserApi.relateTemplate(getBaseId(), lastValue, new HttpCallBack(new TypeReference<String>(){}){

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // Only the credit list of the parsed model is copied into the current model before
                // the picker opens. A null parse ends without opening it.
                ComponentCredit cc = JSON.parseObject((String) response.getData(), ComponentCredit.class);
                if (cc == null) {
                    return;
                }
                credit.setCreditList(cc.getCreditList());
                openCreditDialog(credit);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (hostContext instanceof BaseActivity) {
                    ((BaseActivity) hostContext).dismissLoading();
                }
            }
        });
    }

}
