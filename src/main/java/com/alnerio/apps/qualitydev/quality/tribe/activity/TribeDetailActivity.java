/*
 * Shows one tribe's detail. onCreate reads the tribe id from the intent, builds the views and
 * requests the detail, and a non-null response is stored in tribeData and drawn by fillData.
 * fillData fills the header text, rebuilds the function rows, shows the leave entry when the tribe
 * allows it, and sets the bottom button from the joined flag. Applying to join opens a reason
 * dialog, posts the request and reloads the detail. Leaving asks for confirmation, posts a change
 * event and closes the screen. Both actions and the reload send the tribeid read once at start.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.EventNames;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.home.Function;
import com.alnerio.apps.qualitydev.quality.tribe.model.home.TribeHome;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;
import com.hwangjr.rxbus.RxBus;

import java.util.List;

/**
 * 部落详情
 */
public class TribeDetailActivity extends BaseActivity {

    private CircleImageView civ_logo;
    private TextView tv_name;
    private TextView tv_member_count;
    private TextView tv_remarks;
    private LinearLayout ll_functions;
    private TextView tv_action;
    /**
     * tvLeave is created by addText in initView rather than looked up from the layout.
     */
    private TextView tvLeave;

    /*======================================== 获取的值 =========================================*/
    String tribeid; //部落id
    /**
     * Stays null until getTribeDetail succeeds. The leave entry and the bottom action read it.
     */
    TribeHome tribeData; //此部落的信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_detail);
        setTitle("部落详情");
        //获取部落的id
        unpackIntent();
        // Views are looked up before initData so the response callback finds them set, and tribeid
        // is already read because the request sends it.
        initView();
        initData();
    }

    /**
     * @Description: 解析 intent 参数
     */
    private void unpackIntent() {
        // Routes, StartUtils and the transfer screen pass the id as "id"; the scheme fallback
        // passes it as "tribeId".
        tribeid = getIntent().getStringExtra("id");
        // TextUtils.isEmpty treats a null extra like an empty one. If neither extra holds a value,
        // tribeid is whatever the second lookup returned, possibly null, and the detail request is
        // still sent with it.
        if (TextUtils.isEmpty(tribeid)) {
            tribeid = getIntent().getStringExtra("tribeId");
        }
    }

    private void initView() {
        civ_logo = (CircleImageView) findViewById(R.id.civ_logo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_member_count = (TextView) findViewById(R.id.tv_member_count);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        ll_functions = (LinearLayout) findViewById(R.id.ll_functions);
        tv_action = (TextView) findViewById(R.id.tv_action);
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action();
            }
        });
        // The returned view is kept in tvLeave so fillData can show or hide it after each load.
        tvLeave = addText("退出部落", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitTribe();
            }
        });
        // The leave entry stays hidden until the detail says the user may leave.
        tvLeave.setVisibility(View.GONE);
    }

    /**
     * 部落数据加载
     **/
    private void initData() {
        // The loading indicator opened here is closed in the callback's onFinish.
        showLoading();
        // The fastjson TypeReference makes the callback parse the body as TribeHome, which
        // onResponse then casts from getData.
        TribeHttpManager.getTribeDetail(tribeid, new HttpCallBack(new TypeReference<TribeHome>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // A null body means the tribe could not be loaded, so the screen closes.
                TribeHome body = (TribeHome) response.getData();
                if (body != null) {
                    // The body is stored before fillData because fillData and resetButtonDisplay
                    // read the field tribeData, not the local.
                    tribeData = body;
                    fillData();
                } else {
                    ToastUtils.show("加载数据失败");
                    finish();
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * 根据部落的信息值来填充
     */
    final void fillData() {
        //部落头像
        ImageLoader.load(civ_logo, tribeData.getImageUrl());
        //部落的名字
        tv_name.setText(HtmlUtils.toSpanned(tribeData.getName()));
        //部落成员的参与者信息
        tv_member_count.setText(HtmlUtils.toSpanned(tribeData.getMember()));
        //部落的描述
        tv_remarks.setText(HtmlUtils.toSpanned(tribeData.getDesc()));
        // The function list may be null, and initFunctions then only clears the old rows.
        initFunctions(tribeData.getFunctionList());
        // isCanLeave is checked on every load, so a reload after joining can reveal the leave
        // entry, or hide it again.
        tvLeave.setVisibility(tribeData.isCanLeave() ? View.VISIBLE : View.GONE);
        // This runs last among the fill steps. It reads tribeData.isJoined, which the join flow
        // refreshes through initData.
        resetButtonDisplay();
    }

    /**
     * 功能入口（成员、公告、二维码、管理等），每项打开服务端给出的动作
     */
    private void initFunctions(List<Function> functions) {
        // Rebuilt on every load so a reload does not append a second set of rows.
        ll_functions.removeAllViews();
        if (functions == null) return;
        for (Function function : functions) {
            // Inflating with the parent but attachToRoot false gives the row the container's
            // layout params without adding it, and addView below attaches it exactly once.
            View itemView = LayoutInflater.from(this).inflate(R.layout.tribe_manager_item, ll_functions, false);
            ((TextView) itemView.findViewById(R.id.tv_title)).setText(HtmlUtils.toSpanned(function.getTitle()));
            // The row's click is handed to ActionClickListener with the server-given action
            // string, so what a row opens is set by that string, not by this screen.
            itemView.setOnClickListener(new ActionClickListener(this, function.getAction()));
            ll_functions.addView(itemView);
        }
    }

    /**
     * 重置底部的按钮显示
     */
    final void resetButtonDisplay() {
        // Members see a disabled "joined" caption; everyone else can apply.
        if (tribeData.isJoined()) {
            tv_action.setText("已加入");
            // The button is disabled as well as relabelled, so a member's tap does not reach
            // action(), which also returns early on isJoined.
            tv_action.setEnabled(false);
        } else {
            tv_action.setText("申请加入");
            tv_action.setEnabled(true);
        }
    }

    /**
     * 申请加入部落，可填写申请理由
     */
    public void action() {
        // A tap before the detail has loaded does nothing.
        if (tribeData == null || tribeData.isJoined()) return;
        // A new dialog is built on each tap. The listeners below capture it as final so they can
        // dismiss it and read the reason.
        final RejectDialog dialog = new RejectDialog(getActivity());
        dialog.setDialogTexts("申请", "取消", "申请加入部落", "请输入申请理由");
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // The reason typed in the dialog is sent with the tribe id. The body is parsed as
                // a String and is not read.
                TribeHttpManager.joinTribe(tribeid, dialog.getReason(), new HttpCallBack(new TypeReference<String>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        // The dialog is dismissed here, in the response, rather than on the OK
                        // tap, so it stays up while the request runs.
                        dialog.dismiss();
                        ToastUtils.show("申请已提交");
                        // initData reloads the detail so the joined flag, button text and leave
                        // entry follow the server's new state. It also shows the loading indicator
                        // again.
                        initData();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 退出部落：确认后请求，成功后通知部落列表刷新并关闭页面
     */
    final void quitTribe() {
        // The leave request is sent from the dialog's click listener, not directly from the tap on
        // the leave entry.
        DialogHelper.showConfirmDialog(getActivity(), null, "确定退出该部落？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                TribeHttpManager.leaveTribe(tribeid, new HttpCallBack(new TypeReference<String>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        ToastUtils.show("退出成功");
                        // HomePageTribeFragment reloads on this tag.
                        RxBus.get().post(EventNames.userTribeChange, true);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
            }
        });
    }
}
