/*
 * Sends every permission request through requestPermissionsInternal, which reports to a
 * PermissionCallback. Already granted permissions answer true at once. On HarmonyOS builds whose
 * display string contains one specific build marker, no system request is made; a dialog offers
 * the permission settings instead. Otherwise XXPermissions asks: a full grant answers true, a
 * partial grant only shows a toast, and a denial answers false, first offering a settings dialog
 * if the user chose not to be asked again.
 */
package app.files;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.XXPermissions;
import com.mobile.kadian.App;

import java.util.Arrays;
import java.util.List;

/**
 * 权限统一管理类
 */
public abstract class PermissionHelper {
    // 权限回调接口
    public interface PermissionCallback {
        /**
         * Gets true from the pre-check or a full grant, and false only from onDenied.
         */
        void onResult(Boolean granted); // 通用权限结果

        /**
         * The empty default leaves one abstract method, so callers can pass just a lambda for
         * onResult.
         */
        default void onSettingsOpened() {
        } // 默认空实现
    }

    // ================= 对外暴露方法 =================
    public static void requestPermissions(FragmentActivity activity, String permission, PermissionCallback callback) {
        requestPermissionsInternal(activity, callback, permission);
    }

    /** Same request with the callback first, for callers passing several permissions. */
    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        requestPermissionsInternal(activity, callback, permissions);
    }

    /** Same request for a list of permissions (Kotlin callers pass the callback as a trailing lambda). */
    public static void request(FragmentActivity activity, List<String> permissions, PermissionCallback callback) {
        // The list is copied into an array; a null list throws NullPointerException here.
        requestPermissionsInternal(activity, callback, permissions.toArray(new String[0]));
    }




    // ================= 核心权限处理逻辑 =================
    public static void requestPermissionsInternal(FragmentActivity activity, PermissionCallback callback, String... permissions) {

        // 权限预检查
        if (XXPermissions.isGranted(activity, permissions)) {
            // Answers synchronously; no dialog is shown and no request is made.
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }

        String sr1 = Build.DISPLAY;
        // On this path onResult is never called; if the user confirms, the caller hears only
        // onSettingsOpened.
        if (isHarmonyOs() && sr1.contains("2.0.0.270")) {
            if(!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setMessage("您已禁止了-" + buildPermissionMessage(Arrays.asList(permissions)) + "-权限，请前往授权")
                        .setPositiveButton("前往授权", (dialog, which) -> onRetryRequest(activity, permissions, callback, dialog, which))
                        .setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which)).show().create();
            }
        }else{
            // 发起系统权限请求
            XXPermissions.with(activity)
                    .permission(permissions)
                    .request(new com.hjq.permissions.OnPermissionCallback() {
                        // 授权成功回调
                        @Override
                        public void onGranted(List permissions, boolean allGranted) {
                            // On a partial grant the callback gets nothing from this method.
                            if (allGranted) {
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            } else {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            }
                        }
                        // 授权拒绝回调
                        @Override
                        public void onDenied(List permissions, boolean doNotAskAgain) {
                            com.hjq.permissions.OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                            // 处理长期拒绝（不再询问）
                            if (doNotAskAgain && !activity.isFinishing()) {
                                // 弹出设置引导对话框
                                new AlertDialog.Builder(activity)


                                        .setTitle(App.instance.getString(2131952864))
                                        .setMessage(App.instance.getString(2131952746))
                                        .setPositiveButton(App.instance.getString(2131951793), (dialog, which) -> onConfirmSettings(activity, callback, dialog, which))
                                        .setNegativeButton(App.instance.getString(2131951782), (dialog, which) -> onCancelSettings(dialog, which)).show().create();
                            }

                            // 通知最终失败结果
                            if (callback != null) {
                                // False is sent right after the settings dialog appears, before
                                // the user chooses; a grant made later in settings is not reported
                                // through onResult.
                                callback.onResult(false);
                            }
                        }

                        // ========== 内部事件处理 ==========
                        private void onConfirmSettings(FragmentActivity activity, PermissionCallback callback, DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // No permission list is passed, unlike onRetryRequest, which passes
                            // the requested permissions.
                            XXPermissions.startPermissionActivity(activity); // 尝试跳转到应用权限设置页
                            if (callback != null) {
                                callback.onSettingsOpened(); // 通知设置窗口已打开
                            }
                        }

                        private void onCancelSettings(DialogInterface dialog, int which) {
                            dialog.dismiss(); // 关闭对话框
                        }
                    });
        }




    }

    // ================= 私有工具方法 =================
    // 构建权限中文名称字符串
    private static String buildPermissionMessage(List<String> permissions) {
        // Maps each permission to one Chinese group name by substring, adding each name once. The
        // first matching branch wins, and unmatched permissions add nothing. For example, [CAMERA,
        // RECORD_AUDIO, CAMERA] builds ",相机,录音", and dropping the leading comma gives "相机,录音"; an
        // empty list gives "".
        StringBuffer sb = new StringBuffer();
        for (String pp1 : permissions) {
            // 日历权限组
            if (pp1.contains("READ_CALENDAR") || pp1.contains("WRITE_CALENDAR") || pp1.contains("CALENDAR")) {
                if (!sb.toString().contains("日历")) {
                    sb.append(",日历");
                }
            }
            // 相机
            else if (pp1.contains("CAMERA")) {
                if (!sb.toString().contains("相机")) {
                    sb.append(",相机");
                }
            }
            // 联系人组
            else if (pp1.contains("READ_CONTACTS") || pp1.contains("WRITE_CONTACTS") || pp1.contains("GET_ACCOUNTS") || pp1.contains("CONTACTS")) {
                if (!sb.toString().contains("联系人")) {
                    sb.append(",联系人");
                }
            }
            // 位置权限组
            else if (pp1.contains("ACCESS_FINE_LOCATION") || pp1.contains("ACCESS_COARSE_LOCATION") || pp1.contains("LOCATION")) {
                if (!sb.toString().contains("位置")) {
                    sb.append(",位置");
                }
            }
            // 麦克风
            else if (pp1.contains("RECORD_AUDIO") || pp1.contains("MICROPHONE")) {
                if (!sb.toString().contains("录音")) {
                    sb.append(",录音");
                }
            }
            // 电话权限组
            else if (pp1.contains("READ_PHONE_STATE") || pp1.contains("CALL_PHONE") || pp1.contains("READ_CALL_LOG") || pp1.contains("WRITE_CALL_LOG") || pp1.contains("ADD_VOICEMAIL") || pp1.contains("USE_SIP") || pp1.contains("PROCESS_OUTGOING_CALLS") || pp1.contains("PHONE")) {
                if (!sb.toString().contains("手机")) {
                    sb.append(",手机");
                }
            }
            // 传感器权限组
            else if (pp1.contains("BODY_SENSORS") || pp1.contains("SENSORS")) {
                if (!sb.toString().contains("传感器")) {
                    sb.append(",传感器");
                }

            }
            // 短信权限组
            else if (pp1.contains("SEND_SMS") || pp1.contains("RECEIVE_SMS") || pp1.contains("READ_SMS") || pp1.contains("RECEIVE_WAP_PUSH") || pp1.contains("RECEIVE_MMS") || pp1.contains("SMS")) {
                if (!sb.toString().contains("短信")) {
                    sb.append(",短信");
                }
            }
            // 存储权限组
            else if (pp1.contains("WRITE_EXTERNAL_STORAGE") || pp1.contains("READ_EXTERNAL_STORAGE") || pp1.contains("STORAGE")) {
                if (!sb.toString().contains("存储卡")) {
                    sb.append(",存储卡");
                }
            }
        }
        // 去掉开头的逗号
        String result1 = sb.length() > 0 ? sb.toString().substring(1) : "";
        return result1;
    }

    /**
     * Reflectively calls the static getOsBrand; the class object as receiver is ignored for a
     * static method. A missing class, a missing method or a null brand throws, which is caught and
     * yields false.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    private static void onRetryRequest(FragmentActivity activity, String[] permissions, PermissionCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The requested permissions are passed along, unlike the dialog in onDenied.
        XXPermissions.startPermissionActivity(activity, permissions); // 跳转到权限设置页
        if (callback != null) {
            callback.onSettingsOpened(); // 通知设置窗口已打开
        }
    }


    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss(); // 关闭对话框
    }


}
