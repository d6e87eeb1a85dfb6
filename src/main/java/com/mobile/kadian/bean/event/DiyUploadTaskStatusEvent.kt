package com.mobile.kadian.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.io.Serializable

/*
* diy 上传任务状态变化事件
* */
data class DiyUploadTaskStatusEvent(val status: Int):Serializable, LiveEvent
