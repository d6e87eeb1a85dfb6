package com.mobile.kadian.bean.event

/*
* 退出登陆事件
* */
class LogOutEvent {
}
