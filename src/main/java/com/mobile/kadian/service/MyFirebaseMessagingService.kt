/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a local notification, recording
 * analytics events along the way. Messages with a data payload go through Coil: the URL from the
 * "image" key is loaded, and on success buildAndShowNotification fills RemoteViews layouts chosen
 * by "style_type", while a load or bitmap failure falls back to the text-only notifyWithoutImage.
 * Both of those share buildContentIntent, which opens FcmMiddlePushActivity with the push fields,
 * and trackPushShown. Messages with only a notification payload open HomeUI instead. New
 * registration tokens are saved in PreferenceStore, and a deleted-messages callback unsubscribes
 * from the current language topic.
 */
package com.mobile.kadian.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import coil.Coil
import com.blankj.utilcode.util.ImageUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.ktx.messaging
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.ui.activity.FcmMiddlePushActivity
import com.mobile.kadian.ui.activity.HomeUI
import ki.AnalyticsEvent
import app.files.BitmapUtil
import app.files.TemplateHelper
import app.files.UmEventTracker
import com.blankj.utilcode.util.SizeUtils
import app.core.AppConstants
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logger
import app.network.ApiManager
import app.network.FaceApi
import coil.request.ImageRequest
import coil.target.Target
import app.task.TimeFormatter
import prefs.PreferenceStore
import java.util.Date

// 推送主体服务

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private var disposables: CompositeDisposable? = null
    private lateinit var settings: FaceApi

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Logger.e("onDeletedMessages")
        // Runs when the platform reports that pending messages were dropped, and leaves the topic
        // named by the current language code.
        Firebase.messaging.unsubscribeFromTopic(TemplateHelper.getLanguageCode())
    }

    override fun onCreate() {
        super.onCreate()
        settings = ApiManager.getInstance().getApiService()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposables()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Every received push is counted with push_receive before the payload is inspected.
        UmEventTracker.onEventNoMap(App.getInstance(), AnalyticsEvent.push_receive)
        try {
            val dataMap = remoteMessage.data
            // A non-empty data map takes precedence, so a notification block sent alongside it is
            // not shown. Notification-only messages usually arrive here only while the app is in
            // the foreground, since the system tray shows them otherwise.
            if (dataMap.isNotEmpty()) {
                handleDataMessage(remoteMessage)
            } else {
                showSystemNotification(remoteMessage.notification)
            }
        } catch (e: Exception) {
            // Only synchronous failures land here; image loading finishes later in the Coil
            // target, whose callbacks have their own handling.
            e.printStackTrace()
        }
    }

    /**
     * 构建推送 PendingIntent（FcmMiddlePushActivity），供图片推送与纯文本降级共用。
     */
    private fun buildContentIntent(data: Map<String, String>): PendingIntent {
        return try {
            // With both keys the id reads as the id, "&", and the formatted push time. push_time
            // is in seconds, so "1000" becomes Date(1000000) in milliseconds; without both keys
            // the current time is used.
            val notifyId = if (data.containsKey("push_time") && data.containsKey("id")) {
                // A non-numeric push_time throws here, and control moves to the catch, which
                // builds an intent from the current time instead.
                val unixTimestamp = data["push_time"]!!.toLong() * 1000
                val date = Date(unixTimestamp)
                "${data["id"]}&${TimeFormatter.format(date)}"
            } else {
                TimeFormatter.format(Date())
            }
            val middlePushIntent = Intent(this, FcmMiddlePushActivity::class.java).apply {
                putExtra(AppConstants.notifyKey, notifyId)
                putExtra("id", data["id"])
                putExtra("push_time", data["push_time"])
                putExtra("jump_type", data["jump_type"])
                putExtra("jump_extend", data["jump_extend"])
            }
            // API 31 and up require an explicit mutability flag, and FLAG_UPDATE_CURRENT makes a
            // matching existing PendingIntent take this push's extras.
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            // The request code comes from push_time, so pushes with different times get separate
            // PendingIntents and keep their own extras. A missing key gives 0, and a value outside
            // Int range throws into the catch.
            PendingIntent.getActivity(
                this,
                data["push_time"]?.toInt() ?: 0,
                middlePushIntent,
                pendingFlags
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback intent takes its ids and times from the current clock and uses
            // jump_type "0", so tapping still opens FcmMiddlePushActivity.
            val middlePushIntent = Intent(this, FcmMiddlePushActivity::class.java).apply {
                putExtra(AppConstants.notifyKey, System.currentTimeMillis().toString())
                putExtra("id", System.currentTimeMillis().toString())
                putExtra("push_time", System.currentTimeMillis().toString())
                putExtra("jump_type", "0")
                putExtra("jump_extend", "")
            }
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            // Long.toInt keeps only the low 32 bits of the millisecond clock, so the request code
            // usually differs from call to call.
            PendingIntent.getActivity(
                this,
                System.currentTimeMillis().toInt(),
                middlePushIntent,
                pendingFlags
            )
        }
    }

    /**
     * 埋点：推送展示。
     */
    private fun trackPushShown(data: Map<String, String>) {
        try {
            // A missing push_time fails the !! and a non-numeric one fails toLong; both go to the
            // catch, which still records push_show with the package name.
            val unixTimestamp = data["push_time"]!!.toLong() * 1000
            val date = Date(unixTimestamp)
            val notifyId = "${data["id"]}&${TimeFormatter.format(date)}"
            val params = HashMap<String, Any?>()
            // Ids "70" and "71" are recorded as freepush_show with their period, and any other id
            // records push_show keyed by the id-and-time string. The same two ids get their own
            // titles in style "0" of buildAndShowNotification.
            when (data["id"]) {
                "70" -> {
                    params[AnalyticsEvent.freepush_show_5min.id] = AnalyticsEvent.freepush_show_5min.period
                    UmEventTracker.onEvent(App.getInstance(), AnalyticsEvent.freepush_show, params)
                }
                "71" -> {
                    params[AnalyticsEvent.freepush_show_24hour.id] = AnalyticsEvent.freepush_show_24hour.period
                    UmEventTracker.onEvent(App.getInstance(), AnalyticsEvent.freepush_show, params)
                }
                else -> {
                    params[AnalyticsEvent.push_show.id] = notifyId
                    UmEventTracker.onEvent(App.getInstance(), AnalyticsEvent.push_show, params)
                }
            }
        } catch (e: Exception) {
            val params = HashMap<String, Any?>()
            params[AnalyticsEvent.push_show.id] = packageName
            UmEventTracker.onEvent(App.getInstance(), AnalyticsEvent.push_show, params)
        }
    }

    private fun handleDataMessage(remoteMessage: RemoteMessage) {//处理数据推送
        // Every data message takes the image path, with or without an "image" key, and
        // notifyWithoutImage is reached only from the Coil callbacks.
        loadImageThenNotify(remoteMessage)
    }

    /**
     * 加载推送图片后构建 Notification：成功时使用带图布局，失败时降级为纯文本推送。
     */
    private fun loadImageThenNotify(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // enqueue returns at once, so onMessageReceived finishes before any notification is
        // posted; the Target below posts it when loading ends.
        Coil.imageLoader(this).enqueue(
            ImageRequest.Builder(this)
                .data(TemplateHelper.passThrough(data["image"]))
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                        /* 不展示 */
                    }

                    override fun onSuccess(result: Drawable) {
                        try {
                            val originalBitmap = ImageUtils.drawable2Bitmap(result)
                            // Any exception from bitmap conversion through posting the rich
                            // notification falls back to plain text.
                            buildAndShowNotification(data, originalBitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            notifyWithoutImage(data)
                        }

                    }

                    override fun onError(error: Drawable?) {
                        // A failed load falls back to the plain-text notification.
                        notifyWithoutImage(data)
                    }
                }).build()
        )
    }

    /**
     * 无图降级推送：纯文本通知，同样跳转到 FcmMiddlePushActivity。
     */
    private fun notifyWithoutImage(data: Map<String, String>) {
        try {
            // Tracking runs first, so the show event is recorded even if building the notification
            // fails later and the catch below drops it.
            trackPushShown(data)

            val pendingIntent = buildContentIntent(data)

            // All three notification paths use this one channel id. Once the channel exists, later
            // createNotificationChannel calls with the same id keep its lock-screen visibility and
            // do not raise its importance, so whichever path runs first fixes those settings.
            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_notice)
                    .setShowWhen(true)
                    .setContentTitle(data["title"])
                    .setContentText(data["sub_title"])
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(pendingIntent)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist from API 26; below that, the builder's PRIORITY_HIGH governs how the
            // notification is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.setShowBadge(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // The notification id is push_time as an Int, so a later push with the same time
            // replaces this one, and all pushes without push_time share id 0. A value outside Int
            // range throws, and the catch drops the notification.
            notificationManager.notify(data["push_time"]?.toInt() ?: 0, notificationBuilder.build())
        } catch (e: Exception) {
        }
    }

    private fun buildAndShowNotification(data: Map<String, String>, originalBitmap: Bitmap) {
        trackPushShown(data)

        val pendingIntent = buildContentIntent(data)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Without style_type the "0" layout is used. A style_type other than "0", "1" or "2", such
        // as "5", goes to the else branch with the unrounded bitmap and the server's own title.
        val defaultLayout = 0
        // rv1 is the collapsed view and rv2 the expanded one; each branch inflates both from the
        // same layout and fills them alike.
        var rv1: RemoteViews? = null
        var rv2: RemoteViews? = null
        val templateType = if (data.containsKey("style_type")) {
            data["style_type"]
        } else {
            defaultLayout.toString()
        }
        when (templateType) {
            "0" -> {
                // The sizes go through dp2px, so on a density of 3.0 the 38, 48 and 8 dp arguments
                // become 114, 144 and 24 pixels.
                val bmp = (BitmapUtil.createRoundedBitmap(
                    originalBitmap,
                    SizeUtils.dp2px(38f),
                    SizeUtils.dp2px(48f),
                    SizeUtils.dp2px(8f).toFloat()
                ))
                rv1 = RemoteViews(packageName, R.layout.layout_push_middle1)
                rv2 = RemoteViews(packageName, R.layout.layout_push_middle1)
                rv1.setImageViewBitmap(R.id.iv_content, bmp)
                rv2.setImageViewBitmap(R.id.iv_content, bmp)
                // Ids "70" and "71" replace the server text with fixed string resources, while
                // other ids and a missing id use title and sub_title, or an empty string.
                val title = if (data.containsKey("id")) {
                    if (data["id"] == "70") {
                        getString(R.string.str_five_min_free_title)
                    } else if (data["id"] == "71") {
                        getString(R.string.str_24_hour_free_title)
                    } else {
                        data["title"] ?: ""
                    }
                } else {
                    data["title"] ?: ""
                }
                val subTitle = if (data.containsKey("id")) {
                    if (data["id"] == "70") {
                        getString(R.string.str_five_min_free_subtitle)
                    } else if (data["id"] == "71") {
                        getString(R.string.str_24_hour_free_subtitle)
                    } else {
                        data["sub_title"] ?: ""
                    }
                } else {
                    data["sub_title"] ?: ""
                }
                rv1.setTextViewText(R.id.tv_title, title)
                rv2.setTextViewText(R.id.tv_title, title)
                rv1.setTextViewText(R.id.tv_subtitle, subTitle)
                rv2.setTextViewText(R.id.tv_subtitle, subTitle)
            }
            "2" -> {
                val newBitmap = BitmapUtil.toRoundedCorners(originalBitmap)
                rv1 = RemoteViews(packageName, R.layout.layout_push_middle3)
                rv2 = RemoteViews(packageName, R.layout.layout_push_middle3)
                rv1.setImageViewBitmap(R.id.iv_big_image, newBitmap)
                rv2.setImageViewBitmap(R.id.iv_big_image, newBitmap)
                rv1.setTextViewText(R.id.tv_title, data["title"])
                rv2.setTextViewText(R.id.tv_title, data["title"])
                rv1.setTextViewText(R.id.tv_subtitle, data["sub_title"])
                rv2.setTextViewText(R.id.tv_subtitle, data["sub_title"])
            }
            "1" -> {
                // Style "1" is the only layout that also fills a button label, taken from the
                // "button" key.
                val bmp = (BitmapUtil.createRoundedBitmap(
                    originalBitmap,
                    SizeUtils.dp2px(38f),
                    SizeUtils.dp2px(48f),
                    SizeUtils.dp2px(8f).toFloat()
                ))
                rv1 = RemoteViews(packageName, R.layout.layout_push_middle2)
                rv2 = RemoteViews(packageName, R.layout.layout_push_middle2)
                rv1.setImageViewBitmap(R.id.iv_content, bmp)
                rv2.setImageViewBitmap(R.id.iv_content, bmp)
                rv1.setTextViewText(R.id.tv_title, data["title"])
                rv2.setTextViewText(R.id.tv_title, data["title"])
                rv1.setTextViewText(R.id.tv_button, data["button"])
                rv2.setTextViewText(R.id.tv_button, data["button"])
                rv1.setTextViewText(R.id.tv_subtitle, data["sub_title"])
                rv2.setTextViewText(R.id.tv_subtitle, data["sub_title"])
            }
            else -> {
                rv1 = RemoteViews(packageName, R.layout.layout_push_middle1)
                rv2 = RemoteViews(packageName, R.layout.layout_push_middle1)
                rv1.setImageViewBitmap(R.id.iv_content, originalBitmap)
                rv2.setImageViewBitmap(R.id.iv_content, originalBitmap)
                rv1.setTextViewText(R.id.tv_title, data["title"])
                rv2.setTextViewText(R.id.tv_title, data["title"])
                rv1.setTextViewText(R.id.tv_subtitle, data["sub_title"])
                rv2.setTextViewText(R.id.tv_subtitle, data["sub_title"])
            }
        }
        // setContent passes rv1 again through the older API. No title or text is set on the
        // builder, so the RemoteViews carry all visible text.
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_notice)
                .setCustomContentView(rv1)
                .setCustomBigContentView(rv2)
                .setContent(rv1)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.setShowBadge(true)
            // Public lock-screen visibility takes effect only when this call is the one that
            // creates the channel.
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The same id rule as the plain-text path applies: push_time as an Int, or 0 when the key
        // is absent.
        notificationManager.notify(data["push_time"]?.toInt() ?: 0, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        sendTokenToServer(token)
    }

    private fun sendTokenToServer(token: String?) {
        Logger.e("sendRegistrationTokenToServer")
        // The token is only stored under "firebasetokenstr"; nothing in this method sends it over
        // the network, and a null token is ignored.
        token?.let {
            PreferenceStore.getInstance().put("firebasetokenstr", it)
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private fun showSystemNotification(notification: RemoteMessage.Notification?) {//显示系统推送
        // A null notification block shows nothing.
        notification?.let {
            try {
                //友盟事件
                val params = HashMap<String, Any>()
                params[AnalyticsEvent.push_show.id] = packageName
                UmEventTracker.onEvent(App.getInstance(), AnalyticsEvent.push_show, params)


                val intent = Intent(this, HomeUI::class.java)
                // Every notification from this path shares request code 0 and an intent without
                // extras, so they all open HomeUI the same way. API 31 and up get an immutable
                // PendingIntent.
                val pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )

                val channelId = getString(R.string.default_notification_channel_id)
                val defaultSoundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_notice)
                    .setShowWhen(true)
                    .setContentTitle(notification.title)
                    .setContentText(notification.body)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(pendingIntent)

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId,
                        getString(R.string.default_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    channel.setShowBadge(true)
                    notificationManager.createNotificationChannel(channel)
                }

                // The id comes from the current millisecond clock cut to an Int, so each system
                // notification usually gets a new id and does not replace earlier ones.
                notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build() /* ID of notification */)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun clearDisposables() {
        disposables?.clear()
    }

    companion object
}
