/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one endpoint path, and
 * Retrofit turns its parameters into a request and reads the reply into a typed HttpResult model.
 * Most calls are form-encoded POSTs whose @Field values become the body. Many endpoints appear
 * twice, once returning an RxJava 3 Observable and once as a suspend function, so Rx chains and
 * coroutines can send the same request. Nothing here keeps state: paths, field names and declared
 * result types are the whole contract with the server. The file-wide suppression lets nullable
 * type arguments such as HttpResult<...>? stand inside Observable, whose type parameter RxJava 3
 * marks as non-null.
 */
@file:Suppress("UPPER_BOUND_VIOLATED", "UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS")
package app.network

import app.core.AppConstants
import app.core.AppSettings
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.FirstTemplateBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPaintResult
import com.mobile.kadian.http.bean.AIPhotoTask
import com.mobile.kadian.http.bean.AIPhotoTemplateType
import com.mobile.kadian.http.bean.AddCoinBean
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.AiPhotoMaterialBean
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.ArtFontBean
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CollectNumBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.http.bean.DanceResultBean
import com.mobile.kadian.http.bean.DiyTaskBean
import com.mobile.kadian.http.bean.DiyTemplate
import com.mobile.kadian.http.bean.DiyTemplateBean
import com.mobile.kadian.http.bean.DiyTemplateRecord
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.GoldListBean
import com.mobile.kadian.http.bean.HomeDialogVipBean
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.OssFormarBean
import com.mobile.kadian.http.bean.PlugAdBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.RecommendRegion
import com.mobile.kadian.http.bean.SystemConfig
import com.mobile.kadian.http.bean.TOSConfig
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.http.bean.VideoAnimeRecordBean

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

import io.reactivex.rxjava3.core.Observable

interface ApiService {
    @GET
    @Streaming
    suspend fun downloadFile(@Url path: String) : ResponseBody




    // 单人换脸任务
    @FormUrlEncoded
    @POST("/api/v11.Faceai/dySingleFaceTask")
 suspend   fun dySingleFaceTaskSuspend(@Field("face_url") face_url: String? = "",@Field("image") image: String? = "", @Field("template_url") template_url: String? = null,
                                            @Field("ModelId") modelId: String? = "", @Field("is_give") is_give: Int = 1, @Field("is_ad") is_ad: Int = 0,
                                            @Field("ad_type") ad_type: Int = 9, @Field("duration") duration: Int = 0): HttpResult<DiyTaskBean?>?

    //AI换脸
    @FormUrlEncoded
    @POST("/api/v10.Faceai/dyFaceFusion")
  suspend  fun dyFaceFusionSuspend(@Field("image") image: String? = "", @Field("ModelId") modelId: String? = "",@Field("is_give") is_give: Int = 1,
                                         @Field("is_ad") is_ad: Int = 0,
                                         @Field("ad_type") ad_type: Int = 9): HttpResult<DiyTaskBean?>?

    /**
     * 获取当前用户金币数量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v6.order/gold")
    suspend fun getCurrentGold(@Field("type") type: String?): HttpResult<CurrentGoldBean?>?

    @FormUrlEncoded
    @POST("/api/v5.faceai/contentSecurity")
  fun checkContentSecurity( @Field("image") imgBase64: String): Observable<HttpResult<Any?>?>

    /**
     * Its data is typed Any?, so the caller gets only the outcome carried by the HttpResult
     * envelope, not a model. An Observable from Retrofit is cold: the request leaves on subscribe,
     * and each new subscription sends it again, so subscribing twice posts the image_url twice.
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/checkDanceFace")
 fun checkDanceFace( @Field("image_url") image_url: String): Observable<HttpResult<Any?>?>

    /**
     * This is the Rx twin of getTenfaceCountSuspend, on the same path with the same three fields.
     * All three are non-null Ints and so are always written, for example id=5, type=1 and
     * is_img=0. An HTTP error status reaches the subscriber through onError. This Observable form
     * works only if the Retrofit instance carries an RxJava 3 call adapter.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/count")
    fun getTenfaceCount( @Field("id") id: Int,
                                               @Field("type") type: Int,
                                               @Field("is_img") is_img: Int): Observable<HttpResult<AICountResultBean?>?>

    /**
     * This is the suspend twin of getTenfaceCount. Retrofit enqueues the call and resumes the
     * coroutine with the parsed reply. An HTTP error status or a network failure is thrown as an
     * exception at the call site instead of arriving as an error signal, so the caller's coroutine
     * must handle it.
     */
    @FormUrlEncoded
    @POST("/api/v5.Tenface/count")
    suspend fun getTenfaceCountSuspend(@Field("id") id: Int,
                                       @Field("type") type: Int,
                                       @Field("is_img") is_img: Int): HttpResult<AICountResultBean?>?


    @POST("/api/v4.home/getCosTemporary")
    fun getCosTemporary(): Observable<HttpResult<CosTemporaryBean?>?>

    @POST("/api/v4.home/getCosTemporary")
    suspend fun getCosTemporarySuspend(): HttpResult<CosTemporaryBean?>?

    @POST("/api/v4.home/getCosTemporary")
    suspend fun getTosConfig():  HttpResult<TOSConfig?>?

    @POST("/api/v1.user/info")
    fun getUserInfo(): Observable<HttpResult<UserBean?>?>

    @POST("/api/v1.user/info")
    suspend fun getUserInfoSuspend(): HttpResult<UserBean?>?
    /**
     * 用户登录
     * @param loginType
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1.user/login")
    fun loginUser(@FieldMap loginType: HashMap<String, String?>): Observable<HttpResult<UserBean?>?>

    /**
     * 账号绑定
     * @param loginType
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1.user/accountBind")
    fun bindAccount(@FieldMap loginType: HashMap<String, String?>): Observable<HttpResult<Any?>?>

    /**
     * It uses the same path as getUserTemplateInfo but has no id field, so it is not form-encoded
     * and the request goes out with an empty body. Only the suspend form below sends an id.
     */
    @POST("/api/v5.Faceai/userTemplateInfo")
    fun userTemplateInfo(): Observable<HttpResult<TemplateUploadBean?>?>

    /**
     * This suspend form names the template by id. id is a non-null Int and so is always written
     * into the form body. Its reply is read as TemplateUploadBean, the same model as the
     * field-less Rx form above.
     */
    @FormUrlEncoded
    @POST("/api/v5.Faceai/userTemplateInfo")
  suspend  fun getUserTemplateInfo( @Field("id") id: Int): HttpResult<TemplateUploadBean?>?

    /**
     * 贡献作品
     * is_self	是否是自己的素材 0 不是 1 是
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1.user/contribute")
    fun submitContribution(@Field("is_self") is_self: Int,@Field("link") link: String): Observable<HttpResult<Any?>?>


    // 追换脸接口
    @FormUrlEncoded
    @POST("/api/v7.Playing/createTxReals")
     fun createTxReals(@Field("head_img") head_img: String? = null, @Field("model_id") model_id: String? = null, @Field("task_id") task_id: String? = null): Observable<HttpResult<Any?>?>

    // 追换脸接口
    @FormUrlEncoded
    @POST("/api/v8.Playing/createTxReals")
  suspend  fun createTxRealsTask(@Field("head_img") head_img: String? = null, @Field("model_id") model_id: Int? = null, @Field("task_id") task_id: Int? = null): HttpResult<AIPhotoTask?>?

    /**
     * aiPhotoModelList 用户时光追换脸模型列表
     *
     * @param page     页码
     * @param pageSize 条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/modelList")
      fun aiPhotoModelList(@Field("page") page: Int = 1, @Field("pageSize") pageSize: Int = 100): Observable<HttpResult<AiPhotoModelListBean?>?>

    /**
     * aiPhotoModelListSuspend 用户时光追换脸模型列表
     *
     * @param page     页码
     * @param pageSize 条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/modelList")
   suspend fun aiPhotoModelListSuspend(@Field("page") page: Int = 1, @Field("pageSize") pageSize: Int = 100): HttpResult<AiPhotoModelListBean?>?

    /**
     * delModel 删除模型
     *
     * @param model_id 模型ID
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/delModel")
  fun delModel( @Field("model_id") model_id: Int): Observable<HttpResult<Any?>?>

    /**
     * deleteModelSuspend 删除模型
     *
     * @param model_id 模型ID
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/delModel")
   suspend  fun deleteModelSuspend( @Field("model_id") model_id: Int): HttpResult<Any?>?
    /**
     * aiPhotoMaterial ai写真 人像素材列表接口
     *
     * @param page     页码
     * @param pageSize 条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/material")
    fun aiPhotoMaterial(@Field("page") page: Int,
                           @Field("pageSize") pageSize: Int,
                           @Field("type") type: Int = 0,
                           @Field("country") country: String? = null,
                           @Field("region") region: Int? = null,
                           @Field("gender") gender: Int? = null): Observable<HttpResult<AiPhotoMaterialBean?>?>


    /**
     * listMaterials ai写真 人像素材列表接口
     *
     * @param page     页码
     * @param pageSize 条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v7.playing/material")
   suspend fun listMaterials(@Field("page") page: Int, @Field("pageSize") pageSize: Int,
                            @Field("type") type: Int,
                            @Field("country") country: String?,
                            @Field("region") region: Int?,
                            @Field("gender") gender: Int?): HttpResult<List<ImageItem>?>?

    @FormUrlEncoded
    @POST("/api/v7.playing/materialType")
    suspend fun getMaterialType(@Field("country") country: String?,
                            @Field("region") region: Int?,
                            @Field("gender") gender: Int?): HttpResult<AIPhotoTemplateType?>?


    /**
     * createPortrait ai写真换脸
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v8.Playing/createPortrait")
    fun createPortrait(@Field("type") type: Int,
                       @Field("cover") cover: String?,
                       @Field("images") images: String,
                       @Field("model_id") model_id: Int?,
                       @Field("model_cover") model_cover: String,
                       @Field("style") style: String?,
                       @Field("gender") gender: Int?,
                       @Field("task_id") task_id: Int?,
                       @Field("num_type") num_type: String?,
                       @Field("tid") tid: Int): Observable<HttpResult<AIPhotoTask?>?>

    /**
     * createPortraitSuspend ai写真换脸
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v8.Playing/createPortrait")
    suspend fun createPortraitSuspend(@Field("type") type: Int,
                       @Field("cover") cover: String?,
                       @Field("images") images: String,
                       @Field("model_id") model_id: Int?,
                       @Field("model_cover") model_cover: String,
                       @Field("style") style: String?,
                       @Field("gender") gender: Int?,
                       @Field("task_id") task_id: Int?,
                       @Field("num_type") num_type: String?,
                       @Field("tid") tid: Int): HttpResult<AIPhotoTask?>?

    /**
     * listPortraits ai写真列表
     *
     * @param page     页码
     * @param pageSize 条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v6.Playing/portraitList")
       fun listPortraits(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<List<AiResult?>?>?>

    /**
     * artFontGetTask 艺术字任务
     *
     * @return
     */
    @POST("/api/v5.Playing/getTask")
     fun artFontGetTask(): Observable<HttpResult<Any?>?>

    /**
     * createArtFontTask AI 艺术字创建任务
     *
     * @param modelId     风格ID
     * @param txt     艺术字文案
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v5.Playing/artfontPut")
      fun createArtFontTask(@Field("ModelId") modelId: String?, @Field("txt") txt: String): Observable<HttpResult<AIFaceTaskBean?>?>

    /**
     * retryArtFont AI 艺术字重新生成任务
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/artfontRetry")
      fun retryArtFont(@Field("id") id: Int): Observable<HttpResult<Any?>?>

    /**
     * listArtTaskBatch 任务列表
     *
     * @return
     */
    @POST("/api/v7.Faceai/showTaskBatch")
      fun listArtTaskBatch(): Observable<HttpResult<List<AiArtTaskResult?>?>?>

    /**
     * getArtFontList 艺术字作品接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/artfontList")
    fun getArtFontList(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<List<ArtFontBean?>?>?>

    /**
     * listAiPaintings AI 绘图列表 接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/aiPaintingList")
     fun listAiPaintings(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<List<AIPaintResult?>?>?>

    /**
     * createAiPainting AI 绘图接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/createAiPainting")
    fun createAiPainting(@Field("init_image") init_image: String, @Field("style") style: String, @Field("tid") tid: Int): Observable<HttpResult<CommonTaskBean?>?>

    /**
     * AI ai扭舞接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/createDance")
     fun createDance(@Field("image_url") image_url: String, @Field("style") style: String, @Field("tid") tid: Int): Observable<HttpResult<CommonTaskBean?>?>

    /**
     * queryDance 舞蹈查询接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v5.playing/queryDance")
      fun queryDance(@Field("task_id") task_id: String): Observable<HttpResult<DanceResultBean?>?>

    /**
     * video_anime_list 视频动漫列表接口
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/v5.Playing/videoAnimeList")
     fun listVideoAnime(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<HttpResult<List<VideoAnimeRecordBean?>?>?>

    /**
     * checkCustomList
     * @return
     */
    @POST("/api/v9.Faceai/checkCustomList")
    fun checkCustomList(): Observable<HttpResult<CheckCustomListBean?>?>


    /**
     * checkCustomTask
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v9.Faceai/checkCustomTask")
    suspend fun checkCustomTask( @Field("type") type: Int): HttpResult<CheckCustomListBean?>?




    /**
     * customTemplateList 我的定制模版
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v9.Faceai/customTemplateList")
       suspend fun customTemplateList(@Field("page") page: Int, @Field("pageSize") pageSize: Int = 10): HttpResult<DiyTemplate?>?

    /**
     * customResultList 我的定制模版 -- 生产记录
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v9.Faceai/customResultList")
    suspend fun customResultList(@Field("page") page: Int, @Field("pageSize") pageSize: Int = 10): HttpResult<DiyTemplateRecord?>?




    /**
     * addCustomTemplate 添加定制模版
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v9.Faceai/customAdd")
     suspend fun addCustomTemplate( @Field("link") link: String,
                                  @Field("mid") mid: Int,
                                  @Field("type") type: Int,
                                  @Field("duration") duration: Long): HttpResult<DiyTemplateBean?>?

    /**
     * delUserTemplate 删除模版
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v5.Faceai/delUserTemplate")
    suspend fun deleteUserTemplate(@Field("id") id: Int): HttpResult<Any?>?



    /**
     * systemConfig 系统配置
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1.sysinfo/config")
      fun systemConfig(@Field("platform") platform: String = "AndroidFace"): Observable<HttpResult<SystemConfig?>?>

    /**
     * getPolicy
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v1.record/ossgetpolicyv2")
      fun getOssPolicy(@FieldMap loginType: Map<String?, String?>): Observable<HttpResult<OssFormarBean?>?>

    /**
     * popup and popupCombo share a path and differ only in the Kotlin type of type: String here,
     * Int there. Form encoding writes both as text, so popup("3") and popupCombo(3) put the same
     * type=3 in the body. original_combo_id defaults to null and is then left out of the body
     * entirely.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/popup")
    fun popup(@Field("type") type: String,@Field("original_combo_id") original_combo_id: String? = null): Observable<HttpResult<List<PopuBean?>?>?>

    /**
     * This is the suspend form of popup, taking an Int type. Both the list and each PopuBean in it
     * are typed as nullable, so a reader has to check the reply and every element before use.
     */
    @FormUrlEncoded
    @POST("/api/v6.home/popup")
   suspend fun popupCombo(@Field("type") type: Int,@Field("original_combo_id") original_combo_id: String? = null): HttpResult<List<PopuBean?>?>?

    /**
     * checkPlugAd  插屏广告
     *
     * @return
     */
    @POST("/api/v6.home/checkPlugAd")
     fun checkPlugAd(): Observable<HttpResult<PlugAdBean?>?>
    /**
     * getBannerList  广告列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v6.home/playList")
      fun getBannerList(@Field("country") country: String?,
                        @Field("region") region: Int?,
                        @Field("gender") gender: Int?): Observable<HttpResult<List<BannerInfoBean?>?>?>
    /**
     * getBannerDetail  getBannerDetail
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v5.home/bannerInfo")
     fun getBannerDetail(@Field("banner_id") banner_id: String): Observable<HttpResult<BannerInfoBean?>?>

                @FormUrlEncoded
            @POST("/api/v6.order/gold")
          fun gold(@Field("type") type: String? = null): Observable<HttpResult<CurrentGoldBean?>?>

                /**
                 * Both fields default to null and are dropped when null, so addGold(type = x)
                 * alone sends only type. gold_num is written as its decimal text, for example 20
                 * becomes gold_num=20. The reply is read as AddCoinBean.
                 */
                @FormUrlEncoded
            @POST("/api/v6.order/addGold")
          fun addGold(@Field("type") type: String? = null,
                      @Field("gold_num") gold_num: Int? = null): Observable<HttpResult<AddCoinBean?>?>
            /**
             * gold_conf  买币
             *
             * @return
             */
            @POST("/api/v6.home/gold_conf")
              fun goldConf(): Observable<HttpResult<List<GoldConfBean?>?>?>

            // 订单上传log
                @FormUrlEncoded
            @POST("/api/v6.order/recordPayLog")
        suspend    fun recordPayLogSuspend( @Field("order_code") order_code: String,
                             @Field("err_code") err_code: Int,
                             @Field("err_msg") err_msg: String): HttpResult<Any?>?

            //创建订单
            @FormUrlEncoded
            @POST("/api/v6.order/apply")
             fun createOrder(@Field("combo_id") combo_id: String,
                            @Field("payment_module_tag") payment_module_tag: String,
                            @Field("pay_type") pay_type: String = "google",
                            @Field("currency") currency: String = "USD",
                            @Field("is_test") is_test: Int = AppSettings.isTest(),
                            @Field("price_amount") price_amount: Double? = null): Observable<HttpResult<OrderInfoBean?>?>


            /**
             * 创建订单
             * tid 模板ID
               mid 模特ID
               type_id 模板类型ID
             * */
            @FormUrlEncoded
            @POST("/api/v6.order/apply")
      suspend  fun createOrderNo(@Field("combo_id") combo_id: Int,
                                @Field("payment_module_tag") payment_module_tag: String?,
                                @Field("pay_type") pay_type: String = "google",
                                @Field("currency") currency: String = "USD",
                                @Field("is_test") is_test: Int = AppSettings.isTest(),
                                @Field("tid") tid: Int? = null,
                                @Field("bid") bid: Int? = null,
                                @Field("type_id") type_id: Int? = null,
                                @Field("mid") mid: Int? = null,
                                @Field("country_code") country_code: String? = null,
                                @Field("price_amount") price_amount: Double? = null): HttpResult<OrderInfoBean?>?


            /**
             * getCombos  vip
             *
             * @return
             */
            @FormUrlEncoded
            @POST("/api/v8.Combos/overseas")
        suspend    fun getCombos(@Field("currency") currency: String,
                                @Field("media_source") media_source: String? = "",
                                @Field("campagin") campagin: String? = "",
                                @Field("product_type_id") product_type_id: String? = ""): HttpResult<ComboBeans?>?
            /**
             * combos  vip
             *
             * @return
             */
            @FormUrlEncoded
            @POST("/api/v8.Combos/overseas")
       fun combos(@Field("currency") currency: String,
                                @Field("media_source") media_source: String?,
                                @Field("campagin") campagin: String?,
                                @Field("product_type_id") product_type_id: String?): Observable<HttpResult<ComboBeans?>?>
            /**
             * tryCombo  vip
             *
             * @return
             */
            @FormUrlEncoded
            @POST("/api/v6.Activity/tryCombo")
        fun tryCombo(@Field("combo_id") combo_id: String? = ""): Observable<HttpResult<HomeDialogVipBean?>?>

            /**
             * This requests pages of gold records. page and pageSize are non-null Ints and so are
             * always sent. Unlike most list replies in this interface, the element type
             * GoldListBean is declared non-null.
             */
            @FormUrlEncoded
            @POST("/api/v6.order/goldList")
          fun goldList(@Field("page") page:Int,
                     @Field("pageSize") pageSize:Int): Observable<HttpResult<List<GoldListBean>?>?>

            /**
             * task_id is taken as a String and is always sent. The reply is read as AIPaintResult,
             * the same model that listAiPaintings uses for its elements. Because the Observable is
             * cold, querying again means subscribing again or calling again, and each time sends
             * one new request.
             */
            @FormUrlEncoded
            @POST("/api/v5.playing/queryAiPainting")
                 fun queryAiPainting(@Field("task_id") task_id: String): Observable<HttpResult<AIPaintResult?>?>

            /**
             * 免费剩余次数
             */
            @FormUrlEncoded
            @POST("api/v5.faceai/freeTemplateNum")
          fun freeTemplateNum(@Field("give_num") give_num: Int,
                                             @Field("mid") mid: Int,
                                             @Field("tid") tid: Int): Observable<HttpResult<CheckWatchAdBean?>?>
            /**
             * This is the suspend twin of freeTemplateNum and sends the same three required Ints.
             * Its path has no leading slash, so Retrofit resolves it against the base URL's own
             * path, whereas a path that starts with / replaces that path. The two forms reach the
             * same place only when the base URL has no path of its own.
             */
            @FormUrlEncoded
            @POST("api/v5.faceai/freeTemplateNum")
      suspend      fun getFreeTemplateNum(@Field("give_num") give_num: Int,
                                      @Field("mid") mid: Int,
                                      @Field("tid") tid: Int): HttpResult<CheckWatchAdBean?>?

            @FormUrlEncoded
            @POST("/api/v7.face/checkIsWatchAd")
      suspend      fun checkIsWatchAdSuspend(@Field("type") type: Int,
                                       @Field("media_source") media_source: String? = null,
                                       @Field("campagin") campagin: String? = null): HttpResult<CheckWatchAdBean?>?

            @FormUrlEncoded
            @POST("/api/v7.face/checkIsWatchAd")
            fun checkIsWatchAd(@Field("type") type: Int,
                                    @Field("media_source") media_source: String? = null,
                                    @Field("campagin") campagin: String? = null): Observable<HttpResult<CheckWatchAdBean?>?>
            /**
             * tenfacetype 换脸模板分类
             */
            @FormUrlEncoded
            @POST("/api/v6.Template/tenfacetype")
                fun aIFaceTemplateTypes(@Field("tg_type") tg_type: String = if (AppConstants.TOP_TYPE_TAB == 0) AppConstants.TOPTYPEID else "",
                                   @Field("country") country: String? = null,
                                   @Field("region") region: Int? = null,
                                   @Field("gender") gender: Int? = null): Observable<HttpResult<List<AiFaceTemplateType?>?>?>

            /**
             * It posts to the same tenface path as listFaceTemplates but sends added_time instead
             * of tg_tids. Its reply is read as DailyNewTemplateBean rather than a list; which
             * model is filled follows from the declared return type alone. added_time, country,
             * region and gender are nullable and drop out of the body when null, while page,
             * pageSize and type are always sent.
             */
            @FormUrlEncoded
            @POST("/api/v8.Template/tenface")
         fun getDailyNewTemplates(@Field("page") page:Int,
                                 @Field("pageSize") pageSize:Int,
                                 @Field("type") type:Int,
                                 @Field("added_time") added_time:String?,
                                 @Field("country") country: String?,
                                 @Field("region") region: Int?,
                                 @Field("gender") gender: Int?): Observable<HttpResult<DailyNewTemplateBean?>?>


            /**
             * This is the image-template counterpart of getDailyNewTemplates. It posts to the v5
             * faceimage path that listAIFaceImageTemplates also uses. It takes the same seven
             * fields with the same nullability and fills the same DailyNewTemplateBean.
             */
            @FormUrlEncoded
            @POST("/api/v5.Template/faceimage")
          fun listDailyNewFaceTemplates(@Field("page") page:Int,
                                 @Field("pageSize") pageSize:Int,
                                 @Field("type") type:Int,
                                 @Field("added_time") added_time:String?,
                                 @Field("country") country: String?,
                                 @Field("region") region: Int?,
                                 @Field("gender") gender: Int?): Observable<HttpResult<DailyNewTemplateBean?>?>

            /**
             * This is the list form for the tenface path. tg_tids is one nullable String written
             * into the form as given, and a null value leaves the field out. type is a required
             * Int and is always sent.
             */
            @FormUrlEncoded
            @POST("/api/v8.Template/tenface")
           fun listFaceTemplates(@Field("page") page:Int,
                                @Field("pageSize") pageSize:Int,
                                @Field("type") type:Int,
                                @Field("tg_tids") tg_tids:String?,
                                @Field("country") country: String?,
                                @Field("region") region: Int?,
                                @Field("gender") gender: Int?): Observable<HttpResult<List<AIFaceTemplateBean?>?>?>

            /**
             * This daily-new variant for the tenfaceDouble path matches getDailyNewTemplates field
             * for field; only the path differs between the two. The nullable added_time, country,
             * region and gender are omitted when null.
             */
            @FormUrlEncoded
            @POST("/api/v8.Template/tenfaceDouble")
         fun listDailyNewDoubleTemplates(@Field("page") page:Int,
                                  @Field("pageSize") pageSize:Int,
                                  @Field("type") type:Int,
                                  @Field("added_time") added_time :String?,
                                  @Field("country") country :String?,
                                  @Field("region") region :Int?,
                                  @Field("gender") gender :Int?): Observable<HttpResult<DailyNewTemplateBean?>?>


            /**
             * This is the list form for the tenfaceDouble path. Unlike listFaceTemplates, it sends
             * no tg_tids field, so the request carries only paging, type and the optional country,
             * region and gender.
             */
            @FormUrlEncoded
            @POST("/api/v8.Template/tenfaceDouble")
         fun listDoubleFaceTemplates(@Field("page") page:Int,
                                   @Field("pageSize") pageSize:Int,
                                   @Field("type") type:Int,
                                             @Field("country") country :String?,
                                             @Field("region") region :Int?,
                                             @Field("gender") gender :Int?): Observable<HttpResult<List<AIFaceTemplateBean?>?>?>
            /**
             * tenfaceDoubleType 双人换脸分类
             */
            @FormUrlEncoded
            @POST("/api/v6.Template/tenfaceDoubleType")
       fun doubleAIFaceTemplates(@Field("tg_type") tg_type:String = if (AppConstants.TOP_TYPE_TAB == 2) AppConstants.TOPTYPEID else "",
                                             @Field("country") country :String? = null,
                                             @Field("region") region :Int? = null,
                                             @Field("gender") gender :Int? = null): Observable<HttpResult<List<AiFaceTemplateType?>?>?>

          /**
             * faceimage 图生单人模板列表
             */
            @FormUrlEncoded
            @POST("/api/v5.Template/faceimage")
         fun listAIFaceImageTemplates(@Field("page")page:Int,
                                            @Field("pageSize")pageSize:Int,
                                            @Field("type")type:Int,
                                      @Field("country") country :String?,
                                      @Field("region") region :Int?,
                                      @Field("gender") gender :Int?): Observable<HttpResult<List<AIFaceTemplateBean?>?>?>


        /**
     * faceimagetype 图生单人的分类
     */
    @FormUrlEncoded
    @POST("/api/v6.Template/faceimagetype")
     fun aIFaceTemplateTypesForImage2(@Field("tg_type")tg_type:String = if (AppConstants.TOP_TYPE_TAB == 1) AppConstants.TOPTYPEID else "",
                                     @Field("country") country :String? = null,
                                     @Field("region") region :Int? = null,
                                     @Field("gender") gender :Int? = null): Observable<HttpResult<List<AiFaceTemplateType?>?>?>

            /**
             * It looks up one template by tid and mid. Both are non-null Ints and so are always
             * sent. The reply is a single AIFaceTemplateBean, the model that the list endpoints
             * use for each element.
             */
            @FormUrlEncoded
            @POST("/api/v6.Template/templateInfo")
         fun getTemplateInfo(@Field("tid") tid: Int, @Field("mid") mid: Int): Observable<HttpResult<AIFaceTemplateBean?>?>

            /**
             * This is a field-less POST and so is not form-encoded. The reply is one
             * FirstTemplateBean rather than a list.
             */
            @POST("/api/v9.home/firstFace")
         fun getFirstFace(): Observable<HttpResult<FirstTemplateBean?>?>

            /**
             * This suspend call reads a task by its Int task_id, the same type that
             * createTxRealsTask accepts for task_id. The reply is an AiResult, the element model
             * of listPortraits.
             */
            @FormUrlEncoded
            @POST("/api/v7.playing/txRealsInfo")
      suspend    fun getTxRealsInfo(@Field("task_id") task_id: Int): HttpResult<AiResult?>?

            /**
             * 消息数量
             */
            @POST("/api/v1.user/msgCount")
           fun msgCount(): Observable<HttpResult<Int?>?>

            /**
             * Both fields are nullable, and a null value drops its field, so a message with no
             * images sends only ask. images is a single String field. The reply data is typed
             * String?.
             */
            @FormUrlEncoded
            @POST("/api/v1.user/sendAsk")
          fun sendAsk(@Field("ask") ask: String?, @Field("images") images: String?): Observable<HttpResult<String?>?>

            /**
             * This is a field-less POST, so the body is empty. The reply is read as
             * CollectNumBean.
             */
            @POST("/api/v1.user/collect_num")
           fun getCollectNum(): Observable<HttpResult<CollectNumBean?>?>
            /**
             * 消息推送token存储
             */
            @FormUrlEncoded
            @POST("/api/v6.home/saveToken")
        fun saveToken(@Field("user_id") user_id: String?, @Field("msg_token") msg_token: String?,
                      @Field("topic") topic: String?): Observable<HttpResult<Any?>?>


            /**
             * 订单上传log
             */
            @FormUrlEncoded
            @POST("/api/v6.order/recordPayLog")
        fun recordPayLog(@Field("order_code") order_code: String?,
                      @Field("err_code") err_code: String,
                      @Field("err_msg") err_msg: String): Observable<HttpResult<Any?>?>


            @POST("/api/v6.home/recommendRegion")
       fun recommendRegion(): Observable<HttpResult<RecommendRegion?>?>


            /**
             * 绑定邀请码
             */
            @FormUrlEncoded
            @POST("api/v1.User/bindInviter")
        fun bindInviter(@Field("invite_code") invite_code: String): Observable<HttpResult<Any?>?>

            /**
             * google支付校验
             */
            @FormUrlEncoded
            @POST("/api/v8.google/pay")
        fun verifyPurchase(@Field("receipt") receipt: String?,
                           @Field("payment_module_tag") payment_module_tag: String?,
                           @Field("combo_id") combo_id: String?,
                           @Field("order_code") order_code: String?,
                           @Field("is_test") is_test: Int = AppSettings.isTest()): Observable<HttpResult<Any?>?>

            /**
             * google支付校验
             */
            @FormUrlEncoded
            @POST("/api/v8.google/pay")
          suspend fun verifyPurchaseReceipt(@Field("receipt") receipt: String?,
                                      @Field("payment_module_tag") payment_module_tag: String?,
                                      @Field("combo_id") combo_id: String?,
                                      @Field("order_code") order_code: String?,
                                      @Field("is_test") is_test: Int = AppSettings.isTest()): HttpResult<Any?>?

    /** Materials of several types at once: type is the comma-joined type ids, e.g. "3,7,9". */
    @FormUrlEncoded
    @POST("/api/v7.playing/material")
    suspend fun listMaterialsOfTypes(@Field("page") page: Int, @Field("pageSize") pageSize: Int,
                                     @Field("type") type: String): HttpResult<List<ImageItem>?>?

    /** Starts the cut-out (mask) task of the dance video uploaded to video_url. */
    @FormUrlEncoded
    @POST("/api/v7.playing/createVideoMask")
    suspend fun createVideoMaskTask(@Field("video_url") video_url: String): HttpResult<AIPhotoTask?>?

    /** State of a cut-out task: status 0 running, 1 done (result.url is the mask video). */
    @FormUrlEncoded
    @POST("/api/v7.playing/queryVideoMask")
    suspend fun queryVideoMask(@Field("task_id") task_id: Int): HttpResult<com.mobile.kadian.http.bean.VideoMaskResult?>?

    /** One page of the templates of banner bid (suspend form of FaceApi.getBannerFaceTemplates). */
    @FormUrlEncoded
    @POST("/api/v5.template/bannerFace")
    suspend fun bannerFaceTemplatesSuspend(@Field("page") page: Int, @Field("pageSize") pageSize: Int,
                                           @Field("bid") bid: Int): HttpResult<List<AIFaceTemplateBean>?>?
}
