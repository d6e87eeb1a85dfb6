/*
 * Invisible hop opened from a push notification. It reads jump_type, jump_extend and the notify id
 * from the intent extras and records a click statistic. It then starts a stack of activities
 * chosen by jump_type and finishes itself. Most targets are stacked on top of HomeUI, so pressing
 * back returns to home. If building or starting the stack throws, onCreate opens HomeUI alone
 * instead.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.core.AppConstants
import ki.AnalyticsEvent
import app.files.UmEventTracker
import com.blankj.utilcode.util.GsonUtils
import com.mobile.kadian.App
import com.mobile.kadian.bean.JumpTemplateBean
import com.mobile.kadian.bean.event.GoogleLinkClassificationEvent
import org.greenrobot.eventbus.EventBus

class FcmMiddlePushActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "OpenClickActivity"
    }

    private fun jump() {
        val bundle = intent.extras
        if (null != bundle) {
            // Missing keys default to empty strings; an empty jump_type falls into the else branch
            // and opens home.
            val jumpType = bundle.getString("jump_type", "")
            val jumpExtend = bundle.getString("jump_extend", "")
            val notifyId = bundle.getString(AppConstants.notifyKey, "")
            onStatis(notifyId)
            StringBuilder().append("notifyId1:").append(notifyId)
            StringBuilder().append("jump_type1:").append(jumpType)
            StringBuilder().append("jump_extend1:").append(jumpExtend)
            val intents = ArrayList<Intent>()
            val home = Intent(this, HomeUI::class.java)
            // NEW_TASK plus CLEAR_TOP: if HomeUI already exists in the task, the activities above
            // it are cleared before the new stack is placed on it.
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            when (jumpType) {
                //首页
                "0" -> intents.add(home.putExtra(AppConstants.notifyHomeKey, true)
                    .putExtra(AppConstants.notifyKey, notifyId))
                //VIP页面
                "1" -> {
                    val member = Intent(this, MemberActivity::class.java)
                    intents.add(home)
                    intents.add(member)
                }
                //条目列表
                "2" -> {
                    val item = Intent(this, AIFaceCommonTemplatePreviewActivity::class.java)
                    val bean = AIFaceCommonTemplatePreviewActivity.AutoFetchParam()
                    // Here jump_extend is JSON; templeteID must be a numeric string, otherwise the
                    // toInt or the !! throws and the fallback in onCreate opens plain HomeUI.
                    val data = GsonUtils.fromJson(jumpExtend, JumpTemplateBean::class.java) as JumpTemplateBean
                    bean.page = data.templeteID!!.toInt()
                    bean.endIndex = data.mid
                    item.putExtra("auto_fetch", bean)
                    intents.add(home)
                    intents.add(item)
                }
                //标签列表
                "3" -> {
                    val tab = Intent(this, BannerListActivity::class.java)
                    // jump_extend holds a category id as text, so "12" gives banner_cat_id 12; an
                    // empty or non-numeric value throws NumberFormatException and reaches the
                    // fallback in onCreate.
                    tab.putExtra("banner_cat_id", Integer.parseInt(jumpExtend))
                    intents.add(home)
                    intents.add(tab)
                }
                //WebView
                "4" -> {
                    val item = Intent(this, WebActivity::class.java)
                    item.putExtra("extra_param_key", jumpExtend)
                    intents.add(home)
                    intents.add(item)
                }
                //首页+VIP弹窗
                "5" -> intents.add(home.putExtra(AppConstants.notifyHomeKey, true)
                    .putExtra(AppConstants.vipPopKey, true).putExtra(AppConstants.notifyKey, notifyId))
                //首页并发送分类事件
                "6" -> {
                    intents.add(home.putExtra(AppConstants.notifyHomeKey, true).putExtra(AppConstants.notifyKey, notifyId))
                    // A sticky post keeps the event on the bus, so a subscriber that registers
                    // after HomeUI starts still receives it.
                    EventBus.getDefault().postSticky(GoogleLinkClassificationEvent(jumpExtend!!.toInt()))
                }
                //默认首页
                else -> {
                    intents.add(home.putExtra(AppConstants.notifyHomeKey, true).putExtra(AppConstants.notifyKey, notifyId))
                }
            }
            //打开应用的某个特定Activity页面
            startActivities(intents.toTypedArray())
        }
    }


    /**
     * 通知栏点击统计
     */
    private fun onStatis(notifyId: String) {
        try {
            if (!TextUtils.isEmpty(notifyId)) {
                // Only the segment before the first '&' selects the statistic; "12&x", for
                // example, yields id "12", which is reported as push_click with value "12".
                val array: Array<String> = notifyId.split(Regex("&")).toTypedArray()
                val id = array[0]
                val param: MutableMap<String, Object> = HashMap()
                // Ids 70 and 71 are both reported as freepush_click and differ only in the period
                // value stored under their event's id; every other id goes out as push_click
                // carrying the id itself.
                if (id == "70") {
                    //5分钟灌入
                    val analyticEv = AnalyticsEvent.freepush_click_5min
                    param[analyticEv.id] = analyticEv.period as Object
                    UmEventTracker.onEvent(App.instance, AnalyticsEvent.freepush_click, param)
                } else if (id == "71") {
                    //24小时灌入
                    val analyticEv = AnalyticsEvent.freepush_click_24hour
                    param[analyticEv.id] = analyticEv.period as Object
                    UmEventTracker.onEvent(App.instance, AnalyticsEvent.freepush_click, param)
                } else {
                    val push_click = AnalyticsEvent.push_click
                    param[push_click.id] = id as Object
                    UmEventTracker.onEvent(App.instance, push_click, param)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from jump, such as a malformed jump_extend, lands here and opens HomeUI
        // alone with the same flags.
        try {
            jump()
        } catch (ee: Exception) {
            val intent = Intent(this, HomeUI::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        // Runs on every path, including when the intent has no extras and nothing is started at
        // all.
        finish()
    }
}
