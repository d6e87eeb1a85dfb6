/*
 * Drives the login screen: on creation it starts in one-tap ("quick") mode, renders the privacy
 * and agreement links, and calls LoginLogic.jump with SplashActivity. Button clicks go through the
 * onClick switch. They flip the panel between quick mode and phone-plus-code mode, gate each login
 * attempt on the privacy checkbox, and pass phone numbers and codes to LoginPresenter. One-tap
 * tokens go to LoginPresenter through getPhoneNum. The shared fields isPhoneLogin and
 * currentLoginType record the active mode and the method being tried, while lastLoginType decides
 * which button carries the "last used" mark. Presenter results come back through the
 * LoginContract.View methods; for example, fetchVerifyCodeDone starts the resend countdown.
 */
package com.mobile.kadian.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobile.kadian.Constant;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.mvp.contract.LoginContract;
import com.mobile.kadian.mvp.presenter.LoginPresenter;
import com.mobile.kadian.ui.BaseActivity;
import com.mobile.kadian.ui.dialog.DialogConfirm;
import com.mobile.kadian.ui.shanyan.SignUtils;
import com.mobile.kadian.util.AutoTimer;
import app.files.ScreenUtils;
import com.mobile.kadian.util.html.HtmlUrlSpanUtil;
import com.mobile.kadian.view.bubble.BubblePopupWindow;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.login_privacy_checker)
    CheckBox privacyChecker;
    @BindView(R.id.login_wx_btn)
    AppCompatTextView loginWXBtn;
    @BindView(R.id.login_phone_ed)
    EditText phoneed;
    @BindView(R.id.login_psd_ed)
    EditText psded;
    @BindView(R.id.login_phone_btn)
    TextView loginPhoneBtn;
    @BindView(R.id.login_quick_btn)
    TextView loginQuickBtn;
    @BindView(R.id.login_getpsd)
    TextView loginGetPsd;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_quickhint)
    TextView quickhintBtn;
    @BindView(R.id.phone_login_input_layout)
    LinearLayout loginInputLayout;
    @BindView(R.id.login_last_mark)
    ImageView lastMarkIm;
    @BindView(R.id.login_last_mark_space)
    Space spaceView;
    @BindView(R.id.login_privacy)
    TextView privacyTv;


    private AutoTimer timer;
    int currentLoginType = -1;//当前登录方式
    int lastLoginType = -1;//上次选择的登录方式
    /**
     * Login method codes, all positive, so a lastLoginType of -1 (its default) or any value of 0
     * or below means there is no previous method and no mark.
     */
    private static int LOGIN_TYPE_QUICK = 1;
    private static int LOGIN_TYPE_PHONE = 2;
    private static int LOGIN_TYPE_WECHAT = 3;

    /**
     * True while the phone-number panel is shown. changePhoneUI and changeQuickUI set it, and
     * loginClick reads it to pick which login to run.
     */
    private boolean isPhoneLogin = false;
    /**
     * HTML with two links built from Constant's policy and agreement URLs; HtmlUrlSpanUtil turns
     * them into tappable spans inside privacyTv.
     */
    String privacyMsg = "<a href='" + Constant.getPolicyUrl() + "'>《隐私政策》</a>及<a href='" +
            Constant.getAgreementUrl() + "'>《用户协议》</a>";
    private static final int QUICK_LOGIN_REQUEST = 256;



    /**
     * Filled by finish() from the current theme. Each is 0 if the style defines no such animation,
     * and overridePendingTransition treats 0 as no animation.
     */
    int activityCloseEnterAnimation;
    int activityCloseExitAnimation;
    private Vibrator vibrator;

    @Override
    public void finish() {
        super.finish();
        // apply the theme's activity close animations
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = a.getResourceId(0, 0);
        a.recycle();
        a = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = a.getResourceId(0, 0);
        activityCloseExitAnimation = a.getResourceId(1, 0);
        a.recycle();
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The mark is placed before changeQuickUI sets the starting mode; changeQuickUI then posts
        // another update so the mark is recomputed against the quick-mode visibilities.
        updateLastLoginMark();
        changeQuickUI();
        HtmlUrlSpanUtil.instance().formatURLSpan(privacyTv, privacyMsg);
        LoginLogic.jump(this, SplashActivity.class, false);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean needTranStatusBar() {
        return true;
    }


    @Override
    protected void inject() {
        if (presenter == null) {
            presenter = new LoginPresenter();
        }
    }

    @Override
    public FragmentActivity getViewContext() {
        return this;
    }


    @OnClick({R.id.login_phone_btn, R.id.login_wx_btn,
            R.id.login_quick_btn, R.id.login_getpsd,
            R.id.login_btn, R.id.login_quickhint,
            R.id.login_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_wx_btn:
                // WeChat login is blocked until the privacy box is ticked. checkPrivacy already
                // gives the feedback, so this only returns.
                if (!checkPrivacy()) return;
                currentLoginType = LOGIN_TYPE_WECHAT;
                onStatis("weixindengl");
                getPresenter().wxLogin();
                break;
            case R.id.login_quick_btn:
                changeQuickUI();
                break;
            case R.id.login_phone_btn:
                changePhoneUI();
                break;
            case R.id.login_getpsd:
                // Requesting a code needs only the phone number. An empty or all-space entry shows
                // the input hint instead of calling the presenter.
                String phone = phoneed.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showError(getResources().getString(R.string.login_phone_input_hint));
                    return;
                }
                getPresenter().fetchVerifyCode(phone);
                break;
            case R.id.login_btn:
                loginClick();
                break;
            case R.id.login_quickhint:
                // Info dialog explaining one-tap login, with one button whose click only dismisses
                // it. dismissAllowingStateLoss avoids an exception if the activity state was
                // already saved.
                List<DialogConfirm.ButtonType> items = new ArrayList<>();
                items.add(DialogConfirm.ButtonType.itemgot);
                new DialogConfirm.Builder()
                        .setCancelable2(true)
                        .setCanceledOnTouchOutside2(false)
                        .setTitle(getResources().getString(R.string.login_quick_login), Color.BLACK)
                        .setContent(getResources().getString(R.string.quick_login_hint),
                                getResources().getColor(R.color.text_black))
                        .setItems(items)
                        .setListener(((dialogFragment, clickType) -> {
                            dialogFragment.dismissAllowingStateLoss();
                        }))
                        .build().show(getSupportFragmentManager(), "dialog_videoeditor_confirm");
                break;
            case R.id.login_close:
                // The close button behaves like the system back key.
                onBackPressed();
                break;
        }
    }

    /**
     * The privacy check comes first. In phone mode the phone number and then the code are checked
     * in that order, the first empty one is reported, and only then is mobileLogin called. In
     * quick mode it only records the method and shows the loading message.
     */
    private void loginClick() {
        if (!checkPrivacy()) return;
        if (isPhoneLogin) {
            currentLoginType = LOGIN_TYPE_PHONE;
            String phone = phoneed.getText().toString().trim();
            String psd = psded.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showError(getResources().getString(R.string.login_phone_input_hint));
                return;
            }
            if (TextUtils.isEmpty(psd)) {
                showError(getResources().getString(R.string.login_psd_input_hint));
                return;
            }
            getPresenter().mobileLogin(phone, psd);
        } else {
            currentLoginType = LOGIN_TYPE_QUICK;
            showLoading("正在登录...");
        }
    }

    /**
     * Hides the phone input, swaps which mode-switch button is visible and relabels the main
     * button for one-tap login. The mark is hidden unless it belongs to the WeChat button, which
     * neither mode hides. updateLastLoginMark is then posted to the view's queue so it runs after
     * this click is handled and re-anchors the mark to a button that is now visible.
     */
    private void changeQuickUI() {
        loginInputLayout.setVisibility(View.GONE);
        loginPhoneBtn.setVisibility(View.VISIBLE);
        loginQuickBtn.setVisibility(View.GONE);
        loginBtn.setText(R.string.login_quick_login);
        quickhintBtn.setVisibility(View.VISIBLE);
        isPhoneLogin = false;
        if (lastLoginType != LOGIN_TYPE_WECHAT) {
            lastMarkIm.setVisibility(View.GONE);
        }
        loginPhoneBtn.post(() -> updateLastLoginMark());

    }

    /**
     * Mirror of changeQuickUI: it shows the phone and code fields and the quick-mode switch, and
     * labels the main button as plain login. isPhoneLogin becomes true, so loginClick runs
     * mobileLogin.
     */
    private void changePhoneUI() {
        loginInputLayout.setVisibility(View.VISIBLE);
        loginPhoneBtn.setVisibility(View.GONE);
        loginQuickBtn.setVisibility(View.VISIBLE);
        loginBtn.setText(R.string.login);
        quickhintBtn.setVisibility(View.GONE);
        isPhoneLogin = true;
        if (lastLoginType != LOGIN_TYPE_WECHAT) {
            lastMarkIm.setVisibility(View.GONE);
        }
        loginQuickBtn.post(() -> updateLastLoginMark());
    }

    private void oneKeyLogin() {
    }

    ObjectAnimator shake = null;

    /**
     * 摇晃
     * 动画
     */
    private void shake() {
        // The animator is built once and reused. It moves the checkbox from -10 to 10 px over 100
        // ms per pass, repeated 10 times in reverse, giving 11 passes or about 1.1 s of wobble.
        // Starting it only when it is not running stops repeated taps from restarting it
        // mid-shake.
        if (shake == null) {
            shake = ObjectAnimator.ofFloat(privacyChecker, View.TRANSLATION_X, -10f, 10f);
            shake.setDuration(100);
            shake.setRepeatCount(10);
            shake.setRepeatMode(ValueAnimator.REVERSE);
            shake.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        if (!shake.isRunning()) {
            shake.start();
        }
    }

    BubblePopupWindow bubblePopupWindow = null;

    /**
     * 弹出tip提示
     */
    private void showPop(View view) {
        // The bubble is inflated once and reused, with 20 dp corners and a translucent black
        // shadow, and is shown above the anchor view on each call.
        if (bubblePopupWindow == null) {
            bubblePopupWindow = new BubblePopupWindow(this);
            View customView = LayoutInflater.from(this).inflate(R.layout.login_privacy_pop_view, null);
            bubblePopupWindow.setBubbleView(customView);
            bubblePopupWindow.getBubbleView().setCORNER_RADIUS(ScreenUtils.dp2px(20f));
            bubblePopupWindow.getBubbleView().setSHADOW_COLOR(Color.parseColor("#C8000000"));
        }
        bubblePopupWindow.show(view, Gravity.TOP, 0f);
    }

    /**
     * 是否允许登录
     * false表示不允许
     */
    private boolean checkPrivacy() {
        // When the box is unchecked, it shakes the box, gives a short vibration and points a
        // bubble at it, then returns false so callers abort the login.
        if (!privacyChecker.isChecked()) {
            shake();
            vibrate();
            showPop(privacyChecker);
            return false;
        }
        return true;
    }

    private synchronized void vibrate() {
        // The Vibrator is fetched lazily and cached in the field.
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        }
        // On API 26 and later a one-shot effect of 50 ms at amplitude 50 (on the 1–255 scale) is
        // used. Older versions only accept a duration, so the plain 50 ms call is used there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, 50));
        } else {
            vibrator.vibrate(50);
        }
    }

    @Override
    public void fetchVerifyCodeDone(int dur) {
        // The code button is disabled and any previous countdown is cancelled, so only one timer
        // updates the label.
        loginGetPsd.setEnabled(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new AutoTimer(1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows (60000 − millisUntilFinished) / 1000 in whole seconds: 15000
                // reads "45" and 59500 reads "0". The timer cancels itself once the value reaches
                // 60000. The null check covers the view having been cleared.
                if (loginGetPsd != null) {
                    loginGetPsd.setText("" + (60000 - millisUntilFinished) / 1000);
                }
                Logger.wtf("tick:%s", millisUntilFinished);
                if (millisUntilFinished >= 60000) {

                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Restores the "get code" text and re-enables the button.
                if (loginGetPsd != null) {
                    loginGetPsd.setText(getResources().getString(R.string.login_get_input_hint));
                    loginGetPsd.setEnabled(true);
                }
            }
        };
        timer.start();
    }

    @Override
    public void loginSuccess(UserBean user) {
    }

    /**
     * Only code 1000 goes on to parse result as JSON; any other code shows result itself as the
     * error. A missing or empty "token" (optString yields "") or a missing presenter gives
     * "登录失败：0001", and a parse failure shows the exception text. Every failure path also calls
     * loadingComplete to end the loading state.
     */
    private void getPhoneNum(int code, String result) {
        if (code == 1000) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Logs the lower-cased package signature from SignUtils before the token is read.
                Log.e("logger", "packageSign=" + SignUtils.getPackageSign(getApplicationContext()).toLowerCase());
                String token = jsonObject.optString("token");
                if (!TextUtils.isEmpty(token) && getPresenter() != null) {
                    getPresenter().shanYanLogin(token);
                } else {
                    showError("登录失败：0001");
                    loadingComplete();
                }
            } catch (Exception e) {
                loadingComplete();
                showError(e.toString());
            }
        } else {
            loadingComplete();
            showError(result);
        }

    }

    /**
     * Nothing happens while lastLoginType is 0 or below. Otherwise the mark is shown only if the
     * button for that method is visible, by pointing the spacer's startToStart constraint at that
     * button. For example, lastLoginType 2 in quick mode anchors the mark to the phone switch
     * button; in phone mode that button is gone, so the mark is hidden. Exceptions, such as layout
     * params that are not ConstraintLayout ones, are printed and ignored.
     */
    private void updateLastLoginMark() {
        try {
            if (lastLoginType <= 0) {
                return;
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) spaceView.getLayoutParams();

            if (lastLoginType == LOGIN_TYPE_QUICK && loginQuickBtn.getVisibility() == View.VISIBLE) {
                lastMarkIm.setVisibility(View.VISIBLE);
                layoutParams.startToStart = loginQuickBtn.getId();
                spaceView.setLayoutParams(layoutParams);

            } else if (lastLoginType == LOGIN_TYPE_PHONE && loginPhoneBtn.getVisibility() == View.VISIBLE) {
                lastMarkIm.setVisibility(View.VISIBLE);
                layoutParams.startToStart = loginPhoneBtn.getId();
                spaceView.setLayoutParams(layoutParams);

            } else if (lastLoginType == LOGIN_TYPE_WECHAT && loginWXBtn.getVisibility() == View.VISIBLE) {
                lastMarkIm.setVisibility(View.VISIBLE);
                layoutParams.startToStart = loginWXBtn.getId();
                spaceView.setLayoutParams(layoutParams);

            } else {
                lastMarkIm.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
