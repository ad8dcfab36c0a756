/*
 * Lists people for a picker and keeps three things in step as rows are tapped: each row's selected
 * flag, a running selection count and a map of chosen ids. A ComponentPersonSelect config supplies
 * the limit, the ids that may not be chosen and the ids chosen earlier. A max of 1 switches the
 * adapter to single-choice mode. The host sets the data, then calls setHadSelectPersion to mark
 * earlier choices and rebuild the count. selectAll, selectEmpty and getSelectedPerson then work on
 * the rows' flags. In multi-choice mode changes are reported to the OnCheckChangedListener
 * together with the new count.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentPersonSelect;
import com.alnerio.apps.qualitydev.component.parser.model.bean.SelectedPerson;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.SelectManager;
import com.alnerio.apps.qualitydev.quality.activity.utils.OnCheckChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectManagerListAdapter extends BaseListAdapter<SelectManager> {

	/**
	 * Ids that taps may not select; only the keys are read, and each value repeats its key.
	 */
	private Map<String, String> noCanSelectMap = new HashMap<>();
	/**
	 * Chosen ids, seeded from the config and read by setHadSelectPersion; taps add and remove
	 * entries.
	 */
	private Map<String, String> hasSelectMap = new HashMap<>();
	/**
	 * Number of selected rows as tracked by taps and bulk actions; compared against maxLimit
	 * before a new pick is allowed.
	 */
	private int select = 0;
	//是否操作过
	private boolean isOperation = false;
	private OnCheckChangedListener<SelectManager> listener;
	//是否多选
	private boolean multiSelect = true;

	private ComponentPersonSelect selectConfig;

	/**
	 * Zero or negative means no cap in multi-choice mode; a value of 3 refuses a fourth pick.
	 */
	private int maxLimit;

	public SelectManagerListAdapter(Context context, ComponentPersonSelect selectConfig, OnCheckChangedListener<SelectManager> listener) {
		super(context, R.layout.item_select_manager);
		this.select = 0;
		this.selectConfig = selectConfig;
		this.listener = listener;

		initSelectConfig(selectConfig);
	}

	private void initSelectConfig(ComponentPersonSelect selectConfig) {
		if (selectConfig != null) {
			this.maxLimit = selectConfig.getMax();
			// Any max other than 1, including 0, keeps multi-choice on; without a config the
			// defaults stay, which means multi-choice with no cap.
			this.multiSelect = maxLimit != 1;
			if (selectConfig.getUnableSelectList() != null) {
				for (SelectedPerson noCanPerson : selectConfig.getUnableSelectList()) {
					noCanSelectMap.put(noCanPerson.getPersonId(), noCanPerson.getPersonId());
				}
			}
			if (selectConfig.getValue() != null) {
				for (SelectedPerson hasPerson : selectConfig.getValue()) {
					hasSelectMap.put(hasPerson.getPersonId(), hasPerson.getPersonId());
				}
			}
		}
	}

	public boolean isOperation() {
		return isOperation;
	}

	@Override
	public void renderView(ViewHolder holder, final int i) {

		final SelectManager person = getItem(i);

		ImageView iconView = holder.findView(R.id.item_icon);
		TextView nameView = holder.findView(R.id.item_name);
		TextView schoolView = holder.findView(R.id.item_school);
		TextView collegeView = holder.findView(R.id.item_college);
		final CheckBox checkBox = holder.findView(R.id.check_select);


		ImageLoader.loadImage(iconView, person.getAvatar());
		nameView.setText(person.getName());
		schoolView.setText(person.getSchoolName());
		collegeView.setText(person.getCollegeName());
		// Checked state is reapplied on every bind because convert views are reused across rows.
		checkBox.setChecked(person.isSelected());

		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row's user id is looked up in the unselectable-id map; a null mapping means
				// the row may be chosen.
				final boolean canSelect = noCanSelectMap.get(person.getUserId()) == null;
				if (!canSelect) {
					// An unselectable row that is already selected is cleared. In multi-choice
					// mode the count also drops and the listener is told; single-choice only
					// clears the flag.
					if (person.isSelected() && multiSelect) {
						select--;
						if (listener != null) {
							listener.onCheckChanged(person, select, false);
						}
					}
					hasSelectMap.remove(person.getUserId());
					person.setSelected(false);
					checkBox.setChecked(false);
					ToastUtils.showToast("该人员不可以选择!");

				} else {
					// Only taps on selectable rows mark the list as changed, which isOperation
					// reports.
					isOperation = true;
					if (multiSelect) {

						if (person.isSelected()) {
							person.setSelected(false);
							hasSelectMap.remove(person.getUserId());
							select--;
						} else {
							// With maxLimit 3 and select 3 the tap is refused with a toast, and
							// the method returns before the checkbox or the listener are touched.
							if (maxLimit > 0 && select >= maxLimit) {
								ToastUtils.showToast(String.format("最多可以选择%s人！", maxLimit));
								return;
							} else {
								hasSelectMap.put(person.getUserId(), person.getUserId());
								person.setSelected(true);
								select++;
							}
						}
						// Multi-choice updates just this row's checkbox instead of redrawing the
						// whole list.
						checkBox.setChecked(person.isSelected());
						if (listener != null) {
							listener.onCheckChanged(person, select, person.isSelected());
						}
					} else {
						if (person.isSelected()) {
							person.setSelected(false);
							hasSelectMap.remove(person.getUserId());
						} else {
							person.setSelected(true);
							hasSelectMap.put(person.getUserId(), person.getUserId());
							// Single-choice clears every other selected row, and those rows are
							// other views, so the whole list is redrawn below; the count is not
							// updated in this mode.
							for (SelectManager selectManager : getData()) {
								if (selectManager != person && selectManager.isSelected()) {
									hasSelectMap.remove(selectManager.getUserId());
									selectManager.setSelected(false);
								}
							}
						}
						notifyDataSetChanged();
					}

				}
			}
		});

	}


	public void setOnCheckChangedListener(OnCheckChangedListener<SelectManager> listener) {
		this.listener = listener;
	}

	/**
	 * 全选
	 */
	public void selectAll() {
		if (multiSelect) {
			select = 0;
			for (SelectManager person : getData()) {
				boolean selected = noCanSelectMap.get(person.getUserId()) == null
						&& (maxLimit <= 0 || select < maxLimit);
				person.setSelected(selected);
				if (selected) {
					select++;
				}
			}
			// Counts only selectable rows, up to the configured maximum.
			notifyDataSetChanged();
		}
	}

	/**
	 * Resets only the counter; row flags and the chosen-id map keep their state.
	 */
	public void reset() {
		select = 0;
	}

	/**
	 * Returns true for an empty list, since no row fails the check; unselectable rows that
	 * selectAll leaves unchecked make it false.
	 */
	public boolean isSelectAll() {
		for (SelectManager person : getData()) {
			if (!person.isSelected()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 清空
	 */
	public void selectEmpty() {
		// Single-choice mode ignores this call, and so does selectAll; the chosen-id map is left
		// as it is here.
		if (multiSelect) {

			for (SelectManager person : getData()) {
				person.setSelected(false);
			}
			select = 0;
			notifyDataSetChanged();
		}
	}

	public List<SelectManager> getSelectedPerson() {
		List<SelectManager> selectPerson = new ArrayList<>();
		for (SelectManager person : getData()) {
			if (person.isSelected()) {
				selectPerson.add(person);
			}
		}
		return selectPerson;
	}

	/**
	 * 回显已选中的人员
	 */
	public void setHadSelectPersion() {
		// Rebuilds the count from the chosen-id map, and the listener hears each match with the
		// running count, e.g. two matches report 1 then 2. Rows not in the map keep their current
		// flag.
		select = 0;
		for (SelectManager person : getData()) {
			boolean isSelected = hasSelectMap.get(person.getUserId()) != null;
			if (isSelected) {
				select++;
				person.setSelected(true);
				if (listener != null) {
					listener.onCheckChanged(person, select, person.isSelected());
				}
			}
		}
		notifyDataSetChanged();
	}
}
