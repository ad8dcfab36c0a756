/*
 * Shows an activity's detail page: its HTML body in a WebView and its attachments with a download
 * action. loadDetail combines two requests, the detail for the current user and the HTML content,
 * through a DetailResponseAction and feeds the result to a DetailLoadSubscriber. renderContent
 * draws whichever of body and htmlContent is set. prepareAttachments indexes attachments by id and
 * marks each as status "0" (not downloaded) or "2" (already on disk). RxBus progress events then
 * move attachments through status "1" while they download.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Observable;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.common.model.DownloadProgressEvent;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.dialog.AttachmentDownloader;
import com.alnerio.apps.qualitydev.utils.other.FileNameFilter;
import com.alnerio.apps.qualitydev.utils.other.InterfaceHelper;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.utils.security.StorageUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ActivityDetailWebFragment extends BaseFragment {

    /**
     * 附件下载的目录名
     */
    private static final String ATTACHMENT_DIR_NAME = "attachment";

    @Bind(R.id.wv_activity_detail)
    WebView wvActivityDetail;
    @Bind(R.id.ll_about_attachments)
    LinearLayout llAboutAttachments;
    @Bind(R.id.tv_download)
    TextView tvDownload;

    private String activityId;
    /**
     * renderContent draws whatever these hold; when either is null, that part is skipped.
     */
    Activity04Response.Body body;
    String htmlContent;

    /**
     * Attachments keyed by id, so that a progress event can find its attachment. It stays null
     * when prepareAttachments returns early or no SD card is mounted, and in that case progress
     * events are ignored.
     */
    private HashMap<String, Activity04Response.Attachment> attachmentsById;
    /**
     * The download dialog; while it is showing, each progress event refreshes it.
     */
    AttachmentDownloader downloader;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_activity_detail_webview, container, false);
        ButterKnife.bind(this, rootView);
        RxBus.get().register(this); // 绑定事件
        readArguments(); // 读取参数
        loadDetail();
        return rootView;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activityid");
        }
    }

    private void loadDetail() {
        // Without an activity id nothing is requested and no loading dialog appears.
        if (!TextUtils.isEmpty(activityId)) {
            LoadingDialogs.show(getActivity(), null);
            // combineLatest emits only once both requests have produced a value, and emits again
            // whenever either one produces another.
            Observable.combineLatest(HttpRequest.getActivityDetail(UserInfo.getUser().getUser().getId(), activityId),
                HttpRequest.getActivityContent(activityId), new DetailResponseAction(this))
                .subscribe(new DetailLoadSubscriber(this));
        }
    }

    final void renderContent() {
        if (body != null) {
            renderAttachments();
        }
        if (htmlContent!= null) {
            loadHtml();
        }
    }

    private void loadHtml() {
        // A null base URL and a null MIME type make the WebView treat the string as text/html in
        // UTF-8.
        wvActivityDetail.loadDataWithBaseURL(null, htmlContent, null, "utf-8", null);
        wvActivityDetail.setWebViewClient(new AttachmentWebViewClient(this));
    }

    private void renderAttachments() {
        List<Activity04Response.Attachment> attachments = body.getAttachment_list();
        // A null or empty list hides the download button and shows, in a light color, a text
        // saying that no attachments were uploaded.
        if (attachments != null && attachments.size() != 0) {
            // If this cannot prepare local paths, the icons and the download button are still
            // shown.
            prepareAttachments(attachments);
            int size = attachments.size();
            for (int i = 0; i < size; i++) {
                Activity04Response.Attachment attachment = attachments.get(i);
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(InterfaceHelper.getFileIcon(attachment.getMimetype()));
                llAboutAttachments.addView(imageView, ListUtils.dp2px(getActivity(), 30), ListUtils.dp2px(getActivity(), 30));
            }
            tvDownload.setOnClickListener(new DownloadClickListener(this, attachments));
        } else {
            tvDownload.setVisibility(View.GONE);
            TextView textView = new TextView(getActivity());
            textView.setTextSize(14);
            textView.setTextColor(ResourceUtils.getColor(getActivity(), R.color.text_light));
            textView.setText("未上传附件");
            llAboutAttachments.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void prepareAttachments(List<Activity04Response.Attachment> attachments) {
        if (StorageUtils.isSdCardMounted()) {
            // A null directory ends preparation before attachmentsById is created, leaving every
            // attachment without a local path or status.
            File dir = getActivity().getExternalFilesDir(ATTACHMENT_DIR_NAME);
            if (dir == null) {
                return;
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Recreated on each call; when two attachments share an id, only the last one is kept
            // in the map.
            attachmentsById = new HashMap<>();
            for (Activity04Response.Attachment attachment : attachments) {
                // 加入到HashMap中
                attachmentsById.put(attachment.getId(), attachment);
                // 文件名称格式为: ID + 后缀
                String fileName = buildAttachmentFileName(attachment);
                // An attachment with no name gets a local name made of the current time in
                // milliseconds, an underscore and its id, and is marked not downloaded.
                if (fileName == null) {
                    attachment.setStatus("0");
                    String unknownFileName = System.currentTimeMillis() + "_" + attachment.getId();
                    attachment.setLocalName(unknownFileName);
                    attachment.setLocalPath(new File(dir, unknownFileName).getAbsolutePath());
                    continue;
                }
                // The first file the filter accepts counts as an earlier download, so the status
                // becomes "2" and that file's path is used. Otherwise the planned path in the
                // directory is set with status "0".
                File[] files = dir.listFiles(new FileNameFilter(fileName));
                attachment.setLocalName(fileName);
                if (files != null && files.length != 0) {
                    attachment.setStatus("2");
                    attachment.setLocalPath(files[0].getAbsolutePath());
                    continue;
                }
                attachment.setStatus("0");
                attachment.setLocalPath(new File(dir, fileName).getAbsolutePath());
            }
        } else {
            ToastUtils.show(getActivity(), "请挂载SD卡后再试");
        }
    }

    private String buildAttachmentFileName(Activity04Response.Attachment attachment) {
        String name = attachment.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Examples with id 7: "report.pdf" gives "7.pdf", while "README", ".bashrc" and "notes."
        // have no usable suffix and each give "7.".
        int index = name.lastIndexOf(".");
        String suffix = "";
        if (index > 0 && index != name.length() - 1) {
            suffix = name.substring(index + 1);
        }
        return attachment.getId() + "." + suffix;
    }

    @Subscribe(tags = {
        @Tag("attachments_download_progress")
    })
    public void onAttachmentsProgress(DownloadProgressEvent progress) {
        timber.log.Timber.d(progress.toString());
        if (attachmentsById != null) {
            Activity04Response.Attachment attachment = attachmentsById.get(progress.getAttachmentId());
            if (attachment != null) {
                // Progress -1 means the download failed: the attachment goes back to not
                // downloaded, and a toast names it.
                if (progress.getProgress() == -1) {
                    // 重置成未下载状态
                    attachment.setStatus("0");
                    ToastUtils.show(getActivity(), "附件:" + attachment.getName() + "下载出错");
                } else if (progress.getProgress() != 100) {
                    attachment.setStatus("1");
                    attachment.setProgress(progress.getProgress());
                } else {
                    attachment.setStatus("2");
                }
            }
            if (downloader != null && downloader.isShowing()) {
                downloader.refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the unconditional register call in onCreateView.
        RxBus.get().unregister(this);
    }
}
