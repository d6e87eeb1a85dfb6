/*
 * Runs the shared flow for screens that turn one chosen photo into a generated result, and leaves
 * each decision point to a subclass. onViewCreated wires the back button, the horizontal list and
 * the create button. A photo comes either from the gallery through requestImagePermission or from
 * the camera through the presenter. It returns in onActivityResult, is stored in mImagePath and is
 * handed to the subclass's checkVip. Presenter callbacks send ad-check results to showVipDialog,
 * popup data to a retention subscription dialog, and a popup failure to a rewarded-ad dialog that
 * uses up a stored count and then calls toCreate.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityChangeAgeBinding
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogRetentionAd
import com.mobile.kadian.ui.dialog.DialogRetentionVip
import com.mobile.kadian.view.itemdecoration.BlankItemDecorator
import app.ai.contract.ChangeAgeView
import app.files.FileUtils2
import app.files.PermissionHelper
import app.helper.extractResultFile
import aiface.FaceAgePresenter
import logging.Logger
import app.ui.requestImagePermission
import prefs.PreferenceStore
import java.io.File

abstract class BaseAiChangeActivity<T> : BaseBindingActivity<ActivityChangeAgeBinding, FaceAgePresenter>(),
    ChangeAgeView, OnItemClickListener {

    /**
     * Subclasses supply their adapter here. initRv reads it only once, during onViewCreated, so an
     * adapter that is null or assigned later leaves the list with no adapter and no click
     * listener.
     */
    open var mAdapter:BaseQuickAdapter<T, BaseViewHolder>?=null

    /**
     * Target file for a camera capture. It is set before the photo request and checked in
     * onActivityResult, so it must still hold the same file when the result arrives.
     */
    var mImgFile: File? = null
    /**
     * Path of the picked or captured image. It is set only on a successful result and stays null
     * until then.
     */
    var mImagePath: String? = null
    var dialogImageChooseBottom: DialogImageChooseBottom? = null

    /**
     * Starts at 10 and is replaced by subclasses when an item is clicked.
     */
    var defaultAge: Int = 10


    /**
     * Lays the list out horizontally with blank spacing between items, attaches whatever mAdapter
     * holds at this moment and routes its item clicks to this activity's onItemClick.
     */
    private fun initRv(binding: ActivityChangeAgeBinding) {
        binding.mRvAge.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.mRvAge.addItemDecoration(
            BlankItemDecorator(
                this,
                0,
                BlankItemDecorator.ATTRS10
            )
        )
        binding.mRvAge.adapter = mAdapter
        mAdapter?.setOnItemClickListener(this)
    }

    override fun inject() {
        presenter = FaceAgePresenter()
    }

    override fun getLayout(): Int = 0

    abstract override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun getViewContext(): FragmentActivity? = this


    /**
     * The base setup runs first. Then the back arrow finishes the screen, the list is wired and
     * the create button defers to the subclass's clickCreate.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        val binding: ActivityChangeAgeBinding = this.binding
        binding.title.titleBackIv.setOnClickListener { finish() }
        initRv(binding)
        binding.mTvCreate.setOnClickListener { clickCreate() }
    }

    abstract fun checkVip()

    abstract fun clickCreate()

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun toTakePicture() {
        PermissionHelper.requestPermissions(this, Manifest.permission.CAMERA) { aBoolean ->
            if (aBoolean) {
                // The name is the camera directory, then the current time in milliseconds, then
                // ".png", so captures taken at different moments do not share a file.
                mImgFile = File(FileUtils2.getCameraChangeFaceDir() + System.currentTimeMillis() + ".png")
                // The non-null assertion throws if inject has not set the presenter yet.
                presenter!!.takePhoto(mImgFile, REQUEST_TAKE_PHOTO)
            }
        }
    }

    abstract fun toCreate()

    abstract fun showVipDialog(adNum: Int, total: Int)

    override fun checkWatchAdFail() {
        // A failed check still opens the dialog, passing zero for both the ad count and the total.
        showVipDialog(0, 0)
    }

    override fun checkWatchAdSuccess(checkWatchAdBean: CheckWatchAdBean?) {
        // A null bean shows no dialog at all.
        checkWatchAdBean?.let {
            showVipDialog(it.ad_num, it.total)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancel, is ignored and leaves mImagePath
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_IMAGE -> {
                    // checkVip runs only inside this callback, so the subclass always sees the new
                    // path already stored.
                    extractResultFile(data) { imageUrl ->
                        mImagePath = imageUrl
                        checkVip()
                    }
                }

                REQUEST_TAKE_PHOTO -> {
                    // The camera can report OK without a file having been written, so the file's
                    // existence is checked first. If it is missing, an error string is shown and
                    // checkVip is not called.
                    if (FileUtils2.isFileExists(mImgFile)) {
                        mImagePath = mImgFile!!.path
                        checkVip()
                    } else {
                        showError(App.instance().getString(R.string.change_face_camare_fail))
                    }
                }
            }
        }
    }

    fun showImageChooseDialog() {
        // Keeps a single dialog instance. If that instance is still attached, it is removed first
        // so that show does not add the same fragment twice.
        if (dialogImageChooseBottom == null) {
            dialogImageChooseBottom = DialogImageChooseBottom.newInstance()
        }
        if (dialogImageChooseBottom!!.isAdded) {
            supportFragmentManager.beginTransaction().remove(dialogImageChooseBottom!!).commitAllowingStateLoss()
        }
        dialogImageChooseBottom!!.show(supportFragmentManager, DialogImageChooseBottom::class.java.simpleName)
        // The callback is attached after show. The primary option asks for image permission, the
        // secondary option opens the camera, and the other two hooks do nothing.
        dialogImageChooseBottom!!.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onStart() {

            }

            override fun onPrimaryOption() {
                val activity = this@BaseAiChangeActivity
                activity.requestImagePermission(activity)
            }

            override fun onSecondaryOption() {
                toTakePicture()
            }

            override fun dismissDialog() {

            }
        })
    }

    /**
     * The untyped list is cast to PopuBean entries. A null or empty list shows no dialog.
     */
    override fun getPopupInfo(popupList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val popuBeans = popupList as List<PopuBean>?
        popuBeans?.let {
            if (it.size > 0) {
                // Only the first combo of the first popup entry is shown. If combos is null or
                // empty, the dialog gets a null argument.
                val comboBean: ComboBeans.ComboBean? = it[0].combos?.firstOrNull()
                Logger.d("展示首次低价周套餐")
                val dialogRetentionVip = DialogRetentionVip()
                val bundle = Bundle()
                bundle.putSerializable("input", comboBean)
                dialogRetentionVip.arguments = bundle
                dialogRetentionVip.show(supportFragmentManager, "dialogRetentionVip")
            }
        }
    }

    override fun getPopupInfoFailed() {
        // The count is stored as a string with a default of "0". toInt throws if the stored text
        // is not a number.
        var purchaseNum =
            PreferenceStore.getInstance().getString("CHANGE_FACE_NUM_CANCEL_PURCHASE", "0").toInt()
        // A count of zero or below shows nothing.
        if (purchaseNum > 0) {
            Logger.d("展示广告弹窗,看了广告记得减次数")
            val dialogRetentionAd = DialogRetentionAd()
            // If the ad fails, loading simply ends and no creation starts.
            dialogRetentionAd.obtainRewardedVideoFailed {
                loadingComplete()
            }
            // Each reward lowers the stored count by one and saves it before toCreate runs; for
            // example, a stored "2" becomes "1".
            dialogRetentionAd.obtainRewardedVideoReward {
                purchaseNum--
                PreferenceStore.getInstance()
                    .put("CHANGE_FACE_NUM_CANCEL_PURCHASE", purchaseNum.toString())
                toCreate()
            }
            dialogRetentionAd.show(supportFragmentManager, "dialogRetentionAd")
        }
    }

    companion object {
        /**
         * Request codes matched in onActivityResult; the photo code is also passed to
         * presenter.takePhoto.
         */
        private const val REQUEST_CODE_IMAGE = 101
        private const val REQUEST_TAKE_PHOTO = 102
    }

    /**
     * After the base setup, the bound title bar is registered with ImmersionBar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        val binding: ActivityChangeAgeBinding = this.binding
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }



}
