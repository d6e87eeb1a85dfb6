// Stand-in for the Tencent Cloud COS SDK (com.qcloud.cos:cos-android), which no registry here serves:
// an upload. This machine has no COS: the object is stored in the service's local copy of the
// bucket (after the keys are checked) and its accessUrl is that file's file:// address.
package com.tencent.cos.xml.transfer;

import android.net.Uri;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class COSXMLUploadTask extends COSXMLTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int CLIENT_ERROR_IO = 10003;
    private static final int CLIENT_ERROR_CREDENTIALS = 10001;
    private final CosXmlSimpleService service;
    private final PutObjectRequest request;
    private volatile InitMultipleUploadListener initListener;
    private boolean started;

    COSXMLUploadTask(CosXmlSimpleService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
    }

    public void setInitMultipleUploadListener(InitMultipleUploadListener listener) {
        this.initListener = listener;
    }

    @Override
    protected synchronized void start() {
        if (started) return;
        started = true;
        state(TransferState.WAITING);
        EXECUTOR.execute(this::run);
    }

    private void run() {
        CosXmlResultListener listener = resultListener;
        try {
            if (service.isReleased()) throw new CosXmlClientException(CLIENT_ERROR_IO, "service is released", null);
            try {
                service.getCredentialProvider().getCredentials();
            } catch (QCloudClientException e) {
                throw new CosXmlClientException(CLIENT_ERROR_CREDENTIALS, "get credentials error: " + e.getMessage(), e);
            }
            state(TransferState.IN_PROGRESS);
            InitMultipleUploadListener init = initListener;
            // The init listener is called on every upload here, whatever the size, while the COS
            // SDK calls it only when it starts a multipart upload.
            if (init != null) {
                InitiateMultipartUpload upload = new InitiateMultipartUpload();
                upload.bucket = request.bucket;
                upload.key = request.cosPath;
                // The id is the hex form of System.nanoTime, not one issued by the storage
                // service.
                upload.uploadId = Long.toHexString(System.nanoTime());
                init.onSuccess(upload);
            }
            File dest = new File(service.bucketDir(request.bucket), request.cosPath);
            copy(dest);
            COSXMLUploadTaskResult taskResult = new COSXMLUploadTaskResult();
            taskResult.accessUrl = Uri.fromFile(dest).toString();
            result = taskResult;
            state(TransferState.COMPLETED);
            if (listener != null) listener.onSuccess(request, taskResult);
        } catch (CosXmlClientException e) {
            state(TransferState.FAILED);
            if (listener != null) listener.onFail(request, e, null);
        }
    }

    private void copy(File dest) throws CosXmlClientException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlClientException(CLIENT_ERROR_IO, "cannot create " + parent, null);
        }
        try (InputStream in = request.data != null ? new ByteArrayInputStream(request.data) : new FileInputStream(request.srcPath);
             OutputStream out = new FileOutputStream(dest)) {
            long total = request.data != null ? request.data.length : new File(request.srcPath).length();
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                CosXmlProgressListener progress = progressListener;
                if (progress != null) progress.onProgress(done, total);
            }
        } catch (IOException e) {
            throw new CosXmlClientException(CLIENT_ERROR_IO, e.getMessage(), e);
        }
    }

    private void state(TransferState state) {
        TransferStateListener listener = stateListener;
        if (listener != null) listener.onStateChanged(state);
    }

    public static class COSXMLUploadTaskResult extends com.tencent.cos.xml.model.CosXmlResult {
    }
}
