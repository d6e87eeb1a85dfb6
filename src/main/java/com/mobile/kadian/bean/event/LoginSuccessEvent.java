package com.mobile.kadian.bean.event;

/**
 * 登录成功
 * <p>
 */
public class LoginSuccessEvent {
}
