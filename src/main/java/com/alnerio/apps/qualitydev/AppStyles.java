/*
 * Supplies the attribute-id arrays that custom views hand to Android's styled-attribute lookup, in
 * place of generated R.styleable arrays. Each array is a shared static instance, and every view of
 * a kind reads the same one. NewDropDownMenu is the very same array object as DropDownMenu, not a
 * copy. maskColor appears in three arrays, and each reader uses that array's own index for it. To
 * add an attribute without moving the others, append it at the end of its array.
 */
package com.alnerio.apps.qualitydev;

/**
 * 自定义 view 的属性数组（代替 R.styleable）。TypedArray 的下标就是属性在数组中的位置，调用方按此下标读取，
 * 所以数组顺序不能改。属性声明在 res/values/attrs.xml。
 */
public final class AppStyles {

    /**
     * Private so the holder is never instantiated; it only carries constants.
     */
    private AppStyles() {
    }

    /**
     * The array references are final but their elements can still be written, and every reader
     * shares them, so callers must only read. Example: a reader of DropDownMenu that takes index 6
     * gets ddmenuTextSize. If an entry were inserted before it, that same index would return
     * ddmenuSelectedIcon instead.
     */
    public static final class StyleableAttrs {

        /**
         * Private for the same reason as the outer constructor: it is a constant holder only.
         */
        private StyleableAttrs() {
        }

        /**
         * 0 下划线颜色, 1 分割线颜色, 2 选中文字颜色, 3 未选中文字颜色, 4 菜单背景色, 5 遮罩颜色, 6 菜单文字大小,
         * 7 选中图标, 8 未选中图标
         */
        public static final int[] DropDownMenu = {
                R.attr.ddunderlineColor,
                R.attr.dddividerColor,
                R.attr.ddtextSelectedColor,
                R.attr.ddtextUnselectedColor,
                R.attr.ddmenuBackgroundColor,
                R.attr.ddmaskColor,
                R.attr.ddmenuTextSize,
                R.attr.ddmenuSelectedIcon,
                R.attr.ddmenuUnselectedIcon
        };

        /**
         * 0 行间距, 1 列间距
         */
        public static final int[] TagsLayout = {
                R.attr.tagVerticalSpacing,
                R.attr.tagHorizontalSpacing
        };

        /**
         * 0 标题, 1 图标
         */
        public static final int[] Tab = {
                R.attr.tabItemTitle,
                R.attr.tabItemIcon
        };

        /**
         * 0 标签背景
         */
        public static final int[] RoundProgressBarWidthNumber = {
                R.attr.tagBackground
        };

        /**
         * 0 未完成颜色, 1 已完成颜色, 2 已完成高度, 3 未完成高度, 4 文字大小, 5 文字颜色, 6 文字偏移, 7 文字可见性
         */
        public static final int[] HorizontalProgressBarWithNumber = {
                R.attr.progress_unreached_color,
                R.attr.progress_reached_color,
                R.attr.progress_reached_bar_height,
                R.attr.progress_unreached_bar_height,
                R.attr.progress_text_size,
                R.attr.progress_text_color,
                R.attr.progress_text_offset,
                R.attr.progress_text_visibility
        };

        /**
         * 0 宽度比例, 1 高度比例
         */
        public static final int[] ResizeLayout = {
                R.attr.resizeWidthRatio,
                R.attr.resizeHeightRatio
        };

        /**
         * 0 边框颜色
         */
        public static final int[] TextViewBorder = {
                R.attr.textBorderColor
        };

        /**
         * 0 深色, 1 白色, 2 背景, 3 绿色, 4 样式
         */
        public static final int[] DownTimerView = {
                R.attr.timerDarkColor,
                R.attr.timerWhiteColor,
                R.attr.timerBackground,
                R.attr.timerGreenColor,
                R.attr.timerStyle
        };

        /**
         * 0 结果点颜色, 1 遮罩颜色, 2 结果遮罩颜色, 3 边角颜色, 4 扫描线颜色, 5 提示文字, 6 提示文字大小, 7 第二行文字,
         * 8 第二行文字大小
         */
        public static final int[] ViewfinderView = {
                R.attr.resultPointColor,
                R.attr.maskColor,
                R.attr.resultMaskColor,
                R.attr.frameCornerColor,
                R.attr.laserColor,
                R.attr.hintText,
                R.attr.hintTextSize,
                R.attr.secondText,
                R.attr.secondTextSize
        };

        /**
         * NewDropDownMenu reads the same attributes, by the same indexes, as DropDownMenu.
         */
        public static final int[] NewDropDownMenu = DropDownMenu;

        /**
         * 0 加载进度, 1 遮罩颜色
         */
        public static final int[] LoadingImageView = {
                R.attr.loadingProgress,
                R.attr.maskColor
        };

        /**
         * 0 激活颜色, 1 错误颜色, 2 圆角, 3 提示文字大小, 4 边框宽度, 5 遮罩颜色, 6 文字大小, 7 显示清除图标
         */
        public static final int[] FancyEditText = {
                R.attr.fancyActiveColor,
                R.attr.fancyErrorColor,
                R.attr.fancyCornerRadius,
                R.attr.fancyHintTextSize,
                R.attr.fancyStrokeWidth,
                R.attr.fancyMaskColor,
                R.attr.fancyFontSize,
                R.attr.fancyShowClearIcon
        };

        /**
         * 0 文字颜色
         */
        public static final int[] TimerTextView = {
                R.attr.timerTextColor
        };
    }
}
