package com.mobile.kadian.bean.event

/*
* 更新舞蹈事件
* */
class UpdateDanceEvent {
}
