/*
 * Loads the paged template list of one banner, fetches a banner's detail, and opens the template
 * preview screen. Each request goes through api, which attachView sets. A mapping step either
 * unwraps the response or turns it into a CodedException. The result then runs on the presenter's
 * common schedulers and reaches the view only while the view is attached. currentPage is shared by
 * pageOne, nextPage and the error handler, and toPreview passes it to the preview screen along
 * with the banner id. Every subscription is handed to addDisposable from RxPresenter.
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
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.AIFaceTemplateContract;
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity;
import app.files.NumberUtil;
import com.mobile.kadian.util.Utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AIFaceTemplatePresenterForBanner extends RxPresenter<AIFaceTemplateContract.View>
        implements AIFaceTemplateContract.Presenter<AIFaceTemplateContract.View>{

    /**
     * Assigned in attachView; every request method needs attachView to have run first.
     */
    private Api api;

    /**
     * Page size sent with each list request.
     */
    private int pageCount = 10;
    /**
     * Last page requested, counting from 1; the error handler moves it back when a page fails.
     */
    private int currentPage = 1;

    @Override
    public void attachView(AIFaceTemplateContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
    }

    /**
     * Resets paging and loads page 1 again, for example on a refresh.
     */
    public void pageOne(int bid, boolean loadingShow){
        currentPage = 1;
        getAiTemplate(bid, 1, loadingShow);
    }

    /**
     * Advances before requesting, so with currentPage at 2 this asks for page 3. If page 3 fails
     * with an ordinary error, the handler brings it back to 2.
     */
    public void nextPage(int bid){
        currentPage++;
        getAiTemplate(bid, currentPage, false);
    }

    public void getAiTemplate(int bid, int selectedPage, boolean loadingShow){
        // The full-page loading state shows only for page 1, and only when loadingShow is false.
        if (selectedPage == 1 && !loadingShow && isAttach()){
            getView().showPageLoading();
        }
        addDisposable(api.getBannerList(selectedPage, pageCount, bid)
                .concatMap(result -> {
                    // Status "1" means success. An empty result becomes a CodedException with
                    // code "-1", so "no data" always arrives as an error, never as an empty list.
                    if (TextUtils.equals(result.getStatus(), "1")) {
                        if (!Utils.isEmptyList(result.getResult())) {
                            // Each server item is wrapped in a VideoTemplateConcat, the element
                            // type that the view and toPreview work with.
                            List<VideoTemplateConcat> tempData = new ArrayList<>();
                            for (int i = 0; i < result.getResult().size(); i++) {
                                VideoTemplateConcat concat = new VideoTemplateConcat();
                                concat.setItem(result.getResult().get(i));
                                tempData.add(concat);
                            }
                            if (!Utils.isEmptyList(tempData)) {
                                return createObservable(tempData);
                            }
                            return Observable.error(new CodedException("-1", App.instance.getString(R.string.commom_empty)));
                        }
                        return Observable.error(new CodedException("-1", App.instance.getString(R.string.commom_empty)));
                    }else {
                        return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
                    }
                }).compose(commonObserableScheduler()).subscribe(aiFaceTemplateBeans -> {
                    if (isAttach()) {
                        // Page 1 with data replaces the list through showResult, while later pages
                        // append through showMoreComplete.
                        if (aiFaceTemplateBeans == null || aiFaceTemplateBeans.size() == 0) {
                            if (selectedPage > 1){
                                getView().showMoreEnd();
                            }else {
                                getView().pageError(App.instance.getResources().getString(R.string.commom_empty));
                            }
                        }else {
                            if (selectedPage > 1){
                                getView().showMoreComplete(aiFaceTemplateBeans);
                            }else {
                                getView().showResult(aiFaceTemplateBeans);
                            }
                        }
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        // The "-1" empty marker on a later page means the end of the list, so
                        // showMoreEnd is shown and currentPage is kept. For example, if page 5
                        // comes back empty, currentPage stays 5.
                        if (throwable instanceof CodedException && ((CodedException) throwable).getCode() == NumberUtil.strToInt("-1", 0)
                                && selectedPage > 1){
                            getView().showMoreEnd();
                        }else {
                            // Any other failure, or an empty first page, shows an error on the
                            // page or in the load-more footer and rolls currentPage back by one,
                            // so the same page is asked for again.
                            if (selectedPage > 1){
                                getView().showMoreError(getErrorMsg(throwable));
                            }else {
                                getView().pageError(getErrorMsg(throwable));
                            }
                            currentPage--;
                        }
                    }
                }, () -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * 获取Banner详情
     * @param detailId
     */
    public void getBannerDetail(String detailId){
        // The detail goes to showBannerDetail, and failures show through showError rather than the
        // page error state.
        addDisposable(api.getBannerDetail(detailId)
                .flatMap(new Function<BaseResponse<BannerInfoBean>, Observable<BannerInfoBean>>() {
                    @Override
                    public Observable<BannerInfoBean> apply(BaseResponse<BannerInfoBean> bannerInfoBeanBaseResponse) throws Throwable {
                        // Only an OK response is unwrapped; otherwise its status and message
                        // become a CodedException.
                        if (bannerInfoBeanBaseResponse.isOk()) {
                            return createObservable(bannerInfoBeanBaseResponse.getResult());
                        }
                        return Observable.error(new CodedException(bannerInfoBeanBaseResponse.getStatus(), bannerInfoBeanBaseResponse.getMsg()));
                    }
                }).compose(commonObserableScheduler()).subscribe(bannerInfoBean -> {
                    if (isAttach()){
                        getView().showBannerDetail(bannerInfoBean);
                    }
                }, throwable -> {
                    if (isAttach()){
                        getView().loadingComplete();
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {
                    if (isAttach()){
                        getView().loadingComplete();
                    }
                }));
    }

    public void toPreview(List<VideoTemplateConcat> datas, AIFaceTemplateBean item, int selectedIndex, int bid){
        addDisposable(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    emitter.onNext(true);
                }).flatMap(aBoolean -> {
                    if (aBoolean){
                        // Entries marked as feed index are left out, so the preview sees only
                        // template items. For example, datas [T1, feed, T2] gives beans [T1, T2].
                        List<AIFaceTemplateBean> beans = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            if (!datas.get(i).isFeedIndex()){
                                beans.add(datas.get(i).getItem());
                            }
                        }
                        return createObservable(beans);
                    }
                    return Observable.error(new AIArtRelationPresenter.PermissionException());
                }).compose(commonObserableScheduler()).subscribe(aiFaceTemplateBeans -> {
                    if (isAttach()) {
                        // Finds the tapped item by id in the filtered list; with item T2 above,
                        // the index is 1. If no id matches, it stays 0, the first template.
                        int previewIndex = 0;
                        for (int i = 0; i < aiFaceTemplateBeans.size(); i++) {
                            if (aiFaceTemplateBeans.get(i).getId() == item.getId()){
                                previewIndex = i;
                                break;
                            }
                        }
                        // The preview receives the current page and banner id, plus flags marking
                        // that it was entered from a banner rather than from search or a
                        // collection.
                        AIFaceCommonTemplatePreviewActivity.PageTemplateParam param = new AIFaceCommonTemplatePreviewActivity.PageTemplateParam(currentPage, bid);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("page_index", param);
                        bundle.putBoolean("banner_key", true);
                        bundle.putBoolean("search_into", false);
                        bundle.putBoolean("collect_key", false);
                        bundle.putInt("banner_id_key", bid);
                        // The event is posted sticky before the jump, so the preview activity can
                        // still read the list and index when it registers after starting.
                        EventBus.getDefault().postSticky(new AIFaceTemplatePreviewEvent(aiFaceTemplateBeans, previewIndex, false));
                        LoginLogic.jump(getView().getViewContext(), AIFaceCommonTemplatePreviewActivity.class, bundle, true);
                    }
                }, throwable -> {
                    if (isAttach()){
                        getView().loadingComplete();
                        if (throwable instanceof AIArtRelationPresenter.PermissionException){
                            // A permission failure explains why storage access is needed and sends
                            // the user to the app's system settings page.
                            new AlertDialog.Builder(getView().getViewContext())
                                    .setTitle(App.instance.getString(R.string.str_tip))
                                    .setMessage(App.instance.getString(R.string.str_permission_storage))
                                    .setPositiveButton(App.instance.getString(R.string.commom_sure), (dialogInterface, i) -> {
                                        dialogInterface.dismiss();
                                        AppUtils.launchAppDetailsSettings();
                                    })
                                    .show();
                        }else {
                            getView().showError(getErrorMsg(throwable));
                        }
                    }
                    throwable.printStackTrace();
                    throwable.getMessage();
                }));
    }
}
