/*
 * Shows a web page and, when a PDF path is given, lets the user export the PDF to the public
 * Downloads folder. initView resolves the page address from the "url" extra, shows the export
 * button for a ".pdf" PATH extra, and loads the page. The button checks storage permission, then
 * getFile queues a DownloadManager request, and listener waits for the completion broadcast to
 * drop the loading indicator. The registered receiver is shared state that is replaced on each
 * export and removed in onDestroy.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.web.AxdWebView;
import com.alnerio.apps.qualitydev.quality.web.util.WebTopBarProxy;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 成长档案 文件下载预览 Activity
 */
public class GradWebActivity extends BaseActivity implements IWeb {
    private TextView        tvTitle;
    private AxdWebView      webView;
    private String          url;
    private String          path; //PDF文件路径
    private String          name;
    private BroadcastReceiver broadcastReceiver;
    private static final String PDF_SAVE_DIR = "pdf";
    private TextView        btnExport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grad_web);
        initView();
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // If the link has any query parameter, the real address is taken as the decoded value of
        // its url parameter; an address with no query leaves the map empty and url unchanged.
        HashMap<String, String> stringStringHashMap = getUrl(url);
        try {
            if (stringStringHashMap.size() > 0) {
                url = stringStringHashMap.get("url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        path = getIntent().getStringExtra("PATH");
        findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnExport = (TextView) findViewById(R.id.btn_export);
        initGenerate();
        // The button appears only when PATH ends with ".pdf"; a missing PATH hides it.
        if (TextUtils.isEmpty(path)) {
            btnExport.setVisibility(View.GONE);
        } else {
            if (path.endsWith(".pdf")) {
                btnExport.setVisibility(View.VISIBLE);
            } else {
                btnExport.setVisibility(View.GONE);
            }
        }
        btnExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(path)) {

                    // getFile runs at once when storage permission is held, or from the grant
                    // callback after asking; a refusal only shows a toast.
                    if (PermissionUtil.hasStoragePermission(getActivity())) {
                        getFile();
                    } else {
                        PermissionUtil.requestStoragePermission(getActivity(), new PermissionUtil.PermissionCallback() {

                            @Override
                            public void hasPermission() {
                                getFile();
                            }

                            @Override
                            public void noPermission() {
                                ToastUtils.show("请到系统设置里打开读取手机存储权限");

                            }
                        });                    }

                }
            }
        });
        webView = (AxdWebView) findViewById(R.id.web_view);
        if (TextUtils.isEmpty(url)) {
            finish();
        }
        webView.init(this, this, null);
        webView.loadUrl(url);

    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public void getFile() {
        // Without mounted external storage nothing is queued, and a toast asks the user to mount
        // the SD card.
        boolean exists = DeviceUtils.isExternalStorageMounted();
        if (exists == true) {
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(DOWNLOAD_SERVICE);
            try {
                // The saved name is the last path segment cut at its first dot, so
                // ".../report.v2.pdf" gives "report". A URL without a slash, or a last segment
                // without a dot, falls back to the thread's CPU time in milliseconds.
                if (url != null && url.contains("/")) {
                    String[] urlA = url.split("/");
                    String lastSegment = urlA[urlA.length - 1];
                    if (lastSegment != null && lastSegment.contains(".")) {
                        name = lastSegment.split("\\.")[0];
                    } else {
                        name = "" + SystemClock.currentThreadTimeMillis();
                    }
                } else {
                    name = "" + SystemClock.currentThreadTimeMillis();
                }
            } catch (Exception e) {
                name = "" + SystemClock.currentThreadTimeMillis();

            }

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The file is always saved with a ".pdf" suffix in the public Downloads directory, and
            // the system shows a notification once it is done.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".pdf");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The id returned by enqueue is what listener compares against the completion
            // broadcast.
            long enqueue = downloadManager.enqueue(request);
            showLoading();
            listener(enqueue);
        } else {
            ToastUtils.show("请挂载SD卡后再试");
        }

    }

    private HashMap<String, String> getUrl(String urls) {
        urls = urls.replace("dmkj://", "");
        String[] split = urls.split("\\?");
        HashMap<String, String> hash = new HashMap<>();
        String activity = "";
        if (split.length >= 1) {
            activity = split[0];
        }

        if (split.length >= 2) {
            String paramAll = split[1];
            String[] params = paramAll.split("&");
            for (String param : params) {
                String[] paramParams = param.split("=");
                if (paramParams.length >= 1) {
                    String key = paramParams[0];
                    String value = "";

                    if (paramParams.length >= 2) {
                        value = paramParams[1];
                        try {
                            value = URLDecoder.decode(value, "UTF-8");
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    hash.put(key, value);
                }
            }
        }

        return hash;
    }

    @Override
    public WebTopBarProxy getWebTopBarProxy() {
        return null;
    }

    /**
     * 重写BaseActivity里面的方法，用来动态设置标题
     */
    @Override
    public void setTitle(CharSequence title) {
        // Also writes to the custom title view, so it relies on tvTitle having been found in
        // initView before any title is set.
        super.setTitle(title);
        tvTitle.setText(title);
    }

    @Override
    public void close() {

    }

    @Override
    public void back() {

    }

    @Override
    public void forward() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return getActivity();
    }

    /**
     * Only one receiver is kept: the previous one is unregistered before a new one is registered
     * for every download-complete broadcast. Any completion dismisses the loading indicator, but
     * the success toast shows only when the broadcast's download id equals the one just queued; -1
     * is the default when the id is absent.
     */
    private void listener(final long id) {

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (reference == id) {
                    dismissLoading();
                    ToastUtils.show("导出成功");
                } else {
                    dismissLoading();

                }
            }
        };
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the receiver from outliving the activity; the receiver is null
        // if no export was started.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    private void initGenerate() {
        // The cast requires btn_export's background to be a GradientDrawable shape, which then
        // gets a 1dp white outline.
        GradientDrawable gradientDrawable = (GradientDrawable) btnExport.getBackground();
        int color = ContextCompat.getColor(getActivity(), R.color.white);
        gradientDrawable.setStroke(dp2px(1), color);
    }

    /**
     * Converts dp to pixels using the display density and truncates the result: at a density of
     * 2.0, 1dp becomes 2 pixels.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
