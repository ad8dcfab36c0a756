/*
 * Lists the people signed up for one event in a paged, pull-to-refresh RecyclerView run by
 * RefreshPageLoader, with a header menu to switch between "已报名" and "已中签". Row icon clicks come
 * back through onClick: the phone icon asks before calling, and the operation icon loads that
 * entry's attachments for a popup. initAttachments maps each attachment to a file under the app's
 * external "attachment" directory and sets its status: "0" not present, "1" downloading, "2"
 * present. onAttachmentsProgress updates those same objects by id from RxBus events. The RxBus
 * registration in onCreate is undone in onDestroy.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity11.Activity11Response;
import com.alnerio.apps.qualitydev.common.model.DownloadProgressEvent;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.dialog.ActivityJoinInfoPopup;
import com.alnerio.apps.qualitydev.utils.dialog.AttachmentDownloader;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.other.FileNameFilter;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.security.StorageUtils;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.DividerItemDecoration;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;

    /**
     * Drives paging, refresh and the progress view; its load() subscription is kept in
     * loadSubcription.
     */
    RefreshPageLoader<Activity11Response> loadListHelper;

    @Bind(R.id.layout_linear_menu)
    LinearLayout layout_linear_menu;

    @Bind(R.id.iv_menu_indicate)
    ImageView iv_menu_indicate;

    String activityId;
    /**
     * Created on the first operation click and reused afterwards.
     */
    ActivityJoinInfoPopup activityJoinInfoPop;

    boolean adminFlag = false;

    /**
     * initHeader shows "已报名" while this is null and "已中签" for any non-null value.
     */
    String status = null;

    private rx.Subscription loadSubcription;

    private ListPopWindow popupWin;

    /**
     * Keyed by attachment id and replaced on each initAttachments call. While it is null, progress
     * events are ignored.
     */
    private Map<String, Activity04Response.Attachment> mAttachmentMap;

    /**
     * Subdirectory name passed to getExternalFilesDir; files live in app-specific external
     * storage.
     */
    private static final String ATTACHMENT_SAVE_DIR = "attachment";

    AttachmentDownloader attachmentPop;


    private SignUpListActivity mThis;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_list);
        mThis = this;

        unpackIntent();
        ButterKnife.bind(this);
        // Lets the @Subscribe method receive tagged events; it must be paired with the unregister
        // in onDestroy.
        RxBus.get().register(this);

        initHeader();
        initViews();
    }


    private void unpackIntent() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityid");
    }


    final void initHeader() {
        if (status == null) {
            toolbar_title.setText("已报名");
        } else {
            toolbar_title.setText("已中签");
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    private void initViews() {
        iv_menu_indicate.setVisibility(View.VISIBLE);

        scroll.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // setClickListener(this) routes row icon clicks to this activity's onClick.
        loadListHelper = new RefreshPageLoader<Activity11Response>(mThis, scroll, swipe, progress);

        loadListHelper.setClickListener(this);

        // The page source builds each page request and the binder fills rows. The returned
        // subscription is stored so onDestroy can cancel loading.
        loadSubcription =
                loadListHelper.setPageSource(new SignUpListRequestFunc(this))
                        .setResponseHandler(new SignUpListItemBinder(this))
                        .load();

        // This detail request's subscription is not stored, so it is not cancelled on destroy.
        HttpRequest.getActivityDetail(UserInfo.getUser().getId(), activityId)
                .subscribe(new ActivityDetailResultAction(this));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // The clicked icon's tag is expected to hold the phone number as a String; a null
                // or empty tag leads to the toast.
                final String phone = (String) v.getTag();
                if (StringUtils.isNotEmpty(phone)) {
                    timber.log.Timber.d("---------phone is " + phone);
                    DialogHelper.showButtonDialog(mThis, null, "确认拨打电话?",
                            Gravity.CENTER,
                            new Btn[]{
                                    new Btn(R.string.cancel, null),
                                    new Btn(R.string.confirm, new PhoneCallConfirmListener(this, phone))
                            }
                    );
                } else {
                   ToastUtils.show(this,"号码未设置，无法拨打电话");
                }
                break;
            case R.id.iv_operation:
                // The operation icon's tag carries the row's Join, whose id selects the
                // attachments to fetch.
                Activity11Response.Join join = (Activity11Response.Join) v.getTag();
                timber.log.Timber.d("---------查看留言 " + join);
                if (activityJoinInfoPop == null) {
                    activityJoinInfoPop = new ActivityJoinInfoPopup(this, new AttachmentDownloadListener(this));
                }

                // Dismissed through doOnTerminate on both success and error of the request below.
                LoadingDialogs.show(mThis, "");

                HttpRequest.getSignUpAttachment(join.getId())
                        .doOnTerminate(new SignUpAttachmentDismissAction(this))
                        .subscribe(new SignUpAttachmentResultAction(this, join));


                break;
            default:
                break;
        }
    }

    /**
     * Does nothing to the attachments when no SD card is mounted, apart from the toast. It also
     * does nothing when getExternalFilesDir returns null.
     */
    final void initAttachments(List<Activity04Response.Attachment> attachments) {
        if (StorageUtils.isSdCardMounted()) {
            File saveDir = getExternalFilesDir(ATTACHMENT_SAVE_DIR);

            if (saveDir != null) {
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }

                // A fresh map each call, so ids from an earlier list no longer receive progress
                // updates.
                mAttachmentMap = new HashMap<>();
                for (Activity04Response.Attachment attachment : attachments) {
                    mAttachmentMap.put(attachment.getId(), attachment);

                    String storeName = getStoreName(attachment);

                    // With no usable name, the local name is "<current millis>_<id>". This stays
                    // unique per call, so such a file is never found again and always starts at
                    // status "0".
                    if (storeName == null) {
                        attachment.setStatus("0");
                        String localName = System.currentTimeMillis() + "_" + attachment.getId();
                        attachment.setLocalName(localName);
                        attachment.setLocalPath(new File(saveDir, localName).getAbsolutePath());
                    } else {
                        // The first file the filter accepts for storeName is taken as the stored
                        // copy and marked "2"; with no match the expected path is kept and the
                        // status is "0".
                        File[] files = saveDir.listFiles(new FileNameFilter(storeName));
                        attachment.setLocalName(storeName);
                        if (files == null || files.length == 0) {
                            attachment.setStatus("0");
                            attachment.setLocalPath(new File(saveDir, storeName).getAbsolutePath());
                        } else {
                            attachment.setStatus("2");
                            attachment.setLocalPath(files[0].getAbsolutePath());
                        }
                    }
                }
            }
        } else {
            ToastUtils.show(this,"请挂载SD卡后再试");
        }
    }

    /**
     * Stores files as "<id>.<extension>". For id "42": "report.pdf" gives "42.pdf", and "report",
     * ".bashrc" and "a." all give "42." because a dot at index 0 or at the end counts as no
     * extension. An empty or null name gives null.
     */
    private String getStoreName(Activity04Response.Attachment attachment) {
        String name = attachment.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        int dot = name.lastIndexOf(".");

        String extendName;
        if (dot > 0 && dot != name.length() - 1) {
            extendName = name.substring(dot + 1);
        } else {
            extendName = "";
        }
        return attachment.getId() + "." + extendName;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);
        ButterKnife.unbind(this);

        SubscriptionUtils.unsubscribe(loadSubcription);

    }


    /**
     * A progress of -1 means an error and resets the status to "0", 100 marks "2", and any other
     * value marks "1" and records the percentage. Ids not in the map are ignored.
     */
    @Subscribe(tags = {@Tag("attachments_download_progress")})
    public void onAttachmentsProgress(DownloadProgressEvent event) {
        timber.log.Timber.d(event.toString());

        if (mAttachmentMap != null) {
            final Activity04Response.Attachment attachment = mAttachmentMap.get(event.getAttachmentId());
            if (attachment != null) {
                if (event.getProgress() == -1) {//下载出错
                    attachment.setStatus("0");
                    ToastUtils.show(this,"附件:" + attachment.getName() + "下载出错");
                } else if (event.getProgress() == 100) {
                    attachment.setStatus("2");
                } else {
                    attachment.setStatus("1");
                    attachment.setProgress(event.getProgress());
                }
            }

            // Runs for every event once the map exists, even when the id was not found, so any
            // progress event closes a showing downloader popup.
            if (attachmentPop != null && attachmentPop.isShowing()) {
                attachmentPop.dismiss();
            }
        }

    }


    @OnClick({R.id.layout_linear_menu})
    void click2(View view) {
        switch (view.getId()) {
            case R.id.layout_linear_menu:
                // Built once with two entries and reused. The item and dismiss listeners handle
                // the user's choice.
                if (popupWin == null) {
                    List<String> items = new ArrayList<>();
                    items.add("已报名");
                    items.add("已中签");

                    popupWin = new ListPopWindow(mThis, items, new StatusMenuItemClickListener(this));
                    popupWin.setOnDismissListener(new StatusMenuDismissListener(this));
                }
                popupWin.show();
                break;
            default:
                break;
        }

    }

}
