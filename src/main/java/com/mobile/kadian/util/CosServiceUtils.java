/*
 * Wraps the Tencent COS SDK to upload a local file and pass its progress and outcome to an
 * UpLoadCallBack. initCosService must run before upLoadFile, because upLoadFile builds its
 * TransferManager on the cosXmlService field that only initCosService assigns. setUpLoadCallBack
 * must also be called before uploading, since the progress and result listeners call the callback
 * without a null check. Temporary credentials captured at init are handed back by a lifecycle
 * provider whenever the SDK asks for them, and release frees the service when uploads are done.
 */
package com.mobile.kadian.util;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.InitMultipleUploadListener;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.QCloudHttpRequest;

public class CosServiceUtils {

    /**
     * Null until initCosService runs; upLoadFile and release both read it.
     */
    CosXmlService cosXmlService;
    String region = "存储桶所属地区";
    UpLoadCallBack upLoadCallBack;

    /**
     * Signs by adding an Authorization header that carries the sign string to whatever request it
     * is given.
     */
    QCloudSelfSigner myQCloudSelfSigner = new QCloudSelfSigner() {
        @Override
        public void sign(QCloudHttpRequest request) throws QCloudClientException {
            String sign = "get auth from server";
            request.addHeader("Authorization", sign);
        }
    };

    /**
     * Cos服务初始化
     *
     * @param context
     * @param tmpSecretId
     * @param tmpSecretKey
     * @param sessionToken
     * @param startTime
     * @param expiredTime
     */
    public void initCosService(Context context,String tmpSecretId,String tmpSecretKey,String sessionToken,Long startTime,Long expiredTime){

        // The region comes from the region field, so it must be set before this builder runs.
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();

        // Each call to fetchNewCredentials returns the same values captured from this method's
        // arguments, so new temporary keys take effect only through another initCosService call.
        cosXmlService = new CosXmlService(context, cosXmlServiceConfig, new BasicLifecycleCredentialProvider() {
            @Override
            protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

                SessionQCloudCredentials sessionCredentials =
                        new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);

                return sessionCredentials;
            }
        });


    }

    public void setUpLoadCallBack(UpLoadCallBack upLoadCallBack){
        this.upLoadCallBack = upLoadCallBack;
    }

    /**
     * Starts an asynchronous upload and returns at once; results arrive later through the
     * listeners registered on the task below.
     */
    public void upLoadFile(Context context,String filePath){

        TransferConfig transferConfig = new TransferConfig.Builder().build();

        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        PutObjectRequest putObjectRequest = new PutObjectRequest("你自己的BucketName", "", filePath);
        COSXMLUploadTask uploadTask = transferManager.upload(putObjectRequest, null);

        // Fires when the SDK starts a multipart upload for the file and reports the upload id it
        // got.
        uploadTask.setInitMultipleUploadListener(new InitMultipleUploadListener() {
            @Override
            public void onSuccess(InitiateMultipartUpload initiateMultipartUpload) {
                String uploadId = initiateMultipartUpload.uploadId;
            }
        });

        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // complete and target are byte counts passed on unchanged; a null upLoadCallBack
                // here throws NullPointerException on the SDK's callback thread.
                upLoadCallBack.onProgress(complete,target);
            }
        });

        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Results of an upload task are COSXMLUploadTaskResult, so the cast gives access
                // to the object's accessUrl, which is handed to the caller.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                String accessUrl = cOSXMLUploadTaskResult.accessUrl;

                upLoadCallBack.onSuccess(accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // The SDK reports either a client-side or a service-side exception; whichever is
                // non-null is printed before the caller is told of the failure.
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }

                upLoadCallBack.onFail();

            }
        });

        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });

    }


    /**
     * Does nothing when initCosService never ran.
     */
    public void release() {
        if (cosXmlService != null) cosXmlService.release();
    }

}
