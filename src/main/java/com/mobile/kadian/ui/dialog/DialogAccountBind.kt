/*
 * Dialog that links the signed-in user to a Google or Facebook account. Each route gets an account
 * id and hands it to accountBind, which sends it, fetches the user again on success and stores
 * that user in UserSession before closing. The Facebook route depends on callbackManager, which
 * initView creates before metaBind can log in. Facebook results reach onActivityResult alongside
 * the Google result for request code 999. Every close this class triggers dismisses the dialog and
 * then runs the optional mCloseAction; accountBindModel is detached in onDestroy.
 */
package com.mobile.kadian.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import cache2.CacheManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.ProfileManager
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.databinding.DialogAccountBindBinding
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.model.AccountBindModel
import errors.ErrorConverter
import app.error.CodedException
import app.helper.subscribeWithLoading
import app.helper.showFragmentToast
import task.factory.TaskFactory
import io.reactivex.rxjava3.core.Observable
import app.core.UserSession
import app.files.InstalledAppChecker
import app.files.SocialLogin

class DialogAccountBind : BaseDialogFragment<DialogAccountBindBinding>() {

    /**
     * Created in initFacebookLogin. metaBind force-unwraps it, so it must exist before the
     * Facebook button is used.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Runs after each dismissal this class triggers. It is set on the instance rather than put in
     * arguments, so a recreated fragment has none.
     */
    private var mCloseAction : (() -> Unit)? = null

    private val accountBindModel by lazy {
        AccountBindModel()
    }

    /**
     * Chains two requests: the bind call, then a user-info fetch only if the bind status is "1".
     * Any other status becomes a CodedException carrying the server status and message, so both
     * failures reach the same handler, which shows the converted message. For example, status "0"
     * skips getUserInfo and the dialog stays open.
     */
    private fun accountBind(type: String, account: String) {
        showLoading()
        accountBindModel.apply {
            addDisposable(
                accountBindModel.accountBind(type, account)
                    .flatMap {
                        if (it?.status == "1") {
                            accountBindModel.getUserInfo()
                        } else {
                            Observable.error<HttpResult<UserBean?>?>(CodedException(it?.status, it?.msg))
                        }
                    }
                    .compose(TaskFactory.INSTANCE.create())
                    .subscribe({
                        hideLoading()
                        // The refreshed user replaces the session user before the success toast,
                        // the dismissal and the close callback.
                        UserSession.saveUser(it?.result)
                        getString(R.string.str_suc_bind).let { it1 -> this@DialogAccountBind.showFragmentToast(it1) }
                        dismissAllowingStateLoss()
                        mCloseAction?.invoke()
                    }, {
                        showError(ErrorConverter.getMessage(it))
                        hideLoading()
                    })
            )
        }
    }

    /**
     * facebook 登录
     */
    private fun initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        // Only onSuccess acts. Errors and cancels are only logged, and the dialog stays open.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                LogUtils.d("facebookLogin:onError")
            }

            override fun onSuccess(result: LoginResult) {
                metaBind()
            }

            override fun onCancel() {
                LogUtils.d("facebookLogin:onCancel")
            }
        })
    }

    /**
     * With a current profile, the bind uses it.id and is skipped when that is null. Without a
     * profile, LoginManager.logInWithReadPermissions is called with callbackManager and the public_profile permission.
     */
    private fun metaBind() {
        ProfileManager.getInstance().currentProfile?.let {
            LogUtils.d("facebookLogin:onSuccess,$it")
            it.id?.let {
                accountBind(LoginType.FaceBook.type, it)
            }
        } ?: run {
            LoginManager.getInstance().logInWithReadPermissions(this, callbackManager!!, listOf("public_profile"))
        }
    }

    private fun updateUserInfo() {
        accountBindModel.getUserInfo().subscribeWithLoading(accountBindModel, this, true, {
            getString(R.string.str_suc_bind).let {
                this@DialogAccountBind.showFragmentToast(it)
            }
            dismissAllowingStateLoss()
            mCloseAction?.invoke()
        })
    }

    override fun initView(view: View) {
        initFacebookLogin() //facebook

        binding.apply {
            val tempTip = getString(2131952878)
            // Puts the connect icon in front of the tip text, centred on the text line.
            SpanUtils.with(mTvBindTip)
                .appendImage(getViewContext().resources.getDrawable(R.drawable.icon_connect, null), SpanUtils.ALIGN_CENTER)
                .append(tempTip)
                .create()

            mIvClose.setOnClickListener {
                dismissAllowingStateLoss()
                mCloseAction?.invoke()
            }

            mGmailBind.setOnClickListener {
                // Google sign-in starts only when the Play Store check passes; otherwise an error
                // is shown and nothing else happens.
                if (!InstalledAppChecker.isPlayStoreInstalled(requireContext())) {
                    showError(getString(R.string.str_not_installed_application))
                    return@setOnClickListener
                } else {
                    SocialLogin.instance.startGoogleSignInFromFragment(this@DialogAccountBind)
                }
            }

            mFacebookBind.setOnClickListener {
                // Unlike the Google button, this failure is reported with a toast rather than
                // showError.
                if (!InstalledAppChecker.isFacebookInstalled(requireContext())) {
                    this@DialogAccountBind.showFragmentToast(getString(R.string.str_not_installed_application))
                    return@setOnClickListener
                } else {
                    metaBind()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result goes to callbackManager first for every request code, so the Facebook SDK can
        // handle its own results; the Google case is matched below.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code of the Google sign-in flow
            999 -> {
                try {
                    // getResult throws ApiException when sign-in fails. That exception is caught
                    // and only its status code is logged, so nothing is bound.
                    val account =
                        GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                    // The photo URL is cached under google_head before binding. A missing account
                    // or a null id means no bind call is made.
                    account?.photoUrl?.let { uri ->
                        CacheManager.getInstance().getAppCache().putString("google_head", uri.toString())
                    }
                    LogUtils.d("signInResult account:$account")
                    account?.id?.let {
                        accountBind(LoginType.GoogleLogin.type, it)
                    }
                } catch (e: ApiException) {
                    LogUtils.d(e.statusCode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_fragment_style)
    }

    override fun lazyLoad() {
    }

    companion object {
        /**
         * The arguments bundle is empty; the close action is set directly on the instance.
         */
        fun newInstance(closeAction: (() -> Unit)?): DialogAccountBind {
            val args = Bundle()
            return DialogAccountBind().apply {
                arguments = args
                mCloseAction = closeAction
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the model after the fragment is destroyed, so disposables added by accountBind
        // are tied to the model's lifetime.
        accountBindModel.onDetach()
    }
}
