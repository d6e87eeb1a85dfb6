/*
 * Groups four lists of MainActionBean entries with one MainTabActionCombinBean, and parcels them
 * by nesting each element's own Parcelable code. writeToParcel and the Parcel constructor must
 * keep the same order: the four lists first, then corner.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MainActionCombinBean implements Parcelable, Serializable {

    private List<MainActionBean> recommend1;
    private List<MainActionBean> recommend2;
    private List<MainActionBean> recommend3;
    private List<MainActionBean> hot;
    private MainTabActionCombinBean corner;

    /**
     * createTypedArrayList rebuilds each element with MainActionBean.CREATOR, and a list written
     * as null comes back as null rather than empty. corner is read with MainTabActionCombinBean's
     * class loader so the class named in the stream can be resolved.
     */
    protected MainActionCombinBean(Parcel in) {
        recommend1 = in.createTypedArrayList(MainActionBean.CREATOR);
        recommend2 = in.createTypedArrayList(MainActionBean.CREATOR);
        recommend3 = in.createTypedArrayList(MainActionBean.CREATOR);
        hot = in.createTypedArrayList(MainActionBean.CREATOR);
        corner = in.readParcelable(MainTabActionCombinBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable; each instance is rebuilt through the protected Parcel constructor.
     */
    public static final Creator<MainActionCombinBean> CREATOR = new Creator<MainActionCombinBean>() {
        @Override
        public MainActionCombinBean createFromParcel(Parcel in) {
            return new MainActionCombinBean(in);
        }

        @Override
        public MainActionCombinBean[] newArray(int size) {
            return new MainActionCombinBean[size];
        }
    };

    public MainTabActionCombinBean getCorner() {
        return corner;
    }

    public List<MainActionBean> getHot() {
        return hot;
    }

    public List<MainActionBean> getRecommend1() {
        return recommend1;
    }

    public List<MainActionBean> getRecommend2() {
        return recommend2;
    }

    public List<MainActionBean> getRecommend3() {
        return recommend3;
    }

    public void setCorner(MainTabActionCombinBean corner) {
        this.corner = corner;
    }

    public void setHot(List<MainActionBean> hot) {
        this.hot = hot;
    }

    public void setRecommend1(List<MainActionBean> recommend1) {
        this.recommend1 = recommend1;
    }

    public void setRecommend2(List<MainActionBean> recommend2) {
        this.recommend2 = recommend2;
    }

    public void setRecommend3(List<MainActionBean> recommend3) {
        this.recommend3 = recommend3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes elements without their class name, which is why the reader must supply
     * MainActionBean.CREATOR. writeParcelable records the class name for corner and accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(recommend1);
        dest.writeTypedList(recommend2);
        dest.writeTypedList(recommend3);
        dest.writeTypedList(hot);
        dest.writeParcelable(corner, flags);
    }
}
