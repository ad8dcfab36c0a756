/*
 * Hosts a form page that runs in one of two modes, chosen by whether an activity id arrives in the
 * intent: without one it publishes a new activity, and with one it handles a rejected activity. In
 * both modes a DynamicsInfo template is fetched through ParserApi and drawn into the content
 * layout by ComponentManager, which later validates the fields and collects their values for
 * upload. Publish mode also keeps a local draft in CacheStore under a single key. It offers to
 * resume that draft on open and saves it from the toolbar action or on back. pageInfo holds
 * whichever template is currently shown.
 */
package com.alnerio.apps.qualitydev.component.parser.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentManager;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.component.parser.ui.DynamicsInfo;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;

public class ActivityPublishActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout content;
    private Button btnOk;
    private ComponentManager helper;
    private DynamicsInfo pageInfo;
    private String activityId;
    private String tribeId;
    /**
     * Defaults to true but is always overwritten by initIntent before any other use.
     */
    private boolean isPublishPage = true;
    private View rejectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        setDividerVisible(0);
        // Order matters: initIntent sets isPublishPage, which initView (through initData) uses to
        // pick the title and buttons, and initView creates helper, which the loaders need in order
        // to render.
        initIntent();
        initView();
        if (isPublishPage) {
            loadLocal();
        } else {
            getRejectPublishPage();
        }
    }

    private void initIntent() {
        activityId = getIntent().getStringExtra("id");
        tribeId = getIntent().getStringExtra("tribeId");
        // A missing or empty id means publish mode; any non-empty id selects rejection handling
        // for that activity.
        isPublishPage = TextUtils.isEmpty(activityId);
    }

    /**
     * 本地暂存
     */
    private void loadLocal() {
        // The draft is only offered if it has a version, since that version is sent back to the
        // server to fetch the matching template.
        pageInfo = CacheStore.getObject("activity_pulish_dynamic", DynamicsInfo.class);
        if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getVersion())) {
            DialogHelper.showButtonDialog(this, "", "还有活动未发布，是否继续编辑？", Gravity.CENTER, new Btn(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining the draft fetches the current template with an empty
                            // version, which always replaces pageInfo and renders the response.
                            getPublishPage("");
                        }
                    }),
                    new Btn(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //使用本地版本号 到后台取相应模板数据
                            getPublishPage(pageInfo.getVersion());
                            // The saved draft is rendered at once, before the request returns; the
                            // response replaces it only if the server reports a different version.
                            helper.render(content, pageInfo);
                        }
                    }));
        } else {
            getPublishPage("");
        }
    }

    private void initView() {
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        Button btnReject = (Button) findViewById(R.id.btn_reject_publish);
        btnOk = (Button) findViewById(R.id.btn_ok);
        rejectView = findViewById(R.id.ll_reject_btn);
        content = (LinearLayout) findViewById(R.id.page_content);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnReject.setOnClickListener(this);
        helper = ComponentManager.create(this);
        initData();
    }

    private void initData() {
        if (isPublishPage) {
            setTitle("发布活动");
            btnOk.setVisibility(View.VISIBLE);
            rejectView.setVisibility(View.GONE);
            // In publish mode the toolbar action saves a draft and closes the page instead of
            // publishing.
            addText("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        } else {
            setTitle("驳回处理");
            btnOk.setVisibility(View.GONE);
            rejectView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消活动
     */
    private void cancelActivity() {
        showLoading();
        // Closes the activity on the server; on success the caller receives RESULT_OK and this
        // page finishes, and onFinish dismisses the loading indicator either way.
        ParserApi.closeActivity(activityId, new HttpCallBack(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                setResult(Activity.RESULT_OK);
                ToastUtils.showSuccess("成功关闭活动！");
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }


    /**
     * 驳回活动再次发布
     */
    private void rejectPublishActivity() {
        // Nothing is sent when helper reports invalid fields; otherwise the collected values are
        // serialized to JSON and posted for this activity id.
        if (helper.isValid()) {
            String data = JSON.toJSONString(helper.collectValues());
            showLoading();
            ParserApi.rejectPublishActivity(activityId, data, new HttpCallBack(new TypeReference<String>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ToastUtils.showSuccess("发布成功！");
                    setResult(Activity.RESULT_OK);
                    finish();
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
     * 本地暂存
     */
    private void saveData() {
        // pageInfo is null until a template has loaded; the page still finishes in that case,
        // without storing anything.
        if (pageInfo != null) {
            //获取结果表单中已填写的数据
            pageInfo.setUserPage(helper.collectTexts());
            // The draft is the whole template plus the filled-in texts, stored as JSON under the
            // same key that loadLocal reads.
            CacheStore.putString("activity_pulish_dynamic", JSON.toJSONString(pageInfo));
            ToastUtils.showSuccess("保存成功！");
        }
        finish();
    }

    /**
     * 活动发布
     */
    private void publishActivity() {
        if (helper.isValid()) {
            String data = JSON.toJSONString(helper.collectValues());
            LoggerChannels.PARSER.log("上传结果表单数据 %s", data);
            showLoading();
            // The button is disabled during the request so a second tap cannot post the form
            // twice; both onResponse and onFinish re-enable it.
            btnOk.setEnabled(false);
            ParserApi.publishActivity(data, new HttpCallBack(new TypeReference<String>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ToastUtils.showSuccess("发布成功！");
                    btnOk.setEnabled(true);
                    // After a successful publish the stored draft is overwritten with an empty
                    // string.
                    CacheStore.putString("activity_pulish_dynamic", "");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    btnOk.setEnabled(true);
                    dismissLoading();
                }
            });
        }
    }

    /**
     * 返回结果表单模板
     */
    private void getPublishPage(final String version) {
        showLoading();
        ParserApi.publishActivityPage(tribeId, version, new HttpCallBack(new TypeReference<DynamicsInfo>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // Example: with draft version "1" and a server result also at "1", nothing is
                // redrawn and the rendered draft stays; a result at "2" replaces pageInfo and
                // renders the new template. An empty version, meaning no draft or a declined
                // draft, renders whatever came back.
                DynamicsInfo result = (DynamicsInfo) response.getData();
                //取到的数据为空或与本地版本相同时，不重新渲染到界面上
                if ("".equals(version) || pageInfo == null ||
                        (result != null && !TextUtils.equals(pageInfo.getVersion(), result.getVersion()))) {
                    pageInfo = result;
                    helper.render(content, result);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * 返回驳回结果表单
     */
    private void getRejectPublishPage() {
        showLoading();
        ParserApi.rejectPublishActivityPage(activityId, new HttpCallBack(new TypeReference<DynamicsInfo>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                DynamicsInfo result = (DynamicsInfo) response.getData();
                // A null result leaves the page empty; otherwise it becomes pageInfo and is
                // rendered.
                if (result != null) {
                    pageInfo = result;
                    helper.render(content, result);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Rejection handling has no draft, so back closes the page directly.
        if (!isPublishPage) {
            super.onBackPressed();
        } else {
            // Publish mode asks first: cancel closes without saving, and confirm saves the draft,
            // which also finishes the page.
            DialogHelper.showButtonDialog(this, "温馨提示", "是否保存修改！", Gravity.CENTER,
                    new Btn(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }),
                    new Btn(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveData();
                        }
                    }));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //发布活动
            case R.id.btn_ok:
                publishActivity();
                break;
            //取消活动
            case R.id.btn_cancel:
                // Closing and republishing both act on the server, so each asks for confirmation
                // before its request starts.
                DialogHelper.showConfirmDialog(ActivityPublishActivity.this, null, "确定关闭活动吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelActivity();
                            }
                        });
                break;
            //驳回后重新发布
            case R.id.btn_reject_publish:
                DialogHelper.showConfirmDialog(ActivityPublishActivity.this, null, "确定重新发布活动吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rejectPublishActivity();
                            }
                        });
                break;
        }
    }
}
