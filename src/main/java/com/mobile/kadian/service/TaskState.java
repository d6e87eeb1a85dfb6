package com.mobile.kadian.service;

/**
 * Ordinals follow declaration order, so inserting a constant shifts every later value.
 */
public enum TaskState {
    // 任务状态：创建任务、任务执行中、异常、已完成
    CRATE_TASK, TASK_RUNNING, TASK_ERROR, TASK_DOWNLOAD, TASK_COMPLETED,PREPARED,
    CANCEL, CLOSE_APNG_DIALOG,//关闭apng弹窗
    // result codes of a finished or refused task
    SUCCESS, FAIL, NOT_DETECT_FACE, NOT_DETECT_OBJECT, CONTAIN_BAD_IMG, CONFIRM_OBJECT_FAIL
}
