/*
 * Uploads an image byte array or a local file to a COS bucket through the COS XML SDK, using
 * temporary session credentials from a CosTemporaryBean. Each upload call builds an HTTPS service
 * config for the bean's region, a default transfer config and a credential provider. It then
 * creates a new CosXmlService, stores it in the static cosService field and starts a
 * TransferManager upload under a key made of a fixed prefix, date folders and the caller's file
 * name. Progress, success and failure arrive later through the Kotlin function callbacks, and
 * release() frees whichever service was stored last.
 */
package app.files;

import android.content.Context;

import com.mobile.kadian.http.bean.CosTemporaryBean;
import com.tencent.cos.xml.CosXmlBaseService;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.task.TimeFormatter;

public final class CosUploader {
    /**
     * Single shared instance. The constructor is private, so callers reach the uploads through
     * this field or through the static WithDefaults helpers, which take the instance as a
     * parameter.
     */
    public static final CosUploader instance = new CosUploader();

    /**
     * Holds the service created by the latest upload call. Each uploadImage or uploadMedia call
     * overwrites it, so release() only reaches the most recent one.
     */
    private static CosXmlService cosService;

    private CosUploader() {
    }

    private final CosXmlServiceConfig createServiceConfig(String region) {
        CosXmlServiceConfig builder =
                new CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).builder();
        return builder;
    }

    private final TransferConfig createTransferConfig() {
        TransferConfig builder =
                new TransferConfig.Builder().build();
        return builder;
    }

    /**
     * Wraps the temporary secret pair, the token and the validity window in a
     * TemporaryCredentialProvider, which the service uses to obtain credentials for its requests.
     */
    private final BasicLifecycleCredentialProvider createCredentials(String tmpSecretId, String tmpSecretKey, String token, long startTime, long expiredTime) {
        BasicLifecycleCredentialProvider credentialProvider = new TemporaryCredentialProvider(tmpSecretId, tmpSecretKey, token, startTime, expiredTime);
        return credentialProvider;
    }

    /**
     * Lifecycle provider holding one fixed set of temporary credentials. Every fetchNewCredentials
     * call builds a SessionQCloudCredentials from the same stored values. The validity window is
     * therefore exactly startTime to expiredTime as issued, and later uploads need a fresh bean
     * and a new upload call.
     */
    public static final class TemporaryCredentialProvider extends BasicLifecycleCredentialProvider {
        final  String tmpSecretId;
        final  String tmpSecretKey;
        final  String token;
        final  long startTime;
        final  long expiredTime;

        TemporaryCredentialProvider(String tmpSecretId, String tmpSecretKey, String token, long startTime, long expiredTime) {
            super();
            this.tmpSecretId = tmpSecretId;
            this.tmpSecretKey = tmpSecretKey;
            this.token = token;
            this.startTime = startTime;
            this.expiredTime = expiredTime;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() {
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, token, startTime, expiredTime);
        }
    }

    /**
     * A null field is skipped, so calling this before any upload or twice in a row does nothing
     * after the first release.
     */
    public final void release() {
        CosXmlBaseService service = cosService;
        if (service != null) {
            service.release();
        }

        cosService = null;
    }

    /*上传图片*/
    public final void uploadImage(
            Context context,
            CosTemporaryBean cosConfig,
            byte[] imageData,
            String fileName,
            Function1<? super Integer, Unit> onProgress,
            Function1<? super String, Unit> onSuccess,
            Function2<? super CosXmlClientException, ? super CosXmlServiceException, Unit> onError,
            boolean getAccessUrl) {
        CosXmlServiceConfig serviceConfig = this.createServiceConfig(cosConfig.getRegion());
        TransferConfig transferConfig = this.createTransferConfig();
        BasicLifecycleCredentialProvider credentialProvider = this
                .createCredentials(
                        cosConfig.getCredentials().getTmpSecretId(),
                        cosConfig.getCredentials().getTmpSecretKey(),
                        cosConfig.getCredentials().getToken(),
                        cosConfig.getStartTime(),
                        cosConfig.getExpiredTime());
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
        // Publishes the new service so release() can free it later. A previously stored service is
        // replaced here without being released.
        cosService = cosXmlService;
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        Date date = new Date(System.currentTimeMillis());
        // The pattern handed to TimeFormatter puts year and month, joined by a hyphen, in one
        // folder and the day in a second folder. The key therefore gains two date levels, computed
        // in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM/dd", Locale.CHINA);
        String formattedDate = TimeFormatter.millisToString(date.getTime(), formatter);
        // With fileName a.jpg, the key is the image prefix, the year-month folder, the day folder,
        // then a.jpg. Slashes in fileName add further folder levels, and the same name on the same
        // day gives the same key.
        String targetPath  = "temporary/bateface/image/"+formattedDate+'/'+fileName;

        PutObjectRequest putObjectRequest = new PutObjectRequest(cosConfig.getBucket(), targetPath, imageData);
        COSXMLTask cosxmlTask = transferManager.upload(putObjectRequest, null);
        cosxmlTask.setCosXmlProgressListener(
                (progress, max) -> {
                    // Converts bytes sent into a whole percentage: 512 of 2048 gives 0.25 × 100 =
                    // 25, truncated toward zero. If max is 0, the float division gives NaN for
                    // 0/0, which casts to 0, or Infinity otherwise, which casts to
                    // Integer.MAX_VALUE.
                    onProgress.invoke((int)((float)progress / (float)max * (float)100));
                });
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Either argument may be null, depending on whether the failure came from the
                // client side or from the service.
                onError.invoke(clientException, serviceException);
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // With getAccessUrl, the caller gets the result's accessUrl, and a null result or
                // null URL is reported as onError(null, null), so error handlers must accept two
                // nulls. Without it, the caller gets the object key built above rather than a URL.
                if (getAccessUrl){
                    String res = null;
                    if (result != null){
                        res = result.accessUrl;
                    }
                    if (res != null){
                        onSuccess.invoke(res);
                    } else {
                        onError.invoke(null,null);
                    }
                }else {
                    onSuccess.invoke(targetPath);
                }

            }
        });
    }

    public static void uploadImageWithDefaults(
            CosUploader instance, Context context, CosTemporaryBean cosConfig, byte[] imageData,
            String fileName, Function1 onProgress, Function1 onSuccess, Function2 onError,
            boolean getAccessUrl, int mask, Object instance2) {
        // Only bit 128 of mask is read. When it is set, getAccessUrl becomes false, so success
        // reports the object key.
        if ((mask & 128) != 0) {
            getAccessUrl = false;
        }

        instance.uploadImage(context, cosConfig, imageData, fileName, onProgress, onSuccess, onError, getAccessUrl);
    }

    /*上传文件 图片或者视频*/
    public final void uploadMedia(
            Context context,
            CosTemporaryBean cosConfig,
            String filePath,
            String fileName,
            Function1<? super Integer, Unit> onProgress,
            Function1<? super String, Unit> onSuccess,
            Function2<? super CosXmlClientException, ? super CosXmlServiceException, Unit> onError,
            boolean getAccessUrl) {

        CosXmlServiceConfig serviceConfig = this.createServiceConfig(cosConfig.getRegion());
        TransferConfig transferConfig = this.createTransferConfig();
        BasicLifecycleCredentialProvider credentialProvider = this
                .createCredentials(
                        cosConfig.getCredentials().getTmpSecretId(),
                        cosConfig.getCredentials().getTmpSecretKey(),
                        cosConfig.getCredentials().getToken(),
                        cosConfig.getStartTime(),
                        cosConfig.getExpiredTime());
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
        cosService = cosXmlService;
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM/dd", Locale.CHINA);
        String formattedDate = TimeFormatter.millisToString(date.getTime(), formatter);

        // The folder is chosen by FileUtils2.isVideoFile on the local path. Video files go under
        // the video prefix and everything else under the image prefix, followed by the date
        // folders and fileName.
        String filePrefix =FileUtils2.isVideoFile(filePath)? "temporary/bateface/video/": "temporary/bateface/image/";
        String targetPath  = filePrefix+formattedDate+'/'+fileName;
        PutObjectRequest putObjectRequest = new PutObjectRequest(cosConfig.getBucket(), targetPath, filePath);
        COSXMLTask cosxmlTask = transferManager.upload(putObjectRequest, null);
        cosxmlTask.setCosXmlProgressListener(
                (progress, max) -> {
                    onProgress.invoke((int)((float)progress / (float)max * (float)100));
                });
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                onError.invoke(clientException, serviceException);
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Result handling matches uploadImage: the accessUrl when requested, otherwise the
                // object key. A missing URL becomes onError(null, null).
                if (getAccessUrl){
                    String res = null;
                    if (result != null){
                        res = result.accessUrl;
                    }
                    if (res != null){
                        onSuccess.invoke(res);
                    } else {
                        onError.invoke(null,null);
                    }
                }else {
                    onSuccess.invoke(targetPath);
                }

            }
        });
    }

    public static void uploadMediaWithDefaults(
            CosUploader instance,
            Context context,
            CosTemporaryBean cosConfig,
            String filePath,
            String fileName,
            Function1 onProgress,
            Function1 onSuccess,
            Function2 onError,
            boolean getAccessUrl,
            int mask,
            Object instance2) {
        // Only bit 128 of mask is read, with the same effect as in uploadImageWithDefaults.
        if ((mask & 128) != 0) {
            getAccessUrl = false;
        }

        instance.uploadMedia(context, cosConfig, filePath, fileName, onProgress, onSuccess, onError, getAccessUrl);
    }


}
