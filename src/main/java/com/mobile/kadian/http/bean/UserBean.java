/*
 * Holds the signed-in user's identity, token and membership flags as plain fields filled by JSON
 * key, with getters and setters for most of them. Several integer flags are turned into booleans:
 * they read true only when the value is exactly 1, so 0, 2 or any other value counts as false.
 * account_bind starts at 0, and setAccount_bind can store null, which isAccountBind treats like no
 * binding. Because the class is Serializable and also kept as JSON, the field names are part of
 * both stored forms.
 */
package com.mobile.kadian.http.bean;

import com.mobile.kadian.bean.BindType;

import java.io.Serializable;

/**
 * The signed-in user as the server returns it (login, user info). Field names are the JSON keys;
 * UserSession stores it as JSON with Gson.
 */
public class UserBean implements Serializable {
    /**
     * Fixed so Java serialization does not compute a version from the class shape, which would
     * reject stored copies after an unrelated change.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String token;
    private String uuid;
    private String nickname;
    private String photourl;
    /** One of the LoginType types. */
    private String account_type;
    /** BindType: 0 = no sign-in provider bound. */
    private Integer account_bind = 0;
    private int is_vip;
    /** 2 = the top VIP grade. */
    private int vip_grade;
    /** Seconds since the epoch. */
    private long vip_end_time;
    private int is_test;
    private boolean is_enterprise;
    private int is_new;
    private int is_reg2;
    private int is_experience_vip;
    private int new_pay_user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public Integer getAccount_bind() {
        return account_bind;
    }

    public void setAccount_bind(Integer account_bind) {
        this.account_bind = account_bind;
    }

    public boolean isAccountBind() {
        // The null check comes first, so a null binding counts as not bound; any value other than
        // the NoBind type counts as bound.
        return account_bind != null && account_bind != BindType.NoBind.getType();
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getVip_grade() {
        return vip_grade;
    }

    public void setVip_grade(int vip_grade) {
        this.vip_grade = vip_grade;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public int getIs_test() {
        return is_test;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    public boolean isTestUser() {
        // Only 1 marks a test account; 0 or any other number reads false.
        return is_test == 1;
    }

    public boolean getIs_enterprise() {
        return is_enterprise;
    }

    public void setIs_enterprise(boolean is_enterprise) {
        this.is_enterprise = is_enterprise;
    }

    public boolean isNewUser() {
        // The same exactly-1 rule as isTestUser holds for the new, reg2, experience VIP and
        // new-payer flags below; is_vip and vip_grade are returned as raw numbers.
        return is_new == 1;
    }

    public boolean isReg2User() {
        return is_reg2 == 1;
    }

    public boolean isExperirenceVip() {
        return is_experience_vip == 1;
    }

    public boolean isNewPayUser() {
        return new_pay_user == 1;
    }

    @Override
    public String toString() {
        // Prints only id, account and VIP fields, so token, uuid, nickname and photo URL are left
        // out of this string.
        return "UserBean{id=" + id + ", account_type='" + account_type + "', account_bind=" + account_bind
                + ", is_vip=" + is_vip + ", vip_grade=" + vip_grade + ", vip_end_time=" + vip_end_time + '}';
    }
}
