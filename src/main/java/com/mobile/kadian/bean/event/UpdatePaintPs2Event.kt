package com.mobile.kadian.bean.event

/*
* 更新绘画事件
* */
class UpdatePaintPs2Event {
}
