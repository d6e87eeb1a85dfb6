/*
 * Declares the dance presenter bound to a DanceTaskView: paged photo lists, dance and portrait
 * creation, real-person creation, task queries and dance lists. Defaults gives three of these
 * methods default arguments. Each helper checks marker first, rewrites only the arguments whose
 * mask bit is set, and then forwards once through the interface. To change a default, edit the
 * helper alone.
 */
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
         * Bit 0 of mask sets page to 10. Bit 1 clears isRefresh and bit
         * 2 clears isShowLoading. For example, mask = 1 requests page 10 with the given flags.
         */
        public static void getAiPhotoListDefault(DanceView view, int page, boolean isRefresh, boolean isShowLoading, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAiPhotoList");
            } else {
                if ((mask & 1) != 0) {
                    page = 10;
                }
                if ((mask & 2) != 0) {
                    isRefresh = false;
                }
                if ((mask & 4) != 0) {
                    isShowLoading = false;
                }
                // With mask = 0 every argument passes through unchanged; bits above bit 2 have no
                // effect.
                view.getAiPhotoList(page, isRefresh, isShowLoading);
            }
        }

        /**
         * Bits 0 to 2 of mask null out imgSizeTotal, pickImgUrls and tids in turn.
         */
        public static void createTxRealsDefault(DanceView view, String imgSizeTotal, String pickImgUrls, String tids, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTxReals");
            } else {
                if ((mask & 1) != 0) {
                    imgSizeTotal = null;
                }
                if ((mask & 2) != 0) {
                    pickImgUrls = null;
                }
                if ((mask & 4) != 0) {
                    tids = null;
                }
                // For example, mask = 5 forwards createTxReals(null, pickImgUrls, null), so the
                // implementation has to accept null strings.
                view.createTxReals(imgSizeTotal, pickImgUrls, tids);
            }
        }

        /**
         * Bit 0 of mask sets recordId to 0, and danceBean has no default. Every Defaults
         * method here throws when marker is non-null.
         */
        public static void queryTaskDefault(DanceView view, long recordId, AiTaskInfo danceBean, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: queryTask");
            }
            if ((mask & 1) != 0) {
                recordId = 0;
            }
            // For example, mask = 1 with recordId 42 sends recordId 0 with the given danceBean.
            view.queryTask(recordId, danceBean);
        }

    }
}
