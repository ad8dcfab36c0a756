/*
 * Builds, once and on demand, the single route tree that UrlRouter asks for a handler. registerAll
 * creates an ActionNode and registers each target class under its path segments. getInstance
 * triggers that on first use and returns the root as a RouteHandler. Targets include both screen
 * classes and executor classes, passed through the same register call. The static instance is the
 * only state, and once it is set registerAll does nothing, so a route only exists if its register
 * call sits inside the null-check block.
 */
package com.alnerio.apps.qualitydev.component.action.route;

import com.alnerio.apps.qualitydev.component.action.executor.EvaluationExecutor;
import com.alnerio.apps.qualitydev.component.action.executor.PopExecutor;
import com.alnerio.apps.qualitydev.component.action.executor.ReceivedEvaluationExecutor;
import com.alnerio.apps.qualitydev.component.action.executor.ScanExecutor;
import com.alnerio.apps.qualitydev.component.action.executor.ShareExecutor;
import com.alnerio.apps.qualitydev.component.action.executor.ToastExecutor;
import com.alnerio.apps.qualitydev.component.action.executor.UpdateExecutor;
import com.alnerio.apps.qualitydev.component.parser.activity.ActivityPublishActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityChargeActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityProgressActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.CampusActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.RecordChangeActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.RecordDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.RelativeFileActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.SignSuccessActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.SignUpActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.TopicDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.AchieveManagerNewActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.ModifyActivityActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.OrganizerManagerNewActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityReward.ActivityRewardDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityReward.ActivityRewardResultActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activitymanager.ActivityManagerListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.applyManager.ActivityApplyJoinActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.applyManager.ActivityPersonListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.consult.ConsultMessageActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.consult.MessageDetailsActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.detail.HighlightsDetailsActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.detail.NewActivityDetailWebActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluateActivityActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluateActivityListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.member.GroupListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.member.GroupMembersActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.member.PersonalMemberActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.recordManager.RecordCreateActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.recordManager.RecordListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.score.RewardOrScoreListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.BeSignedInQRcodeActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignCardListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInPersonListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInResultActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInWaySelectActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignQRcodeActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignSettingActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.AddTeamMemberActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.SignUpDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.SignUpInfoActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.StudentDetailOldActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.TeamInfoActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.TeamMembersActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.todolist.TodoListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.todolist.TodoListReqDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.MineTriviaActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.PublishTriviaActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.TriviasActivity;
import com.alnerio.apps.qualitydev.quality.common.activity.NoticeActivity;
import com.alnerio.apps.qualitydev.quality.common.activity.NoticeListActivity;
import com.alnerio.apps.qualitydev.quality.common.search.activity.ActivityBroadcastActivity;
import com.alnerio.apps.qualitydev.quality.common.search.activity.BroadcastNotificationActivity;
import com.alnerio.apps.qualitydev.quality.discover.activity.MessageCenterActivity;
import com.alnerio.apps.qualitydev.quality.discover.activity.NoticeDetailActivity;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.homepage.activity.ModifyUserInfoActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.ActivateActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.AutoLoginActivity;
import com.alnerio.apps.qualitydev.quality.mine.achievement.activity.MineAchieveActivity;
import com.alnerio.apps.qualitydev.quality.mine.grow.activity.GradeActivity;
import com.alnerio.apps.qualitydev.quality.mine.grow.activity.GrowUpRecordActivity;
import com.alnerio.apps.qualitydev.quality.mine.grow.activity.MineScoreDisplayActivity;
import com.alnerio.apps.qualitydev.quality.mine.social.activity.MineAttentionActivity;
import com.alnerio.apps.qualitydev.quality.mine.social.activity.MineFansActivity;
import com.alnerio.apps.qualitydev.quality.mine.social.activity.MineFriendsActivity;
import com.alnerio.apps.qualitydev.quality.mine.tribe.activity.MineTribeActivity;
import com.alnerio.apps.qualitydev.quality.report.activity.ReportActivity;
import com.alnerio.apps.qualitydev.quality.schedule.activity.ClassScheduleActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.CampusTribeActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TransferManagerActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeCodeActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeDetailActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeManagementActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeMemberDetailsActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeMembersActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeNoticeActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeNoticeDetailsActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeProfileEditActivity;
import com.alnerio.apps.qualitydev.quality.web.activity.WebViewActivity;

/**
 * 定义从 action 到对应 Activity 的映射
 *
 */
public class ActionRegistry
{
	/**
	 * Root of the route tree, typed as RouteHandler so callers only see setRequest and execute.
	 * UrlRouter calls getInstance().setRequest(request) and runs execute on the result unless it
	 * is null. The field is null until registerAll first runs, and this class never resets it.
	 */
	private static RouteHandler instance;

	public static void registerAll()
	{
		// One-time setup guard: any later call, whether direct or through getInstance, returns
		// without touching the existing tree.
		if (instance == null)
		{

			ActionNode node = ActionNode.create();
			// Set before the register calls, so the object the field holds and the one filled
			// below are the same.
			instance = node;
			//活动签到二维码
			node.register(SignQRcodeActivity.class, "signin", "qrcode");
			//签到记录列表
			node.register(SignCardListActivity.class, "signin", "manager");
			//智能签到设置页面
			node.register(SignSettingActivity.class, "signin", "setting");
			//扫码抽奖（签到记录）
			node.register(SignInResultActivity.class, "signin", "scan");
			//补签列表页面
			node.register(SignInPersonListActivity.class, "signin", "retroactive");
			// Executor targets (ScanExecutor, ReceivedEvaluationExecutor, EvaluationExecutor,
			// PopExecutor, UpdateExecutor, ShareExecutor and ToastExecutor) are registered the
			// same way as screens, and scan/main is the only route under the scan prefix.
			// WebViewActivity is reached here through web/loadUrl, separate from UrlRouter's
			// direct http branch, which never consults this tree.
			node.register(ScanExecutor.class, "scan", "main");
			//智能签到记录详情
			node.register(SignInWaySelectActivity.class,"signin","page");
			//智能签到二维码
			node.register(BeSignedInQRcodeActivity.class,"signin","pageQrcode");

			//加载url(H5页面).........
			node.register(WebViewActivity.class, "web", "loadUrl");

			//查看活动详情
			node.register(ActivityDetailActivity.class, "activity", "detail");
			//活动类型详情（多个活动列表）
			node.register(CampusActivity.class, "activity", "main");
			//参与活动详情（个人列表）
			node.register(PersonalMemberActivity.class,"activity","signupList");
			//参与活动详情（团队列表）
			node.register(GroupListActivity.class,"activity","signupList","team");
			//团队成员列表
			node.register(GroupMembersActivity.class,"activity","signupList","teamMembers");
			//活动负责人信息
			node.register(ActivityChargeActivity.class,"activity","managersList");
			//活动详情(网页)
			node.register(NewActivityDetailWebActivity.class, "activity", "content");

			// The activity prefix carries more routes than any other, spread through this method:
			// detail, main, signupList with its team and teamMembers children, managersList,
			// content, comment, evaluationList, awards, awardList, publish, reject, snapshot,
			// snapshotMine, snapshotPublish, snapshotDetail, subjectDetail, consult and
			// consultDetail.
			node.register(EvaluateActivityActivity.class,"activity", "comment");//新的评价活动页面
			// This evaluation list sits under activity, while the evaluation executors are
			// registered under signup below (signup/evaluation and signup/receivedEvaluation). A
			// URL has to use the prefix its target is actually registered under.
			node.register(EvaluateActivityListActivity.class,"activity", "evaluationList");


			//活动列表页面
			node.register(SignUpActivity.class, "signup", "signupMessage");
			//报名详情页面
			node.register(SignUpDetailActivity.class, "signup", "detail");
			//查看被评价的列表
			node.register(ReceivedEvaluationExecutor.class, "signup", "receivedEvaluation");
			//个人学生详情页（积分奖次显示)
			node.register(StudentDetailOldActivity.class,"signup","studentOperation");
			//评价页
			node.register(EvaluationExecutor.class, "signup", "evaluation");
			//报名跳转至活动详细信息页面
			node.register(SignSuccessActivity.class, "signup", "signup");
			//查看活动奖次
			node.register(ActivityRewardDetailActivity.class,"activity","awards");
			//修改奖次ActivityRewardResultActivity
			node.register(ActivityRewardResultActivity.class,"activity","awardList");

			//new报名信息页面
			node.register(SignUpInfoActivity.class,"signup","info");
			//团队信息
			node.register(TeamInfoActivity.class,"signup","teamInfo");
			//团队成员列表
			node.register(TeamMembersActivity.class,"signup","teamMembers");
			//邀请成员页面
			node.register(AddTeamMemberActivity.class,"signup","teamInviteMembers");


			//进入部落详情
			node.register(TribeDetailActivity.class, "tribe", "detail");
			//部落列表页面
			node.register(CampusTribeActivity.class, "tribe", "main");
			//我的部落列表页面
			node.register(MineTribeActivity.class, "tribe", "mine");
			//编辑部落信息页面
			node.register(TribeProfileEditActivity.class, "tribe", "edit");
			//部落成员管理
			node.register(TribeMembersActivity.class, "tribe", "memberList");
			//移交负责人
			node.register(TransferManagerActivity.class, "tribe", "transferManager");
			//部落成员详情
			node.register(TribeMemberDetailsActivity.class, "tribe", "memberDetail");


			//个人主页
			node.register(HomePageActivity.class, "person");
			//成绩单页面
			node.register(GradeActivity.class, "mine", "reportCard");
			//班级课表
			node.register(ClassScheduleActivity.class, "timeTable", "main");
			//修改部分活动信息
			node.register(ModifyActivityActivity.class, "editActivity", "main");
			//添加活动奖次
			node.register(AchieveManagerNewActivity.class, "editActivity", "achievement");
			//负责人管理页面
			node.register(OrganizerManagerNewActivity.class, "editActivity", "managers");

			//部落群发通知
			node.register(BroadcastNotificationActivity.class, "tribe", "massNotice");
			//活动群发通知页面
			node.register(ActivityBroadcastActivity.class, "editActivity", "sendMessage");


			//附件管理中心页面
			node.register(RelativeFileActivity.class, "attachment", "main");

			//报名审核管理页面
			node.register(ActivityApplyJoinActivity.class, "signup", "manage");

			//发布记录内容
			node.register(RecordCreateActivity.class,"record", "create");
			//记录列表
			node.register(RecordListActivity.class,"record", "list");
			//记录详情
			node.register(RecordDetailActivity.class,"record", "detail");
			//修改记录信息
			node.register(RecordChangeActivity.class,"record", "modification");
			//我的成长纪录
			node.register(GrowUpRecordActivity.class,"record", "mine");


			// 主页面
			// 跳转tab页面
			node.register(MainActivity.class, "mainTab", "switch");
			//弹出页面
			node.register(PopExecutor.class, "public", "pop");
			//返回根页面
			node.register(MainActivity.class, "public", "popRoot");
			//更新App
			node.register(UpdateExecutor.class, "update", "app_update");
			// 待办列表默认项界面
			node.register(TodoListActivity.class,"todolist","list");
			// 待办事项详情界面
			node.register(TodoListReqDetailActivity.class,"todolist","reqDetail");
			//进入编辑(待办事项)界面
			node.register(ActivityPublishActivity.class, "activity", "publish");
			//活动待办编辑界面
			node.register(ActivityPublishActivity.class, "activity", "reject");
			//部落待办列表
			node.register(TodoListActivity.class, "todolist", "tribe");
			//消息详情
			node.register(NoticeDetailActivity.class, "info", "detail");
			//消息中心
			node.register(MessageCenterActivity.class,"info","center");
			//通知消息
			node.register(TribeNoticeActivity.class, "tribe", "noticeList");
			//我的-成就
			node.register(MineAchieveActivity.class, "mine", "achievement");
			//我的积分
			node.register(MineScoreDisplayActivity.class, "mine", "credit");
			//我的粉丝
			node.register(MineFansActivity.class, "mine", "fans");
			//好友圈
			node.register(MineFriendsActivity.class, "mine", "friends");
			//我的关注
			node.register(MineAttentionActivity.class, "mine", "follow");
			//通知
			node.register(NoticeActivity.class, "public", "announcement");
			//账号激活
			node.register(ActivateActivity.class, "login", "activate");
			//编辑信息
			node.register(ModifyUserInfoActivity.class, "mine", "editProfile");

			//弹出分享
			node.register(ShareExecutor.class, "public", "share");

			//部落二维码
			node.register(TribeCodeActivity.class,"tribe","qrCode");
			//部落管理
			node.register(TribeManagementActivity.class,"tribe","manage");
			//部落通知详情
			node.register(TribeNoticeDetailsActivity.class,"tribe","noticeDetail");

			//课程表
			node.register(ClassScheduleActivity.class, "timeTable", "main");
			//随堂快照主界面
			node.register(MineTriviaActivity.class, "activity", "snapshot");
			//随堂快照我的
			node.register(TriviasActivity.class, "activity", "snapshotMine");
			//发布随堂快照
			node.register(PublishTriviaActivity.class, "activity", "snapshotPublish");

			//个人战报
			node.register(ReportActivity.class, "report", "main");

			//授权登录页面
			node.register(AutoLoginActivity.class, "login", "auth");

			//针对话题页面
			node.register(TopicDetailActivity.class, "activity", "subjectDetail");

			//协商消息页面
			node.register(ConsultMessageActivity.class, "activity", "consult");

			//通知列表页面
			node.register(NoticeListActivity.class, "public", "announcementList");

			//活动负责人首页
			node.register(ActivityManagerListActivity.class, "activityManager", "main");

			//活动人员列表页面
			node.register(ActivityPersonListActivity.class, "activityManager", "men");

			//奖次列表或积分管理页面
			node.register(RewardOrScoreListActivity.class, "activityManager", "awardCreditList");
			//报名办理状态页面
			node.register(ActivityProgressActivity.class, "signup", "progressTracking");

			//公共Toast
			node.register(ToastExecutor.class, "public", "toast");
			//随堂快照
			node.register(HighlightsDetailsActivity.class, "activity", "snapshotDetail");
			//协商消息详情
			node.register(MessageDetailsActivity.class, "activity", "consultDetail");


		}
	}

	/**
	 * Returns the root handler, running registerAll first if no tree exists yet. UrlRouter calls
	 * setRequest on the result and treats a null return from it as an unsupported route, showing a
	 * toast.
	 */
	public static RouteHandler getInstance()
	{
		// Because setup is lazy, the first URL opened pays the cost of building all routes unless
		// registerAll was called earlier.
		if (instance == null)
		{
			ActionRegistry.registerAll();
		}

		// Once set, this is the same object on every call, so all UrlRouter instances route
		// through one shared tree.
		return instance;
	}


}
