/*
 * Shows a top-anchored dialog that lists one group of template categories as tappable tags and
 * reports which tag was tapped. The integer argument picks the group (0, 1 or 2) from the
 * activity-scoped HomeViewModel, and that list is copied into categoriesList. The adapter builds
 * the tags from this copy, and the click listener sends the tapped position over EventBus before
 * closing. The scroll area first wraps its content and is then capped at half the screen height
 * once layout has run.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.event.CategoryClickEvent
import com.mobile.kadian.databinding.DialogAllCategoriyBinding
import com.mobile.kadian.ui.viewmodel.HomeViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.files.ScreenUtils
import app.ui.getSystemLayoutInflater
import org.greenrobot.eventbus.EventBus

class DialogAllCategory : BaseDialogFragment<DialogAllCategoriyBinding>() {

    /**
     * Scoped to the host activity, so the category lists are the ones that activity's
     * HomeViewModel already holds rather than fresh copies created here.
     */
    private val mViewModel by activityViewModels<HomeViewModel>()

    /**
     * Stays null when there are no arguments, in which case no adapter or tag listener is
     * installed. With a bundle that lacks the key, getInt yields 0, which selects the first group.
     */
    private var categoryType: Int? = null
    private var categoriesList: ArrayList<AiFaceTemplateType> = arrayListOf()


    override fun initView(view: View) {

        arguments?.let {
            categoryType = it.getInt(CATEGORY_TYPE_KEY)
        }
        try {
            // For example, a 2400 px tall screen gives a 1200 px cap.
            val maxHeight = (ScreenUtils.getScreenHeight() * 0.5f).toInt()

            val params = binding.nestedScrollView.layoutParams
            // Resetting to WRAP_CONTENT lets the scroll view first measure to its content, so the
            // posted check below only clamps lists that are taller than the cap.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.nestedScrollView.layoutParams = params

            // 监听高度变化（使用 post 确保在布局完成后执行）
            binding.nestedScrollView.post {
                if (binding.nestedScrollView.height > maxHeight) {
                    // 如果实际高度超过最大高度，则设置固定高度
                    val layoutParams = binding.nestedScrollView.layoutParams
                    layoutParams.height = maxHeight
                    binding.nestedScrollView.layoutParams = layoutParams
                }
            }


            categoryType?.let {
                // Any value other than 0, 1 or 2 leaves categoriesList empty, so the flow layout
                // shows no tags. If the chosen LiveData holds null, the `!!` throws into the catch
                // below before the adapter is set.
                when (it) {
                    0 -> {
                        // Copying into a new ArrayList means the adapter and the click positions
                        // both index the same list, even if the LiveData later changes.
                        categoriesList = ArrayList(mViewModel.singleCategory.value!!)
                    }

                    1 -> {
                        categoriesList = ArrayList(mViewModel.picCategory.value!!)
                    }

                    2 -> {
                        categoriesList = ArrayList(mViewModel.doubleCategory.value!!)
                    }
                }

                binding.tagFlow.setAdapter(object :
                    TagAdapter<AiFaceTemplateType>(categoriesList) {
                    override fun getView(
                        parent: FlowLayout?, position: Int, item: AiFaceTemplateType?
                    ): View {
                        val inflater = context?.getSystemLayoutInflater()
                        val tagView: View? =
                            inflater?.inflate(R.layout.item_category, binding.tagFlow, false)
                        val tvTag = tagView?.findViewById<TextView>(R.id.tvTag)
                        // Reads from categoriesList by position rather than from item, so the text
                        // matches the index that the click listener reports.
                        tvTag?.text = categoriesList[position].name
                        return tagView!!
                    }
                })
                // 设置点击事件
                binding.tagFlow.setOnTagClickListener { view, position, parent ->
                    categoryType?.let { type ->
                        EventBus.getDefault().post(CategoryClickEvent(type, position))
                    }
                    dismissAllowingStateLoss()
                    true
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        binding.llClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a title bar, the custom style decides how the window looks. onStart then places
        // the window and sets its size.
        setStyle(STYLE_NO_TITLE, R.style.CompanyTopDialogStyleToSearch)
    }


    override fun onStart() {
        super.onStart()
        // 设置弹窗位置在屏幕顶端
        dialog?.window?.setGravity(Gravity.TOP)
        // 设置弹窗宽度铺满，高度自适应
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun lazyLoad() {
    }


    companion object {
        /**
         * Callers must put the group number under this key with putInt, because initView reads it
         * back with getInt.
         */
        const val CATEGORY_TYPE_KEY: String = "categoryType"
    }
}
