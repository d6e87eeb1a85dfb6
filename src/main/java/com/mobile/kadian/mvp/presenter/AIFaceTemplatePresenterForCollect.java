/*
 * Loads the paged template list for the collection screen, calling the banner list endpoint with
 * the given id. pageOne and nextPage share currentPage with the error handler, which moves it back
 * after a failure. Unlike the banner presenter, an empty later page reaches the view as an empty
 * list, so the end of the list is shown through the success path.
 */
package com.mobile.kadian.mvp.presenter;

import android.text.TextUtils;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.AIFaceTemplateContract;
import com.mobile.kadian.util.Utils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class AIFaceTemplatePresenterForCollect extends RxPresenter<AIFaceTemplateContract.View>
        implements AIFaceTemplateContract.Presenter<AIFaceTemplateContract.View>{

    /**
     * Assigned in attachView, which must run before any page is requested.
     */
    private Api api;

    /**
     * Page size sent with each request.
     */
    private int pageCount = 10;
    /**
     * Last page requested, counting from 1.
     */
    private int currentPage = 1;

    @Override
    public void attachView(AIFaceTemplateContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
    }

    /**
     * Resets paging and requests page 1.
     */
    public void pageOne(int bid){
        currentPage = 1;
        getAiTemplate(bid, 1);
    }

    /**
     * Increments before the request, so from page 2 this asks for page 3.
     */
    public void nextPage(int bid){
        currentPage++;
        getAiTemplate(bid, currentPage);
    }

    public void getAiTemplate(int bid, int selectedPage){
        // Page 1 always shows the full-page loading state; later pages do not.
        if (selectedPage == 1 && isAttach()){
            getView().showPageLoading();
        }
        addDisposable(api.getBannerList(selectedPage, pageCount, bid)
                .concatMap(result -> {
                    // Status "1" means success. An empty first page is turned into a CodedException
                    // with code "-1", so "no data" comes in through the error path; an empty later
                    // page is passed on as an empty list and shown as the end of the list.
                    if (TextUtils.equals(result.getStatus(), "1")) {
                        if (!Utils.isEmptyList(result.getResult())) {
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
                        if (selectedPage > 1) {
                            List<VideoTemplateConcat> emptyData = new ArrayList<>();
                            return createObservable(emptyData);
                        }
                        return Observable.error(new CodedException("-1", App.instance.getString(R.string.commom_empty)));
                    }else {
                        return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
                    }
                }).compose(commonObserableScheduler()).subscribe(aiFaceTemplateBeans -> {
                    if (isAttach()) {
                        if (aiFaceTemplateBeans == null || aiFaceTemplateBeans.size() == 0) {
                            if (selectedPage > 1){
                                getView().showMoreEnd();
                            }else {
                                getView().pageError(App.instance.getResources().getString(R.string.commom_empty));
                            }
                        }else {
                            // Non-empty page 1 replaces the list through showResult, while
                            // non-empty later pages are appended through showMoreComplete.
                            if (selectedPage > 1){
                                getView().showMoreComplete(aiFaceTemplateBeans);
                            }else {
                                getView().showResult(aiFaceTemplateBeans);
                            }
                        }
                    }
                }, throwable -> {
                    // loadingComplete is called only on this error path; the completion handler
                    // below is empty, so a successful load makes no loadingComplete call.
                    if (isAttach()) {
                        getView().loadingComplete();
                        // Every failure is treated alike. On later pages it shows as a load-more
                        // error and rolls back currentPage. For
                        // example, if page 4 fails, currentPage returns to 3 and the next nextPage
                        // asks for 4 again.
                        if (selectedPage > 1){
                            getView().showMoreError(getErrorMsg(throwable));
                        }else {
                            getView().pageError(getErrorMsg(throwable));
                        }
                        currentPage--;
                    }
                }, () -> {

                }));
    }
}
