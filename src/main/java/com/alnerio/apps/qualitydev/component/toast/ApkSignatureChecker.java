/*
 * Decides whether a downloaded APK may replace the running app. The archive must exist and parse,
 * carry the same package name, and have signatures equal to those of the installed package; any
 * failure returns false.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.util.Arrays;

/**
 * 校验下载的安装包：包名与签名须和当前安装的应用一致
 */
public class ApkSignatureChecker {

    public static boolean verify(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // GET_SIGNATURES makes the archive parser fill signatures; without it the comparison below
        // would see null.
        PackageInfo apkInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (apkInfo == null || !context.getPackageName().equals(apkInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] apkSignatures = apkInfo.signatures;
            // Arrays.equals compares element by element in order, so a different count or order of
            // signatures fails.
            return apkSignatures != null && Arrays.equals(apkSignatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
