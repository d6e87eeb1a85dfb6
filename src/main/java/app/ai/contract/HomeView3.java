/*
 * Home-page view contract on top of LoadingCallback. Page errors, banners and page loading must be
 * implemented, while the AI avatar and template callbacks are default no-ops, so a view overrides
 * only the ones it shows.
 */
package app.ai.contract;

import com.mobile.kadian.http.bean.TemplateUploadBean;

import java.util.ArrayList;
import java.util.List;

import loading.LoadingCallback;

public interface HomeView3 extends LoadingCallback {
    void pageError(String msg);

    void showBanner(List<com.mobile.kadian.bean.BannerInfoBean> banners);

    void showPageLoading();

    default void aiAvatarNoData() {
    }

    default void aiAvatarMaking() {
    }

    default void deleteUserTemplate() {
    }

    default void showAiAvatarResult(ArrayList<com.mobile.kadian.http.bean.AiArtTaskResult> results) {
    }

    default void templateInfoSuccess(TemplateUploadBean templateUploadBean, boolean isJump) {
    }
}
