/*
 * Lets the user pick one or more photo album styles for a given gender and image, then hands the
 * chosen style ids to the purchase screen. The gender and image path arrive through obtainData.
 * Each checkbox click updates the matching style's isSelect flag in the adapter data. The next
 * button then joins the selected ids and opens the purchase screen. A RESULT_OK reply from that
 * screen is passed back to this screen's caller before it closes.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.checkbox.MaterialCheckBox
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityAiPhotoCollectionSelectStyleBinding
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.PhotoAlbumStyleAdapter
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import aiface.AiFacePresenter3
import app.ai.contract.AiResultView
import app.core.startActivityForCode
import app.ui.setDelayClickListener
import app.ui.setupRecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.files.ScreenUtils

class AiPhotoCollectionSelectStyleActivity :
    BaseBindingActivity<ActivityAiPhotoCollectionSelectStyleBinding, AiFacePresenter3>(),
    AiResultView, OnItemChildClickListener {

    /**
     * Zero shows the male icon and label in onViewCreated; any other value shows the female ones.
     */
    private var gender = 0
    private val styleAdapter: PhotoAlbumStyleAdapter by lazy {
        PhotoAlbumStyleAdapter()
    }
    private var imagePath: String? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)

    }

    override fun getLayout(): Int = 0

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    /**
     * When a saved bundle is present, the intent is not read at all. Missing keys leave gender at
     * 0 and imagePath null.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        if (bundle != null) {
            gender = bundle.getInt("key_gender_value", 0)
            imagePath = bundle.getString("key_image_path")
        } else {
            if (intent != null) {
                gender = intent.getIntExtra("key_gender_value", 0)
                imagePath = intent.getStringExtra("key_image_path")
            }
        }
        return super.obtainData(bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 10001, the code used to open the purchase screen, is
        // handled. It reports RESULT_OK in turn and closes, so success travels back to whoever
        // opened this screen.
        if (resultCode == RESULT_OK) when (requestCode) {
            10001 -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        // Keeps each style's isSelect in step with its checkbox, so the next button can read the
        // selection from the adapter data alone. Clicks on other child views change nothing.
        val photoAlbumStyleLis = styleAdapter.data
        val photoAlbumStyle = photoAlbumStyleLis[position]
        if (view is MaterialCheckBox) {
            photoAlbumStyle.isSelect = view.isChecked
        }
    }


    override fun onViewCreated() {
        super.onViewCreated()
        binding.title.titleBackIv.setDelayClickListener { finish() }
        binding.mIvGender.setImageResource(if (gender == 0) R.mipmap.icon_man else R.mipmap.icon_women)
        binding.mTvGender.text =
            getString(if (gender == 0) R.string.male else R.string.female)
        // Shows the styles in a two-column grid with 10dp spacing between items.
        binding.mRvStyle.setupRecyclerView(
            GridLayoutManager(this, 2),
            styleAdapter
        ).addItemDecoration(
            GridSpaceItemDecoration(
                ScreenUtils.dp2px(10.0f), true
            )
        )
        styleAdapter.setOnItemChildClickListener(this)
        binding.mLLGender.setDelayClickListener {
            finish()
        }
        binding.mTvNext.setDelayClickListener {
            // Builds a comma-separated id list. For example, with ids 3 and 7 selected it becomes
            // "3,7,", and the trailing comma is cut below to give "3,7".
            var styleStr = ""
            styleAdapter.data.forEach {
                if (it.isSelect) {
                    styleStr += "${it.id},"
                }
            }
            // An empty string means no style is selected, so an error is shown and the purchase
            // screen is not opened.
            if (styleStr.isEmpty()) {
                showError("至少选择一种风格".toString())
                return@setDelayClickListener
            }
            val bundle = Bundle()
            bundle.putString("key_image_path", imagePath)
            // The empty case has already returned, so there is always a trailing comma here to
            // remove.
            styleStr = styleStr.substring(0, styleStr.length - 1)
            bundle.putString("key_photo_style_id", styleStr)
            // Request code 10001 ties the reply to the handler in onActivityResult.
            startActivityForCode(
                this,
                AiPhotoCollectionPurchaseActivity::class.java,
                bundle,
                true,
                10001
            )
        }
    }

    companion object {
    }

}
