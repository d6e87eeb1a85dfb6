package com.mobile.kadian.bean.event;

/**
 * @des ShowCommentDialogEvent
 */
public class ShowCommentDialogEvent {
}
