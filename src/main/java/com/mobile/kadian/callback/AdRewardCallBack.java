/*
 * Reports interstitial and rewarded ad outcomes. Every method does nothing by default, so
 * implementers override only the ones they need.
 */
package com.mobile.kadian.callback;

public interface AdRewardCallBack {

    default void obtainInterstitialAdReward(){};            //插页广告获取到奖励

    default void obtainInterstitialVideoFailed(){};         //插页广告获取失败

    default void obtainRewardedVideoReward(){

    }

    default void obtainRewardedVideoFailed(){};
}
