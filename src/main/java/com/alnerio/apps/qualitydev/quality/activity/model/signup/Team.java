/*
 * Describes a team through six properties: title, brief and avatar text, a TeamMember object, an
 * AddMemberButton and an editAction string, each with a getter that returns what its setter
 * stored.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;

public class Team implements Serializable{
    private String title;
    private String brief;
    /**
     * Holds a single TeamMember object, not a list, despite the plural field name.
     */
    private TeamMember members;
    private AddMemberButton addMemberButton;
    private String avatar;
    /**
     * Only a string; nothing here runs or checks it, so its meaning rests with the code that reads
     * it.
     */
    private String editAction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public TeamMember getMembers() {
        return members;
    }

    public void setMembers(TeamMember members) {
        this.members = members;
    }

    public AddMemberButton getAddMemberButton() {
        return addMemberButton;
    }

    public void setAddMemberButton(AddMemberButton addMemberButton) {
        this.addMemberButton = addMemberButton;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEditAction() {
        return editAction;
    }

    public void setEditAction(String editAction) {
        this.editAction = editAction;
    }
}
