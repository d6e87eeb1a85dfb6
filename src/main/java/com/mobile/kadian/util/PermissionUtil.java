/*
 * Requests runtime permissions with the PermissionUtils builder from blankj utilcode and passes
 * the outcome to a PermissionResult callback. Both checkPermission overloads chain permission,
 * rationale, callback and request in that order, and nothing is asked of the user until request()
 * runs. The Activity overload only ever reports true; when some permissions are denied forever it
 * offers a dialog that opens the app's system settings page. The overload without an Activity
 * reports true or false. getPermissionName turns permission strings into a comma-joined list of
 * category labels.
 */
package com.mobile.kadian.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;
import com.mobile.kadian.App;
import com.mobile.kadian.R;

import java.util.List;

public class PermissionUtil {

    /**
     * Outcome callback; both overloads accept a null PermissionResult and then skip the call.
     */
    public interface PermissionResult {
        void onResult(Boolean result);
    }

    public static void checkPermission(Activity ac, PermissionResult result, String... permission) {
        PermissionUtils.permission(permission).rationale((activity, shouldRequest) -> {
            // When the library asks for a rationale, again(true) repeats the request at once,
            // without showing the user any explanation.
            shouldRequest.again(true);
        }).callback((isAllGranted, granted, deniedForever, denied) -> {
            if (isAllGranted) {
                if (result != null) result.onResult(true);
            } else {
                // Only permanent denials lead to the settings dialog; after an ordinary denial
                // (deniedForever empty) this overload shows nothing and does not invoke the
                // PermissionResult.
                if (deniedForever != null && deniedForever.size() > 0) {
                    // The dialog is skipped while the activity is finishing, so no window is
                    // attached to an activity that is closing.
                    if (!ac.isFinishing()) {
                        AlertDialog dailog = new AlertDialog.Builder(ac)
                                .setTitle(App.instance.getString(R.string.str_tip))
                                .setMessage(App.instance.getString(R.string.str_permission_storage))
                                .setPositiveButton(App.instance.getString(R.string.commom_sure), (dialog1, which) -> {
                                    dialog1.dismiss();
                                    // Opens the app's details page in system settings, the only
                                    // place a permanently denied permission can still be granted.
                                    PermissionUtils.launchAppDetailsSettings();
                                })
                                .setNegativeButton(App.instance.getString(R.string.commom_cancel), (dialog12, which) -> dialog12.dismiss())
                                .show();
                        dailog.create();
                    }
                }
            }
        }).request();
    }

    /**
     * Any outcome other than all-granted reports false, so both branches below end the same way
     * whether or not some permissions were denied forever.
     */
    public static void checkPermission(PermissionResult result, String... permission) {
        PermissionUtils.permission(permission).rationale((activity, shouldRequest) -> {
            shouldRequest.again(true);
        }).callback((isAllGranted, granted, deniedForever, denied) -> {
            if (isAllGranted) {
                if (result != null) result.onResult(true);
            } else {
                if (deniedForever != null && deniedForever.size() > 0) {
                    if (result != null) result.onResult(false);
                } else {
                    if (result != null) result.onResult(false);
                }
            }
        }).request();
    }

    /**
     * Maps each permission string to a category label by substring match. Groups are checked in
     * the order written and the first match wins. Each label is prefixed with a comma, and
     * substring(1) removes the leading one. Example: CAMERA, RECORD_AUDIO, CAMERA builds ",相机,录音"
     * and returns "相机,录音". A string that matches no group adds nothing.
     */
    private static String getPermissionName(List<String> deniedForever) {
        StringBuffer permissionResult = new StringBuffer();
        for (String permission : deniedForever) {
            if (permission.contains("READ_CALENDAR") ||
                    permission.contains("WRITE_CALENDAR")) {
                // The contains check runs on the whole buffer, so a label is added once even when
                // several permissions of the same group appear.
                if (!permissionResult.toString().contains("日历")) {
                    permissionResult.append(",日历");
                }
            } else if (permission.contains("CAMERA")) {
                if (!permissionResult.toString().contains("相机")) {
                    permissionResult.append(",相机");
                }
            } else if (permission.contains("READ_CONTACTS") ||
                    permission.contains("WRITE_CONTACTS") ||
                    permission.contains("GET_ACCOUNTS")) {
                if (!permissionResult.toString().contains("联系人")) {
                    permissionResult.append(",联系人");
                }
            } else if (permission.contains("ACCESS_FINE_LOCATION") ||
                    permission.contains("ACCESS_COARSE_LOCATION")) {
                if (!permissionResult.toString().contains("位置")) {
                    permissionResult.append(",位置");
                }
            } else if (permission.contains("RECORD_AUDIO")) {
                if (!permissionResult.toString().contains("录音")) {
                    permissionResult.append(",录音");
                }
            } else if (permission.contains("READ_PHONE_STATE") ||
                    permission.contains("CALL_PHONE") ||
                    permission.contains("READ_CALL_LOG") ||
                    permission.contains("WRITE_CALL_LOG") ||
                    permission.contains("ADD_VOICEMAIL") ||
                    permission.contains("USE_SIP") ||
                    permission.contains("PROCESS_OUTGOING_CALLS")) {
                if (!permissionResult.toString().contains("手机")) {
                    permissionResult.append(",手机");
                }
            } else if (permission.contains("BODY_SENSORS")) {
                if (!permissionResult.toString().contains("传感器")) {
                    permissionResult.append(",传感器");
                }
            } else if (permission.contains("SEND_SMS") ||
                    permission.contains("RECEIVE_SMS")  ||
                    permission.contains("READ_SMS")  ||
                    permission.contains("RECEIVE_WAP_PUSH")  ||
                    permission.contains("RECEIVE_MMS")) {
                if (!permissionResult.toString().contains("短信")) {
                    permissionResult.append(",短信");
                }
            } else if (permission.contains("WRITE_EXTERNAL_STORAGE") ||
                    permission.contains("READ_EXTERNAL_STORAGE")) {
                if (!permissionResult.toString().contains("存储卡")) {
                    permissionResult.append(",存储卡");
                }
            }
        }
        return permissionResult.toString().substring(1);
    }

}
