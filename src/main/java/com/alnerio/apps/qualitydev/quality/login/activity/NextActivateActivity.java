/*
 * Runs one step of user activation as a form defined by the server. The identity and flow_id from
 * the starting intent are used to fetch an ActivateNextInfo. Its list of InputItems becomes one
 * input row per item, and its own flowId and identity are kept for the next call. On Next, the
 * rows are read back into KeyContent pairs and sent as JSON with those stored ids. The returned
 * NextStepInfo decides whether LoginValidateActivity or ActivateSettingPasswordActivity opens
 * next.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithDelete;
import com.alnerio.apps.qualitydev.component.widget.HeadBar;
import com.alnerio.apps.qualitydev.quality.login.model.ActivateNextInfo;
import com.alnerio.apps.qualitydev.quality.login.model.InputItem;
import com.alnerio.apps.qualitydev.quality.login.model.KeyContent;
import com.alnerio.apps.qualitydev.quality.login.model.NextStepInfo;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class NextActivateActivity extends BaseActivity {

    /**
     * Ids received from the previous screen, used only to load this step's form.
     */
    private String identity;
    private String flowId;
    private Button btnNext;
    private LinearLayout llContainer;
    private HeadBar headBarInclude;
    /**
     * Ids returned with the form; submit sends these, not the incoming ones.
     */
    private String nextFlowId;
    private String nextIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_activate);
        setTitle("用户激活");

        setStatusBarHeight();
        setToolBarColor(R.color.transparent);

        initIntent();
        loadInfo();
        initView();
    }

    private void initIntent() {
        identity = getIntent().getStringExtra("identity");
        flowId = getIntent().getStringExtra("flow_id");
    }

    private void initView() {
        headBarInclude = findViewById(R.id.head_bar_include);
        // The back arrow is hidden but still takes up its space, because INVISIBLE keeps it in the
        // layout.
        headBarInclude.setBackVisible(View.INVISIBLE);

        llContainer = findViewById(R.id.ll_container);
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Nothing is sent when getKeys returns null, which happens after a required field was left
     * empty. Nothing is sent either when it returns an empty list, which happens when no rows have
     * been built.
     */
    private void submit() {
        List<KeyContent> keys = getKeys();
        if (keys != null && !keys.isEmpty()) {
            String json = JSON.toJSONString(keys);
            showLoading();
            LoginManager.submitNextData(json, nextFlowId, nextIdentity, new HttpCallBack(new TypeReference<NextStepInfo>() {}) {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    NextStepInfo data = (NextStepInfo) response.getData();
                    if (data != null) {
                        // A complete profile leads to validation with the returned flowId,
                        // identity and canJump flag. Otherwise a password must be set, and the
                        // same identity and flow_id extra keys that this screen reads are passed
                        // on. This screen is not finished in either branch.
                        if (data.isCompleteInfo()) {
                            LoginValidateActivity.startAction(NextActivateActivity.this, data.getFlowId(), data.getIdentity(), data.isCanJump());
                        } else {
                            Intent intent = new Intent(NextActivateActivity.this, ActivateSettingPasswordActivity.class);
                            intent.putExtra("identity", data.getIdentity());
                            intent.putExtra("flow_id", data.getFlowId());
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Rows are read in on-screen order, and views without an InputItem tag are skipped. The first
     * required row with empty text shows that item's default value as a toast and aborts with
     * null. Optional rows left empty are still sent, as an empty string.
     */
    private List<KeyContent> getKeys() {
        List<KeyContent> keys = new ArrayList<>();
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View child = llContainer.getChildAt(i);
            InputItem tag = (InputItem) child.getTag();
            if (tag != null) {
                EditTextWithDelete editTextWithDelete = child.findViewById(R.id.value);
                String text = editTextWithDelete.getText().toString();
                if (tag.isNotNull() && TextUtils.isEmpty(text)) {
                    ToastUtils.show(tag.getDefaultValue());
                    return null;
                }
                keys.add(new KeyContent(tag.getKey(), text));
            }
        }
        return keys;
    }

    private void loadInfo() {
        showLoading();
        LoginManager.getNextActivateInfo(identity, flowId, new HttpCallBack(new TypeReference<ActivateNextInfo>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ActivateNextInfo data = (ActivateNextInfo) response.getData();
                if (data != null) {
                    nextFlowId = data.getFlowId();
                    nextIdentity = data.getIdentity();
                    buildView(data.getList());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * A null list leaves the container as it is. Old rows are removed first so that a reload does
     * not stack duplicates, and null items are skipped.
     */
    private void buildView(List<InputItem> list) {
        if (list != null) {
            int length = getMaxLength(list);
            // With a longest title of 4 characters, this is 4 * 25 = 100 dp converted to pixels.
            int minWidth = ListUtils.dp2px(this, length * 25);
            LoggerChannels.baseChannel.debug("min width = %s maxLength = %s", minWidth, length);
            llContainer.removeAllViews();
            for (InputItem item : list) {
                if (item != null) {
                    View ll = LayoutInflater.from(this).inflate(R.layout.list_item_info_input, null);
                    llContainer.addView(ll);
                    ImageView iv = ll.findViewById(R.id.image_view);
                    ImageLoader.load(iv, item.getIcon());
                    EditTextWithDelete etWithDelete = ll.findViewById(R.id.value);
                    etWithDelete.setHint(item.getTitle());
                    // The tag links the row to its item, so getKeys can read back the key, the
                    // required flag and the prompt.
                    ll.setTag(item);
                }
            }

        }
    }

    // Length of the longest title, at least 1.
    private int getMaxLength(List<InputItem> list) {
        // For example, titles of length 2 and 5 plus a null title give 5, and an empty list gives
        // 1.
        int length = 1;
        for (InputItem item : list) {
            length = item != null && item.getTitle() != null && item.getTitle().length() > length ? item.getTitle().length() : length;
        }
        return length;
    }
}
