/*
 * Read-only contract that exposes a tribe's id, name, description, authentication level and logo
 * path as strings.
 */
package com.alnerio.apps.qualitydev.http.entity.tribe;

public interface Tribe {

    /** 编号 */
    String getId();

    /** 名称 */
    String getName();

    /** 描述 */
    String getDescription();

    /** 认证等级 */
    String getAuthlevel();

    /** logo路径 */
    String getLogopath();

}
