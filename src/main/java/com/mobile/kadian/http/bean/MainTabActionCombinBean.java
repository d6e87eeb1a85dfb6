/*
 * Carries three strings and can be passed as a Parcelable or a Serializable. writeToParcel and the
 * Parcel constructor both handle template, create and mine in that order. CREATOR rebuilds
 * instances, including the corner field of MainActionCombinBean.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MainTabActionCombinBean implements Parcelable, Serializable {

    private String template;
    private String create;
    private String mine;

    /**
     * Read order must match writeToParcel exactly; since all three values are strings, swapping
     * two reads would exchange their values without any error.
     */
    protected MainTabActionCombinBean(Parcel in) {
        template = in.readString();
        create = in.readString();
        mine = in.readString();
    }

    public static final Creator<MainTabActionCombinBean> CREATOR = new Creator<MainTabActionCombinBean>() {
        @Override
        public MainTabActionCombinBean createFromParcel(Parcel in) {
            return new MainTabActionCombinBean(in);
        }

        @Override
        public MainTabActionCombinBean[] newArray(int size) {
            return new MainTabActionCombinBean[size];
        }
    };

    public String getCreate() {
        return create;
    }

    public String getMine() {
        return mine;
    }

    public String getTemplate() {
        return template;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * Includes all three fields; a null field prints as null.
     */
    @Override
    public String toString() {
        return "MainTabActionCombinBean{" +
                "template='" + template + '\'' +
                ", create='" + create + '\'' +
                ", mine='" + mine + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A string written as null is read back as null by readString, so absent fields survive the
     * round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(template);
        dest.writeString(create);
        dest.writeString(mine);
    }
}
