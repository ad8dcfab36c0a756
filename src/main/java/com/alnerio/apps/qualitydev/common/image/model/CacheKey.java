/*
 * Identifies an image by its path, ignoring letter case; name and time take no part in equality or
 * hashing.
 */
package com.alnerio.apps.qualitydev.common.image.model;

/**
 * 相册中的一张图片：key 为文件路径。两张图片路径相同即视为同一张。
 */
public class CacheKey {
    public String key;
    public String name;
    public long time;

    public CacheKey(String key, String name, long time) {
        this.key = key;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) o;
        return key != null ? key.equalsIgnoreCase(other.key) : other.key == null;
    }

    @Override
    public int hashCode() {
        if (key == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < key.length(); i++) {
            // Each character is folded through upper and then lower case, the same folding
            // equalsIgnoreCase uses, so keys it treats as equal hash alike. For example, "A.jpg"
            // and "a.JPG" are equal and give the same hash.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(key.charAt(i)));
        }
        return h;
    }
}
