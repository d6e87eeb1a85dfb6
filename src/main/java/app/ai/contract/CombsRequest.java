package app.ai.contract;

import com.mobile.kadian.base.mvp.IPresenter;

public interface CombsRequest extends IPresenter<CombsListView> {
    public void getFirstInitCombs(boolean isRefresh, boolean isShowLoading);
    public void getFirstInitRetainCombs() ;
    public void mergedInitCombsData();
    public void getFirstTemplate(boolean isShowLoading);

    public static abstract class  Defaults {
        /**
         * keyId feeds isRefresh, and bit 0 clears it. Bit 1 clears the second flag, which lands in
         * isShowLoading. A non-null obj always throws.
         */
        public static void getFirstInitCombsDefault(CombsRequest view, boolean keyId, boolean isRefresh, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getFirstInitCombs");
            }
            if ((i & 1) != 0) {
                keyId = false;
            }
            if ((i & 2) != 0) {
                isRefresh = false;
            }
            view.getFirstInitCombs(keyId, isRefresh);
        }
    }
}
