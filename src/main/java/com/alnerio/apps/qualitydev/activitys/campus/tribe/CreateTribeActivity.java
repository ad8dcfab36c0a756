/*
 * Runs the create-tribe form. The user picks a logo image that is cropped and uploaded, enters a
 * name and description, chooses a catalog from a locked side drawer, picks a join rule from a
 * popup list, and selects up to five labels. onCreate builds the image cropper, binds the views
 * and runs initViews, which sets defaults, adds the add-label button and loads the catalog list
 * into the drawer. All taps go through click, which opens a popup or the drawer, or sends a
 * Tribe18Request once checkForm passes. onActivityResult feeds the camera, gallery, crop and label
 * picker results back into the form.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.common.Label;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe18.Tribe18Request;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.views.FlowLayout;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateTribeActivity extends BaseActivity {

    //分类选择
    ActivityListModel.CatalogInfo catalogInfo;
    CreateTribeActivity mThis;

    @Bind(R.id.civ_activity_logo)
    CircleImageView civ_activity_logo;

    @Bind(R.id.et_tribe_name)
    TextView et_tribe_name;
    @Bind(R.id.et_tribe_description)
    TextView et_tribe_description;
    @Bind(R.id.et_join_rule)
    TextView et_join_rule;
    @Bind(R.id.et_tribe_catalog)
    TextView et_tribe_catalog;

    @Bind(R.id.fl_label_container)
    FlowLayout fl_label_container;

    private ListPopWindow mPopWin;
    private ListPopWindow mJoinRulePopWin;
    /**
     * This code must differ from the ImageCropper request codes, because onActivityResult handles
     * all of them in one switch.
     */
    final int REQUEST_CODE_ADD_LABEL = 10;

    @Bind(R.id.toolbar_back)
    ImageButton toolbar_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.rv_catalog_selelct)
    RecyclerView rv_catalog_selelct;
    @Bind(R.id.layout_drawer)
    DrawerLayout layout_drawer;

    CommentAdapter mAdapter = null;
    List<ActivityListModel.ListItem> mTemplates = new ArrayList<>();

    /**
     * allLabelList keeps every label the picker returned. selectLabelMap keeps, keyed by id, only
     * those shown as chosen, and checkForm requires at least one entry.
     */
    ArrayList<Label> allLabelList = new ArrayList<>();
    Map<String, Label> selectLabelMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tribe);
        // cropUtil is created first so that the camera, gallery and crop results in
        // onActivityResult can use it.
        cropUtil =  new ImageCropper(this);
        mThis = this;
        ButterKnife.bind(mThis);
        initViews();
    }

    private void initViews(){
        toolbar_title.setText("创建部落");
        toolbar_back.setOnClickListener(new ToolbarBackListener(this));

        et_join_rule.setText("申请加入");
        // create sends the tag, not the text, as the join rule. Starting the tag at "2" lets
        // checkForm's join-rule check pass even if the popup is never used.
        et_join_rule.setTag("2");

        // The add-label button sits last in fl_label_container. onActivityResult inserts chosen
        // labels before it and relies on that position.
        if (fl_label_container.getChildCount() < 5){
            //初始化标签
            TextView labelView = (TextView) LayoutInflater.from(mThis).inflate(R.layout.textview_add_label, fl_label_container, false);
            labelView.setTag("-1");
            // mLabelOnClickListener is assigned by a field initializer, so it is already set when
            // initViews runs.
            labelView.setOnClickListener(mLabelOnClickListener);
            fl_label_container.addView(labelView);
        }

        // While locked closed, the drawer cannot be swiped open. Only the catalog field's
        // openDrawer call shows it.
        layout_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        rv_catalog_selelct.setLayoutManager(new LinearLayoutManager(mThis));
        mAdapter = new CommentAdapter(mThis);
        rv_catalog_selelct.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CategorySelectListener(this));

        initClassisfyData();

    }

    private void initClassisfyData(){
        LoadingDialogs.show(this, "");
        // The loading dialog appears before the catalog request. CatalogSuccessAction receives
        // each result, and CatalogErrorAction is the subscriber.
        HttpRequest.getTribeCatalogs(null, "0", null)
                .doOnNext(new CatalogSuccessAction(this))
                .subscribe(new CatalogErrorAction(this));
    }

    @OnClick({R.id.layout_tribe_logo, R.id.et_tribe_catalog, R.id.et_join_rule, R.id.btn_create})
    public void click(View v){
        switch (v.getId()){
            case R.id.layout_tribe_logo:{
                // Each popup is built on its first tap and reused afterwards. The logo popup
                // offers taking a photo or choosing one from the album.
                if(mPopWin == null){
                    List<String> datas = Arrays.asList("拍照", "从相册选择");
                    mPopWin = new ListPopWindow(mThis, datas, new LogoSelectListener(this));

                }
                mPopWin.show();
            }break;

            case R.id.et_tribe_catalog:
                layout_drawer.openDrawer(rv_catalog_selelct);
                break;
            case R.id.et_join_rule:{

                if(mJoinRulePopWin == null){
                    // The options are: allow everyone to join, apply to join, and refuse joining.
                    // The same list is passed to JoinRuleSelectListener.
                    List<String> datas = Arrays.asList("允许所有人加入", "申请加入", "拒绝加入");
                    mJoinRulePopWin = new ListPopWindow(mThis, datas, new JoinRuleSelectListener(this, datas));
                }
                mJoinRulePopWin.show();

            }break;


            case R.id.btn_create:{
                // checkForm ensures the logo URL, name, description, catalog, join rule tag and at
                // least one label are present before the request is built.
                if (checkForm()){
                    Tribe18Request tribe18Request = new Tribe18Request();
                    tribe18Request.setUserid(UserInfo.getUser().getId());
                    tribe18Request.setLogopath(civ_activity_logo_url);
                    tribe18Request.setName(et_tribe_name.getText().toString());
                    tribe18Request.setDescription(et_tribe_description.getText().toString());
                    tribe18Request.setJoinrule((String)et_join_rule.getTag());
                    tribe18Request.setCatalog1(catalogInfo.parent.id);
                    tribe18Request.setCatalog2(catalogInfo.child);

                    LoadingDialogs.show(mThis, "创建部落中");
                    // The create response goes through CreateStartAction via flatMap, then through
                    // CreateSuccessAction. CreateErrorAction is the subscriber.
                    HttpRequest.createTribe(tribe18Request)
                            .flatMap(new CreateStartAction(this))
                            .doOnNext(new CreateSuccessAction(this))
                            .subscribe(new CreateErrorAction(this));

                }

            }break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first gap, showing one toast for it. If both the
     * logo and the name are empty, only the logo message appears. The method returns true only
     * when every check passes.
     */
    private boolean checkForm(){
        boolean res = false;
        if (StringUtils.isEmpty(civ_activity_logo_url)){
            ToastUtils.show(mThis, "请上传部落Logo");
        }else if (StringUtils.isEmpty(et_tribe_name.getText().toString())){
            ToastUtils.show(mThis, "请输入部落名称");
        }else if (StringUtils.isEmpty(et_tribe_description.getText().toString())){
            ToastUtils.show(mThis, "请输入部落介绍");
        }else if (catalogInfo == null){
            ToastUtils.show(mThis, "请选择部落分类");
        }else if (et_join_rule.getTag() == null){
            ToastUtils.show(mThis, "请选择加入规则");
        }else if (selectLabelMap == null || selectLabelMap.size() < 1){
            ToastUtils.show(mThis, "请选择部落标签");
        }else{
            res = true;
        }
        return res;
    }

    private View.OnClickListener mLabelOnClickListener = new LabelClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_CODE_ADD_LABEL:{
                if (resultCode == RESULT_OK && data != null){
                    List<Label> dataList = data.getParcelableArrayListExtra("allLabel");
                    if (dataList != null){
                        //初始化标签
                        int addLabelIndex = fl_label_container.getChildCount() - 1;
                        allLabelList.clear();
                        selectLabelMap.clear();

                        // Removing index 0 that many times leaves only the add button. It is then
                        // made visible again in case a previous full set of five had hidden it.
                        for (int i = 0; i < addLabelIndex; i++){
                            fl_label_container.removeViewAt(0);
                        }

                        fl_label_container.getChildAt(0).setVisibility(View.VISIBLE);
                        int labelIndex = 0;

                        for (Label label : dataList){
                            allLabelList.add(label);

                            // Only labels flagged "1" get a view, at most five, and each is
                            // inserted before the add button at labelIndex. After the fifth, the
                            // button has moved to index 5 and is hidden. With six flagged labels,
                            // the sixth stays in allLabelList but gets no view and no
                            // selectLabelMap entry.
                            if ("1".equals(label.getChoiceflag()) && labelIndex < 5){
                                TextView labelView = (TextView)LayoutInflater.from(mThis).inflate(R.layout.textview_common_label, fl_label_container, false);
                                labelView.setTag(label.getId());
                                labelView.setText(label.getName());
                                labelView.setOnClickListener(mLabelOnClickListener);
                                fl_label_container.addView(labelView, labelIndex++);
                                selectLabelMap.put(label.getId(), label);
                                if (labelIndex == 5){
                                    fl_label_container.getChildAt(5).setVisibility(View.GONE);
                                }

                            }
                        }
                    }
                }
            }break;

            case ImageCropper.REQUEST_CAMERA:{
                if (resultCode == RESULT_OK) {
                    // Camera and gallery results both go to cropUtil.crop with the same arguments.
                    // The camera image comes from cropUtil's own URI, and the gallery image comes
                    // from the result intent.
                    Uri sourceUri = cropUtil.getCameraUri();
                    cropUtil.crop(sourceUri, 1, 1, 200, 200);
                }
            }break;

            case ImageCropper.REQUEST_GALLERY:{
                if (resultCode == RESULT_OK && data != null){
                    Uri sourceUri = data.getData();
                    cropUtil.crop(sourceUri, 1, 1, 200, 200);
                }
            }break;

            case ImageCropper.REQUEST_CROP:{

                // A successful crop hands the cropped file to uploadImg, which completes the
                // sequence of camera or gallery, then crop, then upload.
                if (resultCode == RESULT_OK) {
                    File croppedFile = cropUtil.getCropFile();
                    uploadImg(croppedFile);
                }
            }break;

            default:{
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

    }


    private void uploadImg(File file){
        LoadingDialogs.show(mThis, "上传中");
        // last() passes only the upload's final item to UploadSuccessAction, which also receives
        // the file. Errors go to UploadErrorAction, and so does an upload that emits nothing,
        // because last() fails on an empty stream.
        HttpRequest.uploadPic(file).last().subscribe(new UploadSuccessAction(this, file), new UploadErrorAction(this));
    }

    /**
     * checkForm refuses the form while this is empty, and create sends it as logopath.
     */
    String civ_activity_logo_url;
    ImageCropper cropUtil;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the ViewBinder's unbind.
        ButterKnife.unbind(mThis);
    }
}
