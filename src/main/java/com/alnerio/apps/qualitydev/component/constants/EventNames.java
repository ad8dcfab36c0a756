/*
 * String names of events. Each constant holds a distinct snake_case value, so no two constants can
 * be mistaken for one another by value. Because they are interface constants they are inlined at
 * compile time. Sender and receiver must use exactly the same string, case included.
 */
package com.alnerio.apps.qualitydev.component.constants;

/**
 * 事件名称
 */
public interface EventNames {

    /**
     * 校园活动头部滚动
     */
    String campusActivityHeaderScroll = "campus_activity_header_scroll";

    /**
     * 校园日志头部滚动
     */
    String campusBlogHeaderScroll = "campus_blog_header_scroll";

    /**
     * 部落详情的头部滚动
     */
    String tribeDetailHeaderFactor = "tribe_detail_header_factor";

    /**
     * 搜索框的搜索添加记录
     */
    String historyItemAdd = "history_item_add";

    /**
     * 更换部落事件
     */
    String userTribeChange = "user_tribe_change";

    String recMessage = "rec_message";

    /**
     * web页面关闭，刷新之前页面
     */
    String webCloseRefresh = "web_close_refresh";

    /**
     * 文件下载的进度
     */
    String filesDownloadProgress = "files_download_progress";

    /**
     * 校园tab再点击一次
     */
    String tabCampusReClick = "tab_campus_re_click";

    String signInSuccess = "sign_in_success";

    /**
     * 验证登录
     */
    String checkLogin = "check_login";

    /**
     * 时间过期
     */
    String outTime = "out_time";

    /**
     * 重新登录
     */
    String reLogin = "re_login";

    /**
     * 第一次跳过
     */
    String fistTimeSkip = "fist_time_skip";

    /**
     * 编辑个人信息成功
     */
    String editProfileSuccess = "edit_profile_success";

    /**
     * pdf下载进度
     */
    String pdfDownloadProgress = "pdf_download_progress";

    /**
     * 更新评论列表
     */
    String updateComment = "update_comment";

    /**
     * The value keeps the lowercase spelling edittext, as the constant name does.
     */
    String edittextClear = "edittext_clear";

    /**
     * 主页面头部布局滑动
     */
    String homePageHeaderFactor = "home_page_header_factor";
}
