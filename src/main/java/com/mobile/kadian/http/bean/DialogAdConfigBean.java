/*
 * Holds six on/off switches, one per dialog kind, and can travel both as a Parcelable and through
 * Java serialization. writeToParcel and the Parcel constructor form a matched pair: each writes or
 * reads the six flags as single bytes in the same fixed order. CREATOR rebuilds an instance from
 * that stream.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DialogAdConfigBean implements Parcelable, Serializable {
    /**
     * dialog_update : false
     * dialog_vipcombo_update : false
     * dialog_vip_save : false
     * dialog_confirm : false
     * dialog_error_confirm : false
     * dialog_loading:false
     */
    private boolean dialog_update;
    /**
     * Each flag is false unless a setter or the Parcel constructor sets it.
     */
    private boolean dialog_vipcombo_update;
    private boolean dialog_vip_save;
    private boolean dialog_confirm;
    private boolean dialog_error_confirm;
    private boolean dialog_loading;

    public boolean isDialog_loading() {
        return dialog_loading;
    }

    public void setDialog_loading(boolean dialog_loading) {
        this.dialog_loading = dialog_loading;
    }

    public boolean isDialog_update() {
        return dialog_update;
    }

    public boolean isDialog_vipcombo_update() {
        return dialog_vipcombo_update;
    }

    public boolean isDialog_vip_save() {
        return dialog_vip_save;
    }

    public boolean isDialog_confirm() {
        return dialog_confirm;
    }

    public boolean isDialog_error_confirm() {
        return dialog_error_confirm;
    }

    public void setDialog_update(boolean dialog_update) {
        this.dialog_update = dialog_update;
    }

    public void setDialog_vipcombo_update(boolean dialog_vipcombo_update) {
        this.dialog_vipcombo_update = dialog_vipcombo_update;
    }

    public void setDialog_vip_save(boolean dialog_vip_save) {
        this.dialog_vip_save = dialog_vip_save;
    }

    public void setDialog_confirm(boolean dialog_confirm) {
        this.dialog_confirm = dialog_confirm;
    }

    public void setDialog_error_confirm(boolean dialog_error_confirm) {
        this.dialog_error_confirm = dialog_error_confirm;
    }


    /**
     * No file descriptors are written, so the content mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as one byte each, 1 for true and 0 for false. A new field needs a write
     * appended here and a matching read at the same position in the Parcel constructor; otherwise
     * every later flag shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.dialog_update ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_vipcombo_update ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_vip_save ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_confirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_error_confirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_loading ? (byte) 1 : (byte) 0);
    }

    /**
     * Any nonzero byte reads back as true. Reads must follow the exact write order above; because
     * all six values are bytes, a reordered read would silently swap flags rather than fail.
     */
    protected DialogAdConfigBean(Parcel in) {
        this.dialog_update = in.readByte() != 0;
        this.dialog_vipcombo_update = in.readByte() != 0;
        this.dialog_vip_save = in.readByte() != 0;
        this.dialog_confirm = in.readByte() != 0;
        this.dialog_error_confirm = in.readByte() != 0;
        this.dialog_loading = in.readByte() != 0;
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DialogAdConfigBean> CREATOR = new Creator<DialogAdConfigBean>() {
        @Override
        public DialogAdConfigBean createFromParcel(Parcel source) {
            return new DialogAdConfigBean(source);
        }

        @Override
        public DialogAdConfigBean[] newArray(int size) {
            return new DialogAdConfigBean[size];
        }
    };
}
