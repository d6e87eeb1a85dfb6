/*
 * Wraps the Play Billing client for a fixed set of subscription and one-time product IDs: it
 * connects, loads product details, launches purchases and finishes each purchase, publishing every
 * outcome through StateFlow and LiveData fields that callers observe. A connection must be started
 * first, and on success it fires the purchase-history query and the two product-detail queries,
 * whose listeners fill the details maps. Purchases arrive through onPurchasesUpdated or the
 * queryPurchases methods. Subscriptions are then acknowledged and one-time products consumed, and
 * onPurchasesUpdated chooses between them by the productType saved by the last launchBillingFlow
 * call. Results and errors are stored as one-entry maps from response code to message.
 */
package com.mobile.kadian.billing.v5lab.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * [BillingClientWrapper] 是最核心的类了; 里面处理了BillLibrary的初始化,连接,订单状态更新和用户状态校验等一系列操作
 *
 * * startBillingConnection() : 启动Google Play链接
 * * queryProductDetails() : 查询订阅和商品项详情
 * * queryPurchaseHistory() : 查询用户的购买历史
 * * launchBillingFlow() : 购买请求
 * * terminateBillingConnection() :  断开连接
 * * acknowledgePurchases() : 确认已支付
 * * [onPurchasesUpdated] : 订单状态更新回调方法
 * * [onProductDetailsResponse] : 查询订阅和商品项详情回调
 * * [BASIC_SUB] [PREMIUM_SUB] : 订阅和商品项
 *
 */
class BillingClientWrapper(context: Context,
                           private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : PurchasesUpdatedListener, ProductDetailsResponseListener {
    /**
     * Product IDs are plain strings that must match the IDs configured for the app in the Play
     * Console, or the detail queries come back empty.
     */
    companion object{
        //初始化参数的Tag
        private val TAG = "BillingClient"

        //订阅和商品项
        const val PREMIUM_SUB: String = "subscription_monthly"
        const val THREE_DAY_FREE_SUB: String = "subscription_monthly_discount"
        const val BASIC_SUB: String = "subscription_week"
        const val BEST_SUB: String = "subscription_one_year"
        const val TEST_SUB: String = "subscription_quarter"

        //订阅和商品项 inapp
        const val ONE_MONTH_INAPP: String = "membership_one_monthly"
        const val ONE_WEEK_INAPP: String = "membership_one_week"
        const val ONE_YEAR_INAPP: String = "membership_one_year"

        /**
         * Every ID here is queried with type SUBS in one request, so all five subscription details
         * arrive together in productSubDetailsResponseListener.
         */
        private val LIST_OF_PRODUCTS: List<String> = listOf(
            BASIC_SUB,
            PREMIUM_SUB,
            BEST_SUB,THREE_DAY_FREE_SUB,TEST_SUB
        )

        /**
         * Queried with type INAPP. These are the products that queryPurchasesInApp and
         * onPurchasesUpdated consume instead of acknowledge.
         */
        private val LIST_OF_PRODUCTS_INAPP: List<String> = listOf(
            ONE_MONTH_INAPP,
            ONE_WEEK_INAPP,
            ONE_YEAR_INAPP
        )
    }
    // 创建一个 MutableStateFlow 来存储错误信息
    private val _billingConnectionError = MutableStateFlow<Map<Int, String>>(emptyMap())
    /**
     * Written only when the connection setup fails. The same map is also posted to the LiveData
     * passed into startBillingConnection.
     */
    val billingConnectionError: StateFlow<Map<Int, String>> get() = _billingConnectionError.asStateFlow()

    // 定义 LiveData 用于暴露错误信息
    private val _queryDetailsError = MutableLiveData<Map<Int, String>>(emptyMap())
    /**
     * Filled by the subscription-details listener and onProductDetailsResponse, either with the
     * response error or with a message when the detail list is empty.
     */
    val queryDetailsError: LiveData<Map<Int, String>>
        get() = _queryDetailsError

    // 定义 LiveData 用于暴露错误信息
    private val _queryInAppDetailsError = MutableLiveData<Map<Int, String>>(emptyMap())
    /**
     * Filled only by productInAppDetailsResponseListener, so subscription and in-app detail
     * failures stay on separate channels.
     */
    val queryInAppDetailsError: LiveData<Map<Int, String>>
        get() = _queryInAppDetailsError

    // 定义 LiveData 用于暴露启动购买流程错误信息
    private val _launchBillingError = MutableLiveData<Map<Int, String>>(emptyMap())
    /**
     * Only a non-OK result from launchBillingFlow lands here. Later purchase failures go to the
     * purchase*UpdateError flows instead.
     */
    val launchBillingError: LiveData<Map<Int, String>>
        get() = _launchBillingError

    /**
     * [productWithProductDetails]: 订阅和商品项的Map, 包括名称、ID等等 在onProductDetailsResponse()中获得
     */
    private val _productWithProductDetails = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    /**
     * Keyed by productId and replaced whole on every OK response. An OK response with no details
     * resets it to an empty map instead of keeping the old entries.
     */
    val productWithProductDetails: StateFlow<Map<String, ProductDetails>> get() = _productWithProductDetails.asStateFlow()

    /**
     * [productWithProductInAppDetails]: 订阅和商品项的Map, 包括名称、ID等等 在onProductDetailsResponse()中获得
     */
    private val _productWithProductInAppDetails = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    /**
     * Same rules as the subscription map, but fed only by the INAPP detail query.
     */
    val productWithProductInAppDetails: StateFlow<Map<String, ProductDetails>> get() = _productWithProductInAppDetails.asStateFlow()


    /**
     * 终端恢复后用户所有的购买订阅记录 List<Purchase>
     */
    private val _purchases = MutableStateFlow<List<Purchase>>(emptyList())
    /**
     * Written both by queryPurchases and by onPurchasesUpdated when productType is SUBS, so it
     * holds whichever list arrived last, not a merge of the two.
     */
    val purchases: StateFlow<List<Purchase>>
        get() = _purchases.asStateFlow()

    /**
     * 终端恢复后用户所有的购买订阅记录 List<PurchaseInApp>
     */
    private val _purchasesInApp = MutableStateFlow<List<Purchase>>(emptyList())
    /**
     * Written by queryPurchasesInApp and by the non-SUBS branch of onPurchasesUpdated. It still
     * lists purchases that consumePurchases is about to consume.
     */
    val purchasesInApp: StateFlow<List<Purchase>>
        get() = _purchasesInApp.asStateFlow()

    /**
     * 终端恢复后用户所有的购买订阅记录 List<Purchase> LiveData版本
     */
    private val _purchasesLiveData = MutableLiveData<List<Purchase>>(emptyList())
    /**
     * Mirrors _purchases only from queryPurchases. onPurchasesUpdated does not post here, so this
     * can lag behind the flow after a new purchase.
     */
    val purchasesLiveData: LiveData<List<Purchase>>
        get() = _purchasesLiveData

    /**
     * 是否新的购买记录已被acknowledged确认 flow版本
     */
    private val _isNewPurchaseAcknowledged = MutableStateFlow(false)
    /**
     * Set to true in acknowledgePurchases. Nothing in this class sets it back to false, so
     * observers keep seeing true after the first success.
     */
    val isNewPurchaseAcknowledged: StateFlow<Boolean>
        get() = _isNewPurchaseAcknowledged.asStateFlow()

    /**
     * 是否新的购买记录已被消费
     */
    private val _isNewPurchaseConsumed = MutableStateFlow(false)
    /**
     * Set to true after any successful consume and never reset here. A second consume leaves the
     * value unchanged, and a StateFlow does not re-emit an equal value.
     */
    val isNewPurchaseConsumed: StateFlow<Boolean>
        get() = _isNewPurchaseConsumed.asStateFlow()

    // 定义 StateFlow 用于暴露消费订单错误信息
    private val _purchaseInAppUpdateError = MutableStateFlow<Map<Int, String>>(emptyMap())
    /**
     * Despite the name, this also carries success: consumePurchases stores an OK entry with a
     * success text. Because a StateFlow skips equal values, an identical repeated error does not
     * emit again.
     */
    val purchaseInAppUpdateError: StateFlow<Map<Int, String>>
        get() = _purchaseInAppUpdateError.asStateFlow()

    // 定义 StateFlow 用于暴露激活订阅与订单错误信息
    private val _purchaseSubUpdateError = MutableStateFlow<Map<Int, String>>(emptyMap())
    /**
     * Shared by acknowledgePurchases, which writes both OK and failure entries, and by the SUBS
     * branch of the onPurchasesUpdated error path.
     */
    val purchaseSubUpdateError: StateFlow<Map<Int, String>>
        get() = _purchaseSubUpdateError.asStateFlow()

    /**
     * 是否新的购买记录已被acknowledged确认
     */
    private val _isNewPurchaseAcknowledgedL = MutableLiveData(false)
    /**
     * Exposed as MutableLiveData, so callers can reset or overwrite the acknowledgement flag from
     * outside.
     */
    val isNewPurchaseAcknowledgedL: MutableLiveData<Boolean>
        get() = _isNewPurchaseAcknowledgedL

    //实例化
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    //购买类型 打点用
    private var productType : String = "SUBS"

    /**
     * 是否已建立连接
     */
    fun isReady(): Boolean {
        // Reflects the live client state. It is false before setup finishes and after a disconnect
        // or endConnection.
        return billingClient.isReady
    }

    /**
     * 建立连接
     */
    fun startBillingConnection(
        billingConnectionState: MutableLiveData<Boolean>, billingConnectionErr: MutableLiveData<Map<Int, String>>) {
        // A ready client is left alone, so repeated calls after a successful setup do not open a
        // second connection.
        if (!billingClient.isReady) {
            // 建立连接，这里会回调onBillingSetupFinished方法，是异步的
            billingClient.startConnection(object : BillingClientStateListener {
                // The client invokes this asynchronously once setup completes. The two LiveData
                // arguments captured here are the only way the caller learns the outcome.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    when (billingResult.responseCode) {
                        //连接建立成功
                        BillingClient.BillingResponseCode.OK -> {
                            Log.d(TAG, "Billing response OK")
                            //查询用户的所有订阅历史纪录
                            queryPurchaseHistory()
                            //查看订阅和商品项的详细信息
                            queryProductDetails()
                            //查看商品项的详细信息
                            queryProductInAppDetails()
                            // Posted after the three queries are only started. They are
                            // asynchronous, so product details may not be loaded yet when
                            // observers see true.
                            billingConnectionState.postValue(true)
                        }

                        else -> {
                            // On any non-OK code no query is issued. The failure is both logged
                            // and published.
                            billingConnectionState.postValue(false)
                            // 更新 LiveData 中的错误信息
                            val map = mutableMapOf<Int, String>()
                            // Example: a BILLING_UNAVAILABLE setup result produces a map with that
                            // code as the only key and the library's debug message as the value.
                            map[billingResult.responseCode] = billingResult.debugMessage
                            // The StateFlow takes the map directly, while the caller's LiveData
                            // gets it through postValue, which is safe from any thread.
                            _billingConnectionError.value = map
                            billingConnectionErr.postValue(map)

                            Log.e(TAG, billingResult.debugMessage)
                        }
                    }
                }

                // Reconnects by re-entering startBillingConnection with the same LiveData pair, so
                // the retry reports to the same observers. The isReady guard above decides whether
                // a new connection is actually started.
                override fun onBillingServiceDisconnected() {
                    billingConnectionState.postValue(false)
                    Log.i(TAG, "Billing connection disconnected")
                    //连接断开后立即重新建立连接
                    startBillingConnection(billingConnectionState,billingConnectionErr)
                }
            })
        }
    }

    /**
     * 查询终端订阅历史记录
     */
    fun queryPurchaseHistory() {
        // The readiness check only logs. The history query below is issued whether or not the
        // client is ready.
        if (!billingClient.isReady)
            Log.e(TAG, "queryPurchaseHistory: BillingClient is not ready")
        //查看用户所有的购买订阅（历史记录）数据
        billingClient.queryPurchaseHistoryAsync(
            QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult: BillingResult, list: MutableList<PurchaseHistoryRecord>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The list is nullable, so the size prints as null when no records are returned.
                // The history is only logged and is not stored in any field.
                Log.d(TAG, "purchasesHistoryList: ${list?.size} purchase(s)---${Gson().toJson(list)}")
            }else {
                //出现异常, 网络异常，服务端异常，客户端异常
                Log.e(TAG, billingResult.debugMessage)
            }
        }
    }

    /**
     * 查询终端订阅情况, 会校验本地的是否更新
     * * 需要查询的类型： 这个方法只适用于订阅 类型是 'subs'
     */
    fun queryPurchases() {
        // As in queryPurchaseHistory, the readiness check only logs and the query still goes out.
        if (!billingClient.isReady)
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
        //IMPT判定订阅状态! purchases.getPurchaseState()返回值可能为：
        //1.Purchase.PurchaseState.PURCHASED (1) 订阅生效
        //2.Purchase.PurchaseState.PENDING (2) 等待付款
        //3.Purchase.PurchaseState.UNSPECIFIED_STATE (0) 未订阅

        //查看所有终端生效中的订阅 类型是 'subs'
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult: BillingResult, purchaseList: MutableList<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The whole purchase list is serialised with Gson on every call, which is only for
                // logging.
                Log.d(TAG, "processPurchases: ${purchaseList.size} purchase(s)---${Gson().toJson(purchaseList)}")
                // An empty result clears both the flow and the LiveData, so a lapsed subscription
                // disappears from observers instead of leaving stale entries.
                if (purchaseList.isNotEmpty()) {
                    //保存正在有效订阅的信息
                    _purchases.value = purchaseList
                    // postValue is used because this callback may run off the main thread. The
                    // flow, by contrast, is set directly.
                    _purchasesLiveData.postValue(purchaseList)
                    //处理有效订阅的purchase,确认acknowledged
                    for (purchase in purchaseList) {
                        // Each purchase goes through acknowledgePurchases, which skips ones
                        // already acknowledged. Calling this query repeatedly therefore
                        // re-acknowledges nothing.
                        acknowledgePurchases(purchase)
                    }
                }else{
                    _purchases.value = emptyList()
                    _purchasesLiveData.postValue(emptyList())
                }
            } else {
                Log.e(TAG, billingResult.debugMessage)
            }
            // Runs on both success and failure, so the counts are logged even when the response
            // code was not OK.
            logAcknowledgementStatus(purchaseList)
        }
    }

    /**
     * 查询终端商品项购买情况, 会校验本地的是否更新
     * * 需要查询的类型： 这个方法只适用于 类型是 'inapp'
     */
    fun queryPurchasesInApp() {
        // The readiness warning reuses the queryPurchases tag text, so the log line does not tell
        // the two methods apart.
        if (!billingClient.isReady)
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
        //查看所有终端的商品项购买 类型是 'inapp'
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult: BillingResult, purchaseList: MutableList<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // INAPP purchases only come back here until they are consumed. After consumption
                // they drop out of later results.
                Log.d(TAG, "processPurchasesInApp: ${purchaseList.size} purchase(s)---${Gson().toJson(purchaseList)}")
                if (purchaseList.isNotEmpty()) {
                    //保存商品项购买的信息
                    _purchasesInApp.value = purchaseList
                    //处理商品项的purchase, 进行消费
                    for (purchase in purchaseList) {
                        // Every returned one-time purchase is consumed, so each product can be
                        // bought again. The result is reported on _isNewPurchaseConsumed and
                        // _purchaseInAppUpdateError.
                        consumePurchases(purchase)
                    }
                }else{
                    _purchasesInApp.value = emptyList()
                }
            } else {
                Log.e(TAG, billingResult.debugMessage)
            }
            // Consumables need no acknowledgement, so the unacknowledged count here can stay
            // non-zero even while their consumption succeeds.
            logAcknowledgementStatus(purchaseList)
        }
    }

    /**
     * 记录订阅确认认定 的信息
     */
    private fun logAcknowledgementStatus(purchasesList: List<Purchase>) {
        // Counts both groups in one pass. Example: three purchases with two acknowledged log
        // acknowledged=2 unacknowledged=1, and an empty list logs 0 and 0.
        var ack_yes = 0
        var ack_no = 0
        for (purchase in purchasesList) {
            if (purchase.isAcknowledged) {
                ack_yes++
            } else {
                ack_no++
            }
        }
        Log.d(
            TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes +
                    " unacknowledged=" + ack_no
        )
    }

    /**
     * 通过queryProductDetailsAsync()方法获取订阅商品详情列表
     * * 结果在productSubDetailsResponseListener中处理
     */
    fun queryProductDetails() {
        //创建订阅和商品列表参数生成器
        val params = QueryProductDetailsParams.newBuilder()
        // One Product entry per ID, all of type SUBS, because a single query takes a list of
        // products of the same type.
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()

        //为每个订阅商品构建查询参数
        for (productName in LIST_OF_PRODUCTS) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productName)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            productList.add(product)
        }

        // 设置参数结果给查询构建器
        params.setProductList(productList)

        // The answer comes back in productSubDetailsResponseListener, not in the class's own
        // onProductDetailsResponse.
        Log.i(TAG, "queryProductDetailsAsync")
        //去查询当前终端的具体商品信息
        billingClient.queryProductDetailsAsync(params.build(),productSubDetailsResponseListener)
    }

    /**
     * 通过queryProductDetailsAsync()方法获取商品项详情列表
     * * 结果在productInAppDetailsResponseListener中处理
     */
    fun queryProductInAppDetails() {
        //创建商品项列表参数生成器
        val params = QueryProductDetailsParams.newBuilder()
        // Built the same way as the subscription list but with INAPP type and the in-app ID list.
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()

        //为每个商品项构建查询参数
        for (productName in LIST_OF_PRODUCTS_INAPP) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productName)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productList.add(product)
        }

        // 设置参数结果给查询构建器
        params.setProductList(productList)

        // Results go to productInAppDetailsResponseListener, which fills only the in-app map and
        // error LiveData.
        Log.i(TAG, "queryProductInAppDetailsAsync")
        //去查询当前终端的具体商品信息
        billingClient.queryProductDetailsAsync(params.build(),productInAppDetailsResponseListener)
    }

    /**
     * 注册商品回调,这是真正触发回调的 订阅和商品项回调
     */
    private val productSubDetailsResponseListener = ProductDetailsResponseListener { billingResult, productDetailsList ->
        val resultCode = billingResult.responseCode
        // Falls back to a fixed text if the library gives a null debug message, so the error map
        // never holds null.
        val resultMsg = billingResult.debugMessage ?: "query product detail error"
        when (resultCode) {
            BillingClient.BillingResponseCode.OK -> {
                var newMap : Map<String, ProductDetails> = emptyMap()
                // An OK response with no details is still treated as an error for the user. The
                // map below is then left empty.
                if (productDetailsList==null || productDetailsList.isEmpty()) {
                    Log.e(TAG,"onProductDetailsResponse: Found null or empty ProductDetails. " + "Check to see if the Products you requested are correctly published " + "in the Google Play Console.")
                    //没有结果给用户的提示
                    val map = mutableMapOf<Int, String>()
                    map[resultCode] = "Found null or empty ProductDetails. " +
                            "Check to see if the Products you requested are correctly published " +
                            "in the Google Play Console."
                    // The error is keyed by the OK code, so observers cannot tell this case apart
                    // from a success by the key alone.
                    _queryDetailsError.postValue(map)
                } else {
                    // 这里通过newMap保存了所有订阅和商品项
                    newMap = productDetailsList.associateBy { it.productId }
                    // Logs the JSON of the TEST_SUB details only. If that product is missing,
                    // firstOrNull yields null and the serialised null is logged.
                    Log.e(TAG,GsonUtils.toJson(productDetailsList.firstOrNull { it.productId == TEST_SUB }))
                }
                //更新订阅和商品项总体LD
                _productWithProductDetails.value = newMap
            }
            else -> {
                // 更新 LiveData 中的错误信息
                val map = mutableMapOf<Int, String>()
                map[resultCode] = resultMsg
                _queryDetailsError.postValue(map)
                Log.i(TAG,"onProductDetailsResponse: "+resultCode+" "+resultMsg)
            }
        }
    }

    /**
     * 注册商品回调,这是真正触发回调的 商品项回调
     */
    private val productInAppDetailsResponseListener = ProductDetailsResponseListener { billingResult, productDetailsList ->
        val resultCode = billingResult.responseCode
        // Same handling as the subscription listener, but all writes go to the in-app error
        // LiveData and the in-app details map.
        val resultMsg = billingResult.debugMessage ?: "query product detail error"
        when (resultCode) {
            BillingClient.BillingResponseCode.OK -> {
                var newMap : Map<String, ProductDetails> = emptyMap()
                if (productDetailsList==null || productDetailsList.isEmpty()) {
                    Log.e(TAG,"onProductDetailsResponse: Found null or empty ProductDetails. " + "Check to see if the Products you requested are correctly published " + "in the Google Play Console.")
                    //没有结果给用户的提示
                    val map = mutableMapOf<Int, String>()
                    map[resultCode] = "Found null or empty ProductDetails. " +
                            "Check to see if the Products you requested are correctly published " +
                            "in the Google Play Console."
                    _queryInAppDetailsError.postValue(map)
                } else {
                    // 这里通过newMap保存了所有商品项
                    newMap = productDetailsList.associateBy { it.productId }
                    // Logs only the ONE_WEEK_INAPP entry, or null if it was not returned.
                    Log.e(TAG,GsonUtils.toJson(productDetailsList.firstOrNull { it.productId == ONE_WEEK_INAPP }))
                }
                //更新商品项总体LD
                _productWithProductInAppDetails.value = newMap
            }
            else -> {
                // 更新 LiveData 中的错误信息
                val map = mutableMapOf<Int, String>()
                map[resultCode] = resultMsg
                _queryInAppDetailsError.postValue(map)
                Log.i(TAG,"onProductDetailsResponse: "+resultCode+" "+resultMsg)
            }
        }
    }

    /**
     * 订阅和商品项详情回调, 与productSubDetailsResponseListener处理一致
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        // Same logic as productSubDetailsResponseListener, writing to the subscription map and
        // error LiveData. Here the list parameter is non-null, so only emptiness is checked.
        val resultCode = billingResult.responseCode
        val resultMsg = billingResult.debugMessage ?: "query product detail error"
        when (resultCode) {
            BillingClient.BillingResponseCode.OK -> {
                var newMap : Map<String, ProductDetails> = emptyMap()
                if (productDetailsList.isEmpty()) {
                    Log.e(TAG,"onProductDetailsResponse: Found null or empty ProductDetails. " + "Check to see if the Products you requested are correctly published " + "in the Google Play Console.")
                    //没有结果给用户的提示
                    val map = mutableMapOf<Int, String>()
                    map[resultCode] = "Found null or empty ProductDetails. " +
                            "Check to see if the Products you requested are correctly published " +
                            "in the Google Play Console."
                    _queryDetailsError.postValue(map)
                } else {
                    newMap = productDetailsList.associateBy { it.productId }
                    Log.e(TAG,GsonUtils.toJson(productDetailsList.firstOrNull { it.productId == TEST_SUB }))
                }
                _productWithProductDetails.value = newMap
            }
            else -> {
                // 更新 LiveData 中的错误信息
                val map = mutableMapOf<Int, String>()
                map[resultCode] = resultMsg
                _queryDetailsError.postValue(map)
                Log.i(TAG,"onProductDetailsResponse: "+resultCode+" "+resultMsg)
            }
        }
    }

    /**
     * 商店使用 BillingFlowParams 参数对象来启动购买流程, 需要Activity来启动
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams,type : String) {
        // Only logs when the client is not ready. launchBillingFlow below then returns a non-OK
        // result, which is recorded as a launch error.
        if (!billingClient.isReady)
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        // Saved before launching because onPurchasesUpdated gets no product type and uses this
        // value to choose between acknowledge and consume. It must be compared against
        // BillingClient.ProductType values.
        productType = type
        // Returns right away with whether the purchase screen could be shown. The purchase outcome
        // itself arrives later in onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val resultCode = billingResult.responseCode
        val resultMsg = billingResult.debugMessage ?: "launchBillingFlow error"
        // Only launch failures are published. A successful launch leaves _launchBillingError
        // holding its previous value.
        if(billingResult.responseCode != BillingClient.BillingResponseCode.OK){
            //记录启动购买流程的错误
            val map = mutableMapOf<Int, String>()
            map[resultCode] = resultMsg
            _launchBillingError.postValue(map)
        }
    }

    /**
     * 终端更新订单的情况, 购买结果回调
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val resultCode = billingResult.responseCode

        // Only OK with at least one purchase counts as success. OK with a null or empty list falls
        // through to the error path below.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.isNotEmpty()) {
            //保存更新的订单, 仅操作当前的购买类型
            if(productType == BillingClient.ProductType.SUBS)
                // Replaces the whole purchases flow with just the purchases from this update.
                // Earlier entries from queryPurchases are not kept.
                _purchases.value = purchases
            else
                _purchasesInApp.value = purchases
            //订阅确认acknowledged, 商品项进行消费
            for (purchase in purchases) {
                // The same productType test picks the finishing step for every purchase in this
                // update, so mixed lists are all handled as one type.
                if(productType == BillingClient.ProductType.SUBS)
                    acknowledgePurchases(purchase)
                else
                    consumePurchases(purchase)
            }
            // Returning here keeps successful updates off the error flows. Results of
            // acknowledging or consuming are reported by those methods.
            return
        }
        Log.e(TAG,billingResult.responseCode.toString() + billingResult.debugMessage)
        // Maps known response codes to user-facing texts. Any unlisted code, including OK with no
        // purchases, yields an empty string.
        val messages = when (resultCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "链接超时"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "当前设备上的 Play 商店不支持请求的功能"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "Play 商店服务现在未连接"
            BillingClient.BillingResponseCode.USER_CANCELED -> "用户按下或取消对话"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "网络连接中断"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "请求的类型不支持"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "商品不存在"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "API 的参数无效"
            BillingClient.BillingResponseCode.ERROR -> "未知错误"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "无法购买，因为该物品已被拥有"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "由于物品未被拥有，因此无法消费"
            else -> ""
        }
        // 更新 StateFlow 中的错误信息
        val map = mutableMapOf<Int, String>()
        // Example: a cancelled purchase stores a map from USER_CANCELED to the cancelled-dialog
        // text.
        map[resultCode] = messages
        //将处理结果值存入状态流
        if(productType == BillingClient.ProductType.SUBS)
            // Routed by the last launched productType, so the error reaches the same flow as that
            // type's success messages.
            _purchaseSubUpdateError.value = map
        else
            _purchaseInAppUpdateError.value = map
    }

    /**
     * 处理消费
     */
    private fun consumePurchases(purchase: Purchase?) {
        // A null purchase does nothing. Inside run, purchaseToken refers to this purchase's token.
        purchase?.run {
            // Consume the purchase.
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()

            // Asynchronous. The purchaseToken lambda parameter shadows the outer one, and neither
            // is used in the result handling.
            billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                // Process the result.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Set before the message, so an observer of this flag may react before
                    // _purchaseInAppUpdateError holds the success entry.
                    _isNewPurchaseConsumed.value = true

                    val resultCode = billingResult.responseCode
                    val resultMsg =  "consumePurchase successful"
                    // 更新 StateFlow 中的信息
                    val map = mutableMapOf<Int, String>()
                    map[resultCode] = resultMsg
                    // Success is reported on the error flow under the OK code, so observers must
                    // check the key before treating an entry as a failure.
                    _purchaseInAppUpdateError.value = map

                } else {
                    val resultCode = billingResult.responseCode
                    // Covers any non-OK consume result, for example when the purchase was already
                    // consumed. Its debug message is stored under that code.
                    val resultMsg = billingResult.debugMessage ?: "consumePurchase error"
                    // 更新 StateFlow 中的错误信息
                    val map = mutableMapOf<Int, String>()
                    map[resultCode] = resultMsg
                    _purchaseInAppUpdateError.value = map
                }
            }

        }
    }

    /**
     * 确认尚未确认的购买, 并根据结果更新状态流，供App展示
     */
    private fun acknowledgePurchases(purchase: Purchase?) {
        // Null purchases and ones already acknowledged are skipped, so no acknowledge request is
        // sent for them.
        if (purchase != null && !purchase.isAcknowledged) {
            val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            //此功能仅确认购买，不能消耗。消耗购买使用 consumeAsync 函数。
            billingClient.acknowledgePurchase(params) { billingResult: BillingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // The flag is set only when the acknowledgement succeeded and the purchase is
                    // in the PURCHASED state.
                    _isNewPurchaseAcknowledged.value = true
                    _isNewPurchaseAcknowledgedL.postValue(true)

                    val resultCode = billingResult.responseCode
                    val resultMsg =  "acknowledgePurchase successful"
                    // 更新 StateFlow 中的信息
                    val map = mutableMapOf<Int, String>()
                    map[resultCode] = resultMsg
                    // Stores the OK code with a success text on the shared subscription update
                    // flow, overwriting any earlier error there.
                    _purchaseSubUpdateError.value = map

                }else {
                    val resultCode = billingResult.responseCode
                    // Also reached when acknowledgement returned OK but the purchase is not
                    // PURCHASED, for example PENDING. The map then holds OK with the library's
                    // debug message.
                    val resultMsg = billingResult.debugMessage ?: "acknowledgePurchase error"
                    // 更新 StateFlow 中的错误信息
                    val map = mutableMapOf<Int, String>()
                    map[resultCode] = resultMsg
                    _purchaseSubUpdateError.value = map
                }
            }
        }
    }

    /**
     * 终止和Google Play的连接
     */
    fun terminateBillingConnection() {
        // Ending a client that is not ready is skipped. After endConnection, isReady is false and
        // startBillingConnection may connect again.
        if (billingClient.isReady) {
            Log.i(TAG, "Terminating connection")
            // endConnection does not call onBillingServiceDisconnected, so the automatic reconnect
            // in startBillingConnection is not triggered by this call.
            billingClient.endConnection()
        }
    }

    /**
     * 查询是否可以连接到Google Play的Service
     */
    private fun getBindServiceIntent(): Intent {
        // Targets the billing service bind action, limited to the Play Store package so that only
        // that app's service can match.
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending")
        return intent
    }

    /**
     * Works without a connected client, because it only asks the package manager whether the
     * billing service is installed.
     */
    fun isIabServiceAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        val bindServiceIntent = getBindServiceIntent()
        // A flags value of 0 asks for the matching services with no extra detail.
        val list = packageManager.queryIntentServices(bindServiceIntent, 0)
        // True when at least one service answers the bind intent. An empty list means the Play
        // Store billing service is not present on the device.
        return list.size > 0
    }
}
