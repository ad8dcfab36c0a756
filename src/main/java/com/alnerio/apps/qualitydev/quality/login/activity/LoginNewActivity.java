/*
 * Signs a user in either by phone number and password or by school, student number and password,
 * and on success stores the user and opens the main screen. A toggle row flips the boolean
 * login_type and runs numberAnim or phoneAnim, which slide and fade the phone and school rows. The
 * submit button reads login_type to choose loginPhone or loginNumber. The school id used by the
 * student-number login comes from ChooseSchoolActivity through onActivityResult. Both logins hand
 * the answer to the static gotoMain, which saves the user, marks the login and swaps this screen
 * for MainActivity.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.update.UpdateChecker;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithDelete;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.common.util.UrgentNoticeProxy;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.home.util.ViewProxy;
import com.alnerio.apps.qualitydev.quality.login.entity.user.UserDetail;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.LoginSuccessHelper;

/**
 * 登录页面.
 */
public class LoginNewActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * login_type holds one of these: true means phone login, false means student-number login.
	 */
	private static final boolean LOGIN_PHONE = true;
	private static final boolean LOGIN_NUMBER = false;

	/**
	 * Holds the UrgentNoticeProxy made in initData; onResume reloads it when present.
	 */
	private ViewProxy noticeProxy;

	private RelativeLayout layout_type;
	private LinearLayout layout_translation;
	private LinearLayout layout_school;
	private LinearLayout layout_phone;
	private ImageView iv_type;
	private EditTextWithDelete et_password;
	private EditTextWithDelete et_school;
	private EditTextWithDelete et_student_id;
	private EditTextWithDelete et_phone;
	private CircleImageView civ_login_head;
	private Button btn_submit;
	private TextView tv_info;
	private TextView urgent_notice;
	private TextView tv_activate;
	private TextView tv_forget_password;
	private ImageView iv_see;

	/**
	 * Set only by onActivityResult from the school chooser; stays null until a school is picked.
	 */
	private String schoolId;
	private boolean login_type = LOGIN_PHONE;
	/**
	 * Whether the password is shown as plain text; flipped by each tap on iv_see.
	 */
	private boolean isSee = false;

	/**
	 * Does nothing if either argument is null. Otherwise it stores the login, builds the saved
	 * UserDetail from the same login, marks the user as logged in, then swaps this screen for
	 * the main screen.
	 */
	public static void gotoMain(final Activity act, User info) {
		if (info == null) {
			return;
		}
		if(act == null){
			return;
		}
		// Two updateUser calls: one with the login as answered, one after the profile built below
		// is added to it.
		UserInfo.updateUser(info);
		App.getJPushUtil().setAlias(info.getUserId());
		
		//保存用户信息
		UserDetail userDetail = new UserDetail();
		userDetail.setId(info.getUserId());
		userDetail.setCollegeid(info.getCollegeId());
		userDetail.setLogopath(info.getAvatar());
		userDetail.setName(info.getName());
		userDetail.setDisplayname(info.getDisplayName());
		userDetail.setSchoolname(info.getSchoolName());
		userDetail.setSchoolid(info.getSchoolId());
		userDetail.setStudentno(info.getStudentId());
		userDetail.setPhone(info.getPhone());
		info.setUser(userDetail);
		UserInfo.updateUser(info);
		
		// Runs only after the user is written twice, just before the success hook and the
		// switch to the main screen.
		UserInfo.setIsLogin();
		LoginSuccessHelper.onLoginSuccess(act);
		act.startActivity(new Intent(act, MainActivity.class));
		act.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_new);
		// setContentView must come first, since each later step looks up or uses views from that
		// layout; initData also needs urgent_notice and civ_login_head, which initView sets.
		setStatusHeight();
		initView();
		initData();
		checkKickOutDialog();
	}

	private void setStatusHeight() {
		// On KITKAT and newer the bar_view spacer is shown at the height from getStatusHeight; on
		// older versions it keeps its state from the layout.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			View statusBar = findViewById(R.id.bar_view);
			// Copies the spacer's current width and height, then replaces only the height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					statusBar.getLayoutParams());
			params.height = getStatusHeight();
			statusBar.setVisibility(View.VISIBLE);
			statusBar.setLayoutParams(params);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the urgent notice each time the screen comes back to the front.
		if (noticeProxy != null) {
			noticeProxy.reLoad();
		}
		// 检查版本更新
		if (!UserInfo.isCheckUpdate()) {
			UpdateChecker.checkUpdate(this);
		}
	}

	private void checkKickOutDialog() {
		// A caller can pass a message under "show_dialog_msg"; a non-empty one is shown in an OK
		// dialog when the screen is created.
		String msg = getIntent().getStringExtra("show_dialog_msg");
		if (!TextUtils.isEmpty(msg)) {
			DialogHelper.showOkDialog(this, null, msg, null);
		}
	}

	private void initView() {
		this.urgent_notice = (TextView) this.findViewById(R.id.urgent_notice);
		this.tv_activate = (TextView) this.findViewById(R.id.tv_activate);
		this.tv_forget_password = (TextView) this
				.findViewById(R.id.tv_forget_password);
		this.tv_info = (TextView) findViewById(R.id.tv_info);
		this.civ_login_head = (CircleImageView) findViewById(R.id.civ_login_head);
		this.et_school = (EditTextWithDelete) findViewById(R.id.et_school);
		this.et_student_id = (EditTextWithDelete) findViewById(R.id.et_student_id);
		this.et_phone = (EditTextWithDelete) findViewById(R.id.et_phone);
		this.et_password = (EditTextWithDelete) findViewById(R.id.et_password);
		this.btn_submit = (Button) findViewById(R.id.btn_submit);
		this.layout_type = (RelativeLayout) findViewById(R.id.layout_type);
		this.layout_translation = (LinearLayout) findViewById(R.id.layout_translation);
		this.layout_school = (LinearLayout) findViewById(R.id.layout_school);
		this.iv_type = (ImageView) findViewById(R.id.iv_type);
		this.layout_phone = (LinearLayout) findViewById(R.id.layout_phone);
		this.iv_see = (ImageView) findViewById(R.id.iv_see);
		this.layout_type.setOnClickListener(this);
		this.btn_submit.setOnClickListener(this);
		this.tv_activate.setOnClickListener(this);
		this.tv_forget_password.setOnClickListener(this);
		this.et_school.setOnClickListener(this);
		this.iv_see.setOnClickListener(this);
	}

	private void initData() {
		noticeProxy = new UrgentNoticeProxy(this, urgent_notice);
		String head_img_url = CacheStore.getString("head_url");
		// Only a non-null cached avatar URL is loaded; otherwise civ_login_head keeps the image
		// from the layout.
		if (head_img_url != null) {
			Glide.with(App.getContext()).load(head_img_url)
					.animate(R.anim.popup_fade_enter).into(civ_login_head);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_school:
			// Request code 0; the chosen school comes back through onActivityResult.
			startActivityForResult(new Intent(LoginNewActivity.this,
					ChooseSchoolActivity.class), 0);
			break;
		case R.id.iv_see:
			isSee = isSee ? false : true;
			if (isSee) {
				iv_see.setBackgroundResource(R.drawable.icon_load_kejian);
				// TYPE_CLASS_TEXT alone shows the password in plain text; adding
				// TYPE_TEXT_VARIATION_PASSWORD masks it again.
				et_password
						.setInputType(InputType.TYPE_CLASS_TEXT);
			} else {
				iv_see.setBackgroundResource(R.drawable.icon_load_bukejian);
				et_password
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;
		case R.id.btn_submit:
			if (login_type) {
				loginPhone();
			} else {
				loginNumber();
			}
			break;
		case R.id.tv_activate:
			startActivity(new Intent(LoginNewActivity.this,
					ActivateActivity.class));
			break;
		case R.id.tv_forget_password:
			startActivity(new Intent(LoginNewActivity.this,
					FindPasswordActivity.class));
			break;
		case R.id.layout_type:
			// Flips the mode first, then animates toward it: from phone mode numberAnim brings in
			// the school row, and from student-number mode phoneAnim brings back the phone row.
			if (login_type) {
				login_type = LOGIN_NUMBER;
				numberAnim();
			} else {
				login_type = LOGIN_PHONE;
				phoneAnim();
			}
			break;
		default:
			break;
		}
	}

	private void loginPhone() {
		String phone = et_phone.getText().toString();
		String password = et_password.getText().toString();
		// Empty fields stop here with a toast, and no request is sent.
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
			ToastUtils.show("信息输入不完整");
			return;
		}
		// The loading shown here is dismissed in the callback's onFinish.
		showLoading();
		LoginManager.loginTel(phone, password, new HttpCallBack(
				new TypeReference<User>() {
				}) {
			@Override
			public void onResponse(HttpResponse response) {
				super.onResponse(response);
				// gotoMain returns at once on null data, so the user then stays on this screen.
				User loginInfo = (User) response.getData();
				gotoMain(LoginNewActivity.this, loginInfo);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				LoginNewActivity.this.dismissLoading();
			}
		});
	}

	private void loginNumber() {
		String schoolName = et_school.getText().toString();
		String studentId = et_student_id.getText().toString();
		String password = et_password.getText().toString();
		// The check uses the visible school name, while the request sends schoolId, the id stored
		// when that name was picked.
		if (TextUtils.isEmpty(schoolName) || TextUtils.isEmpty(studentId)
				|| TextUtils.isEmpty(password)) {
			ToastUtils.show("信息输入不完整");
			return;
		}
		showLoading();
		LoginManager.loginSno(schoolId, studentId, password,
				new HttpCallBack(new TypeReference<User>() {
				}) {
					@Override
					public void onResponse(HttpResponse response) {
						super.onResponse(response);
						User loginInfo = (User) response.getData();
						gotoMain(LoginNewActivity.this, loginInfo);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						LoginNewActivity.this.dismissLoading();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any RESULT_OK result is read as a school choice; the
		// chooser is the only screen started for a result here.
		if (resultCode == RESULT_OK) {
			this.schoolId = data.getStringExtra("choose_school_id");
			String schoolName = data.getStringExtra("choose_school_name");
			this.et_school.setText(schoolName);
		}
	}

	private void numberAnim() {
		this.layout_school.setVisibility(View.VISIBLE);
		ObjectAnimator upAnim = ObjectAnimator.ofFloat(layout_type,
				"translationY", 0, ScreenUtils.dp2px(200f)).setDuration(200);
		ObjectAnimator downAnim = ObjectAnimator.ofFloat(layout_type,
				"translationY", ScreenUtils.dp2px(200f), 0).setDuration(200);
		// Starts the lower block shifted up by the password field's height, its top padding and
		// 15dp, then lets it drop into place; for example, a 120 px height, 12 px padding and 45
		// px for 15dp at density 3 give a start of -177 px.
		ObjectAnimator animTranslation = ObjectAnimator.ofFloat(
				layout_translation,
				"translationY",
				-et_password.getHeight() - et_password.getPaddingTop()
						- ScreenUtils.dp2px(15f), 0).setDuration(400);
		ObjectAnimator phoneAlphaAnim = ObjectAnimator.ofFloat(layout_phone,
				"alpha", 1f, 0).setDuration(400);
		// The school row enters from a full screen width to the right while it fades in.
		ObjectAnimator schoolX = ObjectAnimator.ofFloat(layout_school,
				"translationX", ScreenUtils.getScreenWidth(LoginNewActivity.this), 0)
				.setDuration(400);
		ObjectAnimator schoolAlpha = ObjectAnimator.ofFloat(layout_school,
				"alpha", 0, 1).setDuration(400);
		AnimatorSet animSet = new AnimatorSet();
		animSet.playSequentially(upAnim, downAnim);
		animSet.playTogether(schoolAlpha, schoolX, phoneAlphaAnim,
				animTranslation, upAnim);
		animSet.start();
		// The label and icon change when the first 200 ms half ends, while the toggle sits at its
		// lowest point.
		upAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				tv_info.setText("手机");
				iv_type.setImageResource(R.drawable.icon_load_shouji);
			}
		});
		phoneAlphaAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The phone row goes GONE after fading, so it no longer takes space.
				layout_phone.setVisibility(View.GONE);
			}
		});
	}

	private void phoneAnim() {
		// numberAnim set the phone row to GONE, so it must be made visible before it can animate
		// in.
		layout_phone.setVisibility(View.VISIBLE);
		ObjectAnimator upAnim = ObjectAnimator.ofFloat(layout_type,
				"translationY", 0, ScreenUtils.dp2px(200f)).setDuration(200);
		ObjectAnimator downAnim = ObjectAnimator.ofFloat(layout_type,
				"translationY", ScreenUtils.dp2px(200f), 0).setDuration(200);
		// Mirror of the number-mode shift: the block moves up from 0 to the same negative offset.
		ObjectAnimator animTranslation = ObjectAnimator.ofFloat(
				layout_translation,
				"translationY",
				0,
				-et_password.getHeight() - et_password.getPaddingTop()
						- ScreenUtils.dp2px(15f)).setDuration(400);
		// The school row only fades to alpha 0 here; it is not set GONE.
		ObjectAnimator schoolAlphaAnim = ObjectAnimator.ofFloat(layout_school,
				"alpha", 1f, 0).setDuration(400);
		ObjectAnimator phoneX = ObjectAnimator.ofFloat(layout_phone,
				"translationX", ScreenUtils.getScreenWidth(LoginNewActivity.this), 0)
				.setDuration(400);
		ObjectAnimator phoneAlpha = ObjectAnimator.ofFloat(layout_phone,
				"alpha", 0, 1).setDuration(400);
		AnimatorSet animSet = new AnimatorSet();
		animSet.playSequentially(upAnim, downAnim);
		animSet.playTogether(phoneAlpha, phoneX, schoolAlphaAnim,
				animTranslation, upAnim);
		animSet.start();
		upAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				tv_info.setText("学号");
				iv_type.setImageResource(R.drawable.icon_load_xuehao1);
			}
		});
	}
}
