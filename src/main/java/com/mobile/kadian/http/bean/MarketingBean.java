/*
 * Holds two records, skip and banner, of the nested Bean type and moves them between Android
 * components through a Parcel. The outer writeToParcel hands each record to
 * Parcel.writeParcelable, which calls Bean.writeToParcel, and the protected Parcel constructor
 * reads them back in the same order through readParcelable. Bean carries an id, a name, image and
 * link strings and several int flags, two of which have boolean views that treat only the value 1
 * as true. Instances come from the CREATOR objects, since the constructors of both classes take a
 * Parcel.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketingBean implements Parcelable {

    /**
     * Used by the Parcel framework to rebuild instances; createFromParcel delegates to the Parcel
     * constructor and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<MarketingBean> CREATOR = new Creator<MarketingBean>() {
        @Override
        public MarketingBean createFromParcel(Parcel in) {
            return new MarketingBean(in);
        }

        @Override
        public MarketingBean[] newArray(int size) {
            return new MarketingBean[size];
        }
    };

    private MarketingBean.Bean skip;
    private MarketingBean.Bean banner;


    /**
     * Reads skip before banner because writeToParcel writes them in that order; swapping either
     * side would put each record into the other field without any error. A null record written by
     * writeParcelable comes back as null. The Bean class loader is passed so the nested class can
     * be resolved while the parcel is unmarshalled.
     */
    protected MarketingBean(Parcel in) {
        skip = in.readParcelable(Bean.class.getClassLoader());
        banner = in.readParcelable(Bean.class.getClassLoader());
    }

    public Bean getBanner() {
        return banner;
    }

    public Bean getSkip() {
        return skip;
    }

    public void setBanner(Bean banner) {
        this.banner = banner;
    }

    public void setSkip(Bean skip) {
        this.skip = skip;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor; Bean returns 0 for the
     * same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each call writes the record's class name ahead of its fields, which is what lets
        // readParcelable find Bean.CREATOR when reading back.
        dest.writeParcelable(skip, flags);
        dest.writeParcelable(banner, flags);
    }

    /**
     * Flat record whose ten fields are copied to and from a Parcel in one fixed sequence.
     */
    public static class Bean implements Parcelable{
        private int id;
        private String name;
        private String thumbimages;
        private String linkurl;
        private int linktype;
        private int alwaysShow;
        private int show;
        private int enabled;
        private String wx;
        private int user_type;

        public static final Creator<MarketingBean.Bean> CREATOR = new Creator<MarketingBean.Bean>() {
            @Override
            public MarketingBean.Bean createFromParcel(Parcel in) {
                return new MarketingBean.Bean(in);
            }

            @Override
            public MarketingBean.Bean[] newArray(int size) {
                return new MarketingBean.Bean[size];
            }
        };

        /**
         * Reads fields strictly in the order writeToParcel writes them: an int, three strings,
         * four ints, a string, then an int. A new field must be added at the same position on both
         * sides, or every later value is read from the wrong slot.
         */
        protected Bean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            thumbimages = in.readString();
            linkurl = in.readString();
            linktype = in.readInt();
            alwaysShow = in.readInt();
            show = in.readInt();
            enabled = in.readInt();
            wx = in.readString();
            user_type = in.readInt();
        }

        public int getAlwaysShow() {
            return alwaysShow;
        }

        public int getEnabled() {
            return enabled;
        }

        public int getId() {
            return id;
        }

        public int getLinktype() {
            return linktype;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getName() {
            return name;
        }

        public int getShow() {
            return show;
        }

        public String getThumbimages() {
            return thumbimages;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getWx() {
            return wx;
        }

        /**
         * True only when alwaysShow is exactly 1; 0, 2 or a negative value all give false, while
         * getAlwaysShow still returns the raw int.
         */
        public boolean isAlwaysShow() {
            return alwaysShow == 1;
        }

        /**
         * Same rule as isAlwaysShow: show == 1 is the only case that returns true.
         */
        public boolean isShow() {
            return show == 1;
        }

        public void setAlwaysShow(int alwaysShow) {
            this.alwaysShow = alwaysShow;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLinktype(int linktype) {
            this.linktype = linktype;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public void setThumbimages(String thumbimages) {
            this.thumbimages = thumbimages;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This sequence is the layout the Parcel constructor depends on; a null string is written
         * by writeString and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(thumbimages);
            dest.writeString(linkurl);
            dest.writeInt(linktype);
            dest.writeInt(alwaysShow);
            dest.writeInt(show);
            dest.writeInt(enabled);
            dest.writeString(wx);
            dest.writeInt(user_type);
        }
    }

}
