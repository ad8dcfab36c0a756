/*
 * Read-only tribe: id, name, description, logo path and authorization level.
 */
package com.alnerio.apps.qualitydev.quality.tribe.model;

public interface Tribe {
    public String getId();

    public String getName();

    public String getDescription();

    public String getLogopath();

    public String getAuthlevel();
}
