/*
 * Shows score categories as tabs, each backed by a ScoreFragment, and lets the user generate a
 * score for a category from a popup menu. onCreate binds the views, starts the category request
 * and wires the clicks. When the response arrives, tabs and fragments are built as parallel lists
 * indexed by position, the first fragment is added, and a tab listener swaps fragments by hiding
 * the current one and adding or showing the next. The fields list and currentFragment are shared
 * by the response callback, the click handler and onResume, and stay null until a non-null
 * category list arrives.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.ActionDispatcher;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.activity.utils.ICondition;
import com.alnerio.apps.qualitydev.quality.mine.grow.fragment.ScoreFragment;
import com.alnerio.apps.qualitydev.quality.mine.grow.http.GradeHttpManager;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.ButtonBean;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.ScoreClassify;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.ScoreClassifyPageList;
import com.alnerio.apps.qualitydev.utils.pop.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长等级
 */

public class GradeActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton ivBack;
    private TextView btn_generate_all;
    private TextView tvMinePrint;
    private TabLayout tabGrade;
    /**
     * Index i holds the fragment for tab i and for list entry i, so a tab position can be used
     * directly as an index.
     */
    private List<ScoreFragment> fragments;
    /**
     * Null until the category response delivers a list; the generate click handler checks for
     * that.
     */
    public List<ScoreClassify> list;
    /**
     * The fragment now shown in ll_continer; null before the tabs are built or when the list is
     * empty, hence the check in onResume.
     */
    private ScoreFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        initView();
        getClassify();
        // The request is asynchronous, so clicks are live before the data arrives; until then the
        // generate button does nothing because list is null.
        initEvent();

    }

    private void initView() {
        tabGrade = (TabLayout) findViewById(R.id.tab_grade);
        ivBack = (ImageButton) findViewById(R.id.iv_back);
        btn_generate_all = (TextView) findViewById(R.id.btn_generate_all);
        tvMinePrint = (TextView) findViewById(R.id.tv_mine_print);
        initGenerate();

    }

    private void initGenerate() {
        // The background must be a GradientDrawable (a shape drawable) or this cast throws; it
        // gets a white 1 dp stroke, e.g. 3 px at density 3.0.
        GradientDrawable gd = (GradientDrawable) btn_generate_all.getBackground();
        int border = dp2px(1);
        gd.setStroke(border, ContextCompat.getColor(getActivity(), R.color.white));
    }

    private void getClassify() {
        // The loading indicator is dismissed in onFinish whatever the outcome.
        showLoading();
        GradeHttpManager.getclassify(new HttpCallBack(new TypeReference<ScoreClassifyPageList>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                ScoreClassifyPageList responseBody = (ScoreClassifyPageList) response.getData();
                if (responseBody != null) {
                    // list is assigned even when null, but tabs and the print button are set up
                    // only for a non-null list.
                    list=responseBody.getList();
                    if(list!=null){
                        initTabLayout();
                        initButton(responseBody.getButton());
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
    private void initEvent() {
        ivBack.setOnClickListener(this);
        btn_generate_all.setOnClickListener(this);
    }

    /**
     * 设置按钮
     */
    private void initButton(final ButtonBean buttonBean) {
        // A null ButtonBean hides the button; otherwise the title, the fill colour parsed from
        // bgColor and the click action all come from the bean.
        tvMinePrint.setVisibility(buttonBean==null?View.GONE:View.VISIBLE);
        if(buttonBean!=null){
            tvMinePrint.setText(buttonBean.getTitle());
            ((GradientDrawable)tvMinePrint.getBackground()).setColor(ColorUtils.parseColor(buttonBean.getBgColor()));
            tvMinePrint.setOnClickListener(new ActionClickListener(this,buttonBean.getAction()));
        }
    }

    private void initTabLayout() {
        //规定TabLayout的模式是固定，还是可滚动的
        tabGrade.setTabMode(list.size()> 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabGrade.setSelectedTabIndicatorHeight(list.size()> 5 ? dp2px(2) : 0);
        LayoutInflater inflater = getLayoutInflater();
        //获取子按钮集合
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = tabGrade.newTab();
            tab.setCustomView(getTabView(list.get(i), inflater,i));
            tabGrade.addTab(tab);
            ScoreFragment fragment = new ScoreFragment();
            Bundle bundle = new Bundle();
            // The index goes to the fragment as a string under the key "postion", e.g. "0" for the
            // first tab.
            bundle.putString("postion",""+i);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
        //给Tabs添加分割线
        LinearLayout linearLayout = (LinearLayout) tabGrade.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(dp2px(8));
        // With no categories no fragment is added, no listener is set and currentFragment stays
        // null.
        if (fragments.isEmpty()) {
            return;
        }
        //显示第一个Fragment
        currentFragment = fragments.get(0);
        getSupportFragmentManager().beginTransaction().add(R.id.ll_continer, currentFragment).commit();

        // The listener is attached only after the tabs are added, so any selection made while
        // adding them does not reach it; the first fragment is added directly above instead.
        tabGrade.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //当选中当前Tab的时候加载响应的Fragment
                int position = tab.getPosition();
                // The old currentFragment must be passed as the one to hide before it is
                // reassigned; if the order were reversed, from would equal the target and nothing
                // would switch.
                addOrShowFragment(currentFragment, getSupportFragmentManager().beginTransaction(), fragments.get(position));
                currentFragment = fragments.get(position);
                currentFragment.showActivityBtn();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 显示按钮
     */
    public void showBtn(int visibility) {
        if(btn_generate_all !=null){
            btn_generate_all.setVisibility(visibility);
        }
    }

    /**
     * 加载Tab布局View
     */
    public View getTabView(ScoreClassify model, LayoutInflater inflater,int pos) {
        // Inflated without a parent, so the tab decides the view's layout params.
        View view = inflater.inflate(R.layout.item_grade, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        tv_title.setText(model.getTitle());
        ImageLoader.load(iv, model.getImageUrl());
        //获取到TabLayout的文字颜色
        ColorStateList csl = tabGrade.getTabTextColors();
        tv_title.setTextColor(csl);
        return view;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_generate_all:
                if(list!=null){
                    //生成的Item
                    final List<PopupMenu.PopItem> item = new ArrayList<PopupMenu.PopItem>();
                    for (int i = 0;i<list.size();i++){
                        // Each menu item is keyed by its category key so the selection can be
                        // mapped back to a category.
                        item.add(new PopupMenu.PopItem(list.get(i).getKey(),list.get(i).getTitle()));
                    }
                    PopupMenu.show(this,item , btn_generate_all, new PopupMenu.PopupListener() {
                        @Override
                        public void click(ICondition iCondition) {
                            String key = iCondition.getKey();
                            // The first category whose key matches is used; if none matches,
                            // nothing happens.
                            for(int i=0;i<list.size();i++){
                                ScoreClassify scoreClassify = list.get(i);
                                if(scoreClassify.getKey().equals(key)){
                                    String action = scoreClassify.getAction();
                                    // With no action the currently shown fragment generates the
                                    // score; otherwise the action URL is opened through
                                    // ActionDispatcher.
                                    if(TextUtils.isEmpty(action)){//没有Action链接，直接生成
                                        currentFragment.scoreGenerate();
                                    }else{
                                        ActionDispatcher.create(getActivity()).openUrl(action);
                                    }
                                    break;
                                }
                            }
                        }
                    });

                }
                break;
        }
    }
    private int dp2px(int dp) {
        // Converts dp to pixels with the screen density and truncates, e.g. 8 dp at density 2.75
        // gives 22.0 and so 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 添加或者显示碎片
     *
     * @param from              当前显示的碎片
     * @param transaction       用于对碎片进行操作的事务
     * @param fragment          要添加或显示的碎片
     */
    public void addOrShowFragment(Fragment from, FragmentTransaction transaction,
                                  Fragment fragment) {
        // Selecting the fragment already shown does nothing, and the transaction is left
        // uncommitted.
        if (from == fragment) {
            return;
        }
        // The first visit adds the fragment; later visits only show it. Hidden fragments stay
        // added, so their state survives switching.
        if (!fragment.isAdded()) { // 先判断是否被add过
            transaction.hide(from).add(R.id.ll_continer, fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(from).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground calls doSearch(true) on the visible fragment; this is
        // skipped before the tabs exist.
        if(currentFragment!=null)
            currentFragment.doSearch(true);
    }
}
