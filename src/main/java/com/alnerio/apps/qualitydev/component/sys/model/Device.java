/*
 * A plain mutable bean describing the device and the installed app, which the class comment says
 * is sent as JSON in the standardUA header and the JS info interface. Under JSON bean conventions
 * each getter/setter pair becomes one property, so renaming an accessor changes the key that is
 * sent. Fields stay null or 0 until set, and no setter checks or cleans its input, so callers fill
 * and clean values before sending.
 */
package com.alnerio.apps.qualitydev.component.sys.model;

/**
 * 设备信息：请求头 standardUA 与 JS 接口 info 以它的 JSON 形式发送
 */
public class Device {
    /** 设备唯一标识 */
    private String uuid;
    /** 应用版本名 */
    private String version;
    /** 系统名称 */
    private String system;
    /** 系统版本 */
    private String sysVersion;
    /** 设备型号 */
    private String device;
    /** 屏幕分辨率，宽-高 */
    private String screenResolution;
    /** 首次安装时间 */
    private long createTime;
    /** 最近更新时间 */
    private long modifyTime;
    /** 本次启动时间 */
    private long startTime;
    /** 硬件名称 */
    private String hardware;
    /** 运营商名称 */
    private String operator;
    /** 国家代码 */
    private String countryCode;

    /**
     * The same identifier AppInfo.getUuid obtains from DeviceUtils; nothing here checks that it is
     * non-empty.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    /**
     * Expects width and height joined by a hyphen, as the field comment describes; the format is
     * not enforced.
     */
    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The three time fields are plain longs with no unit enforced here; an unset one is sent as 0.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Stored exactly as given; no case or length rule is applied.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
