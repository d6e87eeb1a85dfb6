/*
 * Has no constructor, so every field starts at 0 until a caller assigns it.
 */
package com.mobile.kadian.bean.event;

public class KSongDurationEvent {
    //0 左 1 右
    public int index;
    public long time;
    public long startCropTime;
    public long endCropTime;

}
