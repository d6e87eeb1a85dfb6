/*
 * Presenter contract bound to a ProfileView. It exposes actions for paint status, token saving,
 * banner detail, swap count, task lists, user info and region, and results are delivered through
 * the view's callbacks.
 */
package app.ai.contract;

import com.mobile.kadian.base.mvp.IPresenter;

public interface MainPresenter extends IPresenter<ProfileView> {

    public abstract void queryAiPaintMaking(int type);

    public abstract void saveToken(String token, String tag, String parmas1);

    public abstract void getBannerDetail(String id_);

    public abstract void checkVipCustomSwapNum();

    public abstract void getDanceTaskList();

    public abstract void getUserInfo();

    public abstract void recommendRegion();

    public abstract void getPaintPs2TaskList();

    abstract class DefaultImpls {
        /**
         * Static helper that applies a default argument: when bit 1 of defaultsMask is set, type
         * is replaced by 1, and a non-null marker throws UnsupportedOperationException. For
         * example, mask 1 with type 5 calls queryAiPaintMaking(1), while mask 0 passes 5 through.
         */
        public static void queryAiPaintMaking$default(MainPresenter mainPresenter, int type, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryAiPaintMaking");
            }
            mainPresenter.queryAiPaintMaking((defaultsMask & 1) != 0 ? 1 : type);
        }
    }
}
