/*
 * Carries an error code, a message and a share-or-auth type between Android components as a
 * Parcelable. writeToParcel writes the code, the message and then the type, and the Parcel
 * constructor reads them back in the same order, so the two must change together. The public
 * constructor sets only the code and message, leaving type null until setType is called.
 */
package com.mobile.kadian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WxResult implements Parcelable {
    public enum WxType implements Parcelable{
        TYPE_SHARE(0),
        TYPE_AUTH(1);
        private int type;

        WxType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the numeric type rather than the ordinal, but the creator below uses that
            // number as an index into values().
            dest.writeInt(this.type);
        }

        public static final Parcelable.Creator<WxType> CREATOR = new Parcelable.Creator<WxType>() {
            @Override
            public WxType createFromParcel(Parcel source) {
                // This relies on each constant's type number equal to its ordinal. For now,
                // TYPE_SHARE is 0 and TYPE_AUTH is 1. A constant whose number differs from its
                // position would decode as the wrong constant or throw
                // ArrayIndexOutOfBoundsException.
                return values()[source.readInt()];
            }

            @Override
            public WxType[] newArray(int size) {
                return new WxType[size];
            }
        };
    }

    private int errCode;
    private String errMsg;
    private WxType type;

    public WxResult(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public WxType getType() {
        return type;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setType(WxType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errCode);
        dest.writeString(this.errMsg);
        dest.writeParcelable(this.type, flags);
    }

    protected WxResult(Parcel in) {
        this.errCode = in.readInt();
        this.errMsg = in.readString();
        // Uses WxType's class loader so the nested enum's CREATOR can be found when the type is
        // read back.
        this.type = in.readParcelable(WxType.class.getClassLoader());
    }

    public static final Parcelable.Creator<WxResult> CREATOR = new Parcelable.Creator<WxResult>() {
        @Override
        public WxResult createFromParcel(Parcel source) {
            return new WxResult(source);
        }

        @Override
        public WxResult[] newArray(int size) {
            return new WxResult[size];
        }
    };
}
