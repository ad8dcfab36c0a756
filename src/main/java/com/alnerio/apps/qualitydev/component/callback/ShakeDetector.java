/*
 * Watches the accelerometer and, when the change between accepted samples is fast enough, vibrates
 * and opens AppDebugActivity. start registers this listener with the default accelerometer and
 * stop unregisters it, so the two calls should be paired with the activity lifecycle; stop before
 * start does nothing because sensorManager is still null. Samples arriving less than 50 ms after
 * the last accepted one are dropped.
 */
package com.alnerio.apps.qualitydev.component.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.alnerio.apps.qualitydev.component.logger.activity.AppDebugActivity;

import java.util.List;

public class ShakeDetector implements SensorEventListener{

    private static final int shakeThreshold = 60;// 晃动至少阈值
    private static final int minIntervalMs = 50;// 定义一个时间间隔，两次检测间隔需不小于50毫秒

    private long lastTimestamp;// 用于存放传感器时间
    private float lastX, lastY, lastZ;// x,y,z三轴加速度值
    private SensorManager sensorManager = null;
    private Vibrator vibrator;
    private Activity activity;

    public ShakeDetector(Activity context) {
        this.activity = context;
        this.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTimestamp = System.currentTimeMillis();// 获取当前时间
        long intervalMs = currentTimestamp - this.lastTimestamp;// 两次传感器监听的时间间隔

        // Dropped samples leave lastTimestamp and the last axis values alone, so the next delta is
        // measured from the last accepted sample.
        if (intervalMs < minIntervalMs) {// 判断时间间隔
            return;
        }

        // The first event is compared against a timestamp of 0 and axes of 0, so its interval is
        // huge and its speed is near zero.
        this.lastTimestamp = currentTimestamp;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 三个维度上的变化量
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Speed is the length of the change divided by elapsed ms, times 100: a change of 30 over
        // 50 ms gives 30/50*100 = 60, just enough to trigger, while 3 over 50 ms gives only 6.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / intervalMs * 100;
        if (speed >= shakeThreshold) {
            vibrator.vibrate(200);// 手机震动
            activity.startActivity(new Intent(activity, AppDebugActivity.class));// 跳转到调试界面
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    // 通过注册SensorEventListener监听器来监听加速度传感器。
    public void start() {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);// 获取加速度传感器
            // Registers only when the device lists at least one accelerometer.
            if (sensors != null && sensors.size() > 0) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    // 取消监听
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
