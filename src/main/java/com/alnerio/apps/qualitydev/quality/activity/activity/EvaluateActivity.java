/*
 * Lets the user rate a student or themselves for an activity, or release a titbit, with up to nine
 * photos attached. The launch intent picks the mode, and unpackIntent fills the target fields that
 * initHeader and initViews then branch on. Picked image paths are mapped into FileEntry objects on
 * a computation thread, and mCompressFiles holds those entries and also feeds the photo grid. The
 * message of each uploaded entry serves as its attachment id, which onSubmit collects before it
 * sends the titbit or the rated evaluation.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.model.FileEntry;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.advice.advice02.Advice02Request;
import com.alnerio.apps.qualitydev.quality.activity.adapter.EvidencePhotoAdapter;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class EvaluateActivity extends BaseActivity {
	EvaluateActivity mThis;
	@Bind(R.id.rv_photos)
	RecyclerView rv_photos;
    /**
     * Cell size given to the photo adapter: a third of the screen width, so a 1080 px wide screen
     * gives 360, matching the three grid columns.
     */
    private int mItemSize;
    @Bind(R.id.toolbar_title)
	TextView toolbar_title;
    @Bind(R.id.toolbar_right_text)
    TextView toolbar_right_text;
    @Bind(R.id.rb_rate_student)
    RatingBar rb_rate_student;
    @Bind(R.id.rb_rate_myself)
    RatingBar rb_rate_myself;
    @Bind(R.id.et_evaluate_content)
    EditText et_evaluate_content;
    @Bind(R.id.tv_student_sign)
    TextView tv_student_sign;
    @Bind(R.id.tv_student_name)
    TextView tv_student_name;
    @Bind(R.id.civ_stu_logo)
    CircleImageView civ_stu_logo;
    
    
	ListPopWindow textListPop;
    
    
    private String targetType;
    private String targetId;
    private String refId;
    private String userId;
    
    private String logoPath;
    private String stuName;
    private String personalSign;
    
    private String activityId;
    private boolean forTitbit;
    
    
    static final int REQUEST_CODE_PICK_IMAGE = 1;
    EvidencePhotoAdapter mPhotoAdapter;
    /**
     * mPath and mCompressFiles are kept parallel by index. The FileEntry.UNSET placeholder sits last in
     * mCompressFiles while fewer than MAX_PICK_SIZE photos are held.
     */
    ArrayList<String> mPath=new ArrayList<>();
    /**
     * Entries are keyed by the hashCode of their File in addListData, and onUploadProgress finds
     * them again by that same key.
     */
    SparseArray<FileEntry> mCompressFilesMap = new SparseArray<>();
    List<FileEntry> mCompressFiles = new ArrayList<>();
    private static final int MAX_PICK_SIZE = 9;
    Map<String,File> mCompressedCache=new HashMap<>();
    /**
     * Server ids of entries that are already uploaded; doUpload reuses them instead of sending the
     * file again.
     */
    Map<FileEntry,String> mUploadedCache=new HashMap<>();
    ImageCropper mCropUtil;
    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_evaluate);
    	mThis = this;
    	// unpackIntent must run first because initHeader and initViews branch on forTitbit and
    	// targetType, and ButterKnife.bind must come before both because they use the bound views.
    	unpackIntent();
    	ButterKnife.bind(this);
    	initHeader();
    	mCropUtil=new ImageCropper(this);
    	initViews();
    }
    
    private void initHeader() {
    	toolbar_right_text.setVisibility(View.VISIBLE);
    	if (forTitbit) {
    		toolbar_right_text.setText(R.string.release);
    		toolbar_title.setText("发布花絮");
		} else {
			toolbar_right_text.setText(R.string.submit);
			toolbar_title.setText("评价");
		}
	}

	@OnClick(R.id.toolbar_back)
	public void onBack() {
		finish();
	}

	/**
	 * Each failed check shows a toast and returns, and the loading dialog opens only once a
	 * request is about to be sent.
	 */
	@OnClick(R.id.toolbar_right_text)
	public void onSubmit() {
    	String content = et_evaluate_content.getText().toString();
    	if (!checkUploadFiles()) {
    		ToastUtils.show(this, "尚有文件未上传成功");
    		return;
		}
    	if (!checkFileUploading()) {
    		ToastUtils.show(this, "尚有文件在上传中");
    		return;
    	}
    	List<Advice02Request.Attachment> uploadIds = getUploadIds();
    	if (forTitbit) {
    		// A titbit needs at least one photo, while an evaluation may be sent with none.
    		if (uploadIds.size() == 0) {
    			ToastUtils.show(this, "至少需要上传一张照片");
    			return;
			}
    		LoadingDialogs.show(mThis, "提交中");
    		ActivityHttpRequest
    				.releaseTitbit(activityId, content, uploadIds)
    				.doOnNext(new ReleaseTitbitSuccessCallback(this))
    				.subscribe(new ReleaseTitbitErrorCallback(this));
    	} else {
    		// Type 1 reads the student bar; type 2 reads the self bar and also needs non-blank
    		// text. Any other type leaves rating at 0 and is refused below. For example, three
    		// stars on the self bar with empty text is refused for the text before the rating is
    		// checked.
    		int rating = 0;
    		if("1".equals(targetType)) {
    			rating = rb_rate_student.getStarCount();
    			et_evaluate_content.setHint("评价一下他在活动中的表现");
    		} else if("2".equals(targetType)) {
    			rating = rb_rate_myself.getStarCount();
    			et_evaluate_content.setHint("你对自己的评价");
    			if (StringUtils.isEmpty(content.trim())) {
    				ToastUtils.show(this, "评价内容不可为空");
    				return;
    			}
    		}
    		if (rating == 0) {
    			ToastUtils.show(this, "打个分吧");
    			return;
    		}
    		LoadingDialogs.show(mThis,"提交中");
    		HttpRequest
    				.evaluate(targetType, targetId, refId, content, userId, String.valueOf(rating), uploadIds)
    				.doOnTerminate(new EvaluateSuccessAction(this))
    				.subscribe(new EvaluateErrorCallback(this,rating));
    	}
	}

	/**
	 * Returns true only when every real entry has status 100, the value doUpload sets for cached
	 * uploads. The placeholder is skipped, so a grid with no photos passes.
	 */
	private boolean checkFileUploading() {
		boolean uploading = true;
		for (FileEntry file : mCompressFiles) {
			if (file != FileEntry.UNSET && file.getStatus() != 100) {
				uploading = false;
				break;
			}
		}
		return uploading;
	}

	private List<Advice02Request.Attachment> getUploadIds() {
    	final List<Advice02Request.Attachment> uploadIds = new ArrayList<>();
    	for (FileEntry file : mCompressFiles) {
			if(file != FileEntry.UNSET) {
				Advice02Request.Attachment attachment = new Advice02Request.Attachment();
				attachment.setId(file.getMessage());
				uploadIds.add(attachment);
			}
		}
		return uploadIds;
	}

	private boolean checkUploadFiles() {
		boolean flag = true;
    	for (FileEntry file : mCompressFiles) {
			if(file != FileEntry.UNSET && file.isDone()) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	private void initViews() {
		// Titbit mode hides both rating sections. Evaluation mode hides the section that does not
		// match targetType, and any type other than 1 is handled like a self-evaluation.
		if (forTitbit) {
			findViewById(R.id.ll_evaluate_admin).setVisibility(View.GONE);
			findViewById(R.id.ll_evaluate_student).setVisibility(View.GONE);
			et_evaluate_content.setHint("花絮内容...");
		} else {
			if("1".equals(targetType)) {
				findViewById(R.id.ll_evaluate_admin).setVisibility(View.GONE);
				et_evaluate_content.setHint("评价一下他在活动中的表现");
			} else {
				findViewById(R.id.ll_evaluate_student).setVisibility(View.GONE);
				et_evaluate_content.setHint("你对自己的评鉴");
			}
			
			Glide.with(this).load(logoPath)
					.animate(R.anim.popup_fade_enter)
					.placeholder(R.mipmap.ic_defult_head)
					.error(R.mipmap.ic_defult_head)
					.into(civ_stu_logo);
			tv_student_name.setText(stuName);
			tv_student_sign.setText(personalSign);
		}
		
		// PHOTO
		mItemSize = ScreenUtil.getScreenWidth((Context) this) / 3;
    	rv_photos= ((RecyclerView) findViewById(R.id.rv_photos));
    	rv_photos.setLayoutManager(new GridLayoutManager(this, 3));
    	mPhotoAdapter=new EvidencePhotoAdapter(this,true,mItemSize);
    	// The grid starts with the placeholder as its only entry while no photo is held.
    	mCompressFiles.add(FileEntry.UNSET);
    	mPhotoAdapter.setData(mCompressFiles);
    	rv_photos.setAdapter(mPhotoAdapter);
    	mPhotoAdapter.setOnPhotoChangeListener(new PhotoItemListener(this));
	}
	
	
	private void unpackIntent() {
    	Intent intent = getIntent();
    	Bundle bundle = getIntent().getExtras();
    	// A missing flag means evaluation mode, which reads its values from the extras bundle
    	// under the keys EvaluateListFragment puts there.
    	forTitbit = intent.getBooleanExtra("forTitbit", false);
		 
		if (!forTitbit) {
			targetType = bundle.getString("type");
			targetId = bundle.getString("targetid");
			refId = bundle.getString("activityId");
			userId = bundle.getString("userId");
			logoPath = bundle.getString("logopath");
			stuName = bundle.getString("stuname");
			personalSign = bundle.getString("personalsign");
		} else {
			activityId = intent.getStringExtra("id");
		}
		
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful pick replaces mPath as a whole and compresses the new set again; a
        // cancelled pick leaves everything as it was.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    //返回图片地址
                    mPath=data.getStringArrayListExtra("select_result");
                    compressPics();
                }
                break;
            // image crop result
            case 2560:
            	if (resultCode == RESULT_OK) {
            		LoadingDialogs.show(mThis, getString(R.string.zip_pic_ing));
            		// The crop result is filtered and then mapped on a computation thread, and the
            		// result reaches the subscriber on the main thread.
            		Observable
            				.just(mCropUtil.getCropResult())
            				.filter(new CropResultSubscriber(this))
            				.observeOn(Schedulers.computation())
            				.map(new CropResultMapper(this))
            				.observeOn(AndroidSchedulers.mainThread())
            				.subscribe(new CropResultErrorHandler(this));
            	}
            	break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    
    public void onUploadProgress(int position, int progress) {
		// The key must be the File.hashCode used in addListData; an unknown key changes nothing. A
		// progress of -1 is logged and still stored as the status, so that entry fails
		// checkFileUploading.
		FileEntry uploadFile = mCompressFilesMap.get(position);
    	if (uploadFile != null) {
    		if (progress == -1) {
				Timber.d("uploaded failed:" + position); // 上传失败
			}
    		uploadFile.setStatus(progress);
			mPhotoAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * An entry found in mUploadedCache gets its stored id and status 100 without a request, and
	 * every other real entry starts an upload. The grid is redrawn once, after the loop.
	 */
	final void doUpload() {
		int size = mCompressFiles.size();
		FileEntry uploadFile = null;
		for (int i = 0; i < size; i++) {
			uploadFile = mCompressFiles.get(i);
			if (uploadFile == FileEntry.UNSET) {
				continue;
			}
			if(mUploadedCache.containsKey(uploadFile)) {
				uploadFile.setMessage(mUploadedCache.get(uploadFile));
				uploadFile.setStatus(100);
			} else {
				processUpload(uploadFile);
			}
		}
		mPhotoAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The request is subscribed at once. The success callback receives the file and the entry, and
	 * the error callback receives the file.
	 */
	final void processUpload(FileEntry uploadFile) {
		File file = uploadFile.getFile();
		Timber.d("====开始上传%s", file.getAbsolutePath());
		HttpRequest
				.uploadPic(file)
				.subscribe(new UploadSuccessCallback(this, file, uploadFile),
						new UploadErrorCallback(this, file));
	}
	
	/**
	 * Removes the same index from mPath and mCompressFiles so the two stay parallel, then puts the
	 * placeholder back if the list was full. For example, with nine photos and no placeholder,
	 * removing one leaves eight with a real last entry, so UNSET is appended. An entry missing
	 * from the list gives index -1, and the exception it raises is swallowed before either list
	 * changes.
	 */
	final void removeListData(final FileEntry uploadFile) {
		try {
			final int fileIndex = mCompressFiles.indexOf(uploadFile);
			mPath.remove(fileIndex);
			mCompressFiles.remove(fileIndex);
			int size = mCompressFiles.size() - 1;
			mPhotoAdapter.notifyItemRemoved(fileIndex);
			if (FileEntry.UNSET != mCompressFiles.get(size)) {
				mCompressFiles.add(FileEntry.UNSET);
				mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 1);
			}
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Both collections are replaced with fresh, empty ones sized for the picked paths, so entries
	 * held before are dropped; the adapter receives the new list only when setListData passes it
	 * on.
	 */
	private void compressPics() {
		LoadingDialogs.show(mThis,getString(R.string.zip_pic_ing));
		mCompressFiles = new ArrayList<>(mPath.size());
		mCompressFilesMap = new SparseArray<>(mPath.size());
		Observable
				.from(mPath)
				.observeOn(Schedulers.computation())
				.map(new CompressPicsMapper(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CompressPicsSubscriber(this));
	}

	/**
	 * Five photos give six cells with the placeholder, while nine photos give nine cells and no
	 * placeholder.
	 */
	final void setListData() {
		if (mCompressFiles.size() < MAX_PICK_SIZE) {
			mCompressFiles.add(FileEntry.UNSET);
		}
		mPhotoAdapter.setData(mCompressFiles);
	}
	
	/**
	 * Expects the placeholder to be the last entry. With nine entries (eight photos and the
	 * placeholder), the placeholder at index 8 is swapped for the photo and that cell is marked
	 * changed. Otherwise the photo goes just before the placeholder: [A, UNSET] becomes [A, B,
	 * UNSET], and cell 1 (size minus 2) is marked inserted.
	 */
	final void addListData(final FileEntry uploadFile) {
		mCompressFilesMap.put(uploadFile.getFile().hashCode(), uploadFile);
		final boolean replaced = mCompressFiles.size() == MAX_PICK_SIZE;
		if (replaced) {
			mCompressFiles.remove(MAX_PICK_SIZE - 1);
			mCompressFiles.add(uploadFile);
		} else {
			mCompressFiles.add(mCompressFiles.size() - 1, uploadFile);
		}
		if (replaced) {
			mPhotoAdapter.notifyItemChanged(MAX_PICK_SIZE - 1);
		} else {
			mPhotoAdapter.notifyItemInserted(mCompressFiles.size() - 2);
		}
	}
}
