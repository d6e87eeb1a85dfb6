/*
 * Lets a user link a Google or Facebook account to their profile from a dialog. Both paths end in
 * accountBind, which sends the provider id and then reloads user info when the server status is
 * "1". It saves that info in UserSession and closes the dialog through the close callback. Google
 * results return through onActivityResult, while Facebook results go through the callback
 * registered in initView. Before logging in, metaBind reuses an existing Facebook profile when one
 * exists. The model is detached in onDestroy.
 */
package com.mobile.kadian.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import cache2.CacheManager
import com.blankj.utilcode.util.LogUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.ProfileManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.databinding.DialogProfileAccountBindBinding
import errors.ErrorConverter
import app.error.CodedException
import app.helper.ApiRequests
import app.helper.showFragmentToast
import task.factory.TaskFactory
import app.core.UserSession
import io.reactivex.rxjava3.core.Observable
import app.files.InstalledAppChecker
import app.files.SocialLogin

class DialogProfileAccountBind : BaseDialogFragment<DialogProfileAccountBindBinding>() {

  /**
   * Runs when the close button is pressed or after a successful bind. It lives only in memory and
   * is set by newInstance.
   */
  private var mCloseAction: (() -> Unit)? = null
  /**
   * The factory object is itself a () -> AccountBindModel, so the model is built on first use.
   */
  private val accountBindModel by lazy(AccountBindModelFactory)
  /**
   * Created in initFacebookLogin. metaBind dereferences it with !!, so initView must run before
   * any Facebook login.
   */
  private var callbackManager: CallbackManager? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_fragment_style)
  }


  override fun lazyLoad() {
  }

  override fun initView(view: View) {
    // Runs first so callbackManager exists before either button or onActivityResult can use it.
    initFacebookLogin()
    binding.mIvClose.setOnClickListener {
      dismissAllowingStateLoss()
      mCloseAction?.invoke()
    }

    binding.mGmailBind.setOnClickListener {
      // Google sign-in needs the Play Store, so without it an error is shown and nothing starts.
      if (!InstalledAppChecker.isPlayStoreInstalled(requireContext())) {
        showError(getString(R.string.str_not_installed_application))
        return@setOnClickListener
      }
      SocialLogin.instance.startGoogleSignInFromFragment(this@DialogProfileAccountBind)
    }
    binding.mFacebookBind.setOnClickListener {
      val context = requireContext()
      if (!InstalledAppChecker.isFacebookInstalled(context)) {
        showFragmentToast(getString(R.string.str_not_installed_application))
        return@setOnClickListener
      }
      metaBind()
    }

  }

  private fun initFacebookLogin() {
    callbackManager = CallbackManager.Factory.create()
    // Cancel and error are only logged. On success, metaBind runs again to read the profile the
    // login produced.
    LoginManager.getInstance()
      .registerCallback(
        callbackManager,
        object : FacebookCallback<LoginResult> {
          override fun onCancel() {
            // 用户取消授权
            LogUtils.d("facebookLogin:onCancel")
          }

          override fun onError(error: FacebookException) {
            // 授权出错
            LogUtils.d("facebookLogin:onError")
          }

          override fun onSuccess(result: LoginResult) {
            metaBind()
          }
        });
  }

  private fun metaBind() {
    // bound stays null when there is no profile or its id is null; accountBind returns Unit, so
    // any bind attempt makes it non-null.
    val currentProfile = ProfileManager.getInstance().currentProfile
    // 已有资料且有 id 时直接绑定，否则走登录
    val bound = currentProfile?.let { profile ->
      LogUtils.d("facebookLogin:onSuccess,${profile.toString()}")
      profile.id?.let {
        accountBind(LoginType.FaceBook.type, it)
      }
    }
    // With no usable profile, a read-permission login for public_profile starts. Its result comes
    // back via onActivityResult to callbackManager and then to onSuccess.
    if (bound == null) {
      val instance = LoginManager.getInstance()
      instance.logInWithReadPermissions(this, callbackManager!!, listOf("public_profile"))
    }
  }

  /**
   * Shows loading, then chains the bind call into getUserInfo. A status other than "1", or a null
   * response, becomes a CodedException carrying status and msg. For example, status "0" skips the
   * user-info fetch, shows the converted error, and keeps the dialog open.
   */
  private fun accountBind(type: String, thirdPartyUnionId: String) {
    showLoading()
    // The subscription is registered with the model that onDestroy detaches.
    accountBindModel.addDisposable(
      accountBindModel.accountBind(type, thirdPartyUnionId)
        .flatMap {
          when (it?.status) {
            "1" -> accountBindModel.getUserInfo()
            else -> Observable.error(CodedException(it?.status, it?.msg))
          }
        }
        .compose(TaskFactory.INSTANCE.create())
        .subscribe({
          // Order on success: hide loading, save the fetched user, toast, dismiss, then notify the
          // caller.
          hideLoading()
          //保存用户信息
          UserSession.saveUser(it?.result)
          showFragmentToast(getString(R.string.str_suc_bind))
          dismissAllowingStateLoss()
          mCloseAction?.invoke()
        }, {
          // Any failure in the chain lands here and shows a readable message before loading is
          // hidden.
          showError(ErrorConverter.convert(it))
          hideLoading()
        })
    )
  }

  private fun updateUserInfo() {
    ApiRequests.subscribeWithLoading(
      accountBindModel.getUserInfo(),
      accountBindModel,
      this@DialogProfileAccountBind,
      true, {
        showFragmentToast(getString(R.string.str_suc_bind))
        dismissAllowingStateLoss()
        mCloseAction?.invoke()
      }, null
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Forwarded first so the Facebook callbacks fire for Facebook login results.
    callbackManager?.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 999 is parsed as a Google sign-in result.
    if (requestCode == 999) {
      try {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        // Throws ApiException when sign-in failed. That case is caught below and only its status
        // code is logged.
        val account = task.getResult(ApiException::class.java)
        // 缓存用户头像url
        account?.photoUrl?.let {
          // The avatar URL is cached under "google_head" before binding, even if the bind later
          // fails.
          CacheManager.getInstance().getAppCache().put("google_head", it.toString())
        }
        LogUtils.d("signInResult account:$account")
        account?.id?.let {
          // A bind is attempted only when the account has a non-null id.
          accountBind(LoginType.GoogleLogin.type, it)
        }
      } catch (e: ApiException) {
        LogUtils.d(e.statusCode)
      }
    }
  }


  companion object {
    fun newInstance(closeAction: (() -> Unit)?): DialogProfileAccountBind {
      val args = Bundle()
      // The close action is kept in a field, so it is lost if the system recreates the fragment.
      // The arguments Bundle stays empty.
      val fragment = DialogProfileAccountBind().apply {
        mCloseAction = closeAction
      }
      fragment.arguments = args
      return fragment
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    accountBindModel.onDetach()
  }
}
