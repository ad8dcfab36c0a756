/*
 * Fixed copy of a PathState's three values, so a node keeps the state it had when built even as
 * the shared PathCursor advances. The second constructor takes the values directly, as the root
 * reset in ActionNode does.
 */
package com.alnerio.apps.qualitydev.component.action.state;

public class StateSnapshot implements PathState {
    private boolean complete;
    private String currentPath;
    private int level;

    /**
     * Reads all three getters once; later changes to the source are not reflected.
     */
    public StateSnapshot(PathState state) {
        this.complete = state.parseComplete();
        this.currentPath = state.getCurrentPath();
        this.level = state.getCurrentLevel();
    }

    public StateSnapshot(boolean complete, int level, String currentPath) {
        this.complete = complete;
        this.level = level;
        this.currentPath = currentPath;
    }

    @Override
    public boolean parseComplete() {
        return complete;
    }

    @Override
    public String getCurrentPath() {
        return currentPath;
    }

    @Override
    public int getCurrentLevel() {
        return level;
    }
}
