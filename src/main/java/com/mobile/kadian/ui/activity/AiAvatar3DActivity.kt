/*
 * Lets the user choose a 3D avatar style, shows that style's sample picture, and after an image is
 * picked opens ConfirmPhotoActivity. animeConfig3D fills the style list and preselects the first
 * style. onItemClick changes styleId and the sample image. The billing connection opens in
 * onViewCreated and closes in onDestroy. An interstitial manager is created only when ads are
 * allowed and is passed to the membership dialog.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import billing.BillingService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.http.bean.AiAvatar3DBean
import com.mobile.kadian.ui.adapter.Change3DStyleAdapter
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.util.ad.MaxInterstitialManager
import app.core.AppConstants
import app.core.AppFlags
import app.core.UserSession
import app.files.ImageLoader
import app.files.TemplateHelper
import app.files.TrackingEvent

class AiAvatar3DActivity : BaseAiChangeActivity<AiAvatar3DBean>() {

    /**
     * Stays null until the style config arrives or an item is clicked, and while it is null
     * toChangeMaking does nothing.
     */
    private var styleId: String? = null
    private val listData = mutableListOf<AiAvatar3DBean>()
    private var interstitialManager: MaxInterstitialManager? = null
    private var dialogMember: DialogMember? = null

    override var mAdapter: BaseQuickAdapter<AiAvatar3DBean, BaseViewHolder>? =
        Change3DStyleAdapter(ArrayList())

    /**
     * A null list leaves the adapter unchanged, and an empty one clears it without choosing a
     * style. Otherwise item 0 is marked selected before setList, so it shows as selected from the
     * start.
     */
    override fun animeConfig3D(list: List<*>?) {
        @Suppress("UNCHECKED_CAST") val animes = list as List<AiAvatar3DBean>?
        animes?.let {
            if (it.isNotEmpty()) {
                styleId = animes[0].style_id
                animes[0].select = true
                ImageLoader.loadImageSimple(
                    TemplateHelper.passThrough(animes[0].picture),
                    binding.mIvSample
                )
            }
            mAdapter?.setList(it)
        }
    }

    override fun checkVip() {
        toChangeMaking(mImagePath, styleId)
    }

    override fun clickCreate() {
        onStatis(TrackingEvent._3d_make.eventId)
        showImageChooseDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingService.endConnection()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (mAdapter as? Change3DStyleAdapter)?.let { styleAdapter ->
            styleAdapter.selectItem(position)
            styleId = styleAdapter.data[position].style_id
            ImageLoader.loadImageSimple(
                TemplateHelper.passThrough(styleAdapter.data[position].picture),
                binding.mIvSample
            )
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if (AppFlags.getInstance().isAdAllowed) {
            interstitialManager = MaxInterstitialManager(this)
        }
        BillingService.startConnection(this)
        binding.title.titleTemplateNameTv.text = getString(R.string.ai_change_title)
        binding.mTvChoose.text = getString(R.string.upload)
        presenter?.loadAnimeConfig3D()
    }

    /**
     * The dialog is built on the first call and then reused, so later calls show the coin counts
     * from the first call. Its first callback continues to ConfirmPhotoActivity, and its second
     * callback calls loadingComplete.
     */
    override fun showVipDialog(currentCoins: Int, takeCoins: Int) {
        if (dialogMember == null) {
            dialogMember = DialogMember.newInstance(
                PurchaseEventPoint(
                    takeCoins, currentCoins, 7, null, null, null, null,
                    AppConstants.magic3DAvatarPayTag, "magic3d_avatar"
                ),
                interstitialManager,
                { toChangeMaking(mImagePath, styleId) },
                { loadingComplete() })
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    override fun toCreate() {
        toChangeMaking(mImagePath, styleId)
    }

    /**
     * Does nothing unless both the image path and the style id are non-null. The bundle carries
     * defaultAge under "age_num" and the fixed make type 7.
     */
    private fun toChangeMaking(imagePath: String?, styleId: String?) {
        if (imagePath != null && styleId != null) {
            val bundle = Bundle()
            bundle.putString("local_path", imagePath)
            bundle.putString("style_id", styleId)
            bundle.putInt("age_num", defaultAge)
            bundle.putInt("make_type", 7)
            UserSession.startActivityWithBundle(
                this,
                ConfirmPhotoActivity::class.java,
                bundle,
                true
            )
        }
    }

}
