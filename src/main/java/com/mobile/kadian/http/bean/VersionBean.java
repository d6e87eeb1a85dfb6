/*
 * Carries one channel's newest build and can be passed between Android components as a Parcelable.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them: channel,
 * code, name, note, link, the force flag as one byte, then the market flag. A field added to one
 * side must go in the same place on the other, or every later field reads shifted data.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the versions list in the system config (a JSON string parsed with Gson): the
 * newest build for a channel. Field names are the JSON keys.
 */
public class VersionBean implements Parcelable {
    private String channel;
    private int version_code;
    private String version_name;
    private String version_note;
    private String link;
    private boolean force_update;
    /** 1: open the app market instead of downloading link. */
    private int jump_market;

    public VersionBean() {
    }

    protected VersionBean(Parcel in) {
        channel = in.readString();
        version_code = in.readInt();
        version_name = in.readString();
        version_note = in.readString();
        link = in.readString();
        // A boolean travels as a byte; the writer puts only 1 or 0, and any nonzero byte reads
        // back as true.
        force_update = in.readByte() != 0;
        jump_market = in.readInt();
    }

    /**
     * Android needs this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel in) {
            return new VersionBean(in);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeInt(version_code);
        dest.writeString(version_name);
        dest.writeString(version_note);
        dest.writeString(link);
        dest.writeByte((byte) (force_update ? 1 : 0));
        dest.writeInt(jump_market);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChannel() {
        return channel;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_note() {
        return version_note;
    }

    public String getLink() {
        return link;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public boolean isJumpMarket() {
        // Only 1 selects the market; 0 or any other number reads false.
        return jump_market == 1;
    }
}
