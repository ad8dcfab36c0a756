/*
 * Shows the stored user's avatar and school name, animates them in over two seconds, then forwards
 * to the main, login or intro screen and finishes itself. onCreate binds the views, registers with
 * RxBus, fills the views and starts the animation. The animation's end listener calls transfer,
 * which picks the next screen from the login flag and the intro flag. An RxBus event on the
 * "fist_time_skip" tag can pick the main or login screen directly. onDestroy unregisters from the
 * bus and stops the animation.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

public class DefaultLoginActivity extends BaseActivity {
	@Bind(R.id.civ_head_img)
	CircleImageView civHeadImg;
	@Bind(R.id.tv_school_name)
	TextView tvSchoolName;
	/**
	 * Kept in a field so onDestroy can reach and cancel the running set.
	 */
	private AnimatorSet availableSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default_login);
		// Views must be bound before initView and playAnimator touch civHeadImg and tvSchoolName.
		ButterKnife.bind(this);
		RxBus.get().register(this);
		initView();
		playAnimator();
	}

	private void initView() {
		User user = UserInfo.getUser();
		if (user != null) {
			Glide.with(App.getContext()).load(user.getAvatar()).animate(R.anim.popup_fade_enter)
					.placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head)
					.into(civHeadImg);

			if (!TextUtils.isEmpty(user.getSchoolName())) {
				tvSchoolName.setText(user.getSchoolName());
			}

			// The push alias is set from the stored user id on each launch that finds a saved
			// user.
			App.getJPushUtil().setAlias(user.getUserId());
		} else {
			// Without a stored user, the default head image and a fixed greeting take the place of
			// user data.
			civHeadImg.setImageResource(R.drawable.ic_default_head);
			tvSchoolName.setText("欢迎回来");
		}
	}

	private void playAnimator() {
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(civHeadImg, "alpha",
				0f, 1f).setDuration(1000);
		// ArgbEvaluator blends the two ints as ARGB colours, so only the alpha byte changes: the
		// text goes from fully transparent to fully opaque in the same RGB colour.
		ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
				0x222222, 0xff222222).setDuration(1000);
		ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(civHeadImg,
				"scaleX", .3f, 1f).setDuration(2000);
		scaleXAnim.setInterpolator(new OvershootInterpolator());

		ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(civHeadImg,
				"scaleY", .3f, 1f).setDuration(2000);
		scaleYAnim.setInterpolator(new OvershootInterpolator());

		// The school name starts 100 pixels below its place and settles with an overshoot over two
		// seconds.
		ObjectAnimator translateAnim = ObjectAnimator.ofFloat(tvSchoolName,
				"translationY", 100f, 0).setDuration(2000);
		translateAnim.setInterpolator(new OvershootInterpolator());

		colorAnim
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						tvSchoolName.setTextColor((int) animation
								.getAnimatedValue());
					}
				});

		// All five run at once, so the set ends when the 2000 ms animators end.
		availableSet = new AnimatorSet();
		availableSet.playTogether(alphaAnim, colorAnim, scaleXAnim, scaleYAnim,
				translateAnim);
		availableSet.start();
		availableSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Skips routing when the activity is already finishing, for example after outTime
				// has already started another screen.
				if (!isFinishing()) {
					transfer();
				}
			}
		});
	}

	private void transfer() {
		// Comparing from the constant sends a null login flag to the else branch. If the user is
		// not logged in and the intro has not been shown, the intro screen opens.
		if ("1".equals(UserInfo.getIsLogin())) {
			// 已登录
			gotoMain();
		} else {
			// 未登录 已阅读引导页
			if (UserInfo.isIntroShown()) {
				gotoLogin();
			} else {
				gotoIntro();
			}
		}
	}

	private void gotoIntro() {
		startActivity(new Intent(this, IntroActivity.class));
		finish();
	}

	private void gotoLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	private void gotoMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	private void showExitConfirmPop(String msg) {
		Btn confirm = new Btn(R.string.confirm, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		DialogHelper.showButtonDialog(this, null, msg, Gravity.CENTER, confirm);
	}

	/**
	 * A true value posted on this tag opens the main screen and false opens the login screen;
	 * either path finishes this activity.
	 */
	@Subscribe(tags = { @Tag("fist_time_skip") })
	public void outTime(Boolean skip) {
		if (skip) {
			gotoMain();
		} else {
			gotoLogin();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxBus.get().unregister(this);
		if (availableSet != null) {
			// Listeners are removed before cancel because cancel also fires onAnimationEnd, which
			// would otherwise call transfer from a destroyed activity.
			availableSet.removeAllListeners();
			availableSet.cancel();
		}
	}
}
