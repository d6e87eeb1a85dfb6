/*
 * Tracks activity lifecycle for the whole app through one set of callbacks that register attaches
 * to the Application. It keeps ActivityStack in step with created and destroyed activities, counts
 * started and resumed activities, and uses those counts with the last pause time to tell when the
 * user comes back from the background. On such a return it may log a home event after 30 s away
 * and may open HotStartUI when ads are allowed and the stored ad switch agrees. When the last
 * started activity stops, it may send a template-task join request, at most once per two hours,
 * tracked in a shared CompositeDisposable.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.ProxyBillingActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.mobile.kadian.App;
import com.mobile.kadian.bean.AdSwitchBean;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.ui.activity.GuideUI;
import com.mobile.kadian.ui.activity.HotStartUI;
import com.mobile.kadian.ui.activity.LaunchUI;
import com.mobile.kadian.ui.activity.MemberActivity;
import com.mobile.kadian.ui.activity.ThreeDaysFreeUseActivity;

import ki.AnalyticsEvent;
import app.files.ProbabilityUtil;
import app.files.UmEventTracker;

import app.error.CodedException;

import app.network.ApiManager;
import app.network.FaceApi;

import logging.Logger;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceStore;

/*
类作用：
关于activity生命周期的回调的处理
*/
public class ActivityMonitor {
    /**
     * Created eagerly with the class, so getInstance never returns null and every caller shares
     * the same counters.
     */
    static ActivityMonitor instance = new ActivityMonitor();
    /**
     * Number of activities between onStart and onStop, where 0 means nothing of the app is
     * visible. A new activity starts before the old one stops, so this is 2 during an in-app
     * switch and 1 when the resumed activity is the only started one.
     */
    private int startedCount;
    /**
     * Filled lazily by requestVipTask when it is still null.
     */
    public FaceApi apiService;
    /**
     * Created on the first addDisposable and cleared when a join request completes.
     */
    private CompositeDisposable disposables;
    /**
     * Number of resumed but not yet paused activities, kept at 0 or above by the clamp in
     * onActivityPaused.
     */
    private int resumedCount = 0;
    /**
     * Wall-clock time of the latest pause. Before any pause it is 0, so the first resume sees a
     * gap as large as the current epoch time.
     */
    private long lastPauseTime = 0L;

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

            // Every created activity is added to ActivityStack and removed again in
            // onActivityDestroyed.
            ActivityStack.getInstance().addActivity(activity);
            // aiFaceSwapActive follows only the most recently created activity: creating any other
            // activity sets it to false. aiFaceSwapStarted stays true once it has been set here.
            if (activity.getClass().getSimpleName().equals("AIFaceSwappingActivity")) {
                AppConstants.aiFaceSwapStarted = true;
                AppConstants.aiFaceSwapActive = true;
            } else {
                AppConstants.aiFaceSwapActive = false;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String simpleName = activity.getClass().getSimpleName();
            // Destroying the face-swap activity resets its stopped, paused and done flags to
            // false.
            if (simpleName.equals("AIFaceSwappingActivity")) {
                AppConstants.aiFaceSwapStopped = false;
                AppConstants.aiFaceSwapPaused = false;
                AppConstants.aiFaceSwapDone = false;
            }
            Logger.log("计数==>destroy:页面:%s", activity.getClass().getSimpleName());
            ActivityStack.getInstance().removeActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Adjust session tracking is paused and resumed in step with every activity.
            Adjust.onPause();
            lastPauseTime = System.currentTimeMillis();
            // The clamp keeps a pause without a counted resume from making the count negative.
            resumedCount -= 1;
            if (resumedCount < 0) {
                resumedCount = 0;
            }
            Logger.log("计数==>pause:%s,数量:%s,时间:%s", activity.getClass().getSimpleName(), resumedCount, lastPauseTime);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
            long currentTimeMillis = System.currentTimeMillis();
            // Time away in ms. Example: a pause at 100000 and a resume at 145000 give 45000, which
            // passes the 30 s test below and also exceeds the default hotStartMinMs of 10000.
            long resumeTimeDiff = currentTimeMillis - lastPauseTime;
            //退到桌面到首页时长超过30s
            if (hasNoResumedActivity() && resumeTimeDiff >= 30000L && !activity.getClass().getSimpleName().equals("SplashAdActivity")) {
                // This runs while resumedCount still excludes this activity. A plain in-app switch
                // also sees 0 there, so the 30 s gap and the splash-ad exclusion decide.
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.homepage_success);
                Logger.log("计数==>resume:页面:%s", activity.getClass().getSimpleName());
            }
            // The hot-start screen needs several conditions together: ads allowed, a passing
            // ad-switch check, and a single started activity, which rules out an in-app switch.
            // The resumed activity must also not be a launch, membership, billing, free-trial or
            // guide screen.
            if (AppFlags.getInstance().isAdAllowed() && shouldShowHotStartAd()
                    && startedCount == 1
                    && !(activity instanceof LaunchUI)
                    && !(activity instanceof MemberActivity)
                    && !(activity instanceof ProxyBillingActivity)
                    && !(activity instanceof ThreeDaysFreeUseActivity)
                    && !(activity instanceof GuideUI)) {
                // A hotStartMinMs of 1000 or less turns the screen off; otherwise the time away
                // must be greater than it. Example with 10000: 9000 ms away shows nothing, while
                // 12000 ms away starts HotStartUI with a fade.
                if (AppConstants.hotStartMinMs > 1000L && resumeTimeDiff > AppConstants.hotStartMinMs) {
                    activity.startActivity(new Intent(activity, HotStartUI.class));
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
            // This activity is counted only after the checks above, so they see the count from
            // before it resumed.
            resumedCount += 1;
            Logger.log("计数==>resume:审核模式:%s,页面:%s,数量:%s,服务器时间:%s , 当前时间:%s ,上次时间:%s,时间间隔:%s",
                    AppFlags.getInstance().getHotStartEnabled(), activity.getClass().getSimpleName(), resumedCount, AppConstants.hotStartMinMs, currentTimeMillis, lastPauseTime, resumeTimeDiff);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // onStart comes before the matching onActivityResumed, so the hot-start check already
            // includes this activity.
            startedCount += 1;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logger.log("计数==>stop:页面:%s", activity.getClass().getSimpleName());
            // A value of 0 after this decrement means no activity of the app remains started.
            startedCount -= 1;
            // The default of 0 means the first check after install always passes the two-hour
            // test.
            long joinTime = PreferenceStore.getInstance().getLong("last_join_template_task_time", 0L);
            //上次参加模板任务距现在大于两个小时、程序在后台
            //并且开启了 show_get_vip_task
            if (System.currentTimeMillis() - joinTime > 1000 * 60 * 60 * 2
                    && startedCount == 0
                    && PreferenceStore.getInstance().getBoolean("show_get_vip_task", false)) {
                // The time is saved before the request is sent, so the next attempt waits another
                // two hours (7,200,000 ms) whether or not this one succeeds.
                PreferenceStore.getInstance().put("last_join_template_task_time", System.currentTimeMillis());
                requestVipTask();
            }
        }
    };

    private ActivityMonitor() {
    }

    /**
     * An OK response emits its result through BasePresenter2.createObservable. Any other response
     * becomes an error: a CodedException carrying the response's status and message.
     */
    private static ObservableSource toResult(BaseResponse baseResponse) {
        return baseResponse.isOk() ? BasePresenter2.createObservable(baseResponse.getResult())
                : Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    private static void handleResult(Object result) {
    }

    private static void handleError(Throwable throwable) {
    }

    public static ActivityMonitor getInstance() {
        return instance;
    }

    /**
     * Builds the container on first use, so the first request is tracked too.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * CompositeDisposable.clear disposes every tracked subscription but keeps the container open
     * for later adds. With nothing ever added, there is nothing to clear.
     */
    public void disposeSubscriptions() {
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * True both while the app is in the background and in the gap between one activity's pause and
     * the next one's resume.
     */
    public boolean hasNoResumedActivity() {
        return resumedCount <= 0;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void requestVipTask() {
        //开会员赚模板
        // The client is taken on first use, not at start-up, so it is built for the server the
        // app is pointed at by then.
        if (apiService == null) apiService = ApiManager.getInstance().getApiService();
        // Completion clears the whole container through disposeSubscriptions. An error goes to
        // handleError and does not clear it.
        addDisposable(apiService.joinTemplateTasks()
                .flatMap(baseResponse -> toResult((BaseResponse) baseResponse))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                        res -> ActivityMonitor.handleResult(res),
                        th -> ActivityMonitor.handleError((Throwable) th),
                        this::disposeSubscriptions));
    }

    /**
     * Reads the ad switch JSON stored under adSwitch. It returns true only when that JSON is
     * non-empty, its hot-start entry is on, ProbabilityUtil.chance at the entry's rate returns
     * true, and no activity is resumed. Any parse failure or missing entry is caught and gives
     * false.
     */
    public boolean shouldShowHotStartAd() {
        try {
            String adSwitch = PreferenceStore.getInstance().getString("adSwitch", "");
            if (TextUtils.isEmpty(adSwitch)) {
                return false;
            }
            AdSwitchBean adSwitchBean = GsonUtils.fromJson(adSwitch, AdSwitchBean.class);
            boolean hotStartSwitch = adSwitchBean.getHotStart_interstitial().getSwitch();
            boolean hotStartProbability = ProbabilityUtil.chance(adSwitchBean.getHotStart_interstitial().getRate());
            if (resumedCount <= 0 && hotStartSwitch && hotStartProbability) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
