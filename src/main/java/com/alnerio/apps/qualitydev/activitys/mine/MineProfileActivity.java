/*
 * Shows the signed-in user's profile and lets the user edit some of it before sending the changes
 * to the server. onCreate binds the views, sets up the toolbar, reads any province and city passed
 * in the launching intent, then fills every field from the cached UserDetail; values from the
 * intent win over the stored names. Taps arrive in Click. Text fields are edited in separate
 * activities whose results land in onActivityResult, and the head and ID image pass through camera
 * or gallery results, cropping and an upload. The save text collects the current text views into
 * one modifyProfile request. The fields updateFlag, locationPicked and modifyHead carry state
 * between these steps.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.activitys.mine.profile.ModifyEmailActivity;
import com.alnerio.apps.qualitydev.activitys.mine.profile.ModifyNicknameActivity;
import com.alnerio.apps.qualitydev.activitys.mine.profile.ModifyQQActivity;
import com.alnerio.apps.qualitydev.activitys.mine.profile.ModifyWeichatActivity;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.pop.DatePickerPop;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 个人资料
 */
public class MineProfileActivity extends BaseActivity {

    @Bind(R.id.toolbar_title) TextView toolbarTitle;

    @Bind(R.id.civ_mine_head) CircleImageView civMineHead;

    /**
     * Shows user.getIdimage() on start, and the cropped picture when modifyHead is false.
     */
    @Bind(R.id.civ_mine_idimage) ImageView civMineIdImage;
    /**
     * 个人简介
     */
    @Bind(R.id.tv_mine_profile_sign) TextView tvMineProfileSign;
    /**
     * 昵称
     */
    @Bind(R.id.tv_mine_profile_nickname) TextView tvMineProfileNickname;
    /**
     * From here down to tvMinePhone, the text views other than birthday, province and city are
     * only written in initView. Save reads back only sign, nickname, email, QQ, WeChat, province
     * and city.
     */
    @Bind(R.id.tv_mine_profile_name) TextView tvMineProfileName;
    @Bind(R.id.tv_mine_profile_sex) TextView tvMineProfileSex;
    @Bind(R.id.tv_mine_profilee_birthday) TextView tvMineProfileeBirthday;
    @Bind(R.id.tv_mine_profilee_province) TextView tvMineProfileeProvince;
    @Bind(R.id.tv_mine_profilee_city) TextView tvMineProfileeCity;
    @Bind(R.id.tv_mine_profile_nation) TextView tvMineProfileNation;
    @Bind(R.id.tv_mine_polictic_status) TextView tvMinePolicticStatus;
    @Bind(R.id.tv_mine_school) TextView tvMineSchool;
    @Bind(R.id.tv_mine_college) TextView tvMineCollege;
    @Bind(R.id.tv_mine_major) TextView tvMineMajor;
    @Bind(R.id.tv_mine_classes) TextView tvMineClasses;
    @Bind(R.id.tv_mine_date) TextView tvMineDate;
    @Bind(R.id.tv_mine_studentno) TextView tvMineStudentno;
    @Bind(R.id.tv_mine_phone) TextView tvMinePhone;
    @Bind(R.id.tv_mine_email) TextView tvMineEmail;
    @Bind(R.id.tv_mine_qq) TextView tvMineQq;
    @Bind(R.id.tv_mine_weixin) TextView tvMineWeixin;
    @Bind(R.id.toolbar_back) ImageButton toolbarBack;
    /**
     * Labelled in initHeader; a tap on it runs the save branch of Click.
     */
    @Bind(R.id.toolbar_right_text) TextView toolbarRightText;

    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_CHOOSE = 2;
    public static final int REQUEST_CODE_RESIZE = 3;
    public static final int REQUEST_CODE_PROVINCE = 4;
    public static final int REQUEST_CODE_CITY = 5;
    /**
     * Codes 6 to 10 are passed to startActivityForResult and matched in onActivityResult. They
     * share one switch with ImageCropper's codes, so a value equal to one of those would be a
     * duplicate case label and fail to compile.
     */
    public static final int REQUEST_CODE_MODIFY_INTRO = 6;

    public static final int REQUEST_CODE_MODIFY_EMAIL = 7;
    public static final int REQUEST_CODE_MODIFY_QQ = 8;
    public static final int REQUEST_CODE_MODIFY_WEICHAT = 9;
    public static final int REQUEST_CODE_MODIFY_NiCKNAME = 10;

    /**
     * Set once the user changes a field on this screen. Save is refused unless this or
     * locationPicked is true, and only this one makes finishWithResult report RESULT_OK.
     */
    boolean updateFlag = false;
    /**
     * True after a head tap, false after an ID-image tap; it starts true. It picks the crop shape
     * (1:1 at 200x200 or 7:9 at 140x180) and the view that shows the crop result.
     */
    boolean modifyHead = true;

    /**
     * The reference is taken once, when the instance is constructed before onCreate. If it is
     * null, initView is skipped and save stops after reading the text views.
     */
    UserDetail user = UserInfo.getUser().getUser();
    User us = UserInfo.getUser();
    ImageCropper cropUtil;
    /**
     * The birthday string as stored, sent unformatted in modifyProfile. initView copies it only
     * when the stored value is non-empty.
     */
    String birthTime;
    private String birthday;
    /**
     * Save fills nickname, sign, email, qq, weichat, province and city from the text views just
     * before the request. provinceid and cityid are read from the launching intent in
     * initArgument, and logoUrl starts as the stored ID image path.
     */
    String nickname,logoUrl,sign,province,city,email,weichat,qq,provinceid,cityid;

    /**
     * Same object as this. It is assigned before initHeader, which passes it to
     * ToolbarBackListener.
     */
    MineProfileActivity mThis;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_profile);
        mThis = this;
        cropUtil= new ImageCropper(this);
        // Must run before initHeader, initArgument and initUser, which all write to bound views;
        // until this call those fields are null.
        ButterKnife.bind(this);

        initHeader();
        // Runs before initUser, so initView finds province and city already set and keeps them
        // instead of the stored names.
        initArgument();
        initUser();
    }

    private boolean locationPicked = false;

    private void initArgument() {
        // The boolean extra "flags" marks a launch that carries a chosen location. When the extra
        // is absent it reads false and none of the four location extras are read. A true value
        // also lets save proceed with no other edit.
        locationPicked = getIntent().getBooleanExtra("flags", false);
        if (locationPicked){
            province = getIntent().getStringExtra("province");
            provinceid = getIntent().getStringExtra("provinceid");
            city = getIntent().getStringExtra("city");
            cityid = getIntent().getStringExtra("cityid");
            tvMineProfileeProvince.setText(province);
            tvMineProfileeCity.setText(city);
        }
    }


    private void initHeader() {
        toolbarTitle.setText("个人资料");

        toolbarBack.setOnClickListener(new ToolbarBackListener(mThis));


        toolbarRightText.setText("保存");
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    private void initUser() {
        if (user != null) {
            initView();
        } else {
            Timber.d("user is null");
        }
    }

    private void initView() {
        // The head falls back to the default head image both while loading and on error. The ID
        // image has a placeholder but no error image.
        Glide.with(mThis).load(user.getLogopath()).animate(R.anim.popup_fade_enter).placeholder(R.mipmap.ic_defult_head).error(R.mipmap.ic_defult_head).into(civMineHead);
        Glide.with(mThis).load(user.getIdimage())   .animate(R.anim.popup_fade_enter).placeholder(R.drawable.ic_default).into(civMineIdImage);
        tvMineProfileSign.setText(user.getPersonalsign());
        tvMineProfileNickname.setText(user.getNickname());
        tvMineProfileName.setText(user.getName());
        // Any gender value other than the string "0", including null, shows 女: "0" gives 男, while
        // "1" gives 女.
        tvMineProfileSex.setText("0".equals(user.getGender()) ? "男" : "女" );
        if (!TextUtils.isEmpty(user.getBirthday())){
            // Parsed and reformatted only for display as yyyy-MM-dd; birthTime keeps the original
            // string for the save request.
            tvMineProfileeBirthday.setText(DateUtil.format(DateUtil.parse(user.getBirthday()), "yyyy-MM-dd"));
            birthTime = user.getBirthday();
        }
        // province is non-empty here only when initArgument read it from the intent, so a freshly
        // passed location overrides the stored name. city is handled the same way.
        if (!TextUtils.isEmpty(province)){
            tvMineProfileeProvince.setText(province);
        }else {
            tvMineProfileeProvince.setText(user.getProvincename());
        }

        if (!TextUtils.isEmpty(city)){
            tvMineProfileeCity.setText(city);
        }else {
            tvMineProfileeCity.setText(user.getCityname());
        }
        tvMineProfileNation.setText(user.getNationname());
        tvMinePolicticStatus.setText(user.getPoliticalname());
        tvMineSchool.setText(user.getSchoolname());
        tvMineCollege.setText(user.getCollegename());
        tvMineMajor.setText(user.getProfessional());
        tvMineClasses.setText(user.getClassno());
        // Shows only the year of the join date.
        tvMineDate.setText(DateUtil.format(DateUtil.parse(user.getJoindate()), "yyyy"));
        tvMinePhone.setText(user.getPhone());
        tvMineEmail.setText(user.getEmail());
        tvMineStudentno.setText(user.getStudentno());
        tvMineQq.setText(user.getQq());
        tvMineWeixin.setText(user.getWechat());
        // Holds the ID image path, not the head logo path, and becomes the last argument of
        // modifyProfile.
        logoUrl = user.getIdimage();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after super.onDestroy, so no code should touch the views
        // past this point.
        ButterKnife.unbind(this);
    }

    /**
     * One handler for the ten tappable views, dispatched on view id. The generated binder attaches
     * a listener to each of these ids.
     */
    @OnClick({R.id.toolbar_right_text,R.id.fl_mine_profile_head,R.id.fl_mine_profilee_birthday,
            R.id.fl_mine_chacter_sign,R.id.fl_mine_email,R.id.fl_mine_qq,R.id.fl_mine_profile_hometown,
            R.id.fl_mine_weichat,R.id.fl_mine_nickname,R.id.fl_mine_idimage})
    public void Click(View view){
        switch (view.getId()){
            case R.id.toolbar_right_text:
                // 保存内容
                if(!updateFlag&&!locationPicked){
                    // Reached when neither flag is set: nothing was edited on this screen and no
                    // location came in the intent, so no request is sent.
                    ToastUtils.show(mThis, "你尚未修改个人资料");
                    break;
                }
                // Values are read from the text views, so whatever the screen shows is what gets
                // sent. The province and city names are captured, but the request carries
                // provinceid and cityid.
                sign = tvMineProfileSign.getText().toString().trim();
                email = tvMineEmail.getText().toString().trim();
                qq = tvMineQq.getText().toString().trim();
                weichat = tvMineWeixin.getText().toString().trim();
                nickname = tvMineProfileNickname.getText().toString().trim();
                province =  tvMineProfileeProvince.getText().toString();
                city =  tvMineProfileeCity.getText().toString();
                // Checked after the reads, so with a null user the fields are still overwritten,
                // but no dialog is shown and no request is sent.
                if (user == null) {
                    Timber.d("user is null");
                    break;
                }
                // The loading dialog is shown before subscribing. The success and error listeners
                // both receive this activity.
                LoadingDialogs.show(mThis, "");
                // Nulls fill the argument positions this screen does not edit.
                HttpRequest.modifyProfile(user.getId(),null,nickname,sign,birthTime,provinceid,cityid,email,qq,weichat,null,null,null,
                        logoUrl)
                        .subscribe(new ModifyProfileSuccessListener(MineProfileActivity.this),
                                new ModifyProfileErrorListener(MineProfileActivity.this));
                break;

            case R.id.fl_mine_profile_head:
                // The popup is built on the first head or ID-image tap, with that tap's pick
                // listener, and is reused for later taps on either row.
                if(mPopWin==null) {
                    List<String> data = Arrays.asList("拍照", "从相册选择");
                    mPopWin = new ListPopWindow(mThis, data, new HeadPickListener(MineProfileActivity.this));
                }
                mPopWin.show();
                // Set right after show, before any pick result arrives, so onActivityResult knows
                // which crop shape and view to use.
                modifyHead = true;

                break;

            case R.id.fl_mine_profilee_birthday:
                if (mDatePop == null) {
                    // Built once, taking the text shown at the first tap as its starting date;
                    // later taps reuse the same picker.
                    mDatePop = new DatePickerPop(mThis, tvMineProfileeBirthday, tvMineProfileeBirthday.getText().toString(),
                            new BirthdayPickListener(MineProfileActivity.this));
                }
                mDatePop.show();
                // Set as soon as the picker opens, before any date is chosen.
                updateFlag = true;
                break;

            case R.id.fl_mine_chacter_sign:// 个性签名
                // The result comes back under REQUEST_CODE_MODIFY_INTRO, with the text in the
                // "content" extra.
                Intent intent = new Intent(mThis,MineIntroActivity.class);
                startActivityForResult(intent,REQUEST_CODE_MODIFY_INTRO);
                break;

            case R.id.fl_mine_profile_hometown:// 所在地
                // Started without asking for a result, and this instance finishes directly rather
                // than through finishWithResult, so its caller gets no RESULT_OK.
                Intent mineProfileIntent = new Intent(mThis,SelectProvinceActivity.class);
                startActivity(mineProfileIntent);
                this.finish();
                break;

            case R.id.fl_mine_email:
                // Email, QQ, WeChat and nickname each open their own editor. onActivityResult
                // reads the extra keyed "email", "qq", "weichat" or "nickname" respectively.
                Intent intentEmail = new Intent(mThis,ModifyEmailActivity.class);
                startActivityForResult(intentEmail,REQUEST_CODE_MODIFY_EMAIL);
                break;

            case R.id.fl_mine_qq:
                Intent qqIntent = new Intent(mThis,ModifyQQActivity.class);
                startActivityForResult(qqIntent,REQUEST_CODE_MODIFY_QQ);
                break;

            case R.id.fl_mine_weichat:
                Intent weichatIntent = new Intent(mThis,ModifyWeichatActivity.class);
                startActivityForResult(weichatIntent,REQUEST_CODE_MODIFY_WEICHAT);
                break;

            case R.id.fl_mine_nickname:
                Intent nicknameIntent = new Intent(mThis,ModifyNicknameActivity.class);
                startActivityForResult(nicknameIntent,REQUEST_CODE_MODIFY_NiCKNAME);
                break;

            case R.id.fl_mine_idimage:
                if(mPopWin==null) {
                    List<String> data = Arrays.asList("拍照", "从相册选择");
                    mPopWin = new ListPopWindow(mThis, data, new IdImagePickListener(MineProfileActivity.this));
                }
                mPopWin.show();
                modifyHead = false;

                break;
        }
    }
    /**
     * Both popups are created lazily in Click and kept for the life of the activity.
     */
    private DatePickerPop mDatePop;
    private ListPopWindow mPopWin;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cases match by value, not by position, so the cases placed after default still catch
        // their ImageCropper codes.
        switch (requestCode){
            case REQUEST_CODE_MODIFY_INTRO:
                // Each editor result counts only with RESULT_OK and non-null data. A cancelled
                // editor leaves both the text and updateFlag unchanged.
                if (Activity.RESULT_OK==resultCode&&data!=null){
                    String content = data.getStringExtra("content");
                    tvMineProfileSign.setText(content);
                    updateFlag = true;
                }
                break;

            case REQUEST_CODE_MODIFY_EMAIL:
                if (Activity.RESULT_OK==resultCode&&data!=null){
                    // The locals email, qq, weichat and nickname shadow the fields of the same
                    // name, so only the text views change here. Save later reads the values back
                    // from the views.
                    String  email = data.getStringExtra("email");
                    tvMineEmail.setText(email);
                    updateFlag = true;
                }
                break;
            case REQUEST_CODE_MODIFY_QQ:
                if (Activity.RESULT_OK==resultCode&&data!=null) {
                    String qq = data.getStringExtra("qq");
                    tvMineQq.setText(qq);
                    updateFlag = true;
                }
                break;
            case  REQUEST_CODE_MODIFY_WEICHAT:
                if (Activity.RESULT_OK==resultCode&&data!=null) {
                    String weichat = data.getStringExtra("weichat");
                    tvMineWeixin.setText(weichat);
                    updateFlag = true;
                }
                break;
            case REQUEST_CODE_MODIFY_NiCKNAME:
                if (Activity.RESULT_OK==resultCode&&data!=null) {
                    String nickname = data.getStringExtra("nickname");
                    tvMineProfileNickname.setText(nickname);
                    updateFlag = true;
                }
                // falls through to default
            default:
                // Reached directly for codes not listed, and by fall-through after the nickname
                // case, so that result is also passed to super.onActivityResult.
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case ImageCropper.REQUEST_CAMERA:// 拍照返回
                if (resultCode== Activity.RESULT_OK) {
                    // The result intent is not used for camera images. The source is the Uri
                    // cropUtil reports, so data is not null-checked here.
                    Uri sourceUri = cropUtil.getCameraUri();
                    if(modifyHead) {
                        // The head is cropped 1:1 at 200 by 200. The ID image uses 7:9 at 140 by
                        // 180, the same proportion, since 140/7 = 180/9 = 20.
                        cropUtil.crop(sourceUri,1, 1, 200, 200);
                    }else {
                        cropUtil.crop(sourceUri,7, 9, 140, 180);
                    }
                }
                break;

            case ImageCropper.REQUEST_GALLERY:// 相册选择返回
                if (Activity.RESULT_OK==resultCode&&data!=null){
                    // Gallery results carry the picked image as the intent's data Uri.
                    Uri sourceUri = data.getData();
                    if(modifyHead) {
                        cropUtil.crop(sourceUri, 1, 1, 200, 200);
                    }else {
                        cropUtil.crop(sourceUri,7, 9, 140, 180);
                    }
                }
                break;

            case ImageCropper.REQUEST_CROP:// 裁剪返回
                if (Activity.RESULT_OK==resultCode){
                    File cropFile = cropUtil.getCropFile();
                    if(modifyHead) {
                        // A signature built from the current time gives Glide a new cache key on
                        // every load, so the freshly cropped file is shown instead of a cached
                        // earlier image.
                        Glide.with(mThis).load(cropUtil.getCropFile()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).animate(R.anim.popup_fade_enter).placeholder(R.mipmap.ic_defult_head).error(R.mipmap.ic_defult_head).into(civMineHead);
                    }else {
                        Glide.with(mThis).load(cropUtil.getCropFile()).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).animate(R.anim.popup_fade_enter).placeholder(R.mipmap.ic_defult_head).error(R.mipmap.ic_defult_head).into(civMineIdImage);                    }
                    // The cropped file is uploaded whichever view it was shown in; updateFlag is
                    // not changed here.
                    uploadImg(cropFile);

                }

                break;

        }

    }

    private void  uploadImg(File file){
        // The dialog is shown before subscribing, and UploadPicListener receives the activity.
        LoadingDialogs.show(mThis,"上传中");
        HttpRequest.uploadPic(file).subscribe(new UploadPicListener(mThis));
    }


    private void finishWithResult(){
        // Only updateFlag sets RESULT_OK. A location-only change (locationPicked) finishes without
        // a result.
        if (updateFlag)
            setResult(RESULT_OK);
        // setResult runs before finish so the result reaches the caller.
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Runs first so any result is set before super.onBackPressed, which finishes the activity
        // again.
        finishWithResult();
        super.onBackPressed();
    }

}
