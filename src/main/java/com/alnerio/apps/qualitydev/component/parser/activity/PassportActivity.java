/*
 * Shows a list of images decoded from a JSON component passed under "extra_value", titles the
 * screen from that component, and returns the image list as JSON under the same key when the user
 * leaves. The toolbar back view and the system back button both go through setResult, so the
 * caller gets RESULT_OK with the list either way.
 */
package com.alnerio.apps.qualitydev.component.parser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.adapter.PassportImageAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentPassport;
import com.alnerio.apps.qualitydev.component.parser.model.bean.ImageInfo;

import java.util.List;

public class PassportActivity extends BaseActivity {

    private List<ImageInfo> imageInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passport);

        loadIntent();
        initView();
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    private void loadIntent() {
        String value = getIntent().getStringExtra("extra_value");
        // An empty extra, or a parse that yields null, closes the screen.
        if (TextUtils.isEmpty(value)) {
            finish();
        } else {
            ComponentPassport component = JSON.parseObject(value, ComponentPassport.class);
            if (component == null) {
                finish();
            } else {
                imageInfoList = component.getValue();
                setTitle(component.getTitle());
            }
        }
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.lv_image);
        PassportImageAdapter adapter = new PassportImageAdapter(this);
        listView.setAdapter(adapter);
        adapter.setData(imageInfoList);
    }

    @Override
    public void onBackPressed() {
        setResult();
    }

    private void setResult() {
        Intent intent = new Intent();
        // The list handed to the adapter is the one serialized here, so any changes made to those
        // ImageInfo objects while the screen was open are returned.
        intent.putExtra("extra_value", JSON.toJSONString(imageInfoList));
        setResult(RESULT_OK, intent);
        finish();
    }
}
