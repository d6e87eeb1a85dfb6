// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// told when a transfer changes state.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
