/*
 * Declares the callbacks a screen receives during AI anime generation: creation success or
 * failure, free save counts, ad-watch checks, lottery results, user info, saved paths and
 * compressed images. getViewContext supplies the FragmentActivity.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CreateAiSynResult;
import com.mobile.kadian.http.bean.LotteryBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.List;

import loading.LoadingCallback;

public interface AnimeView extends LoadingCallback {
    FragmentActivity getViewContext();

    void saveSuccess(String path);

    void showAiAnimeLoading(String imgUrl) ;

    void aiAnimeCreate(CreateAiSynResult result);

    void aiAnimeCreateFailed();

    void getFreeSaveNum(CheckWatchAdBean adBean) ;

    void getFreeSaveNumFail() ;

    void checkWatchAdSuccess(CheckWatchAdBean watchAdBean) ;

    void  checkWatchAdFail() ;

    void loadingAiAnimeComplete() ;

    void lotteryResult(LotteryBean lotteryBean) ;

    void lotteryError() ;

    void updateUserInfo(UserBean userBean) ;

    void compressImageResult(String image) ;

    /**
     * Both popup callbacks have empty defaults, so an implementer overrides them only when needed;
     * the list is raw-typed.
     */
    default void getPopupInfo(List popupBeans) {
    }
    default void getPopupInfoFailed() {

    }

}
