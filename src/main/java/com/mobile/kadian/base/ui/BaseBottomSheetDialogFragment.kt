/*
 * Base bottom sheet dialog for the MVP views: onCreateView inflates VB, onViewCreated applies the
 * immersion bar, optionally registers with EventBus and runs initView and initData, and the first
 * onResume after each view creation schedules lazyLoad 50 ms later on the main thread. The isFirst
 * flag ties these steps together: it is reset on view creation and destruction and cleared only
 * once lazyLoad has run. Loading dialogs are shown on childFragmentManager using shared
 * loadingDialog and isShowLoading state, messages go to fragment toasts, and each permission
 * result is handed once to a stored callback.
 */
package com.mobile.kadian.base.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import binding.BindingInflater
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.utils.SpUtils
import com.mobile.kadian.R
import com.mobile.kadian.ui.dialog.LoadingDialog
import app.files.Analytics
import com.mobile.kadian.base.mvp.IView
import org.greenrobot.eventbus.EventBus
import app.helper.showFragmentToast

/**
 * @Description: 自定义BottomSheetDialog底部弹窗
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment(),
    IView {

    // 私有后台变量
    private var _binding: VB? = null

    // 公开前台属性，提供给子类使用
    val binding: VB get() = _binding!!

    protected var loadingDialog: LoadingDialog? = null
    protected var isShowLoading = false
    /**
     * Bound to the main looper, so the lazyLoad block posted from onVisible runs on the UI thread.
     */
    protected val handler = Handler(Looper.getMainLooper())

    /**
     * loading  dialog is can show or hide
     */
    private val isLoadingEnable: Boolean
        get() = loadingDialog != null && !loadingDialog!!.isAdded && !isShowLoading

    /**
     * Stays true until lazyLoad has run for the current view; onViewCreated and onDestroyView both
     * set it back to true.
     */
    private var isFirst = true

    override fun getViewContext(): FragmentActivity {
        return requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The unchecked cast assumes BindingInflater returns this subclass's VB; the binding
        // getter throws if it is read before this line has run.
        _binding = BindingInflater.inflateForFragment(this, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        initImmersionBar()
        if (useEventBus()) {
            // EventBus throws on a second registration of the same subscriber, and the view can be
            // created again for the same fragment while unregistering happens only in onDestroy,
            // hence the isRegistered check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        initView(view)
        initData()
    }
    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.white)
            .init()
    }

    abstract fun initView(view: View)
    abstract fun lazyLoad()

    open fun useEventBus(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onStart() {
        super.onStart()

    }

    private fun onVisible() {
        // Proceeds only while the lifecycle reports STARTED and lazyLoad has not yet run for this
        // view.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
           LogUtils.e("onVisible")
            // isFirst is cleared inside the delayed block, so it stays true until lazyLoad has
            // actually run 50 ms later.
            handler.postDelayed({
                lazyLoad()
                isFirst = false
            }, 50)
        }

    }


    open fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirst = true
    }

    /**
     * 显示加载进度
     *
     * @param title
     */
    override fun showLoading(title: String?) {
        // Unlike the activity base, this is not wrapped in runOnUiThread, so FragmentManager
        // requires callers to already be on the main thread.
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog()
            }
            loadingDialog!!.setMsg(title)
            // Flushing pending transactions keeps isAdded accurate for the isLoadingEnable check
            // below.
            childFragmentManager.executePendingTransactions()
            if (isLoadingEnable) {
                isShowLoading = true
                loadingDialog!!.show(childFragmentManager, "activity_load_dialog")
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    override fun uploadProgress(progress: Int) {
        // The safe call drops the update when the fragment is not attached to an activity.
        activity?.runOnUiThread {
            if (loadingDialog != null) {
                loadingDialog!!.uploadProgress(progress)
            }
        }

    }

    /**
     * 隐藏进度条
     */
    override fun hideLoading() {
        try {
            // Removes the dialog when it is attached or a show is pending, then nulls it so the
            // next showLoading builds a new one.
            if (loadingDialog != null && loadingDialog!!.isAdded || isShowLoading) {
                val fragmentManager = childFragmentManager
                val ft = fragmentManager.beginTransaction()
                ft.remove(loadingDialog!!).commitAllowingStateLoss()
                isShowLoading = false
                loadingDialog = null
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

    }

    /**
     * showMsg, showDefaultMsg and showError all pass their text unchanged to showFragmentToast.
     */
    override fun showMsg(msg: String) {
        showFragmentToast(this, msg)
    }

    override fun showDefaultMsg(msg: String) {
        showFragmentToast(this, msg)
    }

    override fun showError(errorMsg: String) {
        showFragmentToast(this, errorMsg)
    }

    open fun onStatis(name: String?) {
        Analytics.logEvent(name)
    }

    open fun onStatis(name: String?, key: String?) {
        Analytics.logEventParam(name, key)
    }

    open fun onStatis(name: String?, key1: String?, key2: String?) {
        Analytics.logEventParams(name, key1, key2)
    }

    private var mPermissionResultCallback: PermissionResultCallback? = null

    open fun setPermissionsResultAction(resultCallback: PermissionResultCallback) {
        mPermissionResultCallback = resultCallback
    }

    /**
     * Stores the permissions in PermissionConfig, flags the first one as true in SpUtils, and
     * opens the app's settings page through PermissionUtil with request code 1102.
     */
    open fun handlePermissionDenied(permissionArray: Array<String?>?) {
        PermissionConfig.CURRENT_REQUEST_PERMISSION = permissionArray
        if (permissionArray != null && permissionArray.size > 0) {
            SpUtils.putBoolean(context, permissionArray[0], true)
        }
        PermissionUtil.goIntentSetting(this, 1102)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The callback is used once: it gets the grant results through PermissionChecker and is
        // then cleared, so a later result without a new setPermissionsResultAction only reaches
        // super.
        if (mPermissionResultCallback != null) {
            PermissionChecker.getInstance()
                .onRequestPermissionsResult(
                    grantResults,
                    mPermissionResultCallback
                )
            mPermissionResultCallback = null
        }
    }

    override fun showPageLoading() {
    }

    override fun showPageError(msg: String?) {
    }

}
