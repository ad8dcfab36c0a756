/*
 * Read-only view of one activity record: every getter returns a string except getImage_list, which
 * returns the uploaded images, and no setters are declared, so each implementer decides how its
 * values are filled.
 */
package com.alnerio.apps.qualitydev.http.entity.activity;

import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;

import java.util.List;

public interface ActivityInterface {
    String getId();

    String getName();

    String getCatalogid2();

    String getCatalogname2();

    String getAuthflag();

    String getTribeid();

    String getTribename();

    String getTribelogopath();

    String getTribeauthlevel();

    String getPromotioncopy();

    String getStartdate();

    String getAddress();

    String getStatus();

    String getPromotionflag();

    String getPromotioncontent();

    String getClickCount();

    List<UploadedImage> getImage_list();
}
