/*
 * Serializable pair of a face id and a type that the class offers as 1, 2 or 3.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

public class AutoFetchParam implements Serializable {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_MULTIPLAYER = 3;
    public int type;
    public int faceid;
}
