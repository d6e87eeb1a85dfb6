package com.mobile.kadian.bean.event

import java.io.Serializable

/*
* diy 生成任务事件
* */
class DiyTaskSuccessEvent : Serializable {
}
