/*
 * Loads and edits the settings for one sign-in and publishes them with the user's location.
 * onCreate reads the signId and activityId extras and calls getSignSetting, which fetches a
 * SignSet and passes it to setViewData. setViewData fills the views and attaches the distance and
 * time pickers, which store the chosen positions in selectDistance and selectTime. The confirm
 * button calls getLocation, which stops at a GPS dialog when GPS is off. Otherwise it requests a
 * position and, in onFinish, calls uploadSetting to send the form and close the page on success.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.permission.Coordinate;
import com.alnerio.apps.qualitydev.component.permission.LocationHelper;
import com.alnerio.apps.qualitydev.component.permission.LocationResultListener;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.SelectPopup;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignSet;

/**
 * 签到设置界面
 */
public class SignSettingActivity extends BaseActivity {
    @Bind(R.id.toggleButton)
    ToggleButton toggleButton;
    @Bind(R.id.tv_distance)
    TextView     tvDistance;
    @Bind(R.id.tv_limit_time)
    TextView     tvLimitTime;
    @Bind(R.id.et_desc)
    EditText     etDesc;
    @Bind(R.id.btn_ok)
    Button       btnOk;
    /**
     * Kept as strings because they are sent as text. They are null until a location arrives, and
     * they keep an earlier fix if a later request fails.
     */
    private String latitude;//用户当前位置的经纬度
    private String longitude;//用户当前位置的经纬度
    /**
     * This is an index into the SignSet distance list, not a distance value, and it is sent as
     * decimal text, e.g. index 2 becomes "2". It stays 0 until the server or the picker sets it.
     */
    private int selectDistance;//签到距离
    /**
     * Follows the same indexing rule as selectDistance, applied to the time list.
     */
    private int selectTime;//签到时间
    private String signId;
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_setting);
        setTitle(R.string.title_sign_setting);
        ButterKnife.bind(this);
        signId = getIntent().getStringExtra("signId");
        activityId = getIntent().getStringExtra("activityId");
        getSignSetting();
    }
    public void getLocation(){
        // With GPS off, nothing is requested or uploaded; the user only sees the dialog.
        if (!LocationHelper.isGpsEnabled(this)) {
            DialogHelper.showGpsDialog(this, "您需要在系统设置中打开GPS定位才可以设置签到!");
            return;
        }
        LocationHelper.requestLocation(this, new LocationResultListener() {
            @Override
            public void onSuccess(Coordinate coordinate) {
                longitude = coordinate.getLongitude()+"";
                latitude = coordinate.getLatitude()+"";
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onFinish() {
                // Because the upload starts from onFinish and not onSuccess, a failed fix still
                // uploads, using the previous or empty coordinates.
                uploadSetting();
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        getLocation();
    }

    public void uploadSetting(){
        // The flag is sent as the text "true" or "false".
        String encryptionstr = toggleButton.isChecked()?"true":"false";
        String desc = etDesc.getText().toString().trim();
        // Missing coordinates are sent as empty strings instead of null.
        longitude = longitude == null?"":longitude;
        latitude = latitude ==null?"":latitude;
        showLoading();
        SignInManager.uploadSignSetting(signId,encryptionstr,selectDistance+"",selectTime+"",desc,longitude,latitude,activityId, new HttpCallBack(new TypeReference<String>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ToastUtils.showToast("签到发布成功！");
                // The page closes only in onResponse; the loading indicator is cleared separately
                // in onFinish.
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
    public void getSignSetting(){
        showLoading();
        SignInManager.getSignSetting(signId,new HttpCallBack(new TypeReference<SignSet>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                SignSet set = (SignSet) response.getData();
                setViewData(set);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void setViewData(final SignSet set) {
        // A null SignSet leaves the views at their defaults and attaches no pickers.
        if (set != null) {
            toggleButton.setChecked(set.isEncryption());
            etDesc.setText(set.getDesc());
            // The server's distance and time values are indexes into these lists. A bad index
            // throws inside this single try, which leaves that text and index unchanged and also
            // skips any lookup after it.
            try {
                if (set.getDistanceList() != null) {
                    tvDistance.setText((CharSequence) set.getDistanceList().get(set.getDistance()));
                    selectDistance = set.getDistance();
                }
                if (set.getTimeList() != null) {
                    tvLimitTime.setText((CharSequence) set.getTimeList().get(set.getTime()));
                    selectTime = set.getTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvDistance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // set is captured as final, so the popups use the labels from this fetch.
                    SelectPopup.showSelectPopup(SignSettingActivity.this, set.getDistanceLabels(), tvDistance
                            , new SelectPopup.OnSelectListener() {
                                @Override
                                public void onSelect(SelectPopup.SelectItem2 selectItem, int position,
                                                     AdapterView<?> parent, View view) {
                                    tvDistance.setText(selectItem.getText());
                                    // The popup position becomes the uploaded index, so the label
                                    // order must match the server's indexing.
                                    selectDistance = position;
                                }
                            });
                }
            });
            tvLimitTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectPopup.showSelectPopup(SignSettingActivity.this, set.getTimeLabels(), tvLimitTime,
                            new SelectPopup.OnSelectListener() {
                                @Override
                                public void onSelect(SelectPopup.SelectItem2 selectItem, int position,
                                                     AdapterView<?> parent, View view) {
                                    tvLimitTime.setText(selectItem.getText());
                                    // As with distance, the chosen row position is what
                                    // uploadSetting sends for the time.
                                    selectTime = position;
                                }
                            });
                }
            });
        }
    }
}
