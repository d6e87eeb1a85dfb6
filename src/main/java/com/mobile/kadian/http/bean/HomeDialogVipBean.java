/*
 * Bundles a user status string with a list of the same ComboBean package objects used by
 * ComboBeans; the whole object is Serializable.
 */
package com.mobile.kadian.http.bean;

import java.io.Serializable;
import java.util.List;

public class HomeDialogVipBean implements Serializable {
    private List<ComboBeans.ComboBean> combos;

    private String user_status;

    public List<ComboBeans.ComboBean> getCombos() {
        return combos;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setCombos(List<ComboBeans.ComboBean> combos) {
        this.combos = combos;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }


}
