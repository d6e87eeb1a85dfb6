/*
 * Maps ad network ids to display names: each constant pairs a name with a numeric id, and
 * getNetworkName turns an id back into its name.
 */
package com.mobile.kadian.bean.enu

enum class AdNetworkName constructor(val networkName: String, val networkId: Int)  {

    Mintegral("Mintegral", 6),
    Pangle("Pangle", 50),
    Facebook("Facebook", 1),
    AdMob("AdMob", 2),
    AppLovin("AppLovin", 5),
    UnityAds("UnityAds", 12),
    UNKNOWN("UNKNOWN", -100),
    AdTiming("AdTiming", -1)

    ;

    companion object{
        /**
         * Any id not listed here falls through to "UNKNOWN", including AdTiming's -1.
         */
        fun getNetworkName(id: Int): String {
            return when (id) {
                6 -> Mintegral.networkName
                50 -> Pangle.networkName
                1 -> Facebook.networkName
                2 -> AdMob.networkName
                5 -> AppLovin.networkName
                12 -> UnityAds.networkName
                else -> UNKNOWN.networkName
            }
        }
    }

}
