/*
 * Base for view-bound fragments whose first data load waits for both a created view and a true
 * setUserVisibleHint. onViewCreated sets mIsCreated, onActivityCreated sets mViewCreated, and
 * setUserVisibleHint stores mIsVisibleToUser. The last two then call prepareToLoad, which runs
 * lazyLoad once per view and otherwise passes visibility to onUserVisible. Loading dialog,
 * EventBus and Analytics helpers match the other base fragments, and onDestroyView clears the
 * binding.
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
import androidx.viewbinding.ViewBinding
import app.files.Analytics
import app.helper.showFragmentToast
import binding.BindingInflater
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.ui.dialog.LoadingDialog
import com.mobile.kadian.base.mvp.IView
/**
 * Fragment that defers its first load until the view is created and visible to the user.
 */
abstract class BaseLazyFragment<VB : ViewBinding> : Fragment(), IView {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; onDestroyView nulls _binding, so any
     * other read throws.
     */
    val binding: VB get() = _binding!!

    protected val handler = Handler(Looper.getMainLooper())
    protected var loadingDialog: LoadingDialog? = null

    // 界面创建完成
    protected var mViewCreated: Boolean = false
    /**
     * mIsCreated and mViewCreated are only ever set to true in this class, so they stay true after
     * the first view.
     */
    protected var mIsCreated: Boolean = false
    protected var mIsVisibleToUser: Boolean = false
    protected var isShowLoading: Boolean = false
    /**
     * Reset in onViewCreated so each view gets one lazyLoad; prepareToLoad clears it after that
     * call.
     */
    protected var mIsFirst: Boolean = true


    abstract fun lazyLoad()

    override fun getViewContext(): FragmentActivity {
        return requireActivity()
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
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.whit9).init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so mIsCreated is already true and only the visible hint can
        // still block loading.
        mViewCreated = true
        prepareToLoad()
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
        _binding = null
    }

    open fun onStatis(key: String?) {
        Analytics.logEvent(key)
    }

    open fun onStatis(key: String?, paramKey: String?) {
        Analytics.logEventParam(key, paramKey)
    }

    open fun onStatis(key: String?, paramKey: String?, paramValue: String?) {
        Analytics.logEventParams(key, paramKey, paramValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIsCreated = true
        mIsFirst = true
        initImmersionBar()
        // register is skipped when isRegistered reports true, so a recreated view does not call it twice.
        if (useEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        initView(view)
        initData()
    }

    /**
     * Locks on this fragment, since both lifecycle and hint callbacks call in.
     */
    @Synchronized
    protected open fun prepareToLoad() {
        // Example: the hint arrives true before the view exists, so onUserVisible(true) runs. Then
        // onActivityCreated finds all flags true with mIsFirst true, and lazyLoad runs. After
        // that, a false hint gives onUserVisible(false) and a true one gives onUserVisible(true).
        if (mViewCreated && mIsVisibleToUser && mIsCreated) {
            if (mIsFirst) {
                lazyLoad()
                mIsFirst = false
            } else {
                onUserVisible(mIsVisibleToUser)
            }
        } else {
            onUserVisible(mIsVisibleToUser)
        }
    }

    /**
     * Does nothing by default. Subclasses override it to react to visibility after the first load
     * or before loading is possible.
     */
    protected open fun onUserVisible(isVisible: Boolean) = Unit


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored before prepareToLoad so the check sees the new value.
        mIsVisibleToUser = isVisibleToUser
        prepareToLoad()
    }

    override fun showDefaultMsg(msg: String) {
        showFragmentToast(msg)
    }

    override fun showError(errorMsg: String) {
        showFragmentToast(errorMsg)
    }

    override fun showPageLoading() {}

    override fun showPageError(msg: String?) {}

    override fun showLoading(msg: String?) {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog()
            }
            loadingDialog!!.setMsg(msg)
            // Flushes pending child transactions so isAdded is current before isLoadingEnable
            // reads it.
            childFragmentManager.executePendingTransactions()
            if (isLoadingEnable) {
                isShowLoading = true
                loadingDialog!!.show(
                    childFragmentManager,
                    "activity_load_dialog"
                )
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private val isLoadingEnable: Boolean
        get() = loadingDialog != null && !loadingDialog!!.isAdded && !isShowLoading


    override fun showMsg(msg: String) {
        showFragmentToast(msg)
    }

    override fun uploadProgress(progress: Int) {
        // Moves the update onto the UI thread; it is skipped without an activity or a dialog.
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
