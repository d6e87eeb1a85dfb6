/*
 * Five payment states as bare constants with no fields or methods.
 */
package com.mobile.kadian.bean.enu;

public enum PayType {
    pull, pull_fail, close_pay, sub_fail, sub_ok
}
