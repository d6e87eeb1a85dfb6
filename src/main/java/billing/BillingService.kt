/*
 * Wraps the Play Billing client in a process-wide singleton that connects, loads product details
 * for fixed in-app and subscription id lists, launches purchase flows and publishes results
 * through EventLiveData fields. startConnection builds the client with this object as the purchase
 * listener. Once setup succeeds, BillingSetupListener calls queryInAppProducts, which queries
 * INAPP details, then SUBS details, then publishes prices and starts the history and
 * owned-purchase queries in a coroutine. Purchases from either onPurchasesUpdated or
 * queryPurchases go through processPurchases, which uses productDetailsMap to decide whether to
 * acknowledge a subscription or consume an in-app item. productDetailsMap is the shared state
 * everything relies on: purchases can only be launched or processed for ids whose details are
 * already cached there.
 */
package billing

import app.core.UserSession
import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.mobile.kadian.billing.v5.BillingResponseChecks
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.mobile.kadian.bean.enu.ProductConsumableEnum
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.ui.viewmodel.EventLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import product.ProductPrice
import product.PurchaseResult
import logging.Logger

/**
 * Google Billing service to handle all in app purchases
 */
object BillingService : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Null until startConnection builds it and again after endConnection; other code can read it,
     * but only this object assigns it.
     */
    var billingClient: BillingClient? = null
        private set

    /**
     * Ids queried as INAPP details; membership in this list also decides in processPurchases
     * whether an INAPP purchase is consumed or posted directly.
     */
    private val inAppSkus = listOf<String>(
        ProductConsumableEnum.goldcoins_base.getEkuId(),
        ProductConsumableEnum.goldcoins_better.getEkuId(),
        ProductConsumableEnum.goldcoins_best.getEkuId(),
        ProductConsumableEnum.membership_one_week.getEkuId(),
        ProductConsumableEnum.membership_one_monthly.getEkuId(),
        ProductConsumableEnum.membership_one_week_trial.getEkuId(),
        ProductConsumableEnum.membership_one_year.getEkuId(),
        ProductConsumableEnum.membership_lifetime.getEkuId(),
        ProductConsumableEnum.membership_lifetime_one.getEkuId(),
        ProductConsumableEnum.membership_lifetime_two.getEkuId(),
        ProductConsumableEnum.membership_lifetime_three.getEkuId(),
        ProductConsumableEnum.membership_lifetime_four.getEkuId(),
        ProductConsumableEnum.membership_lifetime_five.getEkuId(),
        ProductConsumableEnum.membership_lifetime_six.getEkuId(),
        ProductConsumableEnum.membership_lifetime_seven.getEkuId(),
        ProductConsumableEnum.membership_lifetime_30_off.getEkuId(),
        ProductConsumableEnum.membership_lifetime_50_off.getEkuId(),
        ProductConsumableEnum.membership_video_anime_one.getEkuId(),
        ProductConsumableEnum.membership_video_anime_two.getEkuId(),
        ProductConsumableEnum.membership_video_anime_three.getEkuId(),
        ProductConsumableEnum.membership_video_anime_four.getEkuId(),
        ProductConsumableEnum.membership_photo_album_one.getEkuId(),
        ProductConsumableEnum.membership_photo_album_two.getEkuId(),
        ProductConsumableEnum.membership_photo_album_three.getEkuId(),
        ProductConsumableEnum.membership_ai_photo.getEkuId()
    )

    /**
     * Ids queried as SUBS details; getProductType checks this list before inAppSkus, so an id
     * present in both is treated as a subscription.
     */
    val subSkus = listOf<String>(
        ProductSubEnum.subscription_week_best.getEkuId(),
        ProductSubEnum.subscription_week.getEkuId(),
        ProductSubEnum.subscription_week_one.getEkuId(),
        ProductSubEnum.subscription_week_two.getEkuId(),
        ProductSubEnum.subscription_week_three.getEkuId(),
        ProductSubEnum.subscription_week_four.getEkuId(),
        ProductSubEnum.subscription_week_five.getEkuId(),
        ProductSubEnum.subscription_week_six.getEkuId(),
        ProductSubEnum.subscription_week_seven.getEkuId(),
        ProductSubEnum.subscription_week_eight.getEkuId(),
        ProductSubEnum.subscription_week_nine.getEkuId(),
        ProductSubEnum.subscription_week_ten.getEkuId(),
        ProductSubEnum.subscription_week_eleven.getEkuId(),
        ProductSubEnum.subscription_week_30_off.getEkuId(),
        ProductSubEnum.subscription_week_50_off.getEkuId(),
        ProductSubEnum.subscription_monthly.getEkuId(),
        ProductSubEnum.subscription_monthly_30_off.getEkuId(),
        ProductSubEnum.subscription_monthly_50_off.getEkuId(),
        ProductSubEnum.subscription_monthly_discount.getEkuId(),
        ProductSubEnum.subscription_one_year.getEkuId(),
        ProductSubEnum.subscription_one_year_one.getEkuId(),
        ProductSubEnum.subscription_one_year_two.getEkuId(),
        ProductSubEnum.subscription_one_year_three.getEkuId(),
        ProductSubEnum.subscription_one_year_four.getEkuId(),
        ProductSubEnum.subscription_one_year_five.getEkuId(),
        ProductSubEnum.subscription_one_year_six.getEkuId(),
        ProductSubEnum.subscription_one_year_seven.getEkuId(),
        ProductSubEnum.subscription_one_year_eight.getEkuId(),
        ProductSubEnum.subscription_one_year_nine.getEkuId(),
        ProductSubEnum.subscription_week_old_user.getEkuId(),
        ProductSubEnum.subscription_monthly_four.getEkuId(),
        ProductSubEnum.subscription_monthly_five.getEkuId(),
        ProductSubEnum.subscription_monthly_one.getEkuId(),
        ProductSubEnum.subscription_monthly_three.getEkuId(),
        ProductSubEnum.subscription_monthly_two.getEkuId()
    )

    //app内购-成功失败 publish
    val inAppPurchaseSuccessLive = EventLiveData<PurchaseResult>()
    val inAppPurchaseFailureLive = EventLiveData<PurchaseResult>()

    //商品价格列表 publish：productId -> 价格列表
    val subsDetailsLive = EventLiveData<HashMap<String, List<ProductPrice>>>()
    /**
     * Receives a fresh ArrayList copy of purchaseHistoryList on each update, so observers never
     * hold the list this object keeps appending to.
     */
    val purchaseHistoryLive = EventLiveData<ArrayList<Any>>()

    // 保存购买细节。根据SKU字符串-ProductDetails（SKU）
    private val productDetailsMap = mutableMapOf<String, ProductDetails>()
    /**
     * Appended to after each successful details response and never cleared; subsDetailsLive is
     * built from it, and in that HashMap a later pair with the same productId replaces an earlier
     * one.
     */
    val productDetailsList = mutableListOf<Pair<String, List<ProductPrice>>>()

    //查询得到的历史购买
    private val purchaseHistoryList = mutableListOf<Any>()

    //订阅-成功失败 publish
    val subsPurchaseSuccessLive = EventLiveData<PurchaseResult>()
    val subsPurchaseFailureLive = EventLiveData<PurchaseResult>()

    /**
     * Carries a one-entry map of code to message; code 0 is posted on success as well, so
     * observers must read the key to tell success from failure.
     */
    val billingErrorLive = EventLiveData<HashMap<Int, String>>()

    /**
     * Gets an entry for every onPurchasesUpdated callback, with an empty message for OK and for
     * codes not listed in the when.
     */
    val responseMessageLive = EventLiveData<HashMap<Int, String>>()

    /**
     * Set true when consumption of an INAPP purchase starts and false when the consume callback
     * reports a non-OK result.
     */
    val consumeStatusLive = EventLiveData<Boolean>()

    /**
     * Start a purchase flow
     */
    private fun startPurchase(activity: Activity, sku: String, productType: String) {
        // Uses cached details when present, otherwise queries the single product; when the details
        // come back null no flow is launched and the caller is not told.
        fetchSingleProductDetails(sku, productType) { productDetailSingle ->

            if (productDetailSingle != null) {
                //开始构造billingFlowParams
                val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> =
                    arrayListOf()
                val productDetailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailSingle)

                //如果购买产品类型为订阅，需要设置 offerToken
                if (productType == BillingClient.ProductType.SUBS) {
                    // Takes the token of the first subscription offer; the !! throws when the
                    // details carry no subscription offers.
                    val offerToken = productDetailSingle.subscriptionOfferDetails!![0].offerToken
                    productDetailsParams.setOfferToken(offerToken)
                }
                val productDetailsParamsItem = productDetailsParams.build()

                productDetailsParamsList.add(productDetailsParamsItem)

                val billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(
                        productDetailsParamsList
                    )
                    .setObfuscatedAccountId(UserSession.getUserIdBase64())
                    .build()

                // The outcome of the flow arrives later in onPurchasesUpdated; the BillingResult
                // returned here is not inspected.
                billingClient?.launchBillingFlow(activity, billingFlowParams) // 启动购买流程

            }
        }
    }

    /**
     * Process all purchases  处理所有购买
     *
     * @param purchases result from the query
     */
    private fun processPurchases(purchases: List<Purchase>?, isRestore: Boolean) {
        // A null or empty list only logs, so callers can pass the library's nullable purchase list
        // straight through.
        if (!purchases.isNullOrEmpty()) {
            Logger.log("processPurchases: " + purchases.size + " purchase(s)")

            for (purchase in purchases) {
                //判断是否完成购物
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED || purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // Only the first product id of a purchase is considered, and only when its
                    // details are cached; otherwise control falls through to the error log below.
                    if (isSkuReady(purchase.products[0])) {
                        val list: String? = productDetailsMap[purchase.products[0]]
                            ?.productType
                        // The type comes from the cached ProductDetails, not from the id lists, so
                        // it matches what the store reported for that id.
                        when (list) {
                            BillingClient.ProductType.SUBS -> {
                                //如果购买了订阅类型 postSubsResult——data [subscriptionEntity]
                                postSubsResult(purchase.toPurchaseResult(), isRestore)
                                // Only PURCHASED subscriptions are acknowledged; a PENDING one is
                                // posted but stays unacknowledged until a later pass sees it as
                                // PURCHASED.
                                if (!purchase.isAcknowledged) {
                                    //acknowledge
                                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken)
                                            .build()
                                        billingClient?.acknowledgePurchase(
                                            acknowledgePurchaseParams,
                                            this@BillingService
                                        )
                                    }
                                }

                            }
                            // INAPP ids listed in inAppSkus are consumed and their result is
                            // posted from onConsumeResponse; any other cached INAPP id is posted
                            // at once without consumption.
                            BillingClient.ProductType.INAPP -> {
                                //消耗产品（这里默认消耗）
                                if (inAppSkus.contains(purchase.products[0])) {

                                    //消耗 INAPP 应该在向用户授予购买权限后尽快进行，以便他们可以在购买后立即享受他们购买的内容

                                    //耗品
                                    Logger.log("---" + purchase.purchaseToken)
                                    consumeStatusLive.postValue(true)
                                    val consumeParams =
                                        ConsumeParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken)
                                            .build()

                                    // Consumption is asynchronous; the purchase is captured in the
                                    // lambda so onConsumeResponse can build the PurchaseResult
                                    // once the library answers.
                                    billingClient?.consumeAsync(
                                        consumeParams
                                    ) { billingResult: BillingResult, token: String ->
                                        onConsumeResponse(
                                            purchase,
                                            billingResult,
                                            token
                                        )
                                    }

                                } else {
                                    postInAppResult(purchase.toPurchaseResult(), isRestore)
                                }
                            }
                        }
                        // Skips the error log; the log is reached only for ids without cached
                        // details or for states other than PURCHASED and PENDING.
                        continue
                    }
                }

                // isSkuReady is evaluated again here just to report whether the missing details
                // caused the skip.
                Log.e(
                    "GoogleBillingService",
                    "processPurchases failed. purchase: " + purchase + " purchaseState: " + purchase.purchaseState + " isSkuReady: " + isSkuReady(
                        purchase.products[0]
                    )
                )
            }
        } else {
            Logger.log("processPurchases: with no purchases")
        }
    }

    // 消耗结果回调
    private fun onConsumeResponse(
        purchase: Purchase,
        billingResult: BillingResult,
        consumeToken: String
    ) {
        // On OK the consumed purchase is published through postInAppResult; on any other code
        // consumeStatusLive turns false and nothing is published for that purchase.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            //如果购买了内购类型，builder purchase <-- purchaseEntity
            postInAppResult(purchase.toPurchaseResult(), false)
        } else {
            // if you ever get this message, make sure that you are following all the best practices around
            // security, server side verification, known issues with the api, etc
            consumeStatusLive.postValue(false)
            val message = "Handling consumables : Error during consumption attempt -> " + billingResult.debugMessage
            val responseCode = billingResult.responseCode
            "$message,responseCode:$responseCode"

        }
    }

    /**
     * app内购-成功失败 publish
     */
    private fun postInAppResult(purchaseResult: PurchaseResult, isRestore: Boolean) {
        // isRestore is true when the purchase came from queryPurchases and false when it came from
        // onPurchasesUpdated or from a consume callback, and that flag alone picks the stream.
        if (isRestore) {
            inAppPurchaseSuccessLive.postValue(purchaseResult)
        } else {
            inAppPurchaseFailureLive.postValue(purchaseResult)
        }
    }

    /**
     * Return the product type (inapp, subs) depending on the sku that is passed
     *
     * @param sku in-app purchase id or subscription id
     * @return product type (inapp, subs)
     */
    private fun getProductType(sku: String): String {

        //首先要看skuReady
        if (!isSkuReady(sku)) {
            // Returning an empty string makes launchPurchase fall into its empty else branch, so
            // an id without cached details is silently ignored.
            Logger.log("buy. Google billing service is not ready yet. (SKU is not ready yet -1)")
            return ""
        }

        // Example: an id in subSkus with cached details yields SUBS, one only in inAppSkus yields
        // INAPP, and a cached id in neither list yields an empty string.
        return if (subSkus.contains(sku)) {
            BillingClient.ProductType.SUBS
        } else if (inAppSkus.contains(sku)) {
            BillingClient.ProductType.INAPP
        } else
            ""
    }

    /**
     * 发送购买响应消息。
     * @param responseCode 错误码
     */
    private fun postResponseMessage(responseCode: Int, debugMessage: String?) {
        // A null debug message becomes an empty string, so the map value is never null.
        responseMessageLive.postValue(hashMapOf(responseCode to debugMessage.orEmpty()))
    }

    /**
     * The SUBS query is started only from the INAPP callback, and publishing only from the SUBS
     * callback, so prices are published after both responses have been handled.
     */
    private fun queryInAppProducts() {
        //inAppBuyer
        queryProductDetails(inAppSkus, BillingClient.ProductType.INAPP) {
            //subsBuyer
            queryProductDetails(subSkus, BillingClient.ProductType.SUBS) {
                // doNext runs on both the success and failure paths of onProductDetailsResponse,
                // so this block runs even when a query failed.
                try {
                    //推送产品列表
                    subsDetailsLive.postValue(hashMapOf(*productDetailsList.toTypedArray()))

                    // Emptiness is judged on the accumulated list, so an earlier successful load
                    // still counts as success here.
                    if (productDetailsList.isEmpty()) {
                        postError(-5001, "queryProductDetails Fail")
                    } else {
                        postError(0, "queryProductDetails success")
                    }


                    // Both queries are suspend functions and run one after the other in a
                    // background coroutine, history first, then owned purchases.
                    GlobalScope.launch {
                        queryPurchaseHistory()
                        queryPurchases()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    private fun queryProductDetails(
        productIds: List<String>,
        productType: String,
        doNext: () -> Unit
    ) {
        // When the client exists but is not connected, an error is posted and doNext still runs so
        // the query chain continues to its end.
        if (billingClient != null && !(billingClient?.isReady ?: true)) {
            Logger.log("queryProductDetails. Google billing service is not ready yet.")
            postError(-5000, "queryProductDetails. Google billing service is not ready yet.")
            doNext.invoke()
            return
        }

        //准备queryProductDetailsParams
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        // Builds one Product entry per id, all of the same type, so the whole list goes out in a
        // single request.
        for (product in productIds) {
            val productItem = QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(product)
                .setProductType(productType)
                .build()

            productList.add(productItem)
        }
        val queryProductDetailsParams = QueryProductDetailsParams
            .newBuilder()
            .setProductList(productList)
            .build()

        billingClient
            ?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                onProductDetailsResponse(
                    doNext,
                    billingResult,
                    productDetailsList
                )
            }

    }

    //onProductDetailsResponse
    //查询产品详情的响应
    private fun onProductDetailsResponse(
        doNext: () -> Unit,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        //查询产品详情的回调结果
        val responseCode = BillingResponseChecks.fromResponseCode(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage
        // On a failed response nothing is stored or posted here; control goes straight to doNext.
        if (BillingResponseChecks.isSuccess(responseCode)) {  //如果成功发送详细信息。
            try {
                postError(0, debugMessage)

                //使用详细信息驱动您的UI。
                for (productDetails in productDetailsList) {
                    // Keyed by productId, so a repeated response for the same id replaces the
                    // older details.
                    productDetailsMap[productDetails.productId] = productDetails

                }

                // Maps every cached product, not only those in this response, into a pair of
                // productId and its price list.
                val productDetails = productDetailsMap
                    .mapNotNull {
                        when (it.value.productType) {
                            // Uses the pricing phases of the first subscription offer, one
                            // ProductPrice per phase; micros are divided by one million, so
                            // 4990000 becomes 4.99, and a product without offers gets an empty
                            // list.
                            BillingClient.ProductType.SUBS -> {
                                //SUBS
                                Pair(
                                    it.key,
                                    it.value.subscriptionOfferDetails
                                        ?.getOrNull(0)
                                        ?.pricingPhases
                                        ?.pricingPhaseList
                                        ?.map { pricingPhase ->
                                            ProductPrice(
                                                it.value.productId,
                                                it.value.title,
                                                pricingPhase.formattedPrice,
                                                pricingPhase.priceAmountMicros / 1000000.0,
                                                pricingPhase.priceCurrencyCode,
                                                pricingPhase.billingCycleCount,
                                                pricingPhase.billingPeriod,
                                                pricingPhase.recurrenceMode
                                            )
                                        }.orEmpty()
                                )
                            }
                            else -> {
                                //INAPP
                                Pair(
                                    it.key,
                                    listOf(
                                        ProductPrice(
                                            it.value.productId,
                                            it.value.title,
                                            it.value.oneTimePurchaseOfferDetails?.formattedPrice,
                                            it.value.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1000000.0),
                                            it.value.oneTimePurchaseOfferDetails?.priceCurrencyCode,
                                            null,
                                            null,
                                            3
                                        )
                                    )
                                )
                            }
                        }
                    }
                // Appends rather than replaces, so the SUBS pass adds again the INAPP pairs
                // already added by the INAPP pass.
                this.productDetailsList.addAll(productDetails)


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        doNext.invoke()
    }

    /**
     * Query Purchase History Async
     */
    private suspend fun queryPurchaseHistory() {
        Logger.log("queryPurchaseHistory")

        // Both history queries are started as async blocks and awaited together, so the SUBS and
        // INAPP requests run concurrently.
        runBlocking {

            val subPurchaseHistoryRecords = async queryPurchaseHistory@{
                // A missing client makes the block yield null, which becomes a null record list
                // and is skipped by updatePurchaseHistory.
                val con = this@BillingService.billingClient ?: return@queryPurchaseHistory null

                val queryPurchaseHistoryParams =
                    QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                // The ktx queryPurchaseHistory extension suspends until the library returns a
                // PurchaseHistoryResult.
                con.queryPurchaseHistory(queryPurchaseHistoryParams)
            }

            val inAppPurchaseHistoryRecords = async queryPurchaseHistory@{

                val con = this@BillingService.billingClient ?: return@queryPurchaseHistory null

                val queryPurchaseHistoryParams =
                    QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()

                con.queryPurchaseHistory(queryPurchaseHistoryParams)

            }

            // Awaiting both results before updating means the history is published once, with both
            // types together.
            val subHistoryRecords = subPurchaseHistoryRecords.await()?.purchaseHistoryRecordList
            val inAppHistoryRecords = inAppPurchaseHistoryRecords.await()?.purchaseHistoryRecordList

            updatePurchaseHistory(
                subHistoryRecords,
                inAppHistoryRecords
            )
        }
    }


    /**
     * Queries owned INAPP purchases first, then SUBS, and processes each batch with isRestore
     * true; a null client gives a null list, which processPurchases only logs.
     */
    private suspend fun queryPurchases() {
        //内购查询
        var result = billingClient?.let {
            val p = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            // The ktx queryPurchasesAsync extension suspends until the owned purchases of this
            // type are returned.
            it.queryPurchasesAsync(p)
        }
        processPurchases(result?.purchasesList, true)

        //订阅查询
        //maybe the user makes the purchasing the subscription without the Google
        //Play Billing Library, so that you can know the user's purchase information
        //by querying in the query interface of the Google Play Billing Library.
        result = billingClient?.let {
            val p = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            it.queryPurchasesAsync(p)
        }
        processPurchases(result?.purchasesList, true)
    }

    /**
     * 错误
     */
    private fun postError(responseCode: Int, debugMessage: String?) {
        // A null debug message becomes an empty string; code 0 is also sent through here to report
        // success.
        billingErrorLive.postValue(hashMapOf(responseCode to debugMessage.orEmpty()))
    }

    /**
     * 未连接时，尝试连接
     */
    private fun reconnect() {
        // Does nothing when the client is null; a new BillingSetupListener triggers
        // queryInAppProducts once setup reports OK.
        billingClient?.startConnection(BillingSetupListener())
    }

    /**
     * Closes and drops the client so the next startConnection builds a new one; productDetailsMap
     * and the accumulated lists are kept.
     */
    fun endConnection() {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * 订阅 订阅时请触发
     */
    fun launchSubs(activity: Activity, sku: String) {
        //首先要看skuReady
        if (!isSkuReady(sku)) {

            // launchSubs only proceeds when details are cached, so startPurchase will find them in
            // productDetailsMap without a query.
            Logger.log("buy. Google billing service is not ready yet. (SKU is not ready yet -2)")
            return
        }
        startPurchase(activity, sku, BillingClient.ProductType.SUBS)
    }

    /**
     * 内购
     */
    fun launchInApp(activity: Activity, sku: String) {
        //首先要看skuReady
        if (!isSkuReady(sku)) {

            // The same cached-details rule as launchSubs applies to one-time products.
            Logger.log("buy. Google billing service is not ready yet. (SKU is not ready yet -1)")
            return
        }
        startPurchase(activity, sku, BillingClient.ProductType.INAPP)
    }

    /**
     * A null id is ignored; otherwise getProductType picks subscription or in-app launch, and an
     * empty type does nothing.
     */
    fun launchPurchase(activity: Activity, eduGoogleId: String?) {
        if (eduGoogleId != null) {
            when (getProductType(eduGoogleId)) {
                BillingClient.ProductType.SUBS -> {
                    launchSubs(activity, eduGoogleId)
                }

                BillingClient.ProductType.INAPP -> {
                    launchInApp(activity, eduGoogleId)
                }

                else -> {}
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }

    /**
     * Every result is first posted to responseMessageLive; only OK purchases are processed here,
     * as non-restore results.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.log("onPurchasesUpdated: responseCode:$responseCode debugMessage: $debugMessage")

        // Maps known failure codes to fixed texts; OK and any unlisted code map to an empty
        // string.
        val responseMessage = when (responseCode) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "请求的类型不支持"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "API 的参数无效"
            BillingClient.BillingResponseCode.ERROR -> "API 操作期间出现严重错误"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "当前设备上的 Play 商店不支持请求的功能"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "未能购买，因为已经拥有此商品"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "未能消费，因为尚未拥有此商品"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "商品不存在"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "Play 商店服务现在未连接"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "网络连接断开"
            BillingClient.BillingResponseCode.USER_CANCELED -> "用户按上一步或取消对话框"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "链接超时"
            else -> ""
        }

        postResponseMessage(responseCode, responseMessage)

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Logger.log("onPurchasesUpdated. purchase: $purchases")
                //处理所有购买
                processPurchases(purchases, false)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Logger.log("onPurchasesUpdated: User canceled the purchase")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Logger.log("onPurchasesUpdated: The user already owns this item")
                // An already-owned item is looked up again through queryPurchases, so it reaches
                // processPurchases through the restore path; this runs in a coroutine because
                // queryPurchases suspends.
                GlobalScope.launch {
                    queryPurchases()
                }

            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Logger.log("onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.")
            }
        }
    }

    /**
     * The client keeps only the application context, so the singleton holds no Activity;
     * enablePendingPurchases lets PENDING purchases reach processPurchases.
     */
    fun startConnection(context: Context) {
        if (billingClient == null) {
            //构建这个monitor.
            billingClient = BillingClient.newBuilder(context.applicationContext)
                .setListener(this@BillingService)
                .enablePendingPurchases()
                .build()
        }

        // Connects only when the client is not ready, so repeated calls while connected do
        // nothing.
        if (!(billingClient?.isReady ?: false)) {
            reconnect()
        }
    }

    /**
     * 获取单个商品详情
     */
    private fun fetchSingleProductDetails(
        productId: String,
        productType: String,
        doNext: (productDetailsSingle: ProductDetails?) -> Unit
    ) {

        // When the client exists but is not connected, the callback receives null and no query is
        // made.
        if (billingClient != null && !(billingClient?.isReady ?: true)) {
            Logger.log("buy. Google billing service is not ready yet.(mBillingClient is not ready yet - 001)")
            doNext.invoke(null)
            return
        }

        // A cache hit answers synchronously, before the method returns.
        val queryProductDetails =
            productDetailsMap[productId]
        if (null != queryProductDetails) {
            doNext.invoke(queryProductDetails)
            return
        }

        //准备queryProductDetailsParams
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        // Wraps the single id in a list so the request uses the same builder path as the bulk
        // query.
        for (product in listOf(productId)) {
            val productItem = QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(product)
                .setProductType(productType)
                .build()

            productList.add(productItem)
        }
        val queryProductDetailsParams = QueryProductDetailsParams
            .newBuilder()
            .setProductList(productList)
            .build()

        // The answer goes to onSingleDetailsResponse and is handed to doNext without being stored
        // in productDetailsMap.
        billingClient
            ?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                onSingleDetailsResponse(
                    doNext,
                    productId,
                    billingResult,
                    productDetailsList
                )
            }
    }

    private fun onSingleDetailsResponse(
        doNext: (productDetailsSingle: ProductDetails?) -> Unit,
        productId: String,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {

        val responseCode = BillingResponseChecks.fromResponseCode(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage

        // On success the entry matching productId is returned, which may be null if the store did
        // not return it; on failure the actual response code is posted to billingErrorLive and the
        // callback gets null.
        if (BillingResponseChecks.isSuccess(responseCode)) {  //如果成功发送详细信息
            postError(0, debugMessage)

            val productDetailsSingle =
                productDetailsList.firstOrNull {
                    it.productId == productId
                }
            doNext.invoke(productDetailsSingle)
        } else {
            postError(responseCode, debugMessage)
            Logger.log("launchBillingFlow. Failed to get details for sku: $productId")
            doNext.invoke(null)
        }
    }

    /**
     * Appends SUBS records, then INAPP records, to the list kept across calls, so every completed
     * history query adds its records again.
     */
    private fun updatePurchaseHistory(subHistoryRecords: List<Any>?, inAppHistoryRecords: List<Any>?) {
        Logger.log("updatePurchaseHistory")

        if (null != subHistoryRecords) {
            purchaseHistoryList.addAll(subHistoryRecords)
        }

        if (null != inAppHistoryRecords) {
            purchaseHistoryList.addAll(inAppHistoryRecords)
        }

        // Publishes a copy so later appends do not change what observers already received.
        purchaseHistoryLive.postValue(
            ArrayList<Any>().apply {
                addAll(purchaseHistoryList)
            }
        )
    }

    //订阅-成功失败 publish
    private fun postSubsResult(purchaseResult: PurchaseResult, isRestore: Boolean) {
        // Chooses the stream by isRestore in the same way postInAppResult does.
        if (isRestore) {
            subsPurchaseSuccessLive.postValue(purchaseResult)
        } else {
            subsPurchaseFailureLive.postValue(purchaseResult)
        }
    }

    // Purchase 转换为 PurchaseResult
    private fun Purchase.toPurchaseResult() = PurchaseResult(
        purchaseState,
        isAcknowledged,
        isAutoRenewing,
        orderId,
        purchaseTime,
        purchaseToken,
        products[0],
        originalJson,
        signature
    )

    /**
     * Is the sku ready for use
     * 必须要先从款项详情才能获对应的SKU。
     */
    private fun isSkuReady(sku: String): Boolean =
        productDetailsMap.containsKey(sku) && productDetailsMap[sku] != null

    /**
     * Billing 连接状态监听：连接成功后查询商品详情
     */
    private class BillingSetupListener : BillingClientStateListener {

        /**
         * Runs on the library's setup callback; OK starts the product-details chain, and any other
         * code is posted to billingErrorLive with its debug message.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage

            Logger.log("onBillingSetupFinished: $responseCode $debugMessage")

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                queryInAppProducts()

            } else {
                //连接失败
                postError(responseCode, debugMessage)
            }
        }

        override fun onBillingServiceDisconnected() {

        }

    }
}
