/*
 * Describes one picked material, a video when type is 1 or an image when type is 2, along with its
 * selection state, target size and durations. For a video, setPath reads width, height and
 * duration from the file through MediaMetadataRetriever and keeps them in fields. For an image,
 * getRealWidth and getRealHeight ask ImageUtils on each call. setPath reads metadata only if type
 * is already 1. That is why the four-argument constructor assigns type before the path, and why a
 * default-constructed object needs setType before setPath.
 */
package com.mobile.kadian.bean;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;

public class VideoTemplateMaterial {
    private int type;
    private String path;
    private String originPath;
    private int orientation;
    private int destWidth;
    private int destHeight;
    private float duration;
    private int checkedIndex;
    private boolean isChecked;
    private boolean isMainVideo;
    //视频宽高
    private int realWidth;
    private int realHeight;
    private int realDuration;
    private int videoWidth;
    private int videoHeight;
    private long videoDuration;
    //视频时长
    private long mediaDuration = 0L;
    //文件时间
    private long dateModify;

    public VideoTemplateMaterial() {
    }

    public VideoTemplateMaterial(int type, String path, boolean isChecked, int checkedIndex) {
        this.type = type;
        // Runs after type is assigned so the video metadata read in setPath takes place when type
        // is 1.
        this.setPath(path);
        this.isChecked = isChecked;
        this.checkedIndex = checkedIndex;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public long getDateModify() {
        return dateModify;
    }

    public int getDestHeight() {
        return destHeight;
    }

    public int getDestWidth() {
        return destWidth;
    }

    public float getDuration() {
        return duration;
    }

    public long getMediaDuration() {
        return mediaDuration;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getOriginPath() {
        return originPath;
    }

    public String getPath() {
        return path;
    }

    /**
     * 获取视频通道时长
     */
    public float getRealDuration() {
        // For videos this returns the value computed in setPath, which is 0 if no non-empty path
        // was set. Every other type, images included, gets -1.
        if (type == 1) {
            return videoDuration ;
        }else {
            return -1;
        }
    }

    public int getRealHeight() {
        if (type == 1) {
            return videoHeight;
        } else if (type == 2) {
            // Image sizes come from ImageUtils.getSize on every call rather than from a stored field; index 1
            // is used as height and index 0 as width.
            return ImageUtils.getSize(path)[1];
        }
        // Types other than 1 and 2 have no size source, so -1 marks the value as unknown.
        return -1;
    }

    public int getRealWidth() {
        if (type == 1) {
            return videoWidth;
        } else if (type == 2) {
            return ImageUtils.getSize(path)[0];
        }
        return -1;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 是否是图片
     * @return true, 是; false, 否
     */
    public boolean isImg() {
        return type == 2;
    }

    public boolean isMainVideo() {
        return isMainVideo;
    }

    /**
     * 是否是视频
     * @return true, 是; false, 否
     */
    public boolean isVideo() {
        return type == 1;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public void setDateModify(long dateModify) {
        this.dateModify = dateModify;
    }

    public void setDestHeight(int destHeight) {
        this.destHeight = destHeight;
    }

    public void setDestWidth(int destWidth) {
        this.destWidth = destWidth;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setMainVideo(boolean mainVideo) {
        isMainVideo = mainVideo;
    }

    public void setMediaDuration(long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setPath(String path) {
        this.path = path;
        // An empty path or a non-video type skips extraction and leaves any earlier video width,
        // height and duration unchanged.
        if (!TextUtils.isEmpty(path) && 1 == type) {
            MediaMetadataRetriever mediaMetaData = new MediaMetadataRetriever();
            try {
                mediaMetaData.setDataSource(path);
                // There is no catch, so an exception from setDataSource or from parsing a missing
                // value, such as Integer.parseInt(null), reaches the caller. Fields assigned
                // before the failure keep their new values.
                videoWidth = Integer.parseInt(mediaMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                videoHeight = Integer.parseInt(mediaMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                // The millisecond metadata is multiplied by 1000. For example, "2500" is stored as
                // 2,500,000.
                videoDuration = Long.valueOf(mediaMetaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            } finally {
                // The release runs on both success and failure, and any exception it throws is
                // swallowed so it cannot replace an exception from the extraction.
                try {
                    mediaMetaData.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VideoTemplateMaterialParams{" +
                "type=" + type +
                ", path='" + path + '\'' +
                ", isChecked=" + isChecked +
                ", checkedIndex=" + checkedIndex +
                '}';
    }
}
