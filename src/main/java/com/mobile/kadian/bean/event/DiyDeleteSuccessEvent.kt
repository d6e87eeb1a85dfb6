package com.mobile.kadian.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.io.Serializable

/*
* diy 删除成功事件
* */
class DiyDeleteSuccessEvent : Serializable, LiveEvent {
}
