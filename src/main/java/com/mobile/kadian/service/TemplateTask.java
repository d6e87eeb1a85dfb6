/*
 * Mutable record for one face-swap template job, built around an AIFaceTemplateBean that is fixed
 * at construction. It holds the inputs: an images array, an optional list of MoreImgFaceBean, a
 * custom-swap flag, swap type and swap source ints, and an ad flag. Progress is reported through a
 * TaskState, a status message and a long progress. Output is kept as a result URL and path, plus a
 * separate source URL and local path. No method checks or links these fields except
 * getVideoResultPath, which chooses between resultPath and resultUrl.
 */
package com.mobile.kadian.service;

import androidx.annotation.Nullable;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.MoreImgFaceBean;
import com.mobile.kadian.util.FileUtil;

import java.util.List;

public class TemplateTask {
    @Nullable
    private String errorCode;
    private AIFaceTemplateBean templateBean;
    private boolean isCustom;   // 是否是自定义换脸
    private TaskState state;
    private String[] images;
    private String stateMsg;
    private long progress;  // 进度
    private String resultUrl;
    private String resultPath;
    private int swapType;
    @Nullable
    private List<MoreImgFaceBean> moreImages = null;
    private int isAd;
    private String sourceUrl;   // 远程结果地址
    private String localPath;
    private int swapSource;
    private String logId;

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    @Nullable
    public List<MoreImgFaceBean> getMoreImages() {
        return moreImages;
    }

    public void setMoreImages(@Nullable List<MoreImgFaceBean> moreImages) {
        this.moreImages = moreImages;
    }

    public TemplateTask(AIFaceTemplateBean templateBean) {
        this.templateBean = templateBean;
    }

    public int getSwapType() {
        return swapType;
    }

    public void setSwapType(int swapType) {
        this.swapType = swapType;
    }

    /** Screens read the template and state under these names. */
    public AIFaceTemplateBean getTemplate() {
        return templateBean;
    }

    /**
     * Returns the same state field as getState, and setState is its only writer, so both names
     * always agree.
     */
    public TaskState getStatus() {
        return state;
    }

    public AIFaceTemplateBean getTemplateBean() {
        return templateBean;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public TaskState getState() {
        return state;
    }

    /**
     * Stores the caller's array itself and not a copy, so later edits to that array change the
     * task's images.
     */
    public void setImages(String[] images) {
        this.images = images;
    }

    public String[] getImages() {
        return images;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getProgress() {
        return progress;
    }


    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public String getResultPath() {
        return resultPath;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getSwapSource() {
        return swapSource;
    }

    public void setSwapSource(int swapSource) {
        this.swapSource = swapSource;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * Returns resultPath when FileUtil.isFileExists says it exists and otherwise falls back to
     * resultUrl. sourceUrl and localPath are not consulted here.
     */
    public String getVideoResultPath() {
        return FileUtil.isFileExists(resultPath) ? resultPath : resultUrl;
    }
}
