package com.mobile.kadian.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.io.Serializable

/*
* diy 上传成功事件
* */
class DiyUploadSuccessEvent : Serializable, LiveEvent {
}
