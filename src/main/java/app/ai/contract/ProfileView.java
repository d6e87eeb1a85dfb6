/*
 * View contract with one abstract callback per MainPresenter result, covering user info, banner
 * detail, inviter binding, swap count, token saving, region and running-task flags. Every
 * implementer must handle all of them.
 */
package app.ai.contract;

import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.RecommendRegion;
import com.mobile.kadian.http.bean.UserBean;

import com.mobile.kadian.base.mvp.IView;
public interface ProfileView extends IView {

    void getUserInfo(UserBean data);

    void getBannerDetail(BannerInfoBean banner);

    void bindInviter();

    void checkVipCustomSwapNum(CheckWatchAdBean resultBean);

    void saveToken();

    void recommendRegion(RecommendRegion areaCode);

    void hasDanceRun(boolean running);

    void hasPaintPs2Run(boolean running);
}
