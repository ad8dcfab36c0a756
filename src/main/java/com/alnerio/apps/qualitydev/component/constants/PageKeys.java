package com.alnerio.apps.qualitydev.component.constants;

/**
 * 存放各页面的key常量
 */
public interface PageKeys {

    /**
     * 通知页面
     */
    String notice = "notice";

    /**
     * 人员
     */
    String person = "person";

    /**
     * 活动 - 编辑活动
     */
    String editActivity = "editActivity";

    /**
     * 主页面
     */
    String main = "main";

    /**
     * 活动 - 产出
     */
    String achievement = "achievement";

    /**
     * 管理员
     */
    String managers = "managers";

    /**
     * 群发消息页面
     */
    String sendMessage = "sendMessage";

    /**
     * 活动时间表
     */
    String timeTable = "timeTable";

    /**
     * 附件
     */
    String attachment = "attachment";

    /**
     * 接受的评价
     */
    String receivedEvaluation = "receivedEvaluation";

    /**
     * 发起评价
     */
    String evaluation = "evaluation";

    /**
     * 活动 - 管理
     */
    String manage = "manage";

    /**
     * 活动 - 记录
     */
    String record = "record";

    /**
     * 活动 - 创建
     */
    String create = "create";

    /**
     * 活动 - 列表
     */
    String list = "list";

    /**
     * 活动 - 可见性
     */
    String publicPage = "public";

    /**
     * 活动 - 弹出框
     */
    String pop = "pop";

    /**
     * 活动 - 弹出框(扫描结果弹出框)
     */
    String popRoot = "popRoot";

    /**
     * 个人中心 - 更新
     */
    String update = "update";

    /**
     * APP - 更新
     */
    String appUpdate = "app_update";

    /**
     * 全部待办
     */
    String todolist = "todolist";

    /**
     * 申请详情
     */
    String reqDetail = "reqDetail";

    /**
     * 活动 - 发布
     */
    String publish = "publish";

    /**
     * 活动 - 驳回
     */
    String reject = "reject";

    /**
     * 个人中心 - 信息
     */
    String info = "info";

    /**
     * 社团 - 团队主页
     */
    String teamInfo = "teamInfo";

    /**
     * 活动 - 签到
     */
    String signIn = "signin";

    /**
     * 主页二维码
     */
    String pageQrcode = "pageQrcode";

    /**
     * 举报
     */
    String report = "report";

    /**
     * 表彰
     */
    String snapshot = "snapshot";

    /**
     * 表彰 - 我的
     */
    String snapshotMine = "snapshotMine";

    /**
     * 授权
     */
    String auth = "auth";

    /**
     * 表彰 - 发布
     */
    String snapshotPublish = "snapshotPublish";

    /**
     * 评价列表
     */
    String evaluationList = "evaluationList";

    /**
     * 表彰 - 详情
     */
    String snapshotDetail = "snapshotDetail";

    /**
     * 咨询
     */
    String consult = "consult";

    /**
     * 活动 - 公告列表
     */
    String announcementList = "announcementList";

    /**
     * 活动管理人员(负责人、管理员)
     */
    String activityManager = "activityManager";

    /**
     * 活动参与人员
     */
    String men = "men";

    /**
     * 学分和奖励列表
     */
    String awardCreditList = "awardCreditList";

    /**
     * 进度跟踪
     */
    String progressTracking = "progressTracking";

    /**
     * 修改
     */
    String modification = "modification";

    /**
     * 咨询详情
     */
    String consultDetail = "consultDetail";

    /**
     * 社团 - 团队人员
     */
    String teamMembers = "teamMembers";

    /**
     * 社团 - 邀请成员
     */
    String teamInviteMembers = "teamInviteMembers";

    /**
     * 中心
     */
    String center = "center";

    /**
     * 发现
     */
    String found = "found";

    /**
     * 奖励
     */
    String awards = "awards";

    /**
     * 奖励列表
     */
    String awardList = "awardList";

    /**
     * 我的 - 我的成果
     */
    String achievementPage = "achievement";

    /**
     * 我的模块地址
     */
    String mine = "mine";

    /**
     * 学分
     */
    String credit = "credit";

    /**
     * 好友地址
     */
    String friends = "friends";

    /**
     * 粉丝地址
     */
    String fans = "fans";

    /**
     * 关注地址
     */
    String follow = "follow";

    /**
     * 活动 - 公告 （单个）
     */
    String announcement = "announcement";

    /**
     * 登录
     */
    String login = "login";

    /**
     * 激活账号
     */
    String activate = "activate";

    /**
     * 编辑个人信息
     */
    String editProfile = "editProfile";

    /**
     * 分享页面
     */
    String share = "share";

    /**
     * 群发通知
     */
    String massNotice = "massNotice";

    /**
     * 修改页面
     */
    String edit = "edit";

    /**
     * 成员列表
     */
    String memberList = "memberList";

    /**
     * 通知列表
     */
    String noticeList = "noticeList";

    /**
     * 移交负责人
     */
    String transferManager = "transferManager";

    /**
     * 成员详情
     */
    String memberDetail = "memberDetail";

    /**
     * 我的成绩单
     */
    String reportCard = "reportCard";

    /**
     * 页面
     */
    String page = "page";

    /**
     * toast页
     */
    String toast = "toast";

    /**
     * 管理界面
     */
    String manager = "manager";

    /**
     * 设置界面
     */
    String setting = "setting";

    /**
     * 扫一扫 - 二维码页面
     */
    String qrcode = "qrcode";

    /**
     * 活动 - 补签
     */
    String retroactive = "retroactive";

    /**
     * 扫一扫
     */
    String scan = "scan";

    /**
     * 扫一扫 - 二维码值
     */
    String qrCodeValue = "qrCode";

    /**
     * web页面
     */
    String web = "web";

    /**
     * 加载url
     */
    String loadUrl = "loadUrl";

    /**
     * 活动首页
     */
    String activityPage = "activity";

    /**
     * 主页页面
     */
    String mainRoute = "main";

    /**
     * 主页面的tab
     */
    String mainTab = "mainTab";

    /**
     * 选择tab
     */
    String switchTab = "switch";

    /**
     * 详情页面
     */
    String detail = "detail";

    /**
     * 专题详情
     */
    String subjectDetail = "subjectDetail";

    /**
     * 公告详情
     */
    String noticeDetail = "noticeDetail";

    /**
     * 申请列表
     */
    String signupList = "signupList";

    /**
     * 团体
     */
    String team = "team";

    /**
     * 团体成员列表
     */
    String teamMemberList = "teamMembers";

    /**
     * 管理员列表
     */
    String managersList = "managersList";

    /**
     * 内容
     */
    String content = "content";

    /**
     * 评论
     */
    String comment = "comment";

    /**
     * 申请信息
     */
    String signupMessage = "signupMessage";

    /**
     * 申请
     */
    String signup = "signup";

    /**
     * 学生操作
     */
    String studentOperation = "studentOperation";

    /**
     * 部落
     */
    String tribe = "tribe";
}
