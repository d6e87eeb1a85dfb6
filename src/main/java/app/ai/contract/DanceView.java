package app.ai.contract;

import com.mobile.kadian.bean.AiTaskInfo;
import com.mobile.kadian.bean.CreatePortraitReq;

import com.mobile.kadian.base.mvp.IPresenter;

public interface DanceView extends IPresenter<DanceTaskView> {
    void getAiPhotoList(int page, boolean isRefresh, boolean isShowLoading) ;

    void createDance(AiTaskInfo itemData) ;

    void queryTask(long recordId, AiTaskInfo danceBean) ;

    void createTxReals(String imgSizeTotal, String pickImgUrls, String tids) ;

    void getDanceList() ;

    void createPortrait(CreatePortraitReq req) ;

    void getDanceTaskList(AiTaskInfo itemData);

    public static abstract class  Defaults {
        /**
         * keyId feeds the page parameter, and bit 0 sets it to 10. Bit 1 clears isRefresh and bit
         * 2 clears isShowLoading. For example, i = 1 requests page 10 with the given flags.
         */
        public static void getAiPhotoListDefault(DanceView view, int keyId, boolean isRefresh, boolean isShowLoading, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAiPhotoList");
            } else {
                if ((i & 1) != 0) {
                    keyId = 10;
                }
                if ((i & 2) != 0) {
                    isRefresh = false;
                }
                if ((i & 4) != 0) {
                    isShowLoading = false;
                }
                view.getAiPhotoList(keyId, isRefresh, isShowLoading);
            }
        }

        /**
         * Bits 0 to 2 of i null out imgSizeTotal, pickImgUrls and tids in turn.
         */
        public static void createTxRealsDefault(DanceView view, String imgSizeTotal, String pickImgUrls, String tids, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTxReals");
            } else {
                if ((i & 1) != 0) {
                    imgSizeTotal = null;
                }
                if ((i & 2) != 0) {
                    pickImgUrls = null;
                }
                if ((i & 4) != 0) {
                    tids = null;
                }
                view.createTxReals(imgSizeTotal, pickImgUrls, tids);
            }
        }

        /**
         * Bit 0 of i sets the record id j to 0, and danceBean has no default. Every Defaults
         * method here throws when obj is non-null.
         */
        public static void queryTaskDefault(DanceView view, long j, AiTaskInfo danceBean, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: queryTask");
            }
            if ((i & 1) != 0) {
                j = 0;
            }
            view.queryTask(j, danceBean);
        }

    }
}
