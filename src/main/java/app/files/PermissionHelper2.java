/*
 * Checks and requests runtime permissions for media access: the per-type READ_MEDIA_* permissions
 * when SdkVersionUtils.isTIRAMISU holds, READ_EXTERNAL_STORAGE otherwise. The static has* methods
 * answer from the app's current grants. requestPermissions on the lazily built singleton asks only
 * for what is missing, going through a BaseActUI and handing it the callback. The system result
 * must then be passed to onRequestPermissionsResult, which stores each permission's rationale flag
 * in SpUtils and calls onGranted or onDenied.
 */
package app.files;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.utils.SpUtils;
import com.mobile.kadian.base.ui.BaseActUI;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper2 {

    private static PermissionHelper2 instance;

    private PermissionHelper2() {
    }

    /**
     * True only when every listed permission is granted; a null or empty array also gives true.
     * The check runs against the application context.
     */
    public static boolean hasPermissions(Context context, String[] perms) {
        if (perms != null) {
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(context.getApplicationContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static PermissionHelper2 getInstance() {
        // Double-checked creation: the second test inside the lock keeps two racing first calls
        // from building two instances.
        if (instance == null) {
            synchronized (PermissionHelper2.class) {
                if (instance == null) {
                    instance = new PermissionHelper2();
                }
            }
        }
        return instance;
    }

    public static boolean hasAudioPermission(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.READ_MEDIA_AUDIO});
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public static boolean hasImagePermission(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
    }

    public static boolean hasMediaPermission(int type, Context context) {
        // When isTIRAMISU holds, each media type maps to its own READ_MEDIA_* permission.
        if (SdkVersionUtils.isTIRAMISU()) {
            if (type==SelectMimeType.ofImage()){
                return hasImagePermission(context);
            }else if (type==SelectMimeType.ofVideo()){
                return hasVideoPermission(context);
            }else if (type==SelectMimeType.ofAudio()){
                return hasAudioPermission(context);
            }
            // Any other type needs both image and video grants; audio is not part of it.
            return hasImagePermission(context) && hasVideoPermission(context);
        }else {
            // Otherwise one storage permission answers for every type.
            return hasStoragePermission(context);
        }
    }

    public static boolean hasVideoPermission(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.READ_MEDIA_VIDEO});
    }


    private void requestPermissionsInternal(final FragmentActivity activity, List<String[]> mPermissionArray, final int requestCode, PermissionResultCallback resultCallback) {
        // A destroyed activity gets no request and no callback.
        if (ActivityCompatHelper.isDestroy(activity)) {
            return;
        }
        // Only a BaseActUI is handled; for any other activity, neither a request nor a callback
        // happens.
        if (activity instanceof BaseActUI) {
            List<String> mPermissionList = new ArrayList<>();
            // Gathers just the ungranted permissions across all arrays; a permission listed in two
            // arrays is requested twice.
            for (String[] permissions : mPermissionArray) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(permission);
                    }
                }
            }
            // 请求权限方法
            if (mPermissionList.size() > 0) {
                ((BaseActUI) activity).setPermissionsResultAction(resultCallback);
                String[] permissions = new String[mPermissionList.size()];
                mPermissionList.toArray(permissions);
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else if (resultCallback != null) {
                resultCallback.onGranted();
            }
        }
    }

    /**
     * context must be an Activity because it is cast, and resultCallback must be non-null. Each
     * permission's rationale flag is saved with the permission name itself as the key.
     */
    public void onRequestPermissionsResult(Context context, String[] permissions, int[] grantResults, PermissionResultCallback resultCallback) {
        Activity activity = (Activity) context;
        for (String permission : permissions) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            SpUtils.putBoolean(context, permission, showRationale);
        }
        if (PermissionUtil.isAllGranted(grantResults)) {
            resultCallback.onGranted();
        } else {
            resultCallback.onDenied();
        }
    }

    public void requestPermissions(final FragmentActivity activity, final String[] requestPermission, PermissionResultCallback resultCallback) {
        List<String[]> array = new ArrayList<>();
        array.add(requestPermission);
        // Wraps the one array in a list and sends it with the fixed request code 10086.
        requestPermissionsInternal(activity, array, 10086, resultCallback);
    }
}
