package com.mobile.kadian.bean.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.io.Serializable

/*
* 底部控件滚动状态变化事件
* */
data class HomeBottomViewScrollEvent(val newState: Int) : Serializable, LiveEvent
