/*
 * Tribe data with join and follow state added: join flag, follow flag, follower count, labels and
 * join count. Every value is a string except the label list.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import com.alnerio.apps.qualitydev.component.db.entity.Label;

import java.util.List;

public interface Tribes {
    public String getId();

    public String getName();

    public String getDescription();

    public String getLogopath();

    public String getAuthlevel();

    public String getJoinflag();

    public String getFocusflag();

    public String getFocuscount();

    /**
     * The follow flag is the only value this interface lets callers change.
     */
    public void setFocusflag(String focusflag);

    public List<Label> getLabel_list();

    public String getJoincount();//加入人数

}
