/*
 * Carries an id, a channel string and seventeen int settings, one per named key, and passes them
 * between Android components through a Parcel. writeToParcel and the protected Parcel constructor
 * move the values in one fixed order: id, channel, then the seventeen ints from yijianzim to
 * liaotianjilu. Besides getters and setters, the class has a toString and the CREATOR used to
 * rebuild instances. The three constants name the int values 0, 1 and 2.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveDialogConfigBean implements Parcelable {

    /**
     * No method here compares a field with these constants; each getter returns the raw int, and a
     * setter stores any value, including ones outside 0 to 2, as given.
     */
    public static final int DEFAULT = 0;
    public static final int ONLY_AD = 1;
    public static final int ONLY_NO_VIP_CHECK = 2;


    /**
     * Each setting below is a plain int with no range check, so setters and the parcel accept any
     * value.
     */
    private int id;
    private String channel;
    private int yijianzim;
    private int yinyueshipin;
    private int wenzidonghua;
    private int shudanshipin;
    private int shouhuishipin;
    private int hepaishipin;
    private int rongtukge;
    private int zhinengkouxiang;
    private int renwukoutu;
    private int lvmukoutu;
    private int fenpingshipin;
    private int shipinzhuanchang;
    private int miongxingtongtai;
    private int zidingyishudan;
    private int shipinmoban;
    private int lvmushipinmuban;
    private int liaotianjilu;

    /**
     * Rebuilds instances from a parcel; the class has only the Parcel constructor, so CREATOR or a
     * subclass is the way to obtain an object.
     */
    public static final Creator<SaveDialogConfigBean> CREATOR = new Creator<SaveDialogConfigBean>() {
        @Override
        public SaveDialogConfigBean createFromParcel(Parcel in) {
            return new SaveDialogConfigBean(in);
        }

        @Override
        public SaveDialogConfigBean[] newArray(int size) {
            return new SaveDialogConfigBean[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. If writeToParcel gained an int after
     * channel and this constructor did not, yijianzim would receive that new value and every later
     * field would take the value written for the field before it, down to liaotianjilu holding
     * what was written for lvmushipinmuban.
     */
    protected SaveDialogConfigBean(Parcel in) {
        id = in.readInt();
        channel = in.readString();
        yijianzim = in.readInt();
        yinyueshipin = in.readInt();
        wenzidonghua = in.readInt();
        shudanshipin = in.readInt();
        shouhuishipin = in.readInt();
        hepaishipin = in.readInt();
        rongtukge = in.readInt();
        zhinengkouxiang = in.readInt();
        renwukoutu = in.readInt();
        lvmukoutu = in.readInt();
        fenpingshipin = in.readInt();
        shipinzhuanchang = in.readInt();
        miongxingtongtai = in.readInt();
        zidingyishudan = in.readInt();
        shipinmoban = in.readInt();
        lvmushipinmuban = in.readInt();
        liaotianjilu = in.readInt();
    }

    /**
     * Static accessor returning the same CREATOR instance as the public field.
     */
    public static Creator<SaveDialogConfigBean> getCREATOR() {
        return CREATOR;
    }

    public String getChannel() {
        return channel;
    }

    public int getFenpingshipin() {
        return fenpingshipin;
    }

    public int getHepaishipin() {
        return hepaishipin;
    }

    public int getId() {
        return id;
    }

    public int getLiaotianjilu() {
        return liaotianjilu;
    }

    public int getLvmukoutu() {
        return lvmukoutu;
    }

    public int getLvmushipinmuban() {
        return lvmushipinmuban;
    }

    public int getMiongxingtongtai() {
        return miongxingtongtai;
    }

    public int getRenwukoutu() {
        return renwukoutu;
    }

    public int getRongtukge() {
        return rongtukge;
    }

    public int getShipinmoban() {
        return shipinmoban;
    }

    public int getShipinzhuanchang() {
        return shipinzhuanchang;
    }

    public int getShouhuishipin() {
        return shouhuishipin;
    }

    public int getShudanshipin() {
        return shudanshipin;
    }

    public int getWenzidonghua() {
        return wenzidonghua;
    }

    public int getYijianzim() {
        return yijianzim;
    }

    public int getYinyueshipin() {
        return yinyueshipin;
    }

    public int getZhinengkouxiang() {
        return zhinengkouxiang;
    }

    public int getZidingyishudan() {
        return zidingyishudan;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFenpingshipin(int fenpingshipin) {
        this.fenpingshipin = fenpingshipin;
    }

    public void setHepaishipin(int hepaishipin) {
        this.hepaishipin = hepaishipin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiaotianjilu(int liaotianjilu) {
        this.liaotianjilu = liaotianjilu;
    }

    public void setLvmukoutu(int lvmukoutu) {
        this.lvmukoutu = lvmukoutu;
    }

    public void setLvmushipinmuban(int lvmushipinmuban) {
        this.lvmushipinmuban = lvmushipinmuban;
    }

    public void setMiongxingtongtai(int miongxingtongtai) {
        this.miongxingtongtai = miongxingtongtai;
    }

    public void setRenwukoutu(int renwukoutu) {
        this.renwukoutu = renwukoutu;
    }

    public void setRongtukge(int rongtukge) {
        this.rongtukge = rongtukge;
    }

    public void setShipinmoban(int shipinmoban) {
        this.shipinmoban = shipinmoban;
    }

    public void setShipinzhuanchang(int shipinzhuanchang) {
        this.shipinzhuanchang = shipinzhuanchang;
    }

    public void setShouhuishipin(int shouhuishipin) {
        this.shouhuishipin = shouhuishipin;
    }

    public void setShudanshipin(int shudanshipin) {
        this.shudanshipin = shudanshipin;
    }

    public void setWenzidonghua(int wenzidonghua) {
        this.wenzidonghua = wenzidonghua;
    }

    public void setYijianzim(int yijianzim) {
        this.yijianzim = yijianzim;
    }

    public void setYinyueshipin(int yinyueshipin) {
        this.yinyueshipin = yinyueshipin;
    }

    public void setZhinengkouxiang(int zhinengkouxiang) {
        this.zhinengkouxiang = zhinengkouxiang;
    }

    public void setZidingyishudan(int zidingyishudan) {
        this.zidingyishudan = zidingyishudan;
    }

    /**
     * Lists id, channel and the int settings in declaration order, wrapping channel in single
     * quotes; a null channel prints as 'null' because string concatenation turns null into that
     * text.
     */
    @Override
    public String toString() {
        return "SaveDialogConfigBean{" +
                "id=" + id +
                ", channel='" + channel + '\'' +
                ", yijianzim=" + yijianzim +
                ", yinyueshipin=" + yinyueshipin +
                ", wenzidonghua=" + wenzidonghua +
                ", shudanshipin=" + shudanshipin +
                ", shouhuishipin=" + shouhuishipin +
                ", hepaishipin=" + hepaishipin +
                ", rongtukge=" + rongtukge +
                ", zhinengkouxiang=" + zhinengkouxiang +
                ", renwukoutu=" + renwukoutu +
                ", lvmukoutu=" + lvmukoutu +
                ", fenpingshipin=" + fenpingshipin +
                ", shipinzhuanchang=" + shipinzhuanchang +
                ", miongxingtongtai=" + miongxingtongtai +
                ", zidingyishudan=" + zidingyishudan +
                ", shipinmoban=" + shipinmoban +
                ", lvmushipinmuban=" + lvmushipinmuban +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract the Parcel constructor relies on; writeString accepts a null
     * channel, and it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(channel);
        dest.writeInt(yijianzim);
        dest.writeInt(yinyueshipin);
        dest.writeInt(wenzidonghua);
        dest.writeInt(shudanshipin);
        dest.writeInt(shouhuishipin);
        dest.writeInt(hepaishipin);
        dest.writeInt(rongtukge);
        dest.writeInt(zhinengkouxiang);
        dest.writeInt(renwukoutu);
        dest.writeInt(lvmukoutu);
        dest.writeInt(fenpingshipin);
        dest.writeInt(shipinzhuanchang);
        dest.writeInt(miongxingtongtai);
        dest.writeInt(zidingyishudan);
        dest.writeInt(shipinmoban);
        dest.writeInt(lvmushipinmuban);
        dest.writeInt(liaotianjilu);
    }

}
