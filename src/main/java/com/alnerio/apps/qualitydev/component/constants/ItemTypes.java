/*
 * Type names for items such as comments, snapshots, activities, tribes and dreamcards, held as
 * lowercase strings.
 */
package com.alnerio.apps.qualitydev.component.constants;

public interface ItemTypes {

    String commentType = "comment";
    String snapshotType = "snapshot";
    String activityType = "activity";
    String tribeType = "tribe";
    String dreamcardType = "dreamcard";
}
