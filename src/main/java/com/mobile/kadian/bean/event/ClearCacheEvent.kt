package com.mobile.kadian.bean.event

/**
 * 清除缓存事件
 * */
class ClearCacheEvent {
}
