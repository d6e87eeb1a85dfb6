/*
 * Declares the app's HTTP endpoints as one Retrofit service interface, so each method maps to a
 * single request against the backend's versioned API paths. Most methods post form-encoded fields
 * and return a cold RxJava3 Observable that wraps the server reply in HttpResult with a typed
 * payload. Three methods are suspend functions for coroutine callers. Several paths are declared
 * twice, with different parameters or payload types, so callers choose which shape to parse. Many
 * default argument values are evaluated by Kotlin at each call, including some that read
 * AppSettings or Constant. Null @Field values are left out of the form, while empty strings and
 * zeros are sent.
 */
package com.mobile.kadian.http

import com.mobile.kadian.Constant
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AIFaceResultBean
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.CollectBean
import com.mobile.kadian.bean.FirstTemplateBean
import com.mobile.kadian.bean.HaopinResultBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.MemberRightBean
import com.mobile.kadian.bean.VipCheckBean
import com.mobile.kadian.custom.data.MaterialBean
import com.mobile.kadian.http.bean.AIPaintResult
import com.mobile.kadian.http.bean.AddCoinBean
import com.mobile.kadian.http.bean.AiAnimeConfig
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.AiAvatar3DBean
import com.mobile.kadian.http.bean.AiAvatarModel
import com.mobile.kadian.http.bean.AiPhotoMaterialBean
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.ArtFontBean
import com.mobile.kadian.http.bean.BlindboxDetailBean
import com.mobile.kadian.http.bean.CartoonResultBean
import com.mobile.kadian.http.bean.CartoonStyleBean
import com.mobile.kadian.http.bean.CartoonTaskBean
import com.mobile.kadian.http.bean.CheckAlbumNumBean
import com.mobile.kadian.http.bean.CheckCustomNumBean
import com.mobile.kadian.http.bean.CheckVideoAnimeBean
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CollectNumBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CosConfBean
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.CreateAiSynResult
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.http.bean.DanceResultBean
import com.mobile.kadian.http.bean.FaceAgeBean
import com.mobile.kadian.http.bean.FuncMenuBean
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.GoldListBean
import com.mobile.kadian.http.bean.HomeDialogVipBean
import com.mobile.kadian.http.bean.LivenessCompareResp
import com.mobile.kadian.http.bean.LotteryBean
import com.mobile.kadian.http.bean.OrderBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.OssFormarBean
import com.mobile.kadian.http.bean.PhotoAlbumResult
import com.mobile.kadian.http.bean.PhotoAlbumSaveBean
import com.mobile.kadian.http.bean.PhotoAlbumStyleBean
import com.mobile.kadian.http.bean.PlugAdBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.StationLetterRespItem
import com.mobile.kadian.http.bean.SystemConfig
import com.mobile.kadian.http.bean.TemplateTaskInfo
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.http.bean.VerifyBean
import com.mobile.kadian.http.bean.VideoAnimeInfoBean
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import com.mobile.kadian.http.bean.VipComboRecommandBean

import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime from these annotations. Methods returning
 * Observable need an RxJava3 call adapter on the Retrofit instance, and the request runs only when
 * the Observable is subscribed. Paths starting with "/" resolve from the host root, and paths
 * without it resolve against the base URL's path, so the two forms differ if the base URL has a
 * path segment.
 */
interface Api {
    @POST("api/v1.Combos/getSysTime")
    fun getSySTime(): Observable<HttpResult<Any>>

    /**
     * 店家评论
     */
    @FormUrlEncoded
    @POST("/api/v1.user/addComment")
    fun addComment(@Field("score") score: String = "3", @Field("content") content: String = ""): Observable<HttpResult<Any>>

    /**
     * Sends the invite code as the single form field invite_code. The server's reply payload is
     * left untyped as Any.
     */
    @FormUrlEncoded
    @POST("api/v1.User/bindInviter")
    fun bindInviter(@Field("invite_code") invite_code: String): Observable<HttpResult<Any>>

    /**
     * banner dialog
     */
    @FormUrlEncoded
    @POST("/api/v5.Home/banner")
    fun getBannerInfo(@Field("banner_type") banner_type: Int): Observable<HttpResult<List<BannerInfoBean>>>

    /**
     * This is a body-less POST, and its payload is untyped. The caller must cast or ignore it.
     */
    @POST("/api/v5.Playing/getTask")
    fun artFontGetTask(): Observable<HttpResult<Any>>

    /**
     * Pages through art-font records with page and pageSize. The server reply is parsed as a list
     * of ArtFontBean.
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/artfontList")
    fun artfontList(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<List<ArtFontBean>>>

    /**
     * Re-submits an existing art-font record by its numeric id. The result payload is untyped.
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/artfontRetry")
    fun artfontRetry(@Field("id") id: Int): Observable<HttpResult<Any>>

    /**
     * 创建AI绘图
     */
    @FormUrlEncoded
    @POST("/api/v5.Playing/artfontPut")
    fun createArtFontTask(@Field("ModelId") ModelId: String, @Field("txt") txt: String): Observable<HttpResult<AIFaceTaskBean>>

    /**
     * is_test is filled from AppSettings.isTest() each time the default is used, so one Retrofit
     * instance can report different test flags over its lifetime. The receipt, payment_module_tag,
     * combo_id and order_code strings are sent exactly as passed.
     */
    @FormUrlEncoded
    @POST("/api/v8.google/pay")
    fun verifyPurchase(@Field("receipt") receipt: String, @Field("payment_module_tag") payment_module_tag: String, @Field("combo_id") combo_id: String, @Field("order_code") order_code: String, @Field("is_test") is_test: Int = app.core.AppSettings.isTest()): Observable<HttpResult<Any>>

    /**
     * combo_id and code are nullable Ints, so passing null drops that field from the form instead
     * of sending an empty value. msg and receipt are non-null and are always sent.
     */
    @FormUrlEncoded
    @POST("/api/v5.google/expLog")
    fun expLog(@Field("pay_type") pay_type: String, @Field("combo_id") combo_id: Int?, @Field("code") code: Int?, @Field("msg") msg: String, @Field("receipt") receipt: String): Observable<HttpResult<Any>>

    /**
     * With no arguments, the request asks for page 1 with pageSize 10. For example, goldList(3)
     * sends page=3 and pageSize=10.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/goldList")
    fun goldList(@Field("page") page: Int = 1, @Field("pageSize") pageSize: Int = 10): Observable<HttpResult<List<GoldListBean>>>

    /**
     * With the default null type the form carries no fields, and the POST goes out with an empty
     * form body. The reply is parsed as CurrentGoldBean.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/gold")
    fun gold(@Field("type") type: String? = null): Observable<HttpResult<CurrentGoldBean>>

    /**
     * Either argument may be null. Only the non-null ones are encoded, so addGold(gold_num = 5)
     * sends just gold_num=5.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/addGold")
    fun addGold(@Field("type") type: String? = null, @Field("gold_num") gold_num: Int? = null): Observable<HttpResult<AddCoinBean>>

    @GET
    @Streaming
    fun download(@Url path: String): Observable<ResponseBody>

    /**
     * Combines paging with a keyword string, and all three fields are required. An empty keyword
     * is still sent as an empty field.
     */
    @FormUrlEncoded
    @POST("/api/v10.Template/search")
    fun templateSearch(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("keyword") keyword: String): Observable<HttpResult<List<AIFaceTemplateBean>>>

    /**
     * Sends image data as base64 form fields. When template_base64 is left at its default, the
     * field is still present with an empty value rather than omitted.
     */
    @FormUrlEncoded
    @POST("/api/test/index")
    fun createFaceTaskTiktokForImage(@Field("image_base64") image_base64: String, @Field("template_base64") template_base64: String = ""): Observable<HttpResult<AIFaceTaskBean>>

    /**
     * 用户发送问题
     */
    @FormUrlEncoded
    @POST("/api/v1.user/sendAsk")
    fun sendAsk(@Field("ask") ask: String, @Field("images") images: String): Observable<HttpResult<String>>

    /**
     * 获取套餐信息
     */
    @FormUrlEncoded
    @POST("/api/v8.Combos/overseas")
    fun combos(@Field("currency") currency: String, @Field("media_source") media_source: String = "", @Field("campagin") campagin: String = "", @Field("product_type_id") product_type_id: String = ""): Observable<HttpResult<ComboBeans>>

    /**
     * The Kotlin parameter imgBase64 is sent under the form name image. The server's verdict comes
     * back as an untyped payload.
     */
    @FormUrlEncoded
    @POST("/api/v5.faceai/contentSecurity")
    fun contentSecurity(@Field("image") imgBase64: String): Observable<HttpResult<Any>>

    /**
     * 创建支付订单
     */
    @FormUrlEncoded
    @POST("/api/v6.order/apply")
    fun createOrder(@Field("combo_id") combo_id: String, @Field("payment_module_tag") payment_module_tag: String, @Field("pay_type") pay_type: String = "google", @Field("currency") currency: String = "USD", @Field("is_test") is_test: Int = app.core.AppSettings.isTest(), @Field("tid") tid: String? = null, @Field("bid") bid: Int? = null, @Field("type_id") type_id: Int? = null, @Field("mid") mid: String? = null, @Field("country_code") country_code: String? = null, @Field("price_amount") price_amount: Double? = null): Observable<HttpResult<OrderInfoBean>>

    /**
     * Posts no body and expects the data field to be a String. A different data type would fail in
     * the converter.
     */
    @POST("/api/v5.home/watermark")
    fun watermark(): Observable<HttpResult<String>>

    /**
     * 获取系统公告
     */
    @FormUrlEncoded
    @POST("/api/v1.user/msgList")
    fun msgListO(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<List<StationLetterRespItem>>>

    /**
     * Hits the same path as msgListO but as a suspend function. Retrofit returns the parsed
     * HttpResult directly, and transport errors or non-2xx replies surface as thrown exceptions
     * rather than Observable errors.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/msgList")
    suspend fun msgList(@Field("page") page: Int, @Field("pageSize") pageSize: Int): HttpResult<List<StationLetterRespItem>>

    /**
     * 获取系统公告 未读消息数量
     */
    @POST("/api/v1.user/msgCount")
    fun msgCount(): Observable<HttpResult<Int>>


    /**
     * 标记站内信为已读
     */
    @FormUrlEncoded
    @POST("/api/v1.user/readMsg")
    fun readMsgO(@Field("id") id: Int): Observable<HttpResult<String>>

    /**
     * Suspend counterpart of readMsgO on the same path. The read flag is keyed by the message id.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/readMsg")
    suspend fun readMsg(@Field("id") id: Int): HttpResult<String>

    /**
     * 获取模板详情
     */
    @FormUrlEncoded
    @POST("/api/v6.Template/templateInfo")
    fun tenfaceInfo(@Field("tid") tid: Int, @Field("mid") mid: Int): Observable<HttpResult<AIFaceTemplateBean>>

    /**
     * 支付状态
     */
    @FormUrlEncoded
    @POST("/api/v6.order/payState ")
    fun payState(@Field("type") type: String): Observable<HttpResult<Any>>

    /**
     * 活体相似度比较
     */
    @FormUrlEncoded
    @POST("api/v5.faceai/livenessCompare")
    fun livenessCompare(@FieldMap params: HashMap<String, String>): Observable<HttpResult<LivenessCompareResp>>

    /**
     * Every map entry becomes one form field, so the caller decides which login fields are sent.
     * Retrofit rejects a map holding null keys or values at call time.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/login")
    fun login(@FieldMap loginType: HashMap<String, String>): Observable<HttpResult<UserBean>>

    /**
     * Takes the same kind of free-form field map as login, but the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/accountBind")
    fun accountBind(@FieldMap loginType: HashMap<String, String>): Observable<HttpResult<Any>>

    /**
     * Returns HttpResult<*>, so callers can check status and message but cannot read a typed
     * payload without casting.
     */
    @FormUrlEncoded
    @POST("/api/v1.feedback/add")
    fun feedback(@FieldMap loginType: HashMap<String, String>): Observable<HttpResult<*>>

    /**
     * Same map-to-fields encoding as feedback, but posted to the addv2 path.
     */
    @FormUrlEncoded
    @POST("/api/v1.feedback/addv2")
    fun feedbackv2(@FieldMap loginType: HashMap<String, String>): Observable<HttpResult<*>>

    /**
     * Accepts a read-only Map, and each entry is sent as a form field. The reply is parsed as
     * OssFormarBean.
     */
    @FormUrlEncoded
    @POST("/api/v1.record/ossgetpolicy")
    fun getOssKey(@FieldMap loginType: Map<String, String>): Observable<HttpResult<OssFormarBean>>

    /**
     * Identical shape to getOssKey but posts to the v2 policy path, so both return the same bean
     * type.
     */
    @FormUrlEncoded
    @POST("/api/v1.record/ossgetpolicyv2")
    fun getOssKey2(@FieldMap loginType: Map<String, String>): Observable<HttpResult<OssFormarBean>>

    /**
     * Sends only the mobile number. The reply is parsed as VerifyBean.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/code")
    fun getVerifyInfo(@Field("mobile") mobile: String): Observable<HttpResult<VerifyBean>>

    /**
     * Body-less check; the reply's data is parsed as CheckAlbumNumBean.
     */
    @POST("api/v5.Playing/checkReals")
    fun checkReals(): Observable<HttpResult<CheckAlbumNumBean>>

    /**
     * Body-less check whose data is parsed as CheckVideoAnimeBean.
     */
    @POST("api/v5.Playing/checkVideoAnime")
    fun checkVideoAnime(): Observable<HttpResult<CheckVideoAnimeBean>>

    /**
     * Body-less check whose data is parsed as CheckCustomNumBean.
     */
    @POST("api/v5.Playing/checkFaceFusion")
    fun checkFaceFusion(): Observable<HttpResult<CheckCustomNumBean>>

    /**
     * 相册类型
     */
    @FormUrlEncoded
    @POST("api/v5.Template/realsTypeList")
    fun realsTypeList(@Field("gender") gender: Int = 0): Observable<HttpResult<List<PhotoAlbumStyleBean>>>

    /**
     * 相册列表
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/realList")
    fun showRealList(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<PhotoAlbumResult>>

    /**
     * 查看相册内详细
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/realInfo")
    fun showRealInfo(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("reals_id") reals_id: Int): Observable<HttpResult<List<PhotoAlbumSaveBean>>>

    /**
     * 查看视频动漫化任务记录
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/videoAnimeList")
    fun showVideoAnimeRecord(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<List<VideoAnimeRecordBean>>>

    /**
     * 创建相册
     */
    @FormUrlEncoded
    @POST("api/v6.Playing/realsCreate")
    fun realsCreate(@Field("type") type: Int, @Field("type_id") type_id: String?="", @Field("head_img") head_img: String?=""): Observable<HttpResult<Any>>

    /**
     * 人脸融合图片
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/realFacefusioUse")
    fun realFacefusioUse(@Field("real_task_id") real_task_id: Int): Observable<HttpResult<Any>>

    /**
     * 查看任务状态
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/videoAnimeInfo")
    fun videoAnimeInfo(@Field("JobId") jobId: String): Observable<HttpResult<VideoAnimeInfoBean>>

    /**
     * The caller-built HashMap supplies every form field, so the keys must match what the
     * DetectFace endpoint reads. The result is untyped.
     */
    @FormUrlEncoded
    @POST("/api/v5.faceai/DetectFace")
    fun detectFace(@FieldMap params: HashMap<String, String>): Observable<HttpResult<Any>>

    /**OSS 配置信息*/
    @POST("/api/v4.home/getCosConf")
    fun getCosConf(): Observable<HttpResult<CosConfBean>>

    /**OSS 临时秘钥*/
    @POST("/api/v4.home/getCosTemporary")
    fun getCosTemporary(): Observable<HttpResult<CosTemporaryBean>>

    /**获取系统配置*/
    @FormUrlEncoded
    @POST("/api/v1.sysinfo/config")
    fun systemConfig(@Field("platform") platform: String = "AndroidFace"): Observable<HttpResult<SystemConfig>>

    /**尝试免费*/
    @POST("/api/v1.user/updateFreetime")
    fun freeTime(): Observable<HttpResult<*>>

    /**获取用户信息/用户信息更新接口*/
    @POST("/api/v1.user/info")
    fun getUserInfo(): Observable<HttpResult<UserBean>>

    /**人脸替换模板类型*/
    @FormUrlEncoded
    @POST("/api/v6.Template/tenfacetype")
    fun aIFaceTemplateTypes(@Field("tg_type") tg_type: String = if (Constant.TOP_TEMP_TYPE == 0) Constant.TOPTYPEID else ""): Observable<HttpResult<List<AiFaceTemplateType>>>

    /**图片换脸模板类型*/
    @FormUrlEncoded
    @POST("/api/v6.Template/faceimagetype")
    fun aIFaceTemplateTypesForImage2(@Field("tg_type") tg_type: String = if (Constant.TOP_TEMP_TYPE == 1) Constant.TOPTYPEID else ""): Observable<HttpResult<List<AiFaceTemplateType>>>

    /**双人换脸模板类型*/
    @FormUrlEncoded
    @POST("/api/v6.Template/tenfaceDoubleType")
    fun doubleAIFaceTemplates(@Field("tg_type") tg_type: String = if (Constant.TOP_TEMP_TYPE == 2) Constant.TOPTYPEID else ""): Observable<HttpResult<List<AiFaceTemplateType>>>

    /**收藏*/
    @FormUrlEncoded
    @POST("/api/v5.Tenface/faceCollect")
    fun faceCollect(@Field("tid") tid: Int, @Field("mid") mid: Int, @Field("cancel") bid: Int): Observable<HttpResult<CollectBean>>

    /**收藏列表*/
    @FormUrlEncoded
    @POST("/api/v5.Tenface/faceCollectList")
    fun faceCollectList(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<List<AIFaceTemplateBean>>>

    /**
     * Shares the tenface path with getAIFaceTemplatesDaily but sends tg_tids and parses data as a
     * plain template list. Pick this variant when the reply's data is an array.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/tenface")
    fun getAIFaceTemplates(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("type") type: Int, @Field("tg_tids") tg_tids: String): Observable<HttpResult<List<AIFaceTemplateBean>>>

    /**
     * Same path as getAIFaceTemplates, but data is parsed as DailyNewTemplateBean. added_time is
     * dropped from the form when null, so the first call can omit it.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/tenface")
    fun getAIFaceTemplatesDaily(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("type") type: Int, @Field("added_time") added_time: String? = null): Observable<HttpResult<DailyNewTemplateBean>>

    /**
     * Double-face template list without added_time. Its data is parsed as a plain list.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/tenfaceDouble")
    fun getAIFaceTemplatesForDouble(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("type") type: Int): Observable<HttpResult<List<AIFaceTemplateBean>>>

    /**
     * Daily variant of the double-face path. A null added_time is omitted, and the reply is parsed
     * as DailyNewTemplateBean.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/tenfaceDouble")
    fun getAIFaceTemplatesForDoubleDaily(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("type") type: Int, @Field("added_time") added_time: String? = null): Observable<HttpResult<DailyNewTemplateBean>>

    /**
     * Image-swap template list for one type, returning a plain list payload.
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/faceimage")
    fun getAIFaceTemplatesForImage(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("type") type: Int): Observable<HttpResult<List<AIFaceTemplateBean>>>

    /**
     * Daily variant of the faceimage path with the same nullable added_time handling as the other
     * Daily methods.
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/faceimage")
    fun getAIFaceTemplatesForImageDaily(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("type") type: Int, @Field("added_time") added_time: String? = null): Observable<HttpResult<DailyNewTemplateBean>>

    /**换脸新增接口*/
    @FormUrlEncoded
    @POST("/api/v6.Tenface/createFaceTask")
    fun createFaceTask(@Field("image") image: String, @Field("ProjectId") projectId: String, @Field("ModelId") modelId: String, @Field("is_give") is_give: Int = 1, @Field("is_ad") is_ad: Int? = null): Observable<HttpResult<AIFaceTaskBean>>

    /**首页轮播新任务接口*/
    @FormUrlEncoded
    @POST("/api/v5.home/createFaceTask")
    fun createHomeFaceTask(@Field("image") image: String, @Field("ProjectId") projectId: String, @Field("ModelId") modelId: String, @Field("is_give") is_give: Int = 1): Observable<HttpResult<AIFaceTaskBean>>

    /**双人换脸新增接口*/
    @FormUrlEncoded
    @POST("/api/v6.tenface/createMultiFaceTask")
    fun createMultiFaceTask(@Field("image1") image1: String, @Field("image2") image2: String, @Field("ProjectId") projectId: String, @Field("ModelId") modelId: String, @Field("is_give") is_give: Int = 1): Observable<HttpResult<AIFaceTaskBean>>

    /**风格视频新增接口*/
    @FormUrlEncoded
    @POST("/api/v5.Tenface/createFaceTask")
    fun createVideoAnimeFaceTask(@Field("ProjectId") ProjectId: String, @Field("ModelId") ModelId: String, @Field("is_give") is_give: Int = 1, @Field("url") url: String = "", @Field("type") type: Int = 4, @Field("tid") tid: Int? = null): Observable<HttpResult<AIFaceTaskBean>>

    /**模板制作记录接口*/
    @FormUrlEncoded
    @POST("/api/v4.Activity/templateMakeLog")
    fun templateMakeLog(@Field("mid") mid: String, @Field("tid") tid: String): Observable<HttpResult<Any>>

    /**图片换脸新增接口*/
    @FormUrlEncoded
    @POST("/api/v10.faceai/FacefusioUse")
    fun createFaceTaskForImage(@Field("image_1") image_1: String = "", @Field("image_2") image_2: String = "", @Field("image_3") image_3: String = "", @Field("image_4") image_4: String = "", @Field("image_5") image_5: String = "", @Field("image_6") image_6: String = "", @Field("ProjectId") ProjectId: String, @Field("ModelId") ModelId: String, @Field("is_give") is_give: Int = 1): Observable<HttpResult<AIFaceTaskBean>>

    /**获取换脸模板信息*/
    @FormUrlEncoded
    @POST("/api/v5.template/faceDoubleInfo")
    fun aiFaceMultiInfo(@Field("id") id: Int): Observable<HttpResult<AIFaceTemplateBean>>

    /**换脸统计*/
    @FormUrlEncoded
    @POST("/api/v5.Tenface/count")
    fun aiFaceStatistics(@Field("id") id: Int, @Field("type") type: Int, @Field("is_img") is_img: Int = 0): Observable<HttpResult<AICountResultBean>>

    /**换脸任务结果*/
    @FormUrlEncoded
    @POST("/api/v6.Tenface/resultFace")
    fun resultFace(@Field("JobId") JobId: String): Observable<HttpResult<AIFaceResultBean>>

    /**扭蛋任务结果*/
    @FormUrlEncoded
    @POST("/api/v5.Tenface/resultFace")
    fun resultBlindFace(@Field("JobId") JobId: String, @Field("blindbox_id") blindbox_id: String): Observable<HttpResult<AIFaceResultBean>>


    /**首页换脸任务结果*/
    @FormUrlEncoded
    @POST("/api/v5.home/resultFace")
    fun resultHomeFace(@Field("JobId") JobId: String): Observable<HttpResult<AIFaceResultBean>>

    /**热词搜索*/
    @POST("/api/v5.home/keywords")
    fun getKeywords(): Observable<HttpResult<String>>

    /**
     * Posts to the same keywords path as getKeywords but declares data as List<String>. Which of
     * the two parses depends on the shape the server returns in data.
     */
    @POST("/api/v5.home/keywords")
    fun getHotKeywords(): Observable<HttpResult<List<String>>>

    /**
     * Sends only the type code as an Int field. The result payload is untyped.
     */
    @FormUrlEncoded
    @POST("/api/v6.faceai/uodateAdNum")
    fun useAdNum(@Field("type") type: Int): Observable<HttpResult<Any>>

    /**
     * With the default, combo_id is sent as an empty field rather than omitted. The reply is
     * parsed as HomeDialogVipBean.
     */
    @FormUrlEncoded
    @POST("/api/v6.Activity/tryCombo")
    fun tryCombo(@Field("combo_id") combo_id: String = ""): Observable<HttpResult<HomeDialogVipBean>>


    /**
     * Body-less POST returning HttpResult<*>, so only status and message are usable without a
     * cast.
     */
    @POST("api/v3.Preserves/pred")
    fun useFreeSaveTime(): Observable<HttpResult<*>>

    /**
     * Reads a count as an Int payload. The server must send a number in data for it to parse.
     */
    @POST("api/v3.Preserves/pres")
    fun fetechFreeSaveTime(): Observable<HttpResult<Int>>

    /**
     * Body-less; the reply is parsed into VipCheckBean.
     */
    @POST("/api/v4.Tenface/vipCheck")
    fun vipCheck(): Observable<HttpResult<VipCheckBean>>

    /**摄像头滤镜 */
    @FormUrlEncoded
    @POST("api/v4.Template/filterPack")
    fun getFilterList(@FieldMap params: Map<String, String>): Observable<HttpResult<ArrayList<MaterialBean>>>

    /**摄像头素材 */
    @FormUrlEncoded
    @POST("api/v3.Template/material")
    fun getMaterialList(@FieldMap params: Map<String, String>): Observable<HttpResult<ArrayList<MaterialBean>>>

    /**
     * Pages through templates filtered by bid. The reply is a plain template list.
     */
    @FormUrlEncoded
    @POST("/api/v5.template/bannerFace")
    fun getBannerList(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("bid") bid: Int): Observable<HttpResult<List<AIFaceTemplateBean>>>

    /**跳转信息 */
    @FormUrlEncoded
    @POST("/api/v5.home/bannerInfo")
    fun getBannerDetail(@Field("banner_id") banner_id: String): Observable<HttpResult<BannerInfoBean>>

    /**首页轮播图 */
    @POST("/api/v6.home/playList")
    fun getPlayList(): Observable<HttpResult<List<BannerInfoBean>>>

    /**人脸变老变年轻 */
    @FormUrlEncoded
    @POST("/api/v5.Faceai/txChangeAgePic")
    fun age(@Field("age") age: Int, @Field("image") image: String, @Field("is_give") is_give: Int = 1, @Field("is_ad") is_ad: Int? = null): Observable<HttpResult<FaceAgeBean>>

    /** 黑科技 */
    @FormUrlEncoded
    @POST("/api/v4.faceai/cartoon")
    fun cartoon(@FieldMap params: HashMap<String, String>): Observable<HttpResult<FaceAgeBean>>

    /**
     * Like cartoon, every field comes from the caller's HashMap. The result is parsed as
     * FaceAgeBean.
     */
    @FormUrlEncoded
    @POST("/api/v4.faceai/swapGender")
    fun swapGender(@FieldMap params: HashMap<String, String>): Observable<HttpResult<FaceAgeBean>>

    /**
     * Body-less; data is parsed as a single FirstTemplateBean.
     */
    @POST("/api/v9.home/firstFace")
    fun firstFaceTemplate(): Observable<HttpResult<FirstTemplateBean>>

    /**
     * media_source and campagin default to null and are then left out of the form. This differs
     * from combos, where the same names default to empty strings and are always sent.
     */
    @FormUrlEncoded
    @POST("/api/v7.face/checkIsWatchAd")
    fun checkIsWatchAd(@Field("type") type: Int, @Field("media_source") media_source: String?=null, @Field("campagin") campagin: String?=null): Observable<HttpResult<CheckWatchAdBean>>

    /**
     * All three fields default to 0 and are non-null, so a no-argument call sends give_num=0,
     * mid=0 and tid=0.
     */
    @FormUrlEncoded
    @POST("api/v5.faceai/decTemplateNum")
    fun decTemplateNum(@Field("give_num") give_num: Int = 0, @Field("mid") mid: Int = 0, @Field("tid") tid: Int = 0): Observable<HttpResult<CheckWatchAdBean>>

    /**
     * Same parameters and reply type as decTemplateNum, but posted to the freeTemplateNum path.
     */
    @FormUrlEncoded
    @POST("api/v5.faceai/freeTemplateNum")
    fun freeTemplateNum(@Field("give_num") give_num: Int = 0, @Field("mid") mid: Int = 0, @Field("tid") tid: Int = 0): Observable<HttpResult<CheckWatchAdBean>>

    /**
     * Body-less; data is parsed as a list of MemberRightBean.
     */
    @POST("api/v3.template/meidaMemberInterests")
    fun getMemberRights(): Observable<HttpResult<List<MemberRightBean>>>

    /**
     * Body-less; the reply is parsed as LotteryBean.
     */
    @POST("/api/v4.Activity/lottery")
    fun lottery(): Observable<HttpResult<LotteryBean>>

    /**
     * Body-less; the reply is parsed as CollectNumBean.
     */
    @POST("/api/v1.user/collect_num")
    fun collectNum(): Observable<HttpResult<CollectNumBean>>

    /**
     * The type is sent as a string field. The reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("/api/v4.Activity/receiveTaskRewards")
    fun receiveTaskRewards(@Field("type") type: String):Observable<HttpResult<Any>>

    /**
     * Sends the lottery_log_id as a string. The reply is parsed as the nested ComboBeans.ComboBean
     * type.
     */
    @FormUrlEncoded
    @POST("/api/v4.Activity/lotteryCombo")
    fun lotteryCombo(@Field("lottery_log_id") lottery_log_id: String): Observable<HttpResult<ComboBeans.ComboBean>>

    /**
     * Takes the same lottery_log_id and returns the same ComboBean type as lotteryCombo, but posts
     * to a different path.
     */
    @FormUrlEncoded
    @POST("/api/v4.Activity/PrizeConfirmUse")
    fun prizeConfirmUse(@Field("lottery_log_id") lottery_log_id: String): Observable<HttpResult<ComboBeans.ComboBean>>

    /**
     * Suspend function with no body. The HttpResult comes back directly and failures are thrown to
     * the coroutine.
     */
    @POST("/api/v4.home/menu")
    suspend fun homeMenu():HttpResult<List<FuncMenuBean>>

    /**
     * The relative path uses slashes instead of the dotted module form used elsewhere. The reply
     * is parsed as HaopinResultBean.
     */
    @POST("api/v4/bazaar/evaluate")
    fun haopin():Observable<HttpResult<HaopinResultBean>>

    /**
     * images, model_cover, style and gender have no defaults, so callers must pass them. gender,
     * model_id, task_id and num_type are dropped from the form when null. type, cover and tid fall
     * back to 0, "" and 0 and are still sent.
     */
    @FormUrlEncoded
    @POST("/api/v7.Playing/createPortrait")
    fun createPortrait(
        @Field("type") type: Int = 0,
        @Field("cover") cover: String = "",
        @Field("images") images: String,
        @Field("model_id") model_id: Int?=null,
        @Field("model_cover") model_cover: String,
        @Field("style") style: String,
        @Field("gender") gender: Int?,
        @Field("task_id") task_id: Int?=null,
        @Field("num_type") num_type: String?=null,
        @Field("tid") tid: Int = 0

    ): Observable<HttpResult<Any>>

    /**
     * Every field is nullable with a null default, so a call with no arguments posts an empty
     * form. Only the values passed non-null reach the server.
     */
    @FormUrlEncoded
    @POST("/api/v7.Playing/createTxReals")
    fun createTxReals(
        @Field("head_img") head_img: String? = null,
        @Field("model_id") model_id: String? = null,
        @Field("task_id") task_id: String? = null
    ): Observable<HttpResult<Any>>


    /**
     * Shares the aiPaintingConfig name with a v6 home path but hits the v7 Faceai module. Its data
     * is parsed as a list of AiAvatarModel.
     */
    @POST("/api/v7.Faceai/aiPaintingConfig")
    fun aiAvatarConfig(): Observable<HttpResult<List<AiAvatarModel>>>

    /**
     * Same endpoint name as aiAvatarConfig under a different module. Its data is parsed as a
     * single AiAnimeConfig object.
     */
    @POST("/api/v6.home/aiPaintingConfig")
    fun aiPaintingConfig(): Observable<HttpResult<AiAnimeConfig>>

    /**
     * Defaults type to the string "3". The reply list is parsed as AiAvatar3DBean.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/aiConfig")
    fun aiConfig(@Field("type") type: String="3"): Observable<HttpResult<List<AiAvatar3DBean>>>

    /**
     * is_self defaults to 1 and link is required. Both are always sent.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/contribute")
    fun contribute(@Field("is_self") is_self: Int = 1, @Field("link") link: String): Observable<HttpResult<Any>>

    /**
     * type defaults to 0, while page and pageSize must be given. The reply is a single
     * AiPhotoMaterialBean rather than a list.
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/material")
    fun aiPhotoMaterial(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("type") type: Int=0): Observable<HttpResult<AiPhotoMaterialBean>>

    /**
     * With no arguments, the request asks for page 1 with pageSize 100.
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/modelList")
    fun aiPhotoModelList(@Field("page") page: Int=1, @Field("pageSize") pageSize: Int=100): Observable<HttpResult<AiPhotoModelListBean>>

    /**
     * Identifies the model to delete by its numeric model_id. The reply is untyped.
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/delModel")
    fun delModel(@Field("model_id") model_id: Int): Observable<HttpResult<Any>>

    /**
     * Defaults to page 1 and pageSize 10. The reply is a list of AiResult.
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/portraitList")
    fun portraitList(@Field("page") page: Int=1, @Field("pageSize") pageSize: Int=10): Observable<HttpResult<List<AiResult>>>

    /**
     * id defaults to an empty string and is still sent as a field. Callers normally pass the
     * template id.
     */
    @FormUrlEncoded
    @POST("/api/v5.Faceai/delUserTemplate")
    fun delUserTemplate(@Field("id") id: String = ""): Observable<HttpResult<Any>>

    /**
     * init_strength and model are nullable with non-null defaults 50 and 0. Leaving them out sends
     * those numbers, while passing null explicitly drops the field. createtime is sent only when
     * non-null.
     */
    @FormUrlEncoded
    @POST("/api/v7.Faceai/aiPaintingCreate")
    fun aiPaintingCreate(@Field("image") image: String, @Field("prompt") prompt: String = "", @Field("init_strength") init_strength: Int? = 50, @Field("model") model: Int? = 0, @Field("is_give") is_give: Int = 1, @Field("createtime") createtime: String? = null): Observable<HttpResult<Any>>

    /**
     * style_id is passed as a string, and is_give defaults to 1. The result reuses FaceAgeBean.
     */
    @FormUrlEncoded
    @POST("/api/v5.Faceai/aiPortrait")
    fun aiPortrait(@Field("image") image: String, @Field("style_id") style_id: String, @Field("is_give") is_give: Int = 1): Observable<HttpResult<FaceAgeBean>>

    /**
     * Posts to the v1 order/apply path with only combo_id and pay_type. It returns OrderBean,
     * unlike createOrder on the v6 path.
     */
    @FormUrlEncoded
    @POST("/api/v1.order/apply")
    fun applyOrder(@Field("combo_id") combo_id: String, @Field("pay_type") pay_type: String): Observable<HttpResult<OrderBean>>

    /**
     * Polls a cartoon job by the taskid returned from cartoonSubmit, with data parsed as
     * CartoonResultBean.
     */
    @FormUrlEncoded
    @POST("/api/v4.faceai/cartoonResult")
    fun cartoonResult(@Field("taskid") taskid: String): Observable<HttpResult<CartoonResultBean>>

    /**
     * Body-less; it lists the available cartoon styles.
     */
    @POST("/api/v4.template/cartoonStyle")
    fun cartoonStyle(): Observable<HttpResult<List<CartoonStyleBean>>>

    /**
     * cartoonType is an Int and url points at the source image. The returned CartoonTaskBean
     * carries what cartoonResult polls with.
     */
    @FormUrlEncoded
    @POST("/api/v4.faceai/cartoonSubmit")
    fun cartoonSubmit(@Field("cartoonType") cartoonType: Int, @Field("url") url: String): Observable<HttpResult<CartoonTaskBean>>

    /**
     * Sends an image_url for checking. The verdict comes back untyped.
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/checkDanceFace")
    fun checkDanceFace(@Field("image_url") image_url: String): Observable<HttpResult<Any>>

    /**
     * Body-less; the reply is parsed as PlugAdBean.
     */
    @POST("/api/v6.home/checkPlugAd")
    fun checkPlugAd(): Observable<HttpResult<PlugAdBean>>

    /**
     * Starts a painting job from init_image, style and tid. The CommonTaskBean reply feeds the
     * task_id that queryAiPainting polls.
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/createAiPainting")
    fun createAiPainting(@Field("init_image") init_image: String, @Field("style") style: String, @Field("tid") tid: Int): Observable<HttpResult<CommonTaskBean>>

    /**
     * init_strength is non-null with default 50, but model is nullable with default 5, so only
     * model can be dropped by passing null. ext_json defaults to an empty string and is still
     * sent.
     */
    @FormUrlEncoded
    @POST("/api/v7.Faceai/createAiSynch")
    fun createAiSynch(@Field("image") image: String, @Field("prompt") prompt: String = "", @Field("init_strength") init_strength: Int = 50, @Field("model") model: Int? = 5, @Field("is_give") is_give: Int = 1, @Field("ext_json") ext_json: String = ""): Observable<HttpResult<CreateAiSynResult>>

    /**
     * Same field layout as createAiPainting except the image field is named image_url. Results are
     * polled with queryDance.
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/createDance")
    fun createDance(@Field("image_url") image_url: String, @Field("style") style: String, @Field("tid") tid: Int): Observable<HttpResult<CommonTaskBean>>

    /**
     * Identifies the blind box by a string blindbox_id. The reply is untyped.
     */
    @FormUrlEncoded
    @POST("/api/v4.Activity/delBlindbox")
    fun delBlindbox(@Field("blindbox_id") blindbox_id: String): Observable<HttpResult<Any>>

    /**
     * With the default null, discount_combo_id is omitted and the POST carries an empty form.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/delDiscountPopupCombo")
    fun delDiscountPopupCombo(@Field("discount_combo_id") discount_combo_id: String? = null): Observable<HttpResult<Any>>

    /**
     * All three string and int fields have defaults, so every field is sent, with empty strings
     * where the caller gave nothing.
     */
    @FormUrlEncoded
    @POST("/api/v9.Faceai/dyFaceFusion")
    fun dyFaceFusion(@Field("image") image: String = "", @Field("ModelId") ModelId: String = "", @Field("is_give") is_give: Int = 1): Observable<HttpResult<AIFaceTaskBean>>

    /**
     * Polls by task_id. The result reuses AIFaceResultBean, like the resultFace family.
     */
    @FormUrlEncoded
    @POST("/api/v9.Faceai/dyResultQuery")
    fun dyResultQuery(@Field("task_id") task_id: String): Observable<HttpResult<AIFaceResultBean>>

    /**
     * Sends face_url and image alongside ModelId. Unset string fields go out as empty values
     * rather than being omitted.
     */
    @FormUrlEncoded
    @POST("/api/v10.Faceai/dySingleFaceTask")
    fun dySingleFaceTask(@Field("face_url") face_url: String = "", @Field("image") image: String = "", @Field("ModelId") ModelId: String = "", @Field("is_give") is_give: Int = 1): Observable<HttpResult<AIFaceTaskBean>>

    /**
     * Body-less; the reply is parsed as VipComboRecommandBean.
     */
    @POST("api/v4.usermember/vipCombo")
    fun fetchVipComboInfo(): Observable<HttpResult<VipComboRecommandBean>>

    /**
     * Body-less; data is parsed as a list of UserBean.
     */
    @POST("api/v1.user/photourlList")
    fun getMemberUsers(): Observable<HttpResult<List<UserBean>>>

    /**
     * Body-less; data is parsed as a list of GoldConfBean.
     */
    @POST("/api/v6.home/gold_conf")
    fun goldConf(): Observable<HttpResult<List<GoldConfBean>>>

    /**
     * Body-less with an untyped payload, so only status and message are meaningful to callers.
     */
    @POST("/api/v4.Activity/joinTemplateTasksMsg")
    fun joinTemplateTasksMsg(): Observable<HttpResult<Any>>

    /**
     * Uses the same blindbox_id field as delBlindbox. The reply is parsed as BlindboxDetailBean.
     */
    @FormUrlEncoded
    @POST("/api/v5.Activity/openBlindbox")
    fun openBlindbox(@Field("blindbox_id") blindbox_id: String): Observable<HttpResult<BlindboxDetailBean>>

    /**
     * type is required, and original_combo_id is sent only when non-null. The reply is a list of
     * PopuBean.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/popup")
    fun popup(@Field("type") type: String, @Field("original_combo_id") original_combo_id: String? = null): Observable<HttpResult<List<PopuBean>>>

    /**
     * Polls a painting job with the task_id from createAiPainting. Data is parsed as
     * AIPaintResult.
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/queryAiPainting")
    fun queryAiPainting(@Field("task_id") task_id: String): Observable<HttpResult<AIPaintResult>>

    /**
     * Polls a dance job with the task_id from createDance. Data is parsed as DanceResultBean.
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/queryDance")
    fun queryDance(@Field("task_id") task_id: String): Observable<HttpResult<DanceResultBean>>

    /**
     * All three fields are required strings, so an error code and message must be supplied even
     * when empty.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/recordPayLog")
    fun recordPayLog(@Field("order_code") order_code: String, @Field("err_code") err_code: String, @Field("err_msg") err_msg: String): Observable<HttpResult<Any>>

    /**
     * Shares its path with saveDiscountPopupComboVip. Here popup_id and jump_type are required,
     * and both combo ids are dropped when null.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/saveDiscountPopupCombo")
    fun saveDiscountPopupCombo(@Field("popup_id") popup_id: String, @Field("jump_type") jump_type: String, @Field("original_combo_id") original_combo_id: String? = null, @Field("discount_combo_id") discount_combo_id: String? = null): Observable<HttpResult<Any>>

    /**
     * Fills popup_id "0", jump_type "20" and discount_combo_id "0" by default. original_combo_id
     * has no default and follows defaulted parameters, so callers usually pass it by name, and a
     * null value omits it.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/saveDiscountPopupCombo")
    fun saveDiscountPopupComboVip(@Field("popup_id") popup_id: String = "0", @Field("jump_type") jump_type: String = "20", @Field("original_combo_id") original_combo_id: String?, @Field("discount_combo_id") discount_combo_id: String = "0"): Observable<HttpResult<Any>>

    /**
     * All three fields are required strings. The reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/saveToken")
    fun saveToken(@Field("user_id") user_id: String, @Field("msg_token") msg_token: String, @Field("topic") topic: String): Observable<HttpResult<Any>>

    /**
     * Pages through task results. Data is parsed as a list of AiArtTaskResult.
     */
    @FormUrlEncoded
    @POST("/api/v7.Faceai/showTask")
    fun showTask(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<List<AiArtTaskResult>>>

    /**
     * Body-less; it returns a list of the same AiArtTaskResult type as showTask.
     */
    @POST("/api/v7.Faceai/showTaskBatch")
    fun showTaskBatch(): Observable<HttpResult<List<AiArtTaskResult>>>

    /**
     * The Kotlin name differs from the showTaskDesc path it posts to. It returns a single
     * AiArtTaskResult rather than a list.
     */
    @POST("/api/v7.Faceai/showTaskDesc")
    fun showTaskLatest(): Observable<HttpResult<AiArtTaskResult>>

    /**
     * Body-less; data is parsed as one AIFaceTemplateBean.
     */
    @POST("/api/v4.Activity/templatePop")
    fun templatePop(): Observable<HttpResult<AIFaceTemplateBean>>

    /**
     * Body-less; data is parsed as TemplateTaskInfo.
     */
    @POST("/api/v4.Activity/templateTasks")
    fun templateTasksg(): Observable<HttpResult<TemplateTaskInfo>>

    /**
     * type defaults to "0". duration and ad_type are included only when non-null, while link, mid
     * and style are required.
     */
    @FormUrlEncoded
    @POST("/api/v7.Faceai/userTemplateAdd")
    fun userTemplateAdd(@Field("link") link: String, @Field("mid") mid: String, @Field("type") type: String = "0", @Field("style") style: String, @Field("duration") duration: Int? = null, @Field("ad_type") ad_type: Int? = null): Observable<HttpResult<TemplateUploadBean>>

    /**
     * Body-less; it returns the same TemplateUploadBean type that userTemplateAdd produces.
     */
    @POST("/api/v5.Faceai/userTemplateInfo")
    fun userTemplateInfo(): Observable<HttpResult<TemplateUploadBean>>
}
