/*
 * Builds a date row whose text shows the item's content and opens a DatePickerPopup when tapped. A
 * picked time is formatted, then checked through ActivityManager.verifyActivityTime together with
 * the current values of every date row in the adapter; only when the check returns no ResultHint
 * is the text replaced and the popup closed. That text change calls the ModifyListener, and
 * isModify compares the text with the original content.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.helper.StringUtil;
import com.alnerio.apps.qualitydev.component.helper.ToastUtils;
import com.alnerio.apps.qualitydev.component.helper.ListUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.listener.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.ModifyActivityAdapter;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.IModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.ModifyListener;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ModifyActivityItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ResultHint;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.utils.pop.DatePickerPopup;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 日期选择
 *
 */
public class DateSelectModify implements IModify {

    private ModifyActivityItem item;
    private View view;
    private LinearLayout llRoot;
    private View marginTop;
    private TextView title;
    private TextView textValue;
    private BaseActivity context;
    private ModifyListener listener;
    private ModifyActivityAdapter adapter;
    private boolean isModify = false;
    /**
     * Holds the latest popup so the verification callback can close it once the time is accepted.
     */
    private DatePickerPopup pop;

    public DateSelectModify(BaseActivity context, ModifyActivityItem item, ModifyActivityAdapter adapter) {
        view = LayoutInflater.from(context).inflate(R.layout.list_item_modify_date, null);
        this.item = item;
        this.adapter = adapter;

        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        marginTop = view.findViewById(R.id.margin_top);
        title = (TextView) view.findViewById(R.id.title);
        textValue = (TextView) view.findViewById(R.id.text_value);
        this.context = context;
        if (item != null) {

            FrameLayout layer = (FrameLayout) view.findViewById(R.id.layer);
            layer.setVisibility(item.isEnable() ? View.GONE : View.VISIBLE);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(marginTop.getLayoutParams());
            lp.height = ListUtils.dpToPx(context, item.getOffsetY());
            marginTop.setLayoutParams(lp);

            title.setText(StringUtil.format(item.getTitle()));

            // Text and hint are set before the watcher is added, so filling in the initial content
            // does not call hasModify.
            textValue.setText(StringUtil.format(item.getContent()));
            textValue.setHint(StringUtil.format(item.getDefaultContent()));
            textValue.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The listener field is read when the text changes, so a listener registered
                    // after construction is still reached.
                    if (listener != null) {
                        listener.hasModify();
                    }
                }
            });

            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTimeSelect();
                }
            });
            llRoot.setEnabled(item.isEnable());
        }
    }

    /**
     * 显示时间选择
     */
    private void showTimeSelect() {
        // The current text seeds the picker through DateUtil.parseTime, so reopening starts from
        // the time the row now shows.
        final String startTime = textValue.getText().toString().trim();
        pop = new DatePickerPopup(context, DateUtil.parseTime(startTime), new DatePickerPopup.OnTimeSendListener() {
            @Override
            public void sendTime(long time) {
                // The picked milliseconds are formatted with DateUtil.TIME_PATTERN; this string is
                // what gets verified and, if accepted, shown.
                final String litter = DateUtil.format(new Date(time), DateUtil.TIME_PATTERN);
                checkTime(litter);
            }
        });
        pop.show();
    }

    private void checkTime(final String time) {
        // Loading shows here and is dismissed in the callback's onFinish.
        context.showLoading();

        Map<String, String> map = new HashMap<>();
        // Sends every date row's key with its current trimmed text, but this row's key carries the
        // candidate time; with rows keyed start and end, picking a new start sends start as the
        // new time and end as its current text.
        for (IModify modify : adapter.getListModify()) {
            if (modify instanceof DateSelectModify)
                map.put(modify.key(), (modify == this) ? time : modify.value());
        }

        ActivityManager.verifyActivityTime(adapter.getActivityId(), JSON.toJSONString(map), new HttpCallBack(new TypeReference<ResultHint>() {
        }) {
            @Override
            public void onResponse(HttpResponse resp) {
                ResultHint result = (ResultHint) resp.getData();
                // A returned ResultHint has its result shown as a toast, and the row keeps its old
                // text with the popup still open; a null result applies the time, which also fires
                // the text watcher, and closes the popup.
                if (result != null) {
                    ToastUtils.show(result.getResult());
                } else {
                    textValue.setText(time);
                    if (pop != null) {
                        pop.dismiss();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                context.dismissLoading();
            }
        });
    }

    @Override
    public void registerModifyListener(ModifyListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isModify() {
        // Changed only when the item is enabled and the trimmed text differs from the formatted
        // content, also trimmed; content "x " with text "x" counts as unchanged.
        return this.item.isEnable() && !(value().equals(StringUtil.format(this.item.getContent()).toString().trim()));
    }

    @Override
    public String key() {
        return this.item.getKey();
    }

    @Override
    public String value() {
        return this.textValue.getText().toString().trim();
    }

    @Override
    public View getView() {
        return view;
    }
}
