/*
 * Wires the host page's close icon and HeadBar to IWeb actions. Both close controls call
 * iWeb.close() and the bar's back view calls iWeb.back(). The class also offers setters for bar
 * visibility, title, divider, back button and right-side items. The views are looked up once in
 * the constructor, and any setter does nothing when its view is absent from the layout.
 */
package com.alnerio.apps.qualitydev.quality.web.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.component.js.model.WebBarItem;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.widget.HeadBar;
import com.alnerio.apps.qualitydev.quality.web.AxdWebView;

import java.util.List;

public class WebTopBarProxy implements AxdWebView.OnLoadUrlListener {
    private View mClose;
    private IWeb iWeb;
    private HeadBar topBar;

    public WebTopBarProxy(IWeb iWeb) {
        this.iWeb = iWeb;
        initView();
    }

    private void initView() {
        // The standalone close icon is optional; when it is missing, no close listener is attached
        // for it.
        mClose = iWeb.findViewById(R.id.ic_close);

        if (mClose != null)
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iWeb.close();
                }
            });

        topBar = (HeadBar) iWeb.findViewById(R.id.head_bar_include);
        if (topBar != null) {
            topBar.getBackView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iWeb.back();
                }
            });

            // Runs after the back listener is attached.
            topBar.initBar();
        }

        if (getBarClose() != null)
            getBarClose().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iWeb.close();
                }
            });
    }

    private View getBarClose() {
        return topBar != null ? topBar.getClose() : null;
    }

    private boolean visible;

    public void setCloseVisible(boolean visible) {
        this.visible = visible;
        // Uses INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        if (mClose != null)
            mClose.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setToolBarColor(String color, float alpha) {
    }

    /**
     * Hiding the bar uses GONE, which frees its space, and also hides the bar's close view;
     * showing the bar shows that close view again.
     */
    public void setBarVisible(boolean visible) {
        if (topBar != null) {
            topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            setBarCloseVisible(visible);
        }
    }

    public void setBarCloseVisible(boolean visible) {
        if (topBar != null) {
            View close = topBar.getClose();
            if (close != null)
                close.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * Clears the right-hand area first, so each call replaces the earlier items. Each item adds an
     * image from its URL with no click listener.
     */
    public void setAddRightItem(List<WebBarItem> barItems) {
        if (topBar != null) {
            topBar.getRightView().removeAllViews();
            for (WebBarItem item : barItems) {
                topBar.addImage(item.getImgUrl(), null);
            }
        }
    }

    /**
     * The view is sized to wrap its content, centred vertically, with a right margin taken from
     * the margin_middle dimension.
     */
    public void setRightView(View view, View.OnClickListener listener) {
        if (topBar != null) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = AppUtils.getDimensionOffset(R.dimen.margin_middle);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            topBar.addRightView(view, layoutParams, listener);
        }
    }

    public void setBackVisible(boolean visible) {
        if (topBar != null) topBar.setBackVisible(visible ? View.VISIBLE : View.GONE);
    }

    public void addImage(int resId, View.OnClickListener listener) {
        if (topBar != null) {
            topBar.addImage(resId, listener);
        }
    }

    public void addImage(String url, View.OnClickListener listener) {
        if (topBar != null) {
            topBar.addImage(url, listener);
        }
    }

    public void setDividerVisible(int visibility) {
        if (topBar != null)
            topBar.setDividerVisible(visibility);
    }

    public void setTitle(CharSequence title) {
        if (topBar != null) {
            // Logs whether the bar is visible, because a title set on a hidden bar is not seen.
            LoggerChannels.webChannel.log("webview设置title %s topVisible %s", title, (topBar.getVisibility() == View.VISIBLE) + "");
            topBar.setTitle(title);
        }
    }


    @Override
    public void onLoadUrl(WebView webView) {

    }

    /**
     * Returns null when the layout has no HeadBar.
     */
    public View getRight() {
        return topBar != null ? topBar.getRightView() : null;
    }
}
