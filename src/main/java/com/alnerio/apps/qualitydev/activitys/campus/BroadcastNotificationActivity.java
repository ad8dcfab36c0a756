package com.alnerio.apps.qualitydev.activitys.campus;

import android.os.Bundle;
import android.support.a.z;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.base.BaseActivity;
import com.alnerio.apps.qualitydev.common.JoinRuleMap;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.utils.dialog.TextListPopup;
import com.alnerio.apps.qualitydev.utils.security.StringUtils;
import com.alnerio.apps.qualitydev.utils.ui.ToastUtils;
import com.alnerio.apps.qualitydev.views.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes a broadcast either to a tribe (type 1) or to an activity's members (any other type).
 * The "type" extra decides which.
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
    private int mNotificationType;
    private String tribeId;
    private String activityId;
    private TextListPopup pop;


    @Override
    protected void onCreate(@z Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_notification);
        mThis = this;
        ButterKnife.bind(this);

        // unpackIntent must run before initViews, which branches on mNotificationType. Header and
        // view setup both touch bound views, so ButterKnife.bind comes first.
        unpackIntent();
        initHeader();
        initViews();
    }

    @OnClick(R.id.rl_broadcast_target)
    void choiceTarget() {

        // The popup is built once and then reused. Its labels are the JoinRuleMap.rules values in
        // index order.
        if (pop == null) {
            List<String> ls = new ArrayList<>();

            int size = JoinRuleMap.rules.size();
            for (int i = 0; i < size; i++) {
                ls.add(JoinRuleMap.rules.valueAt(i));
            }

            pop = new TextListPopup(this, ls, new TargetSelectListener(this, ls));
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
        // Empty content is refused with a toast, and no request is made.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(this, "内容不可为空");
            return;
        }
        LoadingDialog.show(this, "通知发送中");
        // Type 1 needs only tribeId. Other types also send the target key held in
        // tv_broadcast_target's tag, which initViews presets to 5 on every non-tribe screen.
        if (mNotificationType == 1) {
            HttpRequest.sendTribeNotification(tribeId, content)
                    .c(new SendTribeSuccessAction(this))
                    .g(new SendTribeErrorAction(this));
        } else {
            HttpRequest.sendActivityNotification(activityId, tv_broadcast_target.getTag().toString(), content)
                    .c(new SendActivitySuccessAction(this))
                    .g(new SendActivityErrorAction(this));
        }

    }

    private void unpackIntent() {
        // A missing "type" extra reads as 0, so the screen takes the activity branch.
        mNotificationType = getIntent().getIntExtra("type", 0);
        tribeId = getIntent().getStringExtra("tribeid");
        activityId = getIntent().getStringExtra("activityid");
    }

    private void initViews() {

        if (1 == mNotificationType) {
            // Tribe broadcasts have no target choice. The row is hidden and its tag is never read.
            ll_broadcast_target.setVisibility(View.GONE);
        } else {
            tv_broadcast_target.setText(JoinRuleMap.rules.get(5));
            tv_broadcast_target.setTag(5);
        }

    }
}
