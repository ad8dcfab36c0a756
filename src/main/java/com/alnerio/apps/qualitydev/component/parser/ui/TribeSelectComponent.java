/*
 * A form field for choosing one or more tribes through ActivityOrganizerSelectActivity. The chosen
 * SelectedTribe list is joined with commas into the value row, and that displayed text is what
 * getStyle and getLevel check against the configured pattern. Each change dispatches a
 * RestrictData change carrying a selected flag, and a delayed message on the main looper sends the
 * first one a second after construction. setResponse installs a new config from JSON and keeps the
 * current selection only when every selected tribe id is among the new options. getAffectItem
 * searches the affect lists of the selected tribes by base id.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.content.Context;
import android.content.Intent;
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
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentTribeSelect;
import com.alnerio.apps.qualitydev.component.parser.model.bean.AffectItem;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectedTribe;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.util.ActivityResultUtil;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.ActivityOrganizerSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TribeSelectComponent extends AbstractComponent implements Component {

    /**
     * Message code handled by the holder's handler to dispatch the selection state.
     */
    private static final int REFRESH_WHAT = 1;
    private TribeSelectHolder holder;
    /**
     * Holds the config, options and selected list; setResponse may replace it, and the delayed
     * handler reads whichever instance is current.
     */
    private ComponentTribeSelect tribeSelect;
    private Context context;

    public TribeSelectComponent(Context context, ComponentTribeSelect tribeSelect) {
        super(context, tribeSelect);
        this.tribeSelect = tribeSelect;
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_tribe_select, null, false);
        holder = new TribeSelectHolder(view);
        holder.bind(tribeSelect);
        // When the config asks for it, the base-class reload runs right after the first bind.
        if (tribeSelect.isReload()) {
            reload();
        }
        // dispatch the initial selection state after a delay
        holder.handler.sendEmptyMessageDelayed(REFRESH_WHAT, 1000);
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // The raw selected list goes into the map, while getValue returns it as a JSON string.
        map.put("value", tribeSelect.getValue());
        return map;
    }

    @Override
    public int getStyle() {
        // Returns 1 to pass and 0 for empty text, with a message. It returns 2 when the text fails
        // the pattern, after showInputError. When isValid is false it returns 1 with no checks.
        // Emptiness is tested on the raw text, but the pattern gets trimmed text, so "  " is not
        // empty and is matched as "".
        int i = 1;
        if (!isValid()) {
            return i;
        } else if (TextUtils.isEmpty(holder.valueView.getText().toString())) {
            showMessage("请选择" + getToastTitle());
            return 0;
        } else if (ComponentViewFactory.matchesPattern(tribeSelect.getPattern(), holder.valueView.getText().toString().trim())) {
            return 1;
        } else {
            showInputError(getToastTitle());
            return 2;
        }
    }

    /**
     * The joined display text exactly as shown, untrimmed.
     */
    public String getInputText() {
        return holder.valueView.getText().toString();
    }

    @Override
    public View getView() {
        // A hidden field stays visible on a preview page; elsewhere GONE also removes it from
        // layout.
        if (isHide() && !isPreviewPage()) {
            holder.getRootView().setVisibility(View.GONE);
        } else {
            holder.getRootView().setVisibility(View.VISIBLE);
        }
        return holder.getRootView();
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(tribeSelect);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String response) {
        ComponentTribeSelect newTribeSelect = JSON.parseObject(response, ComponentTribeSelect.class);
        // A null parse result leaves the held model and the view unchanged.
        if (newTribeSelect == null) {
            return;
        }
        // Copied before the model is replaced, so the old selection survives the swap; getValue
        // must not be null here, or the copy throws.
        List<SelectedTribe> currentTribe = new ArrayList<>(tribeSelect.getValue());
        // With nothing selected yet, the held model is replaced and the view is redrawn from the
        // new config.
        if (currentTribe.isEmpty()) {
            tribeSelect = newTribeSelect;
            holder.bind(newTribeSelect);
        } else {
            tribeSelect = newTribeSelect;
            // When every old pick is still offered, the old selection is written onto the new
            // model. The view is rebound, and a change is dispatched marked unClear. Otherwise the
            // new config's own value is shown.
            if (containsAllTribes(newTribeSelect, currentTribe)) {
                LoggerChannels.ErrorLog.log("HasSelect");
                tribeSelect.setValue(currentTribe);
                holder.bind(newTribeSelect);
                dispatchRestrict(RestrictData.newChange().setSelected(!newTribeSelect.getValue().isEmpty()).unClear());
            } else {
                holder.bind(newTribeSelect);
            }
        }
    }

    /**
     * True only when the list is non-empty and each selected tribe id appears among the options.
     * For example, selected ids {3,5} against options {1,3,5} give true, while {3,7} return false
     * at 7. An empty list gives false. Option ids are compared with equals, so they must be
     * non-null.
     */
    private boolean containsAllTribes(ComponentTribeSelect newTribeSelect, List<SelectedTribe> currentTribe) {
        boolean containsAny = false;
        for (SelectedTribe current : currentTribe) {
            boolean isContainsTribe = false;
            for (SelectedTribe option : newTribeSelect.getOption()) {
                if (option.getTribeId().equals(current.getTribeId())) {
                    isContainsTribe = true;
                    break;
                }
            }
            if (!isContainsTribe) {
                return false;
            }
            containsAny = true;
        }
        return containsAny;
    }

    @Override
    public String getValue() {
        // The selected list as JSON, e.g. "[]" when nothing is chosen.
        return JSON.toJSONString(tribeSelect.getValue());
    }

    @Override
    public BaseComponent getComponent() {
        if (isPreview()) {
            tribeSelect.setPreviewPage(true);
            return tribeSelect;
        }
        return null;
    }

    @Override
    public void reset() {
        // An empty list rather than null keeps the copy in setResponse and the isEmpty checks in
        // the dispatches from throwing.
        tribeSelect.setValue(new ArrayList<SelectedTribe>());
        holder.valueView.setText("");
    }

    @Override
    public void setFocusable(boolean focusable) {
        // The flag is inverted: true disables the value row. There is no null check, so this
        // relies on the constructor having built the holder.
        holder.valueView.setEnabled(!focusable);
    }

    @Override
    public int getLevel() {
        // Same 0/1/2 scale as getStyle, but with no isValid test and no trimming before the
        // pattern match.
        return TextUtils.isEmpty(holder.valueView.getText().toString()) ? 0 : ComponentViewFactory.matchesPattern(tribeSelect.getPattern(), holder.valueView.getText().toString()) ? 1 : 2;
    }

    @Override
    public void onRestrict(RestrictData data) {
        super.onRestrict(data);
    }

    @Override
    public AffectItem getAffectItem(String string) {
        // Returns the first affect item whose base id equals the argument, scanning selected
        // tribes in order; a null argument or no match gives null.
        if (string == null) {
            return null;
        }
        for (SelectedTribe selectedTribe : tribeSelect.getValue()) {
            for (AffectItem affectItem : selectedTribe.getAffectList()) {
                if (string.equals(affectItem.getBaseId())) {
                    return affectItem;
                }
            }
        }
        return null;
    }

    private class TribeSelectHolder implements View.OnClickListener {

        View rootView;
        TextView titleView;
        TextView valueView;
        TextView countView;
        View lineView;


        /**
         * Bound to the main looper, so the dispatch runs on the UI thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REFRESH_WHAT:
                        // The selection is read when the message is handled, so a choice made in
                        // the first second is what gets reported.
                        dispatchRestrict(RestrictData.newChange().setSelected(!tribeSelect.getValue().isEmpty()).unClear());
                        break;
                }
            }
        };

        private TribeSelectHolder(View view) {
            rootView = view;
            titleView = (TextView) rootView.findViewById(R.id.dynamic_title);
            valueView = (TextView) rootView.findViewById(R.id.dynamic_value);
            lineView = rootView.findViewById(R.id.dynamic_line);
            countView = (TextView) rootView.findViewById(R.id.dynamic_count);
            // The whole row is the click target, not only the value text.
            rootView.setOnClickListener(this);
        }

        public View getRootView() {
            return rootView;
        }

        public void bind(ComponentTribeSelect componentTribeSelect) {
            // Row clickability follows the model's isCanEdit, while the value's focusability
            // follows the component's isCanEdit.
            rootView.setEnabled(componentTribeSelect.isCanEdit());
            valueView.setHint(componentTribeSelect.getDefaultValue());
            titleView.setText(HtmlUtils.toSpanned(componentTribeSelect.getTitle()));
            valueView.setFocusable(isCanEdit());
            if (lineView != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                layoutParams.height = (int) (componentTribeSelect.getSeparation() * context.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(layoutParams);
            }
            // On a preview page the value is shown read-only with no hint.
            if (isPreviewPage()) {
                valueView.setEnabled(false);
                valueView.setHint("");
            }
            titleView.setVisibility(TextUtils.isEmpty(componentTribeSelect.getTitle()) ? View.GONE : View.VISIBLE);
            // Selected tribes are joined with commas; this text is what validation later reads
            // back.
            valueView.setText(joinList(componentTribeSelect.getValue(), ","));
        }

        @Override
        public void onClick(View v) {

            // The context must be a BaseActivity, or the cast throws. The current config,
            // including the selected list, is passed to the selector.
            BaseActivity activity = (BaseActivity) context;
            Intent intent = new Intent(activity, ActivityOrganizerSelectActivity.class);
            intent.putExtra("select_tribe_config", tribeSelect);
            ActivityResultUtil.startForResult(activity, intent, new ActivityResultUtil.OnResultListener() {
                @Override
                public void onResult(Intent data) {
                    // A null result Intent leaves the selection untouched.
                    if (data != null) {
                        // The selector returns the choice as a JSON string under "select_manager",
                        // parsed here into a list.
                        List<SelectedTribe> selectedTribes = JSON.parseObject(data.getStringExtra("select_manager"), new TypeReference<List<SelectedTribe>>() {
                        });
                        applySelection(selectedTribes);
                    }
                }
            });
        }

        private void applySelection(List<SelectedTribe> selectedTribes) {
            // The change is signalled first, even when parsing gave null.
            notifyChanged();
            // A null list keeps the old model but still dispatches selected=false. An empty list
            // is stored and also reports selected=false. Neither dispatch here is marked unClear.
            if (selectedTribes != null) {
                tribeSelect.setValue(selectedTribes);
                holder.bind(tribeSelect);
                dispatchRestrict(RestrictData.newChange().setSelected(!selectedTribes.isEmpty()));
            } else {
                dispatchRestrict(RestrictData.newChange().setSelected(false));
            }
        }
    }

}
