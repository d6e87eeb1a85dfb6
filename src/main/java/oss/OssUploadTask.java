/*
 * Uploads a local file to Alibaba Cloud OSS as an AsyncTask and reports start, progress and
 * failure to an UploadListener. onPreExecute calls onStart. doInBackground builds an OSS client
 * from the temporary credentials and endpoint in the config, then starts an asynchronous put of
 * the first path in the list under a random key. The SDK's progress callback goes through
 * publishProgress to onProgressUpdate and on to onProgress, while failures are posted through
 * mainHandler to onFailed. doInBackground returns null as soon as the put is started, so
 * onPostExecute can run before the upload ends.
 */
package oss;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.mobile.kadian.http.bean.OssFormarBean;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import logging.Logger;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class OssUploadTask extends AsyncTask<List<String>, Double, String> {

    private List<OSSAsyncTask> tasks;
    private Handler mainHandler;
    private com.alibaba.sdk.android.oss.OSS ossClient;

    /**
     * 配置信息
     */
    private OssFormarBean config;
    private Context context;

    private UploadListener listener;
    private List<String> uploadedUrls;
    private List<String> failedFiles;
    private List<String> files;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the task should
     * be built on the thread that is meant to receive onFailed, normally the main thread.
     */
    public OssUploadTask(Context context, OssFormarBean config) {
        this.context = context;
        this.config = config;
        this.tasks = new ArrayList<>();
        this.mainHandler = new Handler();
    }

    @Override
    protected String doInBackground(List<String>... args) {
        return uploadFiles(args);
    }

    public void initClient() {
        // 初始化一个OssClient
        com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider credentialProvider =
                new com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider(config.getAccesskey(), config.getAccesskeysecret(),
                        config.getSecuritytoken());
        com.alibaba.sdk.android.oss.ClientConfiguration ossConfig = new com.alibaba.sdk.android.oss.ClientConfiguration();
        // Sets 15-second connect and socket timeouts, at most 8 parallel requests and 2 retries
        // after an error.
        ossConfig.setConnectionTimeout(15 * 1000);
        ossConfig.setSocketTimeout(15 * 1000);
        ossConfig.setMaxConcurrentRequest(8);
        ossConfig.setMaxErrorRetry(2);
        ossClient = new com.alibaba.sdk.android.oss.OSSClient(context, config.getEndpoint(), credentialProvider,
                ossConfig);
    }

    protected String uploadFiles(List<String>... args) {
        initClient();
        files = args[0];
        uploadedUrls = new ArrayList<>();
        failedFiles = new ArrayList<>();
        // Only the first path is sent; an empty list throws IndexOutOfBoundsException here.
        upload(files.get(0));
        return null;
    }

    public void upload(String filename) {
        Logger.log("oss upload filename:%s", filename);
        String uuid = UUID.randomUUID().toString();
        // The extension is taken from the last dot, so "/sdcard/a.b.jpg" with dir "avatar/" gives
        // the key "avatar/<uuid>.jpg"; a path without a dot gets no extension.
        int dotIndex = filename.lastIndexOf(".");
        String ext = "";
        if (dotIndex >= 0 && dotIndex < filename.length()) {
            ext = filename.substring(dotIndex);
        }
        String bucketkey = config.getDir() + uuid + ext;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(config.getBucketname(), bucketkey, filename);

        // 设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> publishProgress(currentSize * 1.0 / totalSize * 100));
        // 异步上传
        OSSAsyncTask task = ossClient.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.OSSRequest request, com.alibaba.sdk.android.oss.model.OSSResult result) {
                PutObjectRequest putRequest = (PutObjectRequest) request;
                Logger.log(result);
                onUploadSuccess(putRequest, null);
            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.OSSRequest request, com.alibaba.sdk.android.oss.ClientException clientExcepion,
                          com.alibaba.sdk.android.oss.ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Posting makes the listener run on the handler's thread rather than on the thread
                // the SDK calls back on.
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onFailed("上传失败");
                    }
                });
            }

            public void onUploadSuccess(PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result) {
                throw null;
            }
        });

        tasks.add(task);
    }

    protected void finish(String result) {
        super.onPostExecute(result);
    }

    /**
     * values[0] is a percentage from the progress callback; for example, 512 of 2048 bytes sent
     * gives 25.0.
     */
    protected void updateProgress(Double... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This runs on the UI thread before doInBackground, so the listener must be set before
        // execute or onStart is missed.
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        finish(result);
    }

    @Override
    protected void onProgressUpdate(Double... values) {
        updateProgress(values);
    }

    public interface UploadListener {
        void onProgress(Double val);

        void onFailed(String msg);

        void onStart();
    }

}
