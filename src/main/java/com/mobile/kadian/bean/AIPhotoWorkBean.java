/*
 * Serializable record of one work item: its kind, state, request id, creation time, user id and
 * results, with task parameters kept as a JSON string. getAIPhotoTaskParam turns that string into
 * an AIPhotoTaskParam on the first successful call and keeps the object in taskParamBean for later
 * calls. Results can be held both as a list of AIPhotoResult and as raw resultData text.
 */
package com.mobile.kadian.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class AIPhotoWorkBean implements Serializable {

    public static final int TYPE_AI_PHOTO = 0;
    public static final int TYPE_SWAP_FACE = 1;
    public static final int TYPE_HAIR_STYLE = 2; //发型绘图

    public static final int TYPE_IMAGE_PHOTO = 3;
    public static final int TYPE_IMAGE_PHOTO_TEMP = 4;

    /**
     * State codes run from -1 through 0, 1 and 2; nothing in this class reads them, so taskState
     * holds whatever a caller sets.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_DOING = 0;
    public static final int STATE_DOWNLOAD = 1;
    public static final int STATE_OVER = 2;
    private int id;
    private String name;
    private String thumbImage;
    private long createTime;
    private int type;
    private String taskParam;
    private int taskState;
    private String requestId;
    private List<AIPhotoResult> resultList;
    private String resultData;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    private long userId;
    /**
     * Package-private, non-transient cache of the parsed parameters, so it is serialized with the
     * bean and survives a round trip.
     */
    AIPhotoTaskParam taskParamBean = null;

    // parses taskParam once and caches the result
    public AIPhotoTaskParam getAIPhotoTaskParam() {
        if(taskParamBean!=null){
            return taskParamBean;
        }

        // Empty or null JSON returns null without caching, so a later setTaskParam followed by a
        // call can still parse.
        if(TextUtils.isEmpty(taskParam)){
            return null;
        }
        // Any parse failure also returns null uncached; once a parse succeeds, the cached object
        // is returned even if setTaskParam later replaces the string.
        try {
            return taskParamBean = new Gson().fromJson(this.taskParam, AIPhotoTaskParam.class);
        }catch (Throwable e){
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskParam() {
        return taskParam;
    }

    public void setTaskParam(String taskParam) {
        this.taskParam = taskParam;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<AIPhotoResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<AIPhotoResult> resultList) {
        this.resultList = resultList;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
