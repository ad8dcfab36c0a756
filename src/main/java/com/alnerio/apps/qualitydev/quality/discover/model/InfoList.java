/*
 * Holds one page of message-center entries, plus a flag telling the caller whether a further page
 * can be requested.
 */
package com.alnerio.apps.qualitydev.quality.discover.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心列表分页结果
 */
public class InfoList implements Serializable {
    private boolean haveMore;
    /**
     * This may be null if it was never set, so check it before iterating.
     */
    private List<Info> list;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public List<Info> getList() {
        return list;
    }

    public void setList(List<Info> list) {
        this.list = list;
    }
}
