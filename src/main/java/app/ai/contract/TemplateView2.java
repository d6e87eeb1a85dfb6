package app.ai.contract;

import com.mobile.kadian.bean.TemplateFilter;

import com.mobile.kadian.base.mvp.IPresenter;

public interface TemplateView2 extends IPresenter<AvatarView> {
    void countPreview(int tid,int type);

    void getTrick(boolean refresh, TemplateFilter filter) ;

    void checkCustomList(int type) ;

    void getUserInfo() ;

    public static abstract class  Defaults {
        /**
         * Only bit 1 of mask is checked, and it replaces type with 4. Because tid has no default,
         * bit 0 is ignored. A non-null marker always throws.
         */
        public static void countPreviewDefault(TemplateView2 view, int tid, int type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: countPreview");
            }
            if ((mask & 2) != 0) {
                type = 4;
            }
            view.countPreview(tid, type);
        }

        /**
         * Bit 0 of mask sets refresh to false. filter is passed through as given, even when null.
         */
        public static void getTrickDefault(TemplateView2 view, boolean refresh, TemplateFilter filter, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getTrick");
            }
            if ((mask & 1) != 0) {
                refresh = false;
            }
            view.getTrick(refresh, filter);
        }
    }
}
