/*
 * Binds seven ForgetPasswordActivity fields by id and attaches two click listeners, each built
 * from this binder and the target. VerifyCodeClickListener goes on the verify-code text and
 * CompleteClickListener on the complete button. The verify-code view is both a field and a click
 * source, so it is looked up once and reused for both. unbind nulls only the seven fields; the
 * listeners stay on their views.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.FancyEditText;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView throws when an id is missing from the layout, so a layout change that
        // drops one fails at bind time rather than on first use.
        target.fetForgetPhone = finder.castView((View) finder.findRequiredView(source, R.id.fet_forget_phone, "field 'fetForgetPhone'"), R.id.fet_forget_phone, "field 'fetForgetPhone'");
        target.fetForgetVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.fet_forget_verify_code, "field 'fetForgetVerifyCode'"), R.id.fet_forget_verify_code, "field 'fetForgetVerifyCode'");
        // The description names both the field and the method, so an error for a missing view
        // reports both uses.
        View view = (View) finder.findRequiredView(source, R.id.tv_forget_verify_code, "field 'tvForgetVerifyCode' and method 'click'");
        target.tvForgetVerifyCode = finder.castView(view, R.id.tv_forget_verify_code, "field 'tvForgetVerifyCode'");
        view.setOnClickListener(new VerifyCodeClickListener(this,target));
        target.fetForgetNewPwd = finder.castView((View) finder.findRequiredView(source, R.id.fet_forget_new_pwd, "field 'fetForgetNewPwd'"), R.id.fet_forget_new_pwd, "field 'fetForgetNewPwd'");
        target.fetForgetConfirmPwd = finder.castView((View) finder.findRequiredView(source, R.id.fet_forget_confirm_pwd, "field 'fetForgetConfirmPwd'"), R.id.fet_forget_confirm_pwd, "field 'fetForgetConfirmPwd'");
        target.toolbarBack = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'"), R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        ((View) finder.findRequiredView(source, R.id.btn_forget_complete, "method 'click'")).setOnClickListener(new CompleteClickListener(this,target));
    }

    /**
     * Reached through ButterKnife.unbind in the activity's onDestroy.
     */
    @Override
    public void unbind(T target)
    {
        target.fetForgetPhone = null;
        target.fetForgetVerifyCode = null;
        target.tvForgetVerifyCode = null;
        target.fetForgetNewPwd = null;
        target.fetForgetConfirmPwd = null;
        target.toolbarBack = null;
        target.toolbarTitle = null;
    }
}
