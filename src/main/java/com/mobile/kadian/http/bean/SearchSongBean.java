/*
 * Mutable holder for a song record: descriptive data such as key, id, name, author, links and a
 * duration, a list of timed lyric entries, and further flags, a position, a progress value and
 * local paths that callers set through setters. It travels between components as a Parcelable.
 * writeToParcel and the protected Parcel constructor walk the same field sequence, store booleans
 * as single bytes and write the lyric list through Content's own Parcelable methods. The public
 * no-argument constructor leaves every field at its Java default, so strings and the list start as
 * null and iscol starts at 0, which isCollected reports as false.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchSongBean implements Parcelable {

    private String key;
    private int id;
    private String name;
    private String author;
    private String icon;
    private String purl;

    private String showName;
    private boolean downloaded;
    private boolean downloadedMov;//mov视频是否下载过
    /**
     * Stored as an int. isCollected treats only 1 as true and setCollected writes only 1 or 0,
     * while setIscol stores any raw value, so after setIscol(2) isCollected returns false.
     */
    private int iscol;
    private String videoUrl;
    private long timelength;
    /**
     * Null on a new instance; writeTypedList and createTypedArrayList carry null through as null,
     * and a non-null list comes back as a new list of newly built Content objects.
     */
    private List<Content> content;
    private String localPath;
    private boolean isPlaying;
    private long currentPosition;
    private int downloadProgress;
    private String extractVideoPath;
    private String movLocalPath;
    private String avatar;


    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<Content> getContent() {
        return content;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public String getExtractVideoPath() {
        return extractVideoPath;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIscol() {
        return iscol;
    }

    public String getKey() {
        return key;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMovLocalPath() {
        return movLocalPath;
    }

    public String getName() {
        return name;
    }

    public String getPurl() {
        return purl;
    }

    public String getShowName() {
        return showName;
    }

    public long getTimelength() {
        return timelength;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isCollected() {
        return iscol == 1;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isDownloadedMov() {
        return downloadedMov;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollected(boolean collected) {
        iscol = collected ? 1 : 0;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloadedMov(boolean downloadedMov) {
        this.downloadedMov = downloadedMov;
    }

    public void setExtractVideoPath(String extractVideoPath) {
        this.extractVideoPath = extractVideoPath;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIscol(int iscol) {
        this.iscol = iscol;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMovLocalPath(String movLocalPath) {
        this.movLocalPath = movLocalPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setTimelength(long timelength) {
        this.timelength = timelength;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * One lyric entry: a float stime and two strings, serialized as the float followed by the two
     * strings. Its only constructor takes a Parcel, so entries are created on the parcel path
     * through CREATOR.
     */
    public static class Content implements Parcelable {

        private float stime;
        private String lyric;
        private String lyrics;

        public float getStime() {
            return stime;
        }

        public void setStime(float stime) {
            this.stime = stime;
        }

        public String getLyric() {
            return lyric;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }

        public String getLyrics() {
            return lyrics;
        }

        public void setLyrics(String lyrics) {
            this.lyrics = lyrics;
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        /**
         * Order mirrors writeToParcel exactly: the float, then lyric, then lyrics. Both are
         * strings, so swapping them on one side would exchange their values with no error.
         */
        protected Content(Parcel in) {
            stime = in.readFloat();
            lyric = in.readString();
            lyrics = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(stime);
            dest.writeString(lyric);
            dest.writeString(lyrics);
        }

    }

    /**
     * Defines the layout the Parcel constructor reads back field by field. Booleans go out through
     * writeByte as 1 or 0, and the list is written element by element with each Content's
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.author);
        dest.writeString(this.showName);
        // Byte 1 for true and 0 for false; the reader treats any non-zero byte as true.
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.downloadedMov ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iscol);
        dest.writeString(this.avatar);
        dest.writeString(this.purl);
        dest.writeString(this.videoUrl);
        dest.writeLong(this.timelength);
        // A null list is written as a count of -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.content);
        dest.writeString(this.localPath);
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeLong(this.currentPosition);
        dest.writeInt(this.downloadProgress);
        dest.writeString(this.extractVideoPath);
        dest.writeString(this.movLocalPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all fields at their defaults; the object is then filled through setters.
     */
    public SearchSongBean() {
    }

    /**
     * Must read the same types in the same order as writeToParcel. For instance, the long
     * timelength sits between the string videoUrl and the lyric list, and reading it as an int
     * would misalign every later field.
     */
    protected SearchSongBean(Parcel in) {
        this.key = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.author = in.readString();
        this.showName = in.readString();
        this.downloaded = in.readByte() != 0;
        this.downloadedMov = in.readByte() != 0;
        this.iscol = in.readInt();
        this.avatar = in.readString();
        this.purl = in.readString();
        this.videoUrl = in.readString();
        this.timelength = in.readLong();
        // Content.CREATOR builds each element; it has to be Content's creator because the elements
        // were written by Content.writeToParcel.
        this.content = in.createTypedArrayList(Content.CREATOR);
        this.localPath = in.readString();
        this.isPlaying = in.readByte() != 0;
        this.currentPosition = in.readLong();
        this.downloadProgress = in.readInt();
        this.extractVideoPath = in.readString();
        this.movLocalPath = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<SearchSongBean> CREATOR = new Parcelable.Creator<SearchSongBean>() {
        @Override
        public SearchSongBean createFromParcel(Parcel source) {
            return new SearchSongBean(source);
        }

        @Override
        public SearchSongBean[] newArray(int size) {
            return new SearchSongBean[size];
        }
    };
}
