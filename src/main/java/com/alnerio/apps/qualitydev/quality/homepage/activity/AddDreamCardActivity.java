/*
 * Screen where the user writes the text of a dream card and submits it. On creation it binds the
 * views, sets the title and fetches hot dreams, whose content strings feed the flipping guide
 * text. The complete button submits the trimmed input when the input is non-empty and shows a
 * toast otherwise. A successful submission returns RESULT_OK to the caller and closes the screen.
 * The back path asks for confirmation while text is present.
 */
package com.alnerio.apps.qualitydev.quality.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.FlipTextView;
import com.alnerio.apps.qualitydev.quality.homepage.http.HomePageManager;
import com.alnerio.apps.qualitydev.quality.homepage.model.DrawDream;
import com.alnerio.apps.qualitydev.quality.homepage.model.HotDream;
import com.alnerio.apps.qualitydev.quality.homepage.model.HotDreamsList;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.utils.pop.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDreamCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cycles through the hot dream texts as writing prompts.
     */
    private FlipTextView ftvGuide;
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dream_card);
        findView();
        initView();
        getGuideDream();
    }

    private void findView() {
        ftvGuide = (FlipTextView) findViewById(R.id.ftv_dream_guide);
        etContent = (EditText) findViewById(R.id.et_dream_content);
        ((Button) findViewById(R.id.btn_draw_dream_complete)).setOnClickListener(this);
    }

    private void initView() {
        setTitle("绘制梦想卡");
    }

    private void getGuideDream() {
        HomePageManager.getHotDreams(new HttpCallBack(new TypeReference<HotDreamsList>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                HotDreamsList data = (HotDreamsList) response.getData();
                // Copies only the content of each hot dream, keeping the server's order, into the
                // list shown by the flipping text.
                List<String> tempData = new ArrayList<>();
                List<HotDream> list = data.getList();
                for (HotDream hotDream : list) {
                    tempData.add(hotDream.getContent());
                }
                ftvGuide.setData(tempData);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                back();
                break;
            case R.id.btn_draw_dream_complete:
                // The check uses the untrimmed text, while drawDream sends the trimmed text.
                if (checkContent()) {
                    drawDream();
                } else {
                    ToastUtils.show("梦想卡内容不能为空!");
                }
                break;
        }
    }

    private void drawDream() {
        // The indicator is hidden in onFinish of the request callback.
        showLoading();
        HomePageManager.drawDream(etContent.getText().toString().trim(), new HttpCallBack(new TypeReference<DrawDream>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // RESULT_OK tells the launching screen that a card was created; the screen closes
                // only when a response arrives.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private boolean checkContent() {
        // True when the field holds any text, as judged by StringUtils.isEmpty.
        return !StringUtils.isEmpty(etContent.getText().toString());
    }

    private void back() {
        // Typed text leads to a confirmation dialog instead of closing at once; an empty field
        // closes the screen directly.
        if (StringUtils.isNotEmpty(etContent.getText().toString())) {
            DialogUtils.showFinishDialog(this,"是否放弃本次创建");
        } else {
            finish();
        }
    }
}
