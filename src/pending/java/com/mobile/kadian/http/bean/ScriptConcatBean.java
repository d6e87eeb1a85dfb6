/*
 * Groups two lists of ScriptCateBean and one list of ScriptCopyBean and passes them through a
 * Parcel, writing and reading the lists in the order class1, class2, vlist. Each element is
 * serialized by its own type's writeToParcel and rebuilt by that type's CREATOR.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScriptConcatBean implements Parcelable {
    private List<ScriptCateBean> class1;
    private List<ScriptCateBean> class2;
    private List<ScriptCopyBean> vlist;

    public static final Creator<ScriptConcatBean> CREATOR = new Creator<ScriptConcatBean>() {
        @Override
        public ScriptConcatBean createFromParcel(Parcel in) {
            return new ScriptConcatBean(in);
        }

        @Override
        public ScriptConcatBean[] newArray(int size) {
            return new ScriptConcatBean[size];
        }
    };

    /**
     * class1 and class2 share an element type, so reading them in the other order would raise no
     * error and simply swap their contents; a list written as null comes back as null.
     */
    protected ScriptConcatBean(Parcel in) {
        class1 = in.createTypedArrayList(ScriptCateBean.CREATOR);
        class2 = in.createTypedArrayList(ScriptCateBean.CREATOR);
        vlist = in.createTypedArrayList(ScriptCopyBean.CREATOR);
    }

    public List<ScriptCateBean> getClass1() {
        return class1;
    }

    public List<ScriptCateBean> getClass2() {
        return class2;
    }

    public List<ScriptCopyBean> getVlist() {
        return vlist;
    }

    public void setClass1(List<ScriptCateBean> class1) {
        this.class1 = class1;
    }

    public void setClass2(List<ScriptCateBean> class2) {
        this.class2 = class2;
    }

    public void setVlist(List<ScriptCopyBean> vlist) {
        this.vlist = vlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(class1);
        dest.writeTypedList(class2);
        dest.writeTypedList(vlist);
    }
}
