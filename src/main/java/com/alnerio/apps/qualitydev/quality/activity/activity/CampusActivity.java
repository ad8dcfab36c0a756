/*
 * Shows a row of tab buttons for the kinds of campus content the server returns and swaps the
 * matching fragment in below them. onCreate binds the title row and back button, then loadData
 * fetches the kinds. A non-empty answer goes to setData, which builds one fragment class and one
 * button for each recognised kind ("activity" or "topic"), then opens the tab whose kind equals
 * the "type" intent extra. A button click clears the row's selection and switches to the fragment
 * at that button's position in the row, so the row's child order must match the fragment array's
 * order.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.activity.fragment.ActivityCampusFragment;
import com.alnerio.apps.qualitydev.quality.activity.fragment.TopicCampusFragment;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityType;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.utils.ui.FragmentSwitcher;

import java.util.ArrayList;
import java.util.List;

public class CampusActivity extends BaseActivity {

    /**
     * Kind strings compared both with each ActivityType from the server and with the "type" intent
     * extra.
     */
    private static final String ACTIVITY = "activity";
    private static final String SUBJECT = "topic";

    /**
     * Holds only the Buttons made by buildTitle; resetTitle casts every child to Button.
     */
    private LinearLayout layout;

    /**
     * Created in initSwitcher once titles arrive; buttons are added in the same call just before
     * it, so click handlers find it set.
     */
    private FragmentSwitcher switcher;

    /**
     * Position among the built tabs of the tab to open first. It stays -1 until a built tab's
     * type equals getType().
     */
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_campus);

        // initView must run before loadData because the response handler fills layout.
        initView();
        loadData();
    }

    private void initView() {
        layout = (LinearLayout) findViewById(R.id.layout_title);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private String getType() {
        String type = getIntent().getStringExtra("type");
        // A missing extra opens the activity tab by default.
        return type == null ? ACTIVITY : type;
    }

    private int getTypeIndex() {
        return index;
    }

    /**
     * The fragment array's order is the tab order; the first fragment shown is the one at the
     * index chosen while building, with the same arguments switchTo passes.
     */
    private void initSwitcher(Class<BaseFragment>[] fragments) {
        switcher = new FragmentSwitcher(getSupportFragmentManager(), fragments, R.id.fl_new_fragment_container);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowSearch", true);
        bundle.putBoolean("isBindEvent", false);
        bundle.putBoolean("isListenSearch", false);
        switcher.showFragmentWithArgs(getTypeIndex(), bundle);
    }

    /**
     * Unknown kinds hit continue, so they get neither a fragment nor a button. Example: kinds
     * [activity, other, topic] with extra "topic" give fragments [ActivityCampusFragment,
     * TopicCampusFragment], two buttons, and index 1.
     */
    private Class<BaseFragment>[] buildFragments(List<ActivityType> types) {
        List<Object> fList = new ArrayList<>();
        // Clears earlier buttons so a repeated call does not stack a second row.
        layout.removeAllViews();
        for (int i = 0; i < types.size(); i++) {
            ActivityType activityType = types.get(i);
            switch (activityType.getType()) {
                case ACTIVITY:
                    fList.add(ActivityCampusFragment.class);
                    break;
                case SUBJECT://专题
                    fList.add(TopicCampusFragment.class);
                    break;
                default:
                    continue;
            }

            // The button's shape uses i from the full server list, not its position among built
            // tabs.
            View titleView = buildTitle(i, types);
            layout.addView(titleView);
            if(activityType.getType().equals(getType())){
                // fList.size() - 1 is the slot just added, which matches this button's position in
                // the row.
                index = fList.size() - 1;
                titleView.setSelected(true);
            }
        }
        return fList.toArray(new Class[fList.size()]);
    }

    /**
     * Picks the background by position: a single entry gets the single shape; otherwise the first
     * is left, the last is right, and the rest are middle. With three kinds, i = 0, 1, 2 give
     * left, middle, right. The text colour list follows the selected state.
     */
    public View buildTitle(final int i, final List<ActivityType> types) {
        final Button btn = new Button(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getDimen(R.dimen.campus_title_width),
                getDimen(R.dimen.campus_title_height));
        ActivityType type = types.get(i);
        if (types.size() == 1) {
            btn.setBackgroundResource(R.drawable.btn_campus_single);
        } else if (i == 0) {
            btn.setBackgroundResource(R.drawable.btn_campus_left);
        } else if (i == types.size() - 1) {
            btn.setBackgroundResource(R.drawable.btn_campus_right);
        } else {
            btn.setBackgroundResource(R.drawable.btn_campus_middle);
        }
        btn.setText(type.getTitle());
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(getResources().getColorStateList(R.color.selector_text_white_green));
        btn.setLayoutParams(params);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the already selected tab does nothing, so the current fragment is not
                // switched again.
                if (!btn.isSelected()) {
                    resetTitle();
                    btn.setSelected(true);
                    // The position is read from the row when clicked, which equals the fragment's
                    // index because buttons and fragments were added in step.
                    switchTo(layout.indexOfChild(btn));
                }
            }
        });
        return btn;
    }

    private void resetTitle() {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Button btn = (Button) layout.getChildAt(i);
            btn.setSelected(false);
        }
    }

    /**
     * Sends the same three flags initSwitcher sends, so a tab gets the same arguments whether it
     * opens first or by a click.
     */
    private void switchTo(int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowSearch", true);
        bundle.putBoolean("isBindEvent", false);
        bundle.putBoolean("isListenSearch", false);
        switcher.switchToFragment(position, bundle);
    }

    private void loadData() {
        // onFinish hides the loading view on every outcome.
        showLoading();
        ActivityManager.getCampusTitles(new HttpCallBack<PageList<ActivityType>>(
                new TypeReference<PageList<ActivityType>>() {}) {
            @Override
            public void onResponse(HttpResponse<PageList<ActivityType>> response) {
                List<ActivityType> types = response.getData().getList();
                // A null or empty list leaves the row empty and no switcher is created.
                if (types == null || types.isEmpty()) return;
                setData(types);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    public void setData(List<ActivityType> types) {
        initSwitcher(buildFragments(types));
    }
}
