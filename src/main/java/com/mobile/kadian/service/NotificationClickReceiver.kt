/*
 * Handles taps on push notifications. onReceive reads the id, jump type, jump payload and push
 * time from the intent extras. startJumpActivities builds a notify id from them, reports the
 * click, then launches a stack of activities chosen by the jump type, usually with the home screen
 * underneath. An exception thrown before startActivities is caught and printed in onReceive, so a
 * bad payload opens nothing.
 */
package com.mobile.kadian.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.mobile.kadian.App
import com.mobile.kadian.bean.JumpTemplateBean
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity
import com.mobile.kadian.ui.activity.BannerListActivity
import com.mobile.kadian.ui.activity.HomeUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.activity.WebActivity
import app.core.AppConstants
import ki.AnalyticsEvent
import app.files.UmEventTracker
import app.task.TimeFormatter
import java.util.Date

class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        //处理点击事件
        intent?.run {
            this.extras?.let {
                // Missing keys fall back to 0 or an empty string. An empty or non-numeric
                // push_time makes toLong throw in startJumpActivities, which lands in the catch
                // below.
                try {
                    val messageId = it.getInt("messageId", 0);
                    val id = it.getString("id", "");
//                    它是用于打点使
                    val jumpType = it.getString("jump_type", "");
//                    跳转
                    val jumpExtend = it.getString("jump_extend", "");
//                        推送时间
                    val pushTime = it.getString("push_time", "");

//                    打点上报应该在跳转前
                    startJumpActivities(context, id, jumpType, jumpExtend, pushTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun startJumpActivities(
        context: Context,
        id: String,
        jumpType: String,
        jumpExtend: String,
        push_time: String
    ) {
        // push_time is in seconds and Date takes milliseconds, so "12" becomes Date(12000). The id
        // and the formatted time are joined with "&", which reportPushClick splits on.
        val notifyId =  id + "&" + TimeFormatter.format(Date(push_time.toLong() * 1000))
        // The click is reported before any intent is built, so it is counted even if a later
        // payload parse throws.
        reportPushClick(notifyId)
        // startActivities launches these in order, so the last intent ends up on top and the
        // earlier ones form its back stack.
        val intentArray = ArrayList<Intent>()

        // Each branch puts this intent first. It carries the only FLAG_ACTIVITY_NEW_TASK, which a
        // receiver's non-activity context needs in order to start activities.
        val homeIntent = Intent(context, HomeUI::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        // The home-only layout is used both for "0" and for any unknown jump type.
        when (jumpType) {
            "0" -> {
                intentArray.add(homeIntent.putExtra(AppConstants.notifyHomeKey, true)
                    .putExtra(AppConstants.notifyKey, notifyId))
            }

            "1" -> {
//                vip
                intentArray.add(homeIntent)
                // In this branch the home intent gets no notify extras; only the member screen
                // receives notifyKey.
                val vipIntent = Intent(context, MemberActivity::class.java).apply {
                    putExtra(AppConstants.notifyKey, notifyId)
                }
                intentArray.add(vipIntent)
            }

            "2" -> {
//                跳转到模板
                intentArray.add(homeIntent)
                val detailIntent = Intent(context, AIFaceCommonTemplatePreviewActivity::class.java)
                val autoFetchParam = AIFaceCommonTemplatePreviewActivity.AutoFetchParam()
                // jump_extend is expected to be template JSON. The templeteID must parse as an
                // integer or toInt throws, and the exception is caught in onReceive.
                val templateBean: JumpTemplateBean =
                    GsonUtils.fromJson(jumpExtend, JumpTemplateBean::class.java)
                autoFetchParam.page = templateBean.templeteID.toInt()
                autoFetchParam.endIndex = templateBean.mid
                detailIntent.apply {
                    putExtra("auto_fetch", autoFetchParam)
                    putExtra(AppConstants.notifyKey, notifyId)
                }

                intentArray.add(detailIntent)
//                聚合专题列表
            }

            "3" -> {
                intentArray.add(homeIntent)
                val bannerList = Intent(context, BannerListActivity::class.java)
                bannerList.apply {
                    // jump_extend must be integer text here, so "12" gives banner_cat_id 12.
                    putExtra("banner_cat_id", jumpExtend.toInt())
                    putExtra(AppConstants.notifyKey, notifyId)
                }
                intentArray.add(bannerList)
//                webview
            }

            "4" -> {
                intentArray.add(homeIntent)
                val webIntent = Intent(context, WebActivity::class.java)
                // jump_extend is passed through unchanged as the web screen's parameter.
                webIntent.putExtra("extra_param_key", jumpExtend)
                    .putExtra(AppConstants.notifyKey, notifyId)
                intentArray.add(webIntent)
            }
            "5"->{
//                首页并弹出会员弹窗
                val popupIntent = homeIntent
                popupIntent.apply {
                    putExtra(AppConstants.notifyHomeKey, true)
                    putExtra(AppConstants.notifyKey, notifyId)
                    putExtra(AppConstants.vipPopKey,true)
                }
                intentArray.add(popupIntent)
            }
            else -> {
                intentArray.add(homeIntent.putExtra(AppConstants.notifyHomeKey, true)
                    .putExtra(AppConstants.notifyKey, notifyId))
            }
        }
        context?.startActivities(intentArray.toTypedArray())
    }

    /**
     * Classifies a click by the text before the first "&". "70&…" and "71&…" are sent as
     * freepush_click with the 5-minute or 24-hour period, and any other id is sent as push_click
     * with the full notify id.
     */
    private fun reportPushClick(pushNotify: String) {
        try {
            if (!TextUtils.isEmpty(pushNotify)) {
                val id = pushNotify.split("&")[0]
                val map: MutableMap<String, String> = java.util.HashMap()
                if (id == "70") {
                    map[AnalyticsEvent.freepush_click_5min.id] =
                        AnalyticsEvent.freepush_click_5min.period
                    UmEventTracker.onEvent(
                        App.context,
                        AnalyticsEvent.freepush_click,
                        map
                    )
                } else if (id == "71") {
                    map[AnalyticsEvent.freepush_click_24hour.id] =
                        AnalyticsEvent.freepush_click_24hour.period
                    UmEventTracker.onEvent(
                        App.context,
                        AnalyticsEvent.freepush_click,
                        map
                    )
                } else {
                    map[AnalyticsEvent.push_click.id] = pushNotify
                    UmEventTracker.onEvent(
                        App.context, AnalyticsEvent.push_click,
                        map
                    )
                }
            }
        } catch (e: Exception) {
            // Reporting failures are swallowed so they never stop the jump.
            e.printStackTrace()
        }
    }
}
