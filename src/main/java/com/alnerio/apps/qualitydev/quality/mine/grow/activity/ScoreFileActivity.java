/*
 * Shows one downloadable attachment, lets the user tick it and starts DownService to fetch it.
 * Both the attachment id and the download URL come from the "url" intent extra. onCreate registers
 * with RxBus, so events on the "files_download_progress" tag reach onAttachmentsProgress. That
 * method finds the record in mAttachmentMap by attachment id and switches the row between the
 * checkbox, the progress ring and a view-file link. The shared file field is built once in
 * initFile and then read by the row click handler, download() and the progress handler through the
 * map.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.model.DownloadProgressEvent;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.RoundProgressBarWidthNumber;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RelativeFile;
import com.alnerio.apps.qualitydev.quality.mine.activity.service.DownService;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.other.FileNameFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScoreFileActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String ATTACHMENT_SAVE_DIR = "attachment";
    private TextView tvDownload;
    private RoundProgressBarWidthNumber pbProgress;
    private TextView tvViewFile;
    private LinearLayout llScore;
    private CheckBox cbChoose;
    /**
     * Keys are attachment ids. The map stays null if initAttachments returns early because there
     * is no mounted storage or no directory, and progress events are then ignored.
     */
    private Map<String, RelativeFile> mAttachmentMap;
    /**
     * Ticked attachments. download() only checks that this set is non-empty, and every progress
     * event received once the map exists clears it.
     */
    private Set<RelativeFile> selectedExp = new HashSet<>();
    /**
     * Reused list handed to DownService. It is cleared and refilled with the single file on each
     * download.
     */
    private ArrayList<RelativeFile> selectFile = new ArrayList<>();
    private RelativeFile file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_file);
        // Events are delivered only between this call and the unregister in onDestroy.
        RxBus.get().register(this);
        initFile();
        findView();
        initListener();
    }
    private String getUrl() {
        // Returns null when the extra is absent, and the record's id and download URL are then
        // both null.
        return getIntent().getStringExtra("url");
    }

    private void findView() {
        tvDownload = (TextView) findViewById(R.id.tv_download);
        pbProgress = (RoundProgressBarWidthNumber) findViewById(R.id.pb_progress);
        tvViewFile = (TextView) findViewById(R.id.tv_view_file);
        llScore = (LinearLayout) findViewById(R.id.ll_score_item);
        cbChoose = (CheckBox) findViewById(R.id.cb_choose);
        tvDownload.setOnClickListener(this);
    }

    private void initListener() {
        llScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox and the set are changed together so they stay in step. Adding the
                // same record twice leaves the HashSet unchanged.
                if (cbChoose.isChecked()) {
                    cbChoose.setChecked(false);
                    selectedExp.remove(file);
                } else {
                    cbChoose.setChecked(true);
                    selectedExp.add(file);
                }
            }
        });
    }

    private void initFile() {
        List<RelativeFile> list = new ArrayList<>();
            // Status "0" means not downloaded. initAttachments may change it to "2" if a local
            // copy already exists.
            file = new RelativeFile();
            file.setAttachmentId(getUrl());
            file.setDownloadUrl(getUrl());
            file.setStatus("0");
              list.add(file);
        initAttachments(list);
    }

    /**
     * For each record this chooses a local name and path and sets the status. It is "2" when a
     * matching file already sits in the app-specific external "attachment" directory, and "0"
     * otherwise.
     */
    private void initAttachments(List<RelativeFile> list) {
        // 检查sd卡
        if (!DeviceUtils.isExternalStorageMounted()) {
            ToastUtils.show("请挂载SD卡后再试");
            return;
        }

        // 文件存储目录
        File attachmentDir = getExternalFilesDir(ATTACHMENT_SAVE_DIR);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (attachmentDir == null) {
            return;
        }
        if (!attachmentDir.exists()) {
            attachmentDir.mkdirs();
        }

        // 附件地址赋值：附件放到map，已下载的文件状态置为下载完成，文件存在即认为已下载。
        mAttachmentMap = new HashMap<>();
        for (RelativeFile attachment : list) {
            String attachmentId = attachment.getAttachmentId();
            mAttachmentMap.put(attachmentId, attachment);

            String storeName = getStoreName(attachment);

            // With no usable name, the record gets a fresh name with a millisecond prefix, such as
            // "<millis>_abc" for id "abc". Because that name differs on each run, such a record is
            // never found as already downloaded.
            if (storeName == null) {
                attachment.setStatus("0");
                storeName = System.currentTimeMillis() + "_" + attachmentId;
                attachment.setLocalName(storeName);
                attachment.setLocalPath(new File(attachmentDir, storeName).getAbsolutePath());
                continue;
            }

            // Files that FileNameFilter matches against storeName count as a previous download,
            // and the first match becomes the local path.
            File[] files = attachmentDir.listFiles(new FileNameFilter(storeName));
            attachment.setLocalName(storeName);
            if (files == null || files.length == 0) {
                attachment.setStatus("0");
                attachment.setLocalPath(new File(attachmentDir, storeName).getAbsolutePath());
                continue;
            }

            attachment.setStatus("2");
            attachment.setLocalPath(files[0].getAbsolutePath());
        }
    }

    /**
     * Builds "<id>.<ext>" from the record's name, or returns null when the name is empty. For id
     * "abc", "report.pdf" gives "abc.pdf". ".pdf" (dot at index 0) and "report." (dot last) give
     * an empty extension, so the result is "abc.".
     */
    private String getStoreName(RelativeFile attachment) {
        String name = attachment.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String extra = "";
        int index = name.lastIndexOf(".");
        if (index > 0 && index != name.length() - 1) {
            extra = name.substring(index + 1);
        }

        return attachment.getAttachmentId() + "." + extra;
    }

    /**
     * 附件下载进度动态变化
     */
    @Subscribe(tags = {@Tag("files_download_progress")})
    public void onAttachmentsProgress(DownloadProgressEvent event) {
        // A progress of -1 means failure and 100 means finished. Any other value is shown as
        // in-progress with status "1".
        if (mAttachmentMap != null) {
            RelativeFile changedAttachment = mAttachmentMap.get(event.getAttachmentId());
            if (changedAttachment != null) {
                if (event.getProgress() == -1) {
                    // On failure the status goes back to "0" and the checkbox is shown unticked,
                    // so the user can select the file and retry.
                    changedAttachment.setStatus("0");
                    cbChoose.setChecked(false);
                    cbChoose.setVisibility(View.VISIBLE);
                    tvViewFile.setVisibility(View.GONE);
                    pbProgress.setVisibility(View.GONE);
                    ToastUtils.show("附件:" + changedAttachment.getName() + "下载出错");
                } else if (event.getProgress() != 100) {
                    changedAttachment.setStatus("1");
                    cbChoose.setVisibility(View.GONE);
                    tvViewFile.setVisibility(View.GONE);
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(event.getProgress());
                    changedAttachment.setProgress(event.getProgress());
                } else {
                    cbChoose.setVisibility(View.GONE);
                    tvViewFile.setVisibility(View.VISIBLE);
                    pbProgress.setVisibility(View.GONE);
                    // The click listener and tag are set only on completion. onClick reads this
                    // tag to find which record to open.
                    tvViewFile.setOnClickListener(this);
                    tvViewFile.setTag(R.id.item_tag_key, changedAttachment);
                    changedAttachment.setStatus("2");
                }
            }
            // Clearing the set means the user must tick the row again before another download()
            // call passes its check.
            selectedExp.clear();
        }
    }

    private void download() {
        // The non-empty check is the only use of selectedExp here. The list sent to the service
        // always contains just the file field.
        if (selectedExp.size() == 0) {
            ToastUtils.show("先选择再下载");
        } else {
            if (selectFile != null){
                selectFile.clear();
            }
            selectFile.add(file);
            Intent service = new Intent(this, DownService.class);
            // putParcelableArrayListExtra requires RelativeFile to implement Parcelable.
            service.putParcelableArrayListExtra("extra_name_attachment_list", selectFile);
            startService(service);
        }

    }

    private void viewPdf(RelativeFile item) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The local copy is opened as a file Uri with the record's MIME type. Any exception,
            // such as no app handling the type, shows a toast instead.
            intent.setDataAndType(Uri.fromFile(new File(item.getLocalPath())), item.getMimeType());
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("手机内暂无支持该文件的程序");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // tv_download gets this listener in findView. tv_view_file gets it only after a download
        // reaches 100.
        switch (view.getId()) {
            case R.id.tv_download:
                download();
                break;
            case R.id.tv_view_file:
                viewPdf((RelativeFile) view.getTag(R.id.item_tag_key));
                break;
        }
    }
}
