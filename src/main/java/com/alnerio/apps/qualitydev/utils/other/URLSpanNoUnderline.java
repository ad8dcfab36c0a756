/*
 * A link span drawn in green on a white background without an underline. On click it runs
 * URLSpan's default handling, which opens the URL. It also copies the URL to the clipboard and
 * shows a toast. The context comes from App.get() at construction.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

@SuppressLint("ParcelCreator")
public class URLSpanNoUnderline extends URLSpan {
    private String url;
    private Context context;

    public URLSpanNoUnderline(String url) {
        super(url);
        this.url = url;
        // The field is unset at this point, so the application context from App.get() is always
        // used.
        if (context == null) {
            context = App.get();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // These colors are set after the parent's drawing setup, so they override its default link
        // color.
        ds.linkColor = context.getResources().getColor(R.color.green);// 设置链接文字颜色
        ds.bgColor = context.getResources().getColor(R.color.white);
        ds.setUnderlineText(false);//去除超链接的下划线

    }

    @Override
    public void onClick(View widget) {
        // The parent click runs first and launches the URL, and only then is the URL copied.
        super.onClick(widget);
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Url", url);
        cmb.setPrimaryClip(mClipData);
        ToastUtils.showToast("已将证书链接置入剪贴板");
    }
}
