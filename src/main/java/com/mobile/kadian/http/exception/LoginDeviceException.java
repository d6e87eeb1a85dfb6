/*
 * Lets the login flow catch this case by type and still read the returned account through getUser,
 * while code and detail pass unchanged to CodedException.
 */
package com.mobile.kadian.http.exception;

import com.mobile.kadian.http.bean.UserBean;

import app.error.CodedException;

/**
 * Login answered with status -3055: the account is signed in on another device. Carries the
 * server's status and message like any CodedException, plus the account the server returned.
 */
public class LoginDeviceException extends CodedException {
    private final UserBean user;

    public LoginDeviceException(String code, String detail, UserBean user) {
        super(code, detail);
        this.user = user;
    }

    public UserBean getUser() {
        return user;
    }
}
