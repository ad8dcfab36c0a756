/*
 * Holds a file together with a label, a status code and a message, but its identity is the file
 * alone: equals and hashCode compare only the file, so two entries with the same file are equal
 * whatever their labels or statuses. A status of -1 marks the entry done, and -2 marks the shared
 * UNSET entry.
 */
package com.alnerio.apps.qualitydev.common.model;

import java.io.File;

public class FileEntry {

    private static final int STATUS_UNSET = -2;
    private static final int STATUS_DONE = -1;
    /**
     * Shared placeholder with a null file; because equality ignores status, it equals any other
     * entry whose file is null.
     */
    public static final FileEntry UNSET = new FileEntry(null, STATUS_UNSET);
    private String label;
    private File file;
    private int status;
    private String message;

    public FileEntry() {

    }

    public static FileEntry ofFile(File file) {
        return new FileEntry(file, STATUS_DONE);
    }

    /**
     * Leaves status at 0, which isDone reports as not done; only ofFile or an explicit -1 marks
     * the entry done.
     */
    public FileEntry(File file) {
        this.file = file;
    }

    public FileEntry(File file, int status) {
        this.file = file;
        this.status = status;
    }

    public boolean isDone() {
        return status == STATUS_DONE;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof FileEntry)) return false;

        FileEntry anotherEntry = (FileEntry) other;
        return file == null ? anotherEntry.file == null : file.equals(anotherEntry.file);
    }

    @Override
    public int hashCode() {
        return file == null ? 0 : file.hashCode();
    }
}
