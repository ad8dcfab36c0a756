/*
 * Represents the reply to a scan report as one type code plus three optional payloads. The type
 * code picks which payload a caller should read, and nothing here checks the code or keeps the
 * other payloads empty.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;

public class SignScanReport implements Serializable {
    /**
     type: 0-签到结果(signInfo)，1-打印信息(printInfo)，2-操作返回(action)
     */
    public static final int SIGN_IN  = 0;
    public static final int PRINTER = 1;
    public static final int ACTION = 2;
    /**
     * Defaults to 0, which equals SIGN_IN, so an instance whose type is never set reads as a
     * sign-in result.
     */
    private int type;
    private SignInfo signInfo;
    private PrintInfo printInfo;
    private String action;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }

    public PrintInfo getPrintInfo() {
        return printInfo;
    }

    public void setPrintInfo(PrintInfo printInfo) {
        this.printInfo = printInfo;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
