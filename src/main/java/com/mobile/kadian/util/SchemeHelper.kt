/*
 * Routes incoming deep-link URIs either to app screens or to sticky EventBus events.
 * handleDeepLink takes a route key from the host when the scheme is "helloface", and from the path
 * otherwise. Matching keys go to commonParseQuery, which reads the query through querySplit and
 * acts on the first recognised id. An unmatched key, no recognised id, or a thrown exception falls
 * back to opening HomeUI through LoginLogic.
 */
package com.mobile.kadian.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.ActivityUtils
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.event.GoogleLinkClassificationEvent
import com.mobile.kadian.bean.event.GoogleLinkTemplateEvent
import com.mobile.kadian.ui.activity.AiAvatarExamplesActivity
import com.mobile.kadian.ui.activity.BannerListActivity
import com.mobile.kadian.ui.activity.CustomSwapEntryActivity
import com.mobile.kadian.ui.activity.HomeUI
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.EventBus

object SchemeHelper {

    /**
     * Pending URI written by setPendingSchemeUri; nothing in this object reads or clears it.
     */
    var lazyOpenUri: Uri? = null

    fun handleDeepLink(activity: Activity, uri: Uri) {
        try {
            val scheme = uri.scheme
            val host = uri.host
            val path = uri.path
            val query = uri.query
            // A "helloface" URI with no host does nothing; host "theme" parses the query, while
            // any unlisted host opens HomeUI.
            if (scheme == "helloface") {
                if (host != null) {
                    when (host) {
                        "template", "theme", "trick", "classification" -> {
                            commonParseQuery(activity, query)
                        }else -> {
                            LoginLogic.jump(activity = activity, target = HomeUI::class.java)
                        }
                    }
                }
            } else if (path != null) {
                Logger.e("handleDeepLink:path$path")
                Logger.e("handleDeepLink:query$query")
                Logger.e("handleDeepLink:path:" + (path == "/trick/"))
                // Matching is exact, trailing slash included: "/trick/" parses the query but
                // "/trick" opens HomeUI. A null path does nothing.
                when (path) {
                    "/template/", "/theme/", "/trick/", "/classification/" -> {
                        commonParseQuery(activity, query)
                    }
                    else -> {
                        LoginLogic.jump(activity = activity, target = HomeUI::class.java)
                    }
                }
            }
        } catch (e: Exception) {
            // Catches, for example, the NumberFormatException that a non-numeric id raises in
            // commonParseQuery, and then falls back to HomeUI.
            e.printStackTrace()
            LoginLogic.jump(activity = activity, target = HomeUI::class.java)
        }
    }

    /**
     * Only the first id present takes effect, checked in the order templateId, themeId,
     * classificationId, trickId. Template and classification ids are posted as sticky events, so a
     * subscriber that registers later still gets them. The "0" default never applies, because
     * containsKey has already passed.
     */
    private fun commonParseQuery(activity: Activity, query: String?) {
        val queryMap = querySplit(query)
        if (queryMap.containsKey("templateId")) {
            val event = GoogleLinkTemplateEvent((queryMap["templateId"] ?: "0").toInt())
            EventBus.getDefault().postSticky(event)
        } else if (queryMap.containsKey("themeId")) {
            val intent = Intent(activity, BannerListActivity::class.java)
            intent.putExtra("banner_cat_id", (queryMap["themeId"] ?: "0").toInt())
            activity.startActivity(intent)
        } else if (queryMap.containsKey("classificationId")) {
            val event = GoogleLinkClassificationEvent((queryMap["classificationId"] ?: "0").toInt())
            EventBus.getDefault().postSticky(event)
        } else if (queryMap.containsKey("trickId")) {
            val bannerInfoBean = BannerInfoBean()
            bannerInfoBean.type = (queryMap["trickId"] ?: "0").toInt()
            // The trickId becomes the banner type. The callback opens a screen, finishing the
            // current one, only for type 7 or 8.
            KtUtil.commonBannerJump(activity, bannerInfoBean) { type ->
                if (type == 7) {
                    LoginLogic.jump(activity = activity, target = CustomSwapEntryActivity::class.java, finishSelf = true)
                } else if (type == 8) {
                    LoginLogic.jump(activity, AiAvatarExamplesActivity::class.java, finishSelf = true)
                }
            }
        } else {
            LoginLogic.jump(activity = activity, target = HomeUI::class.java)
        }
    }

    /**
     * Trims characters at or below space from both ends, then splits on '&' and then '='. Only
     * pairs that have a value are kept: " a=1&b&c=2=3 " gives {a=1, c=2}, and a repeated key keeps
     * its last value. A blank query makes indexOfFirst return -1, so substring throws and the
     * result is an empty map.
     */
    fun querySplit(query: String?): Map<String, String> {
        kotlin.runCatching {
            query ?: return mapOf()
            val map = mutableMapOf<String, String>()
            val values = query.substring(
                IntRange(
                    query.indexOfFirst { it > ' ' },
                    query.indexOfLast { it > ' ' })
            ).split("&")
            for (item in values) {
                item.split("=").run {
                    if (this.size > 1) {
                        map[this[0]] = this[1]
                    }
                }
            }
            return map
        }
        return mapOf()
    }

    fun setPendingSchemeUri(dataUri: Uri) {
        lazyOpenUri = dataUri
    }

    /**
     * Counts the activities in ActivityUtils' tracked list that it still reports as alive.
     */
    fun getRunningActivityCount(): Int {
        return ActivityUtils.getActivityList().count { ActivityUtils.isActivityAlive(it) }
    }
}
