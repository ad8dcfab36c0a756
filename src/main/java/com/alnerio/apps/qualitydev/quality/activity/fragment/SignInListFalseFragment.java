/*
 * Shows a paged, pull-to-refresh list of sign-in records for one activity, as per-person rows or
 * per-group rows chosen from the host's group flag, and lets a row's action button send a fix
 * check-in request. onCreateView reads the activity id, search flag, group flag and sign-in id
 * from the host SignInListActivity once. personOrGroup then wraps the bound recycler, swipe layout
 * and progress image in a RefreshPageLoader and gives it a page source and a response handler, and
 * refresh starts loading. The handler turns each response into UI templates. onClick uses the same
 * loader to reload after a successful fix.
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
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.observableView.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.activity.activity.SignInListActivity;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;
import com.alnerio.apps.qualitydev.quality.activity.model.activity56.Activity56Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.Subscription;

public class SignInListFalseFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    /**
     * Root view inflated once and reused; later onCreateView calls return this same instance.
     */
    private View mRoot;
    private String activityid;
    private String groupflag;
    /**
     * First userid of the last person page loaded at a non-zero index, used to spot a repeated
     * page; reset to empty at setup and on every load at index 0.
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
        // Inflation, binding, reading the host's values and the first load happen only on the
        // first call; later calls reuse mRoot and its loader. The casts require the host activity
        // to be a SignInListActivity.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
            ButterKnife.bind(this, mRoot);
            activityid = ((SignInListActivity) getActivity()).getActivityid();
            showSearch = ((SignInListActivity) getActivity()).getShowSearch();
            groupflag = ((SignInListActivity) getActivity()).getGroupflag();
            signinid = ((SignInListActivity) getActivity()).getSigninid();
            personOrGroup(activityid, showSearch, groupflag, signinid, "");
            // personOrGroup only installs the source and handler; this refresh is what starts the
            // first request.
            loadListHelper.refresh();
        }
        // A reused root may still be attached to the container of an earlier view, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        if (mRoot != null) {
            if (mRoot.getParent() != null) {
                ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            }
        }
        return mRoot;
    }

    /**
     * Replaces the loader with a new one over the bound views, so binding must already have
     * happened, and routes the loader's clicks to onClick. onClick reads the groupflag field, not
     * this argument, to decide which record type a row's tag holds.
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
        // The page source sends the loader's integer as a string together with the activity id,
        // the sign-in id, the fixed value "1" and the keyword; the handler maps each response into
        // templates and returns a count.
        loadListSubscription = loadListHelper.setPageSource(new Func1<Integer, rx.Observable<Activity14Response>>() {
            @Override
            public rx.Observable<Activity14Response> call(Integer integer) {
                return ActivityHttpRequest.getCheckInList(String.valueOf(integer), activityid, signinid, "1", keyWord);
            }
        }).setResponseHandler(new Func3<Integer, Activity14Response, List<Template.UITemplate>, Integer>() {
            @Override
            public Integer call(Integer integer, Activity14Response activity14Response, List<Template.UITemplate> uiTemplates) {
                // Any result code other than "0" shows the server message and returns null instead
                // of a count.
                if (!"0".equals(activity14Response.getResultCode())) {
                    ToastUtils.show("获取中签列表失败:" + activity14Response.getResultMessage());
                    return null;
                }
                List<Activity14Response.Signin> signin_list = ListUtils.emptyIfNull(activity14Response.getBody().getSignin_list());
                // Only an empty load at index 0 gets the placeholder, sized to the recycler's
                // current height; an empty later load adds nothing.
                if (integer == 0 && signin_list.size() < 1) {
                    uiTemplates.add(new Template.EmptyLoadTemplate(getContext().getString(R.string.empty_sign_in_list), 0, scroll.getHeight()));
                }
                // A load starting at index 0 clears the id recorded by the previous load.
                if (integer == 0) {
                    flagId = "";
                }
                // For a load at a non-zero index, a first userid equal to the previous such load's
                // means the same records came back, so 0 is returned and nothing is added.
                // Example: index 0 gives A,B; the next load gives C,D and records C; a following
                // load that again starts with C adds nothing. The index-0 page's first userid is
                // never recorded.
                if (signin_list.size() > 0) {
                    if (!integer.equals(0)) {
                        if (signin_list.get(0).getUserid().equals(flagId)) {
                            return 0;
                        } else {
                            flagId = signin_list.get(0).getUserid();
                        }
                    }
                }
                // Each record adds two templates, its row and a divider spacer, so 3 records give
                // 6 templates while the return value is 3.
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
        // Same flow as the person list, but the request passes null in place of the fixed value,
        // the rows are group templates, and no repeated-page check is made.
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
                    uiTemplates.add(new Template.EmptyLoadTemplate(getContext().getString(R.string.empty_sign_in_list), 0, scroll.getHeight()));
                }
                for (Activity56Response.Sign item : signin_list) {
                    uiTemplates.add(new Template.GroupCheckInTemplate(item));
                    uiTemplates.add(new Template.EmptyTemplate(AppUtils.getDimensionOffset(R.dimen.divider)));
                }
                return signin_list.size();
            }
        }).load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action:
                // sign stays null for a person row. It is not effectively final, because it is
                // assigned again in the group branch, so the subscriber below captures the copy
                // finalSign instead.
                Activity56Response.Sign sign = null;
                final String id;
                // The tag holds an Activity56Response.Sign for group rows and an
                // Activity14Response.Signin for person rows, and the groupflag field picks the
                // cast; the id sent is the group id or the user id to match.
                if (NumberParser.toBoolean(groupflag)) {
                    sign = (Activity56Response.Sign) v.getTag(R.id.item_tag_key);
                    id = sign.getGroupid();
                } else {
                    Activity14Response.Signin signin = (Activity14Response.Signin) v.getTag(R.id.item_tag_key);
                    id = signin.getUserid();
                }
                // The request is sent only while the list's progress image is not showing;
                // otherwise the click is dropped with no message.
                if (progress.getVisibility() != View.VISIBLE) {
                    LoadingDialogs.show(getContext(), getString(R.string.operating));
                    final Activity56Response.Sign finalSign = sign;
                    // doOnTerminate dismisses the loading dialog whether the request completes or
                    // fails.
                    ActivityHttpRequest.fixCheckIn(activityid, id, signinid).doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            LoadingDialogs.dismiss();
                        }
                    }).subscribe(new Action1<BaseResponse>() {
                        @Override
                        public void call(BaseResponse baseResponse) {
                            // The reply can arrive after the fragment has left its activity; in
                            // that case nothing is shown or reloaded.
                            if (getActivity() != null) {
                                if ("0".equals(baseResponse.getResultCode())) {
                                    ToastUtils.show("补签成功");
                                    // For a group row, the tapped record's status is set to "2" in
                                    // place before the list refreshes.
                                    if (NumberParser.toBoolean(groupflag)) {
                                        finalSign.setStatus("2");
                                    }
                                    // Calls refresh on the loader so the list shows the result of
                                    // the fix.
                                    loadListHelper();

                                } else {
                                    ToastUtils.show("补签失败:" + baseResponse.getResultMessage());
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Refreshes the list if a loader exists; before the first onCreateView the loader is null and
     * this does nothing.
     */
    public void loadListHelper() {
        if (loadListHelper != null) {
            loadListHelper.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unbinding sets the bound views to null, and the list subscription is released. The root
        // view is kept across view recreation, so this waits until the fragment is destroyed.
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtils.unsubscribe(loadListSubscription);
    }
}
