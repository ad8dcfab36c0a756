/*
 * Names a group of cached images, with equality and hashing by key alone, ignoring case.
 */
package com.alnerio.apps.qualitydev.common.model;

import com.alnerio.apps.qualitydev.common.image.model.CacheKey;

import java.util.List;
import java.util.Locale;

public class ItemGroup {
    public String name;
    public String key;
    public CacheKey image;
    public List<CacheKey> images;

    @Override
    public boolean equals(Object o) {
        // A null argument passes the cast and yields false; a non-ItemGroup makes the cast throw,
        // which is printed, and the fallback is identity comparison.
        try {
            ItemGroup itemGroup = (ItemGroup) o;
            return itemGroup != null && (key == null ? itemGroup.key == null : key.equalsIgnoreCase(itemGroup.key));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
    }

}
