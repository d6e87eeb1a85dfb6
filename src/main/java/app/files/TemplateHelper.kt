/*
 * Gathers app-wide helpers that UI screens call. They decide whether a template preview or album
 * action first shows an ad, route template and banner taps to screens, build web links, drive
 * on-screen countdowns, count actions per day, and handle small formatting, currency and zip
 * tasks. The ad and frequency helpers keep their counters and last-seen day in PreferenceStore, so
 * each result depends on earlier calls that day. showAdByRate turns a stored percentage into a
 * random choice between an ad callback and a continue callback. Countdowns are RxJava interval
 * streams held in the object's two Disposable fields, one per countdown kind, and starting one
 * disposes the previous stream of that kind. Most failures are caught and printed rather than
 * passed back to the caller.
 */
package app.files

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mobile.kadian.service.TaskState
import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionConfig
import ki.AnalyticsEvent
import com.mobile.kadian.App
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.service.CustomWorkTaskService
import com.mobile.kadian.ui.activity.AiAvatar3DActivity
import com.mobile.kadian.ui.activity.AiCustomFaceMakingActivity
import com.mobile.kadian.ui.activity.AiFaceResultActivity
import com.mobile.kadian.ui.activity.AiPhotoBaseActivity
import com.mobile.kadian.ui.activity.AiPhotoCollectionActivity
import com.mobile.kadian.ui.activity.AiPhotoDanceActivity
import com.mobile.kadian.ui.activity.AiPhotoPsStyleActivity
import com.mobile.kadian.ui.activity.BannerListActivity
import com.mobile.kadian.ui.activity.BannerToMailUI
import com.mobile.kadian.ui.activity.BlindboxActivity
import com.mobile.kadian.ui.activity.ChangeAgeActivity
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.activity.MoreTopicActivity
import com.mobile.kadian.ui.activity.WebActivity
import app.core.AppConstants
import app.core.AppFlags
import app.core.UserSession
import prefs.PreferenceStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Currency
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TemplateHelper {

    /** The output key under which the file-save worker hands back the saved file's path. */
    const val outputTag = "file_output_path"

    /**
     * Holds the subscription of the hour/minute/second countdown so disposeCountDown or a new
     * start can stop it. It is null before the first start and after disposing.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Holds the subscription of the single-text countdown, kept apart from countDownDisposable so
     * both countdown kinds can run at once without cancelling each other.
     */
    private var secondCountDownDisposable: Disposable? = null


    /**
     * 播广告
     */
    fun handleTemplatePreview(
        type: Int? = -1,
        bean: AIFaceTemplateBean? = null,
        showAd: () -> Unit,
        preview: () -> Unit,
    ) {
        // The whole flow runs inside try. Any exception from preferences or the session ends in
        // the catch, which opens the preview, so a tap never ends with neither callback run.
        try {
            // The click is reported before any branch, so clicks from users who skip ads are
            // counted too, unless type is -1.
            trackTemplateClick(type, bean)
            // When UserSession.isSupported() is true, no ad chance is drawn and no counter is
            // touched.
            if (UserSession.isSupported()) {
                preview.invoke()
                return
            }
            // The three rates are percentages that default to 10 when never stored. showAdByRate
            // turns a rate of 10 into a 0.1 chance of the ad.
            val probabilityNewUser =
                PreferenceStore.getInstance().getInt(
                    "PREVIEW_AD_RATE_NEW_USER",
                    10
                )
            val probabilityReg2User =
                PreferenceStore.getInstance().getInt(
                    "PREVIEW_AD_RATE_REG2_USER",
                    10
                )
            val probabilityReg3User =
                PreferenceStore.getInstance().getInt(
                    "PREVIEW_AD_RATE_REG3_USER",
                    10
                )
            // New users who pass CollectionUtils.shouldHide get three free previews first. The
            // counter stops at 3, and later clicks go through the rate.
            if (UserSession.isNewUser() && CollectionUtils.shouldHide(App.getContext())) {
                val clickCount =
                    PreferenceStore.getInstance().getInt("clickTemplateNewUser", 0)
                if (clickCount >= 3) {
                    showAdByRate(probabilityNewUser, showAd, preview)
                } else {
                    PreferenceStore.getInstance()
                        .putInt("clickTemplateNewUser", clickCount + 1)
                    preview.invoke()
                }
            } else if (UserSession.isNewUser()) {
                showAdByRate(probabilityNewUser, showAd, preview)
            } else if (UserSession.isRegistered2User()) {
                // Registered-2 users get three free previews of their own, counted under a
                // separate key. Stored 0, 1, 2 open the preview and write 1, 2, 3; from the fourth
                // tap on, the stored 3 sends each tap through the reg2 rate.
                val clickCount =
                    PreferenceStore.getInstance()
                        .getInt("clickTemplateReg2User", 0)
                if (clickCount >= 3) {
                    showAdByRate(probabilityReg2User, showAd, preview)
                } else {
                    PreferenceStore.getInstance()
                        .putInt("clickTemplateReg2User", clickCount + 1)
                    preview.invoke()
                }
            } else {
                // All remaining users go through the reg3 rate on every tap, with no free
                // previews.
                showAdByRate(probabilityReg3User, showAd, preview)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            preview.invoke()
        }

    }

    /**
     * 今天是否第一次
     */
    fun isFirstTimeToday(keyLastDay: String): Boolean {
        // DAY_OF_YEAR runs from 1 to 366 and the stored default is 0, so the first call ever for a
        // key always returns true.
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        val nowDayOfYear = PreferenceStore.getInstance().getInt(keyLastDay, 0)

        // Storing today's number makes the next call on the same day return false until the day
        // number changes. checkFrequency relies on this by passing its dayKey here.
        if (dayOfYear != nowDayOfYear) {
            PreferenceStore.getInstance().putInt(keyLastDay, dayOfYear)
            return true
        } else if (dayOfYear == nowDayOfYear) {
            PreferenceStore.getInstance().putInt(keyLastDay, nowDayOfYear)
            return false
        }
        return false
    }

    /**
     * Counts a call under [key] for today (the day stored under [dayKey]); the count starts again
     * on a new day, and [action] runs when today's count reaches [count].
     */
    fun checkFrequency(key: String, dayKey: String, count: Int, action: () -> Unit) {
        // The day check must come first, because isFirstTimeToday stores today, so the count
        // resets to 1 only on the first call of a day. Example with count 2: the first call of the
        // day stores 1, the second stores 2 and runs action, and the third stores 3 without
        // running it.
        val times = if (isFirstTimeToday(dayKey)) 1 else PreferenceStore.getInstance().getInt(key, 0) + 1
        PreferenceStore.getInstance().putInt(key, times)
        if (times == count) action()
    }

    /**
     * Ticks come from interval one millisecond apart, and take(seconds) stops after that many
     * ticks, so seconds is counted in milliseconds here. Tick n shows seconds minus n milliseconds
     * split into three views, and countDown runs when the ticks run out.
     */
    fun startCountDown(
        seconds: Long,
        tvHour: TextView,
        tvMinute: TextView,
        tvSecond: TextView,
        countDown: () -> Unit,
    ) {
        val MILLIS = 1L
        // Any earlier stream of this kind is stopped first, so two streams never write to the same
        // views.
        disposeCountDown()
        // Ticks are produced on the io scheduler but delivered on the main thread, where TextView
        // updates must happen.
        Observable.interval(MILLIS, TimeUnit.MILLISECONDS)
            .take(seconds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable = d
                }

                override fun onNext(aLong: Long) {
                    // Worked example with seconds 3000: tick 0 shows 3000 ms as "00", "00", "03";
                    // tick 1 shows 2999 ms as "02"; the last tick, 2999, shows 1 ms as "00".
                    updateHmsViews(Math.abs(aLong - seconds), tvHour, tvMinute, tvSecond)
                }

                // On error the stream ends without calling countDown, and the disposable field
                // keeps the ended subscription until the next start or dispose.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                    LogUtils.e("onComplete")
                    // The finished subscription is disposed before countDown runs on the main
                    // thread. With seconds 0, take emits nothing and completes at once, so
                    // countDown runs right away.
                    if (countDownDisposable != null && countDownDisposable?.isDisposed == false) {
                        countDownDisposable?.dispose()
                    }
                    countDown.invoke()
                }
            })
    }

    /**
     * Works like startCountDown, but writes "HH:MM:SS" into one TextView through
     * updateCountDownText and keeps its subscription in secondCountDownDisposable.
     */
    fun startSimpleCountDown(
        seconds: Long,
        tvTime: TextView,
        countDown: () -> Unit,
    ) {
        val MILLIS = 1L
        disposeSecondCountDown()
        Observable.interval(MILLIS, TimeUnit.MILLISECONDS)
            .take(seconds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    secondCountDownDisposable = d
                }

                override fun onNext(aLong: Long) {
                    updateCountDownText(Math.abs(aLong - seconds), tvTime)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // Unlike startCountDown, an error here disposes the subscription; countDown is
                    // still not called.
                    if (secondCountDownDisposable != null && secondCountDownDisposable?.isDisposed == false) {
                        secondCountDownDisposable?.dispose()
                    }
                }

                override fun onComplete() {
                    LogUtils.e("onComplete")
                    if (secondCountDownDisposable != null && secondCountDownDisposable?.isDisposed == false) {
                        secondCountDownDisposable?.dispose()
                    }
                    countDown.invoke()
                }
            })
    }

    /**
     * Can be called when nothing is running. The subscription holds the passed TextViews and
     * callback until it completes or is disposed here, and setting the field to null lets the next
     * start begin clean.
     */
    fun disposeCountDown() {
        countDownDisposable?.dispose()
        countDownDisposable = null
    }

    fun disposeSecondCountDown() {
        secondCountDownDisposable?.dispose()
        secondCountDownDisposable = null
    }

    private fun updateHmsViews(
        millis: Long,
        textHour: TextView,
        textMinute: TextView,
        textSecond: TextView
    ) {
        // Integer division splits the milliseconds: 3,725,000 ms gives 3725 s, which is 1 h, 2 min
        // and 5 s. Hours are not wrapped at 24.
        val seconds = millis / 1000
        val second = seconds % 60
        val minute = seconds / 60 % 60
        val hour = seconds / 60 / 60
        val stringHour = formatTimeUnit(hour)
        val stringMinute = formatTimeUnit(minute)
        val stringSecond = formatTimeUnit(second)

        textHour.text = stringHour
        textMinute.text = stringMinute
        textSecond.text = stringSecond
    }

    /**
     * 执行一次后，在对应的文件里记录次数
     */
    fun runIfDailyLimitAllows(
        keyFrequency: String,
        keyLastDay: String,
        dailyLimit: Int,
        action: () -> Unit,
    ) {
        // 已记录的次数
        val value = PreferenceStore.getInstance().getInt(keyFrequency, 0)
        // 当前是一年中的第几天
        val newAdDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // 存储的日期
        val adFileDayOfYear = PreferenceStore.getInstance().getInt(
            keyLastDay,
            0
        )
        // The first call on a new day only resets: it stores today, sets the count to 1 and does
        // not run action, whatever dailyLimit is.
        if (newAdDayOfYear != adFileDayOfYear) {
            // 保存为当前一年中的第几天
            PreferenceStore.getInstance().putInt(
                keyLastDay,
                newAdDayOfYear
            )
            // 次数赋值为1次，表明当前是当天的第一次
            PreferenceStore.getInstance().putInt(
                keyFrequency,
                1
            )
            // Each new day also resets the "current_day_watch_num" flag to false; this method
            // never reads that key.
            PreferenceStore.getInstance().putBoolean(
                "current_day_watch_num",
                false
            )
        } else if (newAdDayOfYear == adFileDayOfYear) {
            // 次数加一
            val showDayNum = value + 1
            // Action runs only when the count equals the limit exactly, so at most once a day.
            // With limit 3, calls give counts 1, 2, 3 (action runs), then 4 and 5 without it.
            if (showDayNum == dailyLimit) {
                action.invoke()
            }
            PreferenceStore.getInstance().putInt(
                keyLastDay,
                adFileDayOfYear
            )
            PreferenceStore.getInstance().putInt(
                keyFrequency,
                showDayNum
            )
        }
    }

    fun showAlbumAd(showAd: () -> Unit) {
        // Returns before reading any rate when UserSession.isSupported() is true.
        if (UserSession.isSupported()) return
        try {
            val probabilityNewUser =
                PreferenceStore.getInstance().getInt(
                    "ALBUM_AD_RATE_NEW_USER",
                    10
                )
            val probabilityOldUser =
                PreferenceStore.getInstance().getInt(
                    "ALBUM_AD_RATE_OLD_USER",
                    10
                )

            // Both branches pass an empty continue callback, so when the draw picks no ad, nothing
            // happens at all.
            if (UserSession.isNewUser()) {
                val value =
                    PreferenceStore.getInstance().getInt("current_day_make_num", 0)
                // New users get a chance of an ad only once "current_day_make_num" is above 2,
                // that is, from a stored 3 upward. This method only reads that key; it never
                // changes it.
                if (value > 2) {
                    showAdByRate(probabilityNewUser, showAd) {
                    }
                }
            } else {
                showAdByRate(probabilityOldUser, showAd) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offers an interstitial while templates are paged: showAd gets the slide placement when this
     * user may see ads (not a member, ads switched on); otherwise skipAd runs.
     */
    fun launchTask(showAd: (String) -> Unit, skipAd: () -> Unit) {
        if (!UserSession.isSupported() && AppFlags.getInstance().isAdAllowed) {
            showAd.invoke(ads.AdPlacementConfig.interstitialAdId)
        } else {
            skipAd.invoke()
        }
    }

    /**
     * 按模板类型跳转
     */
    fun openTemplateTask(
        activity: FragmentActivity?,
        template: AIFaceTemplateBean,
        jumpNormal: () -> Unit,
        type: Int
    ) {
        // With a null activity it returns without calling jumpNormal, so nothing opens.
        if (activity == null) return
        try {
            // lifecycleScope ties the work to the activity: if the activity is destroyed while the
            // JSON is built, the coroutine is cancelled and no screen opens.
            activity.lifecycleScope.launch {
                // Only collection types 3 and 7 have their own screens; every other value,
                // including unknown ones, goes to jumpNormal.
                when (template.getCollection_type()) {
                    3 -> {
                        // 3-ps风格照片
                        val templateJson = withContext(Dispatchers.IO) {
                            com.blankj.utilcode.util.GsonUtils.toJson(template)
                        } as String
                        Logger.info("templateJson:$templateJson")
                        UserSession.startActivityWithBundle(
                            activity,
                            AiPhotoPsStyleActivity::class.java,
                            Bundle().apply {
                                putString(AiPhotoBaseActivity.KEY_TEMPLATE, templateJson)
                                putInt(AiPhotoBaseActivity.KEY_TEMPLATE_FROM, type)
                            },
                            true
                        )
                    }
                    // Type 7 sends the same JSON, but under AiPhotoDanceActivity's own key names
                    // rather than AiPhotoBaseActivity's.
                    7 -> {
                        // 7-舞蹈
                        val templateJson = withContext(Dispatchers.IO) {
                            com.blankj.utilcode.util.GsonUtils.toJson(template)
                        } as String
                        Logger.info("templateJson:$templateJson")
                        UserSession.startActivityWithBundle(
                            activity,
                            AiPhotoDanceActivity::class.java,
                            Bundle().apply {
                                putString(AiPhotoDanceActivity.keyTemplate, templateJson)
                                putInt(AiPhotoDanceActivity.keyTemplateFrom, type)
                            },
                            true
                        )
                    }
                    else -> {
                        jumpNormal.invoke()
                    }
                }
            }
        } catch (e: Exception) {
            jumpNormal.invoke()
        }
    }

    /**
     * Routes exactly like openTemplateTask; the only difference is that type defaults to 0, so
     * callers may omit it. A change to one routing table has to be made in both.
     */
    fun openTemplateTaskAlt(
        activity: FragmentActivity?,
        template: AIFaceTemplateBean,
        jumpNormal: () -> Unit,
        type: Int = 0
    ) {
        if (activity == null) return
        try {
            activity.lifecycleScope.launch {
                when (template.getCollection_type()) {
                    3 -> {
                        // 3-ps风格照片
                        val templateJson = withContext(Dispatchers.IO) {
                            com.blankj.utilcode.util.GsonUtils.toJson(template)
                        } as String
                        Logger.info("templateJson:$templateJson")
                        UserSession.startActivityWithBundle(
                            activity,
                            AiPhotoPsStyleActivity::class.java,
                            Bundle().apply {
                                putString(AiPhotoBaseActivity.KEY_TEMPLATE, templateJson)
                                putInt(AiPhotoBaseActivity.KEY_TEMPLATE_FROM, type)
                            },
                            true
                        )
                    }
                    7 -> {
                        // 7-舞蹈
                        val templateJson = withContext(Dispatchers.IO) {
                            com.blankj.utilcode.util.GsonUtils.toJson(template)
                        } as String
                        Logger.info("templateJson:$templateJson")
                        UserSession.startActivityWithBundle(
                            activity,
                            AiPhotoDanceActivity::class.java,
                            Bundle().apply {
                                putString(AiPhotoDanceActivity.keyTemplate, templateJson)
                                putInt(AiPhotoDanceActivity.keyTemplateFrom, type)
                            },
                            true
                        )
                    }
                    else -> {
                        jumpNormal.invoke()
                    }
                }
            }
        } catch (e: Exception) {
            jumpNormal.invoke()
        }
    }

    /**
     * 轮播图点击统一处理
     */
    fun handleBannerClick(activity: Activity?, item: BannerInfoBean?, action: (Int?) -> Unit) {
        // The login check comes first: logged-out users are sent to LoginUI and the banner is
        // ignored, link banners included.
        if (!UserSession.isLoggedIn()) {
            UserSession.startActivityRequireLogin(
                activity,
                LoginUI::class.java
            )
            return
        }
        // list_type chooses the flow. A null item, or any list_type other than 0 and 1, does
        // nothing.
        when (item?.list_type) {
            0 -> {
                // list_type 0 always opens the banner list whatever item.type is. It also passes
                // banner_from = 1, which the type 2 path below does not set.
                val bundle = Intent(activity, BannerListActivity::class.java)
                bundle.putExtra(
                    "banner_cat_id",
                    item.id
                )
                bundle.putExtra(
                    "banner_from",
                    1
                )
                // The cover falls back to item.image only when picture is null or empty.
                bundle.putExtra(
                    "banner_cover",
                    if (TextUtils.isEmpty(item.picture)) item.image else item.picture
                )
                bundle.putExtra(
                    "banner_name",
                    item.name
                )
                bundle.putExtra(
                    "banner_list_type",
                    item.list_type
                )
                bundle.putExtra(
                    "banner_func_type",
                    item.type
                )
                activity?.startActivity(bundle)
            }
            1 -> {
                //针对实际类型做区分
                when (item.type) {
                    // 链接
                    1 -> {
                        // Link banners go through openUrl, which also handles the jumptype
                        // markers.
                        openUrl(activity, item.url)
                    }

                    // 分类列表
                    2 -> {
                        val intent = Intent(activity, BannerListActivity::class.java)
                        intent.putExtra("banner_cat_id", item.id)
                        intent.putExtra(
                            "banner_cover",
                            if (TextUtils.isEmpty(item.picture)) item.image else item.picture
                        )
                        intent.putExtra("banner_name", item.name)
                        intent.putExtra("banner_list_type", item.list_type)
                        intent.putExtra("banner_func_type", item.type)
                        activity?.startActivity(intent)
                    }

                    // 图片转邮件
                    3 -> {
                        // A null or empty url opens nothing.
                        if (!TextUtils.isEmpty(item.url)) {
                            val intent = Intent(activity, BannerToMailUI::class.java)
                            intent.putExtra("KEY_IMG_URL", item.url)
                            activity?.startActivity(intent)
                        }
                    }

                    // 盲盒
                    4 -> {
                        try {
                            val bundle = Bundle()
                            // url must hold a whole number. For example "12" becomes blind box id
                            // 12, while a non-numeric value makes toInt throw
                            // NumberFormatException, which is printed, and no screen opens.
                            bundle.putInt(
                                "blind_box_id",
                                item.url.toInt()
                            )
                            UserSession.startActivityWithBundle(
                                activity,
                                BlindboxActivity::class.java,
                                bundle,
                                true
                            )
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }

                    5 -> {
                        try {
                            val intent = Intent(activity, BannerListActivity::class.java)
                            // Type 5 reads url as a numeric banner_type and desc as the cover, and
                            // sends no banner_cat_id. A non-numeric url is caught and nothing
                            // opens.
                            intent.putExtra(
                                "banner_type",
                                item.url.toInt()
                            )
                            intent.putExtra(
                                "banner_cover", item.desc
                            )
                            intent.putExtra(
                                "banner_func_type",
                                item.type
                            )
                            intent.putExtra(
                                "banner_name",
                                item.name
                            )
                            intent.putExtra(
                                "banner_list_type",
                                item.list_type
                            )
                            activity?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // 变老
                    6 -> {
                        UserSession.startActivityNoBundle(
                            activity,
                            ChangeAgeActivity::class.java,
                            true
                        )
                    }

                    7, 8 -> {
                        // Types 7 and 8 are handed back to the caller's action together with the
                        // type number.
                        action.invoke(item.type)
                    }

                    // 会员
                    9 -> {
                        // The payment source is attached only when url is not null; otherwise
                        // MemberActivity starts with an empty bundle.
                        val b = Bundle()
                        val url = item?.url
                        if (url != null) {
                            b.putSerializable(
                                "extra_payment_source_key",
                                PaymentSource(
                                    null,
                                    StepIntoMemberType.HomeBanner_Pay.key,
                                    null,
                                    false,
                                    url
                                )
                            )
                        }
                        UserSession.startActivityWithBundle(
                            activity,
                            MemberActivity::class.java,
                            b,
                            true
                        )
                    }

                    // 3D头像
                    11 -> {
                        UserSession.startActivityNoBundle(
                            activity,
                            AiAvatar3DActivity::class.java,
                            true
                        )
                    }

                    // 话题
                    12 -> {
                        val bundle = Bundle()
                        // The topic list always receives key_banner_type 2, whatever the banner
                        // carries.
                        bundle.putInt("key_banner_type", 2)
                        UserSession.startActivityWithBundle(
                            activity,
                            MoreTopicActivity::class.java,
                            bundle,
                            true
                        )
                    }

                    13 -> {
                        try {
                            // The cover is one of two fixed images, chosen by
                            // isTraditionalChinese; item.desc is not used here, unlike types 5 and
                            // 15.
                            val url = if (AppConstants.isTraditionalChinese()) {
                                "http://cdn.example/media/default/2308/10/1691629525_MkGCs6tmFS.png"
                            } else {
                                "http://cdn.example/media/default/2308/10/1691631665_xRyrjMdcn7.png"
                            }
                            val intent = Intent(activity, BannerListActivity::class.java)
                            intent.putExtra(
                                "banner_type",
                                item.url.toInt()
                            )
                            intent.putExtra(
                                "banner_cover", url
                            )
                            intent.putExtra(
                                "banner_func_type",
                                item.type
                            )
                            intent.putExtra(
                                "banner_list_type",
                                item.list_type
                            )
                            intent.putExtra(
                                "banner_name",
                                item.name
                            )
                            activity?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // 写真合集
                    14 -> {
                        UserSession.startActivityNoBundle(
                            activity,
                            AiPhotoCollectionActivity::class.java,
                            true
                        )
                    }

                    15 -> {
                        try {
                            AppConstants.isTraditionalChinese()
                            // Type 15 passes the same extras as type 5, with url as a numeric
                            // banner_type and desc as the cover.
                            val intent = Intent(activity, BannerListActivity::class.java)
                            intent.putExtra("banner_type", item.url.toInt())
                            intent.putExtra("banner_cover", item.desc)
                            intent.putExtra("banner_func_type", item.type)
                            intent.putExtra("banner_name", item.name)
                            intent.putExtra("banner_list_type", item.list_type)
                            activity?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 打开自定义任务结果
     */
    fun openCustomWorkResult(activity: Activity?, action: () -> Unit) {
        try {
            // An existing custom task takes priority. A completed task opens its result; a task in
            // any other state sends the user back to the upload screen, behind the login check.
            if (CustomWorkTaskService.currentTask != null) {
                if (TaskState.TASK_COMPLETED == CustomWorkTaskService.currentTask!!.state) {
                    //跳结果页
                    val path: String = CustomWorkTaskService.currentTask!!.videoResultPath
                    // openResultAndCancelTask also asks the service to cancel the task once the
                    // result screen is started.
                    openResultAndCancelTask(activity, path)
                } else {
                    //跳自定义上传页面
                    UserSession.startActivityRequireLogin(
                        activity,
                        AiCustomFaceMakingActivity::class.java
                    )
                }
            } else {
                // With no task, read permission for all media types is requested. action runs only
                // if it is granted and the user is logged in. activity must be a FragmentActivity
                // for this cast.
                PermissionHelper.requestPermissionsInternal(
                    activity as FragmentActivity,
                    PermissionHelper.PermissionCallback { granted ->
                        if (granted == true && UserSession.isLoggedIn()) {
                            action.invoke()
                        }
                    },
                    *PermissionConfig.getReadPermissionArray(
                        activity,
                        SelectMimeType.ofAll()
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception in the branches above falls back to the same permission request.
            PermissionHelper.requestPermissionsInternal(
                activity as FragmentActivity,
                PermissionHelper.PermissionCallback { granted ->
                    if (granted == true && UserSession.isLoggedIn()) {
                        action.invoke()
                    }
                },
                *PermissionConfig.getReadPermissionArray(
                    activity,
                    SelectMimeType.ofAll()
                )
            )
        }
    }

    fun openUrl(context: Context?, url: String) {
        try {
            if (TextUtils.isEmpty(url)) return
            when {
                // The markers are checked in this order, so a url carrying more than one takes the
                // first match.
                url.contains("jumptype=luckdraw") -> {
                    // Everything from the marker on is dropped: "x?a=1&jumptype=luckdraw" keeps
                    // "x?a=1&", and the lan, uuid and platform query is appended straight after.
                    // The marker therefore has to follow a '?' or '&' for the result to be a valid
                    // query.
                    val replaceUrl = url.substring(0, url.indexOf("jumptype=luckdraw"))
                    Logger.debug(replaceUrl)
                    // Lucky-draw opens are reported to analytics before the page starts.
                    UmEventTracker.onEventNoMap(App.getContext(), AnalyticsEvent.luckydraw_click)
                    val webUrl = String.format(
                        "%slan=%s&uuid=%s&platform=android",
                        replaceUrl,
                        getLanguageCode(),
                        UserSession.getUuid()
                    )
                    // context must be an Activity in all three marker branches; otherwise the cast
                    // throws ClassCastException, the outer catch prints it, and nothing opens.
                    UserSession.startActivityWithBundle(
                        context as Activity,
                        WebActivity::class.java,
                        Bundle().apply {
                            putString(
                                "extra_param_key",
                                webUrl
                            )
                            // lucky_show is set only for lucky-draw pages.
                            putBoolean(
                                "lucky_show",
                                true
                            )
                        },
                        true
                    )
                }
                url.contains("jumptype=aiAnimeActivity") -> {
                    // The marker is removed together with its trailing '&', and the query is
                    // appended with a leading '&'. For example, "x?jumptype=aiAnimeActivity&a=1"
                    // becomes "x?a=1&lan=…"; any text after the marker is kept.
                    val webUrl = url.replace(
                        "jumptype=aiAnimeActivity&",
                        ""
                    )
                    val realUrl = String.format(
                        "%s&lan=%s&uuid=%s&platform=android",
                        webUrl,
                        getLanguageCode(),
                        UserSession.getUuid()
                    )
                    Logger.debug(realUrl)
                    UserSession.startActivityWithBundle(
                        context as Activity,
                        WebActivity::class.java,
                        Bundle().apply {
                            putString(
                                "extra_param_key",
                                realUrl
                            )
                        },
                        true
                    )
                }
                url.contains("jumptype=inviteActivity") -> {
                    // The marker is removed without an '&', and the appended query has no leading
                    // '&'. So "x?a=1&jumptype=inviteActivity" becomes "x?a=1&lan=…", which works
                    // only when the marker sits right after '?' or '&'.
                    val webUrl = url.replace(
                        "jumptype=inviteActivity",
                        ""
                    )
                    val realUrl = String.format(
                        "%slan=%s&uuid=%s&platform=android",
                        webUrl,
                        getLanguageCode(),
                        UserSession.getUuid()
                    )
                    Logger.debug(realUrl)
                    UserSession.startActivityWithBundle(
                        context as Activity,
                        WebActivity::class.java,
                        Bundle().apply {
                            putString(
                                "extra_param_key",
                                realUrl
                            )
                        },
                        true
                    )
                }
                // 其他正常的外链链接
                else -> {
                    try {
                        // Any other url goes to the system viewer. A missing handler or a null
                        // context means no page opens; any exception is printed and ignored.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        context?.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes every file into one flat zip at zipFileName, with each entry named after the file's
     * own name and no folders. It runs on the caller's thread. Two inputs with the same name make
     * ZipOutputStream throw a ZipException for the duplicate entry, which reaches errorCallback.
     */
    fun zipImages(
        imageFiles: List<File>,
        zipFileName: String,
        successCallback: () -> Unit,
        errorCallback: (e: Exception) -> Unit
    ) {
        try {
            // Files are copied in 1 KB chunks.
            val buffer = ByteArray(1024)

            val zos = ZipOutputStream(FileOutputStream(zipFileName))

            for (file in imageFiles) {
                val entry = ZipEntry(file.name)
                zos.putNextEntry(entry)

                val fis = FileInputStream(file)
                var len: Int
                // read returns -1 at end of file, which stops the loop; an empty file still gets
                // an entry with no data.
                while (fis.read(buffer).also { len = it } > 0) {
                    zos.write(
                        buffer,
                        0,
                        len
                    )
                }
                fis.close()
            }

            // Closing writes the zip's central directory, so success is reported only after it.
            zos.close()

            successCallback.invoke()
        } catch (e: Exception) {
            // Any I/O failure, such as a missing input file or an unwritable target, goes to
            // errorCallback with the exception.
            e.printStackTrace()
            errorCallback.invoke(e)
        }
    }

    fun generateRandomId(): String {
        // The random part, 0 to 999, is appended without padding: milliseconds "1000" and 42 give
        // "100042", so ids vary in length.
        return System.currentTimeMillis().toString() + Random().nextInt(1000)
    }

    fun getCurrencySymbol(orginSymbol: String?): String {
        return try {
            // A null code becomes USD. An unknown code makes Currency.getInstance throw
            // IllegalArgumentException, which returns "$". The symbol depends on the default
            // locale, so "USD" may show as "$" or "US$".
            val currency =
                Currency.getInstance(
                    orginSymbol ?: "USD"
                )
            val currencySymbol = currency.symbol
            currencySymbol ?: "$"
        } catch (e: Exception) {
            e.printStackTrace()
            "$"
        }
    }

    fun passThrough(string: String?): String? = string

    //当前语言转换
    fun getLanguageCode(): String {
        // The first match wins. The result is sent as the lan value by openUrl, and any language
        // not listed gives "en-us".
        return when {
            AppConstants.isChinese() -> "zh-cn"
            AppConstants.isTraditionalChinese() -> "zh-tw"
            AppConstants.isKorean() -> "ko"
            AppConstants.isJapanese() -> "ja"
            AppConstants.isThai() -> "th"
            AppConstants.isVietnamese() -> "vi"
            AppConstants.isGerman() -> "de"
            AppConstants.isSpanish() -> "es"
            AppConstants.isFrench() -> "fr"
            AppConstants.isPortuguese() -> "pt"
            AppConstants.isRussian() -> "ru"
            AppConstants.isIndonesian() -> "id"
            AppConstants.isTurkish() -> "tr"
            AppConstants.isEnRsg() -> "sg"
            else -> "en-us"
        }
    }

    fun isSpecialRegion(): Boolean {
        // True for Chinese, traditional Chinese, Korean, Japanese, Thai, Vietnamese, Indonesian
        // and isEnRsg. The other languages getLanguageCode knows (German, Spanish, French,
        // Portuguese, Russian, Turkish) give false, as does any unlisted language.
        return AppConstants.isChinese() ||
                AppConstants.isTraditionalChinese() ||
                AppConstants.isKorean() ||
                AppConstants.isJapanese() ||
                AppConstants.isThai() ||
                AppConstants.isVietnamese() ||
                AppConstants.isIndonesian() || AppConstants.isEnRsg()
    }


    /**
     * 倒计时文本更新（时:分:秒）
     */
    fun updateCountDownText(remainingTime: Long, textView: TextView) {
        // Worked example: 3,725,000 ms gives 3725 s and "01:02:05". Hours don't wrap, so
        // 360,000,000 ms shows "100:00:00".
        val seconds = remainingTime / 1000
        val second = seconds % 60
        val minute = seconds / 60 % 60
        val hour = seconds / 60 / 60
        textView.text = formatTime(hour, minute, second)
    }

    private fun formatTime(hours: Long, minutes: Long, seconds: Long): String {
        return "${
            formatTimeUnit(
                hours
            )
        }:${
            formatTimeUnit(
                minutes
            )
        }:${formatTimeUnit(seconds)}"
    }

    private fun formatTimeUnit(value: Long): String {
        return StringBuilder(2).apply {
            // 7 gives "07", 12 gives "12", and 0 gives "00"; negative values also give "00".
            if (value > 9) {
                append(value)
            } else if (value > 0) {
                append("0")
                append(value)
            } else {
                append("00")
            }
        }.toString()
    }

    /**
     * 跳转结果页并取消自定义任务
     */
    private fun openResultAndCancelTask(activity: Activity?, path: String) {
        // An empty path opens no result and sends no cancel, so the task stays in place.
        if (TextUtils.isEmpty(path)) return

        val bundle = Bundle()
        // For swapType 1 the path is posted as a sticky event, which EventBus keeps and delivers
        // to subscribers that register later, so the result screen still gets it after it starts.
        // For every other type, the path goes in the bundle.
        if (CustomWorkTaskService.currentTask!!.swapType == 1) {
            // swapType 为 1 时通过事件传递结果
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(AIFaceImageBase64Event(path))
        } else {
            bundle.putString("video_path", path)
        }
        // These extras are read from currentTask before the cancel request below, because the task
        // must still exist for the !! reads to pass.
        bundle.putSerializable("template", CustomWorkTaskService.currentTask!!.templateBean)
        bundle.putInt("is_ad", CustomWorkTaskService.currentTask!!.isAd)
        bundle.putSerializable("swap_type", CustomWorkTaskService.currentTask!!.swapType)
        bundle.putBoolean("is_custom", true)
        UserSession.startActivityWithBundle(
            activity,
            AiFaceResultActivity::class.java,
            bundle,
            true
        )

        // The cancel action goes to the service only after the result screen is started. With a
        // null activity neither start happens.
        val intent = Intent(activity, CustomWorkTaskService::class.java)
        intent.action = "com.mobile.kadian.service.cancelCustomTask"
        activity?.startService(intent)
    }

    private fun showAdByRate(
        type: Int,
        adAction: () -> Unit,
        nextAction: () -> Unit,
    ) {
        // Dividing by 100.0, a double, keeps the fraction, so a rate of 10 becomes 0.1. When ads
        // are switched off in AppFlags, the continue callback always runs.
        if (AppFlags.getInstance()
                .isAdAllowed && ProbabilityUtil.chance(type / 100.0)
        ) {
            adAction.invoke()
        } else {
            nextAction.invoke()
        }
    }

    // 0单人 1图片 2双人 -1不上报（默认值）
    private fun trackTemplateClick(type: Int?, bean: AIFaceTemplateBean?) {
        // The default -1 skips reporting. A null type is not -1, so it still reports the base pair
        // alone.
        if (type == -1) return
        // Nothing is reported when bean is null.
        if (bean != null) {
            val template = bean
            // Every report carries the template id under template_click's id. Types 0, 1 and 2
            // each add one more pair, keyed by their own event id, with that event's period as the
            // value.
            val pair1 = Pair(
                AnalyticsEvent.template_click.id,
                template.getId().toString()
            )
            val pairs = HashMap<String, String>()
            when (type) {
                0 -> {
                    pairs[AnalyticsEvent.template_click_single.id] =
                        AnalyticsEvent.template_click_single.period
                }

                1 -> {
                    pairs[AnalyticsEvent.template_click_pic.id] =
                        AnalyticsEvent.template_click_pic.period
                }

                2 -> {
                    pairs[AnalyticsEvent.template_click_double.id] =
                        AnalyticsEvent.template_click_double.period
                }

                else -> {
                }
            }
            pairs[pair1.first] = pair1.second
            UmEventTracker.onEvent(
                App.getContext(),
                AnalyticsEvent.template_click,
                pairs
            )
        }
    }
}
