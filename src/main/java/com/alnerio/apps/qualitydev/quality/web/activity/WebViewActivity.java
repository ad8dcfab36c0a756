/*
 * Hosts a web page in an AxdWebView loaded from the "url" intent extra, and finishes at once when
 * that extra is empty. A file request from the page is routed to a gallery-or-camera chooser, and
 * onActivityResult hands the picked Uri back through whichever ValueCallback the chrome client
 * supplied. Long-pressing an image offers viewing it or saving it through DownloadManager. A
 * "pdfUrl" extra ending in ".pdf" adds a top-bar button that downloads the file and shows loading
 * until the completion broadcast arrives. Titles saved per URL in urlTitleMap are restored when
 * that URL starts loading and dropped when back navigation leaves it.
 */
package com.alnerio.apps.qualitydev.quality.web.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.dialog.ImageShowDialog;
import com.alnerio.apps.qualitydev.component.widget.dialog.SelectListener;
import com.alnerio.apps.qualitydev.quality.web.AxdWebView;
import com.alnerio.apps.qualitydev.quality.web.util.AxdWebChromeClient;
import com.alnerio.apps.qualitydev.quality.web.util.WebTopBarProxy;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements IWeb {
    public static final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick; each
     * path answers the stored file-chooser callback differently.
     */
    private static final int REQ_CAMERA = 2;
    private static final int REQ_CHOOSE = 3;

    private AxdWebView mWebView;
    private String mUrl;
    /**
     * May be null; it is only used when it ends with ".pdf", which is when the download button is
     * added.
     */
    private String pdfUrl;
    /**
     * Only one callback is expected per request: callBack2 fills valueCallbackNew with a single
     * Uri, and callBack fills valueCallback with an array. When both are set, the result code
     * paths prefer the array form.
     */
    private ValueCallback<Uri> valueCallbackNew;
    private ValueCallback<Uri[]> valueCallback;
    /**
     * Camera output file: set by openCamera, turned into the page's Uri after REQ_CAMERA, and
     * deleted by chosePic before a gallery pick.
     */
    private File mImagePath;

    private WebTopBarProxy webTopBarProxy;

    /**
     * Keys are whatever mWebView.getUrl() returned when saveTitle ran, so a title is restored only
     * for that exact URL string.
     */
    private Map<String, CharSequence> urlTitleMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Matched by unregister in onDestroy; the activity must not stay registered after it is
        // destroyed.
        RxBus.get().register(this);
        mUrl = getIntent().getStringExtra("url");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        // Must run after pdfUrl is read, because the first call creates the proxy and decides then
        // whether to add the PDF button.
        webTopBarProxy = getWebTopBarProxy();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An empty URL skips initView, so mWebView stays null; this is why onBackPressed, forward,
        // onDestroy and refresh check it for null.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
        } else {
            initView();
            loadDrawerLayout();
        }
    }

    private void initView() {
        ProgressBar bar = (ProgressBar) findViewById(R.id.progress);
        mWebView = (AxdWebView) findViewById(R.id.web_view);
        assert mWebView != null;
        mWebView.init(this, this, bar);
        // The page's file input arrives here; the callback is stored first so that
        // onActivityResult or the dialog's cancel handler can answer it later.
        mWebView.setOnValueCallBackListener(new AxdWebChromeClient.OnValueCallBackListener() {
            @Override
            public void callBack(ValueCallback<Uri[]> valueCallback) {
                WebViewActivity.this.valueCallback = valueCallback;
                selectImage();
            }


            @Override
            public void callBack2(ValueCallback<Uri> valueCallback) {
                valueCallbackNew = valueCallback;
                selectImage();
            }
        });
        mWebView.setLongClickable(true);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                // Only image hits with a non-empty URL get the menu; long-pressing any other
                // content does nothing here.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    final String imgUrl = hitTestResult.getExtra();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        String[] items = {"查看图片", "保存图片"};
                        DialogHelper.showListDialog(WebViewActivity.this, "", ListUtils.asList(items), new SelectListener<String>() {
                            @Override
                            public void onSelect(int position, String item) {
                                // Position 0 opens the image in a dialog. Position 1 asks for
                                // storage permission first and downloads only if it is granted.
                                switch (position) {
                                    case 0:
                                        new ImageShowDialog(WebViewActivity.this, imgUrl, false).show();
                                        break;
                                    case 1:
                                        PermissionUtil.requestStoragePermission(getBaseActivity(), new PermissionUtil.PermissionCallback() {
                                            @Override
                                            public void hasPermission() {
                                                downloadImage(imgUrl);
                                            }

                                            @Override
                                            public void noPermission() {
                                                ToastUtils.showWarning("请打开文件访问权限！");
                                            }
                                        });
                                        break;
                                }
                            }
                        });
                    }
                }
                // Returning false leaves the long click unconsumed, so the WebView's own
                // long-press handling still runs.
                return false;
            }
        });
        mWebView.setOnPageStartListener(new AxdWebView.OnPageStartListener() {
            @Override
            public void onPageStart(String url) {
                // Restores a title that saveTitle recorded for this URL; without a saved title,
                // the current title is kept.
                CharSequence title = urlTitleMap.get(url);
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
                LoggerChannels.logger.log("webView url=%s,title=%s", mWebView.getUrl(), mWebView.getTitle());
            }
        });
        mWebView.loadUrl(mUrl);
        // Downloads the page starts are handed to ScreenUtils.openUrl instead of being fetched
        // inside this activity.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ScreenUtils.openUrl(WebViewActivity.this, url);
            }
        });
        mWebView.setOnLoadUrlListener(getWebTopBarProxy());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            // Drops the title of the page being left, so a later visit to that URL does not reuse
            // it before saveTitle records a fresh one.
            String url = mWebView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                urlTitleMap.remove(url);
            }
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void forward() {
        if (mWebView != null && mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }


    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQ_CAMERA) {
            // With neither callback stored, there is no page request to answer.
            if (valueCallback == null && valueCallbackNew == null) {
                return;
            }
            // The camera wrote to mImagePath, set in openCamera, and the page gets that file's Uri;
            // a cancelled camera wrote nothing, so the page gets null and the gallery no entry.
            Uri result = null;
            if (resultCode == RESULT_OK) {
                // Registers the captured file with the gallery before its Uri goes to the page; a
                // cancelled capture skips this, so no gallery entry is made.
                afterOpenCamera();
                result = Uri.fromFile(mImagePath);
            }
            if (valueCallback != null) {
                // The array callback gets null on cancel and a one-element array otherwise.
                valueCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            } else {
                valueCallbackNew.onReceiveValue(result);
            }
        }
        if (requestCode == REQ_CHOOSE) {
            if (valueCallback != null) {
                // parseResult returns null when the pick was not RESULT_OK, which tells the page
                // that nothing was chosen.
                Uri[] results = getUris(resultCode, intent);
                valueCallback.onReceiveValue(results);
            } else if (valueCallbackNew != null) {
                Uri result = null;
                // A cancelled pick or a missing intent leaves result null.
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                valueCallbackNew.onReceiveValue(result);
            }
        }
    }

    protected final void selectImage() {
        // When ListUtils.isClickAllowed() returns false, no dialog appears and the stored callback
        // stays unanswered.
        if (ListUtils.isClickAllowed()) {
            Dialog dialog = DialogHelper.showListDialog(this, "", ListUtils.asList(new String[]{"图库", "相机"}), new SelectListener<String>() {
                @Override
                public void onSelect(int position, String item) {
                    switch (position) {
                        case 0:
                            chosePic();
                            break;
                        case 1:
                            openCamera();
                            break;
                    }
                }
            });
            // Dismissing the chooser answers the page with null so its file request does not stay
            // pending. This handler reaches valueCallbackNew whenever valueCallback is null.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                    } else {
                        valueCallbackNew.onReceiveValue(null);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * FileChooserParams exists only from API 21; the newer callback that leads here comes from the
     * same API level.
     */
    @TargetApi(21)
    private Uri[] getUris(int resultCode, Intent intent) {
        return WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
    }

    private void openCamera() {
        // The output file lives in the external cache dir, so capture is offered only while
        // external storage is mounted.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            // 创建Intent，用于启动手机的照相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "exampleapp");
            values.put(MediaStore.Images.Media.DESCRIPTION, "exampleapp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Inserts a MediaStore row, and the hash code of its Uri names the output file; for
            // example a hash of 12345 gives "12345.jpg" in the external cache dir. The camera is
            // pointed at that file, not at the row.
            final Uri uriImg = WebViewActivity.this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            mImagePath = new File(WebViewActivity.this.getExternalCacheDir(), uriImg.hashCode() + ".jpg");
            // The camera writes the full image to mImagePath through a file Uri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImagePath));
            startActivityForResult(intent, REQ_CAMERA);
        } else {
            ToastUtils.showError("缺少SD卡");
        }
    }


    /**
     * 启动照相机后生成的图片处理：加入系统图库
     */
    private void afterOpenCamera() {
        addImageGallery(mImagePath);
    }

    /**
     * Adds a MediaStore entry whose DATA column points at the captured file, so the image shows up
     * in the gallery.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void chosePic() {
        // Removes the last camera file, since a gallery pick makes it unnecessary.
        FileUtils.deleteFile(mImagePath);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQ_CHOOSE);
    }

    private void downloadImage(String url) {
        // The name FileUtils.getFileName derives from the URL becomes the saved file's name.
        String md5 = FileUtils.getFileName(url);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse((url)));
        // This call throws when app external storage is unavailable; the catch shows an error and
        // returns before anything is enqueued.
        try {
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, md5);
        } catch (Exception e) {
            ToastUtils.showError("请插入SD卡");
            return;
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDescription(url);
        // A Request keeps a single destination, so this public Downloads path replaces the one set
        // inside the try block.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, md5);
        manager.enqueue(request);
        CacheStore.put("downloadid", 1000L);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public WebTopBarProxy getWebTopBarProxy() {
        // Created lazily on first call; onCreate and initView both call this, so they share the
        // same instance.
        if (webTopBarProxy == null) {
            webTopBarProxy = new WebTopBarProxy(this);
            if (pdfUrl != null && pdfUrl.endsWith(".pdf")) {
                initRight();
            }
        }
        return webTopBarProxy;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void back() {
        onBackPressed();
    }

    /**
     * The drawer is locked closed and its drag listener declines every drag event, so it cannot be
     * opened by gesture.
     */
    private void loadDrawerLayout() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        assert drawerLayout != null;
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return false;
            }
        });
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void refresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public View getWebView() {
        return mWebView;
    }

    /**
     * Keyed by the URL current at call time; onPageStart later looks up the same key to restore
     * the title.
     */
    public void saveTitle(CharSequence title) {
        LoggerChannels.logger.log("url=%s,title=%s", mWebView.getUrl(), title);
        urlTitleMap.put(mWebView.getUrl(), title);
    }

    private void initRight() {
        // Inflated without a parent; the proxy places it as the top bar's right view.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.text_view_right, null, false);
        getWebTopBarProxy().setRightView(textView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPdf();
            }
        });
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this.getActivity();
    }

    private void downloadPdf(){
        // With permission already held, the download starts at once; otherwise it starts only from
        // the grant callback.
        if(PermissionUtil.checkStoragePermission(this.getActivity())){
            this.getPdfFile(pdfUrl);
        }else {
            PermissionUtil.requestStoragePermission(this.getActivity(), new PermissionUtil.PermissionCallback() {
                @Override
                public void hasPermission() {
                    WebViewActivity.this.getPdfFile(pdfUrl);
                }
                @Override
                public void noPermission() {
                    ToastUtils.showMessage("请到系统设置里打开读取手机存储权限");
                }
            });
        }
    }

    //下载pdf
    private void getPdfFile(String url) {
        //SD卡不可用时提示挂载
        if (DeviceUtils.isExternalStorageMounted()) {
            DownloadManager manager = (DownloadManager) this.getActivity().getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request((Uri.parse(url)));
            // Saved into the public Downloads directory as getPdfName() plus ".pdf".
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.getPdfName()+".pdf");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The returned id is captured by listener so that only this download's completion
            // shows the success message.
            final long downloadID = manager.enqueue(request);
            //监听下载完成状态
            this.showLoading();
            listener(downloadID);
        } else {
            ToastUtils.showMessage("请挂载SD卡后再试");
        }
    }

    private String getPdfName() {
        // Fallback name is the current thread's running time in milliseconds as a string, e.g.
        // "5321", so two saves can collide when no name is derived.
        String newPath = "" + SystemClock.currentThreadTimeMillis();
        try {
            String name = FileUtils.getFileName(pdfUrl);
            // An empty derived name, or an exception while deriving it, falls through to the
            // time-based name.
            if(!"".equals(name)){
                return name;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return newPath;
    }


    private void listener(final long id) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // A new receiver is registered on every PDF download, filtered only by the
        // download-complete action.
        registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        long tag = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        // Any completion broadcast dismisses loading, but only the broadcast
                        // carrying this download's id shows the success toast; -1 is the default
                        // when the id extra is absent.
                        if (tag == id) {
                            dismissLoading();
                            ToastUtils.showMessage("导出成功");
                        } else {
                            dismissLoading();
                        }
                    }
                }, filter);
    }

}
