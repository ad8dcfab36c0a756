package com.alnerio.apps.qualitydev.common.model;

import com.alnerio.apps.qualitydev.common.image.model.CacheKey;

import java.util.List;

public class ItemGroup {
    public String name;
    public String key;
    public CacheKey image;
    public List<CacheKey> images;

    /**
     * Equality goes by key alone, ignoring case; anything that is not an ItemGroup falls back to
     * identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        try {
            ItemGroup itemGroup = (ItemGroup) o;
            return key.equalsIgnoreCase(itemGroup.key);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

}
