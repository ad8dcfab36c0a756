/*
 * Pairs a card id with a name as a Serializable bean. Both are plain strings, set and read through
 * its accessors.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

import java.io.Serializable;

/**
 * 部落名片
 */
public class TribeCard implements Serializable {

    private String cardId;
    private String name;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
