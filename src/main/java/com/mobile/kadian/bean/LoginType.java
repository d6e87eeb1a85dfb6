/*
 * The constant names differ from the strings sent and stored; for example, GoogleLogin's type is
 * "gmail". Code that matches server or stored values must use getType, not name().
 */
package com.mobile.kadian.bean;

/**
 * Sign-in kinds. type is the login_type sent to the server and the account_type it returns in
 * UserBean; it is also stored as lastLoginType.
 */
public enum LoginType {
    Visitor("visitor"),
    GoogleLogin("gmail"),
    FaceBook("facebook"),
    Line("line");

    private final String type;

    LoginType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
