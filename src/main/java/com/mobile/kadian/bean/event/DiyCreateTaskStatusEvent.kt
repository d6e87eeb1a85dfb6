package com.mobile.kadian.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.io.Serializable

/*
* diy 创建任务状态变化事件
* */
data class DiyCreateTaskStatusEvent(val status: Int) : Serializable, LiveEvent
