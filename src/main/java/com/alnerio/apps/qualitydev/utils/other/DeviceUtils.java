/*
 * Gathers app and device details: version data from PackageManager, Build strings and device
 * identifiers. The MAC, IMEI and UUID getters each need App.get() to be non-null. Each caches its
 * result in CacheStore under "macaddress", "imei" or "uuid", and later calls return the stored
 * value first. getDeviceId and getImei try these sources in different orders, and getImei stores
 * only a real IMEI, not its fallbacks. callPhone asks for confirmation and, if needed, the call
 * permission before dialing.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.toast.CacheStore;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;

import java.util.List;
import java.util.UUID;

public class DeviceUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdCard() {
        return isExternalStorageMounted();
    }

    /**
     * 应用在公共目录下的文件夹名，取应用名
     */
    public static String getAppDirName() {
        return getAppName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi.versionCode;
    }

    /**
     * Returns null when the package lookup throws.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    public static String getDeviceName() {
        String des = Build.BRAND + " " + Build.MODEL;
        // Text longer than 50 characters is cut to its first 49. For example, a 60-character brand
        // and model string becomes 49 characters before ListUtils.sanitize.
        if (!TextUtils.isEmpty(des) && des.length() > 50) {
            des = des.substring(0, 49);
        }
        return ListUtils.sanitize(des);
    }

    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.SDK_INT + " " + Build.VERSION.RELEASE;
    }

    public static String getDeviceInfo(){
        return Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }

    public static String getReleaseVersion(){
        return "Android " +" "+ Build.VERSION.RELEASE;
    }

    /**
     * The MAC address is tried first, then the IMEI, then the UUID. Each getter runs twice, but a
     * non-empty first result is cached, so the second call usually reads CacheStore. getImei also
     * falls back to the MAC, so its branch is reached only when no MAC is available.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(getMacAddress())) {

            return getMacAddress();
        }else if(!TextUtils.isEmpty(getImei())){
            return getImei();
        }else  if(!TextUtils.isEmpty(getUuid())){
            return getUuid();
        }
        return "";
    }

    public static String getMacAddress() {
        Context context = App.get();
        if(context == null) {
            return "";
        }
        // A cached address wins, so the WifiManager is queried only until one address has been
        // stored.
        String macAddress = CacheStore.getString("macaddress", "");
        if(!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if(wifi == null) {
            return "";
        }

        WifiInfo info = wifi.getConnectionInfo();
        if(info != null) {
            // The first entry parsed from the reported address is used and cached. An empty parse
            // result yields "".
            List<String> macList = MacAddressUtils.parseMacAddresses(info.getMacAddress());
            if(!macList.isEmpty()) {
                macAddress = macList.get(0);
                CacheStore.putString("macaddress", macAddress);
            } else {
                return "";
            }
        } else {
            return "";
        }

        return macAddress;
    }

    /**
     * Accepts only non-empty, all-digit strings other than "0" and the fifteen-zero string. For
     * example, "12a" fails at its third character, and "0" fails on the first pass.
     */
    private static boolean isValidImei(String imei) {
        boolean valid = true;
        if (TextUtils.isEmpty(imei)) {
            valid = false;
        } else {
            for (int i = 0; i < imei.length(); i++) {
                char c = imei.charAt(i);
                if (c < '0' || c > '9' || "000000000000000".equals(imei) || "0".equals(imei)) {
                    valid = false;
                    break;
                }
            }
        }
        return valid;
    }

    public static String getImei() {
        Context context = App.get();
        if(context == null) {
            return "";
        }

        String imei = CacheStore.getString("imei", "");
        if(!TextUtils.isEmpty(imei)) {
            return imei;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId is called twice: once to validate and once to store. Only a value that
        // passes validation is cached under "imei".
        if(tm != null && isValidImei(tm.getDeviceId())) {
            imei = tm.getDeviceId();
            CacheStore.putString("imei", imei);
        } else if(!TextUtils.isEmpty(getMacAddress())){
            imei =  getMacAddress();

        } else  if(!TextUtils.isEmpty(getUuid())){
            imei = getUuid();
        } else {
            return "";
        }

        return imei;
    }

    public static String getUuid() {
        Context context = App.get();
        if(context == null) {
            return "";
        }

        String uuid = CacheStore.getString("uuid", "");
        if(!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        // A random UUID is generated only when none is cached and is then persisted. The same
        // value is returned while the cache keeps it.
        uuid = UUID.randomUUID().toString();
        if(!TextUtils.isEmpty(uuid)) {
            CacheStore.putString("uuid", uuid);
        } else {
            return "";
        }

        return uuid;
    }

    public static String getAppName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {

            // getApplicationLabel reads the label from the ApplicationInfo found here.
            packageManager = App.get().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(App.get().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    public static String getDeviceUniqueId() {
        // Builds "35" followed by thirteen digits, each the last digit of one Build field's
        // length. For example, a BRAND of "google" has length 6 and contributes 6.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); //13 个数字

        String uniqueId;
        try {
            // SERIAL is read by reflection. If any step throws, a fixed string is used instead.
            // The two hash codes become the UUID's high and low halves, so the same device fields
            // give the same id.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            // 使用serial号
            uniqueId = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            // 取不到serial时用固定值
            uniqueId = new UUID(m_szDevIDShort.hashCode(), "qualitydev".hashCode()).toString();
        }
        return uniqueId;
    }

    public static void callPhone(final Activity activity, final String phone){
        if(TextUtils.isEmpty(phone)){
            return;
        }
        // The confirm dialog shows the number. On confirm, it dials at once if permission is held.
        // Otherwise it requests permission, which requires activity to be a BaseActivity for the
        // cast.
        DialogHelper.showConfirmDialog(activity, null, phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtil.hasCallPhonePermission(activity)) {
                    Intent phoneIntent = new Intent("android.intent.action.CALL",
                            Uri.parse("tel:" + phone));
                    activity.startActivity(phoneIntent);
                } else {
                    PermissionUtil.requestCallPhonePermission((BaseActivity) activity, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void hasPermission() {
                            Intent phoneIntent = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:" + phone));
                            // Permission is checked again before dialing inside the grant
                            // callback.
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                activity.startActivity(phoneIntent);
                            }
                        }

                        @Override
                        public void noPermission() {
                            ToastUtils.showToast("请先授权拨打电话");
                        }
                    });
                }
            }
        });
    }
}
