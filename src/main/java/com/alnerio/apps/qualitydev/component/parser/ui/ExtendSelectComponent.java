/*
 * Builds a selection field. Its options come either from the model or, when the model marks its
 * items as coming from the network, from a related-template request made on tap. A chosen item may
 * first pass an action alert. It is then copied into the model's content, shown as text, and sent
 * out as two restriction messages, followed by notifyChanged. A main-thread handler sends a change
 * message shortly after the first visible bind when content is already set, so a preset selection
 * also reaches dependents. getAffectItem looks up entries by base id in the selected content.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.model.ActionAlert;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentExtendSelect;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.component.parser.model.bean.AffectItem;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectItem;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.dialog.SelectListener;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;

import java.util.List;
import java.util.Map;

public class ExtendSelectComponent extends AbstractComponent implements Component {
    private ExtendSelectViewHolder viewHolder;
    private ComponentExtendSelect select;
    private Context hostContext;

    /**
     * Limits the delayed restriction message to the first bind, so later binds from setResponse do
     * not post it again.
     */
    private boolean firstShow = true;

    public static final int MSG_LOAD = 100;
    /**
     * Uses the main looper, so the delayed message is handled on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD:
                    // Nothing is sent when no item is selected. Otherwise the message is a change
                    // marked as selected, with unClear set.
                    if (select.getContent() != null) {
                        dispatchRestrict(RestrictData.newChange()
                                .setSelected(select.getContent() != null)
                                .unClear());
                    }
                    break;
            }
        }
    };

    public ExtendSelectComponent(Context context, ComponentExtendSelect select) {
        super(context, select);
        this.select = select;
        hostContext = context;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(hostContext).inflate(R.layout.dynamic_select, null, false);
        viewHolder = new ExtendSelectViewHolder(view);
        viewHolder.bind(select);
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // getView is called to refresh visibility before the check, so a hidden field leaves
        // content out of the map.
        if (getView().getVisibility() == View.VISIBLE) {
            map.put("content", select.getContent());
        }
        return map;
    }

    @Override
    public int getStyle() {
        // Only the selected content counts here, not the text view. The result is 0 with a prompt
        // when nothing is chosen and isValid holds, and 1 otherwise.
        if (select.getContent() == null && isValid()) {
            showMessage("请选择" + getToastTitle());
            return 0;
        }
        return 1;
    }

    @Override
    public View getView() {
        if (isHide() && !isPreviewPage()) {
            viewHolder.getRoot().setVisibility(View.GONE);
        } else {
            viewHolder.getRoot().setVisibility(View.VISIBLE);
        }
        return viewHolder.getRoot();
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(select);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String response) {
        select = JSON.parseObject(response, ComponentExtendSelect.class);
        viewHolder.bind(select);
    }

    @Override
    public String getValue() {
        return select.getSelectValue();
    }

    @Override
    public BaseComponent getComponent() {
        if (isPreview()) {
            select.setPreviewPage(true);
            return this.select;
        }
        return null;
    }

    @Override
    public void reset() {
        // Restores the hint and drops the selected content, after which getLevel returns 0 and
        // getStyle prompts when isValid holds.
        viewHolder.valueView.setText("");
        viewHolder.valueView.setHint(select.getDefaultValue());
        select.setContent(null);
    }

    @Override
    public void setFocusable(boolean focusable) {
        if (viewHolder != null) {
            viewHolder.valueView.setEnabled(focusable);
        }
    }

    @Override
    public int getLevel() {
        return select.getContent() == null ? 0 : 1;
    }

    @Override
    public AffectItem getAffectItem(String baseId) {
        // Returns null for a null id or when nothing is selected. Otherwise it returns the first
        // affect entry of the selected item whose base id equals the given one.
        if (baseId == null || select.getContent() == null) {
            return null;
        }
        for (AffectItem item:select.getContent().getAffectList()) {
            if (baseId.equals(item.getBaseId())) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onRestrict(RestrictData restrictData) {
        super.onRestrict(restrictData);
        // A NO_ACTION message carries a list of SelectItem that replaces the option list. Other
        // methods only get the base handling.
        if (restrictData.getMethod() == RestrictData.NO_ACTION) {
            List<SelectItem> list = (List<SelectItem>) restrictData.getData();
            select.setValue(list);
        }
    }

    private class ExtendSelectViewHolder {
        View root;
        TextView titleView;
        TextView valueView;
        View lineView;

        public ExtendSelectViewHolder(View root) {
            this.root = root;
            titleView = (TextView) root.findViewById(R.id.dynamic_title);
            valueView = (TextView) root.findViewById(R.id.dynamic_value);
            lineView = root.findViewById(R.id.dynamic_line);
        }

        public View getRoot() {
            return root;
        }

        public void bind(final ComponentExtendSelect select) {
            valueView.setHint(select.getDefaultValue());
            // When no value is selected, the text view is left as it is and only the hint is set;
            // reset clears the text itself.
            if (select.getContent() != null && !TextUtils.isEmpty(select.getContent().getValue())) {
                valueView.setText(select.getContent().getValue());
            } else {
                valueView.setHint(select.getDefaultValue());
            }
            valueView.setEnabled(isCanEdit());
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Network-backed fields load their options only when canProceed holds and no
                    // restriction blocks the tap; otherwise the tap does nothing. Local options
                    // open the dialog directly.
                    if(select.isItemFromNet()){
                        /**
                         * 未满足加载条件就不要继续了
                         */
                        if (canProceed() && !checkRestrict()) {
                            notifyChanged();
                            fetchSelectItems(lastValue);
                        }
                    }else{
                        showSelectDialog();
                    }
                }
            });
            // This runs after setOnClickListener, which makes the view clickable, so
            // setClickable(false) here takes effect. An empty field on the preview page also shows
            // no hint.
            if (isPreviewPage()) {
                valueView.setClickable(false);
                if (select.getContent() == null || TextUtils.isEmpty(select.getContent().getValue())) {
                    valueView.setHint("");
                }
            }

            titleView.setText(HtmlUtils.toSpanned(select.getTitle()));
            if (lineView != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                layoutParams.height = (int) (select.getSeparation() * hostContext.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(layoutParams);
            }

            // MSG_LOAD is posted 800 ms later, only on the first bind and only if the root is
            // visible at that moment.
            if (firstShow && root.getVisibility() == View.VISIBLE) {
                handler.sendEmptyMessageDelayed(MSG_LOAD, 800);
            }
            firstShow = false;
        }

    }

    private void showSelectDialog() {
        // Lists the model's current options with an empty title.
        DialogHelper.showListDialog(hostContext, "", select.getValue(), new SelectListener() {
            @Override
            public void onSelect(int position, Object bean) {
                onItemSelected(position, (SelectItem) bean);
            }

            public void onItemSelected(final int index, final SelectItem item) {
                // With an action sheet, selectItem runs only through the listener handed to
                // showAlert. Of the two alert types, only the type-1 dialog receives that
                // listener.
                if (select.getActionSheet() != null) {
                    showAlert(select.getActionSheet(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectItem(index);
                        }
                    });
                } else {
                    selectItem(index);
                }
            }
        });

    }

    private void selectItem(int index) {
        // Stores a new SelectItem built from the chosen option and shows the model's select value
        // as the text.
        select.setContent(copyItem(select.getValue().get(index)));
        viewHolder.valueView.setText(select.getSelectValue());
        // The first message carries this component's base id, the full option list and the chosen
        // item. The second is a change message flagged as selected.
        RestrictData data = new RestrictData();
        data.setBaseId(getBaseId());
        data.addAll(select.getValue());
        data.setData(select.getContent());
        dispatchRestrict(data);
        dispatchRestrict(RestrictData.newChange().setSelected(true));
        notifyChanged();
    }

    private SelectItem copyItem(SelectItem si) {
        return new SelectItem(si);
    }

    /**
     * Returns true when the alert is of type 0 or 1, and false for a null alert or any other type.
     * Type 0 shows a toast when the application context exists, and type 1 shows a dialog on the
     * current activity from ActivityStack.
     */
    private boolean showAlert(ActionAlert alert, final View.OnClickListener listener) {
        boolean stop = false;
        if (alert != null) {
            stop = true;
            Context context = App.getContext();
            switch(alert.getType()) {
                case 0:
                    if (context != null) {
                        ToastUtils.show(alert.getContent());
                    }
                    break;
                case 1:
                    Activity activity = ActivityStack.currentActivity();
                    if (activity != null) {
                        DialogHelper.showAlertDialog(activity, alert, listener);
                    }
                    break;
                default:
                    stop = false;
                    break;
            }
        }
        return stop;
    }

    public void fetchSelectItems(final String baseId) {
        if (hostContext instanceof BaseActivity) {
            ((BaseActivity) hostContext).showLoading();
        }
        // The parameter is sent as the second argument, after this component's own getBaseId. The
        // click handler passes lastValue.
        ParserApi.relateTemplate(getBaseId(), baseId, new HttpCallBack(new TypeReference<String>(){}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                String data = (String) response.getData();
                // Only a non-null data string replaces the options and reopens the dialog, and
                // only the parsed model's option list is kept.
                if (data != null) {
                    ComponentExtendSelect componentExtendSelect = JSON.parseObject(data, ComponentExtendSelect.class);
                    select.setValue(componentExtendSelect.getValue());
                    showSelectDialog();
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

}
