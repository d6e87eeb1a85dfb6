/*
 * Base screen that inflates its view binding from the subclass's VB type argument, locks portrait,
 * keeps the screen on and then runs a fixed startup sequence. onCreate calls obtainData first;
 * only when it returns true does it register with EventBus (if useEventBus), then call initView,
 * initData and start in that order, otherwise it shows a data-error toast and finishes. As the
 * IView implementation, it posts loading-dialog, progress and toast calls to the UI thread, with
 * showLoading and hideLoading sharing loadingDialog and isShowLoading. Permission results go to a
 * one-shot callback set through setPermissionsResultAction.
 */
package com.mobile.kadian.base.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.luck.picture.lib.utils.SpUtils
import com.mobile.kadian.R
import app.helper.showToast
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.base.util.StatusBarUtil
import com.mobile.kadian.ui.dialog.LoadingDialog
import com.mobile.kadian.util.DelayInitSDK
import com.mobile.kadian.util.StatUtil
import com.tbruyelle.rxpermissions3.RxPermissions
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(),
    IView {

    /**
     * 是否需要订阅eventBus 默认不需要
     */
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * Called from onCreate after setContentView; subclasses override it to change the status-bar
     * and navigation-bar look.
     */
    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.bg_151515)
            .init()
    }

    fun setStatusBarColor(color: Int) {
        StatusBarUtil.setColor(this, color, 0)
    }

    fun setStatusBarIcon(isLingtColor:Boolean) {
        if (isLingtColor)
            StatusBarUtil.setLightMode(this)
        else
            StatusBarUtil.setDarkMode(this)

    }

    /**
     * Lazy, so RxPermissions is only built on first use, once the activity exists.
     */
    protected val rxPermissions by lazy { RxPermissions(this) }
    /**
     * Set when a show is requested and cleared on hide, so a second showLoading is refused while
     * the first one is still pending.
     */
    protected var isShowLoading = false
    protected var loadingDialog: LoadingDialog? = null
    /**
     * Assigned in onCreate before initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    /**
     * One-shot: cleared after the first permission result it receives.
     */
    private var mPermissionResultCallback: PermissionResultCallback? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // 设置竖屏显示
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Resolves VB from the subclass's generic argument, so every subclass must declare a
        // concrete binding type.
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // Runs before EventBus registration and initView, so a subclass can read its inputs and
        // reject the screen; false skips registration and every init step.
        if (obtainData(savedInstanceState)) {
            // 是否注册事件分发
            if (useEventBus()) {
                EventBus.getDefault().register(this)
            }
            initView()
            initData()
            start()
        } else {
            showToast(this, getString(R.string.str_data_error))
            finish()
        }


    }

    /**
     * Default accepts every screen; override it to validate the intent or saved state.
     */
    protected open fun obtainData(savedInstanceState: Bundle?): Boolean {
        return true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Compares the runtime class's simple name, so every restored activity except one named
        // LaunchUI triggers the delayed SDK initialisation.
        if (this.javaClass.simpleName != "LaunchUI") {
            //延迟初始化第三方sdk
            DelayInitSDK.delayInit()
        }
        // Reads the restored bundle again, but the result is ignored here, so returning false does
        // not finish the screen at this point.
        obtainData(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar home/up is treated as back, and the superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun initView()
    abstract fun start()

    open fun initData() {}

    override fun onDestroy() {
        //移除 注册
        super.onDestroy()
        // Uses the same useEventBus check as onCreate.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * True only when a dialog instance exists, it is not already added as a fragment and no show
     * is pending.
     */
    private fun isLoadingEnable(): Boolean {
        return loadingDialog != null && !loadingDialog!!.isAdded && !isShowLoading
    }

    override fun showLoading(msg: String?) {
        runOnUiThread {
            try {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog()
                }
                loadingDialog!!.setMsg(msg)
                // Flushes earlier show/remove transactions so isAdded reflects the current state
                // before the check.
                supportFragmentManager.executePendingTransactions()
                if (isLoadingEnable()) {
                    isShowLoading = true
                    loadingDialog!!.show(
                        supportFragmentManager,
                        "activity_load_dialog"
                    )
                }
            } catch (e: RuntimeException) {
                // Catching RuntimeException covers IllegalStateException, e.g. from showing a
                // DialogFragment after state is saved; it is only logged.
                e.printStackTrace()
            }
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            try {
                if ((loadingDialog != null && loadingDialog!!.isAdded) || isShowLoading) {
                    // commitAllowingStateLoss lets hiding work even after onSaveInstanceState;
                    // nulling the field makes the next showLoading build a fresh dialog.
                    supportFragmentManager.beginTransaction()
                        .remove(loadingDialog!!).commitAllowingStateLoss()
                    isShowLoading = false
                    loadingDialog = null
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    override fun uploadProgress(progress: Int) {
        runOnUiThread {
            // No-op when no loading dialog exists.
            loadingDialog?.uploadProgress(progress)
        }
    }

    override fun showError(errorMsg: String) {
        runOnUiThread {
            showToast(this, errorMsg)
        }
    }

    override fun showDefaultMsg(msg: String) {
        runOnUiThread {
            showToast(this, msg)
        }
    }

    override fun showMsg(msg: String) {
        runOnUiThread {
            showToast(this, msg)
        }
    }

    override fun showPageLoading() {

    }

    override fun showPageError(msg: String?) {

    }


    /**
     * Returns the activity itself, so callers can use it as context and fragment host.
     */
    override fun getViewContext(): FragmentActivity {
        return this
    }

    /**
     * 事件统计
     */
    open fun onStatis(event: String) {
        // All three overloads forward to StatUtil with the same arguments.
        StatUtil.onStat(event)
    }

    open fun onStatis(eventId: String, value: String) {
        StatUtil.onStat(eventId, value)
    }

    open fun onStatis(eventId: String, key: String, value: String) {
        StatUtil.onStat(eventId, key, value)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only forwards when a callback was set, then clears it so later results are not delivered
        // to it again.
        if (mPermissionResultCallback != null) {
            PermissionChecker.getInstance().onRequestPermissionsResult(
                grantResults,
                mPermissionResultCallback!!
            )
            mPermissionResultCallback = null
        }
    }

    /**
     * 设置权限回调监听
     */
    fun setPermissionsResultAction(callback: PermissionResultCallback) {
        mPermissionResultCallback = callback
    }

    fun handlePermissionDenied(permission: Array<String?>?) {
        // Stores the permissions in PermissionConfig's shared static field before opening the app
        // details screen with request code 1102.
        PermissionConfig.CURRENT_REQUEST_PERMISSION = permission
        // 已动态拒绝，记录标识，不再提醒
        if (permission != null && permission.isNotEmpty()) {
            // Only the first permission is flagged, using its name as the preference key.
            SpUtils.putBoolean(this, permission[0], true)
        }
        // 打开设置界面
        startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)), 1102)
    }

}
