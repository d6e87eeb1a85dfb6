/*
 * Tracks the app's moves between foreground and background through activity lifecycle callbacks,
 * and opens a hot-start interstitial screen when the user returns after a long enough absence. Two
 * counters are kept: mFinalCount for started minus stopped activities and activityCount for
 * resumed minus paused, along with the time of the last pause. init registers the callbacks and
 * obtains the Api. Once the last activity stops, a throttled server call is made through
 * joinTemplateTasksMsg, and its subscription is held in a shared CompositeDisposable. The
 * callbacks also keep ActivityStack in step and set several Constant flags by activity class name.
 */
package com.mobile.kadian;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.ProxyBillingActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mobile.kadian.bean.AdSwitchBean;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.ui.activity.HotStartUI;
import com.mobile.kadian.ui.activity.LaunchUI;
import com.mobile.kadian.ui.activity.MemberActivity;
import com.mobile.kadian.ui.activity.ThreeDaysFreeUseActivity;
import app.core.ActivityStack;
import ki.AnalyticsEvent;
import com.mobile.kadian.util.UMEventUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public class AppHotScreenAdManager {

    /**
     * mFinalCount of 0 means no activity is started, and 1 on resume means the app has just come
     * forward; activityCount is clamped at zero in onActivityPaused.
     */
    private int activityCount = 0, mFinalCount;
    /**
     * Wall-clock millis of the most recent pause; it stays 0 until the first pause, so a resume
     * before any pause sees an interval equal to the current epoch time.
     */
    private long timeInterval = 0;
    static AppHotScreenAdManager instance = new AppHotScreenAdManager();
    private CompositeDisposable compositeDisposable;

    private AppHotScreenAdManager() {
    }

    public static AppHotScreenAdManager getInstance() {
        return instance;
    }

    /**
     * Must be given the Application passed to init so that the same callbacks object is removed.
     */
    public void destory(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Must run before joinTemplateTasksMsg can fire from onActivityStopped, because that method
     * uses api, which is null until set here.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        api = HttpManager.getInstance().provideApi();
    }

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            ActivityStack.getInstance().addActivity(activity);
            // Matches by simple class name. Creating that activity raises both home flags, while
            // creating any other activity clears show_home_vip_pop and leaves home_activity_resume
            // as it was.
            if (activity.getClass().getSimpleName().equals("AIFaceSwappingActivity")) {
                Constant.home_activity_resume = true;
                Constant.show_home_vip_pop = true;
            } else {
                Constant.show_home_vip_pop = false;
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            mFinalCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            Adjust.onResume();
            long nowTime = System.currentTimeMillis();
            // Time since the last pause of any activity. Moving between screens inside the app
            // gives a small value, because one activity pauses just before the next resumes.
            long interval = nowTime - timeInterval;
            // activityCount still holds its value from before this resume, so <= 0 means no other
            // activity was resumed. With a gap of at least 30000 ms, the resume is reported as an
            // analytics event unless it is SplashAdActivity.
            if (AppHotScreenAdManager.this.getActivityCountBoolean() && interval >= 30000 && !activity.getClass().getSimpleName().equals("SplashAdActivity")) {
                UMEventUtil.single(App.instance, AnalyticsEvent.homepage_success);
                Logger.w("计数==>resume:页面:%s", activity.getClass().getSimpleName());
            }
            // All three must hold: ads are due for a non-audit, non-VIP user; the remote switch
            // and a random roll pass; and this is the only started activity, so the app has just
            // come back from the background. needShowSplash rolls its probability on every call,
            // so the outcome can differ between resumes with identical settings.
            if (AdConstant.instance().baseNeedShowAd() && needShowSplash() && mFinalCount == 1) {
                // Launch, membership, billing and free-trial screens never get the interstitial
                // opened over them.
                if (!(activity instanceof LaunchUI) &&
                        !(activity instanceof MemberActivity) &&
                        !(activity instanceof ProxyBillingActivity) &&
                        !(activity instanceof ThreeDaysFreeUseActivity)) {

                    // The server interval must exceed 1000 ms to count. For example, with
                    // splash_ad_interval at 60000, an absence of 45000 ms shows nothing and one of
                    // 90000 ms starts HotStartUI with a fade.
                    if (Constant.splash_ad_interval > 1000 && interval > Constant.splash_ad_interval) {
                        activity.startActivity(new Intent(activity, HotStartUI.class));
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }
            // Incremented only after the checks above, so that both they and needShowSplash see
            // the count from before this resume.
            activityCount++;
            Logger.w("计数==>resume:审核模式:%s,页面:%s,数量:%s,服务器时间:%s , 当前时间:%s ,上次时间:%s,时间间隔:%s",
                    AdConstant.instance().isSysAdAuditMode(), activity.getClass().getSimpleName(), activityCount,
                    Constant.splash_ad_interval, nowTime, timeInterval, interval);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            Adjust.onPause();
            timeInterval = System.currentTimeMillis();
            activityCount--;
            // Keeps the count from going negative if pauses are seen without matching resumes,
            // which would otherwise leave activityCount <= 0 true across later resumes.
            if (activityCount < 0) {
                activityCount = 0;
            }
            Logger.w("计数==>pause:%s,数量:%s,时间:%s", activity.getClass().getSimpleName(), activityCount, timeInterval);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            Logger.w("计数==>stop:页面:%s", activity.getClass().getSimpleName());
            mFinalCount--;
            Log.i("onActivityStopped", "" + mFinalCount);

            // A missing key reads as 0, so the first background transition always passes the time
            // check.
            long lastJoinTime = SPUtils.getInstance().getLong("last_join_template_task_time", 0);
            long now = System.currentTimeMillis();

            // 120min 内不重复请求
            if (now - lastJoinTime > 1000 * 60 * 120 && mFinalCount == 0) {
                if (SPUtils.getInstance().getBoolean("show_get_vip_task")) {
                    // The timestamp is written before the request, so a failed request still
                    // blocks another attempt for the full two hours.
                    SPUtils.getInstance().put("last_join_template_task_time", System.currentTimeMillis());
                    joinTemplateTasksMsg();
                }
            }

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Leaving that activity resets three popup flags; its onActivityCreated counterpart
            // sets the home flags.
            if (activity.getClass().getSimpleName().equals("AIFaceSwappingActivity")) {
                Constant.show_free_vip_pop = false;
                Constant.show_vip_template_pop = false;
                Constant.all_one_life = false;
            }
            Logger.w("计数==>destroy:页面:%s", activity.getClass().getSimpleName());
            // Mirrors the add in onActivityCreated, so ActivityStack holds only activities that
            // have not been destroyed.
            ActivityStack.getInstance().removeActivity(activity);
        }
    };

    public Api api;

    /**
     * 根据热启动插屏开关和概率判断是否展示
     */
    public boolean needShowSplash() {
        try {
            boolean interSplashSwitch = false;
            boolean interSplashRate = false;

            // Config is JSON saved under the adSwitch key; an empty or missing string skips
            // parsing and returns false.
            String adSwitchList = SPUtils.getInstance().getString("adSwitch", "");
            if (!TextUtils.isEmpty(adSwitchList)) {
                AdSwitchBean adSwitchBean = GsonUtils.fromJson(adSwitchList, AdSwitchBean.class);

                interSplashSwitch =  adSwitchBean.getHotStart_interstitial().getSwitch();
                // The chance roll happens on every call once config is present, even when the
                // switch is off.
                interSplashRate = app.files.ProbabilityUtil.chance(adSwitchBean.getHotStart_interstitial().getRate());

                // activityCount <= 0 additionally requires that no activity is currently resumed,
                // which holds because onActivityResumed calls this before its increment.
                if (activityCount <= 0 && interSplashSwitch  && interSplashRate) {
                    return true;
                }
            }

        } catch (Exception e) {
            // Malformed JSON or a null from getHotStart_interstitial ends up here, and the method
            // then returns false.
            e.printStackTrace();
        }

        return false;
    }

    public boolean getActivityCountBoolean() {
        return activityCount <= 0;
    }


    /**
     * The composite is created on first use and is shared by every subscription added through this
     * method.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        if (compositeDisposable != null) {
            compositeDisposable.remove(disposable);
        }
    }

    /**
     * clear disposes every subscription held, not just one; the composite stays usable for later
     * adds.
     */
    public void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * The subscription goes through addDisposable. The completion action clears the whole
     * composite, but an error skips that action, so after a failure the disposable stays held
     * until the next clear.
     */
    public void joinTemplateTasksMsg() {

        // Results and errors are both ignored. A non-ok response becomes a CodedException and
        // goes to the empty error handler.
        addDisposable(api.joinTemplateTasksMsg()
                .flatMap(new Function<BaseResponse<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseResponse<Object> res) {
                        if (res.isOk()) {
                            // On success the result is wrapped by RxPresenter.createObservable so
                            // the chain continues; the empty consumer below then discards it.
                            return RxPresenter.createObservable(res.getResult());
                        } else {
                            return Observable.error(
                                    new CodedException(res.getStatus(), res.getMsg()));
                        }
                    }
                })
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        clearDisposable();
                    }
                })
        );
    }
}
