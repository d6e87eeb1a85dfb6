/*
 * Wraps the OpenMediation SDK in a lazily created singleton that shows rewarded-video and
 * interstitial ads and reports their outcome to the caller. initSDK must run first, because the
 * SDK listeners are registered only when initialisation succeeds. Each show call stores the
 * caller's AdRewardCallBack in one shared field, and the listeners call it when an ad closes. A
 * rewarded video is reported only if the SDK signalled a reward before the close. When no video is
 * ready, an RxJava timer retries once per second while the caller's activity shows a loading
 * state.
 */
package com.mobile.kadian.manager;

import android.app.Activity;
import android.util.Log;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.callback.AdRewardCallBack;
import com.mobile.kadian.ui.BaseActivity;
import com.openmediation.sdk.InitCallback;
import com.openmediation.sdk.InitConfiguration;
import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;
import com.openmediation.sdk.video.RewardedVideoAd;
import com.openmediation.sdk.video.RewardedVideoListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.core.AppFlags;
import app.core.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AdManager {
    public String APP_KEY = "YOUR_OPENMEDIATION_APP_KEY";

    private static final String TAG = "AdMangerTag";
    /**
     * volatile makes the instance built inside the lock visible to threads that read it without
     * locking.
     */
    private static volatile AdManager instance;
    private Disposable disposable;
    /**
     * Set by the reward event and read and reset by the close event, so a reward is reported once,
     * and only for a video that actually granted one.
     */
    private boolean isFetchRewarded = false;

    /**
     * Uses double-checked locking: the second null check inside the lock stops two threads that
     * both passed the first check from creating two instances.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }

        return instance;
    }

    private void initAdMobListener() {
        InitRewardedVideo();
        InitInterstitial();
    }

    public void setAdRewardCallBack(AdRewardCallBack adRewardCallBack) {
        this.adRewardCallBack = adRewardCallBack;
    }

    /**
     * Shared by both listeners, and each show call overwrites it, so a close event always reports
     * to the most recently supplied callback.
     */
    private AdRewardCallBack adRewardCallBack;

    public void initSDK() {
        InitConfiguration configuration = new InitConfiguration.Builder()
                .appKey(APP_KEY)
                .logEnable(false)   // You can turn on the log verbose
                .build();
        // If init fails, only the error is logged and no listener is registered, so no close
        // callback ever reaches adRewardCallBack.
        OmAds.init(configuration, new InitCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess");
                // Both the rewarded video and interstitial listeners are registered on init success.
                initAdMobListener();
            }

            @Override
            public void onError(final Error error) {
                Log.e(TAG, "onError" + error.toString());
            }
        });
    }

    private void InitRewardedVideo() {
        RewardedVideoAd.setAdListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.e(TAG, "onRewardedVideoAvailabilityChanged+" + available);
            }

            @Override
            public void onRewardedVideoAdStarted(Scene scene) {
                Log.e(TAG, "onRewardedVideoAdStarted+" + scene.toString());
            }

            @Override
            public void onRewardedVideoAdRewarded(Scene scene) {
                Log.e(TAG, "onRewardedVideoAdRewarded+" + scene.toString());
                isFetchRewarded = true;
            }

            @Override
            public void onRewardedVideoAdEnded(Scene scene) {
                Log.e(TAG, "onRewardedVideoAdEnded+" + scene.toString());
            }

            @Override
            public void onRewardedVideoAdShowed(Scene scene) {
                Log.e(TAG, "onRewardedVideoAdShowed+" + scene.toString());
            }

            @Override
            public void onRewardedVideoAdShowFailed(Scene scene, Error error) {
                Log.e(TAG, "onRewardedVideoAdShowFailed+" + scene.toString() + "---" + error.toString());
            }

            @Override
            public void onRewardedVideoAdClicked(Scene scene) {
                Log.e(TAG, "onRewardedVideoAdClicked+" + scene.toString());
            }

            @Override
            public void onRewardedVideoAdClosed(Scene scene) {
                Log.e(TAG, "onRewardedVideoAdClosed+" + scene.toString());
                // The flag is cleared after the check, so a later close without a reward event
                // reports nothing.
                if (adRewardCallBack != null && isFetchRewarded) adRewardCallBack.obtainRewardedVideoReward();
                isFetchRewarded = false;
            }
        });
    }

    private void InitInterstitial() {
        InterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdAvailabilityChanged(boolean available) {
                Log.e(TAG, "onInterstitialAdAvailabilityChanged---" + available);
            }

            @Override
            public void onInterstitialAdShowFailed(Scene scene, Error error) {
                Log.e(TAG, "onInterstitialAdShowFailed---" + scene + "----" + error);
            }

            @Override
            public void onInterstitialAdShowed(Scene scene) {
                Log.e(TAG, "onInterstitialAdShowed---" + scene);
            }

            @Override
            public void onInterstitialAdClicked(Scene scene) {
                Log.e(TAG, "onInterstitialAdClicked---" + scene);
            }

            @Override
            public void onInterstitialAdClosed(Scene scene) {
                Log.e(TAG, "onInterstitialAdClosed---" + scene);
                // Reported on every interstitial close, whether or not the user clicked the ad.
                if (adRewardCallBack != null) adRewardCallBack.obtainInterstitialAdReward();
            }
        });
    }


    public boolean showInterstitialAd(AdRewardCallBack adRewardCallBack) {
        if (InterstitialAd.isReady()) {
            setAdRewardCallBack(adRewardCallBack);
            InterstitialAd.showAd();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when a video is shown on this call. Retries run on their own, and their
     * results are discarded, so a caller that got false may still see the ad open later.
     */
    public boolean showRewardedVideo(BaseActivity baseActivity, AdRewardCallBack adRewardCallBack) {
        if (RewardedVideoAd.isReady()) {
            // A timer is still stored here, so an earlier call showed the loading state. It is
            // hidden and the pending retry is cancelled before the ad is shown.
            if (disposable != null) {
                if (baseActivity != null) {
                    baseActivity.loadingComplete();
                }
                disposable.dispose();
            }
            // When the scene named "RvOne" has reached its cap, nothing is shown and the callback
            // is not stored, so no reward can be reported for this attempt.
            if (RewardedVideoAd.isSceneCapped("RvOne")) {
                Log.e(TAG, "激励视频观看已达上限！！！！");
                return false;
            }
            setAdRewardCallBack(adRewardCallBack);
            RewardedVideoAd.showAd();
            return true;
        } else {
            if (baseActivity != null) {
                // 广告未就绪，显示加载中并每秒重试一次
                baseActivity.showLoading(App.instance.getString(R.string.str_loading));
                // timer emits once. Each retry that still finds no ad schedules the next one,
                // giving one attempt per second until an ad is ready or the activity is finishing.
                // With a null activity there is no retry at all.
                if (disposable != null) disposable.dispose();
                disposable =
                    Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> baseActivity.runOnUiThread(() -> {
                        // Each retry passes the same activity and callback, and the isFinishing
                        // check ends the chain when the activity closes.
                        if (!baseActivity.isFinishing()) showRewardedVideo(baseActivity, adRewardCallBack);
                    }));
            }
            return false;
        }

    }

    /**
     * Decides whether an interstitial may be offered now: onShow runs when this user may see ads
     * (not a member, ads switched on), otherwise onFinish runs.
     */
    public static void checkShowInterstitial(Function0<Unit> onShow, Function0<Unit> onFinish) {
        if (!UserSession.isSupported() && AppFlags.getInstance().isAdAllowed()) {
            onShow.invoke();
        } else {
            onFinish.invoke();
        }
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {

    }

}
