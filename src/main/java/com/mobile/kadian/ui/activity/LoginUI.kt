/*
 * Presents the sign-in screen, which either logs a user in or binds a social account, depending on
 * a boolean extra passed through start. Each provider button first requires the terms checkbox and
 * an installed provider app, then hands off to the Facebook, Google or LINE SDK. Results come back
 * through the Facebook callback manager or onActivityResult, which turn provider ids or tokens
 * into loginByType or accountBind calls. Both calls post a string map to the API and pass the
 * response through a private mapper that turns a non-OK status into a CodedException. On success
 * they broadcast LoginSuccessEvent and finish. The login type is cached so that a matching badge
 * appears next time.
 */
package com.mobile.kadian.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.ai.contract.LaunchView
import app.analytics.AppsFlyerTracker
import app.core.AppConstants
import app.core.UserSession
import app.error.CodedException
import app.files.InstalledAppChecker
import app.files.SocialLogin
import app.network.ApiManager
import app.ui.setDelayClickListener
import aiface.ConfigPresenter
import cache2.CacheManager
import cn.nt.lib.analytics.NTAnalytics
import cn.thinkingdata.analytics.TDAnalytics
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.LoginStatusCallback
import com.facebook.ProfileManager
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.linecorp.linesdk.auth.LineLoginApi
import com.mobile.kadian.R
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.bean.event.LoginSuccessEvent
import com.mobile.kadian.databinding.ActivityLoginUiBinding
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.ui.BaseActivity
import presenter.BasePresenter2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import com.linecorp.linesdk.LineApiResponseCode
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * Implements LaunchView so that ConfigPresenter, created in inject, can call back into
 * fetchConfigDone and obtain this activity as its view context.
 */
class LoginUI : BaseActivity<ConfigPresenter>(), LaunchView {
    companion object {
        private const val paramLoginOrBind = "paramLoginOrBind"
        /**
         * Passing true opens the screen in login mode. Passing false opens bind mode, where
         * initData hides the visitor entry points.
         */
        fun start(context: Context?, loginOrBind: Boolean) {
            val intent = Intent(context, LoginUI::class.java)
            intent.putExtra(paramLoginOrBind, loginOrBind)
            context?.startActivity(intent)
        }

        /**
         * Request code that googleLogin passes when it launches the Google sign-in intent sender.
         */
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 1000
        /**
         * Sent as the server client id in the request that googleLogin builds.
         */
        private const val GOOGLE_SERVER_ID =
            "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }

    /**
     * Defaults to true, matching the default initData uses when the extra is absent. It decides
     * whether provider results go to loginByType or to accountBind.
     */
    private var loginOrBind = true
    lateinit var binding: ActivityLoginUiBinding
    /**
     * Created in initFacebookLogin and given every activity result first, so the Facebook
     * LoginManager callback can fire. It stays null until initData has run.
     */
    private var callbackManager: CallbackManager? = null

    override fun getViewContext(): FragmentActivity = this
    override fun inject() {
        presenter = ConfigPresenter()
    }

    /**
     * Runs when the config presenter finishes. It refreshes analytics user properties from
     * UserSession and closes the screen without reading the success flag.
     */
    override fun fetchConfigDone(success: Boolean) {
        NTAnalytics.setVip(if (UserSession.isSupported()) 1 else 0)
        NTAnalytics.setUserId(UserSession.getUserId())
        AppsFlyerTracker.getInstance().logLogin()
        showToast(getString(R.string.login_success))
        loadingComplete()
        finish()
    }

    override fun needTranStatusBar(): Boolean {
        return true
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getLayout(): Int = R.layout.activity_login_ui
    /**
     * Order matters: the binding must exist before any views are touched. initFacebookLogin also
     * runs here, so callbackManager exists before any Facebook result arrives.
     */
    override fun initData() {
        super.initData()
        // Sets the content view through data binding, so every later step reaches views through
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_ui)
        loginOrBind = intent.getBooleanExtra(paramLoginOrBind, true)
        // In bind mode only the visitor views are hidden. The visitor click handler below still
        // routes to accountBind.
        if (!loginOrBind) {
            binding.visitorLast.visibility = View.GONE
            binding.visitorTv.visibility = View.GONE
            binding.mTvTourist.visibility = View.GONE
        }
        binding.loginClose.setDelayClickListener {
            onBackPressed()
        }

        // Every provider click checks the terms checkbox first and the provider app second. Either
        // failure shows an error and stops before any SDK call.
        binding.faceBookTv.setDelayClickListener {
            if (!binding.loginCk.isChecked) {
                showError(getString(R.string.please_read_terms))
                return@setDelayClickListener
            }
            if (InstalledAppChecker.isFacebookInstalled(this).not()) {
                showError(getString(R.string.network_disconnection))
                return@setDelayClickListener
            }
            facebookLogin()
        }

        binding.googleTv.setDelayClickListener {
            if (!binding.loginCk.isChecked) {
                showError(getString(R.string.please_read_terms))
                return@setDelayClickListener
            }
            if (InstalledAppChecker.isPlayStoreInstalled(this).not()) {
                showError(getString(R.string.network_disconnection))
                return@setDelayClickListener
            }
            SocialLogin.instance.startGoogleSignIn(this)
        }

        binding.lineTv.setDelayClickListener {
            if (!binding.loginCk.isChecked) {
                showError(getString(R.string.please_read_terms))
                return@setDelayClickListener
            }
            if (InstalledAppChecker.isLineInstalled(this).not()) {
                showError(getString(R.string.network_disconnection))
                return@setDelayClickListener
            }
            SocialLogin.instance.startLineLogin(this)
        }

        // Visitor login passes an empty loginId and no token, so the request carries an empty
        // unionid.
        binding.mTvTourist.setDelayClickListener {
            if (!binding.loginCk.isChecked) {
                showError(getString(R.string.please_read_terms))
                return@setDelayClickListener
            }
            if (loginOrBind) {
                loginByType(LoginType.Visitor.type, "")
            } else {
                accountBind(LoginType.Visitor.type, "")
            }
        }
        setPriStr()
        // Reads the type saved by loginByType or accountBind. An empty or unrecognised value shows
        // no badge.
        val last =
            CacheManager.instance.appCache.getString("lastLoginType", "")
        if (last == LoginType.GoogleLogin.type) {
            binding.googleLast.visibility = View.VISIBLE
        } else if (last == LoginType.FaceBook.type) {
            binding.faceBookLast.visibility = View.VISIBLE
        } else if (last == LoginType.Line.type) {
            binding.lineLast.visibility = View.VISIBLE
        }
        // The terms checkbox starts checked only when AppConstants.homeAlertShown is true.
        binding.loginCk.isChecked = AppConstants.homeAlertShown
        initFacebookLogin()
    }

    /**
     * SpanUtils styles the last appended piece. The privacy-policy piece gets the privacy click
     * span, piece 3 becomes white, and piece 4 gets the user-agreement click span plus white. Each
     * click span opens WebActivity with its URL under extra_param_key.
     */
    private fun setPriStr() {
        SpanUtils.with(binding.loginPrivacy)
            .append(getString(R.string.select_privacy_policy))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = Intent(this@LoginUI, WebActivity::class.java)
                    intent.putExtra("extra_param_key", AppConstants.getPrivacyPolicyUrl())
                    startActivity(intent)
                }
            })
            .append(getString(R.string.select_privacy_policy3))
            .setForegroundColor(ContextCompat.getColor(this@LoginUI, com.ironsource.sdk.mediation.R.color.white))
            .append(getString(R.string.select_privacy_policy4))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = Intent(this@LoginUI, WebActivity::class.java)
                    intent.putExtra("extra_param_key", AppConstants.getUserAgreementUrl())
                    startActivity(intent)
                }
            })
            .setForegroundColor(ContextCompat.getColor(this@LoginUI, com.ironsource.sdk.mediation.R.color.white))
            .create()
    }

    /**
     * Requests a sign-in intent from the Identity API and launches it with
     * REQUEST_CODE_GOOGLE_SIGN_IN. A failed task and a failed launch are both only logged, so the
     * user sees no error.
     */
    private fun googleLogin() {
        val request = GetSignInIntentRequest.builder()
            .setServerClientId(GOOGLE_SERVER_ID)
            .build()
        val task = Identity.getSignInClient(this).getSignInIntent(request)
        task.addOnSuccessListener { pendingIntent ->
            try {
                startIntentSenderForResult(
                    pendingIntent.intentSender, REQUEST_CODE_GOOGLE_SIGN_IN,
                    null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                LogUtils.d("Google Sign-in failed")
            }
        }
            .addOnFailureListener {
                LogUtils.d("Google Sign-in failed")
            }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook callback manager sees every result first. It handles only the request codes
        // it registered, so the LINE and Google branches below still run.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // In this branch the LINE access token identifies the user. Because it is passed as
            // token, the request carries access_token instead of unionid.
            666 -> {
                // LINE Login
                val result = LineLoginApi.getLoginResultFromIntent(data)
                when (result.responseCode) {
                    LineApiResponseCode.SUCCESS -> {
                        // Login successful
                        val accessToken = result.lineCredential!!.accessToken.tokenString
                        // Cache the LINE profile picture
                        result.lineProfile?.pictureUrl?.let {
                            CacheManager.instance.appCache.putString(
                                "line_head",
                                it.toString()
                            )
                        }
                        if (loginOrBind) {
                            // The LINE user id goes into the name parameter, so the request sends
                            // it as nickname.
                            loginByType(LoginType.Line.type, "", result.lineProfile?.userId ?: "", accessToken)
                        } else {
                            // The bind call passes only the token, so the bind request holds
                            // login_type and access_token.
                            accountBind(LoginType.Line.type, "", accessToken)
                        }
                    }

                    // A cancel is only logged. No error is shown and the screen stays open.
                    LineApiResponseCode.CANCEL -> {
                        // Handle user cancel event
                        Log.e("ERROR", "LINE Login Canceled by user.")
                    }

                    else -> {
                        Log.e("ERROR", result.errorData.toString())
                    }
                }
            }

            // getResult throws ApiException when sign-in failed. The catch logs only the status
            // code and leaves the screen as it was.
            999 -> {
                try {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    val account = task.getResult(ApiException::class.java)
                    account?.photoUrl?.let {
                        // The photo URL is cached under google_head before the id is checked, so
                        // it is stored even when no login follows.
                        CacheManager.instance.appCache.putString("google_head", it.toString())
                    }
                    LogUtils.d("signInResult account:$account")
                    if (loginOrBind) {
                        // LoginType, loginId, name
                        account?.id?.let {
                            loginByType(
                                LoginType.GoogleLogin.type, it, account.displayName ?: ""
                            )
                        }
                    } else {
                        account?.id?.let { accountBind(LoginType.GoogleLogin.type, it) }
                    }
                } catch (e: ApiException) {
                    LogUtils.d(e.statusCode)
                }
            }
        }
    }

    /**
     * Only logs the cached Google account. It does not sign in or change any state.
     */
    override fun onStart() {
        super.onStart()
        val account = GoogleSignIn.getLastSignedInAccount(this)
        LogUtils.d("account:$account")
    }

    /**
     * Receives the result of retrieveLoginStatus. Every outcome only writes a log line, so an
     * existing Facebook session is not turned into a login here.
     */
    private class FacebookTokenListener : LoginStatusCallback {
        override fun onCompleted(accessToken: AccessToken) {
            LogUtils.d("accessToken:")
        }

        override fun onError(exception: Exception) {
            LogUtils.d("exception:")
        }

        override fun onFailure() {
            LogUtils.d("onFailure:")
        }
    }

    private fun facebookLogin() {
        LogUtils.d("Meta login current AccessToken active :" + AccessToken.isCurrentAccessTokenActive())
        metaLogin()
    }

    /**
     * Registers the LoginManager callback on the callbackManager that onActivityResult forwards
     * to. On success it calls metaLogin again, which then uses the current profile if
     * ProfileManager has one.
     */
    private fun initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onError(error: FacebookException) {
                    LogUtils.d("facebookLogin:onError")
                }

                override fun onSuccess(result: LoginResult) {
                    metaLogin()
                }

                override fun onCancel() {
                    LogUtils.d("facebookLogin:onCancel")
                }
            })

        LoginManager.getInstance().retrieveLoginStatus(this, FacebookTokenListener())
    }

    /**
     * When the current Facebook profile has an id, that id is sent as unionid with the profile
     * name as nickname, and the method returns. Otherwise a public_profile read-permission login
     * starts, and its result comes back through the callback registered in initFacebookLogin.
     */
    private fun metaLogin() {
        val profile = ProfileManager.getInstance().currentProfile
        if (profile != null) {
            LogUtils.d("facebookLogin:onSuccess,$profile")
            profile.id?.let { loginId ->
                if (loginOrBind) {
                    // LoginType, loginId, name
                    loginByType(
                        LoginType.FaceBook.type, loginId, profile.name?:""
                    )
                } else {
                    accountBind(LoginType.FaceBook.type, loginId)
                }
                return
            }
        }
        // 若是没有登录，引导用户登录
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
    }

    /**
     * A non-empty token takes precedence: it is sent as access_token and loginId is dropped;
     * otherwise loginId is sent as unionid. For example, LINE produces {login_type, access_token,
     * nickname}, while Google produces {login_type, unionid, nickname}.
     */
    private fun loginByType(loginType: String, loginId: String, name: String = "", token: String= "") {
        showLoading(resources.getString(R.string.login_loading))
        val loginParams = HashMap<String, String>().apply {
            put("login_type", loginType)
            if(!TextUtils.isEmpty(token)) {
                put("access_token", token)
            } else {
                put("unionid", loginId)
            }
            put("nickname", name)
            // lastLoginType is written before the request is sent, so a failed login still changes
            // the badge shown next time.
            CacheManager.instance.appCache.putString("lastLoginType", loginType)
        }
        // UserResponseMapper saves the user into UserSession before the success callback runs, so
        // the UserSession reads below see the new user.
        addDisposable(ApiManager.getInstance().provideApi().login(
            loginParams
        )
            .flatMap(UserResponseMapper)
            .compose(BasePresenter2.schedulerTransformer())
            .subscribe({
                // The event is posted only when the saved session counts as logged in. Analytics,
                // the toast and finish run either way.
                if (UserSession.isLoggedIn()) {
                    EventBus.getDefault().post(LoginSuccessEvent())
                }
                // 当前用户是否是 vip，是取值 1，否取值 0
                NTAnalytics.setVip(if (UserSession.isSupported()) 1 else 0)
                // 当前用户唯一 ID
                NTAnalytics.setUserId(UserSession.getUserId())
                TDAnalytics.login(UserSession.getUserId())
                AppsFlyerTracker.getInstance().logLogin()
                showToast(getString(R.string.login_success))
                loadingComplete()
                finish()
            }, {
                // On failure the screen stays open so the user can retry. For non-OK responses the
                // message is the server msg carried by CodedException.
                showError(it.message)
                loadingComplete()
            }, {

            }))
    }

    /**
     * Unlike loginByType, this sends no nickname and leaves UserSession untouched, because
     * LoginResponseMapper discards the response body.
     */
    private fun accountBind(loginType: String, loginId: String, token: String= "") {
        val params = HashMap<String, String>().apply {
            put("login_type", loginType)
            if(!TextUtils.isEmpty(token)) {
                put("access_token", token)
            } else {
                put("unionid", loginId)
            }
        }
        showLoading(resources.getString(R.string.login_loading))
        // As with login, the type is cached before the request, whatever the outcome.
        CacheManager.instance.appCache.putString("lastLoginType", loginType)
        addDisposable(ApiManager.getInstance().provideApi().bindAccount(params)
            .flatMap(LoginResponseMapper)
            .compose(BasePresenter2.schedulerTransformer())
            .subscribe({
                // The event is posted without checking UserSession.
                EventBus.getDefault().post(LoginSuccessEvent())
                showToast(getString(R.string.bind_success))
                loadingComplete()
                finish()
            }, {
                showError(it.message)
                loadingComplete()
                // A failed bind also closes the screen, whereas a failed login leaves it open.
                finish()
            }, {

            }))
    }

    /**
     * Saving into UserSession is a side effect of the mapping, done before the user is emitted. A
     * non-OK response becomes a CodedException with status and msg, which routes to the
     * subscriber's error callback.
     */
    private object UserResponseMapper :
        Function<BaseResponse<UserBean>, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(listResponse: BaseResponse<UserBean>): ObservableSource<Any> {
            if (listResponse.isOk()) {
                UserSession.saveUser(listResponse.result)
                return BasePresenter2.createObservable(listResponse.result)
            }
            return Observable.error<Any>(
                CodedException(
                    listResponse.status,
                    listResponse.msg
                )
            )
        }
    }

    /**
     * On OK it emits an empty string, which accountBind uses only as a completion signal. A non-OK
     * response is turned into the same CodedException error.
     */
    private object LoginResponseMapper :
        Function<BaseResponse<Any>, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(listResponse: BaseResponse<Any>): ObservableSource<Any> {
            if (listResponse.isOk()) {
                return BasePresenter2.createObservable("")
            }
            return Observable.error<Any>(
                CodedException(
                    listResponse.status,
                    listResponse.msg
                )
            )
        }
    }
}
