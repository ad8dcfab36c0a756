/*
 * Implements the edit form for one tribe's profile. It loads the record passed under "tribeInfo"
 * and shows its logo, name, description, catalog, join rule and labels. The user can replace the
 * logo (camera or gallery, then cropped and uploaded), edit the description, pick a join rule from
 * a popup and change labels; label edits come back under REQUEST_CODE_ADD_LABEL and rebuild
 * labelList from the entries flagged as chosen. On submit the edited values are compared with the
 * original record, and the screen sends a profile change that carries the label diff to its
 * callback, sends a label-only change, or closes if nothing changed. finishWithResult writes the
 * edits into the record and returns it with RESULT_OK.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LabelMaps;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.common.Label;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe04.Tribe04Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe08.Tribe08Request;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.utils.other.ImageCropper;
import com.alnerio.apps.qualitydev.views.FlowLayout;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Description: 部落信息修改页面
 */
public class TribeProfileEditActivity extends BaseActivity {

    /**
     * Must differ from the ImageCropper request codes, because all of them are cases of the same
     * switch in onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_LABEL = 1;
    @Bind(R.id.civ_logo)
    CircleImageView civ_logo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.et_description)
    EditText et_description;
    @Bind(R.id.tv_tribe_catalog)
    TextView tv_tribe_catalog;
    @Bind(R.id.tv_join_rule)
    TextView tv_join_rule;
    @Bind(R.id.flow_labels)
    FlowLayout flow_labels;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    TribeProfileEditActivity mThis;

    Tribe04Response.Body tribeInfo;

    /**
     * Labels currently shown as chosen. The list starts as a copy of the record's labels and is
     * rebuilt from allLabel when the label screen returns; submit diffs it against the record's
     * original list.
     */
    List<Label>                labelList;
    /**
     * 所有标签
     */
    ArrayList<Label>           allLabel   = new ArrayList<>();
    ArrayList<Label>           firstDelete= new ArrayList<>();

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tribe_profile_form);

        mThis = this;

        // Created before any activity result can arrive, since the camera and crop branches of
        // onActivityResult read their URI and file from it.
        cropUtil = new ImageCropper(this);

        ButterKnife.bind(this);

        // Order matters here: views are bound before initViews fills them, and tribeInfo is
        // unpacked before either uses it.
        unpackIntent();

        initHeader();

        initViews();
    }

    private void unpackIntent() {
        tribeInfo = getIntent().getParcelableExtra("tribeInfo");
    }

    private void initViews() {
        // If no record was passed, nothing is filled in and labelList stays null, which initLabels
        // treats as having no labels.
        if (tribeInfo != null) {

            Glide.with(this).load(tribeInfo.getLogopath())
                    .animate(R.anim.popup_fade_enter)
                    .placeholder(R.mipmap.ic_default_tribe)
                    .error(R.mipmap.ic_default_tribe)
                    .into(civ_logo);
            tv_name.setText(tribeInfo.getName());
            et_description.setText(tribeInfo.getDescription());
            // Shows both catalog levels separated by a space, so level names A and B display as "A
            // B".
            tv_tribe_catalog.setText(String.format(Locale.CHINA, "%s %s", tribeInfo.getCatalogname1(), tribeInfo.getCatalogname2()));
            tv_join_rule.setText(LabelMaps.joinRuleLabels.get(tribeInfo.getJoinrule()));


            // Copying the list means removals here leave the record's own list intact, and submit
            // uses that list as the baseline. The Label objects are shared, though, so the flag
            // set below also appears on the record's entries.
            labelList = new ArrayList<>(tribeInfo.getLabel_list());
            for (int i = 0, size = labelList.size(); i < size; i++) {
                Label label = labelList.get(i);
                // "1" marks a label as chosen; onActivityResult reads the same flag through
                // NumberParser.toBoolean to decide which labels stay.
                label.setChoiceflag("1");
                allLabel.add(label);
            }
            initLabels();
        }
    }

    private void initHeader() {
        toolbar_title.setText("修改资料");
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * 标签
     */
    final void initLabels() {
        // The layout is rebuilt from scratch, so this method can be rerun whenever labelList
        // changes without leaving duplicates.
        flow_labels.removeAllViews();
        if (labelList != null && labelList.size() > 0) {
            for (int i = 0, size = labelList.size(); i < size; i++) {
                final Label label = labelList.get(i);
                TextView v = (TextView) LayoutInflater.from(mThis).inflate(R.layout.textview_common_label, flow_labels, false);
                v.setText(label.getName());
                // The tag holds the label's index in labelList for the shared click listener, and
                // the add button below uses -1 instead.
                v.setTag(i);
                v.setOnClickListener(mLabelOnClickListener);
                flow_labels.addView(v);
            }
        }
        // The add button appears only while there are fewer than five label views. With four
        // labels you get four chips plus the add button; with five labels there is no add button.
        if (flow_labels.getChildCount() < 5) {
            TextView v = (TextView) LayoutInflater.from(mThis).inflate(R.layout.textview_add_label, flow_labels, false);
            v.setTag(-1);
            v.setOnClickListener(mLabelOnClickListener);
            flow_labels.addView(v);
        }
    }

    View.OnClickListener mLabelOnClickListener = new LabelClickListener(this);

    private ListPopWindow logoPop;

    @OnClick(R.id.ll_change_logo)
    void changeLogo() {
        // The popup is created once and reused, and its callback is given this activity so it can
        // act on the option the user picks.
        if (logoPop == null) {
            String items[] = {"拍照", "从相册选择"};
            List<String> list = Arrays.asList(items);
            logoPop = new ListPopWindow(mThis, list, new LogoPickCallback(this));
        }
        logoPop.show();
    }

    private ListPopWindow joinRulePop;

    @OnClick(R.id.ll_tribe_join_rule)
    void chengeJoinRule() {
        if (joinRulePop == null) {
            String items[] = {"允许任何人", "需要验证身份", "不允许任何人"};
            List<String> list = Arrays.asList(items);
            // The same option list is handed to the callback along with the activity.
            joinRulePop = new ListPopWindow(mThis, list, new JoinRulePickCallback(this,list));
        }
        joinRulePop.show();
    }

    /**
     * Both stay null until set. submit then falls back to the record's values, so an untouched
     * logo or join rule compares as unchanged.
     */
    String logoUrl;
    String joinRule;

    /**
     * 裁剪图像
     */
    ImageCropper cropUtil;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CODE_ADD_LABEL:{
                // The returned list replaces allLabel entirely. labelList is cleared in place and
                // refilled with only the entries whose choice flag parses as true.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    allLabel = data.getParcelableArrayListExtra("allLabel");
                    if (allLabel != null) {
                        firstDelete = null;
                        int selectSize = allLabel.size();
                        labelList.clear();
                        for (int j = 0; j < selectSize; j++) {
                            Label selectedData = allLabel.get(j);
                            if (NumberParser.toBoolean(selectedData.getChoiceflag()))
                                labelList.add(selectedData);
                        }
                        initLabels();
                    }
                }
            }
            break;
            // camera capture
            case ImageCropper.REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera writes to a URI held by the cropper, so this branch does not read
                    // the result Intent.
                    Uri uri = cropUtil.getCameraUri();
                    cropUtil.crop(uri, 1, 1, 200, 200);
                }
                break;
            // picked from album
            case ImageCropper.REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A gallery pick delivers the chosen image's URI in the result data, which is
                    // why this branch requires data to be non-null.
                    Uri uri = data.getData();
                    cropUtil.crop(uri, 1, 1, 200, 200);
                }
                break;
            // crop finished
            case ImageCropper.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    File file = cropUtil.getCropFile();
                    // The crop file keeps the same source each time, so Glide could show a cached
                    // earlier crop. A time-based signature forces a fresh load.
                    Glide.with(mThis).load(cropUtil.getCropFile())
                            .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                            .animate(R.anim.popup_fade_enter)
                            .placeholder(R.mipmap.ic_default_tribe)
                            .error(R.mipmap.ic_default_tribe)
                            .into(civ_logo);
                    // The preview updates right away, before the upload below completes.
                    uploadImg(file);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void uploadImg(File file) {
        LoadingDialogs.show(mThis, "上传Logo中");

        // last() passes on only the final item of the upload stream, so the callback handles a
        // single result.
        HttpRequest.uploadPic(file).last()
                .subscribe(new UploadPicCallback(this));
    }

    @OnClick(R.id.btn_submit)
    void submit(View view) {
        String description = et_description.getText().toString();

        if (logoUrl == null)
            logoUrl = tribeInfo.getLogopath();
        if (joinRule == null)
            joinRule = tribeInfo.getJoinrule();

        // TextUtils.equals treats two nulls as equal, so a record with no logo and no new upload
        // counts as unchanged.
        boolean isLogoChanged = !TextUtils.equals(tribeInfo.getLogopath(), logoUrl);
        boolean isDescriptionChanged = !TextUtils.equals(tribeInfo.getDescription(), description);
        boolean isJoinRuleChanged = !TextUtils.equals(tribeInfo.getJoinrule(), joinRule);
        boolean isNecessaryChange = isLogoChanged || isDescriptionChanged || isJoinRuleChanged;

        // Each diff entry is a label id paired with "1" for a label now chosen but not in the
        // original, or "2" for an original label no longer chosen. Original {A,B} and chosen {B,C}
        // give [C:"1", A:"2"]. Membership is decided by Label.equals.
        List<Tribe08Request.Label> changedLabel = new ArrayList<>();
        // This local variable shadows the field and holds the record's original labels, not the
        // picker's list.
        List<Label> allLabel = tribeInfo.getLabel_list();
        if (labelList != null) {
            for (int i = 0, size = labelList.size(); i < size; i++) {
                Label label = labelList.get(i);
                if(!allLabel.contains(label)){
                    changedLabel.add(new Tribe08Request.Label(label.getId(), "1"));
                }
            }
        }
        if (allLabel != null) {
            for (int i = 0, size = allLabel.size(); i < size; i++) {
                if(!labelList.contains(allLabel.get(i))){
                    Label label = allLabel.get(i);
                    changedLabel.add(new Tribe08Request.Label(label.getId(), "2"));
                }
            }
        }

        // A profile change takes priority and passes the label diff to its callback. Labels alone
        // go straight to doChangeLabel, and with no change at all the screen closes without
        // setting a result.
        if (isNecessaryChange) {
            LoadingDialogs.show(mThis, "修改资料中");
            HttpRequest.modifyTribeInfo(tribeInfo.getId(), logoUrl, description, joinRule)
                    .subscribe(new ModifyInfoCallback(this, changedLabel));
        } else if (changedLabel.size() != 0) {
            doChangeLabel(changedLabel);
        } else {
            finish();
        }
    }

    final void finishWithResult() {
        Intent intent = new Intent();
        // The edited values are copied into the record so the caller receives the updated copy.
        // logoUrl and joinRule are filled in by submit, so this relies on submit having run first.
        tribeInfo.setDescription(et_description.getText().toString());
        tribeInfo.setLogopath(logoUrl);
        tribeInfo.setJoinrule(joinRule);
        tribeInfo.setLabel_list(labelList);
        intent.putExtra("tribeInfo", tribeInfo);
        mThis.setResult(Activity.RESULT_OK, intent);
        mThis.finish();
    }

    final void doChangeLabel(List<Tribe08Request.Label> changedLabel) {
        LoadingDialogs.show(mThis, "修改标签中");
        // Success and failure each get their own callback, both holding this activity.
        HttpRequest.modifyTribeLabel(tribeInfo.getId(), changedLabel)
                .subscribe(new ModifyLabelSuccessCallback(this),
                        new ModifyLabelErrorCallback(this));

    }
}
