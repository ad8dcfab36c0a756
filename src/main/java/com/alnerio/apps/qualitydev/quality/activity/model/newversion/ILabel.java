/*
 * Lets different label types give their display text through one method.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion;

/**
 * 标签接口，返回对应展示文字
 */
public interface ILabel {
    public String getText();
}
