/*
 * Shows a refreshable list of experiences, lets the user tick entries, and sends the ticked ones
 * to HttpRequest.generateCertificate. onCreate binds views, sets the toolbar, builds a ListLoader
 * with ExperienceLoadFetcher and ExperienceLoadError, then calls load. Item clicks come back to
 * onClick, which flips an entry's checked flag, updates its SectionHeader from codeHeaderMap and
 * keeps selectedExp in step. Before generating, checkIdPhoto requires the user's id image and
 * otherwise shows a dialog. onActivityResult crops a picked image (code 2561) and uploads the crop
 * (code 2562), and onDestroy releases the load subscription.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.recycler.item.SectionHeader;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.quality.quality03.Quality03Response;
import com.alnerio.apps.qualitydev.http.entity.quality.quality05.Quality05Request;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.common.ImageCropUtil;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.dialog.MessageDialog;
import com.alnerio.apps.qualitydev.utils.ui.ListLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChooseExperienceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Self-reference used as the Context for toasts and loading dialogs.
     */
    ChooseExperienceActivity mThis;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.toolbar_right_text)
    TextView toolbar_right_text;

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Bind(R.id.progress)
    ProgressImage progress;

    ImageCropUtil cropUtil;

    private Subscription loadSubscription;

    private ListLoader loadListHelper;

    /**
     * Maps an experience type (getQualitydevtype) to its section header; onClick ignores any item
     * whose type has no entry here, and initViews clears it before loading.
     */
    Map<String, SectionHeader> codeHeaderMap = new HashMap<>();

    /**
     * Experiences the user has ticked; being a HashSet, membership depends on Qualitydev's equals
     * and hashCode, and generateCertificate sends one request entry per element.
     */
    private Set<Quality03Response.Qualitydev> selectedExp = new HashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_list);
        mThis = this;
        cropUtil = new ImageCropUtil(this);
        // Binding must come before initHeader and initViews, which dereference the bound toolbar
        // and list views.
        ButterKnife.bind(this);
        initHeader();
        initViews();
        // load is only valid after initViews has created loadListHelper; calling it earlier would
        // throw NullPointerException.
        loadListHelper.load();
    }

    private void initHeader() {
        toolbar_title.setText("\u9009\u62e9\u7ecf\u5386");
        toolbar_right_text.setVisibility(View.VISIBLE);
        toolbar_right_text.setText("\u751f\u6210");
    }

    @OnClick(R.id.toolbar_right_text)
    void generateCertificate() {
        // An empty selection stops here with a toast, before the id photo check or any request.
        if(selectedExp.size() == 0){
            ToastUtils.show(mThis,"\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u6761\u7ecf\u5386");
            return ;
        }
        // Without an id image the method stops; checkIdPhoto has already shown the dialog.
        if(!checkIdPhoto()) return ;
        // Each selected experience becomes a request entry holding only its id, in HashSet
        // iteration order rather than list order.
        List<Quality05Request.Qualitydev> datas = new ArrayList<>();
        for (Quality03Response.Qualitydev selected:selectedExp){
            datas.add(new Quality05Request.Qualitydev(selected.getId()));
        }
        // The loading dialog is shown before the request is sent; the request is then chained with
        // GenerateSuccessCallback and GenerateErrorCallback.
        LoadingDialogs.show(mThis,"\u8bc1\u4e66\u751f\u6210\u4e2d");
        HttpRequest.generateCertificate(datas)
                .c(new GenerateSuccessCallback(this))
                .g(new GenerateErrorCallback(this));
    }

    private boolean checkIdPhoto(){
        // UserInfo.getUser().getUser() must be non-null here; TextUtils.isEmpty treats both null
        // and an empty string as no image.
        if(TextUtils.isEmpty(UserInfo.getUser().getUser().getIdimage())){
            // Cancel has a null listener, so only the confirm button runs IdPhotoConfirmListener.
            MessageDialog.show(this, null, "\u60a8\u8fd8\u672a\u8bbe\u7f6e\u8bc1\u4ef6\u7167,\u73b0\u5728\u53bb\u8bbe\u7f6e?", Gravity.CENTER, new MessageDialog.DialogButton[]{
                    new MessageDialog.DialogButton(R.string.cancel, null),
                    new MessageDialog.DialogButton(R.string.confirm, new IdPhotoConfirmListener(this))});
            return false;
        }
        return true;
    }
    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    private void initViews() {
        codeHeaderMap.clear();
        // One ListLoader drives the list, swipe refresh and progress view together; registering
        // this activity as its click listener routes item clicks into onClick.
        loadListHelper = new ListLoader<>(this,scroll,swipe,progress);
        loadListHelper.setOnClickListener(this);
        // start returns the subscription that onDestroy later releases.
        loadSubscription = loadListHelper
                .setFetcher(new ExperienceLoadFetcher(this))
                .setErrorCallback(new ExperienceLoadError(this))
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps the list loading from outliving the activity; unbind then nulls the
        // bound view fields.
        SubscriptionUtils.unsubscribe(loadSubscription);
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 2561: with RESULT_OK and non-null data, the returned Uri goes to
            // cropUtil.crop with the fixed arguments 7, 9, 413 and 531; any other outcome does
            // nothing.
            case 2561:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    cropUtil.crop(uri, 7, 9, 413, 531);
                }
                break;
            // Request code 2562: on RESULT_OK the file from cropUtil.getCropFile is uploaded; data
            // is not read.
            case 2562:
                if (resultCode == Activity.RESULT_OK) {
                    File cropFile = cropUtil.getCropFile();
                    uploadImg(cropFile);
                }
                break;
            // Any other request code is left to the base class.
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void uploadImg(File cropFile) {
        LoadingDialogs.show(mThis,"\u4e0a\u4f20\u8bc1\u4ef6\u7167");
        // The upload is chained through p and b, with UploadPicCallback receiving the result.
        HttpRequest.uploadPic(cropFile)
                .p()
                .b(new UploadPicCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_choose:
                // The tag under item_tag_key must hold a Qualitydev, or the cast throws
                // ClassCastException; a null tag or an unmapped type skips the click.
                Quality03Response.Qualitydev exp = (Quality03Response.Qualitydev) v.getTag(R.id.item_tag_key);
                if(exp != null && codeHeaderMap.containsKey(exp.getQualitydevtype())) {
                    SectionHeader header = codeHeaderMap.get(exp.getQualitydevtype());
                    // Current membership decides the toggle. An unselected item gets
                    // setChecked(true), its header's select runs, the list refreshes and the item
                    // is added; a selected item goes the reverse way.
                    boolean ischecked = selectedExp.contains(exp);
                    exp.setChecked(!ischecked);
                    if(ischecked) {
                        header.deselect();
                        loadListHelper.refresh();
                        // The set changes after refresh, so the refresh sees the new checked flag
                        // but the old selection set.
                        selectedExp.remove(exp);
                    } else {
                        header.select();
                        loadListHelper.refresh();
                        selectedExp.add(exp);
                    }
                }
                break;
        }
    }

}
