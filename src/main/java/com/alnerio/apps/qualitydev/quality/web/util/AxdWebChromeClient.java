/*
 * Connects a WebView's browser events to the hosting screen. Load progress goes to an optional
 * ProgressBar and page titles go to the IWeb host unless turned off with isSetTitle. Geolocation
 * prompts become a yes/no dialog on the host activity. Console messages are logged and reported to
 * an optional OnWebViewRequestListener. File-chooser requests from the old and new WebView entry
 * points are handed to an OnValueCallBackListener. Both listeners are set after construction, and
 * events that arrive before a listener is set are not passed on.
 */
package com.alnerio.apps.qualitydev.quality.web.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.js.IWeb;

public class AxdWebChromeClient extends WebChromeClient {
    ProgressBar mProgressBar;
    IWeb iWeb;
    /**
     * Receives file-chooser callbacks; set through setOnValueCallBackListener and may stay null.
     */
    OnValueCallBackListener listener;

    public AxdWebChromeClient(ProgressBar progressBar, IWeb iWeb) {
        mProgressBar = progressBar;
        this.iWeb = iWeb;
    }

    /**
     * Receives each console message as an error; null until setOnWebViewRequestListener is called.
     */
    private OnWebViewRequestListener requestListener;

    public void setOnWebViewRequestListener(OnWebViewRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Final copies are needed so the anonymous button listeners below can capture origin and
        // callback.
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback requestCallback = callback;
        // With no host activity there is nowhere to show a dialog, so the request is denied at
        // once and the answer is not remembered.
        if (iWeb == null || iWeb.getBaseActivity() == null) {
            requestCallback.invoke(requestOrigin, false, false);
        } else {
            // The dialog cannot be cancelled, so the user must press OK (grant) or Cancel (deny),
            // and either way the callback is answered exactly once. The last argument false means
            // the choice is not kept for later requests.
            new AlertDialog.Builder(iWeb.getBaseActivity())
                    .setMessage(requestOrigin + " wants to use your location.")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCallback.invoke(requestOrigin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .show();
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The ProgressBar is optional; WebView reports progress from 0 to 100 and the value is
        // passed through unchanged.
        if (mProgressBar != null)
            mProgressBar.setProgress(newProgress);

    }

    public void setOnValueCallBackListener(OnValueCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Every console message, whatever its level, is logged and also reported through onError
        // with the fixed tag "mLineNumber" and an empty URL.
        LoggerChannels.webChannel.log("web", "onConsoleMessage : " + consoleMessage.message());
        if (requestListener != null) {
            requestListener.onError("mLineNumber", consoleMessage.message(), "");
        }

        return super.onConsoleMessage(consoleMessage);
    }

    // For Android < 3.0
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        LoggerChannels.primaryChannel.log("openFileChooser:-------->start<3.0");
        // The one-argument form passes an empty accept type, and the two-argument form then passes
        // an empty capture. All three openFileChooser forms therefore end in callBack2.
        openFileChooser(valueCallback, "");

    }

    // For Android > 4.1.1
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        LoggerChannels.primaryChannel.log("openFileChooser:-------->start-Android > 4.1.1");
        // The single-Uri callback is handed to the listener, which must later call onReceiveValue
        // on it.
        if (listener != null) {
            listener.callBack2(valueCallback);
        }

    }

    // For Android > 5.0
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LoggerChannels.primaryChannel.log("onShowFileChooser:-------->start> 5.0 ->" + (listener == null));
        // Returning true tells WebView that the app is handling the chooser, so the listener is
        // expected to complete filePathCallback.
        if (listener != null) {
            listener.callBack(filePathCallback);
        }
        return true;
    }

    // For Android > 3.0
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        LoggerChannels.primaryChannel.log("openFileChooser:-------->start>3.0");
        openFileChooser(valueCallback, acceptType, "");
    }

    /**
     * callBack takes the multi-file Uri[] callback from onShowFileChooser; callBack2 takes the
     * single Uri callback from the openFileChooser forms.
     */
    public interface OnValueCallBackListener {
        void callBack(ValueCallback<Uri[]> filePathCallback);

        void callBack2(ValueCallback<Uri> valueCallback);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles reach the host only while setTitle is true, which is the default.
        if (iWeb != null && setTitle) {
            iWeb.setTitle(title);
            LoggerChannels.baseChannel.log("onReceivedTitle %s", title);
        }
    }

    private boolean setTitle = true;

    public void isSetTitle(boolean isSetTitle) {
        this.setTitle = isSetTitle;
    }



}
