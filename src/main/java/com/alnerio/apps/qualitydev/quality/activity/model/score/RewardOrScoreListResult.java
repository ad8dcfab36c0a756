/*
 * Holds a single list of reward or score items in a serializable wrapper; getList returns null
 * until setList stores a list, which is kept rather than copied.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.score;

import java.io.Serializable;
import java.util.List;

public class RewardOrScoreListResult implements Serializable {
    private List<RewardOrScoreItem> list;

    public List<RewardOrScoreItem> getList() {
        return list;
    }

    public void setList(List<RewardOrScoreItem> list) {
        this.list = list;
    }
}
