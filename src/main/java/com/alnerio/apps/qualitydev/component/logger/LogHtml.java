package com.alnerio.apps.qualitydev.component.logger;

import com.alnerio.apps.qualitydev.common.util.FormatUtils;

public class LogHtml {

    /**
     * Returns str inside an HTML font tag, with color as an ARGB int printed in hex.
     */
    public static String colorize(String str, int color) {
        // drop the opaque alpha byte so the color is a plain #rrggbb value
        return FormatUtils.format("<font color='%s'>%s</font>", FormatUtils.format("#%x", color).replaceAll("#ff", "#"), str);
    }

}
