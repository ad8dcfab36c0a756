/*
 * Generic page of log items with a flag for the final page; the flag defaults to false until set.
 */
package com.alnerio.apps.qualitydev.component.logger.model;

import java.util.List;

/**
 * 日志的一页数据，last 表示是否已是最后一页
 */
public class LogPageList<T> {

    private boolean last;
    private List<T> list;

    public LogPageList() {
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
