/*
 * Lets the user write a trivia post for an activity, with text and up to nine photos taken by
 * camera or picked from the gallery. Images over 200 KB are compressed on a computation thread,
 * wrapped in FileEntry objects and shown in a four-column grid whose last cell is the
 * FileEntry.UNSET add tile while there is room. Each entry is uploaded at once; progress callbacks
 * find their entry through the file's hashCode in mCompressFilesMap, and the returned server id is
 * stored as the entry's message. Submitting checks upload states, joins the ids and sends them
 * with the text through TriviaHttpManger.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.trivia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.image.multiImageSelector.activity.MultiImageSelectorActivity;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.TriviaHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.adapter.EvidencePhotoAdapter;
import com.alnerio.apps.qualitydev.quality.setting.model.AttachId;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.pop.DialogUtils;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishTriviaActivity extends BaseActivity {
    private final static int REQUEST_CODE_PICK_IMAGE = 0x01;
    /**
     * Upper bound of grid cells, photos plus the add tile: setListData and addListData use it to
     * decide whether UNSET stays at the end.
     */
    private static final int MAX_PICK_SIZE = 9;
    private ListPopWindow textListPop;
    private RecyclerView rvPhotos;
    private int mItemSize;

    private EvidencePhotoAdapter mPhotoAdapter;
    /**
     * Keyed by getFile().hashCode(), the same key processUpload passes to onUploadProgress, so
     * upload callbacks can find their entry.
     */
    private SparseArray<FileEntry> mCompressFilesMap = new SparseArray<>();
    /**
     * Backing list of the adapter; real photos come first and FileEntry.UNSET, when present, is
     * the last element.
     */
    private List<FileEntry> mCompressFiles = new ArrayList<>();
    //压缩后的文件缓存
    private Map<String, File> mCompressedCache = new HashMap<>();
    /**
     * Server id per entry that finished uploading, so doUpload can skip sending it again after the
     * grid is rebuilt.
     */
    private Map<FileEntry, String> mUploadedCache = new HashMap<>();
    private ImageCropper mCropUtil;
    private EditText etContent;
    private String content;
    /**
     * Source paths of the shown photos in grid order; removeListData deletes from it by the same
     * index as mCompressFiles, and it is handed back to the gallery selector as the preselection.
     */
    public ArrayList<String> mPath = new ArrayList<>();
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_trivia);
        rvPhotos = (RecyclerView) findViewById(R.id.rv_photos);
        etContent = (EditText) findViewById(R.id.et_suggestion_feedback);

        initHeader();
        mCropUtil = new ImageCropper(this);
        initView();
        initData();
    }

    /**
     * An empty "id" extra closes the page before anything opens. The "type" extra picks what opens
     * first: "0" the camera, "1" the gallery; empty becomes "2", which opens neither.
     */
    private void initData() {
        String type = getIntent().getStringExtra("type");
        activityId = getIntent().getStringExtra("id");

        if (TextUtils.isEmpty(activityId)) {
            ToastUtils.show("活动信息获取失败,无法发布花絮");
            finish();
            return;
        }


        if (TextUtils.isEmpty(type)) {
            type = "2";
        }
        if ("0".equals(type)) {//默认拍照
            takePhoto();
        } else if ("1".equals(type)) {//默认相册
            getPhoto();
        }

    }

    private void initHeader() {
        setTitle("发布花絮");
        addText("发布", R.drawable.bg_btn_trivial_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接点击提交按钮
                content = etContent.getText().toString();
                submit(content);
            }
        });
    }

    private void initView() {

        // Four equal cells per row, so each photo cell is a quarter of the screen width.
        mItemSize = ScreenUtil.getScreenWidth((Context) this) / 4;

        rvPhotos = (RecyclerView) findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));

        mPhotoAdapter = new EvidencePhotoAdapter(this, true, mItemSize);

        // The grid starts with only the add tile.
        mCompressFiles.add(FileEntry.UNSET);
        mPhotoAdapter.setData(mCompressFiles);
        rvPhotos.setAdapter(mPhotoAdapter);

        mPhotoAdapter.setOnPhotoChangeListener(new EvidencePhotoAdapter.OnPhotoChangeListener() {

            @Override
            public void onDelete(FileEntry item) {
                removeListData(item);
            }

            @Override
            public void onAdd() {
                // The popup is built on first use and reused afterwards; index 0 is the camera,
                // any other index the gallery.
                if (textListPop == null) {
                    //自定义的选择对话框
                    List<String> photoStatusList = Arrays.asList("拍照", "从相册选择");
                    // 提示的数据
                    textListPop = new ListPopWindow(getActivity(), photoStatusList, new ListPopWindow.OnItemSelectListener() {

                        @Override
                        public void sendTag(int tag) {
                            if (tag == 0) {
                                takePhoto();
                            } else {
                                getPhoto();
                            }
                        }
                    });
                }
                textListPop.show();
            }

            @Override
            public void onRetry(FileEntry item) {
                // Only entries whose isDone() is true are sent again; others are ignored.
                if (item.isDone()) {//处理错误后恢复
                    processUpload(item);
                }
            }
        });
    }

    public void getPhoto() {
        // Both branches launch the same selector; the second waits for the storage permission to
        // be granted first.
        if (PermissionUtil.hasStoragePermission(PublishTriviaActivity.this)) {
            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
            intent.putStringArrayListExtra("default_list", mPath);
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else {
            PermissionUtil.requestStoragePermission(PublishTriviaActivity.this, new PermissionUtil.PermissionCallback() {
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

    public void takePhoto() {
        // Counts the entries in mCompressFilesMap, which removeListData never shrinks, so deleted
        // photos still count toward this check.
        if (mCompressFilesMap.size() > MAX_PICK_SIZE) {
            ToastUtils.show("数量达到上限");
            return;
        }
        if (DeviceUtils.isExternalStorageMounted()) {
            mCropUtil.capture();
        } else {
            ToastUtils.show("未找到SD卡");
        }
    }

    private void removeListData(FileEntry target) {
        try {
            // If target is missing, indexOf returns -1 and the remove throws; the catch then
            // leaves both lists untouched.
            int index = mCompressFiles.indexOf(target);
            mPath.remove(index);
            mCompressFiles.remove(index);
            int indexLast = mCompressFiles.size() - 1;
            mPhotoAdapter.notifyItemRemoved(index);
            // After removing a photo from a full grid there is no add tile at the end, so one is
            // appended; otherwise the existing tile stays.
            if (FileEntry.UNSET != mCompressFiles.get(indexLast)) {
                mCompressFiles.add(FileEntry.UNSET);
                mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void compressPics() {
        LoadingDialogs.show(getActivity(), getString(R.string.zip_pic_ing));
        // Both collections are rebuilt from scratch, since the selector returns the whole
        // selection, including earlier picks passed in as default_list.
        mCompressFiles = new ArrayList<>(mPath.size());
        mCompressFilesMap = new SparseArray<>(mPath.size());

        // observeOn placed before map makes the file reading and compression run on the
        // computation scheduler; the second observeOn returns results to the main thread.
        Observable.from(mPath).observeOn(Schedulers.computation())
                .map(new Func1<String, FileEntry>() {
                    @Override
                    public FileEntry call(String eachItem) {
                        File realFile = mCompressedCache.get(eachItem);
                        if (realFile == null) {
                            realFile = new File(eachItem);
                            // Files up to 200 * 1024 = 204800 bytes are uploaded as they are;
                            // larger ones are compressed into the cache dir and remembered by
                            // source path.
                            if (realFile.length() > (200 * 1024)) {

                                realFile = FileUtils.compressImage(eachItem,
                                        FileUtils.getCacheDir(getActivity())
                                                .getAbsolutePath());

                                mCompressedCache.put(eachItem, realFile);
                            }
                        }

                        return new FileEntry(realFile);
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FileEntry>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogs.dismiss();

                        setListData();

                        doUpload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogs.dismiss();
                        ToastUtils.show(getString(R.string.zip_pic_error));
                        // Trims mPath to the entries produced before the error, so paths and grid
                        // entries stay at matching indexes; e.g. 5 paths with 3 done keeps the
                        // first 3.
                        mPath = new ArrayList<>(mPath.subList(0, mCompressFiles.size()));
                        setListData();
                        doUpload();
                    }

                    @Override
                    public void onNext(FileEntry num) {
                        mCompressFiles.add(num);
                        mCompressFilesMap.put(num.getFile().hashCode(), num);
                    }
                });
    }

    private void setListData() {
        // Nine selected photos fill every cell, so no add tile is appended; eight or fewer get
        // one.
        if (mCompressFiles.size() < MAX_PICK_SIZE) {
            mCompressFiles.add(FileEntry.UNSET);
        }
        mPhotoAdapter.setData(mCompressFiles);
    }

    /**
     * 更新文件上传状态
     */
    public void onUploadProgress(int code, int status) {
        // Keys are file hashCodes; a status for a file not in the map, such as one replaced by a
        // new selection, is dropped.
        FileEntry fileEntry = mCompressFilesMap.get(code);

        if (fileEntry != null) {

            // -1 is the failure status set by processUpload; other values are upload percentages.
            if (status == -1) {
                LoggerChannels.ERROR.log("uploaded failed:" + code);
            }

            fileEntry.setStatus(status);
            //更新上传状态
            mPhotoAdapter.notifyDataSetChanged();

        }
    }


    private void addListData(FileEntry item) {
        mCompressFilesMap.put(item.getFile().hashCode(), item);
        //此处在list的最后加入 因为最后一条是add
        boolean replaced = mCompressFiles.size() == MAX_PICK_SIZE;
        if (replaced) {
            mCompressFiles.remove(MAX_PICK_SIZE - 1);
            mCompressFiles.add(item);
        } else {
            mCompressFiles.add(mCompressFiles.size() - 1, item);
        }

        if (replaced) {
            //已经达到上限
            mPhotoAdapter.notifyItemChanged(MAX_PICK_SIZE - 1);
        } else {
            // After insertion the tile sits at size - 1, so the new photo is at size - 2.
            mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 2);
        }
    }


    private void doUpload() {
        // Entries already in mUploadedCache get their id back with status 100, which
        // checkFileUploading counts as finished; every other real entry is sent through
        // processUpload.
        final int len = mCompressFiles.size();
        for (int i = 0; i < len; i++) {
            final FileEntry uploadFile = mCompressFiles.get(i);
            if (uploadFile != FileEntry.UNSET) {
                if (mUploadedCache.containsKey(uploadFile)) {
                    uploadFile.setMessage(mUploadedCache.get(uploadFile));
                    uploadFile.setStatus(100);
                } else {
                    processUpload(uploadFile);
                }

            }
        }
        mPhotoAdapter.notifyDataSetChanged();
    }


    /**
     * 处理上传进度
     */
    private void processUpload(final FileEntry uploadFile) {
        final File file = uploadFile.getFile();

        // The upload stream sends progress packs without an image and a final pack with one; each
        // callback is keyed by file.hashCode() to match mCompressFilesMap.
        HttpRequest.uploadPic(file).subscribe(new Action1<UploadPack>() {
            @Override
            public void call(UploadPack uploadPack) {
                final UploadedImage result = uploadPack.getImage();

                if (result == null) {//上传进度返回
                    onUploadProgress(file.hashCode(), uploadPack.getPercent());
                } else {

                    LoggerChannels.DEBUG.log("图片I=================================：" + result.getId());
                    // A final pack without an id is marked as failed with status -1, the same as a
                    // stream error.
                    if (result.getId() != null) {
                        uploadFile.setLabel(result.getUrl());
                        uploadFile.setMessage(result.getId());
                        mUploadedCache.put(uploadFile, result.getId());
                    } else {
                        onUploadProgress(file.hashCode(), -1);
                    }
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
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:

                if (resultCode == RESULT_OK) {

                    // Replaces mPath with the full selection returned by the selector before
                    // recompressing everything.
                    mPath = data.getStringArrayListExtra("select_result");

                    compressPics();
                }
                return;

            case 2560: {
                if (resultCode == RESULT_OK) {

                    //检测到请求的imagecoper并且结果成功
                    LoadingDialogs.show(getActivity(), getString(R.string.zip_pic_ing));


                    // This branch reads the single file from mCropUtil; a null result is filtered
                    // out, so the subscriber only dismisses the dialog.
                    Observable.just(mCropUtil.getCropResult())
                            .filter(new Func1<File, Boolean>() {
                                @Override
                                public Boolean call(File input) {
                                    return input != null;
                                }
                            })
                            .observeOn(Schedulers.computation())
                            .map(new Func1<File, FileEntry>() {
                                @Override
                                public FileEntry call(File eachItem) {
                                    String filePath = eachItem.getAbsolutePath();

                                    // The path is appended here, on the computation thread,
                                    // keeping mPath in step with the entry that addListData
                                    // appends next.
                                    mPath.add(filePath);

                                    File realFile = mCompressedCache.get(filePath);
                                    if (realFile == null && eachItem.length() > (200 * 1024)) {

                                        realFile = FileUtils.compressImage(filePath,
                                                FileUtils.getCacheDir(getActivity())
                                                        .getAbsolutePath());

                                        mCompressedCache.put(filePath, realFile);
                                    }
                                    // 小图不压缩，直接使用原文件
                                    if (realFile == null) {
                                        realFile = eachItem;
                                    }

                                    return new FileEntry(realFile);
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
                                public void onNext(FileEntry num) {
                                    // Adds the new photo, then doUpload walks the whole grid and
                                    // sends every entry not yet in mUploadedCache.
                                    addListData(num);
                                    doUpload();
                                }
                            });
                }
            }
            // Both handled request codes return here, so only other codes reach super.
            return;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        content = etContent.getText().toString();
        // getUploadIds returns one item for every real photo even before its id arrives, so any
        // photo in the grid triggers the confirm dialog.
        List<AttachId> uploadIds = getUploadIds();
        if (StringUtils.isEmpty(content) && (uploadIds == null || uploadIds.size() <= 0)) {
            super.onBackPressed();
        } else {
            DialogUtils.showFinishDialog(getActivity(), "是否放弃发布花絮");
        }
    }


    /**
     * Upload checks run before anything is sent. Photo ids are joined with commas, for example
     * "a,b", and an entry still without an id stops the submit. Text alone or photos alone are both accepted.
     */
    private void submit(String content) {

        // checkUploadFiles returns false if any real entry reports isDone(); checkFileUploading
        // then requires status 100 on every real entry.
        if (!checkUploadFiles()) {//判断文件是否全部上传成功
            ToastUtils.show("尚有文件未上传成功");
            return;
        }
        if (!checkFileUploading()) {//判断是否有文件上传中
            ToastUtils.show("尚有文件在上传中");
            return;
        }
        String photoId = "";
        //获取图片唯一标识;
        List<AttachId> uploadIds = getUploadIds();
        if (uploadIds != null && uploadIds.size() > 0) {

            for (int i = 0; i < uploadIds.size(); i++) {
                // An entry can have status 100 from progress before the final pack sets its id, so
                // a null id still blocks the submit.
                if (uploadIds.get(i).getId() == null) {
                    ToastUtils.show("尚有文件在上传中");
                    return;
                }
                if (i == uploadIds.size() - 1) {
                    photoId += uploadIds.get(i).getId();
                } else {
                    photoId += uploadIds.get(i).getId() + ",";
                }

            }

        } else {
            if (TextUtils.isEmpty(content)) {//文本和照片全部为空提示
                ToastUtils.show("请上传照片或者输入文字");
                return;
            }
        }
        showLoading();//显示加载动画
        //调用接口
        TriviaHttpManger.trivaiaPublish(activityId, content, photoId, new HttpCallBack(new TypeReference<Object>() {
        }) {

            @Override
            public void onResponse(HttpResponse response) {
                // Only response code 100 closes the page; any other code leaves the form as it is
                // for another try.
                if (response.getCode() == 100) {
                    //提交成功
                    ToastUtils.show("发布花絮成功");
                    PublishTriviaActivity.this.finish();
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(HttpResponse response) {
                // Runs the base failure handling before hiding the loading view.
                super.onFailure(response);
                dismissLoading();
            }
        });
    }


    /**
     * 判断文件是否全部上传成功
     */
    private boolean checkUploadFiles() {
        boolean isAllDone = true;
        for (FileEntry item : mCompressFiles) {
            // The add tile is skipped; an empty grid therefore passes.
            if (item != FileEntry.UNSET && item.isDone()) {
                isAllDone = false;
                break;
            }
        }
        return isAllDone;
    }

    /**
     * 获取已经上传图片 ID
     */
    private List<AttachId> getUploadIds() {
        List<AttachId> ids = new ArrayList<>();
        for (FileEntry file : mCompressFiles) {
            // The entry's message holds the server id set by processUpload or doUpload, or null if
            // none has arrived.
            LoggerChannels.DEBUG.log("图片I：" + file.getMessage());
            if (file != FileEntry.UNSET) {
                AttachId id = new AttachId();
                id.setId(file.getMessage());
                ids.add(id);
            }
        }
        return ids;
    }


    /**
     * 判断文件上传状态
     *
     * @return true->全部上传完毕 ；false ->有文件正在上传
     */
    private boolean checkFileUploading() {
        boolean isUploading = true;
        for (FileEntry item : mCompressFiles) {
            // Returns true only when every real entry has status 100; a grid with just the add
            // tile passes.
            if (item != FileEntry.UNSET && item.getStatus() != 100) {
                isUploading = false;
                break;
            }
        }
        return isUploading;
    }

}
