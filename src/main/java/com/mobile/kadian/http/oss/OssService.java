/*
 * Uploads a list of local files to Alibaba Cloud OSS one after another, using STS credentials from
 * an OssFormarBean. doInBackground builds the client and starts the first upload. Each success
 * callback removes the finished path and starts the next, so files go up strictly in order.
 * Per-file percentages reach onProgressUpdate through publishProgress. The final lists, or the
 * first failure, are posted through a Handler to the ProgressCallback.
 */
package com.mobile.kadian.http.oss;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mobile.kadian.http.bean.OssFormarBean;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 依次上传文件列表到oss，并通过ProgressCallback回调进度和结果
 */
public class OssService extends AsyncTask<List<String>, Double, String> {
    private static final String TAG = "OssService";

    private OSS oss;
    private Context context;
    private OssFormarBean ossBean;
    private Handler handler;

    /**
     * Paths still waiting to upload; the head is the file in flight and is removed only when that
     * file succeeds.
     */
    private List<String> pics;
    private List<OSSAsyncTask> tasks;
    private ProgressCallback progressCallback;
    private List<String> resultPics;
    /**
     * Local paths that finished uploading, added in step with resultPics so index i in both lists
     * refers to the same file.
     */
    private List<String> resourcePics;

    @Override
    protected String doInBackground(List<String>... strings) {
        initOSSClient();

        //接收到文件list后开始上传逻辑
        pics = strings[0];
        resultPics = new ArrayList<>();
        resourcePics = new ArrayList<>();
        // This only starts the first upload; the OSS SDK runs it asynchronously, so this method
        // and onPostExecute finish without waiting for the list. An empty list makes get(0) throw
        // here.
        beginupload(pics.get(0));
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (progressCallback != null) {
            progressCallback.onStart();
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

    }

    @Override
    protected void onProgressUpdate(Double... values) {
        super.onProgressUpdate(values);

        if (progressCallback != null) {
            //直接传递一个百分比，让用户更方便的使用
            progressCallback.onProgressCallback(values[0]);
        }
    }

    public OssService(Context context, OssFormarBean ossBean) {
        this.context = context;
        this.ossBean = ossBean;
        this.tasks = new ArrayList<>();
        // new Handler() binds to the looper of the constructing thread, so the service must be
        // built on a thread with a Looper; onSuccess and onFailed then run on that thread.
        this.handler = new Handler();
    }

    /**
     * 初始化一个OSSClient
     */
    public void initOSSClient() {
        String accessKeyId = ossBean.getAccesskey();
        String securityToken = ossBean.getSecuritytoken();
        String accessKeySecret = ossBean.getAccesskeysecret();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数8个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        oss = new OSSClient(this.context, ossBean.getEndpoint(), credentialProvider, conf);
    }

    // 在endpoint的主机名前插入bucket名，拼出对象的访问地址
    private String concatOSSKey(String objectName) {
        String baseurl = ossBean.getEndpoint();
        String bucketname = ossBean.getBucketname();
        String perbase = baseurl.substring(0,baseurl.lastIndexOf("/")+1);
        String endbase = baseurl.substring(baseurl.lastIndexOf("/")+1);
        return perbase + bucketname + "." + endbase + "/" + objectName;
    }

    /**
     * 开始上传图片
     */
    public void beginupload(String filename) {

        Logger.wtf("oss upload filename:%s", filename);
        String simpleUuid = UUID.randomUUID().toString();
        int index = filename.lastIndexOf(".");
        String postfix = "";
        // Keeps the extension including the dot, so photo.jpg gives .jpg and the object becomes
        // dir + random UUID + .jpg; a name with no dot gets no extension.
        if (index >= 0 && index < filename.length()) {
            postfix = filename.substring(index);
        }
        String objectName = ossBean.getDir() + simpleUuid + postfix;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(ossBean.getBucketname(), objectName, filename);
        // 设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Example: 512 of 2048 bytes sent gives 25.0.
                publishProgress(new Double(currentSize * 1.0 / totalSize * 100));
            }
        });

        //上传
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                result.getServerCallbackReturnBody();
                // Recorded before the removal below, because pics.get(0) is the file that just
                // finished.
                resourcePics.add(pics.get(0));
                pics.remove(0);

                /*
                 * 开启自定义域名时只返回objectName，由使用方拼接自定义的访问地址；否则返回拼接好的oss地址
                 */
                if (ossBean.isCustomSwap()) {
                    resultPics.add(objectName);
                } else {
                    resultPics.add(concatOSSKey(objectName));
                }
                // Starting the next upload from this callback keeps uploads sequential, even
                // though the client allows eight concurrent requests.
                if (pics.size() > 0) {
                    //递归调用
                    beginupload(pics.get(0));
                } else {
                    //回调主线程接口
                    handler.post(() -> {
                        if (progressCallback != null) {
                            progressCallback.onSuccess(resourcePics, resultPics);
                        }
                    });
                }
            }

            // A failure ends the chain: the files left in pics are not attempted, and only a fixed
            // message reaches the callback.
            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                //回调主线程接口
                handler.post(() -> {
                    if (progressCallback != null) {
                        progressCallback.onFailed("上传失败");
                    }
                });
            }
        });

        // Each started upload is kept so cancel can reach it.
        tasks.add(task);
    }

    /**
     * 取消任务
     */
    public void cancel() {
        if (tasks != null && tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                if (!tasks.get(i).isCanceled()) {
                    tasks.get(i).cancel();
                }
            }
        }
        // Removing every pending post stops onSuccess or onFailed from reaching the callback after
        // cancellation, even if the last upload had already finished.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public interface ProgressCallback {
        public void onStart();

        public void onProgressCallback(Double currentSize);

        public void onSuccess(List<String> resources, List<String> resultlist);

        public void onFailed(String errormsg);
    }

    private void handleSuccess() {
    }
}
