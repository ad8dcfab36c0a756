/*
 * Connects a WebView's browser-side events to the hosting Activity and an optional progress bar. A
 * geolocation request is answered through a modal OK/Cancel dialog, or refused outright when no
 * Activity is held. Progress values go straight to the bar, and page titles go to the Activity
 * title unless title updating is turned off. File picking is handed off: the array-callback path
 * and the three single-Uri openFileChooser overloads pass their callback to a FileChooserListener
 * set with setListener, which then has to answer it.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.annotation.TargetApi;
import android.app.Activity;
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

public class CustomWebChromeClient extends WebChromeClient {

    ProgressBar progressBar;
    Activity activity;
    /**
     * Stays null until setListener is called; while it is null, file chooser requests are not
     * passed anywhere.
     */
    FileChooserListener listener;
    private boolean titleEnabled = true;

    /**
     * Either argument may be null, because every callback checks the field before using it.
     */
    public CustomWebChromeClient(ProgressBar pb, Activity activity) {
        this.progressBar = pb;
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback requestCallback = callback;
        // Without an Activity there is nothing to host a dialog, so the request is refused, and
        // retain=false means the answer is not remembered for this origin.
        if (activity == null) {
            requestCallback.invoke(requestOrigin, false, false);
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage(requestOrigin + " wants to use your location.")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Grants access for this request only, since retain is false.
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
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    public void setListener(FileChooserListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * Single-Uri callback path: the accept type and capture arguments are ignored, and only the
     * callback is passed to the listener.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (listener != null) {
            listener.onFileChooser(valueCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (listener != null) {
            listener.onShowFileChooser(filePathCallback);
        }
        // Returning true tells the WebView that this client takes charge of filePathCallback,
        // whether or not a listener is set.
        return true;
    }

    /**
     * Fills in an empty capture value and delegates to the three-argument form, which the
     * one-argument form below also reaches.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        this.openFileChooser(valueCallback, acceptType, "");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        this.openFileChooser(valueCallback, "");
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles go to the Activity only while setTitleEnabled has not turned them off; the
        // default is on.
        if (activity != null && titleEnabled) {
            activity.setTitle(title);
        }
    }

    public void setTitleEnabled(boolean titleEnabled) {
        this.titleEnabled = titleEnabled;
    }

    /**
     * Implemented by the host to open a picker; it receives the WebView's callback and delivers
     * the chosen Uri or Uris to it.
     */
    public interface FileChooserListener {
        void onShowFileChooser(ValueCallback<Uri[]> callback);

        void onFileChooser(ValueCallback<Uri> callback);
    }

}
