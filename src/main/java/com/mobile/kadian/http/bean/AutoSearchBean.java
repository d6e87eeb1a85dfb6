package com.mobile.kadian.http.bean;

/**
 * One suggestion of the template search box.
 */
public class AutoSearchBean {
}
