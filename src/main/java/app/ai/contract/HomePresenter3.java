/*
 * Home-screen presenter contract bound to HomeDataView; its requests report back through that
 * view's callbacks.
 */
package app.ai.contract;

import com.mobile.kadian.base.mvp.IPresenter;
public interface HomePresenter3 extends IPresenter<HomeDataView> {

    void checkCustomList(int pageId);

    void checkPlugAd();

    void getPopupInfo(int pageId);

    void getUserInfo();

    void tryCombo();

    public abstract class Defaults {
        /**
         * Calls getPopupInfo with pageId set to 0 when bit 0 of mask is set, and unchanged
         * otherwise; a non-null marker throws UnsupportedOperationException. Example: mask 1 and
         * pageId 7 call getPopupInfo(0).
         */
        public static void getPopupInfo2(HomePresenter3 homePresenter3, int pageId, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 1) != 0) {
                    pageId = 0;
                }
                homePresenter3.getPopupInfo(pageId);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPopupInfo");
        }
    }

}
