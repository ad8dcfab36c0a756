/*
 * A debug panel inside a DrawerLayout that shows a running log as HTML in one TextView. It starts
 * with the WebView's current URL plus screen and density details. It then appends an entry for
 * each URL load, intercepted request, JS call and error reported to it as an
 * OnWebViewRequestListener. A URL is split into its host part and query parameters, and a JS
 * payload is indented by bracket depth with its key names coloured. Callbacks may come from any
 * thread, so each append is posted to a main-looper Handler.
 */
package com.alnerio.apps.qualitydev.quality.web.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.logger.LogHtml;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebDebugPlugin implements OnWebViewRequestListener {
    private DrawerLayout drawerLayout;
    private WebView webView;
    private TextView topInfo;
    /**
     * Bound to the main looper so that TextView updates run on the UI thread whatever thread the
     * callback came from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private static final String WRAP = "<br>";

    public WebDebugPlugin(DrawerLayout drawerLayout, WebView webView) {
        this.drawerLayout = drawerLayout;
        this.webView = webView;
        // The WebView's context must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) webView.getContext();
        // initView must come first, because setData writes to the topInfo view it looks up.
        initView();
        setData();
    }

    private void initView() {
        topInfo = (TextView) drawerLayout.findViewById(R.id.debug_title);
    }

    private void setData() {
        topInfo.setText(HtmlUtils.toSpanned(resolveUrl(webView.getUrl(), "首次加载")));
    }


    /**
     * Builds one HTML entry with the label "from" as a heading, then the address and each query
     * parameter as key = value. Device info is added only for the first-load label. A value longer
     * than 30 characters starts on its own line, and when there are no parameters a placeholder
     * line is written instead.
     */
    private String resolveUrl(String url, String from) {
        HttpInfo info = new HttpInfo(url);
        StringBuilder sb = new StringBuilder();
        sb.append("<big>&lt;").append(from).append("&gt;</big>");
        if ("首次加载".equals(from)) {
            String deviceInfo = getDeviceInfo();
            sb.append(deviceInfo);
        }
        sb.append(WRAP).append(getColorString("&lt;Request-Host&gt", getResourceColor(R.color.black)))
                .append(WRAP).append(info.getAddress()).append(WRAP);

        sb.append(getColorString("&lt;参数&gt", getResourceColor(R.color.black))).append(WRAP);
        if (info.params.isEmpty())
            sb.append("无").append(WRAP);

        for (Map.Entry<String, String> kv : info.params.entrySet()) {
            sb.append(getColorString(kv.getKey(), getResourceColor(R.color.purple))).append(" = ");
            if(kv.getValue().length() > 30){//数值太长换行
                sb.append(WRAP);
            }
            sb.append(getColorString(kv.getValue(), getResourceColor(R.color.blue_pressed))).append(WRAP);
        }
        sb.append(WRAP);
        return sb.toString();
    }

    private String resolveJsRequest(String method, String os) {
        StringBuilder sb = new StringBuilder();
        sb.append("<h1>&lt;JS调用:").append(method).append("&gt;</h1>").append(WRAP);
        sb.append(format(os));
        return sb.toString();
    }


    /**
     * Uses ScreenUtils for width, height, x-dpi, scaled density and density dpi, and takes the
     * density from the activity.
     */
    private String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();

        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics();

        sb
                .append("<br>")
                .append("屏幕参数:").append(ScreenUtils.getScreenWidth((Context) activity)).append("*").append(ScreenUtils.getScreenHeight((Context) activity))

                .append(WRAP)
                .append("X-DPI:").append(metrics.xdpi)
                .append(WRAP)
                .append("Density:").append(activity.getDensity())
                .append(WRAP)
                .append("ScaledDensity:").append(metrics.scaledDensity)
                .append(WRAP)
                .append("DensityDpi:").append(metrics.densityDpi);
        return sb.toString();
    }

    /**
     * Pretty-prints by walking the characters. An opening bracket adds a newline and raises the
     * depth, a comma adds a newline, and a closing bracket adds a newline, lowers the depth,
     * indents and then writes the bracket. Text after a newline gets one tab per depth level.
     * Brackets and commas inside string values count too. For example {"ab":[1,2]} becomes {,
     * \t"ab":[, \t\t1,, \t\t2, \t], } on six lines, which are then joined with <br>.
     */
    private String format(String s) {


        StringBuilder stringBuilder = new StringBuilder();
        int cnt = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // The cnt > 0 check also means the builder already has text, so charAt cannot go out
            // of range.
            if (cnt > 0 && '\n' == stringBuilder.charAt(stringBuilder.length() - 1)) {
                stringBuilder.append(getLevelStr(cnt));
            }
            switch (ch) {
                case '{':
                case '[':
                    stringBuilder.append(ch).append("\n");
                    cnt++;
                    break;
                case ',':
                    stringBuilder.append(ch).append("\n");
                    break;
                case '}':
                case ']':
                    stringBuilder.append("\n");
                    cnt--;
                    stringBuilder.append(getLevelStr(cnt));
                    stringBuilder.append(ch);
                    break;
                default:
                    stringBuilder.append(ch);
                    break;
            }
        }
        return replace(stringBuilder.toString().replaceAll("\\n", WRAP));
    }

    private static String getLevelStr(int level) {
        StringBuilder levelStr = new StringBuilder();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    /**
     * The pattern needs a quoted name of at least two characters that starts with a letter and is
     * followed by a colon. A key such as "a" is therefore not coloured, while "ab" is.
     */
    private static String replace(String resp) {
        String regex = "(\"[a-zA-Z]+[a-zA-Z0-9_]+\"):";
        //紫色
        String color = "#7F0055";

        Matcher matcher = Pattern.compile(regex).matcher(resp);
        StringBuilder builder = new StringBuilder(resp);
        // i counts the wraps done so far. Matches are found on the unchanged string, so each
        // position is moved by i times the tag length to land in the growing builder.
        int i = 0;
        // length of the inserted <font color="..."> and </font> tags, shifting later matches
        int l = 29;
        String fildName;
        while (matcher.find()) {
            fildName = matcher.group(1);

            builder.replace(matcher.start(1) + i * l, matcher.end(1) + i * l, "<font color=\"" + color + "\">"
                    + fildName + "</font>");
            i++;
        }
        return builder.toString();
    }

    /**
     * The address is the text before the first '?', or null when the URL is null. The parameters
     * are parsed by ListUtils from the full URL.
     */
    private class HttpInfo {
        private String address;
        private Map<String, String> params;

        private HttpInfo(String url) {
            if (url != null) {
                String[] split = url.split("\\?");
                this.address = split[0];
            }
            this.params = ListUtils.parseUrlParams(url);
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }

    private int getResourceColor(int res) {
        return activity.getResources().getColor(res);
    }

    private String getColorString(String msg, int color) {
        return LogHtml.colorize(msg, color);
    }

    @Override
    public void onUrlLoading(final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The entry is built and appended on the main thread, after the post.
                topInfo.append(HtmlUtils.toSpanned(resolveUrl(url, "发起URlLoading请求")));
            }
        });
    }

    @Override
    public void onJSRequest(final String method, final String os) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                topInfo.append(HtmlUtils.toSpanned(resolveJsRequest("JS调用" + method, os)));

            }
        });
    }

    @Override
    public void onInterceptRequest(final String ajax) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                topInfo.append(HtmlUtils.toSpanned(resolveUrl(ajax,
                        "发起请求")));
            }
        });
    }

    /**
     * Unlike the other callbacks, the message here is built on the caller's thread and only the
     * append is posted. The URL part uses an error label, so no device info is included.
     */
    @Override
    public void onError(final String mLineNumber, final String error, String url) {
        final String message =
                getColorString("错误码 : ", getResourceColor(R.color.red))
                        + getColorString("ErrorMsg:" + error, getResourceColor(R.color.blue))
                        + getColorString(mLineNumber, getResourceColor(R.color.red))
                        + resolveUrl(url, "失败|错误请求");
        handler.post(new Runnable() {
            @Override
            public void run() {
                topInfo.append(HtmlUtils.toSpanned(message));
            }
        });
    }
}
