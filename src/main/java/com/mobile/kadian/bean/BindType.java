/*
 * getType gives the integer to compare with account_bind; only 0 and 1 have constants.
 */
package com.mobile.kadian.bean;

/**
 * Values of UserBean.account_bind: 0 while the account is bound to no sign-in provider.
 */
public enum BindType {
    NoBind(0),
    Bind(1);

    private final int type;

    BindType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
