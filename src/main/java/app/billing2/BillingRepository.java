/*
 * Wraps the Google Play Billing client so the app can query product details, launch purchases, and
 * then acknowledge or consume what was bought, with every outcome published through StateFlows and
 * LiveData. Call startConnection first: once setup succeeds it queries subscription purchase
 * history and both product-detail sets, and the two per-type listeners fill subsProductState and
 * membershipProductState. launchBillingFlow records the product type before opening the purchase
 * sheet, and onPurchasesUpdated later reads that shared field to choose between acknowledging and
 * consuming. Every result or error is reduced to a one-entry map from response code to message, so
 * observers read a single key/value pair.
 */
package app.billing2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Registered as the client's PurchasesUpdatedListener in the constructor, so purchase results
 * arrive in onPurchasesUpdated. It also implements ProductDetailsResponseListener, but the two
 * query methods pass their own per-type listener fields instead of this object.
 */
public final class BillingRepository implements PurchasesUpdatedListener, ProductDetailsResponseListener {
    public static final Companion companion = new Companion(null);
    /**
     * In-app product IDs sent by queryInAppDetails, in this order, each with product type "inapp".
     */
    private static final List membershipProductIds;
    /**
     * Subscription product IDs sent by querySubsDetails, in this order, each with product type
     * "subs".
     */
    private static final List subscriptionProductIds;

    /**
     * Routes in-app detail responses to onInAppDetails, so they land in the membership flows and
     * not the subscription ones.
     */
    private final ProductDetailsResponseListener inAppDetailsListener;


    private final CoroutineScope scope;
    private final BillingClient billingClient;
    /**
     * Shared between launchBillingFlow, which writes it, and onPurchasesUpdated, which reads it;
     * the last launch decides how every later purchase update is handled.
     */
    private String productType;

    /**
     * In this class it is only written from startConnection's setup-failure path, where it gets
     * the code-to-message error map.
     */
    private final MutableStateFlow productDetailsState;
    private final StateFlow productDetailsFlow;

    /**
     * Receives code-to-message maps for failed or empty subscription detail queries; both
     * onSubsDetails and onProductDetailsResponse post here.
     */
    private final MutableLiveData quarterProductResult;
    private final LiveData quarterProductResultLive;

    /**
     * Receives code-to-message maps for failed or empty in-app detail queries from onInAppDetails.
     */
    private final MutableLiveData membershipProductResult;
    private final LiveData membershipProductResultLive;

    /**
     * Holds the response code and message when launchBillingFlow gets a non-zero result, and keeps
     * the previous value otherwise.
     */
    private final MutableLiveData launchError;
    private final LiveData launchErrorLive;


    /**
     * Product ID to ProductDetails for subscriptions, replaced wholesale on every successful
     * query; an empty response resets it to an empty map.
     */
    private final MutableStateFlow subsProductState;
    private final StateFlow subsProductFlow;

    /**
     * Product ID to ProductDetails for in-app products, written only by onInAppDetails.
     */
    private final MutableStateFlow membershipProductState;
    private final StateFlow membershipProductFlow;


    /**
     * Latest non-empty purchase list delivered while productType was "subs"; each update replaces
     * the previous list.
     */
    private final MutableStateFlow subsPurchases;
    private final StateFlow subsPurchasesFlow;

    /**
     * Latest non-empty purchase list delivered while productType was anything other than "subs".
     */
    private final MutableStateFlow inAppPurchases;
    private final StateFlow inAppPurchasesFlow;



    private final MutableLiveData purchaseList;
    private final LiveData purchaseListLive;

    /**
     * Set to TRUE after a successful acknowledgement, and nothing here sets it back, so
     * StateFlow's equality check means only the first success emits.
     */
    private final MutableStateFlow acknowledged;
    private final StateFlow acknowledgedFlow;

    /**
     * Same pattern as acknowledged: only ever set to TRUE, so repeated consumes after the first do
     * not re-emit.
     */
    private final MutableStateFlow consumed;
    private final StateFlow consumedFlow;

    /**
     * One-entry map of response code to message for consume outcomes, also written by
     * onPurchasesUpdated on failure for non-"subs" purchases.
     */
    private final MutableStateFlow consumeResult;
    private final StateFlow consumeResultFlow;

    /**
     * One-entry map of response code to message for acknowledge outcomes, also written by
     * onPurchasesUpdated on failure when productType is "subs".
     */
    private final MutableStateFlow acknowledgeResult;
    private final StateFlow acknowledgeResultFlow;

    /**
     * LiveData counterpart of acknowledged, posted so main-thread observers see the
     * acknowledgement event.
     */
    private final MutableLiveData acknowledgedEvent;
    /**
     * Holds the same object as acknowledgedEvent and keeps its mutable type, so holders of the
     * getter can post to it too.
     */
    private final MutableLiveData acknowledgedEventLive;

    /**
     * Static holder with no members beyond its constructors; the public overload takes the marker
     * argument and delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        List listOf;
        List<String> listOf2;
        // The lists are fixed at class load, so the query methods send the same IDs in the same
        // order on every call.
        listOf = CollectionsKt.listOf("subscription_week", "subscription_monthly", "subscription_one_year", "subscription_monthly_discount", "subscription_quarter");
        subscriptionProductIds = listOf;
        listOf2 = CollectionsKt.listOf("membership_one_monthly", "membership_one_week", "membership_one_year");
        membershipProductIds = listOf2;
    }

    /**
     * Every flow and LiveData is created before the BillingClient is built, so callbacks that
     * arrive after construction always find their targets initialised.
     */
    public BillingRepository(Context context, CoroutineScope externalScope) {
        this.scope = externalScope;

        // Each read-only StateFlow wraps its mutable source with asStateFlow, so outside code can
        // observe values but not set them.
        MutableStateFlow detailsState = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.productDetailsState = detailsState;
        this.productDetailsFlow = FlowKt.asStateFlow(detailsState);


        // Each LiveData getter returns the same MutableLiveData instance typed as LiveData, and
        // values are posted with postValue so billing callbacks can update them from any thread.
        this.quarterProductResult = new MutableLiveData(MapsKt.emptyMap());
        this.quarterProductResultLive = quarterProductResult;

        this.membershipProductResult = new MutableLiveData(MapsKt.emptyMap());
        this.membershipProductResultLive = membershipProductResult;

        this.launchError = new MutableLiveData(MapsKt.emptyMap());
        this.launchErrorLive = launchError;

        MutableStateFlow subsState = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.subsProductState = subsState;
        this.subsProductFlow = FlowKt.asStateFlow(subsState);

        MutableStateFlow membershipState = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.membershipProductState = membershipState;
        this.membershipProductFlow = FlowKt.asStateFlow(membershipState);

        MutableStateFlow subsPurchasesState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.subsPurchases = subsPurchasesState;
        this.subsPurchasesFlow = FlowKt.asStateFlow(subsPurchasesState);

        MutableStateFlow inAppPurchasesState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.inAppPurchases = inAppPurchasesState;
        this.inAppPurchasesFlow = FlowKt.asStateFlow(inAppPurchasesState);

        this.purchaseList = new MutableLiveData(CollectionsKt.emptyList());
        this.purchaseListLive = purchaseList;

        MutableStateFlow acknowledgedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.acknowledged = acknowledgedState;
        this.acknowledgedFlow = FlowKt.asStateFlow(acknowledgedState);

        MutableStateFlow consumedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.consumed = consumedState;
        this.consumedFlow = FlowKt.asStateFlow(consumedState);

        MutableStateFlow consumeResultState = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.consumeResult = consumeResultState;
        this.consumeResultFlow = FlowKt.asStateFlow(consumeResultState);

        MutableStateFlow acknowledgeResultState = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.acknowledgeResult = acknowledgeResultState;
        this.acknowledgeResultFlow = FlowKt.asStateFlow(acknowledgeResultState);

        this.acknowledgedEvent = new MutableLiveData(Boolean.FALSE);
        this.acknowledgedEventLive = acknowledgedEvent;


        // setListener(this) sends purchase results to onPurchasesUpdated, and the library requires
        // pending purchases to be enabled before build.
        BillingClient build = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        Intrinsics.checkNotNullExpressionValue(build, "newBuilder(context)\n    …chases()\n        .build()");
        this.billingClient = build;
        // launchBillingFlow overwrites this before any purchase result arrives; onPurchasesUpdated
        // compares it case-sensitively with "subs".
        this.productType = "SUBS";
        // Forwarding lambdas keep subscription and in-app detail responses apart, because a single
        // ProductDetailsResponseListener cannot tell which query produced a list.
        this.subsDetailsListener = (billingResult, list) -> {
             onSubsDetails(BillingRepository.this, billingResult, list);
        };
        this.inAppDetailsListener = (billingResult, list) -> {
            onInAppDetails(BillingRepository.this, billingResult, list);

        };
    }


    /**
     * Handles the in-app detail query: on code 0 (BillingResponseCode.OK) it rebuilds the
     * membership product map, and on any other code it posts the code and message to
     * membershipProductResult. An empty but successful response both posts an explanatory error
     * and clears membershipProductState.
     */
    private static final void onInAppDetails(BillingRepository billingRepository, BillingResult billingResult, List productDetailsList) {
        Intrinsics.checkNotNullParameter(billingRepository, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // A null debug message is replaced with a fixed text, so error maps never carry a null
        // value.
        if (billingResult.getDebugMessage() == null) {
            debugMessage = "query product detail error";
        } else {
            debugMessage  = billingResult.getDebugMessage();
        }

        if (responseCode == 0) {
            Map productDetailsMap = MapsKt.emptyMap();
            // An OK response with no details means none of the requested IDs came back. The map
            // then stays empty and the entry posted is keyed by 0, for example {0: "Found null or
            // empty ProductDetails…"}.
            if (productDetailsList.isEmpty()) {
                Log.e("BillingClient", "onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
                Map mutableMap = MapsKt.toMutableMap(MapsKt.emptyMap());
                mutableMap.put(Integer.valueOf(responseCode), "Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
                billingRepository.membershipProductResult.postValue(mutableMap);
            } else {
                // The LinkedHashMap keeps the response order. Its capacity has a floor of 16, so
                // short lists such as the three membership IDs never trigger a resize.
                Iterable detailsToMap = productDetailsList;
                // product id -> ProductDetails
                productDetailsMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(productDetailsList, 10)), 16));
                Iterator mapIterator = detailsToMap.iterator();

                // If two details share a product ID, put overwrites the earlier one: the last
                // value wins while the key keeps its first position.
                while (mapIterator.hasNext()) {
                    Object element = mapIterator.next();
                    ProductDetails details = (ProductDetails) element;
                    String productId = details.getProductId();
                    Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                    productDetailsMap.put(productId, element);
                }

                // Collects the "membership_one_week" entries only so the first one can be logged
                // as JSON; the filter does not affect the stored map.
                List matchingDetails = new ArrayList();
                Iterable detailsToFilter = productDetailsList;
                Iterator filterIterator = detailsToFilter.iterator();

                while (filterIterator.hasNext()) {
                    Object element = filterIterator.next();
                    ProductDetails details = (ProductDetails) element;
                    if (Intrinsics.areEqual(details.getProductId(), "membership_one_week")) {
                        matchingDetails.add(element);
                    }
                }

                if (!matchingDetails.isEmpty()) {
                    Log.e("BillingClient", com.blankj.utilcode.util.GsonUtils.toJson((ProductDetails) matchingDetails.get(0)));
                }
            }
            // Runs for every OK response, including empty ones, so a refresh with no details
            // clears the product map that observers saw before.
            billingRepository.membershipProductState.setValue(productDetailsMap);
        } else {
            // A fresh one-entry map per failure, so observers only ever see the latest code, for
            // example {2: debug message}.
            Map errorMap = MapsKt.toMutableMap(MapsKt.emptyMap());
            errorMap.put(Integer.valueOf(responseCode), debugMessage);
            billingRepository.membershipProductResult.postValue(errorMap);
            StringBuilder message = (new StringBuilder()).append("onProductDetailsResponse: ").append(responseCode).append(" ").append(debugMessage);

        }
    }


    /**
     * Same flow as onInAppDetails, but it writes subsProductState and quarterProductResult and
     * logs the "subscription_quarter" entry instead.
     */
    private static final void onSubsDetails(BillingRepository billingRepository, BillingResult billingResult, List productDetailsList) {
        Intrinsics.checkNotNullParameter(billingRepository, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        if (billingResult.getDebugMessage() == null) {
            debugMessage = "query product detail error";
        } else {
            debugMessage  = billingResult.getDebugMessage();
        }

        if (responseCode == 0) {
            Map productDetailsMap = MapsKt.emptyMap();
            // An empty OK response posts a code-0 message to quarterProductResult and resets
            // subsProductState to an empty map.
            if (productDetailsList.isEmpty()) {
                Log.e("BillingClient", "onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
                Map mutableMap = MapsKt.toMutableMap(MapsKt.emptyMap());
                mutableMap.put(Integer.valueOf(responseCode), "Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
                billingRepository.quarterProductResult.postValue(mutableMap);
            } else {
                Iterable detailsToMap = productDetailsList;
                // product id -> ProductDetails
                productDetailsMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(productDetailsList, 10)), 16));
                Iterator mapIterator = detailsToMap.iterator();

                while (mapIterator.hasNext()) {
                    Object element = mapIterator.next();
                    ProductDetails details = (ProductDetails) element;
                    String productId = details.getProductId();
                    Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                    productDetailsMap.put(productId, element);
                }

                List matchingDetails = new ArrayList();
                Iterable detailsToFilter = productDetailsList;
                Iterator filterIterator = detailsToFilter.iterator();

                while (filterIterator.hasNext()) {
                    Object element = filterIterator.next();
                    ProductDetails details = (ProductDetails) element;
                    // Only the first "subscription_quarter" match is logged; duplicates in the
                    // list are ignored here.
                    if (Intrinsics.areEqual(details.getProductId(), "subscription_quarter")) {
                        matchingDetails.add(element);
                    }
                }

                if (!matchingDetails.isEmpty()) {
                    Log.e("BillingClient", com.blankj.utilcode.util.GsonUtils.toJson((ProductDetails) matchingDetails.get(0)));
                }
            }
            // StateFlow conflates equal values, so a query that returns identical details does not
            // notify collectors again.
            billingRepository.subsProductState.setValue(productDetailsMap);
        } else {
            Map errorMap = MapsKt.toMutableMap(MapsKt.emptyMap());
            errorMap.put(Integer.valueOf(responseCode), debugMessage);
            // Errors share quarterProductResult with the empty-list case, so observers can tell
            // them apart only by the response-code key.
            billingRepository.quarterProductResult.postValue(errorMap);
            StringBuilder message = (new StringBuilder()).append("onProductDetailsResponse: ").append(responseCode).append(" ").append(debugMessage);

        }
    }


    /**
     * Callback for queryPurchaseHistory: on OK it computes the count and a Gson JSON of the
     * history, and on failure it logs the debug message. It writes to no flow or LiveData.
     */
    private static final void onPurchaseHistory(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            // The list may be null, so the count stays null rather than throwing, and Gson
            // serialises a null list as JSON null.
            Integer purchasesCount = list != null ? Integer.valueOf(list.size()) : null;

            String json = new Gson().toJson(list);
            new StringBuilder().append("purchasesHistoryList: ").append(purchasesCount).append(" purchase(s)---").append(json);
            Collection collection = (Collection) list;
            if (collection != null) {
                collection.isEmpty();
            }

        } else {
            Log.e("BillingClient", billingResult.getDebugMessage());
        }
    }

    /**
     * Static accessor so the anonymous BillingClientStateListener in startConnection can write the
     * private productDetailsState through BillingRepository.this.
     */
    public static final MutableStateFlow getProductDetailsState(BillingRepository billingRepository) {
        return billingRepository.productDetailsState;
    }
    /**
     * Acknowledges one purchase asynchronously with its purchase token; the outcome is reported by
     * onAcknowledgeResult.
     */
    private final void acknowledgePurchase(Purchase purchase) {
        // Null purchases and those already acknowledged are skipped, so repeated updates for the
        // same purchase cause no second call.
        if (purchase != null && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            // The lambda captures the purchase so the callback can check its state once the
            // library answers.
            billingClient.acknowledgePurchase(acknowledgeParams, billingResult -> onAcknowledgeResult(purchase, this, billingResult));
        }
    }

    /**
     * Reports success only when the response is OK and the purchase state is 1
     * (PurchaseState.PURCHASED). It then sets both acknowledged signals and writes {0:
     * "acknowledgePurchase successful"} to acknowledgeResult.
     */
    private static final void onAcknowledgeResult(Purchase purchase, BillingRepository billingRepository, BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(purchase, "$it");
        Intrinsics.checkNotNullParameter(billingRepository, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // An OK response for a purchase in any other state, such as pending, still takes the error
        // branch and is keyed by 0 with the debug message or fallback text.
        if (billingResult.getResponseCode() == 0 && purchase.getPurchaseState() == 1) {
            billingRepository.acknowledged.setValue(Boolean.TRUE);
            billingRepository.acknowledgedEvent.postValue(Boolean.TRUE);
            Map acknowledgeResult = MapsKt.toMutableMap(MapsKt.emptyMap());
            acknowledgeResult.put(Integer.valueOf(billingResult.getResponseCode()), "acknowledgePurchase successful");
            billingRepository.acknowledgeResult.setValue(acknowledgeResult);
        } else {
            Map acknowledgeResult = MapsKt.toMutableMap(MapsKt.emptyMap());

            acknowledgeResult.put(Integer.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage() == null  ? "acknowledgePurchase error" : billingResult.getDebugMessage());
            billingRepository.acknowledgeResult.setValue(acknowledgeResult);
        }
    }

    /**
     * Consumes every non-null purchase it is given, without checking purchase state or
     * acknowledgement, and routes the outcome to onConsumeResult.
     */
    private final void consumePurchase(Purchase purchase) {
        if (purchase != null) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> onConsumeResult(BillingRepository.this, billingResult, purchaseToken));
        }
    }


    /**
     * Mirrors onAcknowledgeResult for consumption, but judges success by the response code alone;
     * the returned token is not used here.
     */
    private static final void onConsumeResult(BillingRepository billingRepository, BillingResult billingResult, String purchaseToken  ) {
        Intrinsics.checkNotNullParameter(billingRepository, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        // On OK the consumed flag goes TRUE and consumeResult gets {0: "consumePurchase
        // successful"}.
        if (billingResult.getResponseCode() == 0) {
            billingRepository.consumed.setValue(Boolean.TRUE);
           Map consumeResult = MapsKt.toMutableMap(MapsKt.emptyMap());
            consumeResult.put(Integer.valueOf(billingResult.getResponseCode()), "consumePurchase successful");
            billingRepository.consumeResult.setValue(consumeResult);
        } else {
            // Failure keeps the library's code as the key, and the message falls back to fixed
            // text when the debug message is null.
            Map consumeResult = MapsKt.toMutableMap(MapsKt.emptyMap());
            consumeResult.put(Integer.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage() == null ? "consumePurchase error" : billingResult.getDebugMessage());
            billingRepository.consumeResult.setValue(consumeResult);
        }
    }

    /**
     * Declared final here but assigned in the constructor, where it forwards to onSubsDetails.
     */
    private final ProductDetailsResponseListener subsDetailsListener;

    /**
     * Builds an explicit intent for the Play Store's in-app billing service, limited to that
     * package; isServiceAvailable resolves it.
     */
    private final Intent billingServiceIntent() {
        return new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
    }

    /**
     * Emits TRUE after the first successful consume, and nothing in this class resets it.
     */
    public final StateFlow<Object> getConsumedFlow() {
        return this.consumedFlow;
    }

    /**
     * Opens the Play purchase sheet for prepared params. type must be "subs" for the purchase to
     * be acknowledged later; any other value leads to consumption.
     */
    public final void launchBillingFlow(Activity activity, BillingFlowParams params, String type) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(type, "type");
        // A client that is not ready is only logged; the launch still goes ahead and its error
        // code reaches launchError.
        if (!this.billingClient.isReady()) {
            Log.e("BillingClient", "launchBillingFlow: BillingClient is not ready");
        }
        // Set before launching because onPurchasesUpdated may fire for this purchase and reads the
        // field then.
        this.productType = type;
        BillingResult billingResult = this.billingClient.launchBillingFlow(activity, params);
        Intrinsics.checkNotNullExpressionValue(billingResult, "billingClient.launchBillingFlow(activity, params)");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // Keeps launchError values non-null, using the fixed text when the library gives no debug
        // message.
        if (billingResult.getDebugMessage() == null) {
            debugMessage = "launchBillingFlow error";
        } else {
            debugMessage  = billingResult.getDebugMessage();
            Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        }

        // Only the synchronous launch result is reported here; the purchase's own outcome arrives
        // later in onPurchasesUpdated.
        if (responseCode != 0) {
            Map<Integer, String> launchError = MapsKt.toMutableMap(MapsKt.emptyMap());
            launchError.put(responseCode, debugMessage);
            this.launchError.postValue(launchError);

        }
    }

    /**
     * Requests details for all five subscription IDs in a single call; results arrive on a library
     * thread in onSubsDetails.
     */
    public final void querySubsDetails() {
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()");

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // Each ID becomes its own Product with type "subs", so the list order matches
        // subscriptionProductIds.
        for (String productId : (List<String>) subscriptionProductIds) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType("subs")
                    .build();
            Intrinsics.checkNotNullExpressionValue(product, "newBuilder()\n           …                 .build()");

            productList.add(product);
        }

        QueryProductDetailsParams.Builder b=builder.setProductList(productList);

        // Uses subsDetailsListener rather than this, so results are stored by onSubsDetails.
        this.billingClient.queryProductDetailsAsync(b.build(),this.subsDetailsListener);
    }

    /**
     * Requests details for the three membership IDs as "inapp" products; onInAppDetails fills
     * membershipProductState.
     */
    public final void queryInAppDetails() {
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()");

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : (List<String>) membershipProductIds) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType("inapp")
                    .build();
            Intrinsics.checkNotNullExpressionValue(product, "newBuilder()\n           …                 .build()");

            productList.add(product);
        }

        QueryProductDetailsParams.Builder b=builder.setProductList(productList);

        // inAppDetailsListener keeps these results apart from the subscription flows.
        this.billingClient.queryProductDetailsAsync(b.build(),this.inAppDetailsListener);
    }

    /**
     * Queries subscription purchase history only, and logs rather than aborts when the client is
     * not ready.
     */
    public final void queryPurchaseHistory() {
        if (!this.billingClient.isReady()) {
            Log.e("BillingClient", "queryPurchaseHistory: BillingClient is not ready");
        }

       QueryPurchaseHistoryParams p = QueryPurchaseHistoryParams.newBuilder()
                .setProductType("subs")
                .build();
        // The result goes to onPurchaseHistory, which publishes nothing; only its logging reflects
        // the outcome.
        this.billingClient.queryPurchaseHistoryAsync(p, (billingResult, list) -> onPurchaseHistory(billingResult, list));
    }

    /**
     * Connects the client and reports status through the two caller-supplied LiveData objects. If
     * the client is already ready nothing happens and neither LiveData is posted, so callers keep
     * whatever they saw before.
     */
    public final void startConnection(final MutableLiveData billingConnectionState, final MutableLiveData billingConnectionErr) {
        Intrinsics.checkNotNullParameter(billingConnectionState, "billingConnectionState");
        Intrinsics.checkNotNullParameter(billingConnectionErr, "billingConnectionErr");
        if (!this.billingClient.isReady()) {
            this.billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingServiceDisconnected() {
                    // false is posted before reconnecting, so observers see the drop even if the
                    // retry succeeds soon after.
                    billingConnectionState.postValue(false);
                    // Retry the connection right away
                    startConnection(billingConnectionState,billingConnectionErr);
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");

                    // On OK, history and both product-detail queries are issued before true is
                    // posted, so their results may arrive just before or just after observers see
                    // the connection as up.
                    if (billingResult.getResponseCode() == 0) {
                        queryPurchaseHistory();
                        querySubsDetails();
                        queryInAppDetails();
                        billingConnectionState.postValue(true);
                    } else {
                        billingConnectionState.postValue(false);
                        Map<Integer, String> billingConnectionErr2 = MapsKt.toMutableMap(MapsKt.emptyMap());
                        billingConnectionErr2.put(billingResult.getResponseCode(),  billingResult.getDebugMessage());
                        // The failure map goes to productDetailsState as well as to the caller's
                        // error LiveData, so productDetailsFlow collectors also learn that setup
                        // failed.
                        getProductDetailsState(BillingRepository.this).setValue(billingConnectionErr2);
                        billingConnectionErr.postValue(billingConnectionErr2);
                        Log.e("BillingClient", billingResult.getDebugMessage());
                    }
                }
            });
        }
    }

    /**
     * Disconnects only when the client is ready; otherwise the call does nothing.
     */
    public final void endConnection() {
        if (this.billingClient.isReady()) {
            this.billingClient.endConnection();
        }
    }

    /**
     * Handles a detail response the same way as onSubsDetails: it fills subsProductState and posts
     * errors to quarterProductResult.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List products) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(products, "productDetailsList");

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        if (billingResult.getDebugMessage() == null) {
            debugMessage = "query product detail error";
        } else {
            debugMessage  = billingResult.getDebugMessage();
        }

        if (responseCode == 0) {

            Map productDetailsMap = MapsKt.emptyMap();
            if (products.isEmpty()) {
                Log.e("BillingClient", "onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
                Map mutableMap = MapsKt.toMutableMap(MapsKt.emptyMap());
                mutableMap.put(Integer.valueOf(responseCode), "Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
                // An empty OK response reports a code-0 message and then resets subsProductState
                // to an empty map below.
                this.quarterProductResult.postValue(mutableMap);
            } else {
                Iterable detailsToMap = products;
                // product id -> ProductDetails
                productDetailsMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(products, 10)), 16));
                Iterator mapIterator = detailsToMap.iterator();

                while (mapIterator.hasNext()) {
                    Object element = mapIterator.next();
                    ProductDetails details = (ProductDetails) element;
                    String productId = details.getProductId();
                    Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                    productDetailsMap.put(productId, element);
                }


                List matchingDetails = new ArrayList();
                Iterable detailsToFilter = products;
                Iterator filterIterator = detailsToFilter.iterator();

                while (filterIterator.hasNext()) {
                    Object element = filterIterator.next();
                    ProductDetails details = (ProductDetails) element;
                    if (Intrinsics.areEqual(details.getProductId(), "subscription_quarter")) {
                        matchingDetails.add(element);
                    }
                }

                if (!matchingDetails.isEmpty()) {
                    Log.e("BillingClient", com.blankj.utilcode.util.GsonUtils.toJson((ProductDetails) matchingDetails.get(0)));
                }
            }

            // Replaces the whole map, so any ID missing from this response disappears for
            // observers.
            this.subsProductState.setValue( productDetailsMap);
        } else {
            Map errorMap = MapsKt.toMutableMap(MapsKt.emptyMap());
            errorMap.put(Integer.valueOf(responseCode), debugMessage);
            this.quarterProductResult.postValue(errorMap);
            StringBuilder message = (new StringBuilder()).append("onProductDetailsResponse: ").append(responseCode).append(" ").append(debugMessage);

        }

    }

    /**
     * Carries only the error map from a failed connection setup, because that is the only place
     * productDetailsState is written.
     */
    public final StateFlow<Object> getProductDetailsFlow() {
        return this.productDetailsFlow;
    }

    /**
     * Observes synchronous launch failures from launchBillingFlow as one-entry code-to-message
     * maps.
     */
    public final LiveData getLaunchErrorLive() {
        return this.launchErrorLive;
    }

    /**
     * Current subscription product map, keyed by product ID in response order.
     */
    public final StateFlow<Object> getSubsProductFlow() {
        return this.subsProductFlow;
    }

    /**
     * Receives every purchase result. An OK response with purchases stores them and acknowledges
     * or consumes each one. Every other case, including OK with a null or empty list, falls
     * through to the error reporting below.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        int responseCode = billingResult.getResponseCode();

        String responseMessage = "";
        Map<Integer, String> result;

        // With a null list noPurchases stays true, so it is treated like an empty one.
        if (billingResult.getResponseCode() == 0) {

            boolean noPurchases = true;
            if (purchases != null) {
                noPurchases = purchases.isEmpty();
            }

            if (!noPurchases){
                // The branch is chosen by productType as set by the latest launchBillingFlow, not
                // by the purchases' own type; only the exact string "subs" selects the
                // subscription path.
                if (Intrinsics.areEqual(this.productType, "subs")) {
                    this.subsPurchases.setValue(purchases);
                } else {
                    this.inAppPurchases.setValue(purchases);

                }

                // Each purchase is handled separately, so one bad result does not stop the others;
                // every result lands in the same shared result flow, and a later one replaces an
                // earlier one.
                Iterator purchaseIterator=purchases.iterator();

                while (purchaseIterator.hasNext()) {
                    Purchase element = (Purchase) purchaseIterator.next();
                    if (Intrinsics.areEqual(this.productType, "subs")) {
                        this.acknowledgePurchase(element);
                    } else {
                        this.consumePurchase(element);
                    }

                }
                // Returning here skips the error mapping, so successful purchases never write a
                // result map at this stage.
                return;
            }

        }

        // Reached for any non-OK code and for OK with no purchases; the code and debug message are
        // logged together first.
        responseCode = billingResult.getResponseCode();
        Log.e("BillingClient", billingResult.getResponseCode() + billingResult.getDebugMessage());
        // Known codes get a fixed message; codes with no case, including 0 from an empty OK
        // response, keep the empty message, so the result is {0: ""}.
        switch (responseCode) {
            case -3:
                responseMessage = "链接超时";
                break;
            case -2:
                responseMessage = "当前设备上的 Play 商店不支持请求的功能";
                break;
            case -1:
                responseMessage = "Play 商店服务现在未连接";
                break;
            case 1:
                responseMessage = "用户按下或取消对话";
                break;
            case 2:
                responseMessage = "网络连接中断";
                break;
            case 3:
                responseMessage = "请求的类型不支持";
                break;
            case 4:
                responseMessage = "商品不存在";
                break;
            case 5:
                responseMessage = "API 的参数无效";
                break;
            case 6:
                responseMessage = "未知错误";
                break;
            case 7:
                responseMessage = "无法购买，因为该物品已被拥有";
                break;
            case 8:
                responseMessage = "由于物品未被拥有，因此无法消费";
                break;
        }

        // The one-entry map goes to the acknowledge or consume result according to productType,
        // for example {1: message} after a cancelled subscription purchase.
        result = MapsKt.toMutableMap(MapsKt.emptyMap());
        result.put(responseCode, responseMessage);
        if (Intrinsics.areEqual(this.productType, "subs")) {
            this.acknowledgeResult.setValue(result);
        } else {
            this.consumeResult.setValue(result);

        }

    }

    /**
     * In-app product map written by onInAppDetails.
     */
    public final StateFlow<Object> getMembershipProductFlow(){
        return membershipProductFlow;
    }

    /**
     * Consume outcomes, including purchase-flow errors raised while productType is not "subs".
     */
    public final StateFlow<Object> getConsumeResultFlow() {
        return this.consumeResultFlow;
    }

    /**
     * Acknowledge outcomes, including purchase-flow errors raised while productType is "subs".
     */
    public final StateFlow<Object> getAcknowledgeResultFlow() {
        return this.acknowledgeResultFlow;
    }

    /**
     * Most recent non-empty purchase list for the "subs" path.
     */
    public final StateFlow<Object> getSubsPurchasesFlow() {
        return this.subsPurchasesFlow;
    }

    /**
     * Most recent non-empty purchase list for the other path.
     */
    public final StateFlow<Object> getInAppPurchasesFlow() {
        return this.inAppPurchasesFlow;
    }

    /**
     * Exposes the LiveData created with an empty list in the constructor; no method in this class
     * posts to it.
     */
    public final LiveData getPurchaseListLive() {
        return this.purchaseListLive;
    }

    /**
     * Subscription detail errors and empty-result notices, keyed by response code.
     */
    public final LiveData getQuarterProductResultLive() {
        return this.quarterProductResultLive;
    }
    /**
     * In-app detail errors and empty-result notices, keyed by response code.
     */
    public final LiveData getMembershipProductResultLive() {
        return this.membershipProductResultLive;
    }

    /**
     * Reports whether the Play billing service can be resolved on this device by querying services
     * that match its bind intent.
     */
    public final boolean isServiceAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Intent intent = billingServiceIntent();
        Intrinsics.checkNotNull(intent);
        // Flags 0 ask for no extra match filtering, so any resolvable service counts.
        List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
        Intrinsics.checkNotNullExpressionValue(services, "packageManager.queryInte…ceIntent()!!, 0\n        )");
        // True if at least one service resolves; false when the Play Store package lacks the
        // service or is absent.
        return services.size() > 0;
    }

    /**
     * The acknowledged flag as a read-only StateFlow.
     */
    public final StateFlow<Object> getAcknowledgedFlow() {
        return this.acknowledgedFlow;
    }

    /**
     * Returns the mutable LiveData itself, so the caller can both observe and post to the
     * acknowledgement event.
     */
    public final MutableLiveData getAcknowledgedEventLive() {
        return this.acknowledgedEventLive;
    }

    // Default-argument constructor: bit 2 of the mask means no scope was given
    public BillingRepository(Context context, CoroutineScope coroutineScope, int mask, DefaultConstructorMarker marker) {
        // With mask 2 or 3 the coroutineScope argument is ignored and a new scope is built from a
        // SupervisorJob on Dispatchers.Default; with mask 0 or 1 the given scope is used.
        this(context, (mask & 2) != 0 ? CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())) : coroutineScope);
    }

}
