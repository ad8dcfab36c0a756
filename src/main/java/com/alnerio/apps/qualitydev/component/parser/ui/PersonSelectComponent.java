/*
 * Drives a person-picker field: the holder shows the title, a hint, one name or a row of avatars,
 * and a tap opens SelectManagerActivity, whose JSON result replaces the selected list. Selection
 * changes are sent through dispatchRestrict, once from a delayed message after setup and again
 * after each result. onRestrict takes the organisation id or the excluded people from another
 * tribe-select or person-select field. The select model is the state shared by toMap, getStyle,
 * getLevel, the holder and its handler; setResponse and reset replace or clear it and redraw.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentPersonSelect;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentTribeSelect;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectedPerson;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.util.ActivityResultUtil;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.SelectManagerActivity;

import java.util.List;
import java.util.Map;

/**
 * 处理人员选择的控制器{@link ComponentPersonSelect}
 *
 */

public class PersonSelectComponent extends AbstractComponent implements Component {

    /**
     * Not final: setResponse swaps in a new object, and the holder, handler and click callback
     * read this field each time, so they see the new one.
     */
    private ComponentPersonSelect select;
    private PersonSelectHolder holder;
    /**
     * Used for inflation, for creating child views and, in onClick, as the BaseActivity that
     * starts the picker; it must be a BaseActivity for a tap to work.
     */
    private Context hostContext;

    public PersonSelectComponent(Context context, ComponentPersonSelect select) {
        super(context, select);
        this.select = select;
		this.hostContext = context;

        initView();
    }

    private void initView() {

        // Builds and binds the holder first, because the delayed message below reads select
        // through it.
        View view = LayoutInflater.from(hostContext).inflate(R.layout.dynamic_person_select, null, false);
        holder = new PersonSelectHolder(view);
        // The holder's handler runs on the main looper and ignores the message code; the 1000 ms
        // delay gives other components time to be built before the state is sent.
        holder.bind(select);
        // dispatch the initial selection state once the view is set up
        holder.handler.sendEmptyMessageDelayed(1, 1000L);
    }

	/**
	 * Adds the selected person list under "value" on top of the base map.
	 */
	@Override
	public Map<String, Object> toMap() {
		Map<String, Object> param = super.toMap();
		param.put("value", select.getValue());
		return param;
	}

    @Override
    public int getStyle() {
        // A null value or an empty list fails only when isValid() is true. With isValid() false
        // this returns 1.
        if ((select.getValue() == null || select.getValue().isEmpty()) && isValid()) {
            showMessage("请选择" + getToastTitle());
            return 0;
        }
        return 1;
    }

    /**
     * Serializes only the selected list, not the whole model that toJson writes.
     */
    public String getSelectedJson() {
        return JSON.toJSONString(select.getValue());
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(select);
    }

    /**
     * Replaces the model with the parsed response and redraws every holder view from it.
     */
    @Override
    public void setResponse(String response) {
        select = JSON.parseObject(response, ComponentPersonSelect.class);
        holder.bind(select);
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
        return JSON.toJSONString(select.getValue());
    }

    /**
     * Returns the model only in preview mode, after marking it as a preview page; otherwise null.
     */
    @Override
    public BaseComponent getComponent() {
        if (!isPreview()) {
            return null;
        }
        select.setPreviewPage(true);
        return select;
    }

    /**
     * 0 while nothing is selected (null or empty list), 1 once at least one person is chosen.
     */
    @Override
    public int getLevel() {
        return select.getValue() == null || select.getValue().isEmpty() ? 0 : 1;
    }

    /**
     * 重置处理人控制器
     */
    @Override
    public void reset() {
        // Clears the selection, the organisation and the excluded list, then draws the empty state
        // with the default hint. It calls bindPersonList directly, so the title and count text are
        // left as they were.
        select.setValue(null);
        select.setOrgId(null);
        select.setUnableSelectList(null);
        holder.personContainer.removeAllViews();
        holder.bindPersonList(null, select.getDefaultValue());
    }

    /**
     * The container is enabled only when focusable is false.
     */
    @Override
    public void setFocusable(boolean focusable) {
        holder.personContainer.setEnabled(!focusable);
    }

    /**
     * The changed field is parsed twice: first as BaseComponent to read its type, then as the
     * matching concrete model.
     */
    @Override
    public void onRestrict(RestrictData data) {
        super.onRestrict(data);
        BaseComponent target = JSON.parseObject(data.getData().toString(), BaseComponent.class);
        if (target.getType() == ComponentViewFactory.TYPE_TRIBE_SELECT) {
            ComponentTribeSelect tribeSelect = JSON.parseObject(data.getData().toString(), ComponentTribeSelect.class);
            // Takes the first selected tribe's id as the organisation; an empty tribe selection
            // leaves the current orgId unchanged.
            if (!tribeSelect.getValue().isEmpty()) {
                select.setOrgId(tribeSelect.getValue().get(0).getTribeId());
            }
        } else if (target.getType() == ComponentViewFactory.TYPE_PERSON_SELECT) {
            // People already picked in the other person field become this field's excluded list,
            // and its orgId is copied across.
            ComponentPersonSelect personSelect = JSON.parseObject(data.getData().toString(),
                    ComponentPersonSelect.class);
            select.setUnableSelectList(personSelect.getValue());
            select.setOrgId(personSelect.getOrgId());
        }
    }

    /**
     * Also acts as the row's click listener; handles layout, the avatar overflow check and
     * launching the picker.
     */
    private class PersonSelectHolder implements View.OnClickListener {

        View rootView;
        View lineView;
        TextView titleView;
        LinearLayout personContainer;
        ImageView omitIcon;
        TextView countView;

        private LinearLayout.LayoutParams itemParams;
        private int containerWidth;

        /**
         * avatarSize and spacing are given the same margin_bigger value in the constructor and
         * become each avatar's width and height.
         */
        int avatarSize = 0, spacing = 0;
        /**
         * Reports whether the current selection is non-empty, with unClear() added to the change;
         * the message's code is not read.
         */
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dispatchRestrict(RestrictData.newChange().setSelected(!select.getValue().isEmpty()).unClear());
            }
        };

        public PersonSelectHolder(View rootView) {
            this.rootView = rootView;
            omitIcon = rootView.findViewById(R.id.dynamic_omit);
            avatarSize = spacing = AppUtils.getDimensionOffset(R.dimen.margin_bigger);
            titleView = rootView.findViewById(R.id.dynamic_title);
            personContainer = rootView.findViewById(R.id.dynamic_person_select);
            countView = rootView.findViewById(R.id.dynamic_count);

            lineView = rootView.findViewById(R.id.dynamic_line);
            // Shared by every avatar: fixed size plus a margin_small right gap, the same gap used
            // in the overflow calculation.
            itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.rightMargin = AppUtils.getDimensionOffset(R.dimen.margin_small);
            itemParams.width = avatarSize;
            itemParams.height = spacing;
            rootView.setOnClickListener(this);
        }

        private View getRootView() {
            return rootView;
        }

        /**
         * The count text is the full list size, so the model's value list must be non-null here;
         * it is only shown when avatars overflow.
         */
        public void bind(ComponentPersonSelect select) {

            titleView.setText(HtmlUtils.toSpanned(select.getTitle()));
            countView.setText("" + select.getValue().size());
            if (lineView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // separation is given in dp
                params.height = (int) (select.getSeparation() * hostContext.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(params);
            }
            // An empty title hides the title view entirely.
            titleView.setVisibility(TextUtils.isEmpty(select.getTitle()) ? View.GONE : View.VISIBLE);
            bindPersons(select);
        }

        private void bindPersons(ComponentPersonSelect select) {
            List<SelectedPerson> persons = select.getValue();
            bindPersonList(persons, select.getDefaultValue());
        }

        /**
         * Starts by hiding the omit icon and count and clearing the container, so each call
         * redraws from scratch.
         */
        private void bindPersonList(List<SelectedPerson> persons, String defaultValue) {
            omitIcon.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            personContainer.removeAllViews();
            // No people: a plain TextView showing defaultValue as its hint.
            if (persons == null || persons.size() == 0) {
                personContainer.removeAllViews();
                TextView hint = new TextView(hostContext);
                hint.setHint(defaultValue);
                personContainer.addView(hint);
            } else if (persons.size() == 1) {
                TextView hint = new TextView(hostContext);
                hint.setText(HtmlUtils.toSpanned(persons.get(0).getName()));
                personContainer.addView(hint);
            } else if (persons.size() > 1) {
                for (SelectedPerson person : persons) {
                    CircleImageView imageView = new CircleImageView(hostContext);
                    imageView.setMaxWidth(avatarSize);
                    imageView.setMaxHeight(avatarSize);
                    personContainer.addView(imageView, itemParams);
                    ImageLoader.loadImage(imageView, person.getAvatar());
                }
                // show the omit icon and count when the avatars do not fit into the container
                personContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout so the width is real. For a 600 px container with 48
                        // px avatars and an 8 px margin, 600 / 56 = 10 fit; 11 people would show
                        // the omit icon and count.
                        containerWidth = personContainer.getWidth();
                        int totalWidth = avatarSize + AppUtils.getDimensionOffset(R.dimen.margin_small);
                        int maxPage = containerWidth / totalWidth;
                        omitIcon.setVisibility(persons.size() > maxPage ? View.VISIBLE : View.GONE);
                        countView.setVisibility(persons.size() > maxPage ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when canProceed() returns false.
            if (!canProceed()) {
                return;
            }

            BaseActivity activity = (BaseActivity) hostContext;
            Intent intent = new Intent(activity, SelectManagerActivity.class);
            // The picker receives the whole model, including orgId and the excluded list set by
            // onRestrict.
            intent.putExtra("select_person_config", select);
            ActivityResultUtil.startForResult(activity, intent, new ActivityResultUtil.OnResultListener() {
                @Override
                public void onResult(Intent data) {
                    if (data == null) {
                        return;
                    }
                    String json_person = data.getStringExtra("select_manager");
                    // The result is a JSON list of SelectedPerson under "select_manager"; a
                    // missing extra gives a null list.
                    List<SelectedPerson> value = JSON.parseObject(json_person,
                            new TypeReference<List<SelectedPerson>>() {
                            });
                    // Reports a change for every returned result, even one that leaves the
                    // selection unchanged.
                    notifyChanged();
                    if (value != null) {
                        select.setValue(value);
                        holder.bind(select);
                        // An empty list is stored and shown as the hint, and reported as not
                        // selected.
                        dispatchRestrict(RestrictData.newChange().setSelected(!value.isEmpty()));
                    } else {
                        // A null list keeps the previous selection but still reports not selected.
                        dispatchRestrict(RestrictData.newChange().setSelected(false));
                    }
                }
            });
        }
    }
}
