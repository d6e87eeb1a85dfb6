package com.mobile.kadian.http.bean;

/**
 * The VIP plan the server recommends.
 */
public class VipComboRecommandBean {
}
