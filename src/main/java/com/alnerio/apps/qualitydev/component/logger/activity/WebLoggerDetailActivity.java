/*
 * Shows one captured network log entry as colored, indented and clickable text. The NetWorkLog
 * arrives as a Serializable extra, and loadStr builds HTML from it on a worker thread: buildText
 * escapes each value, format indents the JSON-like parts and replace colors their keys. HtmlUtils
 * then turns the HTML into a Spanned, which is stored in the spanned field before the worker
 * messages the handler. On the main thread the handler shows that text, and
 * setLinkClickInterceptor overlays tap targets on http URLs and "action" values found in the
 * rendered text. Tapping a URL opens an image dialog or WebViewActivity, and tapping an action
 * goes to UrlRouter.
 */
package com.alnerio.apps.qualitydev.component.logger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.db.entity.NetWorkLog;
import com.alnerio.apps.qualitydev.component.logger.LogHtml;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.ImageShowDialog;
import com.alnerio.apps.qualitydev.quality.web.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebLoggerDetailActivity extends BaseActivity{
    private NetWorkLog log;
    private TextView show;
    private String htmlRes;
    private Spanned spanned;
    private String formattedText;
    /**
     * The handler is built during field initialisation on the main thread, so its callback runs on
     * that thread's looper. It sets the text first because setLinkClickInterceptor reads it back
     * with getText.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            show.setText(spanned);
            setLinkClickInterceptor(show);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_logger_detail);

        setTitle("日志详情");

        // The sender must put the log under the key "network_log". It is read later on the worker
        // thread inside buildText.
        log = (NetWorkLog) getIntent().getSerializableExtra("network_log");
        initView();
        // Runs after initView so that show is already bound when the handler fires.
        loadStr();
    }

    private void initView() {
        show = (TextView) findViewById(R.id.show);
        addText("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void loadStr() {
        // Building and parsing the HTML happens off the main thread, and only the handler touches
        // the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                htmlRes = buildText(log);
                spanned = HtmlUtils.toSpanned(htmlRes);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Builds label/value pairs joined by <br>: request method, user agent, endpoint address,
     * params and result. User agent, params and result also go through format for indentation and
     * key coloring, and the result body gets no outer color.
     */
    private String buildText(NetWorkLog log) {
        String header = LogHtml.colorize("&lt;请求方式&gt", getResourceColor(R.color.black)) + "<br>"
                + LogHtml.colorize(escapeHtml(log.getRequestType()), getResourceColor(R.color.blue_pressed)) + "<br>"
                + LogHtml.colorize("&lt;UserAgent&gt", getResourceColor(R.color.black)) + "<br>"
                + LogHtml.colorize(format(escapeHtml(log.getUserAgent())), getResourceColor(R.color.text_dark)) + "<br>"
                + LogHtml.colorize("&lt;接口地址&gt", getResourceColor(R.color.black)) + "<br>"
                + LogHtml.colorize(escapeHtml(log.getUrl()), getResourceColor(R.color.blue_pressed)) + "<br>"
                + LogHtml.colorize("&lt;口参数&gt", getResourceColor(R.color.black)) + "<br>"
                + LogHtml.colorize(format(escapeHtml(log.getParams())), getResourceColor(R.color.blue_pressed)) + "<br>";
        String body = LogHtml.colorize("&lt;请求结果&gt", getResourceColor(R.color.black)) + "<br>"
                        + format(escapeHtml(log.getResult()));
        return   header + body;
    }

    /**
     * Replaces & first so that the &lt; and &gt; it adds are not escaped again, e.g. "<a&b>"
     * becomes "&lt;a&amp;b&gt;". A null input stays null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public int getResourceColor(int id) {
        return getResources().getColor(id);
    }


    /**
     * Pretty-prints character by character without parsing, so braces or commas inside string
     * values are treated as structure too. It keeps the plain-newline result in formattedText and
     * returns it with <br> breaks and colored keys.
     */
    public  String format(String json) {
        StringBuilder result = new StringBuilder();
        int level = 0;
        for (int i=0;i<json.length();i++) {
            char c = json.charAt(i);
            // Indentation is added lazily at the start of each new line, just before the next
            // character, and only while inside a brace or bracket.
            if (level > 0 && '\n' == result.charAt(result.length() - 1)) {
                result.append(getLevelStr(level));
            }

            switch (c) {
                case '{':
                case '[':
                    result.append(c).append("\n");
                    level ++;
                    break;
                // Example: {"a":1} becomes "{\n\t\"a\":1\n}". The opener adds a newline and raises
                // the level, the first quote gets one tab, and the closer drops back to level 0
                // before it is appended.
                case '}':
                case ']':
                    result.append("\n");
                    level --;
                    result.append(getLevelStr(level)).append(c);
                    break;
                case ',':
                        // A comma right after } or ] is dropped with no newline, so the next
                        // element continues on the closer's line. Any other comma is kept and ends
                        // the line.
                        if (!((i - 1 >= 0) && (json.charAt(i - 1) == '}' || json.charAt(i - 1) == ']'))){
                            result.append(c).append("\n");
                        }
                    break;
                default:
                    result.append(c);
                    break;
            }
        }
        formattedText = result.toString();
        // Turns newlines into <br> for HTML rendering, and the tabs are left as they are.
        return replace(formattedText.replaceAll("\\n","<br>"));
    }

    /**
     * One tab per level. A level of zero or less gives an empty string.
     */
    private static String getLevelStr(int level){
        StringBuilder levelStr = new StringBuilder();
        for(int levelI = 0;levelI<level ; levelI++){
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    @Override
    protected boolean needShake() {
        return false;
    }

    /**
     * Wraps each quoted key that is followed by a colon in a font tag. The key must be a letter
     * followed by at least one letter, digit or underscore, so a one-character key stays plain.
     */
    public static String replace(String s){
        int index =0;
        Pattern mPattern = Pattern.compile("(\"[a-zA-Z]+[a-zA-Z0-9_]+\"):") ;
        Matcher mMatcher = mPattern.matcher(s);
        StringBuilder tempBuilder=new StringBuilder(s);
        String key="";
        while(mMatcher.find()) {
            key= mMatcher.group(1);
            // Positions come from matching the unmodified s, but edits go into tempBuilder. Each
            // earlier wrap moves later text right by 29 characters (22 for the opening tag plus 7
            // for the closing tag), so a second key at 10 in s is at 39 in the builder.
            tempBuilder = tempBuilder.replace(
                    mMatcher.start(1) + index * ("<font color=\"#7F0055\">".length()
                            + "</font>".length()) ,
                    mMatcher.end(1) + index * ("<font color=\"#7F0055\">".length()
                            + "</font>".length()) ,
                    "<font color=\"#7F0055\">" + key + "</font>");
            index++;
        }
        return tempBuilder.toString();
    }

    /**
     * Works on the rendered text, so offsets from textStr line up with the spans in the
     * SpannableStringBuilder.
     */
    private void setLinkClickInterceptor(TextView tv){
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        String textStr = text.toString();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        Pattern pattern = Pattern.compile("\":\"(http://.+?)\"");
        Matcher matcher = pattern.matcher(textStr);
        Map<String,Integer> map = new HashMap<>();
        while (matcher.find()){
            String url = matcher.group(1);
            // The map remembers the last position spanned for each string, and the next identical
            // string is searched from one past it. This way repeated URLs land on successive
            // occurrences.
            int lastIndex = map.get(url)==null?0:map.get(url);

            int index = textStr.indexOf(url,lastIndex+1);
            if(index!=-1){
                style.setSpan(new LinkSpan(url) ,index, index+url.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if(index>=lastIndex){
                    map.put(url,index);
                }
            }
        }
        Pattern actionPattern = Pattern.compile("\"action\":\"(.+?)\"");
        Matcher actionMatcher = actionPattern.matcher(textStr);
        // Cleared so that action positions do not start from the URL positions.
        map.clear();
        while (actionMatcher.find()){
            String action = actionMatcher.group(1);
            int lastIndex =  map.get(action)==null?0:map.get(action);
            int index = textStr.indexOf(action,lastIndex+1);
            if(index!=-1){
                style.setSpan(new ActionSpan(action) ,index, index+action.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if(index>=lastIndex){
                    map.put(action,index);
                }
            }
        }
        // LinkMovementMethod was set at the top, so these spans respond to taps once this styled
        // text replaces the plain text.
        tv.setText(style);
    }

    private class LinkSpan extends ClickableSpan{
        private String url;
        LinkSpan(String url){
            this.url = url;
        }
        @Override
        public void onClick(View widget) {
            // A case-sensitive png or jpg suffix shows the image in a dialog. Anything else opens
            // WebViewActivity with the URL under "url".
            if(!TextUtils.isEmpty(url) && (url.endsWith("png") || url.endsWith("jpg"))){
                new ImageShowDialog(WebLoggerDetailActivity.this, url,false).show();
            }else {
                Intent intent = new Intent(WebLoggerDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        }
    }

    private class ActionSpan extends ClickableSpan{
        private String url;
        ActionSpan(String url){
            this.url = url;
        }
        @Override
        public void onClick(View widget) {
            // Hands the raw action string to UrlRouter unchanged.
            UrlRouter.create(WebLoggerDetailActivity.this).openUrl(url);
        }
    }
}
