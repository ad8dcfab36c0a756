/*
 * Edits an existing activity through a form built from data fetched by the activity id passed in
 * the "id" extra. Save stays hidden until loadData's response has been rendered into the container
 * by the ComponentManager. At that point a cancel action is added to the title bar if the server
 * allows it. Saving validates the rendered form and sends its collected values as JSON. Cancelling
 * asks for confirmation first. Both close the screen once the server responds.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentManager;
import com.alnerio.apps.qualitydev.component.parser.ui.DynamicsInfo;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ResultHint;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;

/**
 * 修改活动
 */
public class ModifyActivityActivity extends BaseActivity {

	//控件绑定
	@Bind(R.id.btn_save)
	Button btnSave;
	@Bind(R.id.scroll_view)
	ScrollView scrollView;
	//变量定义
	private String activityId;
	private DynamicsInfo pageInfo;
	private LinearLayout llContainer;
	private ComponentManager helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_activity);
		ButterKnife.bind(this);
		setTitle("编辑活动");
		activityId = getIntent().getStringExtra("id");
		initView();
		loadData();
	}

	private void initView() {
		llContainer = (LinearLayout) findViewById(R.id.ll_container);
		helper = ComponentManager.create(this);
		// Hidden so save cannot be pressed before a form has been rendered. loadData shows it
		// again only when a form arrives.
		btnSave.setVisibility(View.GONE);
	}

	private void setCancelVisibility() {
		TextView cancelActivtityText = ScreenUtils.createRightTextView(this, "取消活动", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogHelper.showConfirmDialog(ModifyActivityActivity.this, null, "确定要取消活动吗？", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						cancelActivity();
					}
				});
			}
		});
		// Adds the label to the title bar's right-side area. This runs once for each form response
		// that is marked cancelable.
		getRightView().addView(cancelActivtityText);
	}

	public void cancelActivity() {
		// Reached only after the user confirms in the dialog.
		showLoading();
		ActivityManager.cancelActivity(activityId, new HttpCallBack(new TypeReference<ResultHint>() {
		}) {
			@Override
			public void onResponse(HttpResponse httpResponse) {
				super.onResponse(httpResponse);
				ResultHint result = (ResultHint) httpResponse.getData();
				if (result != null) {
					ToastUtils.showToast(result.getResult());
				}
				// The screen closes once the server responds, whether or not a result hint came
				// back.
				finish();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissLoading();
			}
		});
	}

	private void loadData() {
		showLoading();
		ActivityManager.modifyActivity(activityId, new HttpCallBack(new TypeReference<DynamicsInfo>() {
		}) {
			@Override
			public void onResponse(HttpResponse httpResponse) {
				super.onResponse(httpResponse);
				DynamicsInfo pageInfo = (DynamicsInfo) httpResponse.getData();
				if (pageInfo != null) {
					helper.render(llContainer, pageInfo);
					// The cancel action appears only when the server marks the activity as
					// cancelable.
					if (pageInfo.isCancelable()) {
						setCancelVisibility();
					}
					btnSave.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		});
	}

	@OnClick(R.id.btn_save)
	public void onClick() {
		// Nothing is sent while the rendered form is invalid.
		if (helper.isValid()) {
			// The collected values become one JSON string, which is used both for the log line and
			// as the request body.
			String values = JSON.toJSONString(helper.collectValues());
			LoggerChannels.appLogger.info("保存活动表单数据 %s", values);
			showLoading();
			ActivityManager.saveModifyActivity(activityId, values, new HttpCallBack(new TypeReference<ResultHint>() {
			}) {
				@Override
				public void onResponse(HttpResponse httpResponse) {
					super.onResponse(httpResponse);
					ResultHint result = (ResultHint) httpResponse.getData();
					if (result != null) {
						ToastUtils.showToast(result.getResult());
					}
					finish();
				}

				@Override
				public void onFinish() {
					dismissLoading();
				}
			});
		}
	}
}
