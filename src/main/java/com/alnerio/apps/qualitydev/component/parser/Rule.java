/*
 * Rule node that owns child components by id and both sends and receives restrict data.
 */
package com.alnerio.apps.qualitydev.component.parser;

/**
 * 规则接口，所有控件都有其定义的方法，每个控制组或控件都能够约束N个下层控件.
 */
public interface Rule extends RestrictReceiver, RestrictSource {

    int MODE_NONE = 0;
    int MODE_SINGLE = 1;
    int MODE_MULTI = 2;

    boolean hasId(String id);

    void addChild(Component pComponent);

    String getErrMsg();

    int getType();
}
