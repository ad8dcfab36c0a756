/*
 * Describes one dropdown tab, with its title and the ICondition entries listed under it.
 */
package com.alnerio.apps.qualitydev.component.widget;

import com.alnerio.apps.qualitydev.quality.activity.utils.ICondition;

import java.io.Serializable;
import java.util.List;

public interface DropDownItem extends Serializable {

	/**
	 * 获取 Tab 标题
	 */
	String getTabTitle();

	/**
	 * 获取列表数据
	 */
	List<? extends ICondition> getList();
}
