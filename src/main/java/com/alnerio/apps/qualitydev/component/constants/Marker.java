package com.alnerio.apps.qualitydev.component.constants;

/**
 * 标记接口
 */
public interface Marker {

}
