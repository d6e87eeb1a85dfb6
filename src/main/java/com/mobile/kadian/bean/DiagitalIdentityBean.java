/*
 * Holds one record with an id, a state, a model URL, additional image paths, a step, a thumbnail,
 * gender, a creation timestamp, a cover index and an in-use flag, and is Parcelable for passing
 * between Android components. The STATE_ and STEP_ constants give the values expected in state and
 * step. writeToParcel, the Parcel constructor and readFromParcel all walk the fields in the same
 * order, so any new field must be added at the same position in all three.
 */
package com.mobile.kadian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiagitalIdentityBean implements Parcelable {
    /**
     * State values 0 to 4 held in state; the class itself never checks that state falls in this
     * range.
     */
    public static final int STATE_NO_USE = 0;
    public static final int STATE_USEING = 1;
    public static final int STATE_CONTINU = 2;
    public static final int STATE_MAKING = 3;
    public static final int STATE_FAIL = 4;

    /**
     * Step values 0 to 2 held in step; nothing here enforces that range either.
     */
    public static final int STEP_COVER = 0;
    public static final int STEP_ADDITIONAL = 1;
    public static final int STEP_WAIT = 2;

    private String id;
    private int state;
    private String modelUrl;//模型路径
    private List<String> additionalImages;
    private int step;
    private String thumbimage;
    private int gender;//0为男1为女
    private long created;//数字人生成时间戳
    private int thumbPosition;//封面图索引
    private int isUse;//当前使用，0-否、1-是




    /**
     * Leaves every field at its default, so state is 0, which equals STATE_NO_USE, and gender 0
     * reads as male.
     */
    public DiagitalIdentityBean() {

    }

    public List<String> getAdditionalImages() {
        return additionalImages;
    }

    public long getCreated() {
        return created;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getModelUrl() {
        return modelUrl;
    }

    public int getState() {
        return state;
    }

    public int getStep() {
        return step;
    }

    public int getThumbPosition() {
        return thumbPosition;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    /**
     * Treats only 0 as male, so any other gender value, not just 1, gives false.
     */
    public boolean isMale() {
        return gender == 0;
    }

    /**
     * Refills an existing instance from a Parcel in the same order as writeToParcel, so an object
     * can be reused instead of built through CREATOR.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.state = source.readInt();
        this.modelUrl = source.readString();
        this.additionalImages = source.createStringArrayList();
        this.step = source.readInt();
        this.thumbimage = source.readString();
        this.gender = source.readInt();
        this.created = source.readLong();
        this.thumbPosition = source.readInt();
        this.isUse = source.readInt();
    }

    public void setAdditionalImages(List<String> additionalImages) {
        this.additionalImages = additionalImages;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    /**
     * Writes 0 for male and 1 otherwise, which isMale reads back correctly for both values.
     */
    public void setMale(boolean male) {
        gender = male ? 0 : 1;
    }

    public void setModelUrl(String modelUrl) {
        this.modelUrl = modelUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setThumbPosition(int thumbPosition) {
        this.thumbPosition = thumbPosition;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.modelUrl);
        // Pairs with createStringArrayList on the read side, which rebuilds the list as a new
        // ArrayList.
        dest.writeStringList(this.additionalImages);
        dest.writeInt(this.step);
        dest.writeString(this.thumbimage);
        dest.writeInt(this.gender);
        dest.writeLong(this.created);
        dest.writeInt(this.thumbPosition);
        dest.writeInt(this.isUse);
    }

    /**
     * Sets only state; for example, new DiagitalIdentityBean(STATE_MAKING) gives state 3 with
     * every other field at its default.
     */
    public DiagitalIdentityBean(int state) {
        this.state = state;

    }

    protected DiagitalIdentityBean(Parcel in) {
        this.id = in.readString();
        this.state = in.readInt();
        this.modelUrl = in.readString();
        this.additionalImages = in.createStringArrayList();
        this.step = in.readInt();
        this.thumbimage = in.readString();
        this.gender = in.readInt();
        this.created = in.readLong();
        this.thumbPosition = in.readInt();
        this.isUse = in.readInt();
    }

    public static final Creator<DiagitalIdentityBean> CREATOR = new Creator<DiagitalIdentityBean>() {
        @Override
        public DiagitalIdentityBean createFromParcel(Parcel source) {
            return new DiagitalIdentityBean(source);
        }

        @Override
        public DiagitalIdentityBean[] newArray(int size) {
            return new DiagitalIdentityBean[size];
        }
    };
}
