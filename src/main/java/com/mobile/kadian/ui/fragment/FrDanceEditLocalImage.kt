/*
 * Shows a horizontal list of local images to pick a background from, and reports the pick to the
 * host activity. The first two list slots hold placeholder entries with fixed roles: position 0
 * opens the gallery picker and position 1 asks the host to clear the background. Any position from
 * 2 on is a real image. A picked image is copied on the IO dispatcher into an image directory
 * under a timestamp name. Back on the main thread it is inserted at index 2 and selected, and the
 * selection is passed to the host through SourceMaterialCheckListener.
 */
package com.mobile.kadian.ui.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.config.PictureMimeType
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmFragment
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.databinding.FrDanceEditLocalImageBinding
import com.mobile.kadian.ui.adapter.DanceBgLocalAdapter
import com.mobile.kadian.ui.viewmodel.AIDanceEditViewModel
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import app.ui.pickImageFromGallery
import app.ui.setupRecyclerView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.files.FileUtils2
import app.files.ScreenUtils

class FrDanceEditLocalImage : BaseVmFragment<FrDanceEditLocalImageBinding, AIDanceEditViewModel>(),
    OnItemClickListener,
    OnItemChildClickListener {
    /**
     * This is taken from the host activity in initView and is null when the activity does not
     * implement the interface, so the clear and select callbacks are then skipped.
     */
    private var sourceMateriaCheckListener: SourceMaterialCheckListener? = null

    private val materialAdapter by lazy { DanceBgLocalAdapter() }

    companion object

    interface SourceMaterialCheckListener {
        fun clearMaterialBg()

        fun selectSourceMaterial(sourceMaterial: CameraFaceBean)
    }

    override fun lazyLoad() {

    }

    override fun createObserver() {
        // When the observed list is non-empty, two placeholder entries are inserted in front, so
        // positions 0 and 1 keep the fixed roles that onItemClick relies on.
        mViewModel.cameraFaceResult.observe(this) { beans ->
            if (beans.isNotEmpty()) {
                materialAdapter.addData(0, CameraFaceBean("first"))
                materialAdapter.addData(1, CameraFaceBean("second"))
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun initView(view: View) {
        super.initView(view)
        sourceMateriaCheckListener = activity as? SourceMaterialCheckListener

        // 填充素材
        binding.rvPhoto.setupRecyclerView(
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false),
            materialAdapter
        )
            .addItemDecoration(
                SpaceItemDecoration(
                    ScreenUtils.dp2px(10f),
                    ScreenUtils.dp2px(10f),
                    false
                )
            )
        // 填充
        val emptyView = layoutInflater.inflate(R.layout.lay_sticker_empty_view, null)
        // The empty view appears only while the adapter has no items, and its button starts the
        // same pick flow as tapping position 0.
        emptyView.findViewById<TextView>(R.id.tv_add_image)
            .setOnClickListener {
                addPic()
            }
        materialAdapter.setEmptyView(emptyView)
        // 设置点击事件
        materialAdapter.setOnItemClickListener(this)
        materialAdapter.setOnItemChildClickListener(this)

    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val cameraFaceBean = materialAdapter.data[position] as CameraFaceBean
        // The tapped entry is removed by object, and every later item shifts down one position.
        materialAdapter.remove(cameraFaceBean)
        if (cameraFaceBean.isSelected) {

        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bean = materialAdapter.data[position] as CameraFaceBean
        // Positions have fixed roles: 0 opens the picker, 1 asks the host to clear the background,
        // and anything from 2 on becomes the selected item.
        when (position) {
            0 -> addPic()
            1 -> sourceMateriaCheckListener?.clearMaterialBg()
            else -> {
                materialAdapter.selectIndex(position)
            }
        }
    }

    private fun addPic() {
        pickImageFromGallery(requireActivity()) {
            // Only the first picked item is used, so an empty result does nothing.
            it.getOrNull(0)?.let { it ->
                val file = if (PictureMimeType.isContent(it.availablePath) &&
                    !it.isCut && !it.isCompressed
                ) {
                    // If this conversion returns null, the flow ends without copying.
                    UriUtils.uri2File(Uri.parse(it.availablePath))
                } else {
                    File(it.availablePath)
                }
                if (file != null) onCopyImage(file)
            }
        }
    }

    private fun onCopyImage(srcFile: File) {
        lifecycleScope.launch {
            // The copy keeps the source extension under a timestamp name, so a source ending in
            // ".png" becomes "<millis>.png" inside the image directory.
            val tempFile =
                File(FileUtils2.getImageDir(), "${System.currentTimeMillis()}.${FileUtils.getFileExtension(srcFile.absolutePath)}")
            // The copy runs off the main thread, and the adapter is touched only after switching
            // back to Main; a failed copy leaves the list unchanged.
            val copyResult = withContext(Dispatchers.IO) {
                FileUtils2.copyFile(srcFile, tempFile)
            }

            withContext(Dispatchers.Main) {
                if (copyResult) {
                    // 添加一个空view 方便后面选中
                    if (materialAdapter.data.isEmpty()){
                        materialAdapter.addData(0, CameraFaceBean("first"))
                        materialAdapter.addData(1, CameraFaceBean("second"))
                    }
                    val cameraFaceBean = CameraFaceBean(tempFile.path, true)
                    materialAdapter.addData(2, cameraFaceBean)
                    setSelect(2)
                }
            }
        }
    }

    /**
     * The position is marked in the adapter, then the selected item is read back and handed to the
     * host; a null selection sends nothing.
     */
    private  fun setSelect(position: Int) {
        materialAdapter.selectIndex(position)
        val selectItem = materialAdapter.getSelectItem()
        selectItem?.let {
            sourceMateriaCheckListener?.selectSourceMaterial(selectItem)
        }
    }
}
