package com.mobile.kadian.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.io.Serializable

/*
* diy 生成任务事件
* */
class DiyTaskSuccessEvent : Serializable, LiveEvent {
}
