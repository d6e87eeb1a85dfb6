/*
 * Shows the super-VIP benefits in a dialog whose list comes from the gold configuration in the
 * activity-scoped MemberViewModel. initView wires the close button and sets up a vertical list
 * with rounded corners. lazyLoad fills the adapter from the current configuration without its
 * AD-type entries and then inserts four fixed rows at the top. The dialog reads the view model
 * value once, so it shows whatever the activity had loaded by then.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.databinding.DialogSvipBenifitBinding
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.ui.adapter.CoinSVipRulesAdapter
import com.mobile.kadian.ui.viewmodel.MemberViewModel

import app.ui.setupRecyclerView
import widget.OutlineHelper
import app.files.ScreenUtils

/**
 * 超级会员权益弹窗
 */
class DialogSVipBenefit : BaseDialogFragment<DialogSvipBenifitBinding>() {

    /**
     * Scoped to the hosting activity, so this is the same MemberViewModel instance the activity
     * and its other fragments use.
     */
    private val memberViewModel by activityViewModels<MemberViewModel>()
    private val mRulesAdapter by lazy {
        CoinSVipRulesAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SVipBenefitDialog)
    }

    override fun initView(view: View) {
        with(binding) {
            mIvClose.setOnClickListener {
                // Uses the state-loss-tolerant dismiss, so closing works even after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }
            OutlineHelper.applyRoundedOutline(mRvRules, ScreenUtils.dp2px(8f), 0)
            mRvRules.setupRecyclerView(
                LinearLayoutManager(context, RecyclerView.VERTICAL, false),
                mRulesAdapter
            )
        }
    }

    override fun lazyLoad() {
        // Reads the current value once instead of observing it; when goldConf holds null, the
        // adapter stays empty.
        memberViewModel.goldConf.value?.let { list ->
            mRulesAdapter.setList(
                list.filter {
                    it.type != GoldConfType.AD.type
                }
            )
            // The four inserts at indexes 0 to 3 run in order, so the list becomes the type-0 row,
            // NO_AD, HD_TEMPLATE, UNLIMITED_SWAP_FACE, then the filtered entries: three kept
            // entries give seven rows.
            mRulesAdapter.addData(
                0,
                GoldConfBean(0, 0, 0, 0)
            )
            mRulesAdapter.addData(
                1,
                GoldConfBean(
                    GoldConfType.NO_AD.type,
                    0, 0, 0
                )
            )
            mRulesAdapter.addData(
                2,
                GoldConfBean(
                    GoldConfType.HD_TEMPLATE.type,
                    0, 0, 0
                )
            )
            mRulesAdapter.addData(
                3,
                GoldConfBean(
                    GoldConfType.UNLIMITED_SWAP_FACE.type,
                    0, 0, 0
                )
            )
        }
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle, because the dialog needs no parameters.
         */
        fun newInstance(): DialogSVipBenefit {
            val bundle = Bundle()
            val dialog = DialogSVipBenefit()
            dialog.arguments = bundle
            return dialog
        }
    }
}
