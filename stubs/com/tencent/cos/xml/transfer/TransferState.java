// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// the state of a transfer.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED, CANCELED
}
