/*
 * Collects app-wide helpers that route taps to screens, decide between showing an ad and opening a
 * preview, record analytics and billing errors, zip images and run on-screen countdowns.
 * Navigation helpers check login, permissions or a shared CustomWorkTaskService task, then build a
 * Bundle or Intent and start the target screen, mostly through LoginLogic.jump. The ad and per-day
 * helpers read and write counters and rates in the default SPUtils store, so calls made on the
 * same day, or across launches, share that state. The countdown methods keep their RxJava
 * subscriptions in private fields, one per countdown slot. Starting a countdown first disposes the
 * one already running in its slot, and the matching clear method stops it from outside.
 */
package com.mobile.kadian.util

import android.app.Activity
import ki.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClient
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.AdConstant
import com.mobile.kadian.App
import com.mobile.kadian.Constant
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.service.CustomWorkTaskService
import com.mobile.kadian.service.TaskState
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
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.Serializable
import java.util.Calendar
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * Holds every helper as a member of one Kotlin object, so the countdown Disposable fields below
 * are single process-wide values shared by all callers.
 */
object KtUtil {

    /**
     * 将指定的图片文件压缩为ZIP压缩包，并执行回调处理

     * @param imageFiles 待压缩的图片文件列表
     * @param zipFileName 目标压缩包的文件名（包含路径）
     * @param successCallback 压缩成功后的回调函数
     * @param errorCallback 发生异常时的回调函数，参数为捕获的异常对象
     */
    fun compressAndPackImages(
        imageFiles: List<File>,
        zipFileName: String,
        successCallback: () -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        try {
            // 创建一个字节数组，用于缓冲数据
            val buffer = ByteArray(1024)
            // FileOutputStream creates or truncates the target file; a missing parent folder makes
            // it throw before any entry is written, and that exception goes to errorCallback.
            val zip = ZipOutputStream(FileOutputStream(zipFileName))

            // 循环遍历每一张图片
            for (file in imageFiles) {
                // Entries are named by file.name alone, without folders, so two inputs with the
                // same name make putNextEntry throw a ZipException, which ends in errorCallback.
                zip.putNextEntry(ZipEntry(file.name))
                val input = FileInputStream(file)

                // read fills up to 1024 bytes and returns -1 at end of file, so a 2500-byte image
                // is copied as chunks of 1024, 1024 and 452 bytes.
                var len: Int
                // 分块读取图片数据并写入ZIP输出流
                while (input.read(buffer).also { len = it } > 0) {
                    zip.write(buffer, 0, len)
                }
                input.close() // 关闭当前图片的输入流
            }

            // Closing writes the ZIP central directory and closes the file stream; the archive is
            // only complete after this, which is why successCallback runs after it.
            zip.close() // 关闭ZIP输出流
            //当压缩过程没有抛出异常时，调用成功回调
            successCallback()
        } catch (e: Exception) {
            // Any failure at any step, such as an unreadable image, stops the whole packing;
            // successCallback is then not called and errorCallback gets the exception.
            e.printStackTrace()
            //调用异常处理的回调函数，并传递捕获的异常对象
            errorCallback(e)
        }
    }

    /**
     * 检查字符串中是否包含空格
     *
     * @param str 待检测的字符串
     * @return 包含返回true，否则返回false
     */
    fun containsSpace(str: String): Boolean {
        // Only the plain space character counts; tabs and line breaks return false.
        return str.contains(" ")
    }

    /**
     * 创建一个唯一的文件名
     *
     * @return 由当前系统时间和随机数组成的字符串
     */
    fun createUniqueFileName(): String {
        // 获取当前系统时间的毫秒值作为文件名的一部分
        val timestamp = System.currentTimeMillis()
        // 生成随机数以增加文件名的唯一性
        val random = Random().nextInt(1000)
        // 返回由时间戳和随机数组成的文件名
        return "$timestamp$random"
    }

    /**
     * 解析邀请码，将其转换为对应的数字字符串。
     *
     * @param code 邀请码，格式应该为 "hf_" 后跟随一串字符。
     * @return 转化后的数字字符串，如果邀请码格式不正确，则返回空字符串。
     */
    fun parseInviteCode(code: String): String {
        try {
            // 检查邀请码是否以 "hf_" 开头
            if (!code.startsWith("hf_")) {
                // The prefix check is case-sensitive, so "HF_ab" returns an empty string.
                return ""
            }

            // 创建一个哈希表，用于将字母映射到数字
            val codeMap = HashMap<String, String>()
            // The letter o stands for 0 and a to i stand for 1 to 9; lookups use one-character
            // strings, so matching is case-sensitive and "A" is not mapped.
            codeMap["o"] = "0"
            codeMap["a"] = "1"
            codeMap["b"] = "2"
            codeMap["c"] = "3"
            codeMap["d"] = "4"
            codeMap["e"] = "5"
            codeMap["f"] = "6"
            codeMap["g"] = "7"
            codeMap["h"] = "8"
            codeMap["i"] = "9"

            // 从邀请码中去除前缀 "hf_"
            val s = code.substring(3)
            var resultStr = ""

            // 遍历邀请码中的每个字符
            for (c in s.toCharArray()) {
                // 如果字符在哈希表中，则将对应的数字添加到结果字符串中
                if (codeMap.containsKey(c.toString())) {
                    // Characters not in the map are skipped without error, so "hf_bxz" yields "2".
                    resultStr += codeMap[c.toString()]
                }
            }
            // Example: "hf_bao" loses its prefix to give "bao", whose letters map to 2, 1 and 0,
            // so the result is "210"; a code with no mapped letters gives an empty string.
            return resultStr
        }catch (e:Exception){
            e.printStackTrace()
            // Any unexpected error gives the same empty string as a badly formed code.
            return ""
        }
    }


    /**
     * 点击模板跳转预览，类似于AI照片活动的预览功能。
     *
     * @param context         启动活动的上下文对象
     * @param template        要预览的模板对象
     * @param jumpNormal      正常跳转时的回调函数
     * @param from            来源类型，默认为0
     */
    fun clickTemplateJumpPreview(
        context: FragmentActivity?,
        template: AIFaceTemplateBean,
        jumpNormal: () -> Unit,
        from: Int = 0
    ) {
        // A null activity makes the call do nothing at all, not even jumpNormal.
        if (context == null) return
        try {
            // The work runs in the activity's lifecycleScope, so if the activity is destroyed
            // while the JSON is being built the coroutine is cancelled and no jump happens.
            context.lifecycleScope.launch{
                // 如果模板类型为3，跳转到AI照片PS风格活动
                if (template.collection_type == 3) {
                    // 将模板对象转换为JSON字符串
                    val templateJson = withContext(Dispatchers.IO) {
                        GsonUtils.toJson(template)
                    }
                    Logger.wtf("templateJson:$templateJson")
                    val bundle = Bundle()
                    // The PS-style screen gets the template as JSON under AiPhotoBaseActivity's
                    // keys, with from passed through unchanged (default 0).
                    bundle.putString(AiPhotoBaseActivity.KEY_TEMPLATE, templateJson)
                    bundle.putInt(AiPhotoBaseActivity.KEY_TEMPLATE_FROM, from)
                    // 使用登录逻辑跳转到AI照片PS风格活动，并传递模板数据
                    LoginLogic.jump(context, AiPhotoPsStyleActivity::class.java, bundle, true)
                } else if (template.collection_type == 7) {
                    // 如果模板类型为7，跳转到AI照片跳舞活动
                    // 将模板对象转换为JSON字符串
                    val templateJson = withContext(Dispatchers.IO) {
                        GsonUtils.toJson(template)
                    }
                    Logger.wtf("templateJson:$templateJson")
                    val bundle = Bundle()
                    // The dance screen uses its own key constants, not AiPhotoBaseActivity's, so
                    // these keys must match what AiPhotoDanceActivity reads.
                    bundle.putString(AiPhotoDanceActivity.keyTemplate, templateJson)
                    bundle.putInt(AiPhotoDanceActivity.keyTemplateFrom, from)
                    // 使用登录逻辑跳转到AI照片跳舞活动，并传递模板数据
                    LoginLogic.jump(context, AiPhotoDanceActivity::class.java, bundle, true)
                } else {
                    // 在其他情况下，调用jumpNormal函数进行正常跳转
                    jumpNormal()
                }
            }
        }catch (e:Exception){
            // 在异常情况下，调用jumpNormal函数进行正常跳转
            jumpNormal()
        }

    }

    /**
     * Follows the same path as clickTemplateJumpPreview: collection_type 3 opens
     * AiPhotoPsStyleActivity and 7 opens AiPhotoDanceActivity, both with the template as JSON, and
     * every other type calls jumpNormal.
     */
    fun clickTemplateJsonJumpPreview(
        context: FragmentActivity?,
        template: AIFaceTemplateBean,
        jumpNormal: () -> Unit,
        from: Int = 0
    ) {
        // A null activity ends the call without calling jumpNormal.
        if (context == null) return
        try {
            // Serialisation runs on Dispatchers.IO and the jump runs back on the activity's
            // lifecycleScope, which is cancelled along with the activity.
            context.lifecycleScope.launch{
                // 如果模板类型为3，跳转到AI照片PS风格活动
                if (template.collection_type == 3) {
                    // 将模板对象转换为JSON字符串
                    val templateJson = withContext(Dispatchers.IO) {
                        GsonUtils.toJson(template)
                    }
                    Logger.wtf("templateJson:$templateJson")
                    val bundle = Bundle()
                    bundle.putString(AiPhotoBaseActivity.KEY_TEMPLATE, templateJson)
                    bundle.putInt(AiPhotoBaseActivity.KEY_TEMPLATE_FROM, from)
                    // 使用登录逻辑跳转到AI照片PS风格活动，并传递模板数据
                    LoginLogic.jump(context, AiPhotoPsStyleActivity::class.java, bundle, true)
                } else if (template.collection_type == 7) {
                    // 如果模板类型为7，跳转到AI照片跳舞活动
                    // 将模板对象转换为JSON字符串
                    val templateJson = withContext(Dispatchers.IO) {
                        GsonUtils.toJson(template)
                    }
                    Logger.wtf("templateJson:$templateJson")
                    val bundle = Bundle()
                    bundle.putString(AiPhotoDanceActivity.keyTemplate, templateJson)
                    bundle.putInt(AiPhotoDanceActivity.keyTemplateFrom, from)
                    // 使用登录逻辑跳转到AI照片跳舞活动，并传递模板数据
                    LoginLogic.jump(context, AiPhotoDanceActivity::class.java, bundle, true)
                } else {
                    // 在其他情况下，调用jumpNormal函数进行正常跳转
                    jumpNormal()
                }
            }
        }catch (e:Exception){
            // 在异常情况下，调用jumpNormal函数进行正常跳转
            jumpNormal()
        }

    }

    fun getCurrencySymbol(countryCode: String?): String {
        try {
            // The argument goes to Currency.getInstance, which takes ISO 4217 currency codes such
            // as "EUR"; null becomes "USD", and an unknown code throws IllegalArgumentException,
            // which the catch turns into "$".
            val currency = Currency.getInstance(countryCode ?: "USD")
            // symbol is localised for the default locale, so the same code can show differently,
            // for example "$" or "US$", depending on the device language.
            return currency.symbol ?: "$"
        } catch (e: Exception) {
            e.printStackTrace()
            return "$"
        }
    }


    /**
     * An existing custom task in CustomWorkTaskService takes priority over starting a new one: a
     * finished task opens its result, any other state reopens AiCustomFaceMakingActivity, and only
     * with no task does action run, after read permission is granted and the user is logged in.
     */
    fun commonJumpCustom(context: Activity?, action:()->Unit){
        try {
            if(CustomWorkTaskService.task!=null){
                // task is read through !! at each use, so these checks see the shared service
                // field as it is at that moment.
                if(CustomWorkTaskService.task!!.state == TaskState.TASK_COMPLETED){
                    onTaskComplete(context,CustomWorkTaskService.task!!.videoResultPath)
                }else{
                    LoginLogic.jump(context, AiCustomFaceMakingActivity::class.java)
                }
            }else{
                // action runs only for an explicit true; false or null, or a user who is not
                // logged in, end the flow silently.
                val permissionResult:PermissionUtil.PermissionResult=object : PermissionUtil.PermissionResult{
                    override fun onResult(isResult: Boolean?) {
                        if(isResult==true){
                            if(LoginLogic.isLogin()) {
                                 action.invoke()
                            }
                        }
                    }

                }
                // Asks for the read permissions PermissionConfig lists for SelectMimeType.ofAll(),
                // and the answer arrives later through permissionResult.
                PermissionUtil.checkPermission(context, permissionResult, *PermissionConfig.getReadPermissionArray(context,
                    SelectMimeType.ofAll()))

            }

            return
        }catch (_:Exception){
            // If anything in the task branch throws, the method falls back to the no-task path:
            // check permission, then run action if the user is logged in.
            val permissionResult:PermissionUtil.PermissionResult=object : PermissionUtil.PermissionResult{
                override fun onResult(isResult: Boolean?) {
                    if(isResult==true){
                        if(LoginLogic.isLogin()) {
                            action.invoke()
                        }
                    }
                }

            }
            PermissionUtil.checkPermission(context, permissionResult, *PermissionConfig.getReadPermissionArray(context,
                SelectMimeType.ofAll()))
        }
    }
    /**
     * Builds the result-screen arguments from the shared task, opens AiFaceResultActivity, then
     * asks CustomWorkTaskService to cancel the cached task; every task field is read before the
     * cancel intent is sent.
     */
    private fun onTaskComplete(context: Activity?, videoResultPath: String) {
        // An empty result path returns before both the jump and the cancel, so the task is left in
        // place.
        if(TextUtils.isEmpty(videoResultPath)){
            return
        }
        val bundle=Bundle()
        // For swapType 1 the path goes out as a sticky EventBus event, which a subscriber that
        // registers later still receives, and no video_path extra is set; every other swap type
        // passes the path as video_path.
        if(CustomWorkTaskService.task!!.swapType==1){
            EventBus.getDefault().postSticky(
                AIFaceImageBase64Event(videoResultPath)
            )
        }else{
            bundle.putString("video_path",videoResultPath)
        }

        bundle.putSerializable(
            "template",
            CustomWorkTaskService.task!!.templateBean as Serializable?
        )
        bundle.putInt("is_ad", CustomWorkTaskService.task!!.isAd)
        // swapType is stored as a boxed Int through putSerializable.
        bundle.putSerializable("swap_type", CustomWorkTaskService.task!!.swapType as Serializable?)
        bundle.putBoolean("is_custom", true)
        LoginLogic.jump(context, AiFaceResultActivity::class.java, bundle, true)
        //取消缓存任务
        val intentCacheTask = Intent(context, CustomWorkTaskService::class.java)
        // The service must match this exact action string to cancel the cached task.
        intentCacheTask.action = "com.mobile.kadian.service.cancelCustomTask"
        context?.startService(intentCacheTask)

    }

    /**
     * 通用Banner跳转方法
     *
     * @param context 上下文对象
     * @param bannerInfoBean Banner信息对象，包含跳转相关信息
     * @param action 功能类型为7或8时的回调，参数为功能类型
     */
    fun commonBannerJump(context: Activity?, bannerInfoBean: BannerInfoBean?, action: (Int?)->Unit) {
        // 判断用户是否已登录
        if (!LoginLogic.isLogin()) {
            // 未登录时跳转到登录页面
            LoginLogic.jump(context, LoginUI::class.java)
            // A user who is not logged in always goes to the login screen, whatever the banner,
            // and a null banner is only checked after login.
            return
        }

        // 如果Banner信息为空，则直接返回
        bannerInfoBean ?: return

        // 根据Banner列表类型进行不同的跳转处理
        when (bannerInfoBean.list_type) {
            // 列表类型为0时的处理
            0 -> {
                // list_type 0 ignores the function type and opens BannerListActivity by category
                // id with banner_from 1; the cover is picture, or image when picture is empty.
                val intent = Intent(context, BannerListActivity::class.java)
                intent.putExtra("banner_cat_id", bannerInfoBean.id)
                intent.putExtra("banner_from", 1)
                intent.putExtra(
                    "banner_cover",
                    if (!TextUtils.isEmpty(bannerInfoBean.picture)) bannerInfoBean.picture else bannerInfoBean.image
                )
                intent.putExtra("banner_name", bannerInfoBean.name)
                intent.putExtra("banner_list_type", bannerInfoBean.list_type)
                intent.putExtra("banner_func_type", bannerInfoBean.type)
                context?.startActivity(intent)
            }

            // 列表类型为1时的处理
            1 -> {
                // 根据Banner功能类型进行不同的跳转处理
                when (bannerInfoBean.type) {
                    // 功能类型为1的处理，打开H5页面
                    1 -> {
                        // Type 1 hands url to commonWebUrlJump, which picks an in-app web page or
                        // the system browser.
                        val webUrl = bannerInfoBean.url
                        commonWebUrlJump(context, webUrl)
                    }

                    // 功能类型为2的处理，根据Banner信息跳转到活动列表页面
                    2 -> {
                        // Type 2 sends the same extras as list_type 0, but without banner_from.
                        val intent = Intent(context, BannerListActivity::class.java)
                        intent.putExtra("banner_cat_id", bannerInfoBean.id)
                        intent.putExtra(
                            "banner_cover",
                            if (!TextUtils.isEmpty(bannerInfoBean.picture)) bannerInfoBean.picture else bannerInfoBean.image,
                        )
                        intent.putExtra("banner_name", bannerInfoBean.name)
                        intent.putExtra("banner_list_type", bannerInfoBean.list_type)
                        intent.putExtra("banner_func_type", bannerInfoBean.type)
                        context?.startActivity(intent)
                    }

                    // 功能类型为3的处理，跳转到邮件界面
                    3 -> {
                        // Type 3 opens the mail screen only when url is non-empty, passing it as
                        // KEY_IMG_URL.
                        if (!TextUtils.isEmpty(bannerInfoBean.url)) {
                            val intent = Intent(context, BannerToMailUI::class.java)
                            intent.putExtra("KEY_IMG_URL", bannerInfoBean.url)
                            context?.startActivity(intent)
                        }
                    }

                    // 功能类型为4的处理，打开盲盒页面
                    4 -> {
                        val bundle = Bundle()
                        try {
                            // url must hold integer text: "12" opens blind box 12, while "abc"
                            // throws NumberFormatException, which is logged, and nothing opens.
                            bundle.putInt("blind_box_id", bannerInfoBean.url.toInt())
                            LoginLogic.jump(context, BlindboxActivity::class.java, bundle, true)
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }

                    // 功能类型为5的处理，跳转到Banner列表页面
                    5 -> {
                        try {
                            val intent = Intent(context, BannerListActivity::class.java)
                            // Types 5 and 15 send url parsed as a number under banner_type and
                            // desc as the cover; a failed parse is logged and nothing opens.
                            intent.putExtra("banner_type", bannerInfoBean.url.toInt()) // banner_type num
                            intent.putExtra("banner_cover", bannerInfoBean.desc)
                            intent.putExtra("banner_func_type", bannerInfoBean.type)
                            intent.putExtra("banner_name", bannerInfoBean.name)
                            intent.putExtra("banner_list_type", bannerInfoBean.list_type)
                            context?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // 功能类型为6的处理，跳转到变年龄活动
                    6 -> {
                        // Type 6 opens ChangeAgeActivity through LoginLogic with no extras.
                        LoginLogic.jump(context, ChangeAgeActivity::class.java, true)
                    }

                    // 功能类型为7的处理，交给回调处理
                    7 -> {
                        // Types 7 and 8 do no navigation here; the caller's action receives the
                        // type and handles it.
                        action.invoke(bannerInfoBean.type)


                    }
                    8->{
                        action.invoke(bannerInfoBean.type)
                    }

                    // 功能类型为9的处理，跳转到会员购买页面
                    9 -> {
                        val bundle = Bundle()

                        // The PaymentSource is added only when url is non-null; otherwise
                        // MemberActivity opens with an empty bundle.
                        bannerInfoBean.url?.let {
                            bundle.putSerializable(
                                "extra_payment_source_key",
                                PaymentSource(
                                    null,
                                    StepIntoMemberType.HomeBanner_Pay.key,
                                    null,
                                    false,
                                    it
                                )
                            )
                        }


                        LoginLogic.jump(context, MemberActivity::class.java, bundle, true)

                    }

                    // 功能类型为11的处理，跳转到 3D 动画页面
                    11 -> {
                        // Type 11 opens AiAvatar3DActivity through LoginLogic.
                        LoginLogic.jump(context, AiAvatar3DActivity::class.java, true)
                    }

                    // 功能类型为12的处理，跳转到更多专题页面
                    12 -> {
                        val bundle = Bundle()
                        // Type 12 opens MoreTopicActivity with key_banner_type fixed to 2.
                        bundle.putInt("key_banner_type", 2)
                        LoginLogic.jump(context, MoreTopicActivity::class.java, bundle, true)
                    }

                    // 功能类型为13的处理，根据不同语言跳转到特定活动
                    13 -> {
                        try {
                            // Type 13 sets the cover to one of two fixed images chosen by
                            // Constant.isTCLanguage() instead of the banner's own image; url is
                            // still parsed as the numeric banner_type.
                            val ivUrl =
                                if (Constant.isTCLanguage()) "http://cdn.example/media/default/2308/10/1691629525_MkGCs6tmFS.png" else "http://cdn.example/media/default/2308/10/1691631665_xRyrjMdcn7.png"
                            val intent = Intent(context, BannerListActivity::class.java)
                            intent.putExtra("banner_type", bannerInfoBean.url.toInt()) // banner_type num
                            intent.putExtra("banner_cover", ivUrl)
                            intent.putExtra("banner_func_type", bannerInfoBean.type)
                            intent.putExtra("banner_list_type", bannerInfoBean.list_type)
                            intent.putExtra("banner_name", bannerInfoBean.name)
                            context?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    14 ->{
                        // Type 14 opens AiPhotoCollectionActivity; type values not handled in this
                        // when, such as 10, and list_type values other than 0 and 1 do nothing.
                        LoginLogic.jump(context,AiPhotoCollectionActivity::class.java,true)
                    }

                    // 功能类型为15的处理，跳转到Banner列表页面，并传递额外信息
                    15 -> {
                        try {
                            Constant.isTCLanguage()
                            // Same extras as type 5.
                            val intent = Intent(context, BannerListActivity::class.java)
                            intent.putExtra("banner_type", bannerInfoBean.url.toInt()) // banner_type num
                            intent.putExtra("banner_cover", bannerInfoBean.desc)
                            intent.putExtra("banner_func_type", bannerInfoBean.type)
                            intent.putExtra("banner_name", bannerInfoBean.name)
                            intent.putExtra("banner_list_type", bannerInfoBean.list_type)
                            context?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转到指定的URL，根据URL内容执行不同的操作。
     *
     * @param context Android的上下文对象，用于启动Activity或广播等。
     * @param url 需要跳转的URL地址。
     *
     * 根据URL的内容，此方法可能执行以下操作之一：
     * 1. 打开一个用于幸运抽奖的特定活动（WebActivity），并统计点击事件。
     * 2. 打开AI动画活动，并将用户ID和语言等参数附加到URL上。
     * 3. 打开邀请活动，并将用户ID和语言等参数附加到URL上。
     * 4. 作为后备方案，尝试直接打开URL作为一个网络浏览器的资源。
     */
    fun commonWebUrlJump(context: Context?, url: String) {
       // Markers are checked in a fixed order, luckdraw, aiAnimeActivity and then inviteActivity,
       // and the first one the URL contains wins; a URL with none goes to the system as a VIEW
       // intent.
       try {
           // An empty URL does nothing.
           if (!TextUtils.isEmpty(url)) {
               // 如果URL包含特定参数，则执行对应的操作
               if (url.contains("jumptype=luckdraw")) {
                   // 打开幸运抽奖活动
                   val headUrl = url.substring(0, url.indexOf("jumptype=luckdraw"))
                   // headUrl keeps everything before the marker, so "A?jumptype=luckdraw" becomes
                   // "A?" and the format below gives "A?lan=en-us&uuid=U&platform=android";
                   // anything after the marker is dropped.
                   Logger.e(headUrl)
                   // 统计点击事件
                   UMEventUtil.single(App.instance, AnalyticsEvent.luckydraw_click)
                   // 构造打开WebActivity的URL
                   val webUrl = String.format(
                       "%slan=%s&uuid=%s&platform=android", headUrl, getTopic(), LoginLogic.getUUID()
                   )
                   // lucky_show is set only on this branch, together with the luckydraw_click
                   // event recorded above.
                   val bundle = Bundle()
                   // 将构造的URL作为参数传递给WebActivity
                   bundle.putString("extra_param_key", webUrl)
                   // 指示WebActivity显示幸运抽奖内容
                   bundle.putBoolean("lucky_show", true)
                   // 启动WebActivity
                   LoginLogic.jump(context as Activity, WebActivity::class.java, bundle, true)
               } else if (url.contains("jumptype=aiAnimeActivity")) {
                   // 打开AI动画活动
                   var animeHttpUrl = url.replace("jumptype=aiAnimeActivity&", "")
                   // Only the marker followed by & is removed, and lan, uuid and platform are
                   // appended after a leading &, so "A?jumptype=aiAnimeActivity&x=1" becomes
                   // "A?x=1&lan=en-us&uuid=U&platform=android".
                   animeHttpUrl = String.format(
                       "%s&lan=%s&uuid=%s&platform=android",
                       animeHttpUrl, getTopic(), LoginLogic.getUUID()
                   )
                   Logger.e(animeHttpUrl)
                   val bundle = Bundle()
                   bundle.putString("extra_param_key", animeHttpUrl)
                   // The cast throws for a null or non-Activity context; the outer catch logs it
                   // and nothing opens.
                   LoginLogic.jump(context as Activity, WebActivity::class.java, bundle, true)
               } else if (url.contains("jumptype=inviteActivity")) {
                   // 打开邀请活动
                   var inviteHttpUrl = url.replace("jumptype=inviteActivity", "")
                   // Here the marker is removed without any &, and the parameters are appended
                   // with no separator, so "A?jumptype=inviteActivity" becomes
                   // "A?lan=en-us&uuid=U&platform=android".
                   inviteHttpUrl = String.format(
                       "%slan=%s&uuid=%s&platform=android",
                       inviteHttpUrl,
                       getTopic(),
                       LoginLogic.getUUID()
                   )
                   Logger.e(inviteHttpUrl)
                   val bundle = Bundle()
                   bundle.putString("extra_param_key", inviteHttpUrl)
                   LoginLogic.jump(context as Activity, WebActivity::class.java, bundle, true)
               } else {
                   // 作为后备方案，尝试打开普通URL
                   try {
                       // "android.intent.action.VIEW" is Intent.ACTION_VIEW; if no app can handle
                       // the URI, startActivity throws ActivityNotFoundException, which is caught
                       // here.
                       val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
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
     * Records one analytics event per failed billing response code; several codes share an event
     * (ERROR, ITEM_UNAVAILABLE and ITEM_ALREADY_OWNED all record other), and codes not listed,
     * such as OK or USER_CANCELED, record nothing.
     */
    fun onStatisticsPayErr(code: Int) {
        when (code) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.service_disconnect)
            }
            BillingClient.BillingResponseCode.ERROR -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.other)
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.gp_service)
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.unuse_pay)
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.gp_error)
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.cancel_pay)
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.other)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.other)
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.unuse_pay)
            }
            -3 -> {
                // -3 is the code getBillingErrMsg names SERVICE_TIMEOUT, and it is counted as a
                // service disconnect.
                UMEventUtil.single(App.instance, AnalyticsEvent.service_disconnect)
            }
        }
    }

    /**
     * 显示保存幸运信息的对话框。
     * 该函数用于检查用户是否满足显示对话框的条件，并在满足条件时弹出对话框。
     */
    fun showSaveLuckyDialog(getLuckRequest: () -> Unit) {
        // 如果用户已登录VIP，则直接返回，不显示对话框
        if (LoginLogic.isVip()) return
        // 获取已保存或分享的次数
        val count = SPUtils.getInstance().getInt("save_or_share_num", 0)
        // 获取上次保存幸运信息的时间
        val lastSaveTime = Objects.requireNonNull(SPUtils.getInstance().getLong("last_save_lucky_time", 0L))

        // 判断保存或分享次数是否达到阈值
        val countContain = count >= 2

        // The callback fires only from the second recorded save or share onward: a count of 1
        // returns here, while 2 or more stores the current time and then calls getLuckRequest; the
        // count itself is not changed.
        if(!(countContain)) return
        // 更新上次保存幸运信息的时间
        SPUtils.getInstance().put("last_save_lucky_time",System.currentTimeMillis())
        // 执行回调函数，处理后续逻辑
        getLuckRequest()
    }

    /**
     * 获取给定时间的零点
     * @param time 时间戳
     * @return 长整型，零点时间戳
     */
    fun getZeroClockTimestamp(time: Long):Long{
        // Shifts time into local wall-clock time with the zone's raw offset, removes the part past
        // midnight and shifts back; at UTC+8, time 3600000 (09:00 local) gives (3600000 +
        // 28800000) % 86400000 = 32400000, so the result is -28800000, local midnight of that day.
        return time-(time+TimeZone.getDefault().rawOffset) % (3600 * 24 * 1000)
    }


    /**
     * 显示相册回看广告的插页广告
     * 根据用户类型和当日制作次数来决定是否显示广告
     */
    fun showAlbumBackInterAd(showAd: () -> Unit) {
        // 如果已登录VIP，则直接返回，不显示广告
        if (LoginLogic.isVip()) return
        try {
            // 获取新用户和老用户的广告显示比例
            val proportionNew =
                SPUtils.getInstance().getInt("ALBUM_AD_RATE_NEW_USER", 10)
            val proportionOld =
                SPUtils.getInstance().getInt("ALBUM_AD_RATE_OLD_USER", 10)
            // New users can get an ad only after more than 2 makes today, for example a count of
            // 3; all other users get the roll on every call.
            if (LoginLogic.isNew()) {
                // 检查今天的制作次数是否超过阈值
                val currentDayMakePhotoNumber =
                    SPUtils.getInstance().getInt("current_day_make_num", 0)
                if (currentDayMakePhotoNumber > 2) {
                    // The empty preview lambda means that when no ad is shown, nothing happens
                    // here.
                    previewJump(proportionNew, showAd){

                    }

                }
            }else{
                previewJump(proportionOld, showAd){

                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Decides whether a template tap shows an ad or opens the preview, after recording the tap:
     * VIP users always preview, new users on first launch and reg2 users get three free previews
     * counted in SPUtils, and everyone else, or anyone past the free ones, goes to the previewJump
     * roll.
     */
    fun templatePreview(
        swappingType: Int? = -1,
        aiFaceTemplateBean: AIFaceTemplateBean? = null,
        showAd:()->Unit,
        preview: () -> Unit
    ) {

        try {
            // The click is recorded before the VIP check, so every tap is counted, VIP or not.
            onStatisClickTemplate(swappingType, aiFaceTemplateBean)

            //如果是会员跳过广告
            if (LoginLogic.isVip()) {
                preview.invoke()
                return
            }
            val proportionNewUser =
                SPUtils.getInstance().getInt("PREVIEW_AD_RATE_NEW_USER", 10)
            val proportionReg2User =
                SPUtils.getInstance().getInt("PREVIEW_AD_RATE_REG2_USER", 10)
            val proportionReg3User =
                SPUtils.getInstance().getInt("PREVIEW_AD_RATE_REG3_USER", 10)
            //新注册并且首次启动，前3次直接预览
            if (LoginLogic.isNew() && Utils.isFirstLaunch(App.instance)) {
                // The stored count steps 0, 1, 2 with a free preview each time; from 3 on, each
                // tap rolls for an ad with the new-user rate.
                val preViewNumNewUser =
                    SPUtils.getInstance().getInt("clickTemplateNewUser", 0)
                if (preViewNumNewUser >= 3) {
                    previewJump(proportionNewUser, showAd, preview)
                } else {
                    SPUtils.getInstance()
                        .put("clickTemplateNewUser", preViewNumNewUser + 1)
                    preview.invoke()
                }

            } else if (LoginLogic.isNew()) {
                //新用户
                previewJump(proportionNewUser, showAd, preview)
            } else if (LoginLogic.isReg2()) {
                //reg2用户
                val preViewNum = SPUtils.getInstance().getInt("clickTemplateReg2User", 0)
                // reg2 users keep their own counter under clickTemplateReg2User, so free previews
                // used as a new user do not count against these three.
                if (preViewNum >= 3) {
                    previewJump(proportionReg2User, showAd, preview)
                } else {
                    //显示次数+1
                    SPUtils.getInstance().put("clickTemplateReg2User", preViewNum + 1)
                    //展示预览
                    preview.invoke()
                }

            } else {
                //reg3次日以上
                previewJump(proportionReg3User, showAd, preview)

            }
        }catch (e:Exception){
            e.printStackTrace()
            // Any exception still opens the preview, so an error never blocks the tap.
            preview.invoke()
        }
    }

    private fun onStatisClickTemplate(
        swappingType: Int?,
        aiFaceTemplateBean: AIFaceTemplateBean?
    ) {
        // The default swappingType of -1 or a null template skips recording; a null swappingType
        // passes this check and records only the template id.
        if (swappingType != -1 && aiFaceTemplateBean != null) {
            val map = HashMap<String, String>()
            // 0, 1 and 2 add the single, picture or double entry; any other value adds no type
            // entry but still records the click.
            when(swappingType){
                0->{
                    map[AnalyticsEvent.template_click_single.id] = AnalyticsEvent.template_click_single.value
                }
                1->{
                    map[AnalyticsEvent.template_click_pic.id] = AnalyticsEvent.template_click_pic.value
                }
                2->{
                    map[AnalyticsEvent.template_click_double.id] = AnalyticsEvent.template_click_double.value
                }
            }
            // The template id is sent as text, for example 42 becomes "42".
            map[AnalyticsEvent.template_click.id] = aiFaceTemplateBean.id.toString() + ""
            UMEventUtil.multi(App.instance, AnalyticsEvent.template_click, map)
        }
    }

    private fun previewJump(propInt: Int, showAd:()->Unit,preview: () -> Unit) {
        // showAd runs only when AdConstant allows ads and the roll succeeds; a rate of 25 is
        // passed as 0.25, and when ads are not allowed the roll is skipped and preview runs.
        if (AdConstant.instance().baseNeedShowAd() && app.files.ProbabilityUtil.chance(propInt / 100.0)) {
            showAd.invoke()
        } else {
            preview.invoke()
        }
    }


    fun getCurrency(): String {
        try {
            // Currency.getInstance(Locale) throws IllegalArgumentException for a locale with no
            // country, such as plain "en", and the catch then returns an empty string.
            val currency = java.util.Currency.getInstance(Locale.getDefault())
            Logger.wtf("currencyCode=" + currency.currencyCode + ",numericCode=" + currency.numericCode + ",symbol=" + currency.symbol + ",displayName=" + currency.displayName)
            return currency.currencyCode
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Maps the active app language to the code appended as lan in web URLs; checks run in order,
     * the first match wins, and no match leaves "en-us".
     */
    fun getTopic(): String {
        var topic = "en-us"
        if (Constant.isCnLanguage()) {
            topic = "zh-cn"
        } else if (Constant.isTCLanguage()) {
            topic = "zh-tw"
        } else if (Constant.isKoLanguage()) {
            topic = "ko"
        } else if (Constant.isJpLanguage()) {
            topic = "ja"
        } else if (Constant.isThLanguage()) {
            topic = "th"
        } else if (Constant.isVnLanguage()) {
            topic = "vi"
        } else if (Constant.isDeLanguage()) {
            topic = "de"
        } else if (Constant.isEsLanguage()) {
            topic = "es"
        } else if (Constant.isFrLanguage()) {
            topic = "fr"
        } else if (Constant.isPtLanguage()) {
            topic = "pt"
        } else if (Constant.isRuLanguage()) {
            topic = "ru"
        } else if (Constant.isInLanguage()) {
            topic = "id"
        } else if (Constant.isTrLanguage()) {
            topic = "tr"
        } else if (Constant.isSgLanguage()) {
            topic = "sg"
        }
        return topic
    }

    /**
     * True for the Cn, TC, Ko, Jp, Th, Vn, In and Sg language checks; De, Es, Fr, Pt, Ru, Tr and
     * any language with none of these checks true give false.
     */
    fun isAsiaArea(): Boolean {
        var isAsiaArea = false
        if (Constant.isCnLanguage() || Constant.isTCLanguage() || Constant.isKoLanguage()
            || Constant.isJpLanguage() || Constant.isThLanguage() || Constant.isVnLanguage()
            || Constant.isInLanguage() || Constant.isSgLanguage()
        ) {
            isAsiaArea = true
        }
        return isAsiaArea
    }

    /**
     * 返回原URL，不做转换。
     */
    fun getHttpsUrl(url: String?): String? {
        return url
    }

    @JvmStatic
    fun getListSelectId(list: List<ComboBeans.ComboBean>): Int {
        return list.firstOrNull {
            it.isSelected
        }?.id ?: -1
    }

    /**
     * Each field holds one countdown slot: countTimeDisposable for the three-view
     * startCountdownTime, countTimeDisposable1 for startCountdownTime1, and
     * countTimeOneTextViewDisposable for the one-view startCountdownTime; the clear methods
     * dispose a slot and set it to null.
     */
    private var countTimeDisposable: Disposable? = null
    private var countTimeDisposable1: Disposable? = null
    private var countTimeOneTextViewDisposable:Disposable?=null
    private var countTimeOneTextViewDisposable1:Disposable?=null

    /**
     * Disposing stops further ticks, so the views keep their last value and countDown is never
     * called.
     */
    fun clearCountTime() {
        if (countTimeDisposable != null) {
            countTimeDisposable!!.dispose()
            countTimeDisposable = null
        }
    }

    /**
     * Same as clearCountTime, for the startCountdownTime1 slot.
     */
    fun clearCountTime1() {
        if (countTimeDisposable1 != null) {
            countTimeDisposable1!!.dispose()
            countTimeDisposable1 = null
        }
    }

    fun clearCountTimeSixTextView(){
        countTimeSixTextViewDisposable?.dispose()
        countTimeSixTextViewDisposable = null
    }

    /**
     * Stops the single-view countdown without calling its countDown callback.
     */
    fun clearCountTimeOneTextView(){
        countTimeOneTextViewDisposable?.dispose()
        countTimeOneTextViewDisposable = null
    }

    fun clearCountTimeOneTextView1(){
        countTimeOneTextViewDisposable1?.dispose()
        countTimeOneTextViewDisposable1 = null
    }

    private var countTimeSixTextViewDisposable:Disposable?=null
    /**
     * 开始倒计时
     *
     * @param saveTime 倒计时时长（毫秒）
     * @param tvHour 显示倒计时小时数的TextView
     * @param tvMinute 显示倒计时分钟数的TextView
     * @param tvSecond 显示倒计时秒数的TextView
     * @param countDown 倒计时结束的回调函数
     */
    @JvmStatic
    fun startCountdownTime(
        saveTime: Long,
        tvHour: TextView, tvMinute: TextView, tvSecond: TextView,
        countDown: () -> Unit
    ) {
        // Clearing first means a second call replaces the running countdown instead of running two
        // that update the same views.
        clearCountTime() // 清除之前的倒计时
        // interval emits 0, 1, 2 and so on each millisecond, and take keeps saveTime values, so
        // for 5000 the views show |0 - 5000| = 5000 ms, then 4999 and so on down to 1 ms, and then
        // onComplete fires.
        Observable.interval(1, TimeUnit.MILLISECONDS) // 每毫秒发射一次计数
            .take(saveTime) // 取前saveTime毫秒的计数
            .subscribeOn(Schedulers.io()) // 在IO线程发射
            .observeOn(AndroidSchedulers.mainThread()) // 在主线程接收
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countTimeDisposable = d // 订阅时获得Disposable，用于取消订阅
                }

                // Runs every millisecond on the main thread, although the shown text changes only
                // once a second.
                override fun onNext(aLong: Long) {
                    // 接收到每个计数时更新UI，显示剩余时间
                    liveDescCountTime(
                        Math.abs(aLong - saveTime),
                        tvHour,
                        tvMinute,
                        tvSecond
                    )
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace() // 错误处理
                }

                // Runs on the main thread after the last tick; countTimeDisposable keeps the
                // finished Disposable until clearCountTime sets it to null.
                override fun onComplete() {
                    LogUtils.e("onComplete") // 完成时的日志
                    // 清除Disposable，防止内存泄漏
                    if (countTimeDisposable != null && !countTimeDisposable!!.isDisposed) {
                        countTimeDisposable!!.dispose()
                    }
                    // 调用回调函数，通知倒计时结束
                    countDown.invoke()
                }
            })
    }


    @JvmStatic
    fun startCountdownTime1(
        saveTime: Long,
        tvHour: TextView, tvMinute: TextView, tvSecond: TextView,
        countDown: () -> Unit
    ) {
        clearCountTime1()
        // Without subscribeOn, interval still ticks on RxJava's default computation scheduler, and
        // updates reach the views on the main thread as in the other overload.
        Observable.interval(1, TimeUnit.MILLISECONDS)
            .take(saveTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countTimeDisposable1 = d
                }

                override fun onNext(aLong: Long) {
                    liveDescCountTime(
                        Math.abs(aLong - saveTime),
                        tvHour,
                        tvMinute,
                        tvSecond
                    )
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                    LogUtils.e("onComplete")
                    if (countTimeDisposable1 != null && !countTimeDisposable1!!.isDisposed) {
                        countTimeDisposable1!!.dispose()
                    }
                    countDown.invoke()
                }


            })

    }
    /**
     * Single-view form: the remaining time is written to one TextView as HH:MM:SS.
     */
    @JvmStatic
    fun startCountdownTime(
        saveTime: Long,
        tvTime: TextView,
        countDown: () -> Unit
    ) {
         clearCountTimeOneTextView()
        Observable.interval(1, TimeUnit.MILLISECONDS)
            .take(saveTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countTimeOneTextViewDisposable = d
                }

                override fun onNext(aLong: Long) {
                    liveDescCountTime(
                        Math.abs(aLong - saveTime),
                        tvTime
                    )
                }

                // After an error the subscription is disposed but countDown is not called.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (countTimeOneTextViewDisposable != null && !countTimeOneTextViewDisposable!!.isDisposed) {
                        countTimeOneTextViewDisposable!!.dispose()
                    }
                }

                override fun onComplete() {
                    LogUtils.e("onComplete")
                    if (countTimeOneTextViewDisposable != null && !countTimeOneTextViewDisposable!!.isDisposed) {
                        countTimeOneTextViewDisposable!!.dispose()
                    }
                    countDown.invoke()
                }


            })

    }




    /**
     * countdown is in milliseconds and is split into hours, minutes and seconds: 3725000 ms gives
     * 3725 s, so ss = 5, total minutes = 62, mm = 2 and hh = 1, shown as "01", "02" and "05".
     */
    private fun liveDescCountTime(
        countdown: Long,
        countdownHour: TextView, countdownMinute: TextView, countdownSecond: TextView
    ) {
        val h = countdown / 1000
        val ss = h % 60
        val s = h / 60
        val mm = s % 60
        val hh = s / 60

        countdownHour.text = formatTimeUnit(hh)
        countdownMinute.text = formatTimeUnit(mm)
        countdownSecond.text = formatTimeUnit(ss)

    }

    /**
     * Pads to two digits: 5 becomes "05", 12 stays "12", 0 or a negative value becomes "00", and
     * hours above 99 print in full, such as "120".
     */
    private fun formatTimeUnit(timeUnit: Long): String {
        val sb = StringBuilder(2)
        if (timeUnit > 9) {
            sb.append(timeUnit)
        } else if (timeUnit > 0) {
            sb.append("0").append(timeUnit)
        } else {
            sb.append("00")
        }
        return sb.toString()
    }

    /**
     * Uses the same split as the three-view version but writes one string, so 3725000 ms shows
     * "01:02:05".
     */
    fun liveDescCountTime(countdown: Long, textView: TextView) {
        val h = countdown / 1000
        val ss = h % 60
        val s = h / 60
        val mm = s % 60
        val hh = s / 60

        textView.text = formatTime(hh, mm, ss)

    }
    /**
     * Joins the three two-digit parts with colons, for example 1, 2 and 5 give "01:02:05".
     */
    private fun formatTime(hub: Long, minute: Long, second: Long): String {
        val timeSb = StringBuilder()
        timeSb.append(formatTimeUnit(hub)).append(":")
        timeSb.append(formatTimeUnit(minute)).append(":")
        timeSb.append(formatTimeUnit(second))
        return timeSb.toString()
    }

    /**
     * 每天触发对应次数的方法
     * @param keyFrequency 频率标签
     * @param keyLastDay 日期标签
     * @param num 次数
     * @param action 需执行的事件
     */
    fun onStatisEveryDay(keyFrequency:String,keyLastDay:String,num:Int,action:()->Unit){
        // Counts calls per day under keyFrequency and runs action once, on the call whose count
        // reaches exactly num; with num 3, the first call of a day stores 1, the second stores 2,
        // the third runs action, and later calls only keep counting.
        val clickNum = SPUtils.getInstance().getInt(keyFrequency, 0)
        val calendar=Calendar.getInstance()
        // DAY_OF_YEAR runs from 1 to 366, so the stored default of 0 makes the first call ever
        // take the new-day branch.
        var currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        //上一次调用时间
        val lastDay = SPUtils.getInstance().getInt(keyLastDay, 0)
        if (currentDay != lastDay) {
            //如果是新的一天，重置之前的记录
            SPUtils.getInstance().put(keyLastDay, currentDay)
            //本次为第一次点击
            SPUtils.getInstance().put(keyFrequency,1)

            // A new day also resets the current_day_watch_num flag to false, which other code may
            // read.
            SPUtils.getInstance().put("current_day_watch_num", false)
        } else if (currentDay == lastDay) {
            var count=clickNum+1
            // The first call of a day takes the reset branch without checking num, so action first
            // becomes possible on the second call.
            if(count==num){
                action.invoke()
            }
            //确保本地数据也存在
            SPUtils.getInstance().put(keyLastDay, lastDay)
            SPUtils.getInstance().put(keyFrequency, count)
        }
    }

    /**
     * Returns true only for the first call on a given day of the year for this key, storing that
     * day; later calls on the same day return false.
     */
    fun todayFirstHandle(keyLastDay:String):Boolean{
        val calendar=Calendar.getInstance()
        var currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        //上一次调用时间
        val lastDay = SPUtils.getInstance().getInt(keyLastDay, 0)
        if (currentDay != lastDay) {
            SPUtils.getInstance().put(keyLastDay, currentDay)
            return true
        }else if(currentDay == lastDay){
            //确保本地数据也存在
            SPUtils.getInstance().put(keyLastDay, lastDay)
            return false
        }
        return false
    }

    fun everyDayReset(currentMill:Long){
    }

    // 方法：根据错误码返回对应的错误消息
    fun getBillingErrMsg(responseCode:Int):String{
        // Turns a billing response code into its constant name for logs or messages; -3 reads as
        // "SERVICE_TIMEOUT", and any code not listed, including OK, gives "unknown error".
        return when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
            BillingClient.BillingResponseCode.ERROR -> "ERROR"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
            BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
            -3 -> "SERVICE_TIMEOUT"
            else -> "unknown error"
        }
    }

}
