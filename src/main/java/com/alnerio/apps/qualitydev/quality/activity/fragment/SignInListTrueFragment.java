/*
 * Shows a paged, pull-to-refresh sign-in list for one activity, per person or per group depending
 * on the host's group flag, with no action on row clicks. onCreateView reads the activity id,
 * search flag, group flag and sign-in id from the host SignInListActivity once. personOrGroup
 * wraps the bound recycler, swipe layout and progress image in a RefreshPageLoader with a page
 * source and a response handler, and refresh starts the first load. Person requests carry the
 * fixed value "2".
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.quality.activity.activity.SignInListActivity;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity56.Activity56Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.List;

import rx.functions.Func1;
import rx.functions.Func3;
import rx.Subscription;

public class SignInListTrueFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    /**
     * Inflated once and returned again on later onCreateView calls, which keeps the loader and
     * bindings alive across view recreation.
     */
    private View mRoot;
    private String activityid;
    private String groupflag;
    /**
     * First userid of the last person page loaded at a non-zero index, compared with the next such
     * page to catch a repeat.
     */
    private String flagId;
    private RefreshPageLoader loadListHelper;
    private Subscription loadListSubscription;
    private boolean showSearch;
    private String searchKey;
    private String signinid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds, reads the host values and starts loading; the host
        // must be a SignInListActivity for the casts to succeed.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
            ButterKnife.bind(this, mRoot);
            activityid = ((SignInListActivity) getActivity()).getActivityid();
            showSearch = ((SignInListActivity) getActivity()).getShowSearch();
            groupflag = ((SignInListActivity) getActivity()).getGroupflag();
            signinid = ((SignInListActivity) getActivity()).getSigninid();
            personOrGroup(activityid, showSearch, groupflag, signinid, "");
            loadListHelper.refresh();
        }
        // Detaches a reused root from its previous parent, since Android rejects adding a view
        // that already has one.
        if (mRoot != null) {
            if (mRoot.getParent() != null) {
                ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            }
        }
        return mRoot;
    }

    /**
     * Builds a new loader over the bound views, so binding must already have happened, and
     * registers this fragment for its clicks. When the group flag parses as true the group list is
     * used, otherwise the person list.
     */
    public void personOrGroup(String activityid, boolean showSearch, String groupflag, String signinid, String keyWord) {
        loadListHelper = new RefreshPageLoader<>(getActivity(), scroll, swipe, progress);
        loadListHelper.setClickListener(this);
        if (NumberParser.toBoolean(groupflag)) {
            initGroup(activityid, showSearch, groupflag, signinid, keyWord);
        } else {
            initPerson(activityid, showSearch, groupflag, signinid, keyWord);
        }
    }

    /**
     * 初始化个人的签到列表
     */
    private void initPerson(final String activityid, boolean showSearch, final String groupflag, final String signinid, final String keyWord) {
        flagId = "";
        // The loader's integer is sent as a string with the activity id, the sign-in id, the fixed
        // "2" and the keyword. The handler returns the number of records turned into rows, 0 for a
        // repeated page, or null on a failed result code.
        loadListSubscription = loadListHelper.setPageSource(new Func1<Integer, rx.Observable<Activity14Response>>() {
            @Override
            public rx.Observable<Activity14Response> call(Integer integer) {
                return ActivityHttpRequest.getCheckInList(String.valueOf(integer), activityid, signinid, "2", keyWord);
            }
        }).setResponseHandler(new Func3<Integer, Activity14Response, List<Template.UITemplate>, Integer>() {
            @Override
            public Integer call(Integer integer, Activity14Response activity14Response, List<Template.UITemplate> uiTemplates) {
                if (!"0".equals(activity14Response.getResultCode())) {
                    ToastUtils.show("获取中签列表失败:" + activity14Response.getResultMessage());
                    return null;
                }
                List<Activity14Response.Signin> signin_list = ListUtils.emptyIfNull(activity14Response.getBody().getSignin_list());
                // A load at index 0 starts over, so the recorded id is cleared before the repeat
                // check below.
                if (integer == 0) {
                    flagId = "";
                }
                // Only an empty index-0 load shows the placeholder, sized to the recycler's
                // current height.
                if (integer == 0 && signin_list.size() < 1) {
                    uiTemplates.add(new Template.EmptyLoadTemplate(getContext().getString(R.string.empty_sign_in_list), 0,scroll.getHeight()));
                }
                // At a non-zero index, a first userid that matches flagId means the same page came
                // back, so 0 is returned and nothing is added. Example: index 0 loads A,B; the
                // next load brings C,D and records C; a further load starting with C again is
                // dropped.
                if (signin_list.size() > 0) {
                    if (!integer.equals(0)) {
                        if (signin_list.get(0).getUserid().equals(flagId)) {
                            return 0;
                        } else {
                            flagId = signin_list.get(0).getUserid();
                        }
                    }
                }
                // Each record adds a row template and a divider spacer, so n records add 2n
                // templates and n is returned.
                for (Activity14Response.Signin item : signin_list) {
                    uiTemplates.add(new Template.SignInTemplate(item));
                    uiTemplates.add(new Template.EmptyTemplate(AppUtils.getDimensionOffset(R.dimen.divider)));
                }
                return signin_list.size();
            }
        }).load();
    }

    /**
     * 初始化组的签到列表
     */
    private void initGroup(final String activityid, boolean showSearch, final String groupflag, final String signinid, final String keyWord) {
        // Group lists pass null in place of the fixed value, build group rows and skip the repeat
        // check; a failed result code here also shows a message and returns null.
        loadListSubscription = loadListHelper.setPageSource(new Func1<Integer, rx.Observable<Activity56Response>>() {
            @Override
            public rx.Observable<Activity56Response> call(Integer integer) {
                return ActivityHttpRequest.getGroupCheckInList(String.valueOf(integer), activityid, signinid, null, keyWord);
            }
        }).setResponseHandler(new Func3<Integer, Activity56Response, List<Template.UITemplate>, Integer>() {
            @Override
            public Integer call(Integer integer, Activity56Response activity56Response, List<Template.UITemplate> uiTemplates) {
                if (!"0".equals(activity56Response.getResultCode())) {
                    ToastUtils.show("获取中签列表失败:" + activity56Response.getResultMessage());
                    return null;
                }
                List<Activity56Response.Sign> signin_list = ListUtils.emptyIfNull(activity56Response.getBody().getSignin_list());
                if (integer == 0 && signin_list.size() < 1) {
                    uiTemplates.add(new Template.EmptyLoadTemplate(getContext().getString(R.string.empty_sign_in_list), 0,scroll.getHeight()));
                }
                for (Activity56Response.Sign item : signin_list) {
                    uiTemplates.add(new Template.GroupCheckInTemplate(item));
                    uiTemplates.add(new Template.EmptyTemplate(AppUtils.getDimensionOffset(R.dimen.divider)));
                }
                return signin_list.size();
            }
        }).load();
    }

    /**
     * Clicks that the loader forwards here are ignored.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Refreshes the list when a loader exists; before the first onCreateView it is null and the
     * call does nothing.
     */
    public void loadListHelper() {
        if (loadListHelper != null) {
            loadListHelper.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // The root view is kept for reuse, so its bindings and the list subscription stay until
        // the fragment is destroyed.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Releases the subscription from the most recent init call; the unbind above has already
        // set the three view fields to null.
        SubscriptionUtils.unsubscribe(loadListSubscription);
    }
}
