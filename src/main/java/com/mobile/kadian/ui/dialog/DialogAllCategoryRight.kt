/*
 * A side dialog that lets the user pick a template category, a region and a gender from three tag
 * flow layouts, then reports the choice. initView reads the category type and preselected index
 * from the arguments and wires the click handlers. lazyLoad fills the three lists: category and
 * region come from LiveData in the activity-scoped HomeViewModel, and gender is built locally.
 * Each section can be collapsed and expanded with a height animation and a rotating arrow. On
 * Done, the chosen indices are read back, a TemplateFilter may be stored in LocalDataStore, and a
 * CategoryClickEvent is posted on EventBus before the dialog closes.
 */
package com.mobile.kadian.ui.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import app.files.ScreenUtils
import app.storage.LocalDataStore
import app.ui.getSystemLayoutInflater
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.bean.event.CategoryClickEvent
import com.mobile.kadian.bean.event.CategoryDoubleModel
import com.mobile.kadian.bean.event.CategoryPicModel
import com.mobile.kadian.bean.event.CategorySingleModel
import com.mobile.kadian.bean.event.GenderTemplate
import com.mobile.kadian.databinding.DialogAllCategoriyRightBinding
import com.mobile.kadian.http.bean.Region
import com.mobile.kadian.ui.viewmodel.HomeViewModel
import com.mobile.kadian.view.flowlayout.FlowLayout
import com.mobile.kadian.view.flowlayout.TagAdapter
import org.greenrobot.eventbus.EventBus

class DialogAllCategoryRight : BaseDialogFragment<DialogAllCategoriyRightBinding>() {
    companion object Factory {
         const val CATEGORY_TYPE_KEY = "categoryType"
        const val CATEGORY_CURRENT_SELECT_KEY = "category_current_select"
        const val CATEGORY_SINGLE_MODEL_KEY = "category_single_model"
        const val CATEGORY_PIC_MODEL_KEY = "category_pic_model"
        const val CATEGORY_DOUBLE_MODEL_KEY = "category_double_model"

        /**
         * Packs the arguments into a Bundle and attaches it to a new instance. Of these values,
         * initView reads back only categoryType and categoryCurrentSelect.
         */
        fun newInstance(
            categoryType: Int,
            categoryCurrentSelect: Int,
            categorySingleModel: CategorySingleModel? = null,
            categoryPicModel: CategoryPicModel? = null,
            categoryDoubleModel: CategoryDoubleModel? = null
        ): DialogAllCategoryRight {
            val args = Bundle().apply {
                putInt(CATEGORY_TYPE_KEY, categoryType)
                putInt(CATEGORY_CURRENT_SELECT_KEY, categoryCurrentSelect)
                putParcelable(CATEGORY_SINGLE_MODEL_KEY, categorySingleModel)
                putParcelable(CATEGORY_PIC_MODEL_KEY, categoryPicModel)
                putParcelable(CATEGORY_DOUBLE_MODEL_KEY, categoryDoubleModel)
            }
            return DialogAllCategoryRight().apply {
                arguments = args
            }
        }
    }
    /**
     * Stays null until initView reads the arguments, and initTag does nothing while it is null.
     * When arguments exist, Bundle.getInt yields 0 for a missing key, so the type then defaults to
     * the single category list.
     */
    private var categoryType: Int? = null
    private var categoryCurrentSelect = 0
    /**
     * A value of -1 means no initial selection. Done compares the final region and gender
     * selections with these starting values to set the two change flags in CategoryClickEvent.
     */
    private var regionCurrentSelect = -1
    private var genderCurrentSelect = -1
    /**
     * This field is reassigned on each LiveData emission, not mutated in place. The adapters read
     * it by position, so a fresh adapter is built after every reassignment.
     */
    private var categoriesList: List<AiFaceTemplateType> = mutableListOf()
    private var regionList: List<Region> = mutableListOf()
    /**
     * initTag fills this list so that position 0, 1 and 2 hold gender codes 0, 1 and 2. Because of
     * that, a stored gender code can be used directly as a selection index.
     */
    private val genderList = mutableListOf<GenderTemplate>()
    private val mViewModel by activityViewModels<HomeViewModel>()
    /**
     * These flags start true because all sections are shown expanded at first. Each arrow click
     * reads its flag and then flips it.
     */
    var isCategoryExpanded = true
    var isGenderExpanded = true
    var isRegionExpanded = true

    // 保存布局的原始高度
    private var categoryHeight = 0
    private var regionHeight = 0
    private var genderHeight = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment_style)
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setGravity(Gravity.TOP or Gravity.END)



        // 宽度为屏幕宽度的 84%，高度铺满
        val width: Int = (ScreenUtils.getScreenWidth() * 0.84f).toInt()
        // The dialog is anchored to the top-end corner. Its width is 84% of the screen, so 1080 px
        // gives 907 px, and the height fills the screen.
        window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    override fun initView(view: View) {
        arguments?.apply {
            categoryType = getInt(CATEGORY_TYPE_KEY)
            categoryCurrentSelect = getInt(CATEGORY_CURRENT_SELECT_KEY)
        }
        initListener(binding)
    }

    /**
     * Tag contents are built here and not in initView, so the LiveData observers and stored
     * selections are applied only when the base class calls lazyLoad.
     */
    override fun lazyLoad() {
        initTag(binding)
    }

    private fun initListener(binding: DialogAllCategoriyRightBinding) {
        // 关闭按钮事件
        binding.ivClose.setOnClickListener {
            this@DialogAllCategoryRight.dismissAllowingStateLoss()
        }

        // region 的展开/收缩动画
        binding.ivArrowRegion.setOnClickListener {
            // The height is captured only while the section is expanded. After a collapse the view
            // measures 0, and this saved value becomes the target height for the next expand.
            if (isRegionExpanded) regionHeight = binding.tagFlowRegion.measuredHeight
            // The lambda is evaluated inside toggleLayout before the flag flips on the next line.
            // Both the animation choice and the arrow rotation therefore see the pre-click state.
            toggleLayout(binding.tagFlowRegion, binding.ivArrowRegion, {isRegionExpanded}, regionHeight)
            isRegionExpanded = !isRegionExpanded
        }



        binding.ivArrowGender.setOnClickListener {
            if (isGenderExpanded) genderHeight = binding.tagFlowGender.measuredHeight
            toggleLayout(binding.tagFlowGender, binding.ivArrowGender, {isGenderExpanded}, genderHeight)
            isGenderExpanded = !isGenderExpanded
        }

        binding.ivArrowCategory.setOnClickListener {
            if (isCategoryExpanded) categoryHeight = binding.tagFlowCategory.measuredHeight
            toggleLayout(binding.tagFlowCategory, binding.ivArrowCategory, {isCategoryExpanded}, categoryHeight)
            isCategoryExpanded = !isCategoryExpanded
        }



        binding.tvReset.setOnClickListener {
        }
        binding.tvDone.setOnClickListener {
                try {
                    // 获取选中项的索引
                    val categorySelectedIndex = binding.tagFlowCategory.selectedList
                    val regionSelectedIndex = binding.tagFlowRegion.selectedList
                    val genderSelectedIndex = binding.tagFlowGender.selectedList

                    // An empty selection becomes -1. Each later step checks for values of 0 or
                    // more before indexing a list.
                    val categorySelectedFirstIndex = categorySelectedIndex.getFirstElement()
                    val regionSelectedFirstIndex = regionSelectedIndex.getFirstElement()
                    val genderSelectedFirstIndex = genderSelectedIndex.getFirstElement()

                    // These flags are true whenever the final selection differs from the one
                    // preselected on load. That includes moving from a preselected item to no
                    // selection at all.
                    val isSelectRegion = regionSelectedFirstIndex != regionCurrentSelect
                    val isSelectGender = genderSelectedFirstIndex != genderCurrentSelect

                    // 根据索引获取对应的值
                    if (categorySelectedFirstIndex >= 0 && genderSelectedFirstIndex>=0) {
                        // The filter is stored only when a category, a gender and a region are all
                        // selected. Otherwise the previously stored filter is kept, but the event
                        // is still posted.
                        val selectedGender = genderList[genderSelectedFirstIndex]

                        if (regionSelectedFirstIndex >= 0) {
                            val selectRegion = regionList[regionSelectedFirstIndex]
                            // The arguments are positional. For example, a region with pid 3 and
                            // id 12 gives (country, null, gender, 3, 12), while pid 0 and id 5
                            // gives (null, 5, gender, 0, 5).
                            val templateFilter = if(selectRegion.pid>0){
                                 TemplateFilter().copy(selectRegion.country, null, selectedGender.gender, selectRegion.pid, selectRegion.id)
                            }else{
                                TemplateFilter().copy(null, selectRegion.id, selectedGender.gender, selectRegion.pid, selectRegion.id)
                            }
                            LocalDataStore.instance.setSelectTemplateFilter(templateFilter)
                        }
                    }

                    // 发送分类选择事件
                    EventBus.getDefault().post(

                        CategoryClickEvent(
                            categoryType ?: 0,
                            categorySelectedFirstIndex,
                            isSelectRegion,
                            isSelectGender
                        )
                    )

                    // 关闭对话框
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    // Any failure while reading selections is printed and the dialog still closes,
                    // so the user is never left on a stuck dialog. In that case no event is
                    // posted.
                    e.printStackTrace()
                    dismissAllowingStateLoss()
                }

        }
    }

    /**
     * The height animates from the current measured height to 0 over 300 ms. The layout params are
     * reassigned on each frame so the new height triggers a layout pass.
     */
    private fun collapse(view: View) {
        val animator = ValueAnimator.ofInt(view.measuredHeight, 0)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.layoutParams = layoutParams
            // At 0 the view is hidden with GONE, so it takes no space even if its params are later
            // reset.
            if (value == 0) {
                view.visibility = View.GONE
            }
        }
        animator.duration = 300 // 动画时长（毫秒）
        animator.start()
    }

    private fun expand(view: View, targetHeight: Int) {
        // The height is set to 0 before the view becomes visible, so it does not flash at full
        // size before the first frame. After the animation the height stays fixed at targetHeight
        // rather than returning to wrap content.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animator = ValueAnimator.ofInt(0, targetHeight)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.layoutParams = layoutParams
        }
        animator.duration = 300 // 动画时长（毫秒）
        animator.start()
    }

    /**
     * isExpanded is the state before the click. An expanded section turns the arrow from 0 to 180
     * degrees about its centre while collapsing, and a collapsed one turns it back. fillAfter
     * keeps the final angle once the animation ends.
     */
    private fun rotateArrow(arrow: AppCompatImageView, isExpanded: Boolean) {
        val fromDegrees = if (isExpanded) 0f else 180f
        val toDegrees = if (isExpanded) 180f else 0f
        val rotate = RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 300 // 动画时长（毫秒）
        rotate.fillAfter = true
        arrow.startAnimation(rotate)
    }


    /**
     * Expanding uses the height saved by the click handler. If that height was never captured, the
     * section expands to 0.
     */
    private fun toggleLayout(layout:View, arrow:AppCompatImageView, isExpanded:() -> Boolean, targetHeight:Int) {
        if (isExpanded()) {
            collapse(layout)
        } else {
            expand(layout, targetHeight) // 使用保存的原始高度
        }
        // 同步旋转箭头
        rotateArrow(arrow, isExpanded())
    }

    private fun initTag(binding: DialogAllCategoriyRightBinding){
        categoryType?.let { type ->
            when(type){
                // Types 0, 1 and 2 observe different category LiveData. Any other type leaves the
                // category list empty but still loads regions and genders.
                0 ->{
                    mViewModel.singleCategory.observe(this){
                        categoriesList = it ?: emptyList()
                        this@DialogAllCategoryRight.initCategory(binding)
                    }
                }
                1 -> {
                    mViewModel.picCategory.observe(this){
                        categoriesList = it ?: emptyList()
                        this@DialogAllCategoryRight.initCategory(binding)
                    }
                }
                2 -> {
                    mViewModel.doubleCategory.observe(this){
                        categoriesList = it ?: emptyList()
                        this@DialogAllCategoryRight.initCategory(binding)

                    }

                }

            }
            // The region adapter is rebuilt on every emission. After that, the preselection is
            // recomputed: it is the region whose id matches the stored filter's id, or else the
            // region flagged selected == 1. indexOfFirst gives -1 when nothing matches.
            mViewModel.recommendRegion.observe(this){
                regionList = it ?: emptyList()
                this@DialogAllCategoryRight.initRegion(binding)
                val templateFilter = LocalDataStore.instance.getSelectTemplateFilter()
                if(templateFilter != null){
                    regionCurrentSelect = regionList.indexOfFirst { it.id == templateFilter.id }
                }else{
                    regionCurrentSelect =  regionList.indexOfFirst { it.selected == 1 }
                }
                this@DialogAllCategoryRight.binding.tagFlowRegion.adapter.setSelectedList(regionCurrentSelect)
            }
            // These entries are added on each call, in code order 0, 1, 2, which keeps list
            // positions equal to gender codes.
            genderList.add(GenderTemplate(0, getString(R.string.str_all)))
            genderList.add(GenderTemplate(1, getString(R.string.str_male)))
            genderList.add(GenderTemplate(2, getString(R.string.str_female)))
           this@DialogAllCategoryRight.initGender(binding)

        val templateFilter = LocalDataStore.instance.getSelectTemplateFilter()
        // With no stored filter, the gender defaults to 0, the "all" entry. It is applied at once,
        // with no wait for any LiveData.
        genderCurrentSelect = templateFilter?.gender ?: 0
            this.binding.tagFlowGender.adapter.setSelectedList(LocalDataStore.instance.getSelectTemplateFilter()?.gender ?: 0)
        }


    }
    private fun initGender(binding: DialogAllCategoriyRightBinding) {
        binding.tagFlowGender.adapter = object : TagAdapter<GenderTemplate>(genderList) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: GenderTemplate?
            ): View {
                // Every adapter inflates the same item layout. The label is read from the backing
                // list by position, and the iv_selected icon marks the selected state.
                val view = context?.getSystemLayoutInflater()?.inflate(R.layout.item_edit_item_layout, binding.tagFlowGender, false)
                view?.findViewById<TextView>(R.id.tv_tag_item_name)?.text = genderList[position].name
                return view!!
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.findViewById<AppCompatImageView>(R.id.iv_selected)?.visibility = View.VISIBLE
            }

            override fun onUnselected(position: Int, view: View?) {
                super.onUnselected(position, view)
                view?.findViewById<AppCompatImageView>(R.id.iv_selected)?.visibility = View.GONE
            }
        }
    }

    private fun initRegion(binding: DialogAllCategoriyRightBinding) {
        binding.tagFlowRegion.adapter = object : TagAdapter<Region>(regionList) {
            override fun getView(parent: FlowLayout?, position: Int, t: Region): View {
                val view = context?.getSystemLayoutInflater()?.inflate(R.layout.item_edit_item_layout, binding.tagFlowRegion, false)
                view?.findViewById<TextView>(R.id.tv_tag_item_name)?.text = regionList[position].name
                return view!!
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.findViewById<AppCompatImageView>(R.id.iv_selected)?.visibility = View.VISIBLE
            }

            override fun onUnselected(position: Int, view: View?) {
                super.onUnselected(position, view)
                view?.findViewById<AppCompatImageView>(R.id.iv_selected)?.visibility = View.GONE
            }
        }



    }


    private fun initCategory(binding: DialogAllCategoriyRightBinding) {
        // A new adapter is built around the current categoriesList on each emission. The caller's
        // index is then reapplied, so a reload keeps the preselected category.
        binding.tagFlowCategory.adapter = object : TagAdapter<AiFaceTemplateType>(categoriesList) {
            override fun getView(parent: FlowLayout?, position: Int, t: AiFaceTemplateType): View {
                val view = context?.getSystemLayoutInflater()?.inflate(R.layout.item_edit_item_layout, binding.tagFlowCategory, false)
                view?.findViewById<TextView>(R.id.tv_tag_item_name)?.text = categoriesList[position].name
                return view!!
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                view?.findViewById<AppCompatImageView>(R.id.iv_selected)?.visibility = View.VISIBLE
            }

            override fun onUnselected(position: Int, view: View?) {
                super.onUnselected(position, view)
                view?.findViewById<AppCompatImageView>(R.id.iv_selected)?.visibility = View.GONE
            }
        }
        this.binding.tagFlowCategory.adapter.notifyDataChanged()
        this.binding.tagFlowCategory.adapter.setSelectedList(categoryCurrentSelect)

    }
    /**
     * Returns the first index in the set's iteration order, or -1 for an empty set. Only one
     * selection per section is used.
     */
    private fun Set<Int>.getFirstElement(): Int {
        return if (this.isNotEmpty()) {
            this.iterator().next() // 使用迭代器获取第一个元素
        } else {
            -1 // 集合为空时返回 -1
        }
    }

}
