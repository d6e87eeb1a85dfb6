/*
 * Declares the Retrofit service that maps the app's face-swap, template, banner, popup, payment,
 * gold, album, message and art-task features onto HTTP endpoints. A caller passes plain arguments;
 * Retrofit turns @Field parameters into a form-encoded POST body, sends it, and decodes the reply
 * into the declared wrapper, most often BaseResponse<T>. Most methods return an RxJava 3
 * Observable. Three are suspend functions. The interface holds no state, so each call is
 * independent. Calls that start work, such as face tasks, painting and art fonts, return a task
 * bean, and separate query methods take a job or task id and return AIFaceResultBean.
 */
package app.network

import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AIFaceResultBean
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.CollectBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AiAnimeConfig
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.AiAvatar3DBean
import com.mobile.kadian.http.bean.AiAvatarModel
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.BlindboxDetailBean
import com.mobile.kadian.http.bean.CheckAlbumNumBean
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.CheckVideoAnimeBean
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.CreateAiSynResult
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.http.bean.FaceAgeBean
import com.mobile.kadian.http.bean.FuncMenuBean
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.LivenessCompareResp
import com.mobile.kadian.http.bean.LotteryBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.PhotoAlbumResult
import com.mobile.kadian.http.bean.PhotoAlbumSaveBean
import com.mobile.kadian.http.bean.PhotoAlbumStyleBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.StationLetterRespItem
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.http.bean.VideoAnimeInfoBean
import com.mobile.kadian.http.bean.VideoAnimeRecordBean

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

import io.reactivex.rxjava3.core.Observable

/**
 * Every path is resolved against the base URL of the Retrofit instance that builds this proxy. A
 * leading slash replaces that URL's path, while paths written without one, such as the Playing and
 * realsTypeList calls, are appended to it. Returned Observables are cold: nothing is sent until
 * subscription, and each new subscription sends a fresh request.
 */
interface FaceApi {

    @FormUrlEncoded
    @POST("/api/v6.Tenface/createFaceTask")
    fun createFaceTask(
        @Field("image") image: String?,
        @Field("ProjectId") projectId: String?,
        @Field("ModelId") modelId: String?,
        @Field("is_give") is_give: Int,
        @Field("is_ad") is_ad: Int
    ): Observable<BaseResponse<AIFaceTaskBean>>

    /**
     * When mediaSource or campagin is null it is left out of the body. A call with type 2 and both
     * strings null therefore sends only "type=2".
     */
    @FormUrlEncoded
    @POST("/api/v7.face/checkIsWatchAd")
    fun checkIsWatchAd(
        @Field("type") type: Int,
        @Field("media_source") mediaSource: String?,
        @Field("campagin") campagin: String?
    ): Observable<BaseResponse<CheckWatchAdBean>>

    // 检测人脸
    @FormUrlEncoded
    @POST("/api/v5.faceai/DetectFace")
    fun detectFace(@FieldMap params: HashMap<String, String>): Observable<BaseResponse<Any>>

    // 活体检测比对
    @FormUrlEncoded
    @POST("api/v5.faceai/livenessCompare")
    fun livenessCompare(@FieldMap params: HashMap<String, String>): Observable<BaseResponse<LivenessCompareResp>>

    /**
     * Kotlin fills default arguments at the call site before Retrofit sees them, so defaults go on
     * the wire like passed values. Calling with only modelId = "7" sends face_url and image as
     * empty values, plus ModelId=7, is_give=1, is_ad=0 and ad_type=9.
     */
    @FormUrlEncoded
    @POST("/api/v10.Faceai/dySingleFaceTask")
    fun dySingleFaceTask(
        @Field("face_url") faceUrl: String? = "",
        @Field("image") image: String? = "",
        @Field("ModelId") modelId: String? = "",
        @Field("is_give") isGive: Int = 1,
        @Field("is_ad") isAd: Int = 0,
        @Field("ad_type") adType: Int = 9
    ): Observable<BaseResponse<AIFaceTaskBean>>

    /**
     * An empty-string default still sends its key, so unused slots go out as "image_2=" and so on,
     * up to image_6. Only a null value omits a slot. ProjectId and ModelId have no defaults and
     * must always be passed, even when null.
     */
    @FormUrlEncoded
    @POST("/api/v10.faceai/FacefusioUse")
    fun facefusionUse(
        @Field("image_1") image1: String? = "",
        @Field("image_2") image2: String? = "",
        @Field("image_3") image3: String? = "",
        @Field("image_4") image4: String? = "",
        @Field("image_5") image5: String? = "",
        @Field("image_6") image6: String? = "",
        @Field("ProjectId") projectId: String?,
        @Field("ModelId") modelId: String?,
        @Field("is_give") isGive: Int = 1,
        @Field("is_ad") isAd: Int = 1
    ): Observable<BaseResponse<AIFaceTaskBean>>

    /**
     * Uses the same field names and defaults as localFaceFusion below (ad_type 9, is_ad 0, is_give
     * 1), posted to a different path.
     */
    @FormUrlEncoded
    @POST("/api/v9.Faceai/dyFaceFusion")
    fun dyFaceFusion(
        @Field("image") image: String? = "",
        @Field("ModelId") modelId: String? = "",
        @Field("is_give") isGive: Int = 1,
        @Field("is_ad") isAd: Int = 0,
        @Field("ad_type") adType: Int = 9
    ): Observable<BaseResponse<AIFaceTaskBean>>

    /**
     * task_id is non-null, so a key is always sent. The reply decodes into AIFaceResultBean, the
     * same type returned by getFaceResult, getBlindboxFaceResult and getTaskResult.
     */
    @FormUrlEncoded
    @POST("/api/v9.Faceai/dyResultQuery")
    fun dyResultQuery(
        @Field("task_id") taskId: String
    ): Observable<BaseResponse<AIFaceResultBean>>

    // 通过URL创建人脸任务
    @FormUrlEncoded
    @POST("/api/v6.Tenface/createFaceTask")
    fun createFaceTaskFromUrl(
        @Field("ProjectId") projectId: String?,
        @Field("ModelId") modelId: String?,
        @Field("is_give") isGive: Int,
        @Field("url") url: String,
        @Field("type") type: Int,
        @Field("tid") tid: Int
    ): Observable<BaseResponse<AIFaceTaskBean>>?

    @FormUrlEncoded
    @POST("/api/v6.Faceai/localFaceFusion")
    fun localFaceFusion(
        @Field("image") image: String? = "",
        @Field("ModelId") modelId: String? = "",
        @Field("is_give") isGive: Int = 1,
        @Field("is_ad") isAd: Int = 0,
        @Field("ad_type") adType: Int = 9
    ): Observable<BaseResponse<AIFaceTaskBean>>

    /**
     * The Kotlin parameter named style is sent under the key style_id. The reply shares
     * FaceAgeBean with changeAgePic.
     */
    @FormUrlEncoded
    @POST("/api/v5.Faceai/aiPortrait")
    fun generatePortrait(
        @Field("image") image: String?,
        @Field("style_id") style: String?,
        @Field("is_give") isGive: Int
    ): Observable<BaseResponse<FaceAgeBean>>

    /**
     * ext_json is sent as one opaque string, so any JSON structure must be serialized by the
     * caller; form encoding percent-escapes its braces and quotes. A null model drops the model
     * key, while init_strength is always sent.
     */
    @FormUrlEncoded
    @POST("/api/v7.Faceai/createAiSynch")
    fun createAiSync(
        @Field("image") image: String?,
        @Field("prompt") prompt: String?,
        @Field("init_strength") strength: Int,
        @Field("model") model: Int?,
        @Field("is_give") isGive: Int,
        @Field("ext_json") extJson: String?
    ): Observable<BaseResponse<CreateAiSynResult>>

    /**
     * is_ad defaults to 1, so omitting it sends "JobId=<id>&is_ad=1". A null jobId drops the JobId
     * key altogether.
     */
    @FormUrlEncoded
    @POST("/api/v6.Tenface/resultFace")
    fun getFaceResult(
        @Field("JobId") jobId: String?,
        @Field("is_ad") isAd: Int = 1
    ): Observable<BaseResponse<AIFaceResultBean>>

    /**
     * currency is the only non-null field here and is always sent; the three nullable ones are
     * dropped whenever they are null.
     */
    @FormUrlEncoded
    @POST("/api/v8.Combos/overseas")
    fun combos(
        @Field("currency") currency: String,
        @Field("media_source") mediaSource: String?,
        @Field("campagin") campagin: String?,
        @Field("product_type_id") productTypeId: String?
    ): Observable<BaseResponse<ComboBeans>>

    /**
     * tid, mid and cancel are all required ints with no defaults, so each call states all three
     * explicitly.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/faceCollect")
    fun collectFace(
        @Field("tid") tid: Int,
        @Field("mid") mid: Int,
        @Field("cancel") cancel: Int
    ): Observable<BaseResponse<CollectBean>>

    /**
     * Sends page and pageSize exactly as given, with no defaults, and decodes a plain list of
     * AIFaceTemplateBean.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/faceCollectList")
    fun getFaceCollectList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<AIFaceTemplateBean>>>


    /**
     * ad_type defaults to 6 here, unlike the 9 used by the face-fusion calls above. A call with
     * age 40 and an image sends age=40, image, is_give=1, is_ad=1 and ad_type=6.
     */
    @FormUrlEncoded
    @POST("/api/v5.Faceai/txChangeAgePic")
    fun changeAgePic(
        @Field("age") age: Int,
        @Field("image") imageUrl: String?,
        @Field("is_give") isGive: Int = 1,
        @Field("is_ad") isAd: Int = 1,
        @Field("ad_type") adType: Int = 6
    ): Observable<BaseResponse<FaceAgeBean>>

    /**
     * type is a String defaulting to "3", so aiConfig() sends "type=3". The reply is a list of
     * AiAvatar3DBean.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/aiConfig")
    fun aiConfig(
        @Field("type") type: String = "3"
    ): Observable<BaseResponse<List<AiAvatar3DBean>>>

    /**
     * A null id drops the only field. The reply is typed as Any, so callers get no structured data
     * back.
     */
    @FormUrlEncoded
    @POST("/api/v5.Faceai/delUserTemplate")
    fun deleteUserTemplate(
        @Field("id") id: String?
    ): Observable<BaseResponse<Any>>

    /**
     * The filters default to null and are then omitted. getImageTemplates(1, 20, 2) sends just
     * "page=1&pageSize=20&type=2", while passing gender = 1 adds "gender=1".
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/faceimage")
    fun getImageTemplates(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("type") type: Int,
        @Field("country") country: String? = null,
        @Field("region") region: Int? = null,
        @Field("gender") gender: Int? = null
    ): Observable<BaseResponse<List<AIFaceTemplateBean>>>

    /**
     * Both ids are required ints; the reply is a single AIFaceTemplateBean rather than a list.
     */
    @FormUrlEncoded
    @POST("/api/v6.Template/templateInfo")
    fun getTemplateInfo(
        @Field("tid") tid: Int,
        @Field("mid") mid: Int
    ): Observable<BaseResponse<AIFaceTemplateBean>>

    /**
     * bid selects the banner whose templates are paged, with page and pageSize sent as given.
     */
    @FormUrlEncoded
    @POST("/api/v5.template/bannerFace")
    fun getBannerFaceTemplates(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("bid") bid: Int
    ): Observable<BaseResponse<List<AIFaceTemplateBean>>>

    /**
     * banner_id is a non-null String, so the key is always present in the body.
     */
    @FormUrlEncoded
    @POST("/api/v5.home/bannerInfo")
    fun getBannerDetail(
        @Field("banner_id") bannerId: String
    ): Observable<BaseResponse<BannerInfoBean>>

    /**
     * original_combo_id may be null and is then omitted; type is always sent.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/popup")
    fun getPopupList(
        @Field("type") type: String,
        @Field("original_combo_id") originalComboId: String?
    ): Observable<BaseResponse<List<PopuBean>>>

    /**
     * Posts to the same path as getImageTemplates but can add added_time, and it decodes the reply
     * as DailyNewTemplateBean instead of a list. The caller therefore picks the decoding by
     * choosing which method to call.
     */
    @FormUrlEncoded
    @POST("/api/v5.Template/faceimage")
    fun getImageTemplatesDaily(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("type") type: Int,
        @Field("added_time") added_time: String? = null,
        @Field("country") country: String? = null,
        @Field("region") region: Int? = null,
        @Field("gender") gender: Int? = null
    ): Observable<BaseResponse<DailyNewTemplateBean>>

    /**
     * Has the same parameters and null-dropping filters as getImageTemplates, on the tenface path.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/tenface")
    fun getTenfaceTemplates(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("type") type: Int,
        @Field("country") country: String? = null,
        @Field("region") region: Int? = null,
        @Field("gender") gender: Int? = null
    ): Observable<BaseResponse<List<AIFaceTemplateBean>>>

    /**
     * Daily counterpart of getTenfaceTemplates: same path, plus an optional added_time, decoded as
     * DailyNewTemplateBean.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/tenface")
    fun getTenfaceTemplatesDaily(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("type") type: Int,
        @Field("added_time") added_time: String? = null,
        @Field("country") country: String? = null,
        @Field("region") region: Int? = null,
        @Field("gender") gender: Int? = null
    ): Observable<BaseResponse<DailyNewTemplateBean>>

    /**
     * Every argument must be passed here. The Vip variant below hits the same path with defaults
     * for three of the four fields.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/saveDiscountPopupCombo")
    fun saveDiscountPopupCombo(
        @Field("popup_id") popupId: String,
        @Field("jump_type") jumpType: String,
        @Field("original_combo_id") originalComboId: String?,
        @Field("discount_combo_id") discountComboId: String?
    ): Observable<BaseResponse<Any>>

    /**
     * With only originalComboId = "12" this sends popup_id=0, jump_type=20, original_combo_id=12
     * and discount_combo_id=0. Passing null for any argument drops that key instead of sending the
     * default.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/saveDiscountPopupCombo")
    fun saveDiscountPopupComboVip(
        @Field("popup_id") popupId: String? = "0",
        @Field("jump_type") jumpType: String? = "20",
        @Field("original_combo_id") originalComboId: String?,
        @Field("discount_combo_id") discountComboId: String? = "0"
    ): Observable<BaseResponse<Any>>

    /**
     * A null discountComboId sends an empty form body.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/delDiscountPopupCombo")
    fun deleteDiscountPopupCombo(
        @Field("discount_combo_id") discountComboId: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Uses the v5 resultFace path with blindbox_id in place of the is_ad flag that the v6
     * getFaceResult sends.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/resultFace")
    fun getBlindboxFaceResult(
        @Field("JobId") jobId: String?,
        @Field("blindbox_id") blindboxId: String?
    ): Observable<BaseResponse<AIFaceResultBean>>

    @GET
    @Streaming
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    /**
     * Defaults send an empty prompt, init_strength=50, model=0 and is_give=1. createtime defaults
     * to null and is therefore omitted unless the caller supplies it.
     */
    @FormUrlEncoded
    @POST("/api/v7.Faceai/aiPaintingCreate")
    fun createAiPainting(
        @Field("image") image: String?,
        @Field("prompt") prompt: String? = "",
        @Field("init_strength") strength: Int? = 50,
        @Field("model") model: Int? = 0,
        @Field("is_give") isGive: Int = 1,
        @Field("createtime") createTime: String? = null
    ): Observable<BaseResponse<Any>>

    @POST("/api/v4.home/menu")
    suspend fun getFuncMenu(): BaseResponse<List<FuncMenuBean>>

    /**
     * Posts an empty body and decodes UserBean, the same type returned by login.
     */
    @POST("/api/v1.user/info")
    fun getUserInfo(): Observable<BaseResponse<UserBean>>

    /**
     * Posts to the v7 Faceai aiPaintingConfig path and decodes a list of AiAvatarModel.
     * getAiPaintingConfig below uses the v6 home path and returns a single AiAnimeConfig.
     */
    @POST("/api/v7.Faceai/aiPaintingConfig")
    fun getAiAvatarModels(): Observable<BaseResponse<List<AiAvatarModel>>>

    @POST("/api/v6.home/aiPaintingConfig")
    fun getAiPaintingConfig(): Observable<BaseResponse<AiAnimeConfig>>

    @POST("/api/v6.home/playList")
    fun getPlayList(): Observable<BaseResponse<List<BannerInfoBean>>>

    /**
     * The reply is a bare list of strings inside BaseResponse.
     */
    @POST("/api/v5.home/keywords")
    fun getKeywords(): Observable<BaseResponse<List<String>>>

    /**
     * blindbox_id is required and non-null.
     */
    @FormUrlEncoded
    @POST("/api/v5.Activity/openBlindbox")
    fun openBlindbox(@Field("blindbox_id") blindboxId: String): Observable<BaseResponse<BlindboxDetailBean>>

    /**
     * Posts an empty body; the reply decodes into CosTemporaryBean.
     */
    @POST("/api/v4.home/getCosTemporary")
    fun getCosTemporaryCredential(): Observable<BaseResponse<CosTemporaryBean>>

    // 抽奖接口
    @POST("/api/v4.Activity/lottery")
    fun getLottery(): Observable<BaseResponse<LotteryBean>>

    /**
     * mid and tid are Strings here but Ints elsewhere. Form encoding writes both forms the same
     * way, so "5" and 5 each go out as "mid=5".
     */
    @FormUrlEncoded
    @POST("/api/v4.Activity/templateMakeLog")
    fun logTemplateMake(
        @Field("mid") mid: String?,
        @Field("tid") tid: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Both score and content are required; form encoding percent-escapes any spaces or non-ASCII
     * text in content.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/addComment")
    fun addComment(
        @Field("score") score: String,
        @Field("content") content: String
    ): Observable<BaseResponse<Any>>

    /**
     * Empty-body POST; the reply payload is untyped.
     */
    @POST("/api/v4.Activity/joinTemplateTasksMsg")
    fun joinTemplateTasks(): Observable<BaseResponse<Any>>

    /**
     * type is the only field and is always sent.
     */
    @FormUrlEncoded
    @POST("/api/v4.Activity/receiveTaskRewards")
    fun receiveTaskRewards(@Field("type") type: String): Observable<BaseResponse<Any>>

    /**
     * Shares the getTask path with artFontGetTask below. This variant sends JobId, and a null
     * jobId leaves the body empty.
     */
    @FormUrlEncoded
    @POST("/api/v5.Playing/getTask")
    fun getTaskResult(@Field("JobId") jobId: String?): Observable<BaseResponse<AIFaceResultBean>>

    /**
     * txt is required and non-null; ModelId is dropped when null. The reply is the same
     * AIFaceTaskBean the face-task calls return.
     */
    @FormUrlEncoded
    @POST("/api/v5.Playing/artfontPut")
    fun createArtFontTask(
        @Field("ModelId") modelId: String?,
        @Field("txt") txt: String
    ): Observable<BaseResponse<AIFaceTaskBean>>

    /**
     * Same endpoint as getTaskResult but with no body, decoded as Any.
     */
    @POST("/api/v5.Playing/getTask")
    fun artFontGetTask(): Observable<BaseResponse<Any>>

    /**
     * Each map entry becomes one form field, in the map's iteration order. Retrofit rejects a null
     * key or value with IllegalArgumentException while building the request, so it never reaches
     * the network.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/login")
    fun login(@FieldMap loginType: HashMap<String, String>): Observable<BaseResponse<UserBean>>

    /**
     * Follows the same map-to-fields rule as login, but the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("/api/v1.user/accountBind")
    fun bindAccount(@FieldMap loginType: HashMap<String, String>): Observable<BaseResponse<Any>>

    // 首页banner接口
    @FormUrlEncoded
    @POST("/api/v5.Home/banner")
    fun getBanners(
        @Field("banner_type") bannerType: Int
    ): Observable<BaseResponse<List<BannerInfoBean>>>

    /**
     * Empty-body POST that decodes CheckCustomListBean.
     */
    @POST("/api/v9.Faceai/checkCustomList")
    fun checkCustomList(): Observable<BaseResponse<CheckCustomListBean>>

    /**
     * is_test is a required int, so each caller must state it. The four nullable strings are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("/api/v8.google/pay")
    fun payWithGoogle(
        @Field("receipt") receipt: String?,
        @Field("payment_module_tag") paymentModuleTag: String?,
        @Field("combo_id") comboId: String?,
        @Field("order_code") orderCode: String?,
        @Field("is_test") isTest: Int
    ): Observable<BaseResponse<Any>>

    /**
     * 记录支付流程日志
     * @param orderCode 订单号
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    @FormUrlEncoded
    @POST("/api/v6.order/recordPayLog")
    fun recordPayLog(
        @Field("order_code") orderCode: String,
        @Field("err_code") errCode: String,
        @Field("err_msg") errMsg: String
    ): Observable<BaseResponse<Any>>

    /**
     * The return type is declared nullable, so Kotlin callers need a safe call or an assertion
     * before subscribing. combo_id is an Int? here, whereas it is a String in payWithGoogle and
     * applyOrder.
     */
    @FormUrlEncoded
    @POST("/api/v5.google/expLog")
    fun logExpPay(
        @Field("pay_type") payType: String?,
        @Field("combo_id") comboId: Int?,
        @Field("code") code: Int?,
        @Field("msg") msg: String?,
        @Field("receipt") receipt: String?
    ): Observable<BaseResponse<Any>>?

    @FormUrlEncoded
    @POST("/api/v6.order/apply")
    fun applyOrder(
        @Field("combo_id") comboId: String,
        @Field("payment_module_tag") paymentModuleTag: String,
        @Field("pay_type") payType: String,
        @Field("currency") currency: String,
        @Field("is_test") isTest: Int,
        @Field("tid") tid: String?,
        @Field("bid") bid: Int?,
        @Field("type_id") typeId: Int?,
        @Field("mid") mid: String?,
        @Field("country_code") countryCode: String?,
        @Field("price_amount") priceAmount: Double?
    ): Observable<BaseResponse<OrderInfoBean>>

    /**
     * A null type sends an empty body; the reply decodes CurrentGoldBean.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/gold")
    fun getGoldBalance(
        @Field("type") type: String?
    ): Observable<BaseResponse<CurrentGoldBean>>

    // 视频风格解析 - 获取记录列表
    @FormUrlEncoded
    @POST("api/v5.Playing/videoAnimeList")
    fun getVideoAnimeList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<VideoAnimeRecordBean>>>

    // 视频风格解析 - 获取视频详情
    @FormUrlEncoded
    @POST("api/v5.Playing/videoAnimeInfo")
    fun getVideoAnimeInfo(
        @Field("JobId") jobId: String
    ): Observable<BaseResponse<VideoAnimeInfoBean>>

    // 视频风格解析 - 检查模板状态
    @POST("api/v5.Playing/checkVideoAnime")
    fun checkVideoAnime(): Observable<BaseResponse<CheckVideoAnimeBean>>

    // 实拍 - 创建
    @FormUrlEncoded
    @POST("api/v6.Playing/realsCreate")
    fun createPhotoAlbum(
        @Field("type") type: Int,
        @Field("type_id") typeId: String? = "",
        @Field("head_img") headImg: String? = "",
        @Field("ad_type") adType: Int = 0
    ): Observable<BaseResponse<Any>>

    // 实拍 - 风格列表
    @FormUrlEncoded
    @POST("api/v5.Template/realsTypeList")
    fun getPhotoAlbumStyles(
        @Field("gender") gender: Int
    ): Observable<BaseResponse<List<PhotoAlbumStyleBean>>>

    // 实拍 - 列表
    @FormUrlEncoded
    @POST("api/v5.Playing/realList")
    fun getPhotoAlbumList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<BaseResponse<PhotoAlbumResult>>

    // 实拍 - 详情列表
    @FormUrlEncoded
    @POST("api/v5.Playing/realInfo")
    fun getRealInfo(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("reals_id") realsId: Int
    ): Observable<BaseResponse<List<PhotoAlbumSaveBean>>>

    /**
     * Has no leading slash, so this path is appended to the base URL's path, like the other
     * Playing calls.
     */
    @POST("api/v5.Playing/checkReals")
    fun checkAlbumNum(): Observable<BaseResponse<CheckAlbumNumBean>>

    /**
     * real_task_id is a required Int, sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/realFacefusioUse")
    fun useRealFacefusion(
        @Field("real_task_id") real_task_id: Int
    ): Observable<BaseResponse<Any>>

    /**
     * Takes two image fields, image1 and image2, with no underscore, unlike facefusionUse. is_give
     * and is_ad both default to 1.
     */
    @FormUrlEncoded
    @POST("/api/v6.tenface/createMultiFaceTask")
    fun createMultiFaceTask(
        @Field("image1") image1: String?,
        @Field("image2") image2: String?,
        @Field("ProjectId") projectId: String?,
        @Field("ModelId") modelId: String?,
        @Field("is_give") is_give: Int = 1,
        @Field("is_ad") is_ad: Int = 1
    ): Observable<BaseResponse<AIFaceTaskBean>>

    /**
     * Every field is non-null with no default. duration is sent as an int, and all the other
     * fields except ad_type are strings.
     */
    @FormUrlEncoded
    @POST("/api/v7.Faceai/userTemplateAdd")
    fun uploadUserTemplate(
        @Field("link") link: String,
        @Field("mid") mid: String,
        @Field("type") type: String,
        @Field("style") style: String,
        @Field("duration") duration: Int,
        @Field("ad_type") ad_type: Int
    ): Observable<BaseResponse<TemplateUploadBean>>

    /**
     * Empty-body POST returning the same TemplateUploadBean as uploadUserTemplate.
     */
    @POST("/api/v5.Faceai/userTemplateInfo")
    fun userTemplateInfo(): Observable<BaseResponse<TemplateUploadBean>>

    // 获取系统消息列表
    @FormUrlEncoded
    @POST("/api/v1.user/msgList")
    suspend fun getMsgList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): BaseResponse<List<StationLetterRespItem>>


    // 系统消息设置已读
    @FormUrlEncoded
    @POST("/api/v1.user/readMsg")
    suspend fun readMsg(
        @Field("id") id: Int
    ): BaseResponse<String>

    /**
     * Pages art tasks; the reply is a plain list of AiArtTaskResult.
     */
    @FormUrlEncoded
    @POST("/api/v7.Faceai/showTask")
    fun getArtTaskList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<AiArtTaskResult>>>

    /**
     * Returns a single AiArtTaskResult, whereas getArtTaskBatch below decodes an ArrayList of
     * them.
     */
    @POST("/api/v7.Faceai/showTaskDesc")
    fun getArtTaskDesc(): Observable<BaseResponse<AiArtTaskResult>>

    @POST("/api/v7.Faceai/showTaskBatch")
    fun getArtTaskBatch(): Observable<BaseResponse<ArrayList<AiArtTaskResult>>>

    /**
     * This is the one method whose reply is wrapped in HttpResult rather than BaseResponse, so its
     * callers must unwrap it differently.
     */
    @POST("/api/v6.home/gold_conf")
    fun goldConf(): Observable<HttpResult<List<GoldConfBean>>>

    /**
     * keyword is required and is percent-encoded by the form body, so spaces and non-ASCII search
     * text are safe to pass as is. The optional filters behave as in getImageTemplates.
     */
    @FormUrlEncoded
    @POST("/api/v10.Template/search")
    fun searchTemplates(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("keyword") keyword: String,
        @Field("country") country: String? = null,
        @Field("region") region: Int? = null,
        @Field("gender") gender: Int? = null
    ): Observable<BaseResponse<List<AIFaceTemplateBean>>>

    /**
     * All three ints are required. The reply reuses CheckWatchAdBean, as checkIsWatchAd does.
     */
    @FormUrlEncoded
    @POST("api/v5.faceai/freeTemplateNum")
    fun freeTemplateNum(
        @Field("give_num") giveNum: Int,
        @Field("mid") mid: Int,
        @Field("tid") tid: Int
    ): Observable<BaseResponse<CheckWatchAdBean>>

    /**
     * Sends only type. The reply payload is untyped, so callers get no structured data back.
     */
    @FormUrlEncoded
    @POST("/api/v6.faceai/uodateAdNum")
    fun updateAdNum(
        @Field("type") type: Int
    ): Observable<BaseResponse<Any>>

    /**
     * Daily form of getTenfaceDouble on the same path: it adds an optional added_time and decodes
     * DailyNewTemplateBean.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/tenfaceDouble")
    fun getTenfaceDoubleDaily(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("type") type: Int,
        @Field("added_time") added_time: String? = null,
        @Field("country") country: String? = null,
        @Field("region") region: Int? = null,
        @Field("gender") gender: Int? = null
    ): Observable<BaseResponse<DailyNewTemplateBean>>

    /**
     * Has the same parameters and null-dropping filters as getTenfaceTemplates, on the
     * tenfaceDouble path.
     */
    @FormUrlEncoded
    @POST("/api/v8.Template/tenfaceDouble")
    fun getTenfaceDouble(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int,
        @Field("type") type: Int,
        @Field("country") country: String? = null,
        @Field("region") region: Int? = null,
        @Field("gender") gender: Int? = null
    ): Observable<BaseResponse<List<AIFaceTemplateBean>>>

    /**
     * A null lottery_log_id empties the body. The reply decodes the nested ComboBeans.ComboBean
     * type directly rather than the outer ComboBeans.
     */
    @FormUrlEncoded
    @POST("/api/v4.Activity/PrizeConfirmUse")
    fun confirmPrizeUse(
        @Field("lottery_log_id") lottery_log_id: String?
    ): Observable<BaseResponse<ComboBeans.ComboBean>>

    /**
     * id, type and is_img are required ints; the reply decodes AICountResultBean.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/count")
    fun getAICount(
        @Field("id") id: Int,
        @Field("type") type: Int,
        @Field("is_img") is_img: Int
    ): Observable<BaseResponse<AICountResultBean>>

    /**
     * type is required. The reply payload is typed as Any, so interpreting it is left to the
     * caller.
     */
    @FormUrlEncoded
    @POST("/api/v6.order/payState ")
    fun getPayState(@Field("type") type: String): Observable<BaseResponse<Any>>

}
