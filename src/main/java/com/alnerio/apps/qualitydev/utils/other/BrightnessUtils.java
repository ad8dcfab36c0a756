/*
 * Reads and writes screen brightness in two ways. The system-wide mode and level are read and
 * written through Settings.System. The per-window level is set through the activity window's
 * layout params and affects only that window. Writing Settings.System needs the app to hold the
 * write-settings permission.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 亮度调节的工具类
 */
public class BrightnessUtils {

	/**
	 * 判断是否开启了自动亮度调节
	 */
	public static boolean isAutoBrightness(Activity aty) {
		// Returns false when the mode setting is missing.
		boolean automicBrightness = false;
		ContentResolver aContentResolver = aty.getContentResolver();
		try {
			automicBrightness = Settings.System.getInt(aContentResolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	/**
	 * 获取屏幕的亮度
	 */
	public static int getBrightness(Activity aty) {
		// Returns 0 when the setting is missing. Otherwise it returns the stored system level,
		// normally in 0..255.
		int nowBrightnessValue = 0;
		ContentResolver resolver = aty.getContentResolver();
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(
					resolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return nowBrightnessValue;
	}

	/**
	 * 设置亮度，小于等于0时跟随系统亮度
	 */
	public static void setBrightness(Activity aty, int brightness) {
		WindowManager.LayoutParams lp = aty.getWindow().getAttributes();
		// Maps a 0..255 level to the window's 0..1 fraction. For example, 128 becomes 128/255 ≈
		// 0.502. A value of 0 or less gives -1, which drops the override so the window follows the
		// system level again.
		lp.screenBrightness = brightness <= 0 ? -1.0f : brightness / 255f;
		aty.getWindow().setAttributes(lp);
	}

	/**
	 * 开启亮度自动调节
	 *
	 */
	public static void enableAutoBrightness(Activity aty) {
		int mode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		Settings.System.putInt(aty.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
		// Observers of the brightness setting are notified so they can refresh after the mode
		// change.
		Uri uri = android.provider.Settings.System
				.getUriFor("screen_brightness");
		aty.getContentResolver().notifyChange(uri, null);
	}

	/**
	 * 关闭亮度自动调节
	 *
	 */
	public static void disableAutoBrightness(Activity aty) {
		int mode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
		Settings.System.putInt(aty.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
		Uri uri = android.provider.Settings.System
				.getUriFor("screen_brightness");
		aty.getContentResolver().notifyChange(uri, null);
	}

	/**
	 * 设置屏幕亮度的模式 1 自动 0 手动 offOrOn 0 off 1 on
	 */
	public static void setBrightnessMode(Activity aty, int offOrOn) {
		// The value is written as given, with no range check and, unlike the enable/disable
		// helpers, no change notification.
		Settings.System.putInt(aty.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, offOrOn);
	}

}
