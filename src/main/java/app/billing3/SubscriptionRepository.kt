/*
 * Turns the purchase and product streams of BillingRepository into narrower streams. Purchase
 * lists become true/false checks for the weekly and monthly subscriptions. Product maps are first
 * filtered by one key and then reduced to that key's value. Each exposed flow is a chain of small
 * Flow classes: collect wraps the caller's collector and collects the upstream with it, so each
 * emission runs through the wrapper's emit and, when passed on, reaches the caller within that
 * same call. The classes keep no state beyond the downstream collector, so every collect call
 * starts its own upstream collection and building the repository collects nothing.
 */
package app.billing3

import androidx.lifecycle.LiveData
import app.billing2.BillingRepository
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 여기서 repository를 소스 플로우에서 데이터를 서브스크라이브 하고, 가지고 있는 데이터에 따라서 플로우를 형성한다.
 */
class SubscriptionRepository(billingClientWrapper: BillingRepository) {

    /*====================================================================================
    : billingClientWrapper.subsPurchasesFlow 를 WeekPurchasedCheckFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val weekPurchasedFlow: Flow<Any> = WeekPurchasedCheckFlow(billingClientWrapper.subsPurchasesFlow)

    /*====================================================================================
    : billingClientWrapper.subsPurchasesFlow 를 WeekPendingCheckFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val weekPendingFlow: Flow<Any> = WeekPendingCheckFlow(billingClientWrapper.subsPurchasesFlow)

    /*====================================================================================
    : billingClientWrapper.subsPurchasesFlow 를 MonthlyPurchasedCheckFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val monthlyPurchasedFlow: Flow<Any> = MonthlyPurchasedCheckFlow(billingClientWrapper.subsPurchasesFlow)

    /*====================================================================================
    : billingClientWrapper.subsPurchasesFlow 를 MonthlyPendingCheckFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val monthlyPendingFlow: Flow<Any> = MonthlyPendingCheckFlow(billingClientWrapper.subsPurchasesFlow)

    /*====================================================================================
    : billingClientWrapper.subsProductFlow 를 WeekPurchasedFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val weekDetailFlow: Flow<Any> = WeekSubscriptionDetailFlow(WeekPurchasedFlow(billingClientWrapper.subsProductFlow))

    /*====================================================================================
    : billingClientWrapper.subsProductFlow 를 MonthlyPurchasedFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val monthlyDetailFlow: Flow<Any> = MonthlySubscriptionDetailFlow(MonthlyPurchasedFlow(billingClientWrapper.subsProductFlow))

    /*====================================================================================
    : billingClientWrapper.subsProductFlow 를 OneYearDetailFilterFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val oneYearDetailFlow: Flow<Any> = OneYearSubscriptionDetailFlow(OneYearDetailFilterFlow(billingClientWrapper.subsProductFlow))

    /*====================================================================================
    : billingClientWrapper.subsProductFlow 를 MonthlyDiscountFilterFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val monthlyDiscountDetailFlow: Flow<Any> = MonthlyDiscountDetailFlow(MonthlyDiscountFilterFlow(billingClientWrapper.subsProductFlow))

    /*====================================================================================
    : billingClientWrapper.subsProductFlow 를 QuarterFilterFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val quarterDetailFlow: Flow<Any> = QuarterDetailFlow(QuarterFilterFlow(billingClientWrapper.subsProductFlow))

    /*====================================================================================
    : billingClientWrapper.membershipProductFlow 를 MembershipOneWeekFilterFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val membershipOneWeekFlow: Flow<Any> = WeekSubscriptionValueFlow(MembershipOneWeekFilterFlow(billingClientWrapper.membershipProductFlow))

    /*====================================================================================
    : billingClientWrapper.membershipProductFlow 를 MembershipOneMonthlyFilterFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val membershipOneMonthlyFlow: Flow<Any> = MembershipOneMonthlyValueFlow(MembershipOneMonthlyFilterFlow(billingClientWrapper.membershipProductFlow))

    /*====================================================================================
    : billingClientWrapper.membershipProductFlow 를 MembershipOneYearFilterFlow 인자로 제공
    ------------------------------------------------------------------------------------*/
    val membershipOneYearFlow: Flow<Any> = MembershipOneYearValueFlow(MembershipOneYearFilterFlow(billingClientWrapper.membershipProductFlow))

    // billingClientWrapper 의 플로우를 그대로 노출
    val pendingPurchases: Flow<Any> = billingClientWrapper.productDetailsFlow

    /**
     * Like pendingPurchases, this and the following properties only point at a wrapper member, so
     * collectors get whatever that member emits. Match each one by the member it is assigned, not
     * by its own name.
     */
    val purchaseUpdates: Flow<Any> = billingClientWrapper.acknowledgeResultFlow

    val skuDetails: Flow<Any> = billingClientWrapper.consumeResultFlow

    /**
     * subsPurchasesFlow also feeds the four check flows above. Collecting billingState gives the
     * same values those flows cast to List<Purchase>, before they are turned into booleans.
     */
    val billingState: Flow<Any> = billingClientWrapper.subsPurchasesFlow

    val connectionState: Flow<Any> = billingClientWrapper.inAppPurchasesFlow

    /**
     * purchaseEvents and historyRecords are plain references too; no cast or filter is applied
     * here.
     */
    val purchaseEvents: Flow<Any> = billingClientWrapper.acknowledgedFlow
    val historyRecords: Flow<Any> = billingClientWrapper.consumedFlow

    /**
     * This is the only LiveData member. Its reference is read from the wrapper once, when the
     * repository is constructed.
     */
    val connectionLiveData: LiveData<Any?> = billingClientWrapper.acknowledgedEventLive


    /*====================================================================================
     *****  "subscription_week"
     -------------------------------------------------------------------------------------*/
    /**
     *  주간 구독여부 확인 / true or false
     *  isAutoRenewing()이 true인 주간 구독 구매가 있다면 true, 없다면 false
     */
    class WeekPurchasedCheckFlow(private val subsPurchasesFlow: Flow<Any>) : Flow<Any> {
        /**
         * Nothing runs until this is called, and each call makes a new wrapper and a separate
         * collect on subsPurchasesFlow, so two collectors mean two upstream collections.
         */
        override suspend fun collect(collector: FlowCollector<Any>) {
            subsPurchasesFlow.collect(WeekPurchasedCheckCollector(collector))
        }

        /**
         * Holds only the downstream collector, and one instance serves exactly one collect call.
         */
        private class WeekPurchasedCheckCollector(private val downStreamCollector: FlowCollector<Any>) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Only the List type is checked at runtime. A list holding something other than
                // Purchase fails later, inside products or isAutoRenewing, with ClassCastException.
                val subsPurchases = value as List<Purchase>
                // An empty list gives false. Because products is tested first, isAutoRenewing runs only for
                // purchases that match the week text.
                val weekPurchased = subsPurchases.any { it.products.contains("subscription_week") && it.isAutoRenewing }
                // One Boolean goes out for every upstream list, and equal results are not merged.
                // Example: two lists in a row, each with an auto-renewing week purchase, emit true
                // twice.
                downStreamCollector.emit(weekPurchased)
            }
        }
    }

    /*====================================================================================
    *****  "subscription_week"
    -------------------------------------------------------------------------------------*/
    /**
     * 주간 플로우  "subscription_week"
     */
    class WeekPurchasedFlow(private val subsProductFlow: Flow<Any>) : Flow<Any> {
        /**
         * These classes are nested, not inner, so they hold no reference to the repository and can
         * wrap any Flow<Any>. This one feeds WeekSubscriptionDetailFlow through weekDetailFlow.
         */
        override suspend fun collect(collector: FlowCollector<Any>) {
            subsProductFlow.collect(WeekPurchasedCollector(collector))
        }

        /**
         * Drops maps but never changes them, so a map that passes reaches the next stage
         * unchanged.
         */
        private class WeekPurchasedCollector(private val downStreamCollector: FlowCollector<Any>) : FlowCollector<Any> {
            /**
             * 맵에 해당 Key가 있을 때만 맵을 그대로 전달
             */
            override suspend fun emit(value: Any) {
                // The bare cast checks only that the value is a Map at runtime. A non-Map throws
                // ClassCastException out of emit, while key and value types are not checked at
                // all.
                value as Map<String, Any>
                // Only presence is tested, so a key mapped to null still passes. Example:
                // {subscription_week=a, subscription_monthly=b} passes here and also through
                // MonthlyPurchasedFlow.
                if (value.containsKey("subscription_week")) {
                    // The whole map goes on, not just the entry; WeekSubscriptionDetailFlow picks
                    // out the value afterwards.
                    downStreamCollector.emit(value)
                }
            }
        }
    }

    /*====================================================================================
    *****  "subscription_monthly"
    -------------------------------------------------------------------------------------*/
    /**
     * 월간 플로우  "subscription_monthly"
     */
    class MonthlyPurchasedFlow(private val subsProductFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Each collect builds a fresh MonthlyPurchasedCollector, so no filtering result is
            // carried from one collection to the next.
            subsProductFlow.collect(MonthlyPurchasedCollector(collector))
        }

        private class MonthlyPurchasedCollector(private val downStreamCollector: FlowCollector<Any>) : FlowCollector<Any> {
            /**
             * 맵에 해당 Key가 있을 때만 맵을 그대로 전달
             */
            override suspend fun emit(value: Any) {
                value as Map<String, Any>
                // containsKey compares whole strings, so a map holding only
                // subscription_monthly_discount does not pass here.
                if (value.containsKey("subscription_monthly")) {
                    // Passing the map unchanged lets MonthlySubscriptionDetailFlow read the key
                    // that this filter has just confirmed.
                    downStreamCollector.emit(value)
                }
            }
        }
    }

    /*====================================================================================
    *****  "subscription_one_year"
    -------------------------------------------------------------------------------------*/
    class OneYearDetailFilterFlow(private val subsProductFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Used by oneYearDetailFlow as the filter in front of OneYearSubscriptionDetailFlow.
            subsProductFlow.collect(OneYearDetailFilterCollector(collector))
        }

        private class OneYearDetailFilterCollector(private val downStreamCollector: FlowCollector<Any>) : FlowCollector<Any> {
            /**
             * 맵에 해당 Key가 있을 때만 맵을 그대로 전달
             */
            override suspend fun emit(value: Any) {
                value as Map<String, Any>
                // Maps without the key are dropped, so oneYearDetailFlow emits nothing until a map
                // containing subscription_one_year arrives.
                if (value.containsKey("subscription_one_year")) downStreamCollector.emit(value)
            }
        }
    }

    /*====================================================================================
    *****  "subscription_monthly_discount"
    -------------------------------------------------------------------------------------*/
    class MonthlyDiscountFilterFlow(private val subsProductFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Feeds MonthlyDiscountDetailFlow through monthlyDiscountDetailFlow.
            subsProductFlow.collect(MonthlyDiscountFilterCollector(collector))
        }

        private class MonthlyDiscountFilterCollector(private val downStreamCollector: FlowCollector<Any>) : FlowCollector<Any> {
            /**
             * 맵에 해당 Key가 있을 때만 맵을 그대로 전달
             */
            override suspend fun emit(value: Any) {
                value as Map<String, Any>
                // A map holding both subscription_monthly and subscription_monthly_discount passes
                // this filter and MonthlyPurchasedFlow alike, so both detail flows emit for it.
                if (value.containsKey("subscription_monthly_discount")) downStreamCollector.emit(value)
            }
        }
    }

    /*====================================================================================
    *****  "subscription_quarter"
    -------------------------------------------------------------------------------------*/
    class QuarterFilterFlow(private val subsProductFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Collects subsProductFlow, like the other subscription filters, and feeds
            // QuarterDetailFlow.
            subsProductFlow.collect(QuarterFilterCollector(collector))
        }

        private class QuarterFilterCollector(private val downStreamCollector: FlowCollector<Any>) : FlowCollector<Any> {
            /**
             * 맵에 해당 Key가 있을 때만 맵을 그대로 전달
             */
            override suspend fun emit(value: Any) {
                value as Map<String, Any>
                // A map with no subscription_quarter key produces no emission, not an empty or
                // null value.
                if (value.containsKey("subscription_quarter")) {
                    downStreamCollector.emit(value)
                }
            }
        }
    }

    /*====================================================================================
    *****  "membership_one_week"
    -------------------------------------------------------------------------------------*/
    /**
     * "membership_one_week" 키가 있는 맵만 전달하는 Flow
     */
    class MembershipOneWeekFilterFlow(private val membershipProductFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Unlike the subscription filters, this one collects the wrapper's
            // membershipProductFlow.
            membershipProductFlow.collect(MembershipOneWeekFilterCollector(collector))
        }

        private class MembershipOneWeekFilterCollector(private val downStreamCollector: FlowCollector<Any>) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Same runtime check as the other filters: only the Map type is verified, so a
                // non-Map throws ClassCastException.
                value as Map<String, Any>
                // Keys from subsProductFlow maps play no part here; only the membership map is
                // tested.
                if (value.containsKey("membership_one_week")) downStreamCollector.emit(value)
            }
        }
    }

    /*====================================================================================
    *****  "membership_one_monthly"
    -------------------------------------------------------------------------------------*/
    /**
     * "membership_one_monthly" 키가 있는 맵만 전달하는 Flow
     */
    class MembershipOneMonthlyFilterFlow(private val membershipProductFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Feeds MembershipOneMonthlyValueFlow through membershipOneMonthlyFlow.
            membershipProductFlow.collect(MembershipOneMonthlyFilterCollector(collector))
        }

        private class MembershipOneMonthlyFilterCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                value as Map<String, Any>
                // The key is membership_one_monthly; a map holding only membership_one_week or
                // membership_one_year is dropped.
                if (value.containsKey("membership_one_monthly")) downStreamCollector.emit(value)
            }
        }
    }

    /*====================================================================================
    *****  "membership_one_year"
    -------------------------------------------------------------------------------------*/
    /**
     * "membership_one_year" 키가 있는 맵만 전달하는 Flow
     */
    class MembershipOneYearFilterFlow(private val membershipProductFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Feeds MembershipOneYearValueFlow through membershipOneYearFlow.
            membershipProductFlow.collect(MembershipOneYearFilterCollector(collector))
        }

        private class MembershipOneYearFilterCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                value as Map<String, Any>
                // A map holding several membership keys passes each matching filter, so one
                // upstream map can make all three membership flows emit.
                if (value.containsKey("membership_one_year")) downStreamCollector.emit(value)
            }
        }
    }


    // ----------------------------------------------- Details Flow ------------------------------------------------------

    /*====================================================================================
       **  membershipOneWeekFlow Collect해서 "membership_one_week" 값을 받아온다.
       ------------------------------------------------------------------------------------*/
    class WeekSubscriptionValueFlow(private val membershipOneWeekFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // The constructor argument is the filtered flow, so by the time emit runs the map is
            // known to contain membership_one_week.
            membershipOneWeekFlow.collect(WeekSubscriptionValueCollector(collector))
        }

        private class WeekSubscriptionValueCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Only the Map type is checked here; the stored value goes out as Any, whatever
                // its real type.
                value as Map<String, Any>
                // Because the filter guarantees the key, !! throws NullPointerException only when
                // the key maps to null. Fed maps without the filter, any map lacking the key would
                // throw here instead.
                downStreamCollector.emit(value["membership_one_week"]!!)
            }
        }
    }

    /*====================================================================================
       **  membershipOneMonthlyFlow Collect해서 "membership_one_monthly" 값을 받아온다.
       ------------------------------------------------------------------------------------*/
    /**
     * "membership_one_monthly" Flow
     */
    class MembershipOneMonthlyValueFlow(private val membershipOneMonthlyFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Relies on MembershipOneMonthlyFilterFlow upstream to drop maps without
            // membership_one_monthly.
            membershipOneMonthlyFlow.collect(MembershipOneMonthlyValueCollector(collector))
        }

        private class MembershipOneMonthlyValueCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                value as Map<String, Any>
                // Emits only the value. Example: {membership_one_monthly=d, membership_one_week=e}
                // emits d, and e is ignored here.
                downStreamCollector.emit(value["membership_one_monthly"]!!)
            }
        }
    }

    /*====================================================================================
       **  membershipOneYearFlow Collect해서 "membership_one_year" 값을 받아온다.
       ------------------------------------------------------------------------------------*/
    class MembershipOneYearValueFlow(private val membershipOneYearFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Relies on MembershipOneYearFilterFlow upstream to drop maps without
            // membership_one_year.
            membershipOneYearFlow.collect(MembershipOneYearValueCollector(collector))
        }

        private class MembershipOneYearValueCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The cast target allows null values, but the cast is unchecked either way, and
                // the !! below turns a null value into NullPointerException just as in the other
                // value flows.
                value as Map<String, Any?>
                // Example: {membership_one_year=d} emits d, while {membership_one_year=null}
                // throws before anything is emitted.
                downStreamCollector.emit(value["membership_one_year"]!!)
            }
        }
    }

    // ----------------------------------------------- Purchase Flow ------------------------------------------------------
    /*====================================================================================
     **  주간 구독 보류 여부 플로우
     **  isAutoRenewing()이 false인 주간 구독 구매가 있는지 boolean으로 전달하는 Flow
     ------------------------------------------------------------------------------------*/
    class WeekPendingCheckFlow(private val subsPurchasesFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Collects subsPurchasesFlow separately from WeekPurchasedCheckFlow, so each of the
            // two flows casts and scans every list on its own.
            subsPurchasesFlow.collect(WeekPendingCheckCollector(collector))
        }

        private class WeekPendingCheckCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val subsPurchases = value as List<Purchase>
                // Here isAutoRenewing is tested first, so products runs only for purchases whose isAutoRenewing is false. For
                // one list, this flow and WeekPurchasedCheckFlow are both true when one week
                // purchase has isAutoRenewing true and another has isAutoRenewing false. Both are false when no purchase
                // matches.
                val weekPending = subsPurchases.any { !it.isAutoRenewing && it.products.contains("subscription_week") }
                // One Boolean goes out per list, true or false, so a collector sees a value even
                // when nothing is pending.
                downStreamCollector.emit(weekPending)
            }
        }
    }

    /*====================================================================================
    **  한달 구독 여부 플로우
    **  isAutoRenewing()이 true인 한달 구독 구매가 있는지 boolean으로 전달하는 Flow
    ------------------------------------------------------------------------------------*/
    class MonthlyPurchasedCheckFlow(private val subsPurchasesFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Each collect starts its own collection of subsPurchasesFlow, as the week check flows
            // do.
            subsPurchasesFlow.collect(MonthlyPurchasedCheckCollector(collector))
        }

        private class MonthlyPurchasedCheckCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val subsPurchases = value as List<Purchase>
                // Example: take a list with a weekly purchase whose isAutoRenewing is false and a monthly
                // purchase whose isAutoRenewing is true. It makes weekPurchasedFlow false, weekPendingFlow
                // true, this flow true and monthlyPendingFlow false.
                val monthlyPurchased = subsPurchases.any { it.products.contains("subscription_monthly") && it.isAutoRenewing }
                // The monthly match is an exact element of products, so a product listed only as
                // subscription_monthly_discount does not count.
                downStreamCollector.emit(monthlyPurchased)
            }
        }
    }

    /*====================================================================================
    **  한달 구독 보류 여부 플로우
    **  isAutoRenewing()이 false인 한달 구독 구매가 있는지 boolean으로 전달하는 Flow
    ------------------------------------------------------------------------------------*/
    class MonthlyPendingCheckFlow(private val subsPurchasesFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Pairs with MonthlyPurchasedCheckFlow: together they split monthly purchases by
            // isAutoRenewing.
            subsPurchasesFlow.collect(MonthlyPendingCheckCollector(collector))
        }

        private class MonthlyPendingCheckCollector(private val downStreamCollector: FlowCollector<Any>) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // An empty list makes any return false, so a list with no purchases reads as not
                // pending.
                val subsPurchases = value as List<Purchase>
                // isAutoRenewing is read first, so products is checked only for purchases that
                // will not renew. A purchase listing both subscription_week and
                // subscription_monthly counts for the weekly and monthly flows alike.
                val monthlyPending = subsPurchases.any { !it.isAutoRenewing && it.products.contains("subscription_monthly") }
                // Emitted for every list, so false also means the list held no non-renewing
                // monthly purchase.
                downStreamCollector.emit(monthlyPending)
            }
        }
    }

    // ----------------------------------------------- Detail Flow ------------------------------------------------------
    /**
     * 일주일 구독에 사용할 SubscriptionDetail을 얻는 플로우 "subscription_week"
     */
    class WeekSubscriptionDetailFlow(private val weekPurchasedFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // The argument is WeekPurchasedFlow, so only maps that contain subscription_week reach
            // this collector.
            weekPurchasedFlow.collect(WeekSubscriptionDetailCollector(collector))
        }

        private class WeekSubscriptionDetailCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The cast checks only Map; values keep type Any, so downstream gets whatever the
                // product map held for that key.
                val subscription_week = value as Map<String, Any>
                // Since the filter already removed maps without the key, !! fails only for a null
                // value. Example: {subscription_week=d} emits d.
                downStreamCollector.emit(subscription_week["subscription_week"]!!)
            }
        }
    }

    // 한달간 구독에 사용할 SubscriptionDetail을 얻는 플로우 "subscription_monthly"
    class MonthlySubscriptionDetailFlow(private val monthlyPurchasedFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // The argument is MonthlyPurchasedFlow, which admits only maps that contain
            // subscription_monthly.
            monthlyPurchasedFlow.collect(MonthlySubscriptionDetailCollector(collector))
        }

        private class MonthlySubscriptionDetailCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val subscription_monthly = value as Map<String, Any>
                // Only the value under subscription_monthly is emitted; a
                // subscription_monthly_discount entry in the same map is ignored here.
                downStreamCollector.emit(subscription_monthly["subscription_monthly"]!!)
            }
        }
    }

    /**
     * 1년 구독에 사용할 SubscriptionDetail을 얻는 플로우 "subscription_one_year"
     */
    class OneYearSubscriptionDetailFlow(private val oneYearDetailFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Reads from OneYearDetailFilterFlow, so every map that arrives already contains
            // subscription_one_year.
            oneYearDetailFlow.collect(OneYearSubscriptionDetailCollector(collector))
        }

        private class OneYearSubscriptionDetailCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val subScription_one_year = value as Map<String, Any>
                // A null value under subscription_one_year throws NullPointerException out of
                // emit, and nothing is emitted for that map.
                downStreamCollector.emit(subScription_one_year["subscription_one_year"]!!)
            }
        }
    }

    /**
     * 월간할인 구독에 사용할 SubscriptionDetail을 얻는 플로우 "subscription_monthly_discount"
     */
    class MonthlyDiscountDetailFlow(private val monthlyUnusedDiscountFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // The argument is MonthlyDiscountFilterFlow, which passes only maps that contain
            // subscription_monthly_discount.
            monthlyUnusedDiscountFlow.collect(MonthlyDiscountDetailCollector(collector))
        }

        private class MonthlyDiscountDetailCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val subscription_monthly_discount = value as Map<String, Any>
                // Example: {subscription_monthly_discount=d, subscription_monthly=m} emits d here,
                // while monthlyDetailFlow emits m for the same map.
                downStreamCollector.emit(subscription_monthly_discount["subscription_monthly_discount"]!!)
            }
        }
    }

    /**
     * 분기 구독에 사용할 SubscriptionDetail을 얻는 플로우 "subscription_quarter"
     */
    class QuarterDetailFlow(private val quarterFilterFlow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // The argument is QuarterFilterFlow, so only maps that contain subscription_quarter
            // arrive.
            quarterFilterFlow.collect(QuarterDetailCollector(collector))
        }

        private class QuarterDetailCollector(
            private val downStreamCollector: FlowCollector<Any>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val subscription_quarter = value as Map<String, Any>
                // One value goes out per passing map, so repeated maps give repeated emissions of
                // the stored value.
                downStreamCollector.emit(subscription_quarter["subscription_quarter"]!!)
            }
        }
    }

    /**
     * Has no body, so it holds no constants or factories; the repository is made only through its
     * constructor, which builds every flow chain.
     */
    companion object
}
