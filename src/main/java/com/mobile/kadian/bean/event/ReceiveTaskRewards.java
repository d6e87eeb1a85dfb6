package com.mobile.kadian.bean.event;

/**
 * @des ReceiveTaskRewards
 */
public class ReceiveTaskRewards {
}
