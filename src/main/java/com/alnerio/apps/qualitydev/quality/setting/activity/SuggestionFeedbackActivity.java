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
import com.alnerio.apps.qualitydev.common.upload.entity.UploadFile;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.AppLogger;
import com.alnerio.apps.qualitydev.component.image.multiImageSelector.activity.MultiImageSelectorActivity;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.util.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialog;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;
import com.alnerio.apps.qualitydev.quality.activity.adapter.EvidencePhotoAdapter;
import com.alnerio.apps.qualitydev.quality.setting.http.SettingHttpRequest;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice08.Advice08Request;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.CameraHelper;
import com.alnerio.apps.qualitydev.utils.other.ImageCompressor;
import com.alnerio.apps.qualitydev.utils.other.StorageUtils;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.pop.ConfirmPopup;
import com.alnerio.apps.qualitydev.utils.pop.ListPopup;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.g_2;
import rx.schedulers.Schedulers;

/**
 * @Title: SuggestionFeedbackActivity
 * @Package com.alnerio.apps.qualitydev.quality.setting.activity
 * @Description: 意见反馈
 */
public class SuggestionFeedbackActivity extends BaseActivity {

    private EditText et_content;
    private String content;
    private CameraHelper mCropUtil;
    private ListPopup textListPop;
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    /**
     * Photo limit. While fewer photos are shown, the list also ends with one ADD_BUTTON entry.
     */
    private static final int MAX_PICK_SIZE = 9;

    private ArrayList<String> mPath = new ArrayList<>();

    private int mItemSize;
    private EvidencePhotoAdapter mPhotoAdapter;
    @Bind(R.id.rv_photos)
    RecyclerView rv_photos;
    /**
     * Keyed by File.hashCode(). onUploadProgress must be called with the same key to find the
     * item.
     */
    private SparseArray<UploadFile> mCompressFilesMap = new SparseArray<>();
    private List<UploadFile> mCompressFiles = new ArrayList<>(); //压缩后的文件
    /**
     * Keyed by the source path. It only holds files that were actually compressed, so small files
     * are never added.
     */
    private Map<String, File> mCompressedCache = new HashMap<>();//已压缩过的文件缓存
    /**
     * An entry found here is not uploaded again. Its stored id is reused instead.
     */
    private Map<UploadFile, String> mUploadedCache = new HashMap<>();//已上传过的文件缓存
    private ActionLock lock = new ActionLock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suggestion_feedback);
        ButterKnife.bind(this);

        initHeader();
        mCropUtil = new CameraHelper(this);
        initView();
    }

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
        // One third of the screen width per cell, to match the three-column grid. For example,
        // 1080 px gives 360 px items.
        mItemSize = ScreenUtils.getScreenWidth((Context) this) / 3;

        rv_photos = (RecyclerView) findViewById(R.id.rv_photos);
        rv_photos.setLayoutManager(new GridLayoutManager(this, 3));
        mPhotoAdapter = new EvidencePhotoAdapter(this, true, mItemSize);
        // The list always starts with the add button, so an empty selection still shows one cell.
        mCompressFiles.add(UploadFile.ADD_BUTTON);
        mPhotoAdapter.setData(mCompressFiles);
        rv_photos.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnPhotoChangeListener(new EvidencePhotoAdapter.OnPhotoChangeListener() {
            @Override
            public void onDelete(UploadFile file) {
                removeListData(file);
            }

            @Override
            public void onAdd() {
                if (textListPop == null) {
                    textListPop = new ListPopup(getActivity(), Arrays.asList("拍照", "从相册选择"),
                            new ListPopup.OnItemSelectListener() {
                                @Override
                                public void sendTag(int index) {
                                    if (index == 0) {
                                        if (mCompressFilesMap.size() > MAX_PICK_SIZE) {
                                            ToastUtils.show("数量达到上限");
                                        } else {
                                            if (StorageUtils.isSdCardAvailable()) {
                                                mCropUtil.takePhoto();
                                            } else {
                                                ToastUtils.show("未找到SD卡");
                                            }
                                        }
                                    } else {
                                        if (PermissionUtil.checkPermission(SuggestionFeedbackActivity.this)) {
                                            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                                            intent.putStringArrayListExtra("default_list", mPath);
                                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                                        } else {
                                            PermissionUtil.requestPermission(SuggestionFeedbackActivity.this,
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
            public void onRetry(UploadFile file) {
                if (file.isUploadFailed()) {
                    processUpload(file);
                }
            }
        });
    }

    /**
     * 移除文件
     */
    private void removeListData(UploadFile uploadFile) {
        try {
            // The same index is used for mPath. Both lists must keep the same order with no gaps.
            int index = mCompressFiles.indexOf(uploadFile);
            mPath.remove(index);
            mCompressFiles.remove(index);
            int last = mCompressFiles.size() - 1;
            mPhotoAdapter.notifyItemRemoved(index);
            // If the list was full at 9 photos, there was no add button. Removing a photo frees a
            // slot, so the button is appended again.
            if (UploadFile.ADD_BUTTON != mCompressFiles.get(last)) {
                mCompressFiles.add(UploadFile.ADD_BUTTON);
                mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 压缩相册选中的照片
     */
    private void compressPics() {
        LoadingDialog.show(getActivity(), getString(R.string.zip_pic_ing));
        // The list is rebuilt from scratch from mPath. The add button is appended only after all
        // files arrive, in setListData.
        mCompressFiles = new ArrayList<>(mPath.size());
        mCompressFilesMap = new SparseArray<>(mPath.size());
        Observable.b(mPath).a(Schedulers.d())
                .p(new Func1<String, UploadFile>() {
                    @Override
                    public UploadFile call(String path) {
                        File file = mCompressedCache.get(path);
                        if (file == null) {
                            file = new File(path);
                            // 100 * 2048 = 204800 bytes. Files at or below this size are uploaded
                            // as they are and are not cached.
                            if (file.length() > 100 * 2048) {
                                file = ImageCompressor.compress(path, ImageCompressor.getCacheDir(getActivity()).getAbsolutePath());
                                mCompressedCache.put(path, file);
                            }
                        }
                        return new UploadFile(file);
                    }
                })
                .a(AndroidSchedulers.a())
                .b(new g_2<UploadFile>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialog.dismiss();
                        // The order matters. The list must be complete, including the button,
                        // before doUpload walks it.
                        setListData();
                        doUpload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is not dismissed on this path.
                        ToastUtils.show(getString(R.string.zip_pic_error));
                    }

                    @Override
                    public void onNext(UploadFile file) {
                        mCompressFiles.add(file);
                        mCompressFilesMap.put(file.getFile().hashCode(), file);
                    }
                });
    }

    /**
     * 显示选中的图片
     */
    private void setListData() {
        // The button is added only below the limit. For example, 9 photos give no button, and 8
        // photos give 9 entries.
        if (mCompressFiles.size() < MAX_PICK_SIZE) {
            mCompressFiles.add(UploadFile.ADD_BUTTON);
        }
        mPhotoAdapter.setData(mCompressFiles);
    }

    /**
     * A progress of -1 comes from the error path of processUpload. An unknown hashCode is ignored.
     */
    public void onUploadProgress(int hashCode, int progress) {
        UploadFile file = mCompressFilesMap.get(hashCode);
        if (file != null) {
            if (progress == -1) {
                AppLogger.logger.error("uploaded failed:" + hashCode);
            }
            file.setProgress(progress);
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    private void addListData(UploadFile file) {
        mCompressFilesMap.put(file.getFile().hashCode(), file);
        // A size of 9 here means 8 photos plus the button at index 8. The new photo replaces the
        // button, so that slot is reported as changed.
        if (mCompressFiles.size() == MAX_PICK_SIZE) {
            mCompressFiles.remove(MAX_PICK_SIZE - 1);
            mCompressFiles.add(file);
        } else {
            // The photo is inserted just before the trailing button. For example, size 4 (3 photos
            // and the button) puts it at index 3.
            mCompressFiles.add(mCompressFiles.size() - 1, file);
        }

        if (mCompressFiles.size() == MAX_PICK_SIZE) {
            mPhotoAdapter.notifyItemChanged(MAX_PICK_SIZE - 1);
        } else {
            // After an insert, the new photo sits at size - 2, just ahead of the button.
            mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 2);
        }
    }

    /**
     * 上传
     */
    private void doUpload() {
        int len = mCompressFiles.size();
        for (int i = 0; i < len; i++) {
            UploadFile uploadFile = mCompressFiles.get(i);
            if (uploadFile == UploadFile.ADD_BUTTON) {
                continue;
            }
            // Re-selecting an already uploaded image skips the network. Progress 100 lets
            // checkFileUploading pass.
            if (mUploadedCache.containsKey(uploadFile)) {
                uploadFile.setId(mUploadedCache.get(uploadFile));
                uploadFile.setProgress(100);
            } else {
                processUpload(uploadFile);
            }
        }
        mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * 上传处理
     */
    private void processUpload(final UploadFile uploadFile) {
        final File file = uploadFile.getFile();
        HttpRequest.uploadPic(file).b(new Action1<UploadPack>() {
            @Override
            public void call(UploadPack pack) {
                UploadedImage image = pack.getImage();
                // A pack without an image is a progress report. A pack with an image marks the
                // upload as finished and carries the server id.
                if (image == null) {
                    onUploadProgress(file.hashCode(), pack.getPercent());
                } else {
                    uploadFile.setUrl(image.getUrl());
                    uploadFile.setId(image.getId());
                    mUploadedCache.put(uploadFile, image.getId());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // -1 is the failure marker passed to onUploadProgress.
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
                    // The returned list replaces mPath entirely, including any paths added from
                    // the camera.
                    mPath = data.getStringArrayListExtra("select_result");
                    compressPics();
                }
                break;
            case 2560: // 拍照返回
                if (resultCode == RESULT_OK) {
                    LoadingDialog.show(getActivity(), getString(R.string.zip_pic_ing));
                    Observable.a(mCropUtil.getCapturedFile())
                            .j(new Func1<File, Boolean>() {//过滤空文件
                                @Override
                                public Boolean call(File file) {
                                    // Without this, a missing capture file would reach
                                    // getAbsolutePath.
                                    return file != null;
                                }
                            })
                            .a(Schedulers.d())
                            .p(new Func1<File, UploadFile>() {
                                @Override
                                public UploadFile call(File file) {
                                    String path = file.getAbsolutePath();
                                    // The path is recorded so that mPath indexes stay aligned with
                                    // the photo entries used by removeListData.
                                    mPath.add(path);
                                    File compressFile = mCompressedCache.get(path);
                                    if (compressFile == null) {
                                        compressFile = file;
                                        if (file.length() > 100 * 2048) {
                                            compressFile = ImageCompressor.compress(path, ImageCompressor.getCacheDir(getActivity()).getAbsolutePath());
                                            mCompressedCache.put(path, compressFile);
                                        }
                                    }
                                    return new UploadFile(compressFile);
                                }
                            })
                            .a(AndroidSchedulers.a())
                            .b(new g_2<UploadFile>() {
                                @Override
                                public void onCompleted() {
                                    LoadingDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.show(getString(R.string.zip_pic_error));
                                }

                                @Override
                                public void onNext(UploadFile file) {
                                    // The photo is placed in the grid first, then doUpload sends
                                    // only the entries that are not yet cached.
                                    addListData(file);
                                    doUpload();
                                }
                            });
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        content = et_content.getText().toString();
        // With unsent text, a confirmation is shown instead of leaving the screen.
        if (StringUtils.isNotEmpty(content)) {
            ConfirmPopup.show(getActivity(), "是否放弃本次反馈");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 提交反馈内容
     */
    private void submit() {
        // Validation runs before the lock is taken, so a failed check never holds the lock.
        if (!check()) {
            return;
        }
        List<Advice08Request.Attachment> uploadIds = getUploadIds();
        // The lock blocks repeat taps while a request is pending. It is released on a non-"0"
        // result so the user can retry. On success the activity finishes instead.
        if (lock.tryAcquire()) {
            String storagePath = StorageUtils.getStoragePath(getActivity());
            if (StringUtils.isNotEmpty(content)) {
                SettingHttpRequest.getSuggestionBack(storagePath, content, uploadIds)
                        .g(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse response) {
                                try {
                                    // "0" is treated as success.
                                    if ("0".equals(response.getResultCode())) {
                                        ToastUtils.show("反馈成功");
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        lock.release();
                                        ToastUtils.show(response.getResultMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                // check() already rejects empty content. This branch only keeps the lock from
                // being held.
                lock.release();
            }
        }
    }

    private boolean check() {
        // The order sets which message is shown: failed uploads first, then uploads still in
        // progress, then empty text.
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
        boolean ok = true;
        for (UploadFile uploadFile : mCompressFiles) {
            if (uploadFile == UploadFile.ADD_BUTTON) {
                continue;
            }
            if (uploadFile.isUploadFailed()) {
                ok = false;
                break;
            }
        }
        return ok;
    }

    private List<Advice08Request.Attachment> getUploadIds() {
        // One attachment per photo, in grid order. The result is empty when no photos were added.
        List<Advice08Request.Attachment> ids = new ArrayList<>();
        for (UploadFile uploadFile : mCompressFiles) {
            if (uploadFile == UploadFile.ADD_BUTTON) {
                continue;
            }
            Advice08Request.Attachment attachment = new Advice08Request.Attachment();
            attachment.setId(uploadFile.getId());
            ids.add(attachment);
        }
        return ids;
    }

    /**
     * 是否所有文件都已上传完成
     */
    private boolean checkFileUploading() {
        boolean ok = true;
        for (UploadFile uploadFile : mCompressFiles) {
            if (uploadFile == UploadFile.ADD_BUTTON) {
                continue;
            }
            // Only exactly 100 counts as done. A failed file (-1) is caught earlier by
            // checkUploadFiles.
            if (uploadFile.getProgress() != 100) {
                ok = false;
                break;
            }
        }
        return ok;
    }
}
