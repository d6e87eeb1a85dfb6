package app.ai.contract;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.AiTaskInfo;

import com.mobile.kadian.base.mvp.IPresenter;

/**
 * Screen-side contract for the paint feature. Defaults below fills in omitted arguments for two of
 * its calls.
 */
public interface AiPaintView extends IPresenter<TaskView> {

    void queryAiPaintResult(int keyId, boolean isRefresh, boolean isShowLoading) ;

    void queryAiPaintMaking(int page) ;

    void setThumb(String url);

    void createAiPaintTask(AIFaceTemplateBean item, String finalFaceUrl);

    void reCreateAiPaintTask(AiTaskInfo bean);

    void mergeGoldAndFreeNum(int originGold, boolean isFreeNum,  AIFaceTemplateBean data);

    void countStatistics(int type,int tid,int count);

    public static abstract class  Defaults {
        /**
         * Bit 0 of i replaces keyId with 10, bit 1 clears isRefresh and bit 2 clears
         * isShowLoading. For example, i = 5 calls queryAiPaintResult(10, isRefresh, false).
         */
        public static void queryAiPaintResultDefault(
                AiPaintView view,
                int keyId,
                boolean isRefresh,
                boolean isShowLoading,
                int i,
                Object o) {
            // A non-null o always throws, so callers must pass null.
            if (o != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: queryAiPaintResult");
            }
            if ((i & 1) != 0) {
                keyId = 10;
            }
            if ((i & 2) != 0) {
                isRefresh = false;
            }
            if ((i & 4) != 0) {
                isShowLoading = false;
            }
            view.queryAiPaintResult(keyId, isRefresh, isShowLoading);
        }

        /**
         * Bit 0 of i replaces the page argument, named keyId here, with 1. Other bits are ignored.
         */
        public static void queryAiPaintMakingDefault(AiPaintView view, int keyId, int i, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: queryAiPaintMaking");
            }
            if ((i & 1) != 0) {
                keyId = 1;
            }
            view.queryAiPaintMaking(keyId);
        }
    }
}
