/*
 * Presents the login screen. Each login method builds a parameter map keyed by login_type and
 * passes it to loginApi. The presenter also requests an SMS verification code through Api, driving
 * the view's loading and error states. It also shows a customer-contact dialog that copies a
 * WeChat id and can open WeChat. api and gson are created in attachView, so the network calls need
 * an attached view first.
 */
package com.mobile.kadian.mvp.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.event.LoginSuccessEvent;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.VerifyBean;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.LoginContract;
import com.mobile.kadian.ui.dialog.DialogConfirm;
import com.mobile.kadian.util.SystemUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends RxPresenter<LoginContract.View>
    implements LoginContract.Presenter<LoginContract.View> {

    /**
     * 登录接口参数
     */
    private static final String LOGIN_VISTOR = "visitor";//游客登录
    private static final String LOGIN_MOBILE = "mobile";//手机号登录
    private static final String LOGIN_QUICK = "quickv2";//手机号快速登录
    private static final String LOGIN_WX = "wx";//微信
    private static final String LOGIN_QQ = "qq";//qq

    /**
     * Null until attachView runs, so calling fetchVerifyCode before attaching throws a
     * NullPointerException.
     */
    private Api api;
    private Gson gson;

    @Override
    public void attachView(LoginContract.View view) {
        // The parent attach runs first, so isAttach and getView are valid before the API client is
        // created.
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
    }


    @Override
    public void dettachView() {
        super.dettachView();
    }

    @Override
    public void qqLogin() {

    }

    @Override
    public void shanYanLogin(String qtoken) {
        try {
            // A null or empty token sends no request and gives the view no feedback.
            if (!TextUtils.isEmpty(qtoken)){
                Map<String, String> map = new HashMap<>();
                map.put("login_type", LOGIN_QUICK);
                map.put("q_token", qtoken);
                loginApi(map);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void wxLogin() {

    }

    @Override
    public void guestLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("login_type", LOGIN_VISTOR);
        loginApi(map);
    }

    @Override
    public void fetchWxUserInfo(String code) {

    }

    @Override
    public void mobileLogin(String mobile, String verify) {
        // The mobile number and code are sent exactly as given, with no local validation, so empty
        // values still produce a request.
        Map<String, String> map = new HashMap<>();
        map.put("login_type", LOGIN_MOBILE);
        map.put("mobile", mobile);
        map.put("verify_code", verify);
        loginApi(map);
    }

    public void fetchVerifyCode(String mobile) {
        // Every callback checks isAttach, so a response that arrives after the view detaches is
        // dropped instead of touching a destroyed screen.
        addDisposable(api.getVerifyInfo(mobile)
            .compose(commonObserableScheduler())
            .doOnSubscribe(disposable -> {
                if (isAttach()) {
                    // Loading starts on subscribe. It ends on completion or error, because RxJava
                    // never calls onComplete after onError, so both paths must hide it.
                    getView().showLoading(App.instance.getResources().getString(R.string.commom_loading));
                }
            })
            .subscribe(respone -> {
                if (isAttach()) {
                    // Only the status "1" counts as success, and the code's expiry is then passed
                    // to the view. Any other status shows the server's message.
                    if (TextUtils.equals(respone.getStatus(), "1")) {
                        VerifyBean verifyBean = respone.getResult();
                        getView().fetchVerifyCodeDone(verifyBean.getExpired());
                    } else getView().showError(respone.getMsg());
                }
            }, throwable -> {
                if (isAttach()) {
                    getView().loadingComplete();
                    getView().showError(getErrorMsg(throwable));
                }
            }, () -> {
                if (isAttach()) {
                    getView().loadingComplete();
                }
            }));
    }

    /**
     * 客服号码复制
     *
     * @param wx 客服微信号
     */
    public void openContact(String msg, String content, String wx) {
        try {
            // Both the WeChat id and the title must be non-empty, or nothing happens. The content
            // may be empty.
            if (!TextUtils.isEmpty(wx) && !TextUtils.isEmpty(msg)) {//弹出复制框
                ClipboardManager cmb = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
                // The id is copied before the dialog appears, so it stays on the clipboard even if
                // the user cancels.
                cmb.setPrimaryClip(ClipData.newPlainText(null, wx));
                List<DialogConfirm.ButtonType> list = new ArrayList<>();
                list.add(DialogConfirm.ButtonType.itemcancel);
                list.add(DialogConfirm.ButtonType.itemgored);
                new DialogConfirm.Builder()
                    .setCancelable2(true)
                    .setCanceledOnTouchOutside2(false).setTitle(msg, Color.BLACK)
                    .setContent(content, App.instance.getResources().getColor(R.color.text_black))
                    .setItems(list).setListener((dialogFragment, item) -> {
                    dialogFragment.dismissAllowingStateLoss();
                    // Only the go button opens WeChat, and either button dismisses the dialog
                    // first.
                    if (item == DialogConfirm.ButtonType.itemgored){//跳微信
                        SystemUtil.openWx( getView().getViewContext());
                    }
                }).build().show(getView().getViewContext().getSupportFragmentManager(), "dialog_Contact_confirm");
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged, not thrown, so the
            // caller is never interrupted.
            Logger.wtf("显示客服弹窗失败:" + e.getMessage());
        }
    }



    private void mainMarketingEvent() {
        // The event is posted only when LoginLogic already reports a logged-in user.
        if (LoginLogic.isLogin()) {
            EventBus.getDefault().post(new LoginSuccessEvent());
        }
    }


    private void loginApi(Map<String, String> map) {
    }


}
