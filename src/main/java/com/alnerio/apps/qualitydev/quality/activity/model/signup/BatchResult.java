/*
 * The outcome of a batch operation: a result string, a description, and a list of SignUpFailPerson
 * entries from the applymanager package.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpFailPerson;
import java.io.Serializable;
import java.util.List;

/**
 * 批量操作结果
 */
public class BatchResult implements Serializable {
    private String result; // 结果
    private String desc; // 描述
    /**
     * The list is stored and returned by reference. It stays null when no list was set, so an
     * unset list is distinct from an empty one.
     */
    private List<SignUpFailPerson> list; // 失败人员

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<SignUpFailPerson> getList() {
        return list;
    }

    public void setList(List<SignUpFailPerson> list) {
        this.list = list;
    }
}
