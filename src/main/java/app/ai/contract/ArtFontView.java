/*
 * Declares the art font presenter bound to an ArtFontTaskView, with one request method for each
 * ArtFontApi call. Defaults fills in artFontList's omitted arguments from a bit mask and then
 * forwards the call.
 */
package app.ai.contract;

import com.mobile.kadian.base.mvp.IPresenter;

public interface ArtFontView extends IPresenter<ArtFontTaskView> {
    void artFontList(int page, boolean isRefresh, boolean isShowLoading) ;
    void createArtFontTask(String id, String text) ;
    void artFontGetTask() ;
    void artFontRetry(int jobId) ;

    public static abstract class  Defaults {
        /**
         * Bit 0 of mask sets page to 10. Bits 1 and 2 clear isRefresh
         * and isShowLoading. A non-null marker always throws.
         */
        public static void artFontListDefault(ArtFontView view, int page, boolean isRefresh, boolean isShowLoading, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: artFontList");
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
                // For example, mask = 6 calls artFontList(page, false, false) and keeps the
                // caller's page.
                view.artFontList(page, isRefresh, isShowLoading);
            }
        }
    }
}
