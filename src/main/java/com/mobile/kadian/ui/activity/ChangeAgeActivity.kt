/*
 * Builds the age-change screen on top of BaseAiChangeActivity. It fills the list with eight fixed
 * ages from 10 to 80, each with its own preview animation, and shows the first preview at start.
 * Tapping an item selects it, stores its age in defaultAge and swaps the preview. Once the base
 * class has stored an image path, checkVip, toCreate and the member dialog's reward callback all
 * lead to toChangeMaking. That method opens ConfirmPhotoActivity with the path, the age and make
 * type 6. A billing connection is opened in onViewCreated and closed in onDestroy.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AgeBean
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.databinding.ActivityChangeAgeBinding
import com.mobile.kadian.ui.adapter.ChangeAgeAdapter
import com.mobile.kadian.ui.dialog.DialogMember
import app.core.AppConstants
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ImageLoader
import app.files.TemplateHelper
import app.files.UmEventTracker
import billing.BillingService

/**
 *  年龄变化
 */
class ChangeAgeActivity : BaseAiChangeActivity<AgeBean>() {

    /**
     * Created on the first showVipDialog call and reused afterwards, so the adNum and total of
     * later calls are not passed to it.
     */
    private var dialogMember: DialogMember? = null

    /**
     * Assigned at construction so it already exists when the base onViewCreated runs initRv. It
     * starts empty and is filled after super.onViewCreated.
     */
    override var mAdapter: (BaseQuickAdapter<AgeBean, BaseViewHolder>)? = ChangeAgeAdapter(arrayListOf())

    /**
     * Eight entries with ages 10 through 80 in steps of 10. Only the first has its flag set true,
     * matching the default age of 10.
     */
    private val listData= arrayListOf(
        AgeBean(
            10,
            R.mipmap.child_10,
            "http://cdn.example/media/default/2301/11/1673417990_cZpyARQiAX.GIF",
            true
        ),
        AgeBean(
            20,
            R.mipmap.child_20,
            "http://cdn.example/media/default/2301/11/1673418008_SK2ir7KdeS.GIF",
            false
        ),
        AgeBean(
            30,
            R.mipmap.child_30,
            "http://cdn.example/media/default/2301/11/1673418020_CSWBnRyMYH.GIF",
            false
        ),
        AgeBean(
            40,
            R.mipmap.child_40,
            "http://cdn.example/media/default/2301/11/1673418032_PD475w5Sz6.GIF",
            false
        ),
        AgeBean(
            50,
            R.mipmap.child_50,
            "http://cdn.example/media/default/2301/11/1673418042_h6RjPeH8fN.GIF",
            false
        ),
        AgeBean(
            60,
            R.mipmap.child_60,
            "http://cdn.example/media/default/2301/11/1673418057_z3fkp5XJXt.GIF",
            false
        ),
        AgeBean(
            70,
            R.mipmap.child_70,
            "http://cdn.example/media/default/2301/11/1673418068_dK2cyP6SkG.GIF",
            false
        ),
        AgeBean(
            80,
            R.mipmap.child_80,
            "http://cdn.example/media/default/2301/11/1673418081_Z8iDARyy5T.GIF",
            false
        )
    )

    override fun onViewCreated() {
        super.onViewCreated()
        BillingService.startConnection(this)
        val binding: ActivityChangeAgeBinding = this.binding
        binding.title.titleTemplateNameTv.text = getString(R.string.hint_78)
        binding.mTvChoose.text = getString(R.string.text_28)
        // Runs after super.onViewCreated, which has already attached this adapter to the list.
        mAdapter?.setList(listData)
        // The first entry's animation is the initial preview, with default_img passed in both
        // fallback image slots.
        ImageLoader.loadResImage(
            TemplateHelper.passThrough(listData[0].imageUrl),
            binding.mIvSample,
            R.mipmap.default_img,
            R.mipmap.default_img
        )
    }

    /**
     * No membership check happens here; the current path and age go straight to toChangeMaking.
     */
    override fun checkVip() {
        toChangeMaking(mImagePath, defaultAge)
    }

    override fun clickCreate() {
        UmEventTracker.onEventNoMap(App.instance(), AnalyticsEvent.timemagic_make)
        // Logs the analytics event before opening the image picker dialog.
        showImageChooseDialog()
    }

    /**
     * Acts only when the adapter is a ChangeAgeAdapter. The position indexes both the adapter's
     * data and listData, which line up because the adapter was filled from listData.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mAdapter?.let {
            if (it is ChangeAgeAdapter) {
                it.selectItem(position)
                defaultAge =it.data[position].age

                ImageLoader.loadResImage(
                    TemplateHelper.passThrough(listData[position].imageUrl),
                    binding.mIvSample,
                    R.mipmap.default_img,
                    R.mipmap.default_img
                )
            }
        }
    }

    override fun toCreate() {
        toChangeMaking(mImagePath, defaultAge)
    }

    override fun showVipDialog(adNum: Int, total: Int) {
        if (dialogMember == null) {
            // The arguments are the total, then the ad count, then 6, the same make type that
            // toChangeMaking sends.
            val purchaseEvent = PurchaseEventPoint(
                total,
                adNum,
                6,
                null,
                null,
                null,
                null,
                AppConstants.changeAgePayTag,
                "changeAge"
            )
            // On a reward, the screen proceeds to creation with the current path and age; the
            // trailing lambda only ends loading.
            dialogMember = DialogMember.newInstance(purchaseEvent, obtainRewardedVideoReward = {
                toChangeMaking(mImagePath, defaultAge)
            }) {
                loadingComplete()
            }
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    /**
     * 制作
     */
    private fun toChangeMaking(url: String?, num: Int) {
        // A null path does nothing, so no screen opens before a photo has been chosen.
        url?.apply {
            val bundle2 = Bundle()
            bundle2.putString("local_path", this)
            bundle2.putInt("age_num", num)
            bundle2.putInt("make_type", 6)
            UserSession.startActivityWithBundle(
                this@ChangeAgeActivity,
                ConfirmPhotoActivity::class.java,
                bundle2,
                true
            )
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection that onViewCreated opened.
        BillingService.endConnection()
    }

}
