/*
 * Shows a titled value field that opens a dialog of options, each option a map of strings, and
 * stores the picked map as the select's content. Options come from the model's value list or, when
 * isItemFromNet is set, from ParserApi.relateTemplate just before the dialog opens. A configured
 * ActionAlert may have to be confirmed before a pick is applied. A pick dispatches the full option
 * list with the chosen map, then a change marked as selected. setUp also queues one main-thread
 * message that, 800 ms later, reports whether content is already present. Other components can
 * replace the option list through onRestrict with NO_ACTION.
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
import com.alnerio.apps.qualitydev.component.parser.model.ComponentSelect;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.dialog.SelectListener;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSelect extends AbstractComponent implements Component {
    private ComponentSelect select;
    private SelectHolder holder;
    private Context hostContext;

    /**
     * The Handler is bound to the main looper, so the delayed check runs on the UI thread. It
     * reads the select field when the message arrives, so a model set by setResponse in the
     * meantime is the one checked.
     */
    private Handler checkHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_CONTENT:
                    // When content is null nothing is dispatched; otherwise selected is true for a
                    // non-empty map and false for an empty one.
                    if(select.getContent() != null) {
                        dispatchRestrict(RestrictData.newChange().setSelected(!select.getContent().isEmpty()).unClear());
                    }
                    break;
            }
        }
    };



    /**
     * Message code for the single delayed content check that setUp queues.
     */
    public static final int MSG_CHECK_CONTENT = 100;


    public DynamicSelect(Context context, ComponentSelect selected) {
        super(context, selected);

        this.select = selected;
        this.hostContext = context;
        setUp();
    }

    private void setUp() {
        View inflate = LayoutInflater.from(hostContext).inflate(R.layout.dynamic_select, null, false);
        holder = new SelectHolder(inflate);
        holder.bind(select);

        // The check is queued once per instance; setResponse rebinds without queuing another.
        checkHandler.sendEmptyMessageDelayed(MSG_CHECK_CONTENT, 800);
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // content is the picked option map, or null when nothing has been chosen or after reset.
        map.put("content", select.getContent());
        return map;
    }

    @Override
    public int getStyle() {
        // Example: with no content and isValid true, a message of 请选择 followed by the toast title
        // is shown and 0 returned. When isValid is false, the select passes with 1 even though it
        // is empty.
        if(select.getContent() == null && isValid()) {
            showMessage("请选择" + getToastTitle());
            return 0;
        }
        return 1;
    }

    @Override
    public View getView() {
        if(isHide() && !isPreviewPage()) {
            holder.getView().setVisibility(View.GONE);
        } else {
            holder.getView().setVisibility(View.VISIBLE);
        }

        return holder.getView();
    }

    @Override
    public String toJson() {
        // Serializes the whole model, including the option list and the current content.
        return JSON.toJSONString(select);
    }

    @Override
    public List<Component> getChildren() {
        // A select has no child components, so callers walking children must accept null.
        return null;
    }

    @Override
    public void setResponse(String response) {
        select = JSON.parseObject(response, ComponentSelect.class);
        holder.bind(select);
    }

    @Override
    public String getValue() {
        return select.getSelectValue();
    }

    @Override
    public BaseComponent getComponent() {
        if(isPreview()) {
            // The model object itself is marked as preview and returned, so the change stays on
            // this component's select.
            select.setPreviewPage(true);
            return this.select;
        }
        return null;
    }

    //清空数据
    @Override
    public void reset() {
        // Clearing the text and restoring the hint gives the empty look bind uses, and null
        // content makes getStyle and getLevel treat the field as unfilled.
        holder.valueView.setText("");
        holder.valueView.setHint(select.getDefaultValue());
        select.setContent(null);
    }

    @Override
    public void setFocusable(boolean isFouse) {
        if(holder != null) {
            // The flag works in reverse: true disables the value field and false enables it,
            // matching DynamicCheckItem passing false to make its children editable.
            holder.valueView.setEnabled(!isFouse);
        }
    }

    @Override
    public int getLevel() {
        // Uses the same emptiness test as getStyle, but without the isValid condition or the
        // message.
        return select.getContent() == null ? 0 : 1;
    }

    @Override
    public void onRestrict(RestrictData data) {
        super.onRestrict(data);
        // Only NO_ACTION data carries a new option list. It is cast to a list of string maps and
        // replaces the options, while any content already picked is kept.
        if(data.getMethod() == RestrictData.NO_ACTION) {
            List<HashMap<String, String>> mapList  = ((RestrictData<List<HashMap<String, String>>>)data).getData();
            select.setValue(mapList);
        }
    }

    //显示下拉列表选项
    private void showOptions() {
        DialogHelper.showMapListDialog(hostContext, select.getValue(), new SelectListener() {
            @Override
            public void onSelect(int which, Object data) {
                // The dialog's data is treated as a map entry, but only the index is used to
                // choose the option.
                Map.Entry<String, String> entry = (Map.Entry<String, String>) data;
                onItemPicked(which, entry);
            }

            public void onItemPicked(final int index, Map.Entry<String, String> entry) {
                // With an action sheet, the pick is applied only from the alert's click listener.
                // showAlert's result is ignored, and for alert type 0 only a toast appears, so no
                // option is applied in that case.
                if(select.getActionSheet() != null) {
                    showAlert(select.getActionSheet(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectOption(index);
                        }
                    });
                } else {
                    selectOption(index);
                }
            }
        });
    }

    private void selectOption(final int index) {
        // The chosen option is copied into content, so later changes to the option list's maps do
        // not alter the picked value.
        select.setContent(copyMap(select.getValue().get(index)));
        holder.valueView.setText(select.getSelectValue());

        // The first dispatch carries the base id, the full option list through addAll and the
        // picked map as data. The second dispatch marks the component as selected, and
        // notifyChanged runs last.
        RestrictData<HashMap<String, String>> data = new RestrictData<>();
        data.setBaseId(getBaseId());
        data.addAll(select.getValue());
        data.setData(select.getContent());
        dispatchRestrict(data);

        //设置选中状态
        dispatchRestrict(RestrictData.newChange().setSelected(true));
        notifyChanged();
    }

    private HashMap<String, String> copyMap(HashMap<String, String> source) {
        // This is a shallow copy; a null source makes the HashMap constructor throw a
        // NullPointerException.
        HashMap<String, String> target = new HashMap<>(source);

        return target;
    }

    private boolean showAlert(ActionAlert actionAlert, View.OnClickListener listener) {
        if(actionAlert != null) {
            boolean result = true;
            Context rootContext = App.getContext();
            // Type 0 shows the alert content as a toast when an application context exists. Type 1
            // opens a dialog on the current activity with the listener. Any other type shows
            // nothing and returns false.
            switch (actionAlert.getType()) {
                case 0:
                    if (rootContext != null) {
                        ToastUtils.show(actionAlert.getContent());
                    }
                    break;
                case 1:
                    Activity currentActivity = ActivityStack.currentActivity();
                    if(currentActivity != null) {
                        DialogHelper.showAlertDialog(currentActivity, actionAlert, listener);
                    }
                    break;
                default:result = false;break;
            }
            return result;
        }
        return false;
    }

    //从服务器加载选项
    public void loadOptions(String content) {
        // The loading indicator is shown only when the host context is a BaseActivity, and
        // onFinish dismisses it under the same test.
        if(hostContext instanceof BaseActivity) {
            ((BaseActivity)hostContext).showLoading();
        }
        //根据Id请求options
        ParserApi.relateTemplate(getBaseId(), content, new HttpCallBack<String>(new TypeReference<String>() {}) {
            @Override
            public void onResponse(HttpResponse<String> httpResponse) {
                super.onResponse(httpResponse);
                // The response data is read as a ComponentSelect JSON, and only its value list is
                // taken, replacing the local options before the dialog opens. Null data leaves the
                // options unchanged and opens no dialog.
                String options = httpResponse.getData();
                if(options != null) {
                    ComponentSelect relatedSelect = JSON.parseObject(options, ComponentSelect.class);
                    DynamicSelect.this.select.setValue(relatedSelect.getValue());
                    showOptions();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(hostContext instanceof BaseActivity) {
                    ((BaseActivity)hostContext).dismissLoading();
                }
            }
        });
    }

    /**
     * Holds the select row's title, value field and separator views.
     */
    private class SelectHolder {
        View view;
        TextView valueView;
        TextView title;
        View line;
        public SelectHolder(View view) {
            this.view = view;
            title = (TextView) view.findViewById(R.id.dynamic_title);
            valueView = (TextView) view.findViewById(R.id.dynamic_value);
            line = view.findViewById(R.id.dynamic_line);
        }

        public View getView() {
            return view;
        }

        public void bind(final ComponentSelect select) {
            // The hint is set first, so an empty selection shows the default value; the else
            // branch sets the same hint again.
            valueView.setHint(select.getDefaultValue());
            if(!TextUtils.isEmpty(select.getSelectValue())) {
                valueView.setText(select.getSelectValue());
            } else {
                valueView.setHint(select.getDefaultValue());
            }
            // Editing follows isCanEdit at bind time, and setFocusable can change it afterwards.
            valueView.setEnabled(isCanEdit());
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果Select的选项是从网上加载过来的
                    if(select.isItemFromNet()) {
                        // Net-loaded options are requested only when canProceed() is true and
                        // checkRestrict() is false. notifyChanged runs before the request, and
                        // lastValue is sent as the content.
                        if(canProceed() && !checkRestrict()) {
                            notifyChanged();
                            loadOptions(lastValue);
                        }
                    } else {
                        showOptions();
                    }
                }
            });
            // On the preview page clicks are disabled, and with nothing selected the hint is
            // cleared so the field shows blank.
            if(isPreviewPage()) {
                //预览页不可点击
                valueView.setClickable(false);
                if(TextUtils.isEmpty(select.getSelectValue())) {
                    valueView.setHint("");
                }

            }

            title.setText(HtmlUtils.toSpanned(select.getTitle()));
            if(line != null) {
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(line.getLayoutParams());
                int height = (int)(select.getSeparation() * hostContext.getResources().getDisplayMetrics().density);
                lps.height = height;
                line.setLayoutParams(lps);
            }
        }
    }

}
