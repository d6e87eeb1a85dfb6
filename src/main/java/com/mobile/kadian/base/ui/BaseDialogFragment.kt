/*
 * Base for view-bound dialog fragments that act as IView. onCreateView inflates VB, and
 * onViewCreated styles the bars, registers with EventBus when useEventBus() is true, then runs
 * initView and initData. The first onResume of each view posts lazyLoad once. showLoading and
 * hideLoading share loadingDialog and isShowLoading to keep a single LoadingDialog in the child
 * fragment manager.
 */
package com.mobile.kadian.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.files.Analytics
import app.helper.showFragmentToast
import binding.BindingInflater
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.ui.dialog.LoadingDialog
import com.mobile.kadian.base.mvp.IView
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment(), IView {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding: VB get() = _binding!!

    protected var loadingDialog: LoadingDialog? = null

    /**
     * Set as soon as show is requested, so hideLoading acts even while the dialog is not yet
     * reported as added.
     */
    protected var isShowLoading: Boolean = false

    // 是否第一次加载数据
    private var isFirstLoad: Boolean = true

    abstract fun lazyLoad()

    override fun getViewContext(): FragmentActivity {
        return requireActivity()
    }

    override fun hideLoading() {
        try {
            // && binds tighter than ||, so removal runs when the dialog is added or isShowLoading
            // is set. Dropping the dialog makes the next showLoading build a new one.
            if (loadingDialog != null && loadingDialog!!.isAdded || isShowLoading) {
                val mTransaction = childFragmentManager.beginTransaction()
                // commitAllowingStateLoss avoids an IllegalStateException after
                // onSaveInstanceState.
                mTransaction.remove(loadingDialog!!).commitAllowingStateLoss()
                isShowLoading = false
                loadingDialog = null
            }
        } catch (e: RuntimeException) {
            e.printStackTrace();
        }
    }

    protected open fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.whit9).init()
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
        // useEventBus() must return the same value here as in onViewCreated so register and
        // unregister pair up.
        if(useEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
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
        initImmersionBar()
        if (useEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        // Reset for every new view so its first onResume can call lazyLoad.
        isFirstLoad = true
        initView(view)
        initData()
    }

    open fun onVisible() {
        // During onResume the lifecycle is still STARTED (it turns RESUMED afterwards), so only
        // that first resume passes.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !isFirstLoad) {
            return
        }
        if (view != null) {
            // lazyLoad runs on a later main-thread message, and isFirstLoad is cleared only after
            // it.
            view!!.post {
                lazyLoad()
                isFirstLoad = false
            }
        }
    }

    override fun showDefaultMsg(msg: String) {
        showFragmentToast(msg)
    }

    override fun showError(errorMsg: String) {
        showFragmentToast(errorMsg)
    }


    override fun showLoading(msg: String?) {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog()
            }
            loadingDialog!!.setMsg(msg)
            // Flushing pending child transactions makes isAdded current before isLoadingEnable
            // reads it.
            childFragmentManager.executePendingTransactions()
            if (isLoadingEnable) {
                isShowLoading = true
                loadingDialog!!.show(childFragmentManager, "activity_load_dialog")
            }
        } catch (e: RuntimeException) {
            e.printStackTrace();
        }
    }

    private val isLoadingEnable: Boolean
        get() = loadingDialog != null && !loadingDialog!!.isAdded && !isShowLoading


    override fun showMsg(msg: String) {
        showFragmentToast(msg)
    }

    override fun uploadProgress(progress: Int) {
        // Progress may arrive off the main thread. Nothing happens without an activity or a
        // dialog.
        activity?.runOnUiThread {
            loadingDialog?.uploadProgress(progress)
        }
    }

    abstract fun initView(view: View)

    open fun initData() {}

    /**
     * Return true to have onViewCreated call register and onDestroy call unregister on EventBus.getDefault() with this
     * fragment.
     */
    open fun useEventBus(): Boolean {
        return false;
    }

    override fun showPageLoading() {}

    override fun showPageError(msg: String?){}
}
