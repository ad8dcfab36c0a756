/*
 * Lets the user write feedback, attach photos from the camera or gallery, and submit both. Picked
 * images over 204800 bytes are compressed off the main thread. The photos are shown in a
 * three-column grid that ends in a FileEntry.UNSET add slot while there is room. Each photo is
 * uploaded at once, and its progress is routed back to its entry by its File's hash code. mPath,
 * mCompressFiles and mCompressFilesMap are shared by the grid, upload and remove code. Submit goes
 * ahead only when no photo's isDone() is true, every photo reports status 100 and text is present.
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.image.multiImageSelector.activity.MultiImageSelectorActivity;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;
import com.alnerio.apps.qualitydev.quality.activity.adapter.EvidencePhotoAdapter;
import com.alnerio.apps.qualitydev.quality.setting.http.SettingHttpRequest;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice08.Advice08Request;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.pop.DialogUtils;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Title: SuggestionFeedbackActivity
 * @Package com.alnerio.apps.qualitydev.quality.setting.activity
 * @Description: 意见反馈
 */
public class SuggestionFeedbackActivity extends BaseActivity {

    /**
     * Looked up by id in initHeader rather than bound by annotation, and read both when publish is
     * tapped and when back is pressed.
     */
    private EditText et_content;
    /**
     * Snapshot of the text taken when publish or back is pressed; check and submit read this copy,
     * not the live field.
     */
    private String content;
    private ImageCropper mCropUtil;
    private ListPopWindow textListPop;
    /**
     * Request code for the gallery selector; onActivityResult matches it and rebuilds the whole
     * photo list from the returned paths.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    /**
     * Upper bound on grid entries: setListData appends the add slot only while fewer than 9
     * entries exist, and addListData swaps the slot for a photo once the list reaches 9.
     */
    private static final int MAX_PICK_SIZE = 9;

    /**
     * Paths of the chosen images, kept index-aligned with the photos in mCompressFiles so
     * removeListData can drop both at one index; also handed to the selector as default_list.
     */
    private ArrayList<String> mPath = new ArrayList<>();

    /**
     * Cell width in pixels, a third of the screen width to match the three grid columns; a
     * 1080-pixel-wide screen gives 360.
     */
    private int mItemSize;
    private EvidencePhotoAdapter mPhotoAdapter;
    @Bind(R.id.rv_photos)
    RecyclerView rv_photos;
    /**
     * Entries keyed by the hash code of their File, so upload progress reported by hash code can
     * find its entry.
     */
    private SparseArray<FileEntry> mCompressFilesMap = new SparseArray<>();
    private List<FileEntry> mCompressFiles = new ArrayList<>(); //压缩后的文件
    /**
     * Keyed by the original path; only paths over the size threshold get an entry, so smaller
     * files are simply reread each time.
     */
    private Map<String, File> mCompressedCache = new HashMap<>();//已压缩过的文件缓存
    /**
     * The value is the server id; doUpload uses it to mark an entry finished without sending it
     * again.
     */
    private Map<FileEntry, String> mUploadedCache = new HashMap<>();//已上传过的文件缓存
    private ActionLock lock = new ActionLock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suggestion_feedback);
        // Binding must come after setContentView so rv_photos can be found in the inflated layout.
        ButterKnife.bind(this);

        initHeader();
        // Created before initView because the camera menu item calls takePhoto on it, and
        // onActivityResult reads its crop result.
        mCropUtil = new ImageCropper(this);
        initView();
    }

    /**
     * Sets the title and a publish action that copies the text box into content before calling
     * submit, so check sees the current text.
     */
    private void initHeader() {
        setTitle("意见反馈");
        addText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = et_content.getText().toString();
                submit();
            }
        });
        et_content = (EditText) findViewById(R.id.et_suggestion_feedback);
    }

    private void initView() {
        mItemSize = ScreenUtils.getScreenWidth((Context) this) / 3;

        rv_photos = (RecyclerView) findViewById(R.id.rv_photos);
        rv_photos.setLayoutManager(new GridLayoutManager(this, 3));
        mPhotoAdapter = new EvidencePhotoAdapter(this, true, mItemSize);
        // The grid starts with only the UNSET placeholder, which the adapter shows as the add
        // cell.
        mCompressFiles.add(FileEntry.UNSET);
        mPhotoAdapter.setData(mCompressFiles);
        rv_photos.setAdapter(mPhotoAdapter);
        // Grid callbacks: delete removes an entry, add opens the camera/gallery menu, and retry
        // sends one entry again.
        mPhotoAdapter.setOnPhotoChangeListener(new EvidencePhotoAdapter.OnPhotoChangeListener() {
            @Override
            public void onDelete(FileEntry file) {
                removeListData(file);
            }

            @Override
            public void onAdd() {
                // The menu is built on the first tap and reused afterwards.
                if (textListPop == null) {
                    textListPop = new ListPopWindow(getActivity(), Arrays.asList("拍照", "从相册选择"),
                            new ListPopWindow.OnItemSelectListener() {
                                @Override
                                public void sendTag(int index) {
                                    // Index 0 is the camera item and any other index is the
                                    // gallery item, matching the order of the two labels.
                                    if (index == 0) {
                                        if (mCompressFilesMap.size() > MAX_PICK_SIZE) {
                                            ToastUtils.show("数量达到上限");
                                        } else {
                                            // Taking a photo needs an SD card; without one, a
                                            // toast is shown and nothing starts.
                                            if (DeviceUtils.hasSdCard()) {
                                                mCropUtil.takePhoto();
                                            } else {
                                                ToastUtils.show("未找到SD卡");
                                            }
                                        }
                                    } else {
                                        // The gallery opens at once when storage permission is
                                        // held; otherwise the same intent is started from the
                                        // permission callback once permission is granted.
                                        if (PermissionUtil.hasStoragePermission(SuggestionFeedbackActivity.this)) {
                                            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                                            intent.putStringArrayListExtra("default_list", mPath);
                                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                                        } else {
                                            PermissionUtil.requestStoragePermission(SuggestionFeedbackActivity.this,
                                                    new PermissionUtil.PermissionCallback() {
                                                        @Override
                                                        public void hasPermission() {
                                                            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                                                            intent.putStringArrayListExtra("default_list", mPath);
                                                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                                                        }

                                                        @Override
                                                        public void noPermission() {
                                                            ToastUtils.show("请到系统设置里打开读取手机存储权限");
                                                        }
                                                    });
                                        }
                                    }
                                }
                            });
                }
                textListPop.show();
            }

            @Override
            public void onRetry(FileEntry file) {
                // Only entries whose isDone() is true are sent again; the same flag makes
                // checkUploadFiles block submit.
                if (file.isDone()) {
                    processUpload(file);
                }
            }
        });
    }

    /**
     * 移除文件
     */
    private void removeListData(FileEntry uploadFile) {
        try {
            // One index is used for both mPath and mCompressFiles, relying on both holding the
            // photos in the same order; any exception, such as from an entry that is not found, is
            // swallowed and leaves the lists as they are at that point.
            int index = mCompressFiles.indexOf(uploadFile);
            mPath.remove(index);
            mCompressFiles.remove(index);
            // If the last entry is a photo, the list was full with no add slot; removing one of
            // nine photos leaves eight, so UNSET is appended again at index 8.
            int last = mCompressFiles.size() - 1;
            mPhotoAdapter.notifyItemRemoved(index);
            if (FileEntry.UNSET != mCompressFiles.get(last)) {
                mCompressFiles.add(FileEntry.UNSET);
                mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 压缩相册选中的照片
     */
    private void compressPics() {
        LoadingDialogs.show(getActivity(), getString(R.string.zip_pic_ing));
        // Both collections are replaced, so the grid is rebuilt only from mPath and earlier
        // entries are re-created from their paths.
        mCompressFiles = new ArrayList<>(mPath.size());
        mCompressFilesMap = new SparseArray<>(mPath.size());
        // observeOn moves the compression step onto the computation scheduler; results come back
        // on the main thread for the adapter.
        Observable.from(mPath).observeOn(Schedulers.computation())
                .map(new Func1<String, FileEntry>() {
                    @Override
                    public FileEntry call(String path) {
                        File file = mCompressedCache.get(path);
                        if (file == null) {
                            file = new File(path);
                            // Files over 100 * 2048 = 204800 bytes are compressed into the cache
                            // directory; smaller ones are used as they are.
                            if (file.length() > 100 * 2048) {
                                file = FileUtils.compressImage(path, FileUtils.getCacheDir(getActivity()).getAbsolutePath());
                                mCompressedCache.put(path, file);
                            }
                        }
                        return new FileEntry(file);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FileEntry>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogs.dismiss();
                        // The add slot is appended and uploads start only after every path is
                        // processed, so doUpload sees the full list.
                        setListData();
                        doUpload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogs.dismiss();
                        // On failure the loading dialog closes, but setListData and doUpload are
                        // not called.
                        ToastUtils.show(getString(R.string.zip_pic_error));
                    }

                    @Override
                    public void onNext(FileEntry file) {
                        mCompressFiles.add(file);
                        mCompressFilesMap.put(file.getFile().hashCode(), file);
                    }
                });
    }

    /**
     * 显示选中的图片
     */
    private void setListData() {
        if (mCompressFiles.size() < MAX_PICK_SIZE) {
            mCompressFiles.add(FileEntry.UNSET);
        }
        // The adapter is handed the list object again because compressPics replaced the previous
        // one.
        mPhotoAdapter.setData(mCompressFiles);
    }

    /**
     * Finds the entry by its File hash code and stores the progress as its status; -1 marks a
     * failed upload and is also logged, and unknown codes are ignored.
     */
    public void onUploadProgress(int hashCode, int progress) {
        FileEntry file = mCompressFilesMap.get(hashCode);
        if (file != null) {
            if (progress == -1) {
                LoggerChannels.logger.error("uploaded failed:" + hashCode);
            }
            file.setStatus(progress);
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    private void addListData(FileEntry file) {
        mCompressFilesMap.put(file.getFile().hashCode(), file);
        // At nine entries the last one is the add slot, which the new photo takes: eight photos
        // plus UNSET gives size 9, so index 8 is removed and the photo appended, leaving no slot.
        // Below nine, the photo goes just before the slot; size 3 inserts at index 2.
        boolean replaced = mCompressFiles.size() == MAX_PICK_SIZE;
        if (replaced) {
            mCompressFiles.remove(MAX_PICK_SIZE - 1);
            mCompressFiles.add(file);
        } else {
            mCompressFiles.add(mCompressFiles.size() - 1, file);
        }

        if (replaced) {
            mPhotoAdapter.notifyItemChanged(MAX_PICK_SIZE - 1);
        } else {
            // After the insert, the new photo sits at size - 2, one before the add slot.
            mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 2);
        }
    }

    /**
     * 上传
     */
    private void doUpload() {
        // Goes over every photo and skips the add slot; a photo with a cached server id gets that
        // id and status 100 without a request, and every other photo is uploaded.
        int len = mCompressFiles.size();
        for (int i = 0; i < len; i++) {
            FileEntry uploadFile = mCompressFiles.get(i);
            if (uploadFile == FileEntry.UNSET) {
                continue;
            }
            if (mUploadedCache.containsKey(uploadFile)) {
                uploadFile.setMessage(mUploadedCache.get(uploadFile));
                uploadFile.setStatus(100);
            } else {
                processUpload(uploadFile);
            }
        }
        // One full refresh after the loop shows the statuses set from the cache.
        mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * 上传处理
     */
    private void processUpload(final FileEntry uploadFile) {
        final File file = uploadFile.getFile();
        // The upload stream emits packs: a pack without an image carries a percent for
        // onUploadProgress, and a pack with an image stores its URL as the label and its id as the
        // message, then caches the id. An error sets status -1 through onUploadProgress.
        HttpRequest.uploadPic(file).subscribe(new Action1<UploadPack>() {
            @Override
            public void call(UploadPack pack) {
                UploadedImage image = pack.getImage();
                if (image == null) {
                    // The File's hash code is the same key used when the entry was put into
                    // mCompressFilesMap.
                    onUploadProgress(file.hashCode(), pack.getPercent());
                } else {
                    uploadFile.setLabel(image.getUrl());
                    uploadFile.setMessage(image.getId());
                    mUploadedCache.put(uploadFile, image.getId());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onUploadProgress(file.hashCode(), -1);
                ToastUtils.showError("文件上传失败");
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The selector's result replaces mPath entirely, then every path is compressed
                    // and the grid is rebuilt.
                    mPath = data.getStringArrayListExtra("select_result");
                    compressPics();
                }
                break;
            case 2560: // 拍照返回
                if (resultCode == RESULT_OK) {
                    LoadingDialogs.show(getActivity(), getString(R.string.zip_pic_ing));
                    // The crop result is wrapped in a one-item stream, and filter drops a null
                    // result so nothing is added.
                    Observable.just(mCropUtil.getCropResult())
                            .filter(new Func1<File, Boolean>() {//过滤空文件
                                @Override
                                public Boolean call(File file) {
                                    return file != null;
                                }
                            })
                            .observeOn(Schedulers.computation())
                            .map(new Func1<File, FileEntry>() {
                                @Override
                                public FileEntry call(File file) {
                                    String path = file.getAbsolutePath();
                                    // Appending here keeps mPath aligned with the photo that
                                    // addListData adds to mCompressFiles.
                                    mPath.add(path);
                                    File compressFile = mCompressedCache.get(path);
                                    if (compressFile == null) {
                                        compressFile = file;
                                        // Uses the same 204800-byte threshold as compressPics.
                                        if (file.length() > 100 * 2048) {
                                            compressFile = FileUtils.compressImage(path, FileUtils.getCacheDir(getActivity()).getAbsolutePath());
                                            mCompressedCache.put(path, compressFile);
                                        }
                                    }
                                    return new FileEntry(compressFile);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<FileEntry>() {
                                @Override
                                public void onCompleted() {
                                    LoadingDialogs.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LoadingDialogs.dismiss();
                                    ToastUtils.show(getString(R.string.zip_pic_error));
                                }

                                @Override
                                public void onNext(FileEntry file) {
                                    // The photo is added without rebuilding the list, then
                                    // doUpload runs over every entry and uploads those with no
                                    // cached id.
                                    addListData(file);
                                    doUpload();
                                }
                            });
                }
                break;
            default:
                // Any other request code is passed to the base class unchanged.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears rv_photos through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // With unsent text, a confirmation dialog appears instead of leaving; with empty text the
        // screen closes at once.
        content = et_content.getText().toString();
        if (StringUtils.isNotEmpty(content)) {
            DialogUtils.showFinishDialog(getActivity(), "是否放弃本次反馈");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 提交反馈内容
     */
    private void submit() {
        // check shows its own toast for the first rule that fails.
        if (!check()) {
            return;
        }
        // Ids are collected before the lock is taken, one per photo, from each entry's message
        // field.
        List<Advice08Request.Attachment> uploadIds = getUploadIds();
        // The lock blocks repeat taps while a request is pending. It is released once the request
        // ends, so the user can retry after a non-"0" result or a failure.
        if (lock.tryLock()) {
            String storagePath = FileUtils.getDirPath(getActivity());
            // check has already required non-empty content, so the else branch only releases the
            // lock taken above.
            if (StringUtils.isNotEmpty(content)) {
                SettingHttpRequest.getSuggestionBack(storagePath, content, uploadIds)
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                lock.unlock();
                            }
                        })
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse response) {
                                try {
                                    // A result code of "0" counts as success: a toast, RESULT_OK
                                    // for the caller, and the screen closes. Any other code shows
                                    // the server's message and keeps the screen open.
                                    if ("0".equals(response.getResultCode())) {
                                        ToastUtils.show("反馈成功");
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        ToastUtils.show(response.getResultMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                lock.unlock();
            }
        }
    }

    /**
     * Rules are tested in order: a photo with isDone() true, then a photo not at status 100, then
     * empty text; only the first failure is shown.
     */
    private boolean check() {
        if (!checkUploadFiles()) {
            ToastUtils.show("尚有文件未上传成功");
            return false;
        } else if (!checkFileUploading()) {
            ToastUtils.show("尚有文件在上传中");
            return false;
        } else if (StringUtils.isEmpty(content)) {
            ToastUtils.show("反馈内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * 判断是否可以提交文件(是否没有上传失败的文件)
     */
    private boolean checkUploadFiles() {
        // Returns false at the first photo whose isDone() is true; the add slot is skipped, so a
        // list with no photos passes.
        boolean ok = true;
        for (FileEntry uploadFile : mCompressFiles) {
            if (uploadFile == FileEntry.UNSET) {
                continue;
            }
            if (uploadFile.isDone()) {
                ok = false;
                break;
            }
        }
        return ok;
    }

    /**
     * Builds one attachment per photo, in grid order, carrying the id stored in its message; a
     * grid with no photos gives an empty list.
     */
    private List<Advice08Request.Attachment> getUploadIds() {
        List<Advice08Request.Attachment> ids = new ArrayList<>();
        for (FileEntry uploadFile : mCompressFiles) {
            if (uploadFile == FileEntry.UNSET) {
                continue;
            }
            Advice08Request.Attachment attachment = new Advice08Request.Attachment();
            attachment.setId(uploadFile.getMessage());
            ids.add(attachment);
        }
        return ids;
    }

    /**
     * 是否所有文件都已上传完成
     */
    private boolean checkFileUploading() {
        // Status 100 is the finished value; any other status, including -1 after a failure, makes
        // this false.
        boolean ok = true;
        for (FileEntry uploadFile : mCompressFiles) {
            if (uploadFile == FileEntry.UNSET) {
                continue;
            }
            if (uploadFile.getStatus() != 100) {
                ok = false;
                break;
            }
        }
        return ok;
    }
}
