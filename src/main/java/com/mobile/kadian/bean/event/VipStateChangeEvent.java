/*
 * Event wrapping a UserBean that may be null, so receivers must check userBean before using it.
 */
package com.mobile.kadian.bean.event;

import androidx.annotation.Nullable;

import com.mobile.kadian.http.bean.UserBean;

public class VipStateChangeEvent {
    @Nullable
    public UserBean userBean;


    public VipStateChangeEvent(@Nullable UserBean userBean) {
        this.userBean = userBean;
    }
}
