package com.mobile.kadian.util;

import android.app.AlertDialog;
import android.os.Build;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mobile.kadian.App;
import com.mobile.kadian.R;

import java.util.Arrays;
import java.util.List;

public class PermissionUtil2 {

    /**
     * onResult carries the outcome. goPermissionActivity has an empty default, so a caller
     * overrides it only when it needs to know that the permission page was just started.
     */
    public interface PermissionResult {

        void onResult(Boolean result);

        default void goPermissionActivity(){
        };
    }

    /**
     * 判断当前设备是否为鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        // Loads com.huawei.system.BuildEx by reflection and invokes getOsBrand with the class
        // object as receiver. Any Throwable gives false: a missing class on other devices, a
        // missing method, or a null brand failing in toString.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static void checkPermission(FragmentActivity ac, String permission, PermissionResult result) {
        // Single-permission form; it forwards to the varargs overload with the arguments
        // reordered.
        checkPermission(ac, result,  permission);
    }

    public static void checkPermission(FragmentActivity ac, PermissionResult result, String... permission) {
        // Fast path: when all are already granted, onResult(true) runs synchronously on the
        // caller's thread and no request or dialog follows.
        if (XXPermissions.isGranted(ac, permission)) {
            if (result != null) {
                result.onResult(true);
            }
            return;
        }
        String systemDisplay = Build.DISPLAY;
        // Both conditions must hold: the reflection check reports Harmony and Build.DISPLAY
        // contains the literal 2.0.0.270. On this path no system request is made and onResult is
        // never called. The caller hears back only through goPermissionActivity if the user
        // confirms.
        if (isHarmonyOs() && systemDisplay.contains("2.0.0.270")) {
            // 该鸿蒙版本上直接用对话框引导跳转到权限设置页
            if (!ac.isFinishing()) {
                // The message lists the requested permissions, not denied ones, because nothing
                // has been asked yet; getPermissionName yields "" when none match a group.
                AlertDialog dailog = new AlertDialog.Builder(ac)
                        .setTitle("温馨提示")
                        .setMessage("您已禁止了-" + getPermissionName(Arrays.asList(permission)) + "-权限，请前往授权")
                        .setPositiveButton("前往授权", (dialog1, which) -> {
                            dialog1.dismiss();
                            // The settings page is scoped to the requested permissions, and the
                            // caller is notified only after it has been started.
                            XXPermissions.startPermissionActivity(ac, permission);
                            if (result != null) result.goPermissionActivity();
                        })
                        .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss())
                        .show();
                dailog.create();
            }
        } else {
            XXPermissions.with(ac)
                    .permission(permission)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant only shows a toast; onResult(true) is reported only
                            // when all is true.
                            if (all) {
                                if (result != null) result.onResult(true);
                            } else {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The interface's default onDenied runs first, then the handling
                            // below.
                            OnPermissionCallback.super.onDenied(permissions, never);

                            // never marks a permanent denial. This dialog opens the general
                            // permission page with no permission list, unlike the Harmony branch.
                            if (never) {
                                if (!ac.isFinishing()) {
                                    AlertDialog dailog = new AlertDialog.Builder(ac)
                                            .setTitle(App.instance.getString(R.string.str_tip))
                                            .setMessage("您已禁止了-" + getPermissionName(permissions) + "-权限，请前往授权")
                                            .setPositiveButton("前往授权", (dialog1, which) -> {
                                                dialog1.dismiss();
                                                XXPermissions.startPermissionActivity(ac);
                                                if (result != null) result.goPermissionActivity();
                                            })
                                            .setNegativeButton(App.instance.getString(R.string.commom_cancel), (dialog12, which) -> dialog12.dismiss())
                                            .show();
                                    dailog.create();
                                }
                            }
                            // onResult(false) is reported on every denial right after the dialog
                            // is shown, so the caller does not wait for the user's choice in it.
                            if (result != null) {
                                result.onResult(false);
                            }
                        }
                    });
        }
    }

    /**
     * Same first-match-wins mapping as a plain label list, extended with bare group keywords such
     * as CALENDAR, LOCATION, SMS and STORAGE. Order matters: "MICROPHONE" contains "PHONE", but
     * the audio group is checked first, so it maps to 录音. An empty buffer returns "". Otherwise
     * the leading comma is dropped, so ",位置,存储卡" becomes "位置,存储卡".
     */
    private static String getPermissionName(List<String> deniedForever) {
        StringBuffer permissionResult = new StringBuffer();
        for (String permission : deniedForever) {
            if (permission.contains("READ_CALENDAR") ||
                    permission.contains("WRITE_CALENDAR") ||
                    permission.contains("CALENDAR")) {
                if (!permissionResult.toString().contains("日历")) {
                    permissionResult.append(",日历");
                }
            } else if (permission.contains("CAMERA")) {
                if (!permissionResult.toString().contains("相机")) {
                    permissionResult.append(",相机");
                }
            } else if (permission.contains("READ_CONTACTS") ||
                    permission.contains("WRITE_CONTACTS") ||
                    permission.contains("GET_ACCOUNTS") ||
                    permission.contains("CONTACTS")) {
                if (!permissionResult.toString().contains("联系人")) {
                    permissionResult.append(",联系人");
                }
            } else if (permission.contains("ACCESS_FINE_LOCATION") ||
                    permission.contains("ACCESS_COARSE_LOCATION") ||
                    permission.contains("LOCATION")) {
                if (!permissionResult.toString().contains("位置")) {
                    permissionResult.append(",位置");
                }
            } else if (permission.contains("RECORD_AUDIO") ||
                    permission.contains("MICROPHONE")) {
                if (!permissionResult.toString().contains("录音")) {
                    permissionResult.append(",录音");
                }
            } else if (permission.contains("READ_PHONE_STATE") ||
                    permission.contains("CALL_PHONE") ||
                    permission.contains("READ_CALL_LOG") ||
                    permission.contains("WRITE_CALL_LOG") ||
                    permission.contains("ADD_VOICEMAIL") ||
                    permission.contains("USE_SIP") ||
                    permission.contains("PROCESS_OUTGOING_CALLS") ||
                    permission.contains("PHONE")) {
                if (!permissionResult.toString().contains("手机")) {
                    permissionResult.append(",手机");
                }
            } else if (permission.contains("BODY_SENSORS") ||
                    permission.contains("SENSORS")) {
                if (!permissionResult.toString().contains("传感器")) {
                    permissionResult.append(",传感器");
                }
            } else if (permission.contains("SEND_SMS") ||
                    permission.contains("RECEIVE_SMS") ||
                    permission.contains("READ_SMS") ||
                    permission.contains("RECEIVE_WAP_PUSH") ||
                    permission.contains("RECEIVE_MMS") ||
                    permission.contains("SMS")) {
                if (!permissionResult.toString().contains("短信")) {
                    permissionResult.append(",短信");
                }
            } else if (permission.contains("WRITE_EXTERNAL_STORAGE") ||
                    permission.contains("READ_EXTERNAL_STORAGE") ||
                    permission.contains("STORAGE")) {
                if (!permissionResult.toString().contains("存储卡")) {
                    permissionResult.append(",存储卡");
                }
            }
        }
        return permissionResult.length() > 0 ? permissionResult.toString().substring(1) : "";
    }

    /**
     * Returns a Pair. first holds the dash-terminated labels followed by a fixed title suffix;
     * second holds the explanation sentences, one for each new category. A label and its sentence
     * are appended together, so a duplicate skips both. Example: CAMERA then READ_EXTERNAL_STORAGE
     * gives first "摄像头-相册（存储）-权限使用说明" and second the camera sentence followed by the album
     * sentence. With no match, first is only the suffix and second is empty.
     */
    private static Pair<String, String> getPermissionInfo(List<String> deniedForever) {
        StringBuffer permissionResult = new StringBuffer();
        StringBuffer detailInfo = new StringBuffer();
        for (String permission : deniedForever) {
            if (permission.contains("READ_CALENDAR") ||
                    permission.contains("WRITE_CALENDAR")) {
                if (!permissionResult.toString().contains("日历")) {
                    permissionResult.append("日历-");
                    detailInfo.append("为了实现查看日历功能；");
                }
            } else if (permission.contains("CAMERA")) {
                if (!permissionResult.toString().contains("摄像头")) {
                    permissionResult.append("摄像头-");
                    detailInfo.append("“HelloFace”想访问您的相机，如您不允许，您将无法在HelloFace拍摄图片和录制视频");
                }
            } else if (permission.contains("READ_CONTACTS") ||
                    permission.contains("WRITE_CONTACTS") ||
                    permission.contains("GET_ACCOUNTS")) {
                if (!permissionResult.toString().contains("联系人")) {
                    permissionResult.append("联系人-");
                    detailInfo.append("为了实现拨打电话联系客服；");
                }
            } else if (permission.contains("ACCESS_FINE_LOCATION") ||
                    permission.contains("ACCESS_COARSE_LOCATION")) {
                if (!permissionResult.toString().contains("位置")) {
                    permissionResult.append("位置-");
                    detailInfo.append("为了获取当前所在位置；");
                }
            } else if (permission.contains("RECORD_AUDIO")) {
                if (!permissionResult.toString().contains("录音")) {
                    permissionResult.append("录音-");
                    detailInfo.append("“HelloFace”想申请录音权限，如您不允许，您将无法在HelloFace使用语音输入");
                }
            } else if (permission.contains("READ_PHONE_STATE") ||
                    permission.contains("CALL_PHONE") ||
                    permission.contains("READ_CALL_LOG") ||
                    permission.contains("WRITE_CALL_LOG") ||
                    permission.contains("ADD_VOICEMAIL") ||
                    permission.contains("USE_SIP") ||
                    permission.contains("PROCESS_OUTGOING_CALLS")) {
                if (!permissionResult.toString().contains("手机")) {
                    permissionResult.append("手机-");
                    detailInfo.append("为了获取手机设备信息进行快捷登陆；");
                }
            } else if (permission.contains("BODY_SENSORS")) {
                if (!permissionResult.toString().contains("传感器")) {
                    permissionResult.append("传感器-");
                    detailInfo.append("为了更流畅的交互体验；");
                }
            } else if (permission.contains("SEND_SMS") ||
                    permission.contains("RECEIVE_SMS") ||
                    permission.contains("READ_SMS") ||
                    permission.contains("RECEIVE_WAP_PUSH") ||
                    permission.contains("RECEIVE_MMS")) {
                if (!permissionResult.toString().contains("短信")) {
                    permissionResult.append("短信-");
                    detailInfo.append("为了快捷获取验证码进行登陆；");
                }
            } else if (permission.contains("STORAGE") ||
                    permission.contains("WRITE_EXTERNAL_STORAGE") ||
                    permission.contains("READ_EXTERNAL_STORAGE")) {
                // The duplicate check looks for "存储" while the label appended is "相册（存储）".
                // contains still finds it, so the storage category is added once.
                if (!permissionResult.toString().contains("存储")) {
                    permissionResult.append("相册（存储）-");
                    detailInfo.append("“HelloFace”想访问您的相册，获取手机图片进行编辑美化和保存。");
                }
            }
        }
        String permissionStr = permissionResult.append("权限使用说明").toString();
        String permissionInfo = detailInfo.toString();
        return new Pair<>(permissionStr, permissionInfo);
    }


    /**
     * 检测是否已授权
     */
    public static boolean isGranted(String... permission) {
        // Uses the application instance rather than an Activity, so it works from any context; the
        // result is true only if all listed permissions are granted.
        return XXPermissions.isGranted(App.instance, permission);
    }


}
