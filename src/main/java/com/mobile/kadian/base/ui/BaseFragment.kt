/*
 * Base for view-bound fragments that act as IView, with the same inflate, EventBus, loading-dialog
 * and Analytics wiring as the dialog base. isFirst is reset in onViewCreated and onDestroyView,
 * and the first onResume in the STARTED state schedules lazyLoad 50 ms later on the main-thread
 * handler, so each view loads once. Permission results go to a one-shot callback stored by
 * setPermissionsResultAction. A denial opens the app settings screen.
 */
package com.mobile.kadian.base.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.files.Analytics
import app.helper.showFragmentToast
import binding.BindingInflater
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.utils.SpUtils
import com.mobile.kadian.R
import com.mobile.kadian.ui.dialog.LoadingDialog
import logging.Logger
import com.mobile.kadian.base.mvp.IView
abstract class BaseFragment<VB : ViewBinding> : Fragment(), IView {

    private var _binding: VB? = null

    val binding: VB get() = _binding!!

    protected var loadingDialog: LoadingDialog? = null

    /**
     * Main-looper handler that subclasses can share; onVisible posts the delayed lazyLoad on it.
     */
    protected val handler = Handler(Looper.getMainLooper())

    protected var isShowLoading: Boolean = false

    private var isFirst = true

    abstract fun lazyLoad()

    override fun getViewContext(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Handling permissions requests
     */
    open fun handlePermissionDenied(permissionArray: Array<String>?) {
        // Records the denied permissions in the library's global config before settings opens.
        PermissionConfig.CURRENT_REQUEST_PERMISSION = permissionArray
        if (permissionArray != null && permissionArray.isNotEmpty()) {
            // Only the first permission is flagged true in preferences, keyed by its name. A null
            // or empty array writes nothing.
            SpUtils.putBoolean(
                context, permissionArray[0], true
            )
        }
        // Opens the settings screen with request code 1102.
        PermissionUtil.goIntentSetting(this, 1102)
    }

    override fun hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog!!.isAdded || isShowLoading) {
                val mTransaction = childFragmentManager.beginTransaction()
                mTransaction.remove(loadingDialog!!).commitAllowingStateLoss()
                isShowLoading = false
                loadingDialog = null
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    protected open fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarDarkFont(
            false, 0.2f
        ).navigationBarColor(R.color.whit9).init()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast to VB is unchecked because VB is erased at runtime.
        _binding = BindingInflater.inflate(this, inflater, container, false) as VB
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next view created on this same instance run lazyLoad again, for example after
        // returning from the back stack.
        isFirst = true
    }

    private var mPermissionResultCallback: PermissionResultCallback? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The callback handles one result and is then cleared, so every request needs a new
        // setPermissionsResultAction call. Results that arrive with no callback only reach super.
        if (mPermissionResultCallback != null) {
            PermissionChecker.getInstance()
                .onRequestPermissionsResult(
                    grantResults, mPermissionResultCallback!!
                )
            mPermissionResultCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    open fun onStatis(key: String?) {
        Analytics.logEvent(key)
    }

    open fun onStatis(key: String?, paramKey: String?) {
        Analytics.logEventParam(key, paramKey)
    }

    open fun onStatis(
        key: String?,
        paramKey: String?,
        paramValue: String?
    ) {
        Analytics.logEventParams(key, paramKey, paramValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        initImmersionBar()
        // register is skipped when isRegistered reports true, so a recreated view does not repeat it;
        // unregister runs only once, in onDestroy.
        if (useEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        initView(view)
        initData()
    }

    private fun onVisible() {
        // Inside onResume the state is still STARTED, so only the first resume after a new view
        // passes.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !isFirst) {
            return
        }
        Logger.log("onVisible")
        // isFirst is cleared only after lazyLoad actually runs, 50 ms after this resume.
        handler.postDelayed({
            lazyLoad()
            isFirst = false
        }, 50)
    }


    open fun setPermissionsResultAction(callback: PermissionResultCallback) {
        mPermissionResultCallback = callback
    }

    override fun showDefaultMsg(msg: String) {
        showFragmentToast(msg)
    }

    override fun showError(errorMsg: String) {
        showFragmentToast(errorMsg)
    }

    override fun showPageLoading() {
    }

    override fun showPageError(msg: String?) {
    }



    override fun showLoading(msg: String?) {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog()
            }
            loadingDialog!!.setMsg(msg)
            // Flushes pending child transactions so isAdded reflects any earlier show or remove.
            childFragmentManager.executePendingTransactions()
            if (isLoadingEnable) {
                isShowLoading = true
                loadingDialog!!.show(childFragmentManager, "activity_load_dialog")
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * True only for a dialog that is neither attached nor already requested, which prevents a
     * second show.
     */
    private val isLoadingEnable: Boolean
        get() = loadingDialog != null && !loadingDialog!!.isAdded && !isShowLoading

    override fun showMsg(msg: String) {
        showFragmentToast(msg)
    }

    override fun uploadProgress(progress: Int) {
        // Moves the progress update onto the UI thread. It is skipped when detached or when no
        // dialog exists.
        activity?.runOnUiThread {
            loadingDialog?.uploadProgress(progress)
        }
    }

    abstract fun initView(view: View)

    open fun initData() {}

    open fun useEventBus(): Boolean {
        return false
    }

}
