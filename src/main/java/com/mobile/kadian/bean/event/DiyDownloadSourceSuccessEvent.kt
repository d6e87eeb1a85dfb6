package com.mobile.kadian.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.io.Serializable

/*
* diy 下载资源成功事件
* */
class DiyDownloadSourceSuccessEvent : Serializable, LiveEvent {
}
