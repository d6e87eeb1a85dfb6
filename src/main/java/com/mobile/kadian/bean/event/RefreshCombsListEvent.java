package com.mobile.kadian.bean.event;

/**
 * 刷新价格列表
 * <p>
 */
public class RefreshCombsListEvent {
}
