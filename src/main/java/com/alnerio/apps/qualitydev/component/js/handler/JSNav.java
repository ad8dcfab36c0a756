/*
 * Handles bridge requests that change the web container's top bar: a background color with alpha,
 * a list of right-side items, and a "more" image button. Each two-argument method checks its JSON
 * fields and reports a failure through postParamError. It then parses the values on the calling
 * thread. The bar changes themselves go through iWeb's top-bar proxy inside a Runnable posted to
 * the main-looper handler, so view updates run on the UI thread. Each one-argument overload passes
 * a null callback.
 */
package com.alnerio.apps.qualitydev.component.js.handler;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeBase;
import com.alnerio.apps.qualitydev.component.js.bridge.JSBridgeCallback;
import com.alnerio.apps.qualitydev.component.js.model.WebBarItem;
import com.alnerio.apps.qualitydev.component.js.model.WebBarShare;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: JSNav
 * <p/>
 * Description: 用来处理跟导航相关类型的JSBridge事件
 * </br>包括设置导航背景颜色，右侧导航按钮，更多按钮等
 * <p>
 */
public class JSNav extends JSBridgeBase {


    /**
     * Keys read from the bridge request payload.
     */
    private final static String COLOR = "color";
    private final static String ALPHA = "alpha";
    private final static String LIST = "list";
    private final static String ITEM = "item";

    /**
     * Item type codes compared against WebBarItem.getType(). An entry of type SHARE is re-parsed
     * as the WebBarShare subtype.
     */
    private final int REFRESH = 1;
    private final int CLOSE = 2;
    private final int SHARE = 3;
    private final int ACTION = 4;

    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whatever thread the
     * bridge call arrives on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public JSNav(IWeb web, WebView wv) {
        super(web, wv);
    }

    /**
     * 设置导航的背景颜色和透明度
     */
    public void JSApi_setBgColor(JSONObject requestContent) {
        JSApi_setBgColor(requestContent, null);
    }

    public void JSApi_setBgColor(JSONObject requestContent, JSBridgeCallback callback) {
        // Both keys must be present. A missing alpha makes getFloat return null, and that is
        // caught here before the unboxing into a float below would throw.
        if (requestContent == null || requestContent.getString(COLOR) == null
                || requestContent.getFloat(ALPHA) == null) {
            postParamError(callback);
            return;
        }
        final String color = requestContent.getString(COLOR);
        final float alpha = requestContent.getFloat(ALPHA);
        // The color and alpha are captured as finals so the Runnable can read them after this
        // method has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                iWeb.getWebTopBarProxy().setToolBarColor(color, alpha);
            }
        });
    }

    /**
     * 导航右侧添加item
     */
    public void JSApi_addRightItems(JSONObject requestContent) {
        JSApi_addRightItems(requestContent, null);
    }

    public void JSApi_addRightItems(JSONObject requestContent, JSBridgeCallback callback) {
        if (requestContent == null || requestContent.getString(LIST) == null) {
            postParamError(callback);
            return;
        }
        // The list value is read back as a string and parsed as a JSON array of WebBarItem. A
        // parse failure surfaces here on the calling thread, before anything is posted.
        final List<WebBarItem> items = JSON.parseArray(requestContent.getString(LIST), WebBarItem.class);

        handler.post(new Runnable() {
            @Override
            public void run() {
                iWeb.getWebTopBarProxy().setAddRightItem(items);
            }
        });
    }

    /**
     * 导航右侧添加更多按钮
     */
    public void JSApi_addMoreFun(JSONObject requestContent) {
        JSApi_addMoreFun(requestContent, null);
    }

    public void JSApi_addMoreFun(JSONObject requestContent, JSBridgeCallback callback) {
        if (requestContent == null || requestContent.getString(ITEM) == null) {
            postParamError(callback);
            return;
        }
        // Parsed once here. The click listener below reuses this same item on every tap of the
        // image.
        final WebBarItem item = JSON.parseObject(requestContent.getString(ITEM), WebBarItem.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                iWeb.getWebTopBarProxy().addImage(item.getImgUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each entry of the item's string list is itself a JSON object. When there
                        // is no list, a tap does nothing.
                        List<String> subfuns = item.getList();
                        if (subfuns == null) {
                            return;
                        }
                        List<WebBarItem> list = new ArrayList<>();
                        for (String str : subfuns) {
                            WebBarItem webBarItem = JSON.parseObject(str, WebBarItem.class);
                            // An entry whose type is SHARE (3) is parsed a second time as
                            // WebBarShare, so the list holds a WebBarShare instance for it. Every
                            // other entry stays a plain WebBarItem.
                            if (webBarItem.getType() == SHARE) {
                                webBarItem = JSON.parseObject(str, WebBarShare.class);
                            }
                            list.add(webBarItem);
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps an item type to an action. REFRESH reloads the WebView, CLOSE asks iWeb to close, and
     * ACTION opens the item's action string through UrlRouter. SHARE and unknown types reach
     * default and do nothing.
     */
    private void handler(WebBarItem webBarItem) {
        switch (webBarItem.getType()) {
            case REFRESH:
                webView.reload();
                break;
            case CLOSE:
                iWeb.close();
                break;
            case ACTION:
                UrlRouter.create(iWeb.getBaseActivity()).openUrl(webBarItem.getAction());
                break;
            default:
                break;
        }
    }
}
