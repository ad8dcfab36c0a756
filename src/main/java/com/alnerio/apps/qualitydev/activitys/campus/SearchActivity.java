package com.alnerio.apps.qualitydev.activitys.campus;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.a.z;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.base.BaseActivity;
import com.alnerio.apps.qualitydev.fragments.index.activity.EvaluateListFragment;
import com.alnerio.apps.qualitydev.fragments.index.activity.SignInListFragment;
import com.alnerio.apps.qualitydev.fragments.mine.activity.SearchAttentionFragment;
import com.alnerio.apps.qualitydev.fragments.mine.activity.SearchLaunchFragment;
import com.alnerio.apps.qualitydev.fragments.mine.activity.SearchSignFragment;
import com.alnerio.apps.qualitydev.fragments.search.SearchHomeFragment;
import com.alnerio.apps.qualitydev.fragments.search.SearchIndexFragment;
import com.alnerio.apps.qualitydev.persist.history.SearchHistory;
import com.alnerio.apps.qualitydev.utils.security.StringUtils;
import com.alnerio.apps.qualitydev.utils.ui.FragmentSwitcher;

import java.util.ArrayList;

/**
 * 搜索入口
 */

public class SearchActivity extends BaseActivity implements OnSearchItemClickListener {

    /**
     * Order matters. Index 0 is the home page, shown first, and indices 1–6 are the result pages
     * that unpackIntent maps each search type to.
     */
    private static final Class[] FRAGMENTS = new Class[]{
            SearchHomeFragment.class,
            SearchIndexFragment.class,
            SignInListFragment.class,
            EvaluateListFragment.class,
            SearchSignFragment.class,
            SearchAttentionFragment.class,
            SearchLaunchFragment.class
    };

    FragmentSwitcher switcher;
    SearchHistory.Type searchType;
    private EditText et_search;
    private ArrayList<Parcelable> params;
    private int mTargetFragmentIndex;

    @Override
    protected void onCreate(@z Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the intent check. An early return still leaves the
        // subscriber registered until onDestroy unregisters it.
        RxBus.get().register(this);

        setContentView(R.layout.activity_search);

        // Without a "type" extra, the switcher and views are never set up.
        if (!unpackIntent()) {
            return;
        }

        initSwitcher();
        initViews();
    }

    private void initSwitcher() {
        switcher = new FragmentSwitcher(getSupportFragmentManager(), FRAGMENTS, R.id.fl_fragment_container);

        Bundle bundle = new Bundle();

        // The home fragment receives the enum constant's name, e.g. "signIn".
        bundle.putString("type", searchType.name());

        switcher.showFragment(0, bundle);
    }

    private boolean unpackIntent() {
        boolean canEnter = true;

        String type = getIntent().getStringExtra("type");

        params = getIntent().getParcelableArrayListExtra("params");

        if (TextUtils.isEmpty(type)) {
            canEnter = false;
        } else {
            // valueOf throws IllegalArgumentException for a name that is not a SearchHistory.Type
            // constant.
            searchType = SearchHistory.Type.valueOf(type);

            switch (searchType) {

                case index:
                    mTargetFragmentIndex = 1;
                    break;
                case signIn:
                    mTargetFragmentIndex = 2;
                    break;
                case evaluate:
                    mTargetFragmentIndex = 3;
                    break;
                case mineActivity:
                    mTargetFragmentIndex = 4;
                    break;
                case attentionActivity:
                    mTargetFragmentIndex = 5;
                    break;
                case launchActivity:
                    mTargetFragmentIndex = 6;
                    break;
                // Any other type leaves the target index at 0, the home fragment.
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

    /**
     * For an empty key, does nothing and returns false. Otherwise it hides the keyboard, switches
     * to the result fragment, and passes the key on 500 ms later.
     */
    final boolean onSearchAction(String searchKey) {

        boolean isTextEmpty = StringUtils.isEmpty(searchKey);

        if (!isTextEmpty) {

            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);

            Bundle bundle = new Bundle();

            bundle.putBoolean("isBindEvent", true);

            bundle.putBoolean("isListenSearch", true);
            bundle.putParcelableArrayList("params", params);

            switcher.switchTo(mTargetFragmentIndex, bundle);
            // The key is posted after the switch call, so it is delivered to the screen only after
            // the result fragment has been requested.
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

        // Back from the home page returns to an existing result fragment instead of leaving the
        // screen.
        if (switcher.getCurrentIndex() == 0) {
            if (switcher.findFragment(mTargetFragmentIndex) != null) {
                switcher.popTo(mTargetFragmentIndex);

                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onItemClick(String value) {
        // Shows the picked entry in the search field before searching with it.
        et_search.setText(value);

        onSearchAction(value);
    }
}
