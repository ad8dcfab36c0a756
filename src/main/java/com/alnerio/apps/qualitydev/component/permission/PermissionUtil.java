/*
 * Static helpers that check or request fixed runtime permission groups. The has methods test every
 * permission in an array with ContextCompat; the request methods all go through request, which
 * answers at once when everything is granted, fails at once for hosts that are not a
 * FragmentActivity, and otherwise hands the work to a headless PermissionFragment found or added
 * by tag.
 */
package com.alnerio.apps.qualitydev.component.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：检查与申请。申请结果通过一个不可见的 Fragment 收到后回调 PermissionCallback。
 */
public class PermissionUtil {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Camera requests also include storage write, so a user who grants the camera but denies
     * storage gets noPermission.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};

    /**
     * One fixed tag means one PermissionFragment per FragmentActivity, shared by every request
     * type.
     */
    private static final String FRAGMENT_TAG = "permission_request_fragment";

    /**
     * Each request ends in at most one of these two calls, because PermissionFragment clears its
     * callback before invoking it.
     */
    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    public static boolean hasStoragePermission(Activity activity) {
        return isGranted(activity, STORAGE);
    }

    public static boolean checkStoragePermission(Activity activity) {
        return hasStoragePermission(activity);
    }

    public static boolean hasCallPermission(Activity activity) {
        return isGranted(activity, CALL_PHONE);
    }

    public static boolean hasCallPhonePermission(Activity activity) {
        return hasCallPermission(activity);
    }

    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        request(activity, STORAGE, callback);
    }

    public static void requestCameraPermission(Activity activity, PermissionCallback callback) {
        request(activity, CAMERA, callback);
    }

    public static void requestCallPermission(Activity activity, PermissionCallback callback) {
        request(activity, CALL_PHONE, callback);
    }

    public static void requestCallPhonePermission(Activity activity, PermissionCallback callback) {
        requestCallPermission(activity, callback);
    }

    private static boolean isGranted(Activity activity, String[] permissions) {
        // Stops at the first permission not granted; an empty array would count as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已全部授予时直接回调 hasPermission；否则弹出系统申请，全部同意才回调 hasPermission，否则 noPermission。
     * 只有 FragmentActivity 能收到申请结果，其他 Activity 在未授予时回调 noPermission。
     */
    private static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        if (isGranted(activity, permissions)) {
            callback.hasPermission();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            callback.noPermission();
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Looking up by tag reuses a fragment added earlier, so repeated requests do not stack
        // invisible fragments.
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNowAllowingStateLoss adds the fragment synchronously, so it is attached before
            // requestPermissions runs on the next line, and it does not throw if the activity
            // state was already saved.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.request(permissions, callback);
    }

    /**
     * 不可见的 Fragment，代为申请权限并接收结果
     */
    public static class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 0x51;
        private PermissionCallback callback;

        /**
         * Overwrites any earlier callback, so if a second request starts before the first answer
         * arrives, only the second callback is invoked.
         */
        void request(String[] permissions, PermissionCallback callback) {
            this.callback = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Ignores results for other request codes and results arriving with no pending
            // callback, such as a repeat delivery.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            PermissionCallback current = callback;
            // Clearing before invoking lets a callback that starts a new request set a fresh
            // callback that this method does not wipe afterwards.
            callback = null;
            // An empty result array, which the system can return when the request is interrupted,
            // counts as denied rather than granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                current.hasPermission();
            } else {
                current.noPermission();
            }
        }
    }
}
