package com.mobile.kadian.http.bean;

/**
 * Order the server opens for a purchase.
 */
public class OrderBean {
}
