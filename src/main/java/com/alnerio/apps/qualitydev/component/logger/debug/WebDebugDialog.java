package com.alnerio.apps.qualitydev.component.logger.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseDialogFragment;
import com.alnerio.apps.qualitydev.component.update.AppUpdate;
import com.alnerio.apps.qualitydev.component.update.UpdateDownloader;
import com.alnerio.apps.qualitydev.component.zxing.CaptureActivity;
import com.alnerio.apps.qualitydev.quality.web.activity.WebViewActivity;

/**
 * 输入框
 */
public class WebDebugDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_web_debug;
    }

    private TextView urlView;

    @Override
    public void initView() {
        // Turns off cancellation through the base class, so closing goes through the dismiss calls
        // in the button handlers.
        setDialogCancelable(false);
        urlView = (TextView) findViewById(R.id.web_debug_url);
        ((TextView) findViewById(R.id.dialog_title)).setText("地址&协议调试");
        findViewById(R.id.web_debug_scan).setOnClickListener(this);
        findViewById(R.id.dialog_btn_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_btn_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input does nothing. Input matching none of the prefixes also leaves the
                // dialog open with no action.
                String url = urlView.getText().toString();
                if (!TextUtils.isEmpty(url)) {
                    if(url.startsWith("http")){
                        String extension = FileUtils.getFileExtension(url);
                        // The compare is an exact lowercase "apk". This branch does not dismiss,
                        // so the dialog stays up while the downloader shows.
                        if ("apk".equals(extension)) {
                            AppUpdate appUpdate = new AppUpdate();
                            appUpdate.setDownloadUrl(url);
                            UpdateDownloader.getInstance(getActivity(), appUpdate).show();
                        } else {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            dismiss();
                        }
                    }
                    // These are separate checks rather than else-if, but the three prefixes cannot
                    // overlap, so at most one branch runs.
                    if(url.startsWith("achr")){
                        UrlRouter.create(getActivity()).openUrl(url);
                        dismiss();
                    }
                    if(url.startsWith("dmkj://")){
                        UrlRouter.create(getActivity()).openUrl(url);
                        dismiss();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_debug_scan:
                // A scan result only replaces the field text, and the user still taps the right
                // button to open it. A cancelled scan leaves the field as it was.
                CaptureActivity.getScanInfo(getActivity(), new Bundle(), new CaptureActivity.ResultListener() {
                    @Override
                    public void onResult(String pData) {
                        urlView.setText(pData);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

        }
    }
}
