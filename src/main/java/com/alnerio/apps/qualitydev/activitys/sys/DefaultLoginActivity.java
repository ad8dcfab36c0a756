/*
 * Shows the stored user's avatar and school name when logged in, and only the default head image
 * otherwise. It then fades, scales and slides those two views in together, and hands colour frames
 * and the end event to listener classes in this package. transfer picks the next screen for a
 * logged-out user: intro or login. Each navigation method starts its target and then finishes this
 * activity. The logged-in branch also feeds behaviorSubject and the student-info request into one
 * chain built from the StudentInfo helper classes.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.activitys.MainActivity;
import com.alnerio.apps.qualitydev.base.App;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.user.user07.User07Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class DefaultLoginActivity extends BaseActivity
{
    @Bind(R.id.civ_head_img)
    CircleImageView civHeadImg;
    @Bind(R.id.tv_school_name)
    TextView tvSchoolName;

    /**
     * Created once with the activity and used only in initView, where its f() result is the first
     * source of the student-info chain.
     */
    c.j.c_2<Integer> behaviorSubject = c.j.c_2.J();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_login);
        // Binding must come before initView and playAnimator, since both dereference civHeadImg
        // and tvSchoolName.
        ButterKnife.bind(this);

        initView();

        playAnimator();
    }

    private void initView()
    {
        User07Response.User user = UserInfo.getUser().getUser();
        // Logged-in users get their avatar, school name, App user id and student-info request;
        // anyone else gets only the default head image.
        if(UserInfo.isLogin()){
            //加载头像
            com.bumptech.glide.Glide.a(this).a(user.getLogopath())
                    .c(R.anim.popup_fade_enter)
                    .d(R.mipmap.ic_defult_head)
                    .j(R.mipmap.ic_defult_head)
                    .a(civHeadImg);

            //加载学校名
            tvSchoolName.setText(user.getSchoolname());

            App.getInstance().setUserId(user.getId()); //设置用户

            // 加载用户信息
            rx.Observable.c(behaviorSubject.f(), HttpRequest.getStudentInfoUncheck(user.getId()), new StudentInfoSubscriber(this))
                    .r(new StudentInfoMapper(this))
                    .a(c.a.b.a_2.a())
                    .g(new StudentInfoErrorHandler(this) );
        }else{
            civHeadImg.setImageResource(R.mipmap.ic_defult_head);
        }

    }

    private void playAnimator()
    {
        // Alpha and colour run 1000 ms, while scale and slide run 2000 ms, so the set started
        // below ends after 2000 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(civHeadImg,"alpha",0f,1f)
                                                     .setDuration(1000);
        // ArgbEvaluator blends the two ints as ARGB colours; they differ only in the top byte, so
        // only the alpha channel changes across frames.
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),0x222222,0xff222222)
                                               .setDuration(1000);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(civHeadImg,"scaleX",0.3f,1f)
                                                      .setDuration(2000);
        scaleXAnimator.setInterpolator(new OvershootInterpolator());
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(civHeadImg,"scaleY",0.3f,1f)
                                                      .setDuration(2000);
        scaleYAnimator.setInterpolator(new OvershootInterpolator());
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvSchoolName,"translationY",100f,0f).setDuration(2000);
        animator.setInterpolator(new OvershootInterpolator());

        colorAnim.addUpdateListener(new AnimationUpdateListener(this));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator,colorAnim,scaleXAnimator,scaleYAnimator,animator);
        set.start();

        // The listener is added after start(), so it misses the start callback but still gets the
        // end, about 2000 ms later.
        set.addListener(new AnimationEndListener(this));
    }

    final void transfer()
    {
        // A finishing activity navigates nowhere, so a second call after a navigation method has
        // called finish() starts no extra screen.
        if(isFinishing())
        {
            return;
        }
        // Only logged-out users are routed: if the intro has not been shown they go to
        // IntroActivity, otherwise to LoginActivity. A logged-in user gets no navigation from this
        // method.
        if(!UserInfo.isLogin())
        {
            if(!UserInfo.isIntroShown())
            {
                gotoIntro();
            }
            else
            {
                gotoLogin();
            }
        }

    }

    /**
     * Each navigation method finishes this activity right after starting the next one, so Back
     * does not return here.
     */
    private void gotoIntro()
    {
        this.startActivity(new Intent(this,IntroActivity.class));
        this.finish();
    }

    final void gotoLogin()
    {
        this.startActivity(new Intent(this,LoginActivity.class));
        this.finish();
    }

    final void goSetCard()
    {
        this.startActivity(new Intent(this,DrawDreamCardActivity.class));
        this.finish();
    }

    final void goSetPsw()
    {
        this.startActivity(new Intent(this,ResetPasswordActivity.class));
        this.finish();
    }

    final void gotoMain()
    {
        this.startActivity(new Intent(this,MainActivity.class));
        this.finish();
    }

    /**
     * Shows a centred dialog with null as its second argument, the exit message, and a single
     * confirm button whose clicks go to ConfirmPopClickListener.
     */
    final void showExitConfirmPop()
    {
        MessageDialog.create(DefaultLoginActivity.this, null, "App即将退出", Gravity.CENTER,
                new MessageDialog.DialogButton[]{new MessageDialog.DialogButton(R.string.confirm, new ConfirmPopClickListener(this))}).show();
    }

}
