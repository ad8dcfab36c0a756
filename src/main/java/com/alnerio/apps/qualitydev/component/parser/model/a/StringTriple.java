/*
 * Mutable holder of a name, a code and a remark, all Strings with plain getters and setters; no
 * field is validated and each stays null until set.
 */
package com.alnerio.apps.qualitydev.component.parser.model.a;

public class StringTriple {
    private String name;
    private String code;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
