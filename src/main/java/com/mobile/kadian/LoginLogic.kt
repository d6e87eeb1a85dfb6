/*
 * Every call passes through to UserSession except the plain-Context branch of jump, which builds
 * and starts its own Intent. The short overloads and startActivity only fill in defaults before
 * reaching a full form. The token and uuid getters turn a null from UserSession into an empty
 * string.
 */
package com.mobile.kadian

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.UserSession
import com.mobile.kadian.http.bean.UserBean

/**
 * The older name of the session helpers: every member answers through app.core.UserSession, so
 * the VIP checks here are the same check as UserSession.isSupported().
 */
object LoginLogic {
    /** A request code of -10086 starts the screen without waiting for a result. */
    private const val NO_RESULT = -10086

    @JvmStatic
    @JvmOverloads
    fun jump(activity: Context?, target: Class<*>, bundle: Bundle? = null, isNeedLogin: Boolean = false, requestCode: Int = NO_RESULT, finishSelf: Boolean = false) {
        when (activity) {
            // A null context ends the call quietly, before any login check.
            null -> return
            is Activity -> {
                // requestCode goes to UserSession unchanged, NO_RESULT included.
                UserSession.startActivityForCode(activity, target, bundle, isNeedLogin, requestCode)
                // finishSelf: the calling screen closes once the next one is started.
                if (finishSelf) activity.finish()
            }
            else -> {
                // A plain context cannot wait for a result, so it always starts in a new task.
                // The login screen is named, not linked, so this builds before the screens.
                val intent = if (isNeedLogin && !UserSession.isLoggedIn()) Intent().setClassName(activity, "com.mobile.kadian.ui.activity.LoginUI") else Intent(activity, target)
                // The bundle goes to whichever intent was built, so a redirect to the login screen
                // carries the target's extras but not the target class.
                bundle?.let { intent.putExtras(it) }
                // Starting from a non-Activity context without this flag throws; requestCode and
                // finishSelf play no part on this branch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Java form with only the login flag: bundle is null, and requestCode and finishSelf take
     * their defaults.
     */
    @JvmStatic
    fun jump(activity: Context?, target: Class<*>, isNeedLogin: Boolean) = jump(activity, target, null, isNeedLogin)

    /** The navigation helper's name for jump (presenters and view-models import it as ActivityNav). */
    fun startActivity(activity: Context?, target: Class<*>, bundle: Bundle? = null, isNeedLogin: Boolean = false, requestCode: Int = NO_RESULT) =
        jump(activity, target, bundle, isNeedLogin, requestCode)

    @JvmStatic
    @JvmOverloads
    fun jump(fragment: Fragment, target: Class<*>, bundle: Bundle? = null, isNeedLogin: Boolean = false, requestCode: Int = NO_RESULT) {
        // The fragment form has no finishSelf; login handling and requestCode are left to
        // UserSession.
        UserSession.startFromFragmentWithCode(fragment, target, bundle, isNeedLogin, requestCode)
    }

    @JvmStatic
    fun jump(fragment: Fragment, target: Class<*>, isNeedLogin: Boolean) = jump(fragment, target, null, isNeedLogin)

    /**
     * Goes to UserSession's own bundle form, not through jump, so no request code or finishSelf is
     * involved.
     */
    @JvmStatic
    fun startActivityWithBundle(activity: Activity, target: Class<*>, bundle: Bundle?, isNeedLogin: Boolean) =
        UserSession.startActivityWithBundle(activity, target, bundle, isNeedLogin)

    /** The signed-in user's VIP state (is_vip == 1 or enterprise). */
    @JvmStatic
    fun isVip(): Boolean = UserSession.isSupported()

    /**
     * Checks the given user rather than the signed-in one.
     */
    @JvmStatic
    fun isVip(userBean: UserBean?): Boolean = UserSession.isVipOrEnterprise(userBean)

    /** A VIP at grade 2. */
    @JvmStatic
    fun isPermanentVip(): Boolean = UserSession.isGradeTwoVip()

    @JvmStatic
    fun isExpireVipUser(): Boolean = UserSession.isExperienceVip()

    @JvmStatic
    fun isLogin(): Boolean = UserSession.isLoggedIn()

    /**
     * isNew and isNewUser are the same check under two names.
     */
    @JvmStatic
    fun isNew(): Boolean = UserSession.isNewUser()

    @JvmStatic
    fun isNewUser(): Boolean = UserSession.isNewUser()

    @JvmStatic
    fun isReg2(): Boolean = UserSession.isRegistered2User()

    @JvmStatic
    fun isTestUser(): Boolean = UserSession.isTestUser()

    @JvmStatic
    fun isAccountBind(): Boolean = UserSession.isAccountBound()

    @JvmStatic
    fun saveLoginData(userBean: UserBean?): Boolean = UserSession.saveUser(userBean)

    @JvmStatic
    fun getLoginData(): UserBean? = UserSession.getUser()

    @JvmStatic
    fun clearLoginData(): Boolean = UserSession.clearUser()

    @JvmStatic
    fun getToken(): String = UserSession.getToken() ?: ""

    @JvmStatic
    fun getUUID(): String = UserSession.getUuid() ?: ""

    @JvmStatic
    fun getUserID(): String = UserSession.getUserId()
}
