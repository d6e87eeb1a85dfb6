/*
 * Base activity for the MVP views: onCreate keeps the screen on, locks portrait, inflates the VB
 * binding, applies the immersion bar and asks obtainData to validate input before running
 * initView, initData and start in that order. The IView callbacks show one LoadingDialog at a time
 * through supportFragmentManager, with loadingDialog and isShowLoading as the state shared by
 * showLoading and hideLoading, and send messages to toasts on the UI thread. Subclasses opt into
 * EventBus through useEventBus, which should return the same value at create and destroy. A
 * permission denial sends the user to this app's system settings page.
 */
package com.mobile.kadian.base.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import binding.BindingInflater
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.luck.picture.lib.utils.SpUtils
import com.mobile.kadian.R
import com.mobile.kadian.ui.dialog.LoadingDialog
import app.files.Analytics
import app.files.AppSession
import com.mobile.kadian.base.mvp.IView
import org.greenrobot.eventbus.EventBus
import ui.statusbar.StatusBarHelper
import app.helper.showToast

abstract class BaseActUI<VB : ViewBinding> : AppCompatActivity(), IView {
    lateinit var binding: VB
    protected var loadingDialog: LoadingDialog? = null
    protected var isShowLoading = false
    protected var mPermissionResultCallback: PermissionResultCallback? = null

    override fun showPageLoading() {
    }

    override fun showPageError(msg: String?) {
    }


    /**
     * loading  dialog is can show or hide
     */
    private val isLoadingEnable: Boolean
        get() = loadingDialog != null && !loadingDialog!!.isAdded && !isShowLoading

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 锁定竖屏模式
        // BindingInflater builds the binding from the activity class; the unchecked cast relies on
        // it returning this subclass's VB type.
        binding = BindingInflater.inflateForActivity(this, layoutInflater) as VB
        setContentView(binding.root)
        initImmersionBar()

        // A false result shows the data error toast and finishes the activity; the early return
        // skips EventBus registration, initView, initData and start.
        if (!obtainData(savedInstanceState)) {
            showToast(this, getString(R.string.str_data_error))
            finish()
            return
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        initView()
        initData()
        start()
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.white)
            .init()
    }

    /**
     * 初始化数据
     *
     * @return 参数是否正确
     */
    protected open fun obtainData(savedInstanceState: Bundle?): Boolean {
        return true
    }

    abstract fun start()
    /**
     * Unregisters only when useEventBus is true, matching the conditional registration in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    open fun useEventBus(): Boolean {
        return false
    }

    abstract fun initView()


    override fun showLoading(title: String?) {
        runOnUiThread {
            try {
                // Reuses an existing dialog, so repeated calls only update its message.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog()
                }
                loadingDialog!!.setMsg(title)
                // Flushes pending fragment transactions so isAdded reflects any earlier show or
                // remove before isLoadingEnable is checked.
                supportFragmentManager.executePendingTransactions()
                if (isLoadingEnable) {
                    // Set before show so a second call arriving before the dialog is actually
                    // added does not show it again.
                    isShowLoading = true
                    loadingDialog!!.show(supportFragmentManager, "activity_load_dialog")
                }
            } catch (e: RuntimeException) {
                // FragmentManager throws IllegalStateException, a RuntimeException, when a commit
                // comes after state is saved; the error is logged and the dialog is not shown.
                e.printStackTrace()
            }
        }
    }

    override fun uploadProgress(progress: Int) {
        runOnUiThread {
            // Progress sent before showLoading or after hideLoading finds no dialog and is
            // dropped.
            if (loadingDialog != null) {
                loadingDialog!!.uploadProgress(progress)
            }
        }
    }


    override fun hideLoading() {
        runOnUiThread {
            try {
                // Removes the dialog when it is attached or a show is still pending;
                // commitAllowingStateLoss lets this run after state is saved, and clearing
                // loadingDialog makes the next showLoading create a fresh dialog.
                if ((loadingDialog != null && loadingDialog!!.isAdded || isShowLoading)) {
                    val fragmentManager = supportFragmentManager
                    val ft = fragmentManager.beginTransaction()
                    ft.remove(loadingDialog!!).commitAllowingStateLoss()
                    isShowLoading = false
                    loadingDialog = null
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    override fun showMsg(msg: String) {
        runOnUiThread {
            showToast(this, msg)
        }
    }

    override fun showDefaultMsg(msg: String) {
        runOnUiThread {
            showToast(this, msg)
        }
    }

    override fun showError(errorMsg: String) {
        runOnUiThread {
            showToast(this, errorMsg)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The toolbar up button acts like back, and the event still goes on to super.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    open fun initData() {}

    open fun onStatis(name: String?) {
        Analytics.logEvent(name)
    }

    open fun onStatis(name: String?, key: String?) {
        Analytics.logEventParam(name, key)
    }

    open fun onStatis(name: String?, key1: String?, key2: String?) {
        Analytics.logEventParams(name, key1, key2)
    }

    fun setStatusBarColor(@ColorInt color: Int) {
        StatusBarHelper.instance.setStatusBarColor2(this, color, 0)
    }

    fun setStatusBarIcon(isLight: Boolean) {
        if (isLight) {
            StatusBarHelper.instance.setDarkStatusBar(this)
        } else {
            StatusBarHelper.instance.setLightStatusBar(this)
        }
    }

    open fun setPermissionsResultAction(resultCallback: PermissionResultCallback) {
        mPermissionResultCallback = resultCallback
    }

    /**
     * Remembers the requested permissions in PermissionConfig, records a true flag in SpUtils
     * keyed by the first permission name, and opens this app's system details settings with
     * request code 1102.
     */
    open fun handlePermissionDenied(permissionArray: Array<String>?) {
        PermissionConfig.CURRENT_REQUEST_PERMISSION = permissionArray
        if (permissionArray != null && permissionArray.size > 0) {
            SpUtils.putBoolean(this, permissionArray[0], true)
        }
        startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)), 1102)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Every activity except one whose class is named LaunchUI restores AppSession state when
        // instance state is restored.
        if (javaClass.simpleName != "LaunchUI") {
            AppSession.restoreState()
        }
        // obtainData runs again here with the restored bundle after onCreate already called it,
        // and its result is not used.
        obtainData(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
