/*
 * Searches face templates by keyword with paging, opens the preview screen for a tapped result,
 * loads banner details and hot keywords, and keeps a local search history. Each network call goes
 * through the api set in attachView. It turns the server response into data or a CodedException,
 * switches threads through commonObserableScheduler, and reports to the view only while it is
 * still attached. Paging state lives in currentPage: pageOne resets it and nextPage advances it
 * before both call getAiTemplate, and the error path can wind it back. History is a list of
 * strings stored with Hawk under one key, newest first.
 */
package com.mobile.kadian.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.AiFaceTemplateSearchContract;
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity;
import app.files.NumberUtil;
import com.mobile.kadian.util.Utils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AiFaceTemplateSearchPresenter extends RxPresenter<AiFaceTemplateSearchContract.View> implements AiFaceTemplateSearchContract.Presenter<AiFaceTemplateSearchContract.View> {

    /**
     * Assigned in attachView, so attachView must run before any request method or the call fails
     * on a null api.
     */
    private Api api;

    /**
     * Page size sent with every search request, so results arrive 10 at a time.
     */
    private int pageCount = 10;
    /**
     * One-based page shared by pageOne, nextPage and the async callbacks. The callbacks read it
     * when the response arrives, and its value then decides whether results replace or extend the
     * list.
     */
    private int currentPage = 1;
    private static final int TYPE_VALUE_VIDEO = 1, TYPE_VALUE_IMG = 2, TYPE_VALUE_DOUBLE_FACE = 3;

    @Override
    public void attachView(AiFaceTemplateSearchContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
    }

    @Override
    public void pageOne(int type,String keyValue,boolean isReFresh) {
        currentPage = 1;
        getAiTemplate(type,keyValue,isReFresh);
    }

    @Override
    public void nextPage(int type,String keyValue) {
        currentPage++;
        getAiTemplate(type,keyValue,false);
    }

    @Override
    public void getAiTemplate(int type,String keyValue, boolean isReFresh) {
        // The full-page loading state is shown only for a first-page load that is not a refresh.
        if (currentPage == 1 && !isReFresh && isAttach()) {
            getView().showPageLoading();
        }
        addDisposable(this.api.templateSearch(currentPage,pageCount,keyValue)
                .concatMap(baseResponse->{
                    // Status "1" is success. Any other status becomes a CodedException carrying
                    // the server's status and message.
                    if (TextUtils.equals(baseResponse.getStatus(), "1")){
                        // An empty or missing result list becomes error code "-1" with the
                        // empty-state text, so an empty search is handled in the error callback
                        // rather than the success one.
                        if (!Utils.isEmptyList(baseResponse.getResult())){
                            List<VideoTemplateConcat> templateConcats=new ArrayList<>();
                            for (int i=0;i<baseResponse.getResult().size();++i){
                                // Each template is wrapped in a VideoTemplateConcat, the item type
                                // that the view's result methods take.
                                VideoTemplateConcat videoTemplateConcat=new VideoTemplateConcat();
                                videoTemplateConcat.setItem(baseResponse.getResult().get(i));
                                templateConcats.add(videoTemplateConcat);
                            }
                            if (!Utils.isEmptyList(templateConcats)){
                                return createObservable(templateConcats);
                            }else{
                                return Observable.error(new CodedException("-1", App.instance.getString(R.string.commom_empty)));
                            }
                        }else{
                            return Observable.error(new CodedException("-1", App.instance.getString(R.string.commom_empty)));
                        }
                    }else{
                        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                    }
                }).compose(commonObserableScheduler())
                .subscribe(datas -> {
                    if (isAttach()) {
                        // Empty results are already turned into errors upstream, so this branch
                        // covers only a null or empty list that still reaches here. A later page
                        // then shows the end of the list, and the first page shows the empty
                        // state.
                        if (!(!(datas == null) && datas.size() != 0)) {
                            if (currentPage > 1) {
                                getView().showMoreEnd();
                            } else {
                                getView().pageError(App.instance.getResources().getString(R.string.commom_empty));
                            }
                        } else {
                            // Page 1 replaces what the view shows, and later pages are appended to
                            // it.
                            if (currentPage > 1) {
                                getView().showMoreComplete(datas);
                            } else {
                                getView().showResult(datas);
                            }
                        }
                    }
                },throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        if (throwable instanceof CodedException){
                            // Code "-1" on a later page means the search has no more results, so
                            // the list is marked finished and currentPage is left unchanged.
                            if (((CodedException) throwable).getCode() == NumberUtil.strToInt("-1", 0) && currentPage > 1) {
                                getView().showMoreEnd();
                                return;
                            }
                        }
                        // Any other failure, or "-1" on page 1, shows as a load-more error on
                        // later pages and as a page error on page 1.
                        if (currentPage > 1) {
                            getView().showMoreError(getErrorMsg(throwable));
                        } else {
                            getView().pageError(getErrorMsg(throwable));
                        }
                        // Stepping back makes the next nextPage request the same page again. If
                        // page 3 fails, currentPage drops to 2, and the retry asks for 3.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                }, () -> {
                }));
    }

    @Override
    public void getAutoSearchList(String key, int type) {
    }

    @Override
    public void getBannerDetail(String keyValue) {
        // A blocking loading message is shown first, and loadingComplete clears it on both the
        // success path and the error path.
        if (isAttach()) {
            getView().showLoading(getView().getViewContext().getResources().getString(R.string.str_loading));
        }
        addDisposable(this.api.getBannerDetail(keyValue).flatMap(response -> {
            if (response.isOk()) {
                return createObservable(response.getResult());
            } else {
                return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(detailBeans -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showBannerDetail(detailBeans);
            }
        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(getErrorMsg(throwable));
            }
        }, () -> {
        }));
    }

    @Override
    public void toPreviewSearch(List<VideoTemplateConcat> datas, AIFaceTemplateBean aiFaceTemplateBean,String searchContent, int posInList, int typeCode) {
        // The source emits a single true, which sends the flatMap into the filtering branch on the
        // scheduler's worker before the preview opens.
        addDisposable(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    emitter.onNext(true);
                })
                .flatMap(aBoolean -> {
                    if (aBoolean) {
                        List<AIFaceTemplateBean> dataList = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            // Only ordinary templates go to the preview, so an item's position in
                            // dataList can differ from its position in datas.
                            if (datas.get(i).getItem().isBanner() || datas.get(i).isFeedIndex() || datas.get(i).getItem().isBlind() || datas.get(i).getItem().isJumpUrl()) {
                                // skip banners, feed slots, blind boxes and link items
                            } else {
                                dataList.add(datas.get(i).getItem());
                            }
                        }
                        return createObservable(dataList);
                    } else {
                        return Observable.error(new AIArtRelationPresenter.PermissionException());
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(dataList -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        // The tapped template is found again by id in the filtered list, because
                        // filtering shifts positions. If no id matches, the preview starts at 0.
                        // Example: datas [banner, A, B] with B tapped gives dataList [A, B] and
                        // index 1.
                        int index = 0;
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getId() == aiFaceTemplateBean.getId()) {
                                index = i;
                                break;
                            }
                        }

                        // The preview receives currentPage and typeCode under "page_index", plus
                        // "search_into" and the search text, which mark the visit as coming from
                        // search.
                        AIFaceCommonTemplatePreviewActivity.PageTemplateParam pairParam = new AIFaceCommonTemplatePreviewActivity.PageTemplateParam(currentPage, typeCode);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("page_index", pairParam);
                        bundle.putBoolean("search_into", true);
                        bundle.putString("search_key",searchContent);
                        // The list is posted as a sticky event before the jump, so the preview
                        // activity still receives it after it registers with EventBus.
                        EventBus.getDefault().postSticky(new AIFaceTemplatePreviewEvent(dataList, index,false));
                        LoginLogic.jump(getView().getViewContext(), AIFaceCommonTemplatePreviewActivity.class, bundle, true);

                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        // A PermissionException shows a dialog whose button opens this app's page
                        // in system settings.
                        if (throwable instanceof AIArtRelationPresenter.PermissionException) {
                            new AlertDialog.Builder(getView().getViewContext())
                                    .setTitle(App.instance.getString(R.string.str_tip))
                                    .setMessage(App.instance.getString(R.string.str_permission_storage))
                                    .setPositiveButton(App.instance.getString(R.string.commom_sure), (dialog, which) -> {
                                        dialog.dismiss();
                                        AppUtils.launchAppDetailsSettings();
                                    })
                                    .show();
                        } else {
                            getView().showError(getErrorMsg(throwable));
                        }
                    }
                    throwable.printStackTrace();
                    throwable.getMessage();
                }, () -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }

    @Override
    public void saveHistory(String item) {
        // The new item goes to the front. Copying through a LinkedHashSet then drops later
        // duplicates and keeps the order, so a repeated search moves to the top: ["b","a"] plus
        // "a" becomes ["a","b","a"] and then ["a","b"].
        ArrayList<String> list = Hawk.get("videoSearchHistory", new ArrayList<>());
        list.add(0, item);
        LinkedHashSet linkedHashSet = new LinkedHashSet(list);
        list.clear();
        list.addAll(linkedHashSet);
        // Each call adds at most one entry. As long as only this method writes the list, removing
        // the single oldest entry is enough to keep the cap of 10.
        if (list.size() > 10) {
            list.remove(list.size() - 1);
        }
        Hawk.put("videoSearchHistory", list);
    }

    @Override
    public List<String> getHistorys() {
        // Builds Hawk with the application context when it is not built yet, so the read works
        // even if nothing has initialized storage.
        if (!Hawk.isBuilt()) {
            Hawk.init(App.instance).build();
        }
        return Hawk.get("videoSearchHistory", new ArrayList<>());
    }

    @Override
    public List<String> getLittleHistory() {
        List<String> videoSearchHistorys = getHistorys();
        // Returns at most the two newest entries. The first branch covers exactly one entry, the
        // second covers two or more, and an empty list passes through unchanged.
        if (videoSearchHistorys.size() > 0 && videoSearchHistorys.size() <= 1) {
            videoSearchHistorys = videoSearchHistorys.subList(0, 1);
        } else if (videoSearchHistorys.size() > 1) {
            videoSearchHistorys = videoSearchHistorys.subList(0, 2);
        }
        // The copy detaches the result from subList, which is only a view over the stored history
        // list.
        return new ArrayList<>(videoSearchHistorys);
    }

    @Override
    public void removeAllHistory() {
        Hawk.delete("videoSearchHistory");
    }

    @Override
    public void fetchHomeSearchKeywords() {
        // Hot keywords go to the view on success, and a failure shows as a page error.
        addDisposable(this.api.getHotKeywords().flatMap(response -> {
            if (response.isOk()) {
                return createObservable(response.getResult());
            } else {
                return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(aiFaceTemplateBeans -> {
            if (isAttach()) {
                getView().showHotResult(aiFaceTemplateBeans);
            }
        }, throwable -> {
            if (isAttach()) {
                getView().pageError(getErrorMsg(throwable));
            }
        }, () -> isAttach()));
    }


    private int getTypeValue(int type) {
        int typeValue = TYPE_VALUE_VIDEO;
        switch (type) {
            case 0:
                typeValue = TYPE_VALUE_VIDEO;
                break;
            case 1:
                typeValue = TYPE_VALUE_IMG;
                break;
            case 2:
                typeValue = TYPE_VALUE_DOUBLE_FACE;
                break;
        }
        return typeValue;
    }
}
