/*
 * Short-lived entry screen for a tapped push notification: onCreate reads the notification
 * payload, routes to a destination screen and finishes at once. handleOpenClick fills the extras
 * field from the payload JSON, and jump then reads that field, so the two must run in that order.
 * If there is no payload or it fails to parse, extras stays unset and jump falls back to HomeUI.
 */
package com.mobile.kadian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mobile.kadian.bean.PushBean;

import app.core.UserSession;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MiddlePushActivity extends AppCompatActivity {
    private static final String TAG = "OpenClickActivity";
    public static final String PUSH_MSG = "PUSH_MSG";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    /**
     * Raw JSON of the payload's extras. It is written by handleOpenClick and read by jump, and
     * stays null when there is no payload or parsing fails.
     */
    private String extras;

    private void handleOpenClick() {
        String data = "";

        // The intent's data URI is tried first; the string extra under JMessageExtra is only a
        // fallback when the URI is absent or empty.
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        if (TextUtils.isEmpty(data)) {
            if (getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
        }

        new StringBuilder().append("msg content is ").append(String.valueOf(data));

        // With no payload from either source, extras is left null.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            //消息id
            jsonObject.optString(KEY_MSGID);
            //厂商类型的码
            byte whichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            //消息标题，消息内容
            jsonObject.optString(KEY_TITLE);
            jsonObject.optString(KEY_CONTENT);
            //透传消息内容
            extras = jsonObject.optString(KEY_EXTRAS);

            getPushSDKName(whichPushSDK);
        } catch (JSONException e) {
        }
    }


    /**
     * Jpush 点击事件-跳转
     */
    private void jump() {
        Gson mGson = new Gson();
        try {
            PushBean pushBean = mGson.fromJson(extras, PushBean.class);
            // A payload that parses to nothing or lacks a type still opens HomeUI in a new task,
            // so the tap always lands somewhere.
            if (pushBean == null || TextUtils.isEmpty(pushBean.getType())) {
                Log.e("savion", "Jpush=====" + "空的extra");
                Intent intent = new Intent(this, HomeUI.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            } else {
                Log.e("savion", "Jpush=====" + extras);
            }

            //1-> 模板主页
            //4-> url
            switch (pushBean.getType()) {
                // Types 1 to 3 each open HomeUI only when their id field is non-empty. Types 1 and
                // 2 pass true to startActivityWithBundle and type 3 passes false, and only type 1
                // puts its template id into the bundle. Any other type opens nothing.
                case "1":
                    //模板主页
                    if (!TextUtils.isEmpty(pushBean.getEffectsTemplateID())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("templateid", pushBean.getEffectsTemplateID());
                        UserSession.startActivityWithBundle(this, HomeUI.class, bundle, true);
                    }
                    break;
                case "2":
                    if (!TextUtils.isEmpty(pushBean.getBookVideoID())) {
                        UserSession.startActivityWithBundle(this, HomeUI.class, new Bundle(), true);
                    }
                    break;
                case "3":
                    if (!TextUtils.isEmpty(pushBean.getSquareVideoID())) {
                        UserSession.startActivityWithBundle(this, HomeUI.class, new Bundle(), false);
                    }
                    break;
                // Type 4 opens WebActivity with the link URL under extra_param_key; an empty URL
                // opens nothing.
                case "4":

                    if (!TextUtils.isEmpty(pushBean.getLinkUrl())) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("extra_param_key", pushBean.getLinkUrl());
                        startActivity(intent);
                    }
                    break;
            }

        } catch (Exception e) {
            // Any failure in parsing or routing is logged and swallowed; onCreate still finishes
            // the activity.
            e.printStackTrace();
            Logger.d("Jpush==>Error:" + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
        jump();
        finish();
    }

    /**
     * Maps the vendor code to a name, keeping the default name for 0, 6, 7 and any other unlisted
     * code.
     */
    private String getPushSDKName(byte type) {
        String name = "jpush";
        switch (type) {
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                break;
        }
        return name;
    }
}
