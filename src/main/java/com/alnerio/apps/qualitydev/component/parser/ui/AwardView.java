/*
 * Shows an award-selection field: a title and a read-only text line listing the chosen awards,
 * while the list itself lives in the ComponentAward model. Tapping the line opens the prize
 * editor. When canProceed and checkRestrict both pass, it first fetches award types from the
 * server through ParserApi and then opens the editor. The editor's result is parsed back into the
 * model and rebound through the holder, which keeps the model's value and the shown text in step.
 * The host Context must be a BaseActivity for the editor to open, because openPrizeEditor casts
 * it.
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
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentAward;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Award;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.util.ActivityResultUtil;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityPrizeActivity;

import java.util.List;
import java.util.Map;

/**
 * Description：奖项view
 */
public class AwardView extends AbstractComponent implements Component {
    /**
     * Assigned only in initView during construction; every read of the text view goes through it.
     */
    private AwardHolder holder;
    private Context hostContext;
    /**
     * Model holding the selected awards; setResponse swaps in a new instance, while an editor
     * result changes the existing one in place.
     */
    private ComponentAward award;


    public AwardView(Context context, ComponentAward award) {
        super(context, award);
        this.award = award;
        this.hostContext = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(hostContext).inflate(R.layout.dynamic_award, null, false);
        holder = new AwardHolder(root);
        holder.bind(award);

    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // Stores the raw award list under "value", not the joined text that getValue returns.
        map.put("value", award.getValue());
        return map;
    }

    @Override
    public int getStyle() {
        // Starts at 1 and is lowered only when isValid() is true. Empty shown text gives 0 with a
        // "please set" prompt. Text present but a null or empty award list gives 2 with an input
        // error.
        int level = 1;
        if (isValid()) {
            if (TextUtils.isEmpty(holder.valueView.getText().toString())) {
                showMessage("请设置" + getToastTitle());
                level = 0;
            } else if (award.getValue() == null || award.getValue().size() <= 0) {
                showInputError(getToastTitle());
                level = 2;
            }
        }
        return level;
    }

    public String getInputText() {
       return holder.valueView.getText().toString();
    }

    @Override
    public View getView() {
        // Hidden components stay visible on the preview page so the preview shows every field.
        if (isHide() && !isPreviewPage()) {
            holder.getRoot().setVisibility(View.GONE);
        } else {
            holder.getRoot().setVisibility(View.VISIBLE);
        }
        return holder.getRoot();
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(award);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String respone) {
        // Replaces the model entirely and rebinds, which also registers a new click listener.
        award = JSON.parseObject(respone, ComponentAward.class);
        holder.bind(award);
    }

    @Override
    public String getValue() {
        // Uses the same joinList form that bind displays, but without the HTML conversion.
        return joinList(award.getValue());
    }

    @Override
    public BaseComponent getComponent() {
        // Only the preview flow gets the model back, and it is flagged as a preview page first.
        if (isPreview()) {
            award.setPreviewPage(true);
            return award;
        }
        return null;
    }

    @Override
    public void reset() {
        // Clears the list and the text together, so getLevel, which reads only the text, agrees
        // with the model.
        award.setValue(null);
        holder.valueView.setText("");
        holder.valueView.setHint(award.getDefaultValue());
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Enabled is the inverse of the argument: passing true disables the text view.
        holder.valueView.setEnabled(!focusable);
    }

    @Override
    public int getLevel() {
        // Reads the shown text rather than the model, so it reflects whatever bind or reset last
        // wrote.
        if (TextUtils.isEmpty(holder.valueView.getText().toString())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void dispatchRestrict(RestrictData restrictData) {

    }

    @Override
    public void onRestrict(RestrictData restrictData) {
        super.onRestrict(restrictData);
    }
    //获取从后台返回的奖项种类信息
    public void loadAwardTypes(String dialogLogin) {
        // The loading indicator is shown only for a BaseActivity host; onFinish dismisses it under
        // the same check.
        if (hostContext instanceof BaseActivity) {
            ((BaseActivity) hostContext).showLoading();
        }
        // Requests data for this component's base id; the callback types the response data as a
        // String holding JSON.
        ParserApi.relateTemplate(getBaseId(), dialogLogin, new HttpCallBack(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                String json = (String) httpResponse.getData();
                if (json != null) {
                    ComponentAward component = JSON.parseObject(json, ComponentAward.class);
                    if (component != null) {
                        // Only the award types are taken from the response; the current selection
                        // already in award is kept and passed on to the editor.
                        award.setAwardTypes(component.getAwardTypes());
                        openPrizeEditor(award);
                    }
                }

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
    //打开奖品编辑页面
    private void openPrizeEditor(final ComponentAward awards) {
        // The cast requires the host Context to be a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) hostContext;
        Intent intent = new Intent(baseActivity, ActivityPrizeActivity.class);
        // The model goes out under "component_award"; the result comes back under the same key,
        // but as a JSON array of Award.
        intent.putExtra("component_award", awards);
        ActivityResultUtil.startForResult(baseActivity, intent, new ActivityResultUtil.OnResultListener() {
            @Override
            public void onResult(Intent intent) {
                if (intent != null) {
                    List<Award> prizes = JSON.parseObject(intent.getStringExtra("component_award"), new TypeReference<List<Award>>() {
                    });
                    // The change is signalled for any non-null result, even one that ends in
                    // reset; a null Intent changes nothing.
                    notifyChanged();
                    // A non-empty list becomes the new value and is rebound; a null or empty list
                    // clears the field through reset.
                    if (prizes!=null&&!prizes.isEmpty()){
                        awards.setValue(prizes);
                        holder.bind(awards);
                    }else {
                        reset();
                    }
                }
            }
        });

    }
    private class AwardHolder {
        View root;
        TextView titleView;
        TextView valueView;
        View lineView;


        AwardHolder(View root) {
            this.root = root;
            titleView = (TextView) root.findViewById(R.id.dynamic_title);
            valueView = (TextView) root.findViewById(R.id.dynamic_value);
            lineView = root.findViewById(R.id.dynamic_line);

        }

        public View getRoot() {
            return root;
        }

        public void bind(final ComponentAward data) {
            // Focusability follows isCanEdit; on the preview page the view is also disabled and
            // its hint removed.
            valueView.setFocusable(isCanEdit());
            valueView.setHint(data.getDefaultValue());
            valueView.setText(HtmlUtils.toSpanned(joinList(data.getValue())));
            titleView.setText(data.getTitle());
            if (isPreviewPage()) {
                valueView.setEnabled(false);
                valueView.setHint("");
            }
            if (lineView != null) {
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // Separation is in dp and is converted with density, e.g. 2 at density 3.0 gives a
                // 6 px line.
                lineParams.height = (int) (data.getSeparation() * hostContext.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(lineParams);
            }
            titleView.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
            // The listener passes the award field rather than data to the editor; after
            // construction and after setResponse these are the same instance.
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean bIsUpSelected = canProceed();
                    boolean bIsDoWork=checkRestrict();
                    LoggerChannels.dynamicChannel.log("奖项关联变更检查："+"IsUpSelected:"+bIsUpSelected+" !needRestrictCheck:"+bIsDoWork);

                    // Award types are fetched first only when both checks pass, with the inherited
                    // lastValue as the request argument; otherwise the editor opens with the types
                    // already in the model.
                    if (bIsUpSelected && bIsDoWork) {
                        notifyChanged();
                        //发起请求
                        loadAwardTypes(lastValue);
                        return;
                    }
                    openPrizeEditor(award);
                }

            });

        }
    }
}
