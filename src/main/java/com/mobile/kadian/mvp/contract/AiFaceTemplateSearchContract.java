package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.http.bean.AutoSearchBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class AiFaceTemplateSearchContract {

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        /** Loads the first page of results for keyValue. */
        void pageOne(int type, String keyValue, boolean isReFresh);

        /** Loads the next page of results for keyValue. */
        void nextPage(int type, String keyValue);

        void getAiTemplate(int type, String keyValue, boolean isReFresh);

        /** Suggestions for the text typed so far. */
        void getAutoSearchList(String key, int type);

        void getBannerDetail(String keyValue);

        /** Opens the preview of a search result, starting at the tapped template. */
        void toPreviewSearch(List<VideoTemplateConcat> datas, AIFaceTemplateBean aiFaceTemplateBean, String searchContent, int posInList, int typeCode);

        void saveHistory(String item);

        List<String> getHistorys();

        /** The most recent searches, as the search screen shows them first. */
        List<String> getLittleHistory();

        void removeAllHistory();

        /** The hot keywords, shown through showHotResult. */
        void fetchHomeSearchKeywords();
    }

    /**
     * Every method is abstract, so there are no optional callbacks here.
     */
    public interface View extends BaseView {

        FragmentActivity getViewContext();

        void showHotResult(List<String> data);

        void showPageLoading();

        void pageError(String msg);

        void showResult(List<VideoTemplateConcat> templateBeans);

        void showMoreComplete(List<VideoTemplateConcat> templateBeans);

        void showMoreEnd();

        void showMoreError(String err);

        void showBannerDetail(BannerInfoBean bean);

        /**
         * This requires an ArrayList rather than List.
         */
        void onGetAutoSearchItems(ArrayList<AutoSearchBean> items);
    }
}
