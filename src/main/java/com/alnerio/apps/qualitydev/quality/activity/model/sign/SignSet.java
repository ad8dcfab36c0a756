/*
 * Holds sign-in settings: an encryption flag, the chosen distance, time and sign way, a
 * description, and three lists of option texts. The three label methods turn each option list into
 * LabelsView.LabelItem objects whose text is read from the current field by position every time
 * getText runs. Because of this, labels follow later setter calls instead of keeping a snapshot. A
 * null option list yields an empty label list rather than null.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import com.alnerio.apps.qualitydev.component.widget.LabelsView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignSet implements Serializable {
    private boolean encryption;
    /**
     * Stored as an int while the options in distanceList are strings; nothing in this class
     * converts between them or checks that the value matches an option.
     */
    private int distance;
    private int time;
    private String desc;
    private List<String> distanceList;
    private List<String> timeList;
    //签到方式列表
    private List<String> signWayList;
    //选择的签到方式
    private int signWay;

    public int getSignWay() {
        return signWay;
    }

    public void setSignWay(int signWay) {
        this.signWay = signWay;
    }

    public List<String> getSignWayList() {
        return signWayList;
    }

    public void setSignWayList(List<String> signWayList) {
        this.signWayList = signWayList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getDistanceList() {

        return distanceList;
    }

    /**
     * Builds one label per distance option in list order; a new ArrayList is returned on every
     * call, so changes to it do not touch distanceList.
     */
    public List<LabelsView.LabelItem> getDistanceLabels() {
        List<LabelsView.LabelItem> list = new ArrayList<>();
        if (distanceList != null) {
            for (int i=0; i<distanceList.size(); i++) {
                // index copies the loop variable because the anonymous class can only capture
                // effectively final locals.
                final int index = i;
                list.add(new LabelsView.LabelItem() {
                    @Override
                    public String getText() {
                        // The text is read through the field at display time, not copied, so
                        // distanceList must keep at least index+1 items for as long as the label
                        // is used.
                        return distanceList.get(index);
                    }
                });
            }
        }
        // When distanceList is null the loop is skipped and an empty list is returned, not null.
        return list;
    }

    /**
     * Follows the same steps as getDistanceLabels over timeList; since getText reads the timeList
     * field each time, a later setTimeList call changes what already-built labels show, and
     * setting it to null makes their getText throw NullPointerException.
     */
    public List<LabelsView.LabelItem> getTimeLabels() {
        List<LabelsView.LabelItem> list = new ArrayList<>();
        if (timeList != null) {
            for (int i=0; i<timeList.size(); i++) {
                final int index = i;
                list.add(new LabelsView.LabelItem() {
                    @Override
                    public String getText() {
                        return timeList.get(index);
                    }
                });
            }
        }
        return list;
    }

    /**
     * Same pattern over signWayList; a null list gives no labels, and each label shows the option
     * at its position at the moment getText runs.
     */
    public List<LabelsView.LabelItem> getSignWayLabels() {
        List<LabelsView.LabelItem> list = new ArrayList<>();
        if (signWayList != null) {
            for (int i=0; i<signWayList.size(); i++) {
                final int index = i;
                list.add(new LabelsView.LabelItem() {
                    @Override
                    public String getText() {
                        return signWayList.get(index);
                    }
                });
            }
        }
        return list;
    }

    /**
     * Stores the caller's list itself, so labels built earlier read from this new list, and later
     * edits to it show up in them.
     */
    public void setDistanceList(List<String> distanceList) {
        this.distanceList = distanceList;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }
}
