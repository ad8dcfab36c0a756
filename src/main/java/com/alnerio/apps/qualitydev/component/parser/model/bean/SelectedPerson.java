/*
 * Serializable bean for one person with an id, display name and avatar string;
 * ComponentPersonSelect uses it for both chosen and blocked people.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 已选择的人员。
 */
public class SelectedPerson implements Serializable {
    /**
     * There is no equals override, so two instances with the same personId are not equal as
     * objects.
     */
    private String personId;
    private String name;
    private String avatar;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
