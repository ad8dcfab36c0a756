/*
 * Value holder for an uploaded image whose equality rests on both id and url, so two instances
 * with the same data count as one image in hash-based collections.
 */
package com.alnerio.apps.qualitydev.http.entity.common;

/**
 * OSS 上传回调返回的图片信息（回调体按 objectkey 等字段生成，返回 id 和访问地址 url）
 */
public class UploadedImage {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null-safe field comparison: two images with null ids and equal urls are equal; instanceof
     * lets a subclass instance equal a base one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadedImage)) return false;

        UploadedImage that = (UploadedImage) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the multiplier 31, matching equals; a null field adds 0, so
        // an image with both fields null hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
