/*
 * An immutable folder entry: all four values are set once in the constructor and only read
 * afterwards.
 */
package com.mobile.kadian.bean;

import com.mobile.kadian.util.mediaSelect.CursorData;

import java.util.List;

/**
 * One media folder of the picker: its name, item count, cover image path and the items in it.
 */
public class DirInfo {
    private final String dirName;
    private final int size;
    private final String thumb;
    private final List<CursorData> data;

    /**
     * size is taken as given, not computed from data. data is stored as passed, so later changes
     * to that list show through getData.
     */
    public DirInfo(String dirName, int size, String thumb, List<CursorData> data) {
        this.dirName = dirName;
        this.size = size;
        this.thumb = thumb;
        this.data = data;
    }

    public String getDirName() {
        return dirName;
    }

    public int getSize() {
        return size;
    }

    public String getThumb() {
        return thumb;
    }

    public List<CursorData> getData() {
        return data;
    }
}
