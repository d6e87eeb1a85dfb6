package app.ai.contract;

import com.mobile.kadian.base.mvp.IPresenter;

public interface ArtFontView extends IPresenter<ArtFontTaskView> {
    void artFontList(int page, boolean isRefresh, boolean isShowLoading) ;
    void createArtFontTask(String id, String text) ;
    void artFontGetTask() ;
    void artFontRetry(int jobId) ;

    public static abstract class  Defaults {
        /**
         * keyId feeds the page parameter, and bit 0 sets it to 10. Bits 1 and 2 clear isRefresh
         * and isShowLoading. A non-null obj always throws.
         */
        public static void artFontListDefault(ArtFontView view, int keyId, boolean isRefresh, boolean isShowLoading, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: artFontList");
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
                view.artFontList(keyId, isRefresh, isShowLoading);
            }
        }
    }
}
