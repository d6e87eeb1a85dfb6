// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// a running transfer and its listeners.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;

public abstract class COSXMLTask {
    protected volatile CosXmlProgressListener progressListener;
    protected volatile CosXmlResultListener resultListener;
    protected volatile TransferStateListener stateListener;
    protected volatile CosXmlResult result;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
        // Setting the result listener starts the transfer here, while the COS SDK's
        // TransferManager.upload has already started the upload when it returns the task.
        start();
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    public CosXmlResult getResult() {
        return result;
    }

    /** Starts the transfer once (when the result listener is set, so no outcome is missed). */
    protected abstract void start();
}
