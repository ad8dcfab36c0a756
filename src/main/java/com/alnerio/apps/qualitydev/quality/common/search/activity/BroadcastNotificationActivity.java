/*
 * Builds and sends a broadcast message. onCreate binds views, unpackIntent fixes the type and ids,
 * and initViews either hides the audience row or preselects audience key 5. choiceTarget builds a
 * popup from LabelMaps.audienceLabels on first use; a choice there writes both the label and the
 * key into tv_broadcast_target. send checks the text, shows a loading dialog and hands a
 * SendCallBack to the tribe request or the activity request. On a successful response the callback
 * shows a toast and closes the screen, and it dismisses the loading dialog in onFinish.
 */
package com.alnerio.apps.qualitydev.quality.common.search.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LabelMaps;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes a broadcast either to a tribe (type 1) or to an activity's members (any other type).
 * The "type" extra decides which; without it defaultNotificationType() does.
 */
public class BroadcastNotificationActivity extends BaseActivity {

    @Bind(R.id.ll_broadcast_target)
    LinearLayout ll_broadcast_target;
    @Bind(R.id.toolbar_right_text)
    TextView toolbar_right_text;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_broadcast_target)
    TextView tv_broadcast_target;
    BroadcastNotificationActivity mThis;
    /**
     * Read once in unpackIntent. initViews and send both branch on whether it is 1.
     */
    private int mNotificationType;
    private String tribeId;
    private String activityId;
    /**
     * Null until the first choiceTarget call.
     */
    private ListPopWindow pop;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_notification);
        mThis = this;
        ButterKnife.bind(this);

        unpackIntent();
        initHeader();
        initViews();
    }

    @OnClick(R.id.rl_broadcast_target)
    void choiceTarget() {

        // The popup is built once and then reused. Its labels are the LabelMaps.audienceLabels values in
        // index order.
        if (pop == null) {
            List<String> ls = new ArrayList<>();

            int size = LabelMaps.audienceLabels.size();
            for (int i = 0; i < size; i++) {
                ls.add(LabelMaps.audienceLabels.valueAt(i));
            }

            // The listener gets the same ls list, so a chosen position indexes both the label list
            // and the keys of audienceLabels.
            pop = new ListPopWindow(this, ls, new TargetSelectListener(this, ls));
        }
        pop.show();
    }

    private void initHeader() {
        toolbar_right_text.setVisibility(View.VISIBLE);
        toolbar_title.setText(R.string.broadcast_message);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right_text)
    void send() {

        String content = et_content.getText().toString();
        // Empty text stops here with a toast, before any loading dialog is shown.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("内容不可为空");
            return;
        }
        // This dialog is closed by SendCallBack.onFinish.
        showLoading("通知发送中");
        if (mNotificationType == 1) {
            TribeHttpManager.inform(content, tribeId, new SendCallBack(this));
        } else {
            // For this branch initViews has already set the tag to 5, so getTag() has a value even
            // if the user never opened the popup. A chosen item replaces it with that item's key.
            ActivityHttpManager.sendActivityNotification(activityId, tv_broadcast_target.getTag().toString(), content, new SendCallBack(this));
        }

    }

    private void unpackIntent() {
        // A missing "type" extra (a route passes only string extras) falls back to the screen's
        // default: 1, the tribe branch, here; ActivityBroadcastActivity defaults to the activity branch.
        mNotificationType = getIntent().getIntExtra("type", defaultNotificationType());
        // Both ids are read, but only tribeId is used when the type is 1, and only activityId
        // otherwise.
        tribeId = getIntent().getStringExtra("tribeid");
        activityId = getIntent().getStringExtra("activityid");
    }

    /**
     * 未传 "type" 时的通知类型：1 部落通知
     */
    protected int defaultNotificationType() {
        return 1;
    }

    private void initViews() {

        if (1 == mNotificationType) {
            ll_broadcast_target.setVisibility(View.GONE);
        } else {
            // Preselects key 5: its label is shown, and the key is stored in the tag that send
            // later reads.
            tv_broadcast_target.setText(LabelMaps.audienceLabels.get(5));
            tv_broadcast_target.setTag(5);
        }

    }

    /**
     * 选择通知对象：显示所选文字，对象的 key 存在 tag 中
     */
    private static class TargetSelectListener implements ListPopWindow.OnItemSelectListener {
        private final BroadcastNotificationActivity activity;
        private final List<String> labels;

        TargetSelectListener(BroadcastNotificationActivity activity, List<String> labels) {
            this.activity = activity;
            this.labels = labels;
        }

        @Override
        public void sendTag(int tag) {
            // The position tag picks the entry. Because labels was filled from valueAt(i) in
            // order, position 2 shows valueAt(2) and stores keyAt(2).
            activity.tv_broadcast_target.setText(labels.get(tag));
            activity.tv_broadcast_target.setTag(LabelMaps.audienceLabels.keyAt(tag));
        }
    }

    /**
     * 通知发送结果：成功提示并关闭页面，失败由基类提示
     */
    private static class SendCallBack extends HttpCallBack {
        private final BroadcastNotificationActivity activity;

        SendCallBack(BroadcastNotificationActivity activity) {
            // Passes String to the base callback as the expected response type.
            super(new TypeReference<String>() {
            });
            this.activity = activity;
        }

        @Override
        public void onResponse(HttpResponse result) {
            // The base handling runs before the success toast and finish.
            super.onResponse(result);
            ToastUtils.show("通知发送成功");
            activity.finish();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Pairs with showLoading in send.
            activity.dismissLoading();
        }
    }
}
