/*
 * Accepts only entries whose name exactly and case-sensitively equals the given name, whatever the
 * directory.
 */
package com.alnerio.apps.qualitydev.utils.other;

import java.io.File;
import java.io.FilenameFilter;

/**
 * @description 文件按照指定名称过滤器
 * <p>
 */
public class FileNameFilter implements FilenameFilter {

    private String targetName;

    public FileNameFilter(String targetName) {
        this.targetName = targetName;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.equals(targetName);
    }
}
