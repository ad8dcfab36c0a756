/*
 * Holds one page of related files plus a flag saying whether more pages follow. It is a plain
 * serializable bean with only getters and setters.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

import java.io.Serializable;
import java.util.List;

public class RelativeFileItem implements Serializable {
    private boolean haveMore;
    private List<RelativeFile> list;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public List<RelativeFile> getList() {
        return list;
    }

    public void setList(List<RelativeFile> list) {
        this.list = list;
    }
}
