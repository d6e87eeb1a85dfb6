package com.mobile.kadian.bean.event

/*
* ai 写真 创建任务事件
* */
class CreateAiPhotoTaskEvent {
}
