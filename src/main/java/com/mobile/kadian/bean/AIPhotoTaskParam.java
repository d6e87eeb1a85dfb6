/*
 * Serializable bundle of public task fields; AIPhotoWorkBean fills it from its taskParam JSON via
 * Gson, and isSaved starts false.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

public class AIPhotoTaskParam implements Serializable {

    public String head_img;
    public String loraUrl;
    public float strength_model;
    public int count;
    public int type;
    public String modelName;
    public int task_id;
    public int model_id;
    public int topicId;
    public boolean isSaved = false;

}
