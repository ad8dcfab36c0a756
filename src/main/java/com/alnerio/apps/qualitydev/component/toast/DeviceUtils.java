/*
 * Gathers app version and install data, build and OS strings, the SIM operator, the locale country
 * and device identifiers, mostly through App.getContext(). The identifier methods share a cache in
 * CacheStore under the keys "macaddress", "imei" and "uuid", so a value stored once is reused on
 * later calls. getDeviceId tries the MAC address, then the IMEI, then a UUID. getImei itself falls
 * back to the MAC address and then the UUID when no valid device ID is found. Most lookups catch
 * their failures, print them and return a default.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("unused")
public class DeviceUtils {
    /**
     * Falls back to "1.0.0" when there is no context or the app's own package can't be found.
     */
    public static String getAppVersionName() {
        String versionName = "1.0.0";
        Context context = App.getContext();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        }

        return versionName;
    }

    /**
     * Same lookup as getAppVersionName, with 1 as the fallback.
     */
    public static int getAppVersionCode() {
        int versionCode = 1;
        Context context = App.getContext();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        }

        return versionCode;
    }

    public static String getSdkVersion() {
        // Concatenating with "" turns the API level into text, such as "28".
        return Build.VERSION.SDK_INT + "";
    }

    /**
     * Each source is used only if it gives non-empty text, so the order MAC, IMEI, UUID decides
     * which one wins; getUuid generates a random UUID when none is cached, so that step gives a
     * value.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(getMacAddress())) {
            return getMacAddress();
        }

        if (!TextUtils.isEmpty(getImei())) {
            return getImei();
        }

        if (!TextUtils.isEmpty(getUuid())) {
            return getUuid();
        }

        return "";
    }

    private static boolean isHexString(String hexString) {
        for (int i = 0; i < hexString.length(); i++) {
            char c = hexString.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f')) {
                continue;
            }

            return false;
        }

        return true;
    }

    private static boolean isValidMacAddress(String mac) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(mac) && mac.length() == 17) {
            isValid = isHexString(mac.replaceAll(":", ""));
        }

        return isValid;
    }

    /**
     * Accepts only a non-empty string of digits: "12a" fails at 'a', and the all-zero 15-digit
     * string or "0" stop at the first character with the result still false.
     */
    private static boolean isValidImei(String imei) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(imei)) {
            int i = 0;
            for (; i < imei.length(); i++) {
                char c = imei.charAt(i);
                if (c >= '0' && c <= '9') {
                    if ("000000000000000".equals(imei) || "0".equals(imei)) {
                        break;
                    }

                    isValid = true;
                    continue;
                }

                return false;
            }
        }

        return isValid;
    }

    public static String getDeviceModel() {
        // A 60-character brand and model is cut to its first 49 characters before normalize runs,
        // while a 50-character one is kept whole.
        String model = Build.BRAND + " " + Build.MODEL;
        if (!TextUtils.isEmpty(model) && model.length() > 50) {
            model = model.substring(0, 49);
        }

        return DeviceStrings.normalize(model);
    }

    public static String getOsVersion() {
        // Joins the API level and release name, for example "Android 28 9".
        return "Android " + Build.VERSION.SDK_INT + " " + Build.VERSION.RELEASE;
    }

    /**
     * Returns null when there is no context or no address is found; only a found address is
     * cached, so a miss is looked up again on the next call.
     */
    public static String getMacAddress() {
        Context context = App.getContext();
        String macAddress = null;
        if (context != null) {
            macAddress = CacheStore.getString("macaddress");
            if (TextUtils.isEmpty(macAddress)) {
                // From API 23 the address comes from the network interfaces; older versions read
                // it from the Wi-Fi connection info and keep the first entry that
                // DeviceStrings.parseList gives.
                if (Build.VERSION.SDK_INT >= 23) {
                    macAddress = getNetworkMacAddress();
                    if (macAddress != null) {
                        CacheStore.putString("macaddress", macAddress);
                    }
                } else {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo != null) {
                            List<String> macAddresses = DeviceStrings.parseList(wifiInfo.getMacAddress());
                            if (!macAddresses.isEmpty()) {
                                macAddress = macAddresses.get(0);
                                CacheStore.putString("macaddress", macAddress);
                            }
                        }
                    }
                }
            }
        }

        return macAddress;
    }

    public static String getImei() {
        Context context = App.getContext();
        // The cache is read even without a context, so a stored IMEI is still returned.
        String imei = CacheStore.getString("imei");
        if (TextUtils.isEmpty(imei)) {
            if (context != null) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        // Any exception from the telephony lookup, such as a missing phone-state
                        // permission, is printed and the fallbacks below run.
                        if (isValidImei(tm.getDeviceId())) {
                            imei = tm.getDeviceId();
                            CacheStore.putString("imei", imei);
                            return imei;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The fallback is returned but not stored under "imei", so each call without a valid
            // device ID makes this choice again.
            if (!TextUtils.isEmpty(getMacAddress())) {
                imei = getMacAddress();
            } else if (!TextUtils.isEmpty(getUuid())) {
                imei = getUuid();
            } else {
                imei = "";
            }
        }

        return imei;
    }

    public static String getNetworkMacAddress() {
        String mac = null;
        try {
            // Scans every interface, formats each hardware address and keeps the one named wlan0;
            // with no such interface, or on any exception, the result is null.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            LoggerChannels.logger.debug("TEST_BUG interfaceName = " + interfaces);
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    continue;
                }

                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    // Each byte becomes two uppercase hex digits plus a colon, with negative bytes
                    // read as unsigned, so the bytes 0x02 and -1 give "02:FF:" before the trailing
                    // colon is removed.
                    builder.append(String.format("%02X:", b));
                }

                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }

                String hardwareMac = builder.toString();

                LoggerChannels.logger.debug("TEST_BUG  interfaceName=" + networkInterface.getName() + ", mac=" + hardwareMac);

                if ("wlan0".equals(networkInterface.getName())) {
                    LoggerChannels.logger.debug("TEST_BUG  interfaceName =" + networkInterface.getName() + ", mac=" + hardwareMac);
                    mac = hardwareMac;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mac;
    }

    public static String getUuid() {
        // A random 36-character UUID string is stored on first use and returned on later calls for
        // as long as the cache keeps it.
        String uuid = CacheStore.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(uuid)) {
                CacheStore.putString("uuid", uuid);
            } else {
                uuid = "";
            }
        }

        return uuid;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 返回第一次安装的时间
     */
    public static long getFirstInstallTime() {
        // The time is in milliseconds since the epoch; -1 means the app's package could not be
        // found.
        long firstInstallTime;
        try {
            firstInstallTime = App.getContext()
                    .getPackageManager()
                    .getPackageInfo(App.getContext().getPackageName(), 0)
                    .firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            firstInstallTime = -1;
        }

        return firstInstallTime;
    }

    /**
     * 返回最后一次更新的时间
     */
    public static long getLastUpdateTime() {
        // Same lookup as getFirstInstallTime, reading the last update time, with -1 on failure.
        long lastUpdateTime;
        try {
            lastUpdateTime = App.getContext()
                    .getPackageManager()
                    .getPackageInfo(App.getContext().getPackageName(), 0)
                    .lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            lastUpdateTime = -1;
        }

        return lastUpdateTime;
    }

    /**
     * 返回sim卡运营商
     */
    public static String getSimOperatorName() {
        // Starts with the default name, which is kept when the service lookup fails or the
        // operator code matches none of the cases.
        String operatorName = "未知";
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) App.get().getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
            return operatorName;
        }

        // getSimOperator gives the MCC and MNC as one digit string, which the cases below compare
        // exactly.
        String operator = telephonyManager.getSimOperator();
        if (operator != null) {
            switch (operator) {
                case "46000":
                case "46002":
                case "46007":
                    operatorName = "中国移动";
                    break;
                case "46001":
                    operatorName = "中国联通";
                    break;
                case "46003":
                    operatorName = "中国电信";
                    break;
            }
        }

        return operatorName;
    }


    public static String getCountryCode() {
        // Returns the country code of the current configuration's locale, such as "US".
        return App.get().getResources().getConfiguration().locale.getCountry();
    }
}
