/*
 * Shows a two-column grid of avatar style examples and hands the loaded list to the upload screen.
 * onViewCreated wires the back and continue buttons, builds the grid and then asks
 * AiFacePresenter3 to load the configs. The presenter answers through aiAvatarConfig, which stores
 * the list in mConfigs, fills the adapter and reveals the continue button. Continue then sends
 * mConfigs to AiAvatarUploadImageActivity.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.ai.contract.AiResultView
import app.core.UserSession
import app.files.ScreenUtils
import app.files.TextGradient
import aiface.AiFacePresenter3
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityAiAvatarExamplesBinding
import com.mobile.kadian.http.bean.AiAvatarModel
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.AvatarExamplesAdapter
import com.mobile.kadian.view.itemdecoration.GridItemDecoration

class AiAvatarExamplesActivity : BaseBindingActivity<ActivityAiAvatarExamplesBinding, AiFacePresenter3>(),
    AiResultView {
    private var avatarExamplesAdapter:AvatarExamplesAdapter? = null
    /**
     * Holds the list last delivered by aiAvatarConfig and starts empty; it is what the continue
     * button forwards.
     */
    private var mConfigs = ArrayList<AiAvatarModel>()

    private fun initRv(binding: ActivityAiAvatarExamplesBinding) {
        val layoutManager = GridLayoutManager(this, 2)
        binding.mRvList.layoutManager = layoutManager
        val itemDecoration = GridItemDecoration(ScreenUtils.dp2px(10f),
            ScreenUtils.dp2px(10f), 0)
        binding.mRvList.addItemDecoration(itemDecoration)
        // With no item animator, setList replaces the grid content without change animations.
        binding.mRvList.itemAnimator = null
        // The adapter starts empty, and its rows come only from aiAvatarConfig.
        avatarExamplesAdapter = AvatarExamplesAdapter(arrayListOf())
        binding.mRvList.adapter = avatarExamplesAdapter
    }

    override fun aiAvatarConfig(result: List<*>?) {
        // The cast is unchecked, so element types are not verified here; a null result skips the
        // whole update.
        @Suppress("UNCHECKED_CAST") val list = result as MutableList<AiAvatarModel>?
        list?.let {
            // This cast needs the runtime list to be an ArrayList, or it throws
            // ClassCastException.
            mConfigs = it as ArrayList<AiAvatarModel>;
            // The continue button is made visible only once a config list has arrived.
            binding.mTvGoOn.visibility = View.VISIBLE
            avatarExamplesAdapter?.setList(list)
        }
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding.title.topTitle)
            .statusBarDarkFont(false, 0.2f)
            .statusBarColor(R.color.bg_black_1e)
            .init()
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        binding.apply {

            title.run {
                titleBackIv.setOnClickListener {
                    finish()
                }
            }
            mTvGoOn.setOnClickListener {
                val bundle = Bundle()
                // The whole example list is passed as one serializable extra under this key.
                bundle.putSerializable("TAG_STYLE_MODEL", mConfigs)
                UserSession.startActivityWithBundle(
                    this@AiAvatarExamplesActivity,
                    AiAvatarUploadImageActivity::class.java,
                    bundle,
                    true
                )
            }
            TextGradient.applyTwoColorGradient(
                mTvExpect,
                R.color.white,
                R.color.white_alpha80)
            // The grid is built before the load request, so the adapter already exists when
            // aiAvatarConfig calls setList on it; otherwise the safe call would drop the result.
            initRv(binding)
            presenter?.loadAvatarConfig()
        }
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

}
