package com.alnerio.apps.qualitydev.quality.mine.tribe.model;

import com.alnerio.apps.qualitydev.quality.tribe.model.TribeItem;

/**
 * 我的部落列表项：与部落模块的 TribeItem 同一结构
 */
public class TribeContent extends TribeItem {
}
