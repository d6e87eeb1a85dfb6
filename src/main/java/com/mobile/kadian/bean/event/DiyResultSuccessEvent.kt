package com.mobile.kadian.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.io.Serializable

/*
* diy 生成结果事件
* */
class DiyResultSuccessEvent : Serializable, LiveEvent {
}
