/*
 * Tracks a path being registered: the segment list, the current level starting at 0, the target
 * class and a slash-joined prefix of the segments visited so far. setPath must come before
 * advance, since it creates the prefix builder.
 */
package com.alnerio.apps.qualitydev.component.action.state;

import java.util.List;

/**
 * ActionNodeTree 中路径注册的时候使用
 */
public class PathCursor implements PathState {
    private int level = 0;
    private List<String> path;
    private Class<?> targetClass;
    private StringBuilder builder;

    @Override
    public int getCurrentLevel() {
        return level;
    }

    public void advance() {
        this.level++;
        // Example: for [scan, main] the prefix goes from "scan" to "scan/main" after one advance.
        builder.append("/").append(path.get(this.level));
    }

    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
        builder = new StringBuilder(path.get(0));
    }

    @Override
    public String getCurrentPath() {
        return builder.toString();
    }

    public Class<?> getTarget() {
        return targetClass;
    }

    public void setTarget(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public boolean parseComplete() {
        // True only at the last segment index; a one-segment path is complete at once.
        return this.level == path.size() - 1;
    }
}
