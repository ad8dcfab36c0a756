/*
 * Turns HTML text into a Spanned for display; null becomes empty text and each literal "/n"
 * sequence becomes a line break.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.text.Html;
import android.text.Spanned;

import com.alnerio.apps.qualitydev.component.toast.html.FontTagHandler;

public class HtmlUtils {

    public static Spanned toSpanned(String htmlContent) {
        if (htmlContent == null) {
            htmlContent = "";
        }

        htmlContent = htmlContent.replaceAll("/n", "<br>");

        // If "size" appears, every "font", including the empty prepended pair, becomes tag_font
        // for FontTagHandler.
        return htmlContent.contains("size") ? Html.fromHtml(("<font></font>" + htmlContent).replaceAll("font", "tag_font"),
                null, new FontTagHandler("tag_font")) : Html.fromHtml(htmlContent);
    }
}
