package nav

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mobile.kadian.LoginLogic

/**
 * Opens [target] from this fragment with [bundle] as its extras; with [isNeedLogin] a signed-out
 * user is sent to login first.
 */
fun Fragment.goActivity(target: Class<*>, bundle: Bundle? = null, isNeedLogin: Boolean = false) =
    LoginLogic.jump(this, target, bundle, isNeedLogin)
