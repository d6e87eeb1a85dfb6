/*
 * Mutable record for one art-font job built on an AIFaceTemplateBean. It carries the input words,
 * a TaskState with a status message and progress, a nullable error code, and the result as both a
 * remote URL and a local path. The template is fixed at construction and offered under two getter
 * names, and getVideoResultPath chooses between the two result locations.
 */
package com.mobile.kadian.service;

import androidx.annotation.Nullable;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.util.FileUtil;

public class ArtFontTask {
    private AIFaceTemplateBean templateBean;
    private TaskState state;
    private String stateMsg;

    @Nullable
    private String errorCode;
    private long progress;  // 进度
    private String resultUrl;
    private String resultPath;

    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The template has no setter, so the bean passed here is what both getTemplate and
     * getTemplateBean return for the whole life of the task.
     */
    public ArtFontTask(AIFaceTemplateBean templateBean) {
        this.templateBean = templateBean;
    }

    /** Screens read the template under this name. */
    public AIFaceTemplateBean getTemplate() {
        return templateBean;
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

    /**
     * Prefers the local copy: if FileUtil.isFileExists reports resultPath present, it is returned;
     * otherwise resultUrl is. A finished download therefore wins over the remote address.
     */
    public String getVideoResultPath() {
        return FileUtil.isFileExists(resultPath) ? resultPath : resultUrl;
    }
}
