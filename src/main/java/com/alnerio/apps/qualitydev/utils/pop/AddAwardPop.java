/*
 * Collects an award's name, reward text and person count in a popup and hands them to the caller's
 * listener as an AwardInfo. Which constructor is used decides whether awardTypes is null, and that
 * one field both hides or shows the type row and makes choosing a type optional or required.
 * Tapping the type row opens AwardTypeActivity and writes the picked type back through a result
 * callback on the host activity. Tapping add validates the input and calls OnAwardAddListener.add.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.model.bean.AwardType;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.activity.AwardTypeActivity;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import java.util.List;

public class AddAwardPop implements View.OnClickListener {

    private Activity activity;
    private PopupDialog popup;
    private View layoutAwardType;
    private EditText etAwardName;
    private EditText etReward;
    private EditText etRewardNum;
    private TextView tvAwardType;
    private TextView tvAdd;
    /**
     * Stays null until the picker returns RESULT_OK. It is copied into AwardInfo as-is, so it is
     * null whenever awardTypes is null.
     */
    private AwardType selectedAwardType;
    private int personCount;
    private OnAwardAddListener callback;
    private String componentId;
    /**
     * Null means no type list was given. Any non-null list, even an empty one, makes the type row
     * visible and a type mandatory.
     */
    private List<AwardType> awardTypes;

    /**
     * @param callback    添加完成之后的回调函数
     */
    public AddAwardPop(Activity activity, String componentId, @NonNull OnAwardAddListener callback) {
        // This constructor leaves awardTypes null, so the type row is hidden and submitAward never
        // asks for a type.
        this.activity = activity;
        this.componentId = componentId;
        this.callback = callback;

        initView();
    }

    /**
     * Passing a list here shows the type row and blocks submitting until a type has been picked.
     */
    public AddAwardPop(Activity activity,List<AwardType> awardTypes, @NonNull OnAwardAddListener callback) {
        this.activity = activity;
        this.callback = callback;
        this.awardTypes = awardTypes;

        initView();
    }

    /**
     * Both constructors call this, so popup is normally already built before show() runs.
     */
    private void initView() {
        View parent = activity.getWindow().getDecorView();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_add_prize, null);
        etAwardName = (EditText) view.findViewById(R.id.et_award_name);
        etReward = (EditText) view.findViewById(R.id.et_reward);
        etRewardNum = (EditText) view.findViewById(R.id.et_reward_num);
        tvAwardType = (TextView) view.findViewById(R.id.tv_award_type);
        tvAdd = (TextView) view.findViewById(R.id.tv_pop_add);
        layoutAwardType = view.findViewById(R.id.layout_award_type);
        layoutAwardType.setVisibility(awardTypes == null ? View.GONE : View.VISIBLE);

        tvAdd.setOnClickListener(this);
        tvAwardType.setOnClickListener(this);

        popup = PopupDialog.PopupBuilder.with(activity)
                .setParent(parent)
                .setContentView(view)
                .build();
    }

    public void show() {
        // Rebuilds the view only if popup is null; otherwise the same view and its typed text are
        // reused on every show.
        if (popup == null)
            initView();

        popup.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_add:
                submitAward();
                break;
            case R.id.tv_award_type:
                openAwardTypePicker(awardTypes);
                break;
        }
    }

    /**
     * The list is sent to the picker as a JSON string under "component_award". The host activity
     * must be a BaseActivity, because the result is delivered through the callback registered on
     * it just after the launch.
     */
    private void openAwardTypePicker(List<AwardType> awardType) {
        Intent intent = new Intent(activity, AwardTypeActivity.class);
        intent.putExtra("component_award", JSON.toJSONString(awardType));
        activity.startActivityForResult(intent, 0x1111);
        ((BaseActivity) activity).addActivityResultCallback(new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the chosen AwardType as a Serializable extra named
                    // "award_type". Its getValue() becomes the row's label.
                    AwardType awardType = (AwardType) data.getSerializableExtra("award_type");
                    selectedAwardType = awardType;
                    tvAwardType.setText(awardType.getValue());
                }
            }
        });
    }

    /**
     * The checks run in a fixed order: a missing type when one is required, then a zero count,
     * then any empty field. Each failure shows a toast and returns without calling the listener.
     */
    private void submitAward() {
        String awardName = etAwardName.getText().toString();
        String reward = etReward.getText().toString();
        String rewardNum = etRewardNum.getText().toString();

        if (awardTypes != null && selectedAwardType == null) {
            ToastUtils.show("请选择类型");
            return;
        }

        personCount = ColorUtils.parseInt(rewardNum);
        if (personCount == 0) {
            ToastUtils.show("人数不能为0");
            return;
        }

        if (StringUtils.isNotEmpty(awardName)
                && StringUtils.isNotEmpty(reward)
                && StringUtils.isNotEmpty(rewardNum)) {

            AwardInfo awardInfo = new AwardInfo();
            awardInfo.setName(awardName);
            awardInfo.setReward(reward);
            awardInfo.setCount(personCount);
            awardInfo.setAwardType(selectedAwardType);
            // The popup is not dismissed here. Closing it is done separately through dismiss().
            callback.add(awardInfo);
        } else {
            ToastUtils.show("添加内容不能为空");
        }
    }

    public void dismiss() {
        if (popup != null)
            popup.dismiss();
    }

    /**
     * This is a non-static inner class, so each AwardInfo keeps a reference to the AddAwardPop
     * that created it.
     */
    public class AwardInfo {
        private String name;
        private String reward;
        private int count;
        private AwardType awardType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public AwardType getAwardType() {
            return awardType;
        }

        public void setAwardType(AwardType awardType) {
            this.awardType = awardType;
        }
    }

    /**
     * Called once for each submit that passes validation.
     */
    public interface OnAwardAddListener {
        void add(AwardInfo awardInfo);
    }
}
