/*
 * Lets the user report the item whose id arrives in the "refid" intent extra. It loads the item's
 * cover image and text, then offers a grid of fixed reasons, a free-text box and up to nine photos
 * before posting the report. Photos come from the camera or a multi-image picker, are compressed
 * off the main thread when larger than 200 KB, shown in a four-column grid and uploaded one at a
 * time. mPath, mCompressFiles, mCompressFilesMap and the two caches are shared state that the
 * pick, compress, upload and remove steps all update. Submitting waits until every photo entry
 * reports status 100, then sends the joined reason and attachment ids with addReport.
 */
package com.alnerio.apps.qualitydev.quality.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.image.multiImageSelector.activity.MultiImageSelectorActivity;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;
import com.alnerio.apps.qualitydev.quality.activity.activity.http.ConsultMessageHttpManger;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ObjectionAdapter;
import com.alnerio.apps.qualitydev.quality.activity.adapter.PictureAddAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.Objection;
import com.alnerio.apps.qualitydev.quality.report.constant.ReportExtraKeys;
import com.alnerio.apps.qualitydev.quality.report.model.ReportBean;
import com.alnerio.apps.qualitydev.quality.setting.model.AttachId;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.pop.DialogUtils;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;
import rx.Subscriber;

public class ReportActivity extends BaseActivity
{
    /**
     * Kept as the context for the exit dialog in onBackPressed.
     */
    private ReportActivity mThis;
    private GridView reasonGrid;
    private ObjectionAdapter adapter;
    private ImageView ivCover;
    private TextView tvReportTitle;
    private EditText etReportContent;
    private TextView tvContentCount;
    private TextView tvPhotoCount;
    private RecyclerView rv_photos;
    private ImageCropper mCropUtil;
    private PictureAddAdapter mPhotoAdapter;
    private ListPopWindow textListPop;

    /**
     * Request code for the multi-image picker; the camera result arrives under 2560 instead.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0x1;
    /**
     * Upper bound on photos; it also decides whether the grid keeps its trailing UNSET
     * placeholder.
     */
    private static final int MAX_PICK_SIZE = 9;
    /**
     * Source paths of the chosen photos, in the same order as the real entries of mCompressFiles,
     * because removeListData uses one index for both lists. A picker result replaces it and a
     * camera shot appends to it.
     */
    public ArrayList<String> mPath = new ArrayList<>();
    /**
     * Width in pixels of one grid cell, a quarter of the screen width; on a 1080-pixel screen that
     * is 270.
     */
    private int mItemSize;

    /**
     * Entries keyed by File.hashCode(), the same key processUpload passes to onUploadProgress, so
     * progress reports can find their entry.
     */
    private SparseArray<FileEntry> mCompressFilesMap = new SparseArray<>();
    /**
     * Backing list of the photo grid: the real entries in order, followed by FileEntry.UNSET while
     * fewer than nine photos are held.
     */
    private List<FileEntry> mCompressFiles = new ArrayList<>();
    /**
     * Maps a source path to its compressed copy, so picking the same image again skips
     * recompression.
     */
    private Map<String, File> mCompressedCache = new HashMap<>();
    /**
     * Server id per uploaded entry; doUpload uses it to mark an entry complete without sending it
     * again. The key is the FileEntry itself, so a hit depends on how FileEntry defines equality.
     */
    private Map<FileEntry, String> mUploadedCache = new HashMap<>();
    /**
     * Id of the reported item, set from the intent extra and sent with both requests.
     */
    private String activityId = "";
    /**
     * Report type sent with both requests; the value "2" also makes initReason add an eighth
     * reason.
     */
    private String typeId = "2";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_tribe);
        mThis = this;
        // The confirm button checks, in this order: at least one reason is chosen, the "其他" reason
        // has typed text, no entry is in the isDone() state, and every entry has reached status
        // 100. Only then does it build and send the request.
        addText("确定", R.drawable.bg_btn_trivial_white, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String etReason = etReportContent.getText().toString().trim();
                List<Objection> datas = adapter.getData();
                List<Objection> selects = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++)
                {
                    Objection objection = datas.get(i);
                    if (objection.isSelect())
                    {
                        selects.add(objection);
                    }
                }
                if (selects.size() > 0)
                {
                    boolean hasOthers = false;
                    for (int i = 0; i < selects.size(); i++)
                    {
                        Objection oc = selects.get(i);
                        if ("其他".equals(oc.getName()))
                        {
                            hasOthers = true;
                            break;
                        }
                    }
                    // Typed text is required only when the "其他" reason is chosen; any other reason
                    // may be sent with an empty reason string.
                    if (hasOthers && TextUtils.isEmpty(etReason))
                    {
                        ToastUtils.show("请输入具体理由");
                        return;
                    }
                    // isDone() marks the state that onRetry uploads again, so an entry in it has
                    // no usable server id yet.
                    if(!checkUploadFiles())
                    {
                        ToastUtils.show("尚有文件未上传成功");
                        return;
                    }
                    // Entries reach status 100 through the upload progress reports, or through the
                    // uploaded-id cache in doUpload.
                    if (!checkFileUploading())
                    {
                        ToastUtils.show("尚有文件在上传中");
                        return;
                    }
                    // Joins the ids with commas and adds no comma after the last index, so
                    // selected ids "1", "3" and "7" give "1,3,7". Reasons with a null id are left
                    // out.
                    String typeIds = "";
                    for (int i = 0; i < selects.size(); i++)
                    {
                        if (selects.get(i).getId() != null)
                        {
                            if(i==(selects.size()-1)){
                                typeIds = typeIds+selects.get(i).getId();
                            }else{
                                typeIds = typeIds+selects.get(i).getId()+",";
                            }
                        }
                    }

                    // Each attachment id is the server image id that processUpload stored in the
                    // entry's message.
                    List<AttachId> attachIds = getUploadIds();
                    String attcIds = "";
                    for (int i = 0; i < attachIds.size(); i++)
                    {
                        if (attachIds.get(i).getId() != null)
                        {
                            if(i==(attachIds.size()-1)){
                                attcIds = attcIds+attachIds.get(i).getId();
                            }else{
                                attcIds = attcIds+attachIds.get(i).getId()+",";
                            }
                        }
                    }
                    showLoading();
                    // Only response code 100 counts as success and closes the screen; any other
                    // code leaves it open with the input intact. onFinish hides the loading dialog
                    // in either case.
                    ConsultMessageHttpManger.addReport(activityId, typeId, etReason, typeIds, attcIds, new HttpCallBack<String>(new TypeReference<String>(){}) {
                        @Override
                        public void onResponse(HttpResponse<String> response) {
                            if(response.getCode()==100){
                                ToastUtils.show("举报成功");
                                finish();
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(HttpResponse<String> response) {
                            super.onFailure(response);
                        }
                    });
                } else
                {
                    ToastUtils.show("请选择举报理由");
                }

            }
        });
        // Created before initViews because the camera option and onActivityResult both use it.
        mCropUtil = new ImageCropper(this);
        initHead();
        // Runs before getMessage, which sends activityId with its request.
        intArgument();
        initViews();
        initData();
        getMessage();
    }

    private void getMessage(){
        showLoading();
        // Fills the header with the item's cover image and content text returned by the server.
        ConsultMessageHttpManger.queryReport(activityId, typeId, new HttpCallBack<ReportBean>(new TypeReference<ReportBean>(){}) {
            @Override
            public void onResponse(HttpResponse<ReportBean> response) {
                ReportBean reportBean = response.getData();
                ImageLoader.displayImage(ivCover, reportBean.getImageUrl());
                tvReportTitle.setText(reportBean.getContent());
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void initHead()
    {
        setTitle("举报");
    }

    private void intArgument() {
        Intent intent = getIntent();
        // The "refid" extra is required. Without it the screen shows a toast and finishes.
        activityId = intent.getStringExtra(ReportExtraKeys.EXTRA_REF_ID);
        // finish() only schedules the close, so the rest of onCreate still runs after this toast.
        if(activityId==null){
            ToastUtils.show("小梦走丢了,无法举报");
            finish();
        }
    }

    private void initViews()
    {
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tvReportTitle = (TextView) findViewById(R.id.tv_report_title);
        reasonGrid = (GridView) findViewById(R.id.reason_grid);
        etReportContent = (EditText) findViewById(R.id.et_report_content);
        tvContentCount = (TextView) findViewById(R.id.tv_content_count);
        etReportContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Counts the length of the untrimmed text and shows it against 200, for example
                // "57/200".
                tvContentCount.setText(etReportContent.getText().toString().length() + "/200");
            }
        });
        tvPhotoCount = (TextView) findViewById(R.id.tv_photo_count);
        rv_photos = (RecyclerView) findViewById(R.id.rv_photos);

        /* image picker */
        mItemSize = ScreenUtil.getScreenWidth(this) / 4;
        rv_photos = (RecyclerView) findViewById(R.id.rv_photos);
        // Four columns, matching the quarter-width mItemSize.
        rv_photos.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoAdapter = new PictureAddAdapter(this, true, mItemSize);
        // The list starts with only the UNSET placeholder, so an empty grid still holds one cell.
        mCompressFiles.add(FileEntry.UNSET);
        mPhotoAdapter.setData(mCompressFiles);
        rv_photos.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnPhotoChangeListener(new PictureAddAdapter.OnPhotoChangeListener()
        {
            @Override
            public void onDelete(FileEntry item)
            {
                removeListData(item);
                tvPhotoCount.setText(mPath.size() + "/" + MAX_PICK_SIZE);
            }

            @Override
            public void onAdd()
            {
                // The two-item popup is built on first use and reused afterwards. Item 0 takes a
                // photo and item 1 opens the picker.
                if (textListPop == null) {
                    List list = Arrays.asList(new String[]{"拍照", "从相册选择"});
                    textListPop = new ListPopWindow(ReportActivity.this.getActivity(), list, new ListPopWindow.OnItemSelectListener() {
                        @Override
                        public void sendTag(int tag) {
                            if (tag == 0) {
                                // The limit is read from mCompressFilesMap rather than from the
                                // grid list.
                                if (mCompressFilesMap.size() > MAX_PICK_SIZE) {
                                    ToastUtils.show("数量达到上限");
                                } else if (DeviceUtils.isExternalStorageMounted()) {
                                    mCropUtil.takePhoto();
                                } else {
                                    ToastUtils.show("未找到SD卡");
                                }
                            } else if (PermissionUtil.hasStoragePermission(ReportActivity.this)) {
                                Intent intent = new Intent(ReportActivity.this.getActivity(), MultiImageSelectorActivity.class);
                                intent.putStringArrayListExtra("default_list", mPath);
                                // REQUEST_CODE_PICK_IMAGE is handled in
                                // onActivityResult. Passing mPath lets the picker start with the
                                // current selection.
                                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                            } else {
                                // Without storage permission it asks first, and opens the same
                                // picker only if the permission is granted.
                                PermissionUtil.requestStoragePermission(ReportActivity.this, new PermissionUtil.PermissionCallback() {
                                    @Override
                                    public void hasPermission() {
                                        Intent intent = new Intent(ReportActivity.this.getActivity(), MultiImageSelectorActivity.class);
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
                    });
                }
                textListPop.show();
            }

            @Override
            public void onRetry(FileEntry item)
            {
                // Only entries in the isDone() state are uploaded again; a retry tap on any other
                // entry does nothing.
                if (item.isDone())
                    processUpload(item);
            }
        });

        initReason();
    }

    /**
     * 移除文件
     */
    private void removeListData(FileEntry file)
    {
        try
        {
            // The position in the grid list is also the position in mPath, because both hold the
            // photos in the same order. An entry that is not found gives -1, the remove throws,
            // and the catch swallows it.
            int index = mCompressFiles.indexOf(file);
            mPath.remove(index);
            mCompressFiles.remove(index);
            // Index of the last element that remains, read after the removal.
            int lastIndex = mCompressFiles.size() - 1;

            mPhotoAdapter.notifyItemRemoved(index);
            /** add UNSET in last index,after remove */
            if (FileEntry.UNSET != mCompressFiles.get(lastIndex))
            {
                // Reached only when the grid was full: nine photos with no placeholder, minus one,
                // leave eight photos and no add cell, so the placeholder is appended again.
                mCompressFiles.add(FileEntry.UNSET);
                mPhotoAdapter.notifyItemInserted((mCompressFiles.size() - 1));
            }
            tvPhotoCount.setText(mPath.size() + "/" + MAX_PICK_SIZE);
        } catch (Exception ignore)
        {
        }
    }

    private void compressPics()
    {
        // Recompresses the whole current selection; the dialog stays up until all files are done
        // or one fails.
        LoadingDialogs.show(getActivity(), getString(R.string.zip_pic_ing));
        // A fresh list and map replace the old ones. The adapter keeps showing the old list until
        // setListData hands it the new one.
        mCompressFiles = new ArrayList<>(mPath.size());
        mCompressFilesMap = new SparseArray<>(mPath.size());
        rx.Observable.from(mPath).observeOn(rx.schedulers.Schedulers.computation()).map(new Func1<String, FileEntry>()
        {
            @Override
            public FileEntry call(String src)
            {
                // Paths seen before reuse their compressed file. Files over 204,800 bytes are
                // compressed into the app's compress directory, and smaller ones are used as they
                // are.
                File target = mCompressedCache.get(src);
                if (target == null)
                {
                    File srcFile = new File(src);
                    if (srcFile.length() > 200 * 1024)
                    {
                        target = FileUtils.compressImage(src, FileUtils.getCompressDir(ReportActivity.this.getActivity()).getAbsolutePath());
                        mCompressedCache.put(src, target);
                    } else
                    {
                        target = srcFile;
                    }
                }
                return new FileEntry(target);
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<FileEntry>()
        {
            @Override
            public void onCompleted()
            {
                LoadingDialogs.dismiss();
                ReportActivity.this.setListData();
                doUpload();
            }

            @Override
            public void onError(Throwable e)
            {
                LoadingDialogs.dismiss();
                ToastUtils.show(getString(R.string.zip_pic_error));
            }

            @Override
            public void onNext(FileEntry fileEntry)
            {
                mCompressFiles.add(fileEntry);
                // Registered by file hash so that onUploadProgress can find it.
                mCompressFilesMap.put(fileEntry.getFile().hashCode(), fileEntry);
            }
        });
    }

    /**
     * 设置文件数据
     */
    private void setListData()
    {
        // With nine photos the list gets no placeholder, so the grid offers no add cell.
        if (mCompressFiles.size() < MAX_PICK_SIZE)
        {
            mCompressFiles.add(FileEntry.UNSET);
        }
        mPhotoAdapter.setData(mCompressFiles);
    }

    /**
     * 文件上传进度
     */
    public void onUploadProgress(int fileHash, int progress)
    {
        // A hash with no entry in the map is ignored.
        FileEntry result = mCompressFilesMap.get(fileHash);
        if (result != null)
        {
            // -1 is what processUpload's error handler reports for a failed upload; the value is
            // still stored as the status.
            if (progress == -1)
                LoggerChannels.DebugLog.log("uploaded failed:" + fileHash);
            result.setStatus(progress);
            // A whole-list refresh, because the map gives no position for the entry.
            mPhotoAdapter.notifyDataSetChanged();
            tvPhotoCount.setText(mPath.size() + "/" + MAX_PICK_SIZE);
        }
    }

    private void addListData(FileEntry item)
    {
        mCompressFilesMap.put(item.getFile().hashCode(), item);
        // A list of nine here holds eight photos plus the placeholder, so the placeholder at index
        // 8 is replaced by the new photo. Otherwise, with two photos and the placeholder (size 3),
        // the photo goes in at index 2 and the placeholder moves to index 3.
        boolean replaced = mCompressFiles.size() == MAX_PICK_SIZE;
        if (replaced)
        {
            mCompressFiles.remove(MAX_PICK_SIZE - 1);
            mCompressFiles.add(item);
        } else
        {
            mCompressFiles.add(mCompressFiles.size() - 1, item);
        }

        if (replaced)
        {
            mPhotoAdapter.notifyItemChanged(MAX_PICK_SIZE - 1);
        } else
        {
            // After the insert the new photo sits just before the placeholder, at size minus 2.
            mPhotoAdapter.notifyItemInserted((mCompressFiles.size() - 2));
        }

        tvPhotoCount.setText(mPath.size() + "/" + MAX_PICK_SIZE);
    }

    /**
     * 开始上传
     */
    private void doUpload()
    {
        // init the data from cache
        int cnt = mCompressFiles.size();
        // Every real entry without a cached id goes to processUpload, not only new ones, so each
        // call re-sends entries started earlier that have no cached id yet.
        for (int i = 0; i < cnt; i++)
        {
            FileEntry fileEntry = mCompressFiles.get(i);
            if (fileEntry != FileEntry.UNSET)
            {
                if (mUploadedCache.containsKey(fileEntry))
                {
                    // A cached id restores the server id and marks the entry complete with status
                    // 100, without a new request.
                    fileEntry.setMessage(mUploadedCache.get(fileEntry));
                    fileEntry.setStatus(100);
                } else
                {
                    // upload
                    processUpload(fileEntry);
                }
            }
        }
        mPhotoAdapter.notifyDataSetChanged();
        tvPhotoCount.setText(mPath.size() + "/" + MAX_PICK_SIZE);
    }

    /**
     * Upload packs without image info carry a percentage that goes to onUploadProgress. The pack
     * with image info stores the URL as label and the id as message, and caches the id. Errors
     * report -1 and show a toast.
     */
    private void processUpload(final FileEntry uploadFile) {
        final File file = uploadFile.getFile();
        HttpRequest.uploadPic(file).subscribe(new rx.functions.Action1<UploadPack>() {
            @Override
            public void call(UploadPack pack) {
                UploadedImage imageInfo = pack.getImage();
                if (imageInfo == null) {
                    // Progress uses file.hashCode(), the key mCompressFilesMap was filled with.
                    onUploadProgress(file.hashCode(), pack.getPercent());
                } else {
                    uploadFile.setLabel(imageInfo.getUrl());
                    uploadFile.setMessage(imageInfo.getId());
                    mUploadedCache.put(uploadFile, imageInfo.getId());
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // onProgress -1
                onUploadProgress(file.hashCode(), -1);
                ToastUtils.showError("文件上传失败");
                throwable.printStackTrace();
            }

        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {

            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK)
                {
                    // The picker returns the full selection, since it was started with mPath. The
                    // list is therefore replaced and every path is compressed again, with
                    // mCompressedCache skipping earlier work.
                    mPath = data.getStringArrayListExtra("select_result");
                    tvPhotoCount.setText(mPath.size() + "/" + MAX_PICK_SIZE);
                    compressPics();
                }
                break;
            // photo taken through mCropUtil
            case 2560:

                if (resultCode == RESULT_OK)
                {
                    LoadingDialogs.show(getActivity(), getString(R.string.zip_pic_ing));
                    // A null cropped file is filtered out, so the sequence just completes and
                    // hides the dialog without adding anything.
                    rx.Observable.just(mCropUtil.getCroppedFile()).filter(new Func1<File, Boolean>()
                    {
                        @Override
                        public Boolean call(File file)
                        {
                            return file != null;
                        }
                    }).observeOn(rx.schedulers.Schedulers.computation()).map(new Func1<File, FileEntry>()
                    {
                        @Override
                        public FileEntry call(File file)
                        {
                            String path = file.getAbsolutePath();
                            // The path is appended before compression. The size rule and the cache
                            // lookup match compressPics.
                            mPath.add(path);
                            File target = mCompressedCache.get(path);
                            if (target == null)
                            {
                                File srcFile = new File(path);
                                if (srcFile.length() > 200 * 1024)
                                {
                                    target = FileUtils.compressImage(path, FileUtils.getCompressDir(getActivity()).getAbsolutePath());
                                    mCompressedCache.put(path, target);
                                } else
                                {
                                    target = srcFile;
                                }
                            }
                            return new FileEntry(target);
                        }
                    }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<FileEntry>()
                    {
                        @Override
                        public void onCompleted()
                        {
                            LoadingDialogs.dismiss();
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            LoadingDialogs.dismiss();
                            ToastUtils.show(getString(R.string.zip_pic_error));
                        }

                        @Override
                        public void onNext(FileEntry fileEntry)
                        {
                            // The new photo goes into the grid first, then doUpload walks the
                            // whole list.
                            addListData(fileEntry);
                            doUpload();
                        }
                    });
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Returns false as soon as one real entry reports isDone(), skipping the placeholder; an empty
     * grid returns true.
     */
    private boolean checkUploadFiles()
    {
        for (FileEntry entry : mCompressFiles)
        {
            if(entry != FileEntry.UNSET && entry.isDone()){
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one AttachId per real entry in grid order from the entry's message, which stays unset
     * until processUpload stores the server id.
     */
    private List<AttachId> getUploadIds(){
        List<AttachId> ids = new ArrayList<>();
        for (FileEntry entry : mCompressFiles)
        {
            if (entry != FileEntry.UNSET)
            {
                AttachId attachId = new AttachId();
                attachId.setId(entry.getMessage());
                ids.add(attachId);
            }
        }
        return ids;
    }

    /**
     * True only if every real entry has status 100; with no photos it returns true.
     */
    private boolean checkFileUploading()
    {
        for (FileEntry entry : mCompressFiles)
        {
            if (entry != FileEntry.UNSET && entry.getStatus() != 100)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Ids 1 to 6 are fixed. With typeId "2", ids 7 and 8 use reason_seven and reason_eight;
     * otherwise id 7 carries the reason_eight text.
     */
    private void initReason()
    {
        adapter = new ObjectionAdapter(this);
        reasonGrid.setAdapter(adapter);
        List<Objection> objections = new ArrayList<>();
        objections.add(new Objection("1",getResources().getString(R.string.reason_one), false));
        objections.add(new Objection("2",getResources().getString(R.string.reason_two), false));
        objections.add(new Objection("3",getResources().getString(R.string.reason_three), false));
        objections.add(new Objection("4",getResources().getString(R.string.reason_four), false));
        objections.add(new Objection("5",getResources().getString(R.string.reason_five), false));
        objections.add(new Objection("6",getResources().getString(R.string.reason_six), false));
        if("2".equals(typeId)){
            objections.add(new Objection("7",getResources().getString(R.string.reason_seven), false));
            objections.add(new Objection("8",getResources().getString(R.string.reason_eight), false));
        }else{
            objections.add(new Objection("7",getResources().getString(R.string.reason_eight), false));
        }
        adapter.setData(objections);
    }

    private void initData()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Leaves at once only when no reason is selected, the trimmed text is empty and the grid holds
     * no photo; anything entered brings up a confirm dialog instead. Photo entries count whether
     * or not their upload has finished.
     */
    @Override
    public void onBackPressed() {
        List<Objection> datas = adapter.getData();
        List<Objection> selects = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++){
            Objection objection = datas.get(i);
            if(objection.isSelect()){
                selects.add(objection);
            }
        }
        String etReason = etReportContent.getText().toString().trim();
        List<AttachId> attachIds = getUploadIds();
        if(selects.size()<=0&&TextUtils.isEmpty(etReason)&& attachIds.size()<=0){
            finish();
        }else{
            DialogUtils.showFinishDialog(mThis, "退出举报?");
        }
    }
}
