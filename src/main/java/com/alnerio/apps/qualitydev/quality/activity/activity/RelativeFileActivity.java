/*
 * Screen that pages through attachments for an id and type, marks each one downloaded or not by
 * looking for a matching local file, and hands checked rows to DownService. onCreate registers on
 * RxBus, reads the intent, builds the views and the pull-to-refresh controller, then loads page 1.
 * The controller's refresh and loadMore re-enter initData with currentPage. Every loaded
 * attachment is indexed in mAttachmentMap by id, so bus progress events update the matching row's
 * status: "0" not downloaded, "1" downloading, "2" done. onDestroy undoes the bus registration.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.model.DownloadProgressEvent;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.adapter.RelativeFileAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RelativeFile;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RelativeFileItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.mine.activity.service.DownService;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.other.FileNameFilter;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附件管理中心(dmkj://attachment/main?id=..&type=..)
 * 分页列出附件,勾选后交给 DownService 下载,下载进度经 RxBus "files_download_progress" 回来。
 */
public class RelativeFileActivity extends BaseActivity {

    /**
     * Subfolder of the app's external files directory where downloaded attachments are looked up.
     */
    private static final String ATTACHMENT_SAVE_DIR = "attachment";

    private SwipeRefreshLayout swipe;
    private ListView listView;
    private TextView tvEmptyText;
    private TextView tvDownload;

    private String id;
    private int type;
    /**
     * Page index starting at 1; refresh resets it to 1, and loadMore advances it only while
     * haveMore is true.
     */
    private int currentPage = 1;
    /**
     * Has-more flag from the last response; it is false when the response carried no data.
     */
    private boolean haveMore;
    private RelativeFileAdapter adapter;
    private RefreshLoadController helper;
    /**
     * Attachment id to row object. Each page load adds entries and nothing here removes them; a
     * refresh replaces entries with the same id.
     */
    private Map<String, RelativeFile> mAttachmentMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relative_file);
        setTitle("相关附件");
        // Registered before any load, so progress events for rows of this screen reach
        // onAttachmentsProgress.
        RxBus.get().register(this);
        upIntent();
        initView();
        // The controller must exist before the first load, because onFinish calls
        // helper.loadFinish.
        initRefresh();
        initData(currentPage);
    }

    private void upIntent() {
        id = getIntent().getStringExtra("id");
        String typeExtra = getIntent().getStringExtra("type");
        // A missing or empty type becomes 0; a non-numeric string makes parseInt throw
        // NumberFormatException.
        type = TextUtils.isEmpty(typeExtra) ? 0 : Integer.parseInt(typeExtra);
    }

    private void initView() {
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        listView = (ListView) findViewById(R.id.listView);
        tvEmptyText = (TextView) findViewById(R.id.tv_empty_text);
        tvDownload = (TextView) findViewById(R.id.tv_download);

        adapter = new RelativeFileAdapter(this);
        // Starts with an empty list, so the adapter has data before the first response arrives.
        adapter.setData(new ArrayList<RelativeFile>());
        adapter.setOnDownloadListener(new RelativeFileAdapter.OnDownloadListener() {
            @Override
            public void onDownloadClick(boolean canDown) {
                // The adapter reports whether a download is currently possible, and the button's
                // enabled state follows it.
                tvDownload.setEnabled(canDown);
            }
        });
        listView.setAdapter(adapter);

        // Stays disabled until the adapter reports canDown true.
        tvDownload.setEnabled(false);
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    /**
     * Loads one page and replaces the adapter's list for page 1 or appends to it otherwise; the
     * callback captures page, so a late page-1 response still resets the list.
     */
    private void initData(final int page) {
        showLoading();
        ActivityManager.getRelativeFile(id, type, page, new HttpCallBack(new TypeReference<RelativeFileItem>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                RelativeFileItem item = (RelativeFileItem) response.getData();
                // A null item or a null list counts as an empty page, so the adapter and
                // empty-text logic below still run.
                List<RelativeFile> files = item == null || item.getList() == null ? new ArrayList<RelativeFile>() : item.getList();
                haveMore = item != null && item.isHaveMore();
                // Status and local path are set before the rows reach the adapter, so the first
                // draw already shows downloaded files.
                initAttachments(files);
                if (page == 1) {
                    adapter.setData(files);
                } else {
                    adapter.addData(files);
                }
                // The empty check uses the adapter's whole list, so an empty later page does not
                // show the empty text when earlier pages had rows.
                if (adapter.getData().isEmpty()) {
                    tvEmptyText.setVisibility(View.VISIBLE);
                    // The server message replaces the current empty text only when one is present.
                    if (response.getMsg() != null) {
                        tvEmptyText.setText(response.getMsg());
                    }
                } else {
                    tvEmptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                helper.loadFinish();
            }
        });
    }

    private void initRefresh() {
        helper = new RefreshLoadController(getActivity(), listView, swipe) {
            @Override
            public void refresh() {
                currentPage = 1;
                initData(currentPage);
            }

            @Override
            public void loadMore() {
                // When the last response said there is no more, the gesture does nothing and
                // currentPage is left unchanged.
                if (haveMore) {
                    currentPage += 1;
                    initData(currentPage);
                }
            }
        };
    }

    /**
     * 按附件id+扩展名在本地附件目录查找,找到即为已下载("2"),否则为未下载("0")
     */
    private void initAttachments(List<RelativeFile> list) {
        // With no mounted external storage the directory is null; every row then stays "0" and
        // gets no local name or path.
        File attachmentDir = DeviceUtils.isExternalStorageMounted() ? getExternalFilesDir(ATTACHMENT_SAVE_DIR) : null;
        if (attachmentDir != null && !attachmentDir.exists()) {
            attachmentDir.mkdirs();
        }
        // Example: id a1 named report.pdf gets store name a1.pdf. If FileNameFilter accepts any
        // file in the directory, the row becomes "2" and localPath points at the first match.
        // Otherwise localPath is where a1.pdf would be created.
        for (RelativeFile attachment : list) {
            mAttachmentMap.put(attachment.getAttachmentId(), attachment);
            // Each row starts as not downloaded and is raised to "2" only when a matching file is
            // found.
            attachment.setStatus("0");
            if (attachmentDir == null) {
                continue;
            }
            String storeName = getStoreName(attachment);
            attachment.setLocalName(storeName);
            // listFiles returns null on an I/O error, and that case is handled the same as finding
            // no match.
            File[] files = attachmentDir.listFiles(new FileNameFilter(storeName));
            if (files == null || files.length == 0) {
                attachment.setLocalPath(new File(attachmentDir, storeName).getAbsolutePath());
            } else {
                attachment.setStatus("2");
                attachment.setLocalPath(files[0].getAbsolutePath());
            }
        }
    }

    /**
     * "<附件id>.<扩展名>",没有名字时用附件id
     */
    private String getStoreName(RelativeFile attachment) {
        String name = attachment.getName();
        if (TextUtils.isEmpty(name)) {
            return attachment.getAttachmentId();
        }
        String extra = "";
        int index = name.lastIndexOf(".");
        // index > 0 skips names that only start with a dot, and the length check skips a trailing
        // dot. In those cases, and when there is no dot, extra stays empty and the result ends in
        // a bare dot; e.g. id a1 named README gives "a1.".
        if (index > 0 && index != name.length() - 1) {
            extra = name.substring(index + 1);
        }
        return attachment.getAttachmentId() + "." + extra;
    }

    private void download() {
        // Stops with a toast before any row changes when external storage is not mounted.
        if (!DeviceUtils.isExternalStorageMounted()) {
            ToastUtils.show("请挂载SD卡后再试");
            return;
        }
        ArrayList<RelativeFile> selectFile = adapter.getSelectedFile();
        if (selectFile.isEmpty()) {
            ToastUtils.show("先选择再下载");
            return;
        }
        // Each chosen row is unchecked and shown as downloading at 0% before the service starts,
        // so the list reflects the request at once.
        for (RelativeFile file : selectFile) {
            file.setSelected(false);
            file.setStatus("1");
            file.setProgress(0);
        }
        adapter.notifyDataSetChanged();
        // Disabled again because every selected row was just unchecked.
        tvDownload.setEnabled(false);
        Intent service = new Intent(this, DownService.class);
        service.putParcelableArrayListExtra(DownService.EXTRA_NAME_FILE_LIST, selectFile);
        startService(service);
    }

    /**
     * 附件下载进度: -1 失败, 100 完成, 其余为下载中
     */
    @Subscribe(tags = {@Tag("files_download_progress")})
    public void onAttachmentsProgress(DownloadProgressEvent event) {
        // Events for ids not loaded on this screen are ignored.
        RelativeFile changedAttachment = mAttachmentMap.get(event.getAttachmentId());
        if (changedAttachment == null) {
            return;
        }
        // Failure drops the row back to not downloaded and names the file in a toast.
        if (event.getProgress() == -1) {
            changedAttachment.setStatus("0");
            ToastUtils.show("附件:" + changedAttachment.getName() + "下载出错");
        } else if (event.getProgress() != 100) {
            changedAttachment.setStatus("1");
            changedAttachment.setProgress(event.getProgress());
        } else {
            changedAttachment.setStatus("2");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering progress events to this destroyed activity.
        RxBus.get().unregister(this);
    }
}
