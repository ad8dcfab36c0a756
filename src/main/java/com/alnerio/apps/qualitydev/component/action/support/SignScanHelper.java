/*
 * Sends a scanned code to the sign-in service and acts on the report it returns. scanAndShow shows
 * the activity's loading indicator while the request runs and hands a non-null SignScanReport to
 * dispatchReport. dispatchReport picks by report type: open the sign-in result page, send a print
 * request and toast its result, or route the report's action URL through UrlRouter.
 */
package com.alnerio.apps.qualitydev.component.action.support;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInResultActivity;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.PrintInfo;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignScanReport;

public class SignScanHelper {
    public static void scanAndShow(final BaseActivity activity, String code) {
        activity.showLoading();
        // "" + code turns a null code into the text "null"; the response data is parsed as
        // SignScanReport through the TypeReference.
        SignInManager.signScanReport("", "" + code, new HttpCallBack(new TypeReference<SignScanReport>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                SignScanReport report = (SignScanReport) response.getData();
                // A response without data leaves the screen unchanged apart from dismissing the
                // loading indicator.
                if (report != null) dispatchReport(activity, report);
            }

            @Override
            public void onFinish() {
                // Pairs with the showLoading call at the start of scanAndShow.
                activity.dismissLoading();
            }
        });
    }

    private static void dispatchReport(final BaseActivity activity, SignScanReport report) {
        // Any type other than the three handled cases falls to default and does nothing.
        switch (report.getType()) {
            case SignScanReport.SIGN_IN://带签到信息的结果页面
                SignInResultActivity.actionStart(activity, report.getSignInfo().getData(), 1);

                break;

            case SignScanReport.PRINTER://打印单据
                // No loading indicator covers the print request, and a response without data shows
                // no toast.
                SignInManager.signPrint(report.getPrintInfo().getData(), new HttpCallBack(new TypeReference<PrintInfo>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        PrintInfo printInfo = (PrintInfo) response.getData();
                        if (printInfo != null) {
                            ToastUtils.show(printInfo.getResult());
                        }
                    }
                });
                break;

            case SignScanReport.ACTION://跳转链接
                // Feeds the report's action back into the URL router, so any registered route can
                // follow a scan.
                UrlRouter.create(activity).openUrl(report.getAction());
                break;

            default:
                break;
        }
    }
}
