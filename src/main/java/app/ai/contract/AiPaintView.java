/*
 * Declares the presenter side of AI paint work, bound to a TaskView through IPresenter: querying
 * results and tasks in progress, creating or re-creating a task, merging gold with free counts and
 * counting statistics. The nested Defaults class replaces arguments whose mask bit is set and then
 * makes one forwarding call to the interface method.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.AiTaskInfo;

import com.mobile.kadian.base.mvp.IPresenter;

public interface AiPaintView extends IPresenter<TaskView> {

    void queryAiPaintResult(int type, boolean isRefresh, boolean isShowLoading) ;

    void queryAiPaintMaking(int type) ;

    void setThumb(String url);

    void createAiPaintTask(AIFaceTemplateBean item, String finalFaceUrl);

    void reCreateAiPaintTask(AiTaskInfo bean);

    /**
     * The bound TaskView declares its own mergeGoldAndFreeNum, which takes a MergedGoldData rather
     * than the raw originGold.
     */
    void mergeGoldAndFreeNum(int originGold, boolean isFreeNum,  AIFaceTemplateBean data);

    void countStatistics(int type,int tid,int count);

    public static abstract class  Defaults {
        /**
         * Bit 0 of mask replaces type with 10, bit 1 clears isRefresh and bit 2 clears
         * isShowLoading. For example, mask = 5 calls queryAiPaintResult(10, isRefresh, false).
         */
        public static void queryAiPaintResultDefault(
                AiPaintView view,
                int type,
                boolean isRefresh,
                boolean isShowLoading,
                int mask,
                Object marker) {
            // A non-null marker always throws, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: queryAiPaintResult");
            }
            // Each bit is tested on its own, so any mix of the three defaults can apply in one
            // call.
            if ((mask & 1) != 0) {
                type = 10;
            }
            if ((mask & 2) != 0) {
                isRefresh = false;
            }
            if ((mask & 4) != 0) {
                isShowLoading = false;
            }
            // The call goes through the interface, so it reaches whatever implementation view
            // holds.
            view.queryAiPaintResult(type, isRefresh, isShowLoading);
        }

        /**
         * Bit 0 of mask replaces type with 1. Other bits are ignored.
         */
        public static void queryAiPaintMakingDefault(AiPaintView view, int type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: queryAiPaintMaking");
            }
            // For example, mask = 1 calls queryAiPaintMaking(1), and mask = 0 keeps the caller's
            // type.
            if ((mask & 1) != 0) {
                type = 1;
            }
            view.queryAiPaintMaking(type);
        }
    }
}
