/*
 * Describes one configurable entry with images, a link target and type, ordering and an on/off
 * value, usable as both a Parcelable and a Serializable. Instances come from the six-argument
 * constructor or from CREATOR. CREATOR reads all nine fields back from a Parcel in the order
 * writeToParcel wrote them.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MainActionBean implements Parcelable,Serializable {
    private int id;
    private String name;
    private String thumbimages;
    private String angleimage;
    private String linkurl;
    private int linktype;
    private int sort;
    private int enabled;
    private String content;

    /**
     * Sets six of the nine fields; sort and enabled stay 0 and content stays null until their
     * setters are called.
     */
    public MainActionBean(int id, String name, String thumbimages, String angleimage, String linkurl, int linktype) {
        this.id = id;
        this.name = name;
        this.thumbimages = thumbimages;
        this.angleimage = angleimage;
        this.linktype = linktype;
        this.linkurl = linkurl;
    }

    /**
     * Reads ints and strings in exactly the order writeToParcel writes them: id, name,
     * thumbimages, angleimage, linkurl, linktype, sort, enabled, content. A mismatch would misread
     * every field after it.
     */
    protected MainActionBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        thumbimages = in.readString();
        angleimage = in.readString();
        linkurl = in.readString();
        linktype = in.readInt();
        sort = in.readInt();
        enabled = in.readInt();
        content = in.readString();
    }

    /**
     * Lets Parcel and the typed-list helpers rebuild instances; MainActionCombinBean passes it in
     * to read its four lists.
     */
    public static final Creator<MainActionBean> CREATOR = new Creator<MainActionBean>() {
        @Override
        public MainActionBean createFromParcel(Parcel in) {
            return new MainActionBean(in);
        }

        @Override
        public MainActionBean[] newArray(int size) {
            return new MainActionBean[size];
        }
    };

    public String getAngleimage() {
        return angleimage;
    }

    public String getContent() {
        return content;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public int getLinktype() {
        return linktype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getThumbimages() {
        return thumbimages;
    }

    public void setAngleimage(String angleimage) {
        this.angleimage = angleimage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThumbimages(String thumbimages) {
        this.thumbimages = thumbimages;
    }

    /**
     * Lists all nine fields for logging; null strings print as null.
     */
    @Override
    public String toString() {
        return "MainActionBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", thumbimages='" + thumbimages + '\'' +
                ", angleimage='" + angleimage + '\'' +
                ", linkurl='" + linkurl + '\'' +
                ", linktype=" + linktype +
                ", sort=" + sort +
                ", enabled=" + enabled +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so any new field must be written here and read in the
     * Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(thumbimages);
        dest.writeString(angleimage);
        dest.writeString(linkurl);
        dest.writeInt(linktype);
        dest.writeInt(sort);
        dest.writeInt(enabled);
        dest.writeString(content);

    }
}
