/*
 * Compile-time constants for paging, flags, string forms of yes and no, delays and log level
 * names, grouped partly into nested interfaces.
 */
package com.alnerio.apps.qualitydev.component.constants;

/**
 * 普通的常用配置常量
 */
public interface ConfigValues {

    /**
     * Interface fields of primitive and String type are inlined into callers, so changing a flag
     * needs those callers recompiled.
     */
    boolean flagOne = false;
    boolean flagTwo = false;
    boolean flagThree = false;
    boolean flagFour = true;
    boolean flagFive = false;

    String protocol = "HTTP";// http协议

    int pageSize = 20;// 分页获取数据时，每次获取数据的大小

    interface LevelValues{
        int levelOne = 1;
        int levelTwo = 2;
    }

    String yesValue = "yes";
    String noValue = "no";
    String falseValue = "false";// 接口常用表示false
    String trueValue = "true";// 接口常用表示true
    String yValue = "y";
    String nValue = "n";

    // 延时，单位毫秒
    interface DelayValues {
        long shortDelayMs = 1000;
        long longDelayMs = 500;
    }

    int zero = 0;
    int one = 1;

    interface LogLevels {

        String errorLevel = "error";
        String warningLevel = "warning";
        String infoLevel = "info";
        String debugLevel = "debug";
    }
}
