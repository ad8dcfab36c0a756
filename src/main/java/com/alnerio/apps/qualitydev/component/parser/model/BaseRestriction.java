/*
 * Base rule model: an id, a type, an error message and the ids of the components it governs.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端下发的业务规则基类。idArray 为受此规则约束的组件 baseId。
 */
public class BaseRestriction implements Serializable {
    private String baseId;
    /**
     * Defaults to 0 when absent.
     */
    private int type;
    /**
     * Text stored for showing when the rule is not met.
     */
    private String errMsg;
    /**
     * Null when the rule lists no components.
     */
    private List<String> idArray;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public List<String> getIdArray() {
        return idArray;
    }

    public void setIdArray(List<String> idArray) {
        this.idArray = idArray;
    }
}
