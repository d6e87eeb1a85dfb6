/*
 * Shows a horizontal strip of material categories (rvType) above a horizontal list of image
 * materials (rvPersonStyle) and keeps the two in step. Clicking a category fills the list with
 * either the local materials (category id -1) or materialList, then scrolls to that category's
 * first item. Scrolling the list highlights the category of the item at its leading edge.
 * Selection goes through setSelect, which stores selectedMaterial and tells the
 * SourceMaterialCheckListener. updateViews shows the manage bar and switches delete mode from
 * whatever the list is currently showing.
 */
package com.mobile.kadian.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.mobile.kadian.R
import com.mobile.kadian.databinding.LayoutSourceMateriaBinding
import com.mobile.kadian.http.bean.AIPhotoType
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.ui.adapter.SourceMaterialAdapter
import binding.ViewBindingProperty
import app.ui.setDelayClickListener

class SourceMaterialChangeBackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val tag = "SourceMaterialChangeBackView"
    /**
     * Inflated with attachToRoot true straight into this FrameLayout; the cast requires the view's
     * context to be an Activity.
     */
    private val viewBinding: LayoutSourceMateriaBinding by ViewBindingProperty {
        LayoutSourceMateriaBinding.inflate(
            (this.context as Activity).layoutInflater,
            this,
            true
        )

    }
    /**
     * Delete mode: turned on by tvManagerIc, off by tvManager, and forced off by updateViews
     * whenever the manage bar is hidden.
     */
    private var removeMode = false
    /**
     * Matched by equality when a category is clicked, so the select flag follows this item across
     * the two lists.
     */
    private var selectedMaterial: ImageItem? = null
    private var addLocalMaterialListener: AddLocalMaterialListener? = null

    private val localPersonAdapter by lazy {
        SourceMaterialAdapter()
    }
    private val typeAdapter by lazy {
        SourceMaterialTypeAdapter()
    }
    /**
     * Local materials; the list adapter shows either this list or materialList, never both.
     */
    private val localMaterials = ArrayList<ImageItem>()

    private val materialList = ArrayList<ImageItem>()


    init {
        viewBinding.tvManagerIc.setDelayClickListener {
            removeMode = true
            updateViews()
        }
        viewBinding.tvManager.setDelayClickListener {
            removeMode = false
            updateViews()
        }
        viewBinding.rvType.itemAnimator = null
        viewBinding.rvType.apply {
            val width = (this@SourceMaterialChangeBackView.resources.displayMetrics.widthPixels)
            typeAdapter.setOnItemClickListener { adapter, view, position ->
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val x = location[0]
                // Centres the clicked view. For example, with screen width 1080, x 700 and item
                // width 200: 700 - (1080 - 200) / 2 = 260, so the strip moves 260px and the item's
                // left edge lands at 440.
                val smoothX = x - (width - view.measuredWidth) / 2
                viewBinding.rvType.smoothScrollBy(smoothX, 0)
                val item = typeAdapter.getItem(position)
                typeAdapter.setSelectIndex(position)
                // Id -1 is the local category; its flags are reset so only the item equal to
                // selectedMaterial stays marked.
                if (item.id == -1) {
                    localMaterials.forEach {
                        if (it == selectedMaterial) {
                            it.select = true
                        } else {
                            it.select = false
                        }
                    }
                    localPersonAdapter.setList(localMaterials)
                    if (localMaterials.size > 1) {
                        viewBinding.rvPersonStyle.scrollToPosition(1)
                    }
                    updateViews()
                } else {
                    materialList.forEach {
                        if (it == selectedMaterial) {
                            it.select = true
                        } else {
                            it.select = false
                        }
                    }
                    localPersonAdapter.setList(materialList)
                    // Jumps to the first item of the clicked type, and the return leaves the
                    // lambda at that match; if no item matches, updateViews is not called here.
                    materialList.forEachIndexed { index, m ->
                        if (m.type == item.id) {
                            viewBinding.rvPersonStyle.scrollToPosition(index)
                            updateViews()
                            return@setOnItemClickListener
                        }
                    }
                }
            }
            adapter = typeAdapter
        }
        viewBinding.rvPersonStyle.also {
            localPersonAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivAdd, R.id.ivAdd2 -> {
                        val item = localPersonAdapter.getItem(position)
                        // The clicked item's position is not passed on; the listener only learns
                        // that an add button was tapped.
                        addLocalMaterialListener?.onAddLocalMaterialClick()
                    }

                    R.id.ivLocalMaterialDelete -> {
                        val item = localPersonAdapter.getItem(position)
                        localMaterials.remove(item)
                        localPersonAdapter.removeMaterial(item)
                        // Deleting the current selection reports null so the listener can drop it.
                        if (item == selectedMaterial) {
                            sourceMaterialCheckListener?.onSourceMaterialChecked(null)
                        }
                        updateViews()
                    }

                    else -> {}
                }

            }
            val width = (resources.displayMetrics.widthPixels)
            localPersonAdapter.setOnItemClickListener { adapter, view, position ->
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val x = location[0]
                val smoothX = x - (width - view.measuredWidth) / 2
                viewBinding.rvPersonStyle.smoothScrollBy(smoothX, 0)
                setSelect(position)
            }
            it.adapter = localPersonAdapter
            val manager = viewBinding.rvPersonStyle.layoutManager as LinearLayoutManager


            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    try {
                        // Uses the leading edge of the scroll: the first visible item when moving
                        // left and the last when moving right; dx 0 is ignored. The try/catch
                        // swallows any failure, for example an invalid index.
                        val index: Int = if (dx < 0) manager.findFirstVisibleItemPosition()
                        else if (dx > 0) manager.findLastVisibleItemPosition()
                        else -1
                        if (index >= 0) {
                            val item = localPersonAdapter.getItem(index)
                            // A null item or type falls back to category id 0.
                            val type = item?.type?:0
                            // Every category whose id matches is selected in turn, so if ids
                            // repeat the last one wins.
                            typeAdapter.data.forEachIndexed { position, photoType ->
                                if (photoType.id == type) {
                                    typeAdapter.setSelectIndex(position)
                                    viewBinding.rvType.smoothScrollToPosition(position)
                                }
                            }

                        }
                    } catch (e: Exception) {
                        Unit
                    }

                }
            })
        }
    }

    /**
     * Inserts at position, which must be within 0..size, shows the local list and selects the new
     * item.
     */
    fun addMaterial(position: Int, materialInfo: ImageItem) {
        localMaterials.add(position, materialInfo)
        localPersonAdapter.setList(localMaterials)
        setSelect(position)
        updateViews()
    }

    /**
     * Shows the remote materials, highlights category index 1 and selects the first item, which
     * also notifies the check listener.
     */
    fun setMaterials(types: List<AIPhotoType>, material: List<ImageItem>) {
        typeAdapter.setList(types)
        materialList.clear()
        materialList.addAll(material)
        localPersonAdapter.setList(materialList)
        typeAdapter.setSelectIndex(1)
        setSelect(0)
    }

    fun setAddLocalMaterialListener(listener: AddLocalMaterialListener) {
        addLocalMaterialListener = listener
    }

    /**
     * Replaces only what the adapter shows; localMaterials and materialList are left as they are.
     */
    fun setList(list: List<ImageItem>) {
        localPersonAdapter.setList(list)
        updateViews()
    }

    /**
     * Only refills the backing list; nothing is shown until the local category is clicked or
     * addMaterial runs.
     */
    fun setLocalMaterial(materials: List<ImageItem>) {
        localMaterials.clear()
        localMaterials.addAll(materials)
    }

    /**
     * Marks the row in the adapter, stores it as selectedMaterial and notifies the listener with
     * that item.
     */
    fun setSelect(position: Int) {
        val item = localPersonAdapter.getItem(position)
        localPersonAdapter.setCheckSelect(position)
        selectedMaterial = item
        sourceMaterialCheckListener?.onSourceMaterialChecked(item)

    }

    fun setSourceMaterialCheckListener(listener: SourceMaterialCheckListener) {
        sourceMaterialCheckListener = listener
    }

    private var sourceMaterialCheckListener: SourceMaterialCheckListener? = null

    fun interface SourceMaterialCheckListener {
        fun onSourceMaterialChecked(item: ImageItem?)
    }

    fun interface AddLocalMaterialListener {
        fun onAddLocalMaterialClick()
    }


    /**
     * The manage bar is shown only if a displayed item has type <= 0 and a non-empty linkfile. For
     * example, types [2, 0 with a path] show it, while [2, 5] hide it. Every item with type <= 0
     * is logged until a match is found.
     */
    private fun updateViews() {
        LogUtils.e(tag, "editPicture")
        var hasLocal = false
        for (item in localPersonAdapter.data) {
            if (item.type <= 0) {
                LogUtils.e(tag, "editPicture", item)
            }

            if (item.type <= 0 && item.linkfile.isNotEmpty()) {
                hasLocal = true
                break
            }
        }
        viewBinding.clManager.visibility = if (hasLocal) View.VISIBLE else View.GONE
        // Clears delete mode when the bar is hidden, so it is not left on with no way to turn it
        // off.
        if (viewBinding.clManager.visibility != View.VISIBLE) {
            removeMode = false
        }
        viewBinding.tvManagerIc.visibility = if (!removeMode) View.VISIBLE else View.GONE
        viewBinding.tvManager.visibility = if (!removeMode) View.GONE else View.VISIBLE
        localPersonAdapter.setRemove(removeMode)
    }
}
