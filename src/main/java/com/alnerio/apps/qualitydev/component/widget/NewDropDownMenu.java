/*
 * Builds a tab-style filter bar: a row of tabs, a 1 dp underline, and below them a frame holding
 * the caller's content view, a dimming mask and one option list per tab. setDropDownItems creates
 * the tabs and lists. Tapping a tab opens its list; tapping the same tab or the mask collapses it.
 * Picking an option renames the tab and reports the tab's original title and the option key. Tabs
 * and dividers alternate in tabContainer, so tabs sit at even child indexes; currentIndex holds
 * that child index, and halving it finds the matching list.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ListDropDownAdapter;
import com.alnerio.apps.qualitydev.quality.activity.utils.ICondition;
import com.alnerio.apps.qualitydev.quality.activity.utils.OnSelectKeyListener;
import com.alnerio.apps.qualitydev.AppStyles.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;

public class NewDropDownMenu extends LinearLayout {
	//tabMenuView里面选中的tab位置，-1表示未选中
	private int currentIndex = -1;
	//分割线颜色
	private int dividerColor = 0xffcccccc;
	//tab选中颜色
	private int selectedTextColor = 0xff890c85;
	//tab未选中颜色
	private int normalTextColor = 0xff111111;
	//遮罩颜色
	private int maskColor = 0x88888888;
	//tab字体大小
	private int textSize = 14;
	//FrameLayout 容器布局
	private FrameLayout dropDownContainer;
	//tab Item 线性布局
	private LinearLayout tabContainer;
	//弹出菜单容器，包含各tab对应的列表
	private FrameLayout contentContainer;
	//tabTitle集合
	private List<TextView> tabTextViews = new ArrayList<>();
	//遮罩视图
	private View maskView;

	//空视图
	private TextView emptyView;
	/**
	 * Whether the empty view should show while no list is open; setTextViewShow sets it.
	 */
	private boolean emptyViewVisible;

	//选中的菜单icon
	private int selectedIconRes;
	//未选中的菜单icon
	private int normalIconRes;

	/**
	 * Receives the tab's original title and the chosen option's key on each selection.
	 */
	private OnSelectKeyListener selectKeyListener;

	public NewDropDownMenu(Context context) {
		this(context, null);
	}

	public NewDropDownMenu(Context contexts, AttributeSet attrs, int defStyleAttr) {
		super(contexts, attrs, defStyleAttr);
		setOrientation(VERTICAL);

		//载入配置属性值
		TypedArray a = contexts.obtainStyledAttributes(attrs, StyleableAttrs.NewDropDownMenu);
		// Attributes are read by position in the styleable array, and this first value colors the
		// underline below the tab row.
		int underlineColor = a.getColor(0, 0xffcccccc);
		dividerColor = a.getColor(1, dividerColor);
		selectedTextColor = a.getColor(2, selectedTextColor);
		normalTextColor = a.getColor(3, normalTextColor);
		// This value becomes the tab row's background color, with white as the default.
		int tabTextColor = a.getColor(4, 0xffffffff);
		maskColor = a.getColor(5, maskColor);
		// Without the attribute, the field's 14 remains as a raw pixel size, because
		// getDimensionPixelSize returns the default unchanged.
		textSize = a.getDimensionPixelSize(6, textSize);
		selectedIconRes = a.getResourceId(7, selectedIconRes);
		normalIconRes = a.getResourceId(8, normalIconRes);

		a.recycle();

		//初始化tabMenuView并添加到tabMenuView
		tabContainer = new LinearLayout(contexts);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tabContainer.setOrientation(HORIZONTAL);
		tabContainer.setBackgroundColor(tabTextColor);
		tabContainer.setLayoutParams(params);
		// This layout's children stay in a fixed order: tab row at 0, underline at 1, drop-down
		// frame at 2.
		addView(tabContainer, 0);


		//初化始DivierView 分割线
		View divierView = new View(getContext());
		divierView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1)));
		divierView.setBackgroundColor(underlineColor);
		addView(divierView, 1);

		//=== 整体容器 =====
		dropDownContainer = new FrameLayout(contexts);
		dropDownContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(dropDownContainer, 2);
	}

	public NewDropDownMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 初始化下拉菜单
	 *
	 * @param items   tabItem数据集合
	 * @param menuVew 下拉菜单下方显示的内容View
	 */
	public void setDropDownItems(@NonNull List<? extends DropDownItem> items, @NonNull View menuVew) {
		LoggerChannels.defaultsChannel.log("设置处理DropDownItem：%s", JSON.toJSONString(items));
		if (tabContainer != null) {
			tabContainer.removeAllViews();
		}
		//添加tab
		for (int i = 0; i < items.size(); i++) {
			// Every tab except the last is followed by a divider, which keeps the tabs at even
			// child indexes.
			addTab(items.get(i).getTabTitle(), i < items.size() - 1, i);
		}

		//将外面传进来的内容View添加到布局中
		dropDownContainer.addView(menuVew, 0);

		//init maskView
		maskView = new View(getContext());
		maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		maskView.setBackgroundColor(maskColor);
		maskView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the dimmed area closes the open list and puts the empty view back to its
				// remembered state.
				collapse();
				if (emptyView != null) {
					emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
				}
			}
		});
		dropDownContainer.addView(maskView, 1);
		maskView.setVisibility(GONE);

		//init context view 初始化弹出菜单容器
		contentContainer = new FrameLayout(getContext());
		// The container starts hidden; onTabClicked shows it together with the mask.
		contentContainer.setVisibility(GONE);
		dropDownContainer.addView(contentContainer, 2);

		for (int i = 0; i < items.size(); i++) {
			final DropDownItem item = items.get(i);
			ListView contentView = new ListView(getContext());
			contentView.setDividerHeight(0);
			final int index = i;
			// Each adapter captures its item and index, so a choice updates the right tab.
			contentView.setAdapter(new ListDropDownAdapter(getContext(), item.getList()) {
				@Override
				public void onSelected(ICondition condition) {
					// After a choice, the list is redrawn and the tab retitled, but the menu stays
					// open.
					notifyDataSetChanged();
					if (selectKeyListener != null) {
						selectKeyListener.onSelectKey(item.getTabTitle(), condition.getKey());
					}
					// index here is the item index, which matches tabTextViews, not a child index
					// of tabContainer.
					setTabTitle(condition.getTitle(), index);
				}
			});
			contentView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			contentContainer.addView(contentView);
		}
	}

	/**
	 * 设置列表标题
	 *
	 * @param title
	 */
	private void setTabTitle(String title, int index) {
		if (index < tabTextViews.size()) {
			TextView textView = tabTextViews.get(index);
			if (null != textView) {
				textView.setText(title);
				// Tag true marks a tab retitled by a choice, and onTabClicked leaves such tabs in
				// the selected text color.
				textView.setTag(true);
			}
		}
	}

	/**
	 * 添加 TabItem
	 *
	 * @param tabTitle 显示标题
	 */
	private void addTab(String tabTitle, boolean isUnderLine, int index) {
		final View tab = inflate(getContext(), R.layout.tab_item, null);
		// Zero width with weight 1, so all tabs share the row width equally.
		tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		final TextView tab_tv = findTabTextView(tab);
		//初始化tab内容
		tab_tv.setSingleLine();
		tab_tv.setEllipsize(TextUtils.TruncateAt.END);
		tab_tv.setGravity(Gravity.CENTER);
		tab_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tab_tv.setTextColor(normalTextColor);
		tab_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(normalIconRes), null);
		tab_tv.setText(tabTitle);
		tab_tv.setCompoundDrawablePadding(dpToPx(7));
		tab_tv.setPadding(dpToPx(5), dpToPx(12), dpToPx(5), dpToPx(12));
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (emptyView != null) {
					emptyView.setVisibility(GONE);
				}
				onTabClicked(tab);
			}
		});
		tabContainer.addView(tab);
		// The tag starts false because no choice has been made yet. onTabClicked casts this tag to
		// boolean, so every tab text view needs one.
		tab_tv.setTag(false);
		tabTextViews.add(index, tab_tv);


		//tab 之间添加分割线
		if (isUnderLine) {
			//添加中间分割线
			View view_tab_divider = new View(getContext());
			// The 0.5 dp width goes through dpToPx's rounding, for example 1 px at density 2 (1.0
			// + 0.5, truncated).
			view_tab_divider.setLayoutParams(new LayoutParams(dpToPx(0.5f), LayoutParams.MATCH_PARENT));
			view_tab_divider.setBackgroundColor(dividerColor);
			tabContainer.addView(view_tab_divider);
		}
	}

	/**
	 * 查找Item的TextView
	 *
	 * @param tab
	 * @return
	 */
	private TextView findTabTextView(View tab) {
		TextView tv_tab = (TextView) tab.findViewById(R.id.tv_tab);
		return tv_tab;
	}

	/**
	 * 设置标题(当前选中tab)
	 *
	 * @param title
	 */
	public void setTabText(String title) {
		if (currentIndex != -1) {
			// currentIndex is already a child index, so it addresses the open tab directly.
			findTabTextView(tabContainer.getChildAt(currentIndex)).setText(title);
			findTabTextView(tabContainer.getChildAt(currentIndex)).setTextColor(selectedTextColor);
		}
	}

	/**
	 * TabItem controls clickable or unclickable.
	 *
	 * @param isEnable clickable is true and unclickable is false.
	 */
	public void setTabClickable(boolean isEnable) {
		// Stepping by 2 visits only the tabs and skips the dividers between them.
		for (int i = 0; i < tabContainer.getChildCount(); i += 2) {
			tabContainer.getChildAt(i).setClickable(isEnable);
		}
	}

	public void collapse() {
		if (currentIndex != -1) {
			TextView tabTextView = findTabTextView(tabContainer.getChildAt(currentIndex));
			// A collapsed tab keeps the selected text color; only its icon returns to the normal
			// one.
			tabTextView.setTextColor(selectedTextColor);
			tabTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(normalIconRes), null);
			contentContainer.setVisibility(View.GONE);
			contentContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
			maskView.setVisibility(GONE);
			maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
			// -1 is the value isMenuShowing and onTabClicked read as closed.
			currentIndex = -1;
		}
	}

	public boolean isMenuShowing() {
		return currentIndex != -1;
	}

	private void onTabClicked(View tab) {
		// Example with three items: the children are tab, divider, tab, divider, tab. Tapping the
		// third tab matches i = 4 and shows list 4 / 2 = 2.
		for (int i = 0; i < tabContainer.getChildCount(); i += 2) {
			//选中当前tabItem
			if (tab == tabContainer.getChildAt(i)) {
				//当前已经选中，currentIndex == i, 现在要关闭
				if (currentIndex == i) {
					collapse();
					if (emptyViewVisible) {
						emptyView.setVisibility(VISIBLE);
					}
				} else { //当前没有选中，currentIndex = -1 或者 要切换tab,currentIndex = other
					if (currentIndex == -1) { //当前没有选中，现在要打开
						contentContainer.setVisibility(View.VISIBLE);
						contentContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
						maskView.setVisibility(VISIBLE);
						maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
						contentContainer.getChildAt(i / 2).setVisibility(View.VISIBLE);
					} else { //或者 要切换tab
						// When switching tabs, the branch for the other tabs in this same loop
						// hides the previous list, so only the new list needs showing.
						contentContainer.getChildAt(i / 2).setVisibility(View.VISIBLE);
					}
					currentIndex = i;
					TextView textView = findTabTextView(tabContainer.getChildAt(i));
					textView.setTextColor(selectedTextColor);
					textView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(selectedIconRes), null);
				}
			} else { //其它的tabItem全部状态都设置成未选中状态
				TextView tab_tv = findTabTextView(tabContainer.getChildAt(i));
				// Tabs retitled by a choice keep their current color, and the rest go back to
				// normal.
				if (!(boolean) tab_tv.getTag()) {
					tab_tv.setTextColor(normalTextColor);
				}
				tab_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(normalIconRes), null);
				contentContainer.getChildAt(i / 2).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * dp2px
	 *
	 * @param dpValue dp value
	 * @return px value
	 */
	public int dpToPx(float dpValue) {
		// Adding 0.5 before the cast rounds to the nearest pixel instead of truncating.
		float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
		return (int) (scale + 0.5);
	}

	public void setEmptyText(TextView emptyText) {
		this.emptyView = emptyText;
	}

	public void setTextViewShow(boolean show) {
		this.emptyViewVisible = show;
	}

	public void setOnSelectedListener(OnSelectKeyListener listener) {
		this.selectKeyListener = listener;
	}
}
