/*
 * Polls the server for the outcome of a batch operation and then shows it. onCreate reads the
 * batch id, activity id and request address from the intent, starts a spinning wait image and
 * sends the first request. Each response updates the progress text, then either shows the final
 * result in a BatchResultFragment or has handler schedule another request after the server-given
 * wait. Polling continues until a response reports a waiting time of zero or less; a response with
 * null data stops it.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.util.FragmentBuilder;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager.SignUpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.BatchDetail;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.BatchResult;

public class ActivityBatchOperateResultActivity extends BaseActivity {

    private String aim;//用于请求结果
    private View wait;
    private String batchId;
    private String activityId;
    private TextView processProgress;
    /**
     * Any message delivered here triggers one more poll; the message's what value is not read.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            requestResult();
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_operate);
        setTitle("处理结果");
        initIntent();
        initView();
        requestResult();
    }


    /**
     * 初始化前界面传递的值
     */
    private void initIntent() {
        batchId = getIntent().getStringExtra("batch_id");
        activityId = getIntent().getStringExtra("id");
        aim = getIntent().getStringExtra("url");
    }

    private void initView() {
        wait = findViewById(R.id.layout_wait);
        View iv = findViewById(R.id.iv_wait);
        processProgress = (TextView) findViewById(R.id.process_progress);
        // The rotation animation uses a linear interpolator so the wait image turns at constant
        // speed.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_img);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        iv.startAnimation(anim);
    }

    private void startResult(BatchResult result) {

        // Hides the waiting layout before the result fragment is added into R.id.result_fragment,
        // passing the batch result and activity id as arguments.
        wait.setVisibility(View.GONE);

        getSupportFragmentManager().beginTransaction().add(R.id.result_fragment, new FragmentBuilder(
                BatchResultFragment.class)
                .withSerializable("batch_result", result)
                .withString("id", activityId)
                .build())
                .commit();
    }

    private void requestResult() {
        SignUpManager.getBatchDetail(aim, batchId, new HttpCallBack(new TypeReference<BatchDetail>() {
                }) {

                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        BatchDetail batchResult = (BatchDetail) response.getData();
                        if (batchResult != null) {
                            try {
                                // An exception thrown while handling the result is printed and
                                // swallowed, and no further poll is scheduled for that response.
                                handlerResult(batchResult);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    private void handlerResult(BatchDetail result) {
        processProgress.setText(result.getDesc());
        if (result.getWaitingTime() <= 0) {
            startResult(result.getResult());
        } else {
            // The waiting time is in seconds: a value of 3 posts a message delayed by 3 * 1000 =
            // 3000 ms, whose handling calls requestResult again.
            handler.sendEmptyMessageDelayed(result.getWaitingTime(), result.getWaitingTime() * 1000);
        }
    }
}
