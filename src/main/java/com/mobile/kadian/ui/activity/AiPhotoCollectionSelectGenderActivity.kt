/*
 * Lets the user pick a gender, shows that gender's AI photo album styles in a two-column grid, and
 * sends at least three chosen style ids to the purchase screen. onViewCreated sets up the
 * load-state wrapper, both grids and the click handlers, then asks the presenter for the album
 * check result. Choosing a gender calls loadData, which shows the cached list for that gender or
 * asks the presenter for it. The presenter answers through realsTypeListMale, realsTypeListFemale
 * or realsTypeListErr. The gender, the per-gender caches and the clickLLGender flag are shared by
 * all of these paths. When the purchase screen returns RESULT_OK, this screen passes RESULT_OK
 * back and closes.
 */
package com.mobile.kadian.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.ai.contract.AiResultView
import app.core.UserSession
import app.ui.attachLoadService
import app.ui.hideEmptyView
import com.mobile.kadian.util.ext.init
import app.ui.showEmptyWithMessage
import aiface.AiFacePresenter3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.checkbox.MaterialCheckBox
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityAiPhotoCollectionSelectGenderBinding
import com.mobile.kadian.http.bean.CheckAlbumNumBean
import com.mobile.kadian.http.bean.PhotoAlbumStyleBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.PhotoAlbumStyleAdapter
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import app.files.ScreenUtils

/**
 * AI头像
 */
class AiPhotoCollectionSelectGenderActivity :
    BaseBindingActivity<ActivityAiPhotoCollectionSelectGenderBinding, AiFacePresenter3>(),
    AiResultView,
    OnItemChildClickListener, OnItemClickListener {

    /**
     * Each gender has its own adapter. Switching gender only hides one grid, so the isSelect flags
     * on the other gender's items are kept.
     */
    private val styleMaleAdapter: PhotoAlbumStyleAdapter by lazy { PhotoAlbumStyleAdapter() }
    private val styleFemaleAdapter: PhotoAlbumStyleAdapter by lazy { PhotoAlbumStyleAdapter() }
    /**
     * Caches for each gender's fetched list. A non-null value makes loadData reuse it without
     * calling the presenter. A null result from the presenter leaves the cache null, so the next
     * loadData fetches again.
     */
    private var styleMaleList: MutableList<PhotoAlbumStyleBean>? = null
    private var styleFeMaleList: MutableList<PhotoAlbumStyleBean>? = null
    /**
     * Assigned in onViewCreated before initListener runs. The gender handlers, loadData and the
     * presenter callbacks all use it, so they must not run before that assignment.
     */
    private lateinit var mLoadService: LoadService<Any>

    /**
     * 选择性别。
     * 0：女。
     * 1：男。
     */
    private var gender: Int = 0
    /**
     * True while the gender chooser is open. loadData and the list callbacks then keep the load
     * layout hidden, so a reply that arrives while the chooser is showing does not reveal the list
     * behind it.
     */
    private var clickLLGender: Boolean = false
    /**
     * Set by checkAlbumNumSuccess. It is passed on as is, so it may still be null if Next is
     * tapped before the reply arrives.
     */
    private var checkAlbumNumBean: CheckAlbumNumBean? = null
    private var imagePath: String? = null

    companion object {}

    override fun getLayout(): Int = 0

    /**
     * The presenter must exist before onViewCreated, which calls checkAlbumNum on it.
     */
    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    /**
     * Saved state wins over the intent extras, so a recreated screen keeps the gender chosen here.
     * Without either source, gender stays 0 and imagePath stays null.
     */
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            gender = savedInstanceState.getInt("key_gender_value", 0)
            imagePath = savedInstanceState.getString("key_image_path")
        } else {
            intent?.also {
                gender = it.getIntExtra("key_gender_value", 0)
                imagePath = it.getStringExtra("key_image_path")
            }
        }
        return super.obtainData(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("key_gender_value", gender)
        outState.putString("key_image_path", imagePath)
    }

    /**
     * mLoadService is assigned before initListener because the click handlers read it. The load
     * service's reload callback goes through the same cache-or-fetch path as a gender tap.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        binding.also {
            it.title.titleBackIv.setOnClickListener {
                finish()
            }
            mLoadService = it.rvContainer.attachLoadService {
                loadData()
            }
            initRv(it)
            initListener(it)
            presenter?.checkAlbumNum()
        }
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    /**
     * Both grids have two columns and 10dp spacing, and each is fed only by its own adapter.
     */
    private fun initRv(binding: ActivityAiPhotoCollectionSelectGenderBinding) {
        binding.mRvStyleMale.init(
            GridLayoutManager(this, 2),
            styleMaleAdapter
        ).addItemDecoration(
            GridSpaceItemDecoration(
                ScreenUtils.dp2px(10f),
                true
            ).setNoShowSpace(0, 0)
        )
        binding.mRvStyleFeMale.init(
            GridLayoutManager(this, 2),
            styleFemaleAdapter
        ).addItemDecoration(
            GridSpaceItemDecoration(
                ScreenUtils.dp2px(10f),
                true
            ).setNoShowSpace(0, 0)
        )
    }

    private fun initListener(binding: ActivityAiPhotoCollectionSelectGenderBinding) {
        styleMaleAdapter.setOnItemChildClickListener(this)
        styleMaleAdapter.setOnItemClickListener(this)
        styleFemaleAdapter.setOnItemChildClickListener(this)
        styleFemaleAdapter.setOnItemClickListener(this)
        // Opens the gender chooser. It hides the summary row, the hint texts, the list area, Next
        // and the load layout until a gender is picked.
        binding.mLLGender.setOnClickListener {
            clickLLGender = true
            binding.mLLMale.visibility = View.VISIBLE
            binding.mLLFeMale.visibility = View.VISIBLE
            binding.mLLGender.visibility = View.GONE
            binding.tv3.visibility = View.GONE
            binding.tv4.visibility = View.GONE
            binding.rvContainer.visibility = View.GONE
            binding.mTvNext.visibility = View.GONE
            mLoadService.loadLayout.visibility = View.GONE
        }
        // Picking male closes the chooser, shows only the male grid, sets gender to 1, updates the
        // summary icon and text, then loads or reuses the male list.
        binding.mLLMale.setOnClickListener {
            clickLLGender = false
            binding.mLLMale.visibility = View.GONE
            binding.mLLFeMale.visibility = View.GONE
            binding.mLLGender.visibility = View.VISIBLE
            binding.tv3.visibility = View.VISIBLE
            binding.tv4.visibility = View.VISIBLE
            binding.rvContainer.visibility = View.VISIBLE
            binding.mRvStyleMale.visibility = View.VISIBLE
            binding.mRvStyleFeMale.visibility = View.GONE
            gender = 1
            binding.mIvGender.setImageResource(R.mipmap.icon_photo_collection_male)
            binding.mTvGender.text = getString(R.string.male)
            loadData()
        }
        // Same as the male handler, with gender 0 and the female grid.
        binding.mLLFeMale.setOnClickListener {
            clickLLGender = false
            binding.mLLMale.visibility = View.GONE
            binding.mLLFeMale.visibility = View.GONE
            binding.mLLGender.visibility = View.VISIBLE
            binding.tv3.visibility = View.VISIBLE
            binding.tv4.visibility = View.VISIBLE
            binding.rvContainer.visibility = View.VISIBLE
            binding.mRvStyleMale.visibility = View.GONE
            binding.mRvStyleFeMale.visibility = View.VISIBLE
            gender = 0
            binding.mIvGender.setImageResource(R.mipmap.icon_photo_collection_female)
            binding.mTvGender.text = getString(R.string.female)
            loadData()
        }
        binding.mTvNext.setOnClickListener {
            // Collects the selected ids of the current gender's adapter with a trailing comma. For
            // example, ids 4, 7 and 9 give "4,7,9,", which is trimmed to "4,7,9" below.
            var styleIds = ""
            if (gender == 0) {
                styleFemaleAdapter.data.forEach {
                    if (it.isSelect) {
                        styleIds += "" + it.id + ","
                    }
                }
            } else {
                styleMaleAdapter.data.forEach {
                    if (it.isSelect) {
                        styleIds += "" + it.id + ","
                    }
                }
            }
            // Empty means nothing is selected. This check also keeps the substring below from
            // getting an end index of -1.
            if (styleIds.isEmpty()) {
                showError(getString(2131952765))
                return@setOnClickListener
            }
            styleIds = styleIds.substring(0, styleIds.length - 1)
            val strList = styleIds.split(",")
            // At least three styles are required. Two selections, "4,7", split into 2 parts and
            // show the error.
            if (strList.size < 3) {
                showError(getString(2131952765))
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("key_image_path", imagePath)
            bundle.putString(
                "key_photo_style_id",
                styleIds
            )
            bundle.putSerializable("key_check_album_num", checkAlbumNumBean)
            // Request code 10001 is what onActivityResult checks for when the purchase screen
            // returns.
            UserSession.startActivityForCode(
                this@AiPhotoCollectionSelectGenderActivity,
                AiPhotoCollectionPurchaseActivity::class.java,
                bundle,
                true,
                10001
            )
        }
    }

    /**
     * Shows the cached list for the current gender, or asks the presenter for it when nothing is
     * cached. Reusing the cache makes Next visible again without a network round trip.
     */
    private fun loadData() {
        when (gender) {
            1 -> {
                if (styleMaleList != null) {
                    if (!clickLLGender) {
                        mLoadService.loadLayout.visibility = View.VISIBLE
                    }
                    mLoadService.showSuccess()
                    styleMaleAdapter.setList(styleMaleList)
                    binding.mTvNext.visibility = View.VISIBLE
                    return
                }
                presenter?.loadStyleMaleList(gender)
            }
            else -> {
                if (styleFeMaleList != null) {
                    if (!clickLLGender) {
                        mLoadService.loadLayout.visibility = View.VISIBLE
                    }
                    mLoadService.showSuccess()
                    styleFemaleAdapter.setList(styleFeMaleList)
                    binding.mTvNext.visibility = View.VISIBLE
                    return
                }
                presenter?.loadStyleFemaleList(gender)
            }
        }
    }

    /**
     * Only the current gender's grid is visible, so position indexes that gender's adapter. The
     * tapped item's selection flips, and just that row is redrawn.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = if (gender == 0) {
            styleFemaleAdapter.data[position]
        } else {
            styleMaleAdapter.data[position]
        }
        item.isSelect = !item.isSelect
        adapter.notifyItemChanged(position)
    }

    /**
     * For a checkbox tap, the checkbox's new state is copied into the item instead of flipped.
     * This keeps the model matching what the checkbox already shows.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = if (gender == 0) {
            styleFemaleAdapter.data[position]
        } else {
            styleMaleAdapter.data[position]
        }

        if (view is MaterialCheckBox) {
            item.isSelect = view.isChecked
        }
    }

    /**
     * Only stored here; it is forwarded to the purchase screen when Next is tapped.
     */
    override fun checkAlbumNumSuccess(checkAlbumNumBean: CheckAlbumNumBean?) {
        this.checkAlbumNumBean = checkAlbumNumBean
    }

    /**
     * The list is cast without a check to the style bean type. It is stored as the male cache
     * before it is shown, so later male selections skip the fetch.
     */
    override fun realsTypeListMale(list: List<*>?) {
        @Suppress("UNCHECKED_CAST") val styleBeanList = list as MutableList<PhotoAlbumStyleBean>?
        mLoadService.showSuccess()
        if (!clickLLGender) {
            mLoadService.loadLayout.visibility = View.VISIBLE
        }
        styleMaleList = styleBeanList
        styleMaleAdapter.setList(styleBeanList)
        binding.mTvNext.visibility = View.VISIBLE
    }

    /**
     * Mirror of the male callback: it fills the female cache and the female grid.
     */
    override fun realsTypeListFemale(list: List<*>?) {
        @Suppress("UNCHECKED_CAST") val styleBeanList = list as MutableList<PhotoAlbumStyleBean>?
        mLoadService.showSuccess()
        if (!clickLLGender) {
            mLoadService.loadLayout.visibility = View.VISIBLE
        }
        styleFeMaleList = styleBeanList
        styleFemaleAdapter.setList(styleBeanList)
        binding.mTvNext.visibility = View.VISIBLE
    }

    /**
     * The error or the default no-data text is shown in the load layout. The layout is made
     * visible even if the gender chooser is open.
     */
    override fun realsTypeListErr(errorMsg: String?) {
        with(mLoadService) {
            loadLayout.visibility = View.VISIBLE
            showEmptyWithMessage(errorMsg ?: App.instance.getString(R.string.str_non_data))
        }
    }

    /**
     * Shows the load layout with its empty view hidden while a request is running.
     */
    override fun showPageLoading() {
        with(mLoadService) {
            loadLayout.visibility = View.VISIBLE
            hideEmptyView()
        }
    }

    /**
     * Only a successful return from the purchase request closes this screen and passes RESULT_OK
     * on to its caller. Any other result leaves the selection in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
