package com.mobile.kadian.bean.event

import java.io.Serializable

/*
* diy 删除成功事件
* */
class DiyDeleteSuccessEvent : Serializable {
}
