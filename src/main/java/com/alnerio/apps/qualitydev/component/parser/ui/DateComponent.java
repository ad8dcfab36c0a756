/*
 * Builds a date field. The constructor inflates a select-style layout and binds the date model
 * through a view holder. Outside the preview page, a tap opens a date-time picker unless a
 * restriction blocks it. A picked date is formatted with the model's own format or a default,
 * written to both the text view and the model, and announced through notifyChanged. getStyle and
 * getLevel check the shown text against the model's pattern, and toMap copies the shown text back
 * into the model before exporting it.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.helper.ParserTextWatcher;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentDate;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.widget.timechoose.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DateComponent extends AbstractComponent implements Component {
    private DateViewHolder viewHolder;
    private ComponentDate date;
    public DateComponent(BaseActivity context, ComponentDate date) {
        super(context, date);
        this.date = date;

        initView(context);
    }

    private void initView(BaseActivity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_select, null, false);
        viewHolder = new DateViewHolder(view);
        viewHolder.bind(date);

        // The tap handler is attached only outside the preview page, so fields on the preview page
        // never open the picker.
        if (!isPreviewPage()) {
            viewHolder.valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A restricted field ignores the tap.
                    if (checkRestrict()) {
                        return;
                    }
                    showDatePicker();
                }
            });
        }
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // The shown text is written back into the model first, so the exported value follows the
        // text view even if that text was set without the picker.
        date.setValue(viewHolder.valueView.getText().toString());
        map.put("value", date.getValue());
        map.put("canEdit", date.isCanEdit());
        return map;
    }

    @Override
    public boolean isCanEdit() {
        return super.isCanEdit();
    }

    @Override
    public int getStyle() {
        // Returns 0 with a prompt when the text is empty and isValid holds, 1 when the text
        // matches the pattern, and 2 with an input error otherwise. Empty text while isValid is
        // false falls through to the pattern check.
        if (TextUtils.isEmpty(viewHolder.valueView.getText().toString())
                && isValid()) {
            showMessage("请选择" + getToastTitle());
            return 0;
        } else {
            /**
             * 这里使用了统一的正则
             */
            if (ComponentViewFactory.matchesPattern(date.getPattern(), viewHolder.valueView.getText().toString())) {
                return 1;
            } else {
                showInputError(getToastTitle());
                return 2;
            }
        }
    }

    public String getText() {
        return viewHolder.valueView.getText().toString();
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
        return JSON.toJSONString(date);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String response) {
        // Replaces the model with the parsed response and rebinds. The holder keeps its watcher,
        // so bind does not add a second one.
        date = JSON.parseObject(response, ComponentDate.class);
        viewHolder.bind(date);
    }

    @Override
    public String getValue() {
        return date.getValue();
    }

    @Override
    public BaseComponent getComponent() {
        if (isPreview()) {
            date.setPreviewPage(true);
            return date;
        }
        return null;
    }

    @Override
    public void reset() {
        // Clearing the text fires the watcher added in bind before the model value is nulled.
        viewHolder.valueView.setText("");
        date.setValue(null);
    }

    @Override
    public void setFocusable(boolean focusable) {
        viewHolder.valueView.setEnabled(!focusable);
    }

    @Override
    public int getLevel() {
        if (TextUtils.isEmpty(viewHolder.valueView.getText().toString())) {
            return 0;
        }
        return ComponentViewFactory.matchesPattern(date.getPattern(), viewHolder.valueView.getText().toString())
                ? 1 : 2;
    }

    @Override
    public void onRestrict(RestrictData restrictData) {
        super.onRestrict(restrictData);
    }

    private void showDatePicker() {
        LoggerChannels.baseChannel.logFormat("日期模板数据 %s", JSON.toJSONString(date));
        // The picker receives the model. The callback parameter hides the field of the same name,
        // so the model is reached through DateComponent.this.
        DateTimePickerDialog dialog = new DateTimePickerDialog(context, date, new DateTimePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // A non-empty dateFormat on the model is turned into a new SimpleDateFormat on
                // each pick; otherwise DateUtil.DEFAULT_FORMAT is used.
                String dateStr = DateUtil.format(date,
                        !TextUtils.isEmpty(DateComponent.this.date.getDateFormat())
                                ? new SimpleDateFormat(DateComponent.this.date.getDateFormat())
                                : DateUtil.DEFAULT_FORMAT);
                // The long weekday prefix is shortened, so 星期一 becomes 周一.
                if (dateStr != null && dateStr.contains("星期")) {
                    dateStr = dateStr.replace("星期", "周");
                }
                // Setting the text fires the watcher before the model is updated and notifyChanged
                // runs.
                viewHolder.valueView.setText(dateStr);
                DateComponent.this.date.setValue(dateStr);
                notifyChanged();

            }
        });
        dialog.show();

    }

    private class DateViewHolder {
        View root;
        TextView titleView;
        TextView valueView;
        View lineView;
        ParserTextWatcher textWatcher;

        public DateViewHolder(View root) {
            this.root = root;
            titleView = (TextView) root.findViewById(R.id.dynamic_title);
            valueView = (TextView) root.findViewById(R.id.dynamic_value);
            lineView = root.findViewById(R.id.dynamic_line);
        }

        public View getRoot() {
            return root;
        }

        public void bind(final ComponentDate select) {
            valueView.setHint(select.getDefaultValue());
            // An empty value clears the text, so a rebind after reset shows the hint instead of
            // the old date.
            if (!TextUtils.isEmpty(select.getValue())) {
                valueView.setText(select.getValue());
            } else {
                valueView.setText("");
                valueView.setHint(select.getDefaultValue());
            }
            // Editability follows isCanEdit again on every bind.
            valueView.setEnabled(isCanEdit());
            titleView.setText(HtmlUtils.toSpanned(select.getTitle()));
            // The watcher is added to the value view only once, on the first call to bind.
            if (textWatcher == null) {
                textWatcher = new ParserTextWatcher(DateComponent.this);
                viewHolder.valueView.addTextChangedListener(textWatcher);
            }
            if (lineView != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // The cast applies after scaling, so the separation's fraction is kept. For
                // example 1.5 with a density of 3 gives 4.
                layoutParams.height = (int) (DateComponent.this.date.getSeparation() * getDensity());
                lineView.setLayoutParams(layoutParams);
            }
        }

    }
}
