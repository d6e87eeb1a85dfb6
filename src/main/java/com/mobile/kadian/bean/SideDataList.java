/*
 * Holds one entry with a display matrix string, an int rotation and a side data type string. The
 * field names are kept as written, including side_data_type, so any name-based mapping must use
 * them exactly.
 */
package com.mobile.kadian.bean;

public class SideDataList {

    private String displaymatrix;
    private int rotation;
    private String side_data_type;

    public String getDisplaymatrix() {
        return displaymatrix;
    }

    public int getRotation() {
        return rotation;
    }

    public String getSide_data_type() {
        return side_data_type;
    }

    public void setDisplaymatrix(String displaymatrix) {
        this.displaymatrix = displaymatrix;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSide_data_type(String side_data_type) {
        this.side_data_type = side_data_type;
    }
}
