/*
 * Holds one media row that can be picked and carries it between screens by Parcel. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, so a new field has to
 * be added to both at the same position. Only path, selected and mediaType can change after
 * construction.
 */
package com.mobile.kadian.util.mediaSelect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media row of the picker (a MediaStore image or video): id, name, path, duration in ms,
 * mime type, folder name, modification time and whether it is picked. The media type is 256 for
 * a video and 257 for an image; some screens call it the generic type. Parcelable, so a pick can
 * be returned in an intent ("result_media").
 */
public class CursorData implements Parcelable {
    private final String id;
    private final String name;
    private String path;
    private final long duration;
    private final String mimeType;
    private final String bucketName;
    private final long dateModified;
    private boolean selected;
    /**
     * The main constructor does not set this, so it stays 0 until setMediaType or setGenericType
     * is called. Both setters and both getters use this one field.
     */
    private int mediaType;

    public CursorData(String id, String name, String path, long duration, String mimeType,
                      String bucketName, long dateModified, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.bucketName = bucketName;
        this.dateModified = dateModified;
        this.selected = selected;
    }

    /**
     * Reads in the exact order writeToParcel wrote: id, name, path, duration, mime type, bucket
     * name, date, the selected byte, then the media type.
     */
    protected CursorData(Parcel in) {
        id = in.readString();
        name = in.readString();
        path = in.readString();
        duration = in.readLong();
        mimeType = in.readString();
        bucketName = in.readString();
        dateModified = in.readLong();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        selected = in.readByte() != 0;
        mediaType = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public long getDateModified() {
        return dateModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns the same value as getMediaType, under the other name.
     */
    public int getGenericType() {
        return mediaType;
    }

    public void setGenericType(int genericType) {
        this.mediaType = genericType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeString(mimeType);
        dest.writeString(bucketName);
        dest.writeLong(dateModified);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() {
        // 0 because the object carries no file descriptors.
        return 0;
    }

    /**
     * The platform uses this to rebuild objects from a Parcel, for example when an intent extra is
     * read.
     */
    public static final Creator<CursorData> CREATOR = new Creator<CursorData>() {
        @Override
        public CursorData createFromParcel(Parcel in) {
            return new CursorData(in);
        }

        @Override
        public CursorData[] newArray(int size) {
            return new CursorData[size];
        }
    };
}
