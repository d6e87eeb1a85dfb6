/*
 * Declares an album screen built on BaseBindingActivity, typed with the ActivityAlbumBinding view
 * binding and an ImageSelectPresenter. The presenter is created in inject, obtainData hands the
 * bundle straight to the base class, and onViewCreated runs the base setup before opening a
 * binding block. The widget fields start as null, or unassigned for the lateinit ones.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.dialog.AlbumListPopWindow
import com.luck.picture.lib.widget.RecyclerPreloadView
import com.luck.picture.lib.widget.SlideSelectTouchListener
import com.mobile.kadian.databinding.ActivityAlbumBinding
import com.mobile.kadian.mvp.presenter.ImageSelectPresenter
import com.mobile.kadian.ui.BaseBindingActivity

class AlbumActivity : BaseBindingActivity<ActivityAlbumBinding, ImageSelectPresenter>() {

    private val anyLock = Any()
    private var mDragSelectTouchListener: SlideSelectTouchListener? = null
    private var isCameraCallback = false
    // 控件
    var mTitleBar: ViewGroup? = null
    var mBottomNarBar: ViewGroup? = null
    var mStatusBar: View? = null
    /**
     * Because this is lateinit, reading mRecycler before it is assigned throws
     * UninitializedPropertyAccessException, while the nullable view fields around it simply start
     * as null.
     */
    lateinit var mRecycler: RecyclerPreloadView
    var mIvTitleArrow: ImageView? = null
    var mTvCancel: TextView? = null
    var mIvLeftBack: ImageView? = null
    var mTvSelectNum: TextView? = null
    var mTvTitle: TextView? = null
    var mTvDataEmpty: TextView? = null
    var mTvOriginal: TextView? = null
    var mTvCurrentDataTime: TextView? = null
    private var intervalClickTime: Long = 0
    /**
     * Like mRecycler, reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mAlbumWindow: AlbumListPopWindow
    override fun getLayout(): Int {
        return 0
    }

    override fun inject() {
        // Each call creates a fresh ImageSelectPresenter and stores it in the inherited presenter
        // field.
        presenter = ImageSelectPresenter()
    }

    override fun obtainData(bundle: Bundle?): Boolean {
        // Returns the base class result unchanged for the bundle, which may be null.
        return super.obtainData(bundle)
    }

    override fun onViewCreated() {
        // The base setup runs first, so the binding block below sees whatever state it prepares.
        super.onViewCreated()
        binding.run {

        }
    }
}
