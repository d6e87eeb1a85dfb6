package com.mobile.kadian.service;

/**
 * Ordinals follow declaration order, so inserting a constant shifts every later value.
 */
public enum TaskState {
    // 任务状态：创建任务、任务执行中、异常、已完成
    CRATE_TASK, TASK_RUNNING, TASK_ERROR, TASK_DOWNLOAD, TASK_COMPLETED,PREPARED,
    CANCEL, CLOSE_APNG_DIALOG//关闭apng弹窗
}
