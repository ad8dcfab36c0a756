/*
 * Read-only view of a position in the route tree: completion, slash-joined path and level.
 */
package com.alnerio.apps.qualitydev.component.action.state;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * ActionNode 路径组成的ActionNodeTree中状态表示使用
 */
public interface PathState {
    @JSONField(name = "parseComplete")
    boolean parseComplete();

    String getCurrentPath();

    int getCurrentLevel();
}
