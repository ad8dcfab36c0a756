/*
 * Lets the user view and edit the avatar, name and description of the team whose id comes in the
 * launching intent. onCreate binds the views and wires the save button and avatar row, then
 * fetches the current team info to prefill the form. Tapping the avatar row offers camera or
 * gallery. Either result comes back through onActivityResult, is cropped, and the cropped file is
 * uploaded; the returned URL becomes avatar. Saving sends name, description and avatar together,
 * then on success hands RESULT_OK back to the caller and closes.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.TeamInfo;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 描述：团队信息
 */

public class TeamInfoActivity extends BaseActivity{
    private EditText etName;
    private EditText etContent;
    private RelativeLayout layoutIcon;
    private ImageView ivIcon;

    /**
     * Team id read from the "id" extra and sent with both the fetch and the save; getStringExtra
     * gives null when the extra is absent.
     */
    private String identity;
    /**
     * URL sent on save: first the server's value from request, then replaced after each successful
     * upload, so saving without picking an image resends the existing avatar.
     */
    private String avatar;

    private ImageCropper cropUtil;
    private ListPopWindow mPopWin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info);
        setTitle("团队信息");

        // initView must run first, because initData sets a listener on layoutIcon and request
        // writes into the views it finds.
        initView();
        initData();
        request();
    }

    private void initView() {
        etName = (EditText) findViewById(R.id.et_name);
        etContent = (EditText) findViewById(R.id.et_content);
        layoutIcon = (RelativeLayout) findViewById(R.id.layout_icon);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
    }

    private void initData() {
        identity = getIntent().getStringExtra("id");
        cropUtil = new ImageCropper(this);

        addText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap only and reused on later taps.
                if (mPopWin == null) {
                    List<String> moreList = Arrays.asList("拍照", "从相册选择");
                    mPopWin = new ListPopWindow(TeamInfoActivity.this, moreList, new ListPopWindow.OnItemSelectListener() {
                        @Override
                        public void sendTag(int position) {
                            // Position 0 is "拍照" and any other position is the gallery; the camera
                            // path needs mounted external storage, otherwise only a toast is
                            // shown.
                            if (position==0){
                                if (DeviceUtils.isExternalStorageMounted()) {
                                    cropUtil.takePhoto();
                                } else {
                                    ToastUtils.show("未找到SD卡");
                                }
                            }else{
                                cropUtil.pickFromGallery();
                            }
                        }
                    });
                }
                mPopWin.show();
            }
        });
    }

    private void request() {
        showLoading();
        // The TypeReference tells the callback what to parse the data into, which is what makes
        // the cast to TeamInfo below valid.
        ActivityManager.getTeamInfo(identity,new HttpCallBack(new TypeReference<TeamInfo>() {}){
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                TeamInfo team= (TeamInfo) response.getData();
                // With no data the form stays empty and avatar stays unset.
                if (team!=null){
                    ImageLoader.load(ivIcon,team.getAvatar());
                    etName.setText(team.getName());
                    etContent.setText(team.getContent());

                    avatar=team.getAvatar();
                }
            }

            @Override
            public void onFinish() {
                // Loading is dismissed here rather than in onResponse, pairing with showLoading at
                // the start of request.
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void save() {
        String name = etName.getText().toString();
        // Only the name is required; an empty description and an unset avatar are still sent.
        if (TextUtils.isEmpty(name)){
            ToastUtils.show("请输入团队名称");
            return;
        }
        showLoading();
        ActivityManager.saveTeamInfo(identity, name, etContent.getText().toString(),avatar,
                new HttpCallBack(new TypeReference<Object>() {}){
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // Only response code 100 counts as success; any other code shows the server
                // message and keeps the screen open so the user can retry.
                if (response.getCode()== 100){
                    ToastUtils.show("团队信息保存成功");
                    setResult(RESULT_OK);
                    finish();
                }else{
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Camera and gallery results both feed the same crop call, and only the crop result leads
        // to an upload, so every uploaded avatar has been cropped.
        switch (requestCode) {
            // photo taken with the camera
            case 2560:
                if (resultCode == RESULT_OK) {
                    // This branch doesn't read data; the photo's Uri is taken from cropUtil
                    // instead.
                    uri = cropUtil.getPhotoUri();
                    cropUtil.crop(uri, 1, 1, 200, 200);
                }
                break;
            // image picked from the gallery
            case 2561:
                // The gallery branch needs data, since the picked image's Uri comes from it.
                if (resultCode == RESULT_OK && data != null) {
                    uri = data.getData();
                    cropUtil.crop(uri,1,1,200,200);
                }
                break;
            // cropping finished
            case 2562:
                if (resultCode == RESULT_OK) {
                    File file = cropUtil.getCropFile();
                    uploadImg(file);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void uploadImg(final File file) {
        showLoading();
        // last() keeps only the final UploadPack the upload stream emits, so the avatar is set
        // once per upload.
        HttpRequest.newUploadPick(file).last().subscribe(new Action1<UploadPack>() {
            @Override
            public void call(UploadPack uploadPack) {
                dismissLoading();
                String avatarUrl=uploadPack.getImage().getUrl();
                ImageLoader.load(ivIcon,avatarUrl);
                // avatar changes only on success; after a failed upload the previous URL stays and
                // is what save sends.
                avatar =avatarUrl;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoading();
                ToastUtils.show("上传失败");
            }
        });
    }
}
