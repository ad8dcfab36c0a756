/*
 * Lets paged results report whether another page exists, and shares a REFRESH constant.
 */
package com.alnerio.apps.qualitydev.component.http.bean;

public interface Pageable {
    int REFRESH = 1;//刷新
    boolean haveMore();//是否有下一页
}
