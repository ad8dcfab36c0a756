/*
 * Entry point for links opened from outside the app. It reads the id and type query parameters
 * from the intent's data URI, opens the matching detail screen and finishes itself. Type 1 opens a
 * tribe, 2 an activity, 3 the trivia screen and 4 a user home page.
 */
package com.alnerio.apps.qualitydev.quality.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.MineTriviaActivity;
import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeDetailActivity;

/**
 * @description 第三方跳转入口
 * 1小组，2活动，3话题（猎奇），4用户
 */

public class SchemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
    }

    private void initIntent() {
        Uri uri = Uri.parse(getIntent().getDataString());
        if (uri == null) {
            finish();
            return;
        }

        String id = uri.getQueryParameter("id");
        // Without an id there is nothing to open, so the activity closes without starting
        // anything.
        if (id == null) {
            finish();
            return;
        }

        String type = uri.getQueryParameter("type");
        // A missing type falls back to 1, so a query of only id=42 opens TribeDetailActivity with
        // id 42.
        if (type == null) {
            type = "1";
        }

        Intent intent;
        switch (type) {
            case "1": //小组
                intent = new Intent(this, TribeDetailActivity.class);
                intent.putExtra("id", id);
                break;

            case "2":  //活动
                intent = new Intent(this, ActivityDetailActivity.class);
                intent.putExtra("id", id);
                break;

            case "3":  //猎奇
                intent = new Intent(this, MineTriviaActivity.class);
                // This target reads its id from the "id" key, as the other cases pass it.
                intent.putExtra("id", id);
                break;

            case "4":   //个人用户
                intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("id", id);
                break;

            // Unknown types also open TribeDetailActivity, but pass the id under the tribeId key
            // instead of id.
            default:
                intent = new Intent(this, TribeDetailActivity.class);
                intent.putExtra("tribeId", id);
                break;
        }

        startActivity(intent);
        // Finishing right after starting the target keeps this screen out of the back stack.
        finish();
    }

}
