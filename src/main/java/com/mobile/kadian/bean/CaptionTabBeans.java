/*
 * Describes one tab by a title, an index, a target string, a stat tag and a map of Serializable
 * extras, and can be passed between Android components as a Parcelable. Each constructor sets a
 * different subset of the fields and leaves the rest null. putParams builds the extras map lazily,
 * so it can be chained after construction. writeToParcel and the Parcel constructor share one
 * fixed field order, and CREATOR relies on that order to rebuild instances.
 */
package com.mobile.kadian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CaptionTabBeans implements Parcelable {
    private String title;
    private int index;
    private String target;
    private String statTag;
    /**
     * Stays null until putParams or setParams assigns it, so getParams returns null for a tab
     * built only through a constructor.
     */
    private Map<String, Serializable> params;

    public int getIndex() {
        return index;
    }

    public Map<String, Serializable> getParams() {
        return params;
    }

    public String getStatTag() {
        return statTag;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Creates the map on first use even when key or value is null, then skips the put in that
     * case. It returns this so calls chain, for example new CaptionTabBeans("A",
     * 0).putParams("id", 5) stores the autoboxed Integer 5 under "id".
     */
    public CaptionTabBeans putParams(String key, Serializable params) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        if (key != null && params != null) {
            this.params.put(key, params);
        }
        return this;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParams(Map<String, Serializable> params) {
        this.params = params;
    }

    public void setStatTag(String statTag) {
        this.statTag = statTag;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CaptionTabBeans(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public CaptionTabBeans(int index, String title, String target) {
        this.title = title;
        this.index = index;
        this.target = target;
    }

    public CaptionTabBeans(int index, String title, String target, String statTag) {
        this.title = title;
        this.index = index;
        this.target = target;
        this.statTag = statTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.target);
        dest.writeInt(this.index);
        dest.writeString(this.statTag);
        dest.writeMap(this.params);
    }

    /**
     * Reads must follow the write order in writeToParcel (title, target, index, statTag, params); reordering either
     * side swaps the two strings.
     */
    protected CaptionTabBeans(Parcel in) {
        this.title = in.readString();
        this.target = in.readString();
        this.index = in.readInt();
        this.statTag = in.readString();
        // Passes this class's loader so that values written into the map can be resolved when the
        // map is rebuilt.
        this.params = in.readHashMap(CaptionTabBeans.class.getClassLoader());
    }

    public static final Parcelable.Creator<CaptionTabBeans> CREATOR = new Parcelable.Creator<CaptionTabBeans>() {
        @Override
        public CaptionTabBeans createFromParcel(Parcel source) {
            return new CaptionTabBeans(source);
        }

        @Override
        public CaptionTabBeans[] newArray(int size) {
            return new CaptionTabBeans[size];
        }
    };
}
