/*
 * Hosts a search screen whose page type comes from the "type" extra. onCreate registers with
 * RxBus, finishes when the type is missing, and otherwise opens the home page with that type. A
 * search, typed on the keyboard or picked on the home page, hides the keyboard and switches to the
 * result page chosen in unpackIntent. 500 ms later it posts the key on the bus under
 * historyItemAdd. Tapping the search box returns to the home page. Back from the home page goes to
 * an existing result page before it closes the screen.
 */
package com.alnerio.apps.qualitydev.quality.common.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.EventNames;
import com.alnerio.apps.qualitydev.quality.activity.fragment.ActivityCampusFragment;
import com.alnerio.apps.qualitydev.quality.activity.fragment.TopicCampusFragment;
import com.alnerio.apps.qualitydev.quality.common.SearchHistory;
import com.alnerio.apps.qualitydev.quality.common.search.fragment.SearchHomeFragment;
import com.alnerio.apps.qualitydev.quality.tribe.fragment.TribeCampusFragment;
import com.alnerio.apps.qualitydev.quality.tribe.fragment.TribeMemberFragment;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.ui.FragmentSwitcher;

import java.util.ArrayList;

/**
 * 搜索入口
 */

public class SearchActivity extends BaseActivity implements OnSearchItemClickListener {

    /**
     * Order matters. Index 0 is the home page, shown first, and indices 1–4 are the result pages
     * that unpackIntent maps each search type to.
     */
    private static final Class[] FRAGMENTS = new Class[]{
            SearchHomeFragment.class,
            ActivityCampusFragment.class,
            TribeCampusFragment.class,
            TribeMemberFragment.class,
            TopicCampusFragment.class
    };

    FragmentSwitcher switcher;
    /**
     * Set in unpackIntent from the extra's name; initSwitcher passes it on as a string.
     */
    SearchHistory.Type searchType;
    private EditText et_search;
    /**
     * Null when the intent has no "params" list; it is forwarded unchanged to the result page.
     */
    private ArrayList<Parcelable> params;
    /**
     * Index into FRAGMENTS of the result page. It stays 0 for any search type without a case in
     * unpackIntent.
     */
    private int mTargetFragmentIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the possible early finish below. onDestroy still runs after
        // finish, so the unregister stays paired with it.
        RxBus.get().register(this);

        setContentView(R.layout.activity_search);

        if (!unpackIntent()) {
            finish();
            return;
        }

        // initSwitcher reads searchType, so it only runs after unpackIntent has accepted the
        // intent.
        initSwitcher();
        initViews();
    }

    private void initSwitcher() {
        switcher = new FragmentSwitcher(getSupportFragmentManager(), FRAGMENTS, R.id.fl_fragment_container);

        Bundle bundle = new Bundle();

        bundle.putString("type", searchType.name());

        // The home page is shown first and learns the type through its "type" argument.
        switcher.showFragmentWithArgs(0, bundle);
    }

    private boolean unpackIntent() {
        boolean canEnter = true;

        String type = getIntent().getStringExtra("type");

        params = getIntent().getParcelableArrayListExtra("params");

        // Only a missing or empty type is rejected here. A non-empty name that matches no
        // SearchHistory.Type makes valueOf throw IllegalArgumentException.
        if (TextUtils.isEmpty(type)) {
            canEnter = false;
        } else {
            searchType = SearchHistory.Type.valueOf(type);

            // Example: "campusTopic" maps to 4, TopicCampusFragment. A Type without a case keeps
            // the index at 0, the home page.
            switch (searchType) {

                case campusActivity:
                    mTargetFragmentIndex = 1;
                    break;
                case campusTribe:
                    mTargetFragmentIndex = 2;
                    break;
                case tribeMember:
                    mTargetFragmentIndex = 3;
                    break;
                case campusTopic:
                    mTargetFragmentIndex = 4;
                    break;
                default:
                    break;
            }
        }

        return canEnter;
    }

    private void initViews() {
        et_search = (EditText) findViewById(R.id.et_search);

        et_search.setOnEditorActionListener(new _OnEditorActionListener(this));
        et_search.setOnClickListener(new _OnClickListener(this));

        findViewById(R.id.tv_cancel).setOnClickListener(new _OnClickListener_cancel(this));

    }

    final boolean onSearchAction(String searchKey) {

        // The result goes back to the keyboard listener: true marks the search action as handled,
        // while false for empty text leaves it to the default handling. onItemClick ignores the
        // result.
        boolean isTextEmpty = StringUtils.isEmpty(searchKey);

        if (!isTextEmpty) {

            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hides the keyboard using the search box's window token.
            inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);

            Bundle bundle = new Bundle();

            bundle.putBoolean("isBindEvent", true);

            bundle.putBoolean("isListenSearch", true);
            bundle.putParcelableArrayList("params", params);

            // The result page is switched in first with its flags and params, and the key is
            // posted 500 ms after that.
            switcher.switchToFragment(mTargetFragmentIndex, bundle);
            et_search.postDelayed(new _Runnable(this, searchKey), 500);
        }

        return !isTextEmpty;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onBackPressed() {

        // Example: after a campusTopic search the user taps the box and lands on index 0. Back
        // then returns to page 4 instead of closing, unless getFragment(4) is null, in which case
        // the screen closes as usual.
        if (switcher.getCurrentIndex() == 0 && mTargetFragmentIndex != 0) {
            if (switcher.getFragment(mTargetFragmentIndex) != null) {
                switcher.switchToFragment(mTargetFragmentIndex);

                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onItemClick(String value) {
        // Filling the box first keeps its text in line with the search that follows.
        et_search.setText(value);

        onSearchAction(value);
    }

    /**
     * 输入法的搜索键：以当前输入内容搜索
     */
    private static class _OnEditorActionListener implements TextView.OnEditorActionListener {
        private final SearchActivity activity;

        _OnEditorActionListener(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Other IME actions return false and are left to the default handling.
                return activity.onSearchAction(v.getText().toString());
            }
            return false;
        }
    }

    /**
     * 点击搜索框：回到搜索首页（搜索历史）
     */
    private static class _OnClickListener implements View.OnClickListener {
        private final SearchActivity activity;

        _OnClickListener(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only switches pages; the typed text stays in the box.
            activity.switcher.switchToFragment(0);
        }
    }

    /**
     * 取消：关闭搜索页
     */
    private static class _OnClickListener_cancel implements View.OnClickListener {
        private final SearchActivity activity;

        _OnClickListener_cancel(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * 把搜索关键字发给搜索历史和结果页
     */
    private static class _Runnable implements Runnable {
        private final String searchKey;

        _Runnable(SearchActivity activity, String searchKey) {
            this.searchKey = searchKey;
        }

        @Override
        public void run() {
            // Posts only the key; receivers subscribe to the historyItemAdd tag.
            RxBus.get().post(EventNames.historyItemAdd, searchKey);
        }
    }
}
