/*
 * Mutable holder for one avatar generation job: its TaskState, a status message, a long progress
 * and a list of AiArtTaskResult items. Each field is read and written through plain getters and
 * setters that do no checks.
 */
package com.mobile.kadian.service;

import com.mobile.kadian.http.bean.AiArtTaskResult;

import java.util.ArrayList;

public class AiAvatarTask {
    private TaskState state;
    private String stateMsg;
    private long progress;  // 进度
    /**
     * The setter stores the caller's list itself and not a copy, so later changes to that list
     * show through getAiArtTaskResults.
     */
    private ArrayList<AiArtTaskResult> aiArtTaskResults;
    public ArrayList<AiArtTaskResult> getAiArtTaskResults() {
        return aiArtTaskResults;
    }

    public void setAiArtTaskResults(ArrayList<AiArtTaskResult> aiArtTaskResults) {
        this.aiArtTaskResults = aiArtTaskResults;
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





    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }
}
