package com.mobile.kadian.bean;

/**
 * One entry of the user-centre function list the server sends.
 */
public class FunctionBean {
}
