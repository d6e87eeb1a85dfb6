/*
 * Shows a tip dialog with two integer counts passed in at creation, one for a one-minute tile and
 * one for a ten-minute tile. newInstance stores the counts in the fragment arguments and keeps the
 * confirm callback in a field. initView reads the counts back and picks an icon from the user's
 * session state. A zero count greys out its tile and hides its number. The confirm button runs the
 * callback if one is set, and both buttons dismiss the dialog.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.View
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.databinding.DialogDiy10MinTipBinding
import app.core.UserSession
import app.storage.LocalDataStore

class DialogDiy10MinTips : BaseDialogFragment<DialogDiy10MinTipBinding>() {
    companion object {
        private const val KEY_ONE_MIN_USE_NUM = "key_one_min_use_num"
        private const val KEY_TEN_MIN_USE_NUM = "key_ten_min_use_num"

        /**
         * The counts go into the arguments Bundle, but the callback is only assigned to a field. A
         * copy of this fragment rebuilt from its arguments therefore has no callback, which is why
         * the confirm click checks isInitialized.
         */
        fun newInstance(
            oneMin: Int, tenMin: Int, function: () -> Unit
        ): DialogDiy10MinTips {
            val args = Bundle()
            args.apply {
                putInt(KEY_ONE_MIN_USE_NUM, oneMin)
                putInt(KEY_TEN_MIN_USE_NUM, tenMin)
            }
            val dialog = DialogDiy10MinTips()
            dialog.clickConfirm=function
            dialog.arguments = args
            return dialog
        }
    }
    /**
     * These stay null until initView reads the arguments. A null value is not equal to 0, so it
     * would take the non-zero branches below.
     */
    private var oneMinNum: Int?= null
    private var tenMinNum: Int?= null

    private lateinit var clickConfirm: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_edit_del)
    }

    override fun initView(view: View) {
        arguments?.let {
            // getInt returns 0 when the key is absent, so a missing count is treated like zero.
            oneMinNum = it.getInt(KEY_ONE_MIN_USE_NUM)
            tenMinNum = it.getInt(KEY_TEN_MIN_USE_NUM)
        }
        binding.apply {
            tvCoinDes.text = getString(R.string.str_diy_10min_diamond_tips,tenMinNum.toString())
            layoutCoin.tvEndMin.text = LocalDataStore.instance.getDiyVideoDuration() + "min"
            // Premium is checked first, so a user who is both premium and supported gets the
            // diamond icon.
            if (UserSession.isPremiumUser()) {
                layoutCoin.ivUserMark.setImageResource(R.drawable.ic_dialog_diamond)
            } else if (UserSession.isSupported()) {
                layoutCoin.ivUserMark.setImageResource(R.drawable.ic_dialog_gold)
            } else {
                layoutCoin.ivUserMark.setImageResource(R.drawable.ic_normal_diamond)
            }
            // Example: oneMin = 0 and tenMin = 5 give a grey, empty one-minute tile and a
            // pink-stroked ten-minute tile showing "5".
            if (oneMinNum == 0) {
                layoutCoin.oneMinLayout.setBackgroundResource(R.drawable.shape_grey7)
                layoutCoin.tv1minCoin.visibility = View.GONE
            } else {
                layoutCoin.oneMinLayout.setBackgroundResource(R.drawable.sharp_gold_to_pink)
                layoutCoin.tv1minCoin.visibility = View.VISIBLE
                layoutCoin.tv1minCoin.text = oneMinNum.toString()
            }
            if (tenMinNum == 0) {
                layoutCoin.tenMinLayout.setBackgroundResource(R.drawable.shape_grey7)
                layoutCoin.tv10minCoin.visibility = View.GONE
            } else {
                layoutCoin.tenMinLayout.setBackgroundResource(R.drawable.sharp_stroke_pink)
                layoutCoin.tv10minCoin.visibility = View.VISIBLE
                layoutCoin.tv10minCoin.text = tenMinNum.toString()
            }
            tvGoIt.setOnClickListener {
                if (::clickConfirm.isInitialized) clickConfirm.invoke()
                // The state-loss variant avoids an IllegalStateException if the click lands after
                // the fragment's state was saved.
                dismissAllowingStateLoss()
            }
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun lazyLoad() {

    }
}
