/*
 * Backs the settings screen: each of its five operations (clearCache, fetchCacheSize,
 * fetchSystemConfig, checkVersion, loginOut) builds one RxJava chain that does file, cache or
 * network work inside an Observable and then reports to the attached SettingContract.View, mostly
 * after an isAttach check. attachView must run first, because it creates the Api and Gson that
 * fetchSystemConfig and checkVersion use. Both of those methods read or write the system config
 * JSON stored in ACache under the key static_system_config, so a checkVersion call refreshes the
 * copy that fetchSystemConfig later reads. Every chain's Disposable is handed to addDisposable
 * from RxPresenter.
 */
package com.mobile.kadian.mvp.presenter;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import cn.nt.lib.analytics.NTAnalytics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.kadian.App;
import com.mobile.kadian.Constant;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.http.bean.VersionBean;
import app.error.CodedException;
import com.mobile.kadian.http.exception.HttpLocalException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.SettingContract;
import com.mobile.kadian.ui.dialog.DialogUpdate;
import channel.ChannelUtils;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.SystemUtil;
import com.mobile.kadian.util.cache.ACache;
import com.mobile.kadian.util.sp.SPUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter<SettingContract.View> {
    /**
     * Created in attachView and null until then, so the network calls below need an attached
     * presenter.
     */
    Api api;
    /**
     * Also created in attachView; it converts SystemConfig to and from the JSON kept in ACache and
     * parses the versions list.
     */
    Gson gson;

    @Override
    public void clearCache() {
        // Deletes the contents of Constant.CACHE_PATH, empties the ACache store, deletes the
        // SayWord folder on external storage, then asks the media scanner to rescan the cache
        // path; an exception from any step ends the chain through the error consumer instead of
        // emitting.
        Disposable disposable= Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            FileUtil.deleteAllInDir(Constant.CACHE_PATH);
            ACache.get(App.instance).clear();
            FileUtil.deleteAllInDir(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"SayWord");
            // Null MIME types let the scanner infer types from file extensions, and the null
            // callback means no completion is reported back.
            MediaScannerConnection.scanFile(getView().getViewContext(), new String[]{Constant.CACHE_PATH}, null, null);
            e.onNext(true);
            e.onComplete();
        }).compose(commonObserableScheduler()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if(isAttach()){
                    getView().showLoading(App.instance.getString(R.string.str_clearing));
                }

            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean cleared) throws Exception {
                // Refreshes the displayed size before the success toast; the loading indicator is
                // hidden later by the completion action, which runs after this onNext.
                if(isAttach()){
                    if(cleared){
                       getView().refreshCacheSize();
                        getView().showToast( getView().getViewContext().getString(R.string.user_clear_cache_success));
                    } else {
                        getView().showToast(getView().getViewContext().getString(R.string.user_clear_cache_failed));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {


                // On failure the completion action never runs, so the loading indicator must be
                // hidden here as well.
                if(isAttach()){
                    getView().loadingComplete();
                    getView().showToast(getView().getViewContext().getString(R.string.user_clear_cache_failed));
                }

            }
        }, new Action() {
            @Override
            public void run() throws Exception {

                if(isAttach()){
                    getView().loadingComplete();

                }


            }
        });

        // Handed to RxPresenter's addDisposable along with the presenter's other subscriptions.
        addDisposable(disposable);

    }

    @Override
    public void attachView(SettingContract.View view) {
        // super.attachView must come first so that getView and isAttach see this view; the Api and
        // Gson are then rebuilt on every attach.
        super.attachView(view);
        api= HttpManager.getInstance().provideApi();
        gson=new Gson();

    }


    @Override
    public void fetchCacheSize() {

        // Measures only Constant.CACHE_PATH, not the SayWord folder that clearCache also deletes;
        // the string from FileUtil.getDirSize is passed to setCacheSize unchanged.
        Disposable disposable= Observable.create((ObservableOnSubscribe<String>) e -> {
            e.onNext(FileUtil.getDirSize(Constant.CACHE_PATH));
            e.onComplete();
        }).compose(commonObserableScheduler()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

                if(isAttach()){

                }

            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String cacheSize) throws Exception {

                if(isAttach()){
                     getView().setCacheSize(cacheSize);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if(isAttach()){
                    // A failed measurement reuses the clear-cache-failed message.
                    getView().showToast(getView().getViewContext().getString(R.string.user_clear_cache_failed));
                }

            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            if(isAttach()){

            }
            }
        });

        addDisposable(disposable);

    }

    @Override
    public void fetchSystemConfig() {
        // Cache-first load of the system config: the stored JSON is used when present, otherwise
        // the server is asked, and either way the result's config_info is passed to openShare.
        Disposable disposable = Observable.create((ObservableOnSubscribe<String>) e -> {

                    String configStr = ACache.get(getView().getViewContext()).getAsString("static_system_config");
                    // A missing entry is turned into an empty string so that the next stage tests
                    // only one case.
                    if (TextUtils.isEmpty(configStr)) {
                        configStr="";
                    }
                    e.onNext(configStr);
                    e.onComplete();

                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(s -> s.flatMap(new Function<String, ObservableSource<BaseResponse<SystemConfig>>>() {
                    @Override
                    public ObservableSource<BaseResponse<SystemConfig>> apply(String cachedJson) throws Exception {
                        if (TextUtils.isEmpty(cachedJson)) {//如何为空则请求，会转接口至下一个。
                            return api.systemConfig("AndroidFace").<BaseResponse<SystemConfig>>map(r -> r);
                        } else {//如果不为空则转成SystemConfig
                            // Wraps the cached config in a response with status "1", so the next
                            // stage treats cached and fetched data the same way.
                            SystemConfig systemConfig = gson.fromJson(cachedJson, new TypeToken<SystemConfig>() {
                            }.getType());
                            BaseResponse<SystemConfig> response = new BaseResponse<>();
                            response.setStatus("1");
                            response.setResult(systemConfig);
                            return createObservable(response);
                        }
                    }
                })).observeOn(Schedulers.io()).compose(s -> s.flatMap(new Function<BaseResponse<SystemConfig>, ObservableSource<SystemConfig.ConfigInfoBean>>() {

                    @Override
                    public ObservableSource<SystemConfig.ConfigInfoBean> apply(BaseResponse<SystemConfig> systemConfigBaseResponse) throws Exception {
                        // Status "1" with a result writes the config back to ACache (a cached copy
                        // is rewritten too) and emits its config_info. Status "1" with no result,
                        // or any other status, becomes an HttpLocalException carrying either the
                        // config-missing string or the server message.
                        if (systemConfigBaseResponse.getStatus().equals("1")) {
                            if (systemConfigBaseResponse.getResult() != null) {
                                SystemConfig systemConfig = systemConfigBaseResponse.getResult();
                                ACache.get(getView().getViewContext()).put("static_system_config", gson.toJson(systemConfig, new TypeToken<SystemConfig>() {
                                }.getType()));
                                return createObservable(systemConfig.getConfig_info());
                            } else {
                                return Observable.error(new HttpLocalException(App.instance.getString(R.string.str_config_no)));
                            }
                        } else {
                            return Observable.error(new HttpLocalException(systemConfigBaseResponse.getMsg()));
                        }
                    }

                })).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isAttach()) {
                            getView().showLoading(App.instance.getString(R.string.commom_loading));
                        }

                    }
                }).subscribe(new Consumer<SystemConfig.ConfigInfoBean>() {
                    @Override
                    public void accept(SystemConfig.ConfigInfoBean systemConfig) throws Exception {
                        if (isAttach()) {
                            if (systemConfig != null) {
                                getView().openShare(systemConfig);
                            }

                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isAttach()) {
                            getView().loadingComplete();
                            // Only HttpLocalException messages from the stage above reach the
                            // user; network and JSON errors show the generic network-check string.
                            if (throwable instanceof HttpLocalException) {
                                getView().showError(throwable.getMessage());
                            } else {
                                getView().showError(App.instance.getString(R.string.str_net_check));
                            }
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (isAttach()) {
                            getView().loadingComplete();
                        }
                    }
                });

        addDisposable(disposable);

    }

    @Override
    public void checkVersion() {

        // Always queries the server and ignores the cached config; an update is offered only for a
        // newer build on this app's channel.
        Disposable disposable=api.systemConfig("AndroidFace").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(s->s.flatMap(new Function<BaseResponse<SystemConfig>, ObservableSource<VersionBean>>() {
                    @Override
                    public ObservableSource<VersionBean> apply(BaseResponse<SystemConfig> systemConfigBaseResponse) throws Exception {

                        if (TextUtils.equals(systemConfigBaseResponse.getStatus(), "1")) {
                            if (systemConfigBaseResponse.getResult() != null) {
                                // Successful responses refresh the cached config that
                                // fetchSystemConfig reads.
                                ACache.get(App.instance).put("static_system_config", gson.toJson(systemConfigBaseResponse.getResult(), new TypeToken<SystemConfig>() {
                                }.getType()));
                            }
                            // No result, no config_info or an empty versions string leaves nothing
                            // to compare, so this is reported as CodedException code -1 with the
                            // fixed message.
                            if(systemConfigBaseResponse.getResult()==null||systemConfigBaseResponse.getResult().getConfig_info()==null||TextUtils.isEmpty(systemConfigBaseResponse.getResult().getConfig_info().getVersions())){

                                return Observable.error(new CodedException(Integer.parseInt("-1"), "已经是最新版本"));
                            }else {
                                String version_config=systemConfigBaseResponse.getResult().getConfig_info().getVersions();
                                // versions holds a JSON array of VersionBean. The loop returns on
                                // the first entry whose channel matches the ChannelUtils value, so
                                // later entries for the same channel are never checked. For
                                // example, with installed version code 120, a matching entry of
                                // 125 is emitted; an entry of 120 or lower gives the -1 error, and
                                // so does finding no matching entry.
                                List<VersionBean> versionBeans=gson.fromJson(version_config,new TypeToken<List<VersionBean>>(){}.getType());
                                int versionCode = SystemUtil.getVersionCode(App.instance);
                                String umengChannel= ChannelUtils.getChannel("UMENG_CHANNEL");
                                for(int i=0;versionBeans!=null&&i<versionBeans.size();i++){
                                    if(TextUtils.equals(versionBeans.get(i).getChannel(),umengChannel)){
                                        if(versionBeans.get(i).getVersion_code()>versionCode){

                                            return createObservable(versionBeans.get(i));

                                        }else {
                                            return Observable.error(new CodedException(Integer.parseInt("-1"), "已经是最新版本"));

                                        }

                                    }
                                }
                                return Observable.error(new CodedException(Integer.parseInt("-1"), "已经是最新版本"));
                            }
                        } else {
                            // Any status other than "1" is parsed as the error code and carries
                            // the server's message.
                            return Observable.error(new CodedException(Integer.parseInt(systemConfigBaseResponse.getStatus()), systemConfigBaseResponse.getMsg()));
                        }
                    }
                })).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if(isAttach()){
                            getView().showLoading(App.instance.getResources().getString(R.string.commom_loading));
                        }
                    }
                }).subscribe(new Consumer<VersionBean>() {
                    @Override
                    public void accept(VersionBean versionBean) throws Exception {
                        // The update dialog receives the VersionBean as a Parcelable under the key
                        // update; the loading indicator is hidden by the completion action.
                        if(versionBean!=null){
                            Bundle data=new Bundle();
                            data.putParcelable("update",versionBean);
                            DialogUpdate dialogUpdate=DialogUpdate. instance(data);
                            dialogUpdate.show(getView().getViewContext().getSupportFragmentManager(),"dialog_update");

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(isAttach()){


                            // CodedException covers both the -1 no-update cases and server errors,
                            // so its message is shown as given; other failures show the generic
                            // update-error string.
                            if(throwable instanceof CodedException){
                                getView().showError(((CodedException) throwable).getMsg());

                            }else {
                                getView().showError(App.instance.getResources().getString(R.string.commom_update_error));

                            }
                            getView().loadingComplete();
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                        if(isAttach()){
                            getView().loadingComplete();
                        }
                    }
                });
        addDisposable(disposable);

    }

    @Override
    public


    void loginOut() {

        // Clears login data, the last_comment_time cache entry, the cached VIP expiry (set to -1)
        // and the analytics user id on an io thread, then emits whether LoginLogic reported the
        // login data cleared.
        Disposable disposable= Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean is_clear=LoginLogic.clearLoginData();
                ACache.get(getView().getViewContext()).remove("last_comment_time");
                SPUtil.getInstance().getAppPreferences().put("vip_expire_cache",-1);
                NTAnalytics.clearUserId();
                e.onNext(is_clear);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if(isAttach()){
                        }
                    }
                }).doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean cleared) throws Exception {
                        // The view is finished only when clearing succeeded; otherwise the screen
                        // stays open and only the loading state ends.
                        if(cleared){
                            getView().finishView();
                        }

                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(isAttach()){
                            getView().loadingComplete();

                        }

                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if(isAttach()){
                            getView().loadingComplete();

                        }

                    }
                }).subscribe();
        addDisposable(disposable);

    }
}
