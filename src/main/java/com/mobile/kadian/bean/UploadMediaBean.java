/*
 * Holds data about one media file: its directory and file name, size, duration, checksum, a crop
 * window and a cut window, crop length limits, and flags for audio, subtitle recognition, direct
 * editing and deletion. getCompletePath joins mediaPath and mediaName into one path, and isExist
 * checks that path on disk, so both depend on those two fields being set first. Calling either
 * method also rewrites mediaPath and mediaName into their normalized form. The class is
 * Serializable, so the whole object, including the nested template bean, can be passed as one
 * value.
 */
package com.mobile.kadian.bean;

import android.text.TextUtils;

import com.mobile.kadian.videotrimmer.VideoTrimmerView;

import java.io.File;
import java.io.Serializable;

public class UploadMediaBean implements Serializable {
    private String mediaPath;
    private String mediaName;
    private long fileLength;
    private long fileDuration;
    private String md5;
    private long cropStartTime;
    private long cropEndTime;
    //剪切区间的长度
    private long cropDuration;
    private String thumbPath;
    private String style;
    private long cutDuration;
    private long cutStart;
    private int destination;


    /**
     * The crop bounds start at the trimmer's maximum and, on the next line, 3000; the setters can
     * override both per instance.
     */
    private long maxCropMill = VideoTrimmerView.MAX_DURATION_MS;
    private long minCropMill = 3000;
    private boolean needAudio = false;
    private boolean needRecSubtitle = false;
    private boolean needEditDirect = false;

    private String type;
    private String fromVideoPath;
    private AIFaceTemplateBean templateBean;
    private long AlbumID;
    private boolean needDelete;

    public long getAlbumID() {
        return AlbumID;
    }

    /**
     * Returns "" when either part is empty; otherwise it normalizes the stored fields in place, so
     * later getMediaPath and getMediaName calls return the adjusted values. For example, mediaPath
     * "/sdcard/DCIM" and mediaName "/a.mp4" become "/sdcard/DCIM/" and "a.mp4", and the result is
     * "/sdcard/DCIM/a.mp4".
     */
    public String getCompletePath() {
        if (TextUtils.isEmpty(mediaPath) || TextUtils.isEmpty(mediaName))
            return "";
        // Adds a trailing separator so the join never runs the directory and name together.
        if (!mediaPath.endsWith(File.separator)) {
            mediaPath += File.separator;
        }
        // Strips only one leading separator, so "//a.mp4" still leaves "/a.mp4" and the result
        // gets a doubled separator.
        if (mediaName.startsWith(File.separator)) {
            mediaName = mediaName.substring(1);
        }
        return mediaPath + mediaName;
    }

    public long getCropDuration() {
        return cropDuration;
    }

    public long getCropEndTime() {
        return cropEndTime;
    }

    public long getCropStartTime() {
        return cropStartTime;
    }

    public long getCutDuration() {
        return cutDuration;
    }

    public long getCutStart() {
        return cutStart;
    }

    public int getDestination() {
        return destination;
    }

    public long getFileDuration() {
        return fileDuration;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFromVideoPath() {
        return fromVideoPath;
    }

    public long getMaxCropMill() {
        return maxCropMill;
    }

    public String getMd5() {
        return md5;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public long getMinCropMill() {
        return minCropMill;
    }

    public String getStyle() {
        return style;
    }

    public AIFaceTemplateBean getTemplateBean() {
        return templateBean;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getType() {
        return type;
    }

    /**
     * When getCompletePath returns "", the File has an empty pathname and exists() reports false.
     * The call also runs the field normalization in getCompletePath.
     */
    public boolean isExist() {
        File f = new File(getCompletePath());
        return f.exists();
    }

    public boolean isNeedAudio() {
        return needAudio;
    }

    public boolean isNeedDelete() {
        return needDelete;
    }

    public boolean isNeedEditDirect() {
        return needEditDirect;
    }

    public boolean isNeedRecSubtitle() {
        return needRecSubtitle;
    }

    public void setAlbumID(long albumID) {
        AlbumID = albumID;
    }

    public void setCropDuration(long cropDuration) {
        this.cropDuration = cropDuration;
    }

    public void setCropEndTime(long cropEndTime) {
        this.cropEndTime = cropEndTime;
    }

    public void setCropStartTime(long cropStartTime) {
        this.cropStartTime = cropStartTime;
    }

    public void setCutDuration(long cutDuration) {
        this.cutDuration = cutDuration;
    }

    public void setCutStart(long cutStart) {
        this.cutStart = cutStart;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    public void setFileDuration(long fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFromVideoPath(String fromVideoPath) {
        this.fromVideoPath = fromVideoPath;
    }

    public void setMaxCropMill(long maxCropMill) {
        this.maxCropMill = maxCropMill;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setMinCropMill(long minCropMill) {
        this.minCropMill = minCropMill;
    }

    public void setNeedAudio(boolean needAudio) {
        this.needAudio = needAudio;
    }

    public void setNeedDelete(boolean needDelete) {
        this.needDelete = needDelete;
    }

    public void setNeedEditDirect(boolean needEditDirect) {
        this.needEditDirect = needEditDirect;
    }

    public void setNeedRecSubtitle(boolean needRecSubtitle) {
        this.needRecSubtitle = needRecSubtitle;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTemplateBean(AIFaceTemplateBean templateBean) {
        this.templateBean = templateBean;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lists only the path, name, length, duration, checksum and destination; the crop values, cut
     * values, flags and template are left out.
     */
    @Override
    public String toString() {
        return "UploadMediaBean{" +
                "mediaPath='" + mediaPath + '\'' +
                ", mediaName='" + mediaName + '\'' +
                ", fileLength=" + fileLength +
                ", fileDuration=" + fileDuration +
                ", md5='" + md5 + '\'' +
                ", destination=" + destination +
                '}';
    }

}
