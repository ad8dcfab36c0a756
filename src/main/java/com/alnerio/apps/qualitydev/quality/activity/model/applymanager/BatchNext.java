/*
 * Describes the next step of a batch operation: a batch id, a finished flag, a result message and
 * a url for querying progress.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;

/**
 * 批量操作的下一步：未完成时凭 batchId 和 url 查询进度
 */
public class BatchNext implements Serializable {
    private String batchId; // 批次id
    /**
     * A missing value leaves this false, so an incomplete response reads as unfinished to anything
     * checking isFinished.
     */
    private boolean finished; // 是否已完成
    private String result; // 结果提示语
    private String url; // 进度查询地址

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
