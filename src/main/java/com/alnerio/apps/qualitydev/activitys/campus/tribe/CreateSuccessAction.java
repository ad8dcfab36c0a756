/*
 * Splits the create-tribe response on CreateTribeActivity into steps. CreateStartAction dismisses
 * the loading dialog and passes the same response on unchanged. CreateSuccessAction acts only on a
 * "0" code, and CreateErrorAction only on any other code, so the two handlers together cover every
 * result code.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.content.Intent;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe18.Tribe18Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 创建部落的请求有了回答：关掉加载框，回答交给成功、失败的处理
 */
class CreateStartAction implements Func1<Tribe18Response, Observable<Tribe18Response>> {

    private final CreateTribeActivity activity;

    CreateStartAction(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Tribe18Response> call(Tribe18Response response) {
        LoadingDialogs.dismiss();
        // Observable.just wraps the same response, so it flows on to the next handlers without
        // change.
        return Observable.just(response);
    }
}

/**
 * 部落建好了：打开创建成功页（带新部落的编号），关掉表单
 */
class CreateSuccessAction implements Action1<Tribe18Response> {

    private final CreateTribeActivity activity;

    CreateSuccessAction(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Tribe18Response response) {
        if ("0".equals(response.getResultCode())) {
            ToastUtils.show(activity, "创建成功");
            Intent intent = new Intent(activity, CreateTribeSuccessActivity.class);
            // A missing body sends a null tribeid extra instead of failing.
            intent.putExtra("tribeid", response.getBody() == null ? null : response.getBody().getTribeid());
            activity.startActivity(intent);
            // finish runs after startActivity, so pressing back on the success screen does not
            // return to the filled-in form.
            activity.finish();
        }
    }
}

/**
 * 创建失败：提示原因
 */
class CreateErrorAction implements Action1<Tribe18Response> {

    private final CreateTribeActivity activity;

    CreateErrorAction(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Tribe18Response response) {
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
