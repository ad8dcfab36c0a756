/*
 * Runs the screen for composing and submitting a new activity: the user picks a host tribe,
 * category, sign-up scope, sign-up deadline, start and end times, labels, photos, title, slogan
 * and address, and the Next button validates the form and sends one release request. Photos live
 * in mCompressFiles, a grid list of at most nine entries in which the FileEntry.UNSET sentinel
 * stands for the add tile. Picked or cropped images are compressed on a computation thread,
 * handled again on the main thread, and uploaded; getUploadIds later sends each entry's message as
 * a photo id. Labels come back from another screen through onActivityResult and are kept in both
 * selectLabelMap and flowLabels. initRequst must run before complete, since it reads and encodes
 * the text fields and collects the photo ids that complete checks.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity27.Activity27Request;
import com.alnerio.apps.qualitydev.http.entity.common.Label;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe16.Tribe16Response;
import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.views.FlowLayout;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.quality.activity.adapter.EvidencePhotoAdapter;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.utils.other.InterfaceHelper;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.dialog.ItemPickerDialog;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.dialog.TimePickerPopup;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReleaseActivityActivity extends BaseActivity implements View.OnClickListener {
    private static final int  MAX_PICK_SIZE           = 9;
    /**
     * Request code for the multi-image picker; its result list arrives under the "select_result"
     * extra.
     */
    static final int  REQUEST_CODE_PICK_IMAGE = 1;
    /**
     * Request code for the label screen, whose result carries an "allLabel" parcelable list.
     */
    public static final  int  REQUEST_CODE_KEY        = 0xA06;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.rv_photos)
    RecyclerView            rv_photos;
    @Bind(R.id.drawer_layout)
    DrawerLayout            drawerLayout;
    @Bind(R.id.rv_right_drawer)
    RecyclerView            rvRightDrawer;
    @Bind(R.id.civ_release_activity_logo)
    CircleImageView         civReleaseActivityLogo;
    @Bind(R.id.iv_release_activity_auth_level)
    ImageView               ivReleaseActivityAuthLevel;
    @Bind(R.id.tv_release_activity_name)
    TextView                tvReleaseActivityName;
    @Bind(R.id.tv_release_activity_scope)
    TextView                tvReleaseActivityScope;
    @Bind(R.id.tv_release_activity_classify)
    TextView                tvReleaseActivityClassify;
    @Bind(R.id.tv_release_activity_sign_time)
    TextView                tvReleaseActivitySignTime;
    @Bind(R.id.tv_release_activity_start_time)
    TextView                tvReleaseActivityStartTime;
    @Bind(R.id.tv_release_activity_end_time)
    TextView                tvReleaseActivityEndTime;
    @Bind(R.id.flow_labels)
    FlowLayout              flowLabels;
    @Bind(R.id.et_activity_title)
    EditText                etActivityTitle;//活动标题
    @Bind(R.id.et_activity_slogan)
    EditText                etActivitySlogan;//活动口号
    @Bind(R.id.et_release_activity_address)
    EditText                etReleaseActivityAddress;//活动地址
    EvidencePhotoAdapter        mPhotoAdapter;
    /**
     * Paths returned by the image picker; removeListData removes from this list at the same index
     * as from mCompressFiles, so the two lists must stay aligned.
     */
    ArrayList<String>    mPath             = new ArrayList<>();
    /**
     * Entries keyed by the hashCode of their File, as stored by addListData and looked up by
     * onUploadProgress.
     */
    SparseArray<FileEntry> mCompressFilesMap = new SparseArray<>();
    /**
     * Grid data handed to mPhotoAdapter; FileEntry.UNSET marks the add tile, and getUploadIds,
     * doUpload, removeListData and addListData all depend on that marker.
     */
    List<FileEntry>  mCompressFiles    = new ArrayList<>();
    Map<String, File> mCompressedCache  = new HashMap<>();
    /**
     * Server id already obtained for an entry; doUpload reuses it instead of uploading the entry
     * again.
     */
    Map<FileEntry, String> mUploadedCache = new HashMap<>();

    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();
    private int           mItemSize;
    ImageCropper         mCropUtil;
    CommentAdapter   mAdapter;
    ReleaseActivityActivity mThis;
    Tribe16Response.Tribe   tribe;
    String   tribeid;// 送给后台的tribeid
    String   tribeauthlevel;
    private String   tribeid2;
    private String   titile;
    private String   textcontent;
    private String   textDetail;
    private String   firstscopeid;
    String   secondscopeid;
    /**
     * The sign-up start is fixed when this instance is created, formatted as yyyyMMddHHmmss, and
     * passed unchanged into the release request.
     */
    String signStartTime = DateUtil.format(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss");
    String   signTime;
    /**
     * Numeric deadline, start and end times compared by initRequst; each stays 0 until a picker
     * sets it.
     */
    long     signTimeTo;
    String   joinrange;
    private String address;
    String   startTime;
    String   endTime;
    long startTimeTo;
    long endTimeTo;
    String activityid;
    ListPopWindow textListPop; //列表选择弹出
    private boolean startAfterSign;
    private boolean endAfterStart;
    private boolean flag3;
    private List<Activity27Request.Label> labels = new ArrayList<>();
    private List<Activity27Request.LogoPath> logopaths;
    ArrayList<Label>    allLabelList  = new ArrayList<>();
    /**
     * Labels currently shown as chosen, keyed by label id; complete turns its values into the
     * request labels.
     */
    Map<String, Label> selectLabelMap = new HashMap<>();
    ActionLock lock = new ActionLock();
    private View.OnClickListener mLabelOnClickListener = new LabelClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_activity);
        mThis = this;
        // Binding must come before the init calls below, because all of them use the bound views.
        ButterKnife.bind(this);
        initHead();
        mCropUtil = new ImageCropper(this);
        initRecyler();
        initDrawer();
        initFlow();
    }

    /**
     * Builds the request's photo list from the message of each grid entry and skips the add-tile
     * sentinel. A grid with only the tile yields an empty list, which complete rejects.
     */
    private List<Activity27Request.LogoPath> getUploadIds() {
        List<Activity27Request.LogoPath> tempLabels = new ArrayList<>();
        for (FileEntry mCompressFile : mCompressFiles) {
            if (mCompressFile == FileEntry.UNSET) {
                continue;
            }
            Activity27Request.LogoPath path = new Activity27Request.LogoPath();
            path.setId(mCompressFile.getMessage());
            tempLabels.add(path);
        }
        return tempLabels;
    }

    /**
     * Reads the three text fields and keeps the untruncated slogan in textDetail. It then cuts the
     * slogan to its first 140 chars and URL-encodes title, slogan and address as UTF-8. Finally it
     * checks the time order before handing over to complete.
     */
    private void initRequst() {
        titile = etActivityTitle.getText().toString();
        textcontent = etActivitySlogan.getText().toString();
        address = etReleaseActivityAddress.getText().toString();
        textDetail = textcontent;
        if (textcontent.length()>140){
            textcontent = textcontent.substring(0,140);
        }
        try {
            titile = URLEncoder.encode(titile,"UTF-8");
            textcontent = URLEncoder.encode(textcontent,"UTF-8");
            address = URLEncoder.encode(address,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        logopaths = getUploadIds();

        // Each gap must exceed 1000, not merely be positive. With signTimeTo 10000 and startTimeTo
        // 11000 the difference is exactly 1000, so the first toast shows. With no time chosen, all
        // three values are 0, and the first check fails as well.
        startAfterSign = (startTimeTo - signTimeTo) > (1000);
        endAfterStart = (endTimeTo - startTimeTo) > (1000);
        if (!startAfterSign) {
            ToastUtils.show(mThis, "活动开始必须大于报名结束时间");
        } else if(!endAfterStart){
            ToastUtils.show(mThis, "活动结束时间必须大于活动开始时间");
        }else {
            complete();
        }
    }

    /**
     * Rebuilds labels from selectLabelMap on every call so that an earlier attempt leaves no stale
     * entries. It refuses to send while any required string is empty, no label is chosen, or there
     * is no photo id.
     */
    private void complete() {
        labels.clear();
        for (Label label : selectLabelMap.values()) {
            labels.add(new Activity27Request.Label(label.getId()));
        }
        if (TextUtils.isEmpty(tribeid)
                || TextUtils.isEmpty(titile)
                || TextUtils.isEmpty(titile)
                || TextUtils.isEmpty(textcontent)
                || TextUtils.isEmpty(firstscopeid)
                || TextUtils.isEmpty(secondscopeid)
                || TextUtils.isEmpty(signStartTime)
                || TextUtils.isEmpty(signTime)
                || TextUtils.isEmpty(joinrange)
                || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(startTime)
                || TextUtils.isEmpty(endTime)
                || labels.size() <= 0
                || logopaths.size() <= 0) {
            ToastUtils.show(mThis, "请完善信息");
            return;
        }
		// The request is built and subscribed only when lock.tryLock() returns true, and
		// ReleaseCallback gets the response. Title, slogan and address arrive here URL-encoded,
		// while textDetail is the raw slogan.
		if (lock.tryLock()) {
			HttpRequest.releaseActivity(tribeid, titile, textcontent, null, null, firstscopeid, secondscopeid,
					signStartTime, signTime, joinrange, "30", "2", address, startTime, endTime, textDetail, null,
					null, labels, null, logopaths).subscribe(new ReleaseCallback(this));
		}
    }

    private void initHead() {
        toolbarTitle.setText("发布活动");
    }

    /**
     * Adds the add-label button tagged "-1", unlike real label views, which carry their label id
     * as tag; both kinds share mLabelOnClickListener.
     */
    private void initFlow() {
        if (flowLabels.getChildCount() < 5) {
            TextView textView = (TextView) LayoutInflater.from(mThis).inflate(R.layout.textview_add_label,
                    flowLabels, false);
            textView.setTag("-1");//添加标签按钮
            textView.setOnClickListener(mLabelOnClickListener);
            flowLabels.addView(textView);
        }
    }

    private void initRecyler() {
        // One cell is a third of the screen width, and the grid starts as a single row of that
        // height.
        mItemSize = ScreenUtil.getScreenWidth(this) / 3;
        rv_photos = (RecyclerView) findViewById(R.id.rv_photos);
        rv_photos.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mItemSize));
        rv_photos.setLayoutManager(new GridLayoutManager(this, 3));
        mPhotoAdapter = new EvidencePhotoAdapter(this, true, mItemSize);
        // Seeding the list with the sentinel shows a lone add tile before any photo is chosen.
        mCompressFiles.add(FileEntry.UNSET);
        mPhotoAdapter.setData(mCompressFiles);
        rv_photos.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnPhotoChangeListener(new PhotoChangeListener(this));
    }

    /**
     * Removes an entry at its index from both mPath and mCompressFiles. If the entry is not in the
     * list, indexOf gives -1 and remove throws; the empty catch then leaves everything unchanged.
     */
    final void removeListData(FileEntry uploadFile) {
        try {
            int i = mCompressFiles.indexOf(uploadFile);
            mPath.remove(i);
            mCompressFiles.remove(i);
            int s = mCompressFiles.size() - 1;
            mPhotoAdapter.notifyItemRemoved(i);
            // A full grid holds nine photos and no add tile. After one removal the last entry is a
            // photo, so the tile is appended again, giving eight photos plus the tile.
            if (FileEntry.UNSET != mCompressFiles.get(s)) {
                mCompressFiles.add(FileEntry.UNSET);
                mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 1);
            }
            resetHeight();
        }catch (Exception e){}
    }

    /**
     * Uploads one entry's file; the success listener gets both the file and the entry, while the
     * error listener gets only the file.
     */
    final void processUpload(FileEntry uploadFile) {
        final File f = uploadFile.getFile();
        HttpRequest.uploadPic(f)
                .subscribe(new UploadSuccessListener(this,f, uploadFile),
                        new UploadErrorListener(this,f));
    }

    /**
     * key must be the File hashCode used by addListData, and unknown keys are ignored. Any
     * progress change redraws the whole grid.
     */
    public void onUploadProgress(int key, int cur) {
        FileEntry file = mCompressFilesMap.get(key);
        if (file!=null) {
            file.setStatus(cur);
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked list replaces mPath entirely, and compressPics rebuilds the grid
                    // from it, so earlier photos are dropped.
                    mPath = data.getStringArrayListExtra("select_result");
                    compressPics();
                }
                break;
            case ImageCropper.REQUEST_CAMERA:// 裁剪结果
                if (resultCode == Activity.RESULT_OK) {
                    LoadingDialogs.show(mThis, getString(R.string.zip_pic_ing));
                    // The crop result passes CapturedPhotoFilter, is compressed off the main
                    // thread by CapturedPhotoCompressor, and reaches CapturedPhotoSubscriber back
                    // on the main thread.
                    Observable.just(mCropUtil.getCropResult())
                            .filter(new CapturedPhotoFilter(this))
                            .observeOn(Schedulers.computation())
                            .map(new CapturedPhotoCompressor(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CapturedPhotoSubscriber(this));
                }
                break;
            case REQUEST_CODE_KEY:
                if (Activity.RESULT_OK == resultCode) {
                    List<Label> labelDtos = data.getParcelableArrayListExtra("allLabel");
                    if (labelDtos != null) {
                        // Every child except the last one, the add-label button, is removed by
                        // deleting index 0 repeatedly. This leaves the button at index 0, where it
                        // is shown again.
                        int labelSize = flowLabels.getChildCount() - 1;
                        allLabelList.clear();
                        selectLabelMap.clear();
                        for (int i = 0; i < labelSize; i++) {
                            flowLabels.removeViewAt(0);
                        }
                        flowLabels.getChildAt(0).setVisibility(View.VISIBLE);
                        int index = 0;
                        for (Label dto : labelDtos) {
                            allLabelList.add(dto);
                            // Only labels flagged "1" are shown, at most five, each inserted just
                            // before the add button; allLabelList still keeps every returned
                            // label.
                            if ("1".equals(dto.getChoiceflag()) && index < 5) {
                                TextView textView = (TextView) LayoutInflater.from(mThis).inflate(R
                                                .layout.textview_common_label, flowLabels,
                                        false);
                                textView.setTag(dto.getId());
                                textView.setText(dto.getName());
                                textView.setOnClickListener(mLabelOnClickListener);
                                flowLabels.addView(textView, index);
                                index++;
                                selectLabelMap.put(dto.getId(), dto);
                                // With five labels at indices 0 to 4, the add button sits at index
                                // 5 and is hidden. A sixth flagged label is neither shown nor put
                                // in selectLabelMap.
                                if (index == 5) {
                                    flowLabels.getChildAt(5).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Walks every photo entry. An entry with a cached server id gets that id as its message and
     * status 100 without a network call, and any other entry starts an upload. The grid is then
     * resized and redrawn.
     */
    final void doUpload() {
        int s = mCompressFiles.size();
        for (int i = 0; i < s; i++) {
            FileEntry file = mCompressFiles.get(i);
            if (file != FileEntry.UNSET) {
                String id = mUploadedCache.get(file);
                if (mUploadedCache.containsKey(file)) {
                    file.setMessage(id);
                    file.setStatus(100);
                } else {
                    processUpload(file);
                }
            }
        }
        resetHeight();
        mPhotoAdapter.notifyDataSetChanged();
    }


    /**
     * Height follows the entry count, including the add tile, at three entries per row: 1 to 3
     * entries give one row and 4 to 6 give two. Anything else, including an empty list, gives
     * three rows. For example, 3 photos plus the tile make 4 entries, so two rows.
     */
    private void resetHeight() {
        int size = mCompressFiles.size();
        boolean od = size > 0 && size < 4;
        boolean td = size > 3 && size < 7;
        if (od) {
            rv_photos.setLayoutParams(new LinearLayout
                    .LayoutParams
                    (ViewGroup.LayoutParams
                            .MATCH_PARENT, mItemSize));
        } else if (td) {
            rv_photos.setLayoutParams(new LinearLayout
                    .LayoutParams
                    (ViewGroup.LayoutParams
                            .MATCH_PARENT, mItemSize * 2));
        } else {
            rv_photos.setLayoutParams(new LinearLayout
                    .LayoutParams
                    (ViewGroup.LayoutParams
                            .MATCH_PARENT, mItemSize * 3));
        }
    }

    /**
     * Appends the add tile only when fewer than nine entries exist, so a list of nine photos gets
     * none, then hands the list to the adapter.
     */
    final void setListData() {
        if (mCompressFiles.size() < 9) {
            mCompressFiles.add(FileEntry.UNSET);
        }
        mPhotoAdapter.setData(mCompressFiles);
    }

    final void addListData(FileEntry file) {
        mCompressFilesMap.put(file.getFile().hashCode(), file);
        // The literal 9 is the grid capacity including the add tile. When the list is full, the
        // new file replaces the element at index 8.
        if (mCompressFiles.size() == 9) {
            // Index 8 is where the add tile sits in a full list, so afterwards the grid holds nine
            // photos and no tile until removeListData adds one back.
            mCompressFiles.set(8, file);
            mPhotoAdapter.notifyItemChanged(8);
            return;
        }
        // Assumes the last entry is the add tile and inserts before it. For example, with 2 photos
        // plus the tile (3 entries), the file goes to index 2 and an insertion at 2 is reported.
        mCompressFiles.add(mCompressFiles.size() - 1, file);
        // Reaching nine entries here means eight photos plus the tile, and position 8 is refreshed
        // instead of reporting an insertion.
        if (mCompressFiles.size() == 9) {
            mPhotoAdapter.notifyItemChanged(8);
        } else {
            mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 2);
        }
    }

    /**
     * 压缩选中的图片
     *
     */
    private void compressPics() {
        LoadingDialogs.show(mThis, getString(R.string.zip_pic_ing));
        // New collections replace the old ones, each sized to the number of picked paths.
        mCompressFiles = new ArrayList<>(mPath.size());
        mCompressFilesMap = new SparseArray<>(mPath.size());
        // Each path is compressed by PickedPhotoCompressor on the computation scheduler, and the
        // results are delivered to PickedPhotoSubscriber on the main thread.
        Observable.from(mPath)
                .observeOn(Schedulers.computation())
                .map(new PickedPhotoCompressor(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PickedPhotoSubscriber(this));
    }

    /**
     * Dispatches taps by view id. The category needs tribeauthlevel set first and the end time
     * needs startTime set; otherwise each shows a toast and returns.
     */
    @OnClick({R.id.toolbar_back, R.id.ll_release_activity_item, R.id.ll_activity_classify,R.id.ll_sign_scope,
            R.id.tv_release_activity_sign_time,R.id.tv_release_activity_start_time,R.id.tv_release_activity_end_time,
            R.id.btn_next})
    void click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back://顶部返回
                finish();
                break;
            case R.id.ll_release_activity_item://选择活动的部落
                new ItemPickerDialog(mThis, new ItemPickListener(this)).show();
                break;
            case R.id.ll_activity_classify://活动分类
                if (tribeauthlevel == null){
                    ToastUtils.show(mThis, "请先选择主办部落");
                    return;
                }
                drawerLayout.openDrawer(rvRightDrawer);
                initClassisfyData();
                break;
            case R.id.ll_sign_scope://报名范围
                initSignScope();
                break;
            case R.id.tv_release_activity_sign_time://报名结束时间
                initSignTime();
                break;
            case R.id.tv_release_activity_start_time: //活动开始时间
                // Pickers open with the current numeric value, which is 0 before a time has been
                // chosen.
                TimePickerPopup startTimePop = new TimePickerPopup(mThis, tvReleaseActivityStartTime, false,
                        startTimeTo, new StartTimeListener(this));
                startTimePop.show();
                break;
            case R.id.tv_release_activity_end_time: //活动结束时间
                if (startTime == null) {
                    ToastUtils.show(mThis, "请先选择开始时间");
                    return;
                }
                TimePickerPopup endTimePop = new TimePickerPopup(mThis, tvReleaseActivityEndTime, false,
                        endTimeTo, new EndTimeListener(this));
                endTimePop.show();
                break;
            case R.id.btn_next: //下一步
                initRequst();
                break;
            default:
                break;
        }
    }

    /*
    选择活动的部落后回调
     */
    final void initActivityItem(Tribe16Response.Tribe tribe) {
        // Updates only the host-tribe views: the logo fades in and shows a default tribe image
        // until it has loaded. tribeid and tribeauthlevel are not assigned here.
        Glide.with(mThis).load(tribe.getLogopath()).animate(R.anim.popup_fade_enter)
                .placeholder(R.mipmap.ic_default_tribe).into(civReleaseActivityLogo);
        ivReleaseActivityAuthLevel.setImageResource(InterfaceHelper.getTribeIcon(tribe.getAuthlevel()));
        tvReleaseActivityName.setText(tribe.getName());
    }

    /*
    报名结束时间
     */
    private void initSignTime() {
        // Four preset deadlines are offered, and SignTimeOptionListener handles the choice.
        List<String> timeIntervals = Arrays.asList("一天后", "一周后","活动开始前", "自定义");
        textListPop = new ListPopWindow(mThis, timeIntervals, new SignTimeOptionListener(this));
        textListPop.show();
    }
    /*
    自定义报名结束时间
     */
    final void customTime() {
        // Opens a picker on the deadline text, starting from signTimeTo; CustomTimeListener
        // receives the chosen time.
        TimePickerPopup signTimePop = new TimePickerPopup(mThis, tvReleaseActivitySignTime, true,
                signTimeTo, new CustomTimeListener(this));
        signTimePop.show();
    }
    /*
    报名范围
     */
    private void initSignScope() {
        final List<String> signscope = Arrays.asList("部落内", "学校内", "学院内","不限");
        // The listener is given the same option list that the popup displays.
        textListPop = new ListPopWindow(mThis, signscope, new ScopeOptionListener(this, signscope));
        textListPop.show();
    }
    /**
     *侧边栏列表
     */
    private void initDrawer() {
        // The drawer adapter is given mTemplates, and its item clicks are routed to this
        // activity's onClick.
        rvRightDrawer.setLayoutManager(new LinearLayoutManager(mThis));
        mAdapter = new CommentAdapter(mThis);
        mAdapter.setData(mTemplates);
        rvRightDrawer.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 活动分类列表数据
     */
    private void initClassisfyData() {
        // Clears the template list, shows a loading dialog and requests catalogs for the chosen
        // tribe's auth level. CatalogSuccessListener runs on each result, and CatalogErrorListener
        // is the subscriber.
        mTemplates.clear();
        LoadingDialogs.show(mThis, "");
        HttpRequest.getActivityCatalogs(null,tribeauthlevel,null)
                .doOnNext(new CatalogSuccessListener(this))
                .subscribe(new CatalogErrorListener(this));
    }
    /**
     * Handles only the second-level category item. Its CatalogInfo tag supplies both scope ids
     * that complete requires, its name fills the category field, and the drawer then closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_second_scope:
                ActivityListModel.CatalogInfo info = (ActivityListModel.CatalogInfo) v.getTag(R.id.item_tag_key);
                firstscopeid = info.firstScope.id;
                secondscopeid = info.secondScopeId;
                tvReleaseActivityClassify.setText(info.name);
                drawerLayout.closeDrawer(rvRightDrawer);
                break;
        }
    }
}
