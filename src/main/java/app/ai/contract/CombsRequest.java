/*
 * Declares the first-launch presenter bound to CombsListView: it loads the initial and retain
 * combos, their merged data and the first template. Defaults fills in getFirstInitCombs's omitted
 * arguments from a bit mask.
 */
package app.ai.contract;

import com.mobile.kadian.base.mvp.IPresenter;

public interface CombsRequest extends IPresenter<CombsListView> {
    public void getFirstInitCombs(boolean isRefresh, boolean isShowLoading);
    public void getFirstInitRetainCombs() ;
    public void mergedInitCombsData();
    public void getFirstTemplate(boolean isShowLoading);

    public static abstract class  Defaults {
        /**
         * Bit 0 of mask clears isRefresh and bit 1 clears isShowLoading. A non-null marker always
         * throws.
         */
        public static void getFirstInitCombsDefault(CombsRequest presenter, boolean isRefresh, boolean isShowLoading, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getFirstInitCombs");
            }
            if ((mask & 1) != 0) {
                isRefresh = false;
            }
            if ((mask & 2) != 0) {
                isShowLoading = false;
            }
            // There is no leading int, so bit 0 maps to the first boolean; for example, mask = 3
            // calls getFirstInitCombs(false, false).
            presenter.getFirstInitCombs(isRefresh, isShowLoading);
        }
    }
}
