/*
 * Builds the settings screen, covering the title, the version label, the account-binding row,
 * cache clearing, web pages for about, terms and privacy, and logout. initView fills in the texts
 * and calls initAccount and initListener. Every row is then routed through this activity's single
 * onClick by view id. Logout and cache clearing are passed to the MinePresenter from
 * createPresenter. Their results arrive through the SettingsResultView callbacks logOut and
 * clearCacheSuccess, which post EventBus events so other subscribers can react. The other result
 * callbacks do nothing on this screen.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.view.View
import app.ai.contract.SettingsResultView
import app.ai.contract.SettingsView
import app.core.AppConstants
import app.core.UserSession
import app.files.NetworkUtils
import app.helper.showToast
import cn.thinkingdata.analytics.TDAnalytics
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.bean.event.ClearCacheEvent
import com.mobile.kadian.bean.event.LogOutEvent
import com.mobile.kadian.databinding.ActivitySettingBinding
import com.mobile.kadian.http.bean.CollectNumBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.MinePresenter
import com.mobile.kadian.ui.dialog.DialogProfileAccountBind
import org.greenrobot.eventbus.EventBus

/**
 * The activity serves both as the presenter's result view and as the one click listener for every
 * row.
 */
class SettingUI : BaseMvpActivity<ActivitySettingBinding, SettingsResultView, SettingsView>(), SettingsResultView, View.OnClickListener {

    /**
     * 账号绑定
     */
    private fun initAccount(mbinding: ActivitySettingBinding) {
        mbinding.run {
            // Logged out shows the bind row and hides logout. When logged in, logout is shown and
            // the bind row depends on the stored user.
            if (UserSession.isLoggedIn()) {
                // A logged-in session with no stored user bean still shows the bind row.
                when (val bean = UserSession.getUser()) {
                    null -> {
                        mLLAccountBind.visibility = View.VISIBLE
                        lineAccount.visibility = View.VISIBLE

                    }
                    else -> when (bean.account_bind == 0 && bean.account_type == LoginType.Visitor.type) {
                        true -> {
                            mLLAccountBind.visibility = View.VISIBLE
                            lineAccount.visibility = View.VISIBLE
                        }
                        else -> {
                            mLLAccountBind.visibility = View.GONE
                            lineAccount.visibility = View.GONE
                        }

                    }
                }
                binding.mTvLogOut.visibility = View.VISIBLE
            } else {
                mLLAccountBind.visibility = View.VISIBLE
                lineAccount.visibility = View.VISIBLE
                binding.mTvLogOut.visibility = View.GONE
            }
        }
    }

    private fun initListener(mbinding: ActivitySettingBinding) {
        mbinding.run {
            // Every row shares onClick, which picks the action by view id.
            mLLAccountBind.setOnClickListener(this@SettingUI)
            mLLClearCache.setOnClickListener(this@SettingUI)
            mLLAboutUs.setOnClickListener(this@SettingUI)
            mLLUserTerm.setOnClickListener(this@SettingUI)
            mLLPrivacy.setOnClickListener(this@SettingUI)
            mTvLogOut.setOnClickListener(this@SettingUI)
            tilte.titleBackIv.setOnClickListener(this@SettingUI)
        }
    }

    override fun clearCacheSuccess() {
        val string = App.instance.getString(R.string.user_clear_cache_success)
        this.showToast(string)

        // The event lets subscribers elsewhere refresh after the cache is cleared.
        EventBus.getDefault().post(ClearCacheEvent())
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.tilte.topTitle)
    }

    override fun initView() {
        super.initView()
        val mbinding = binding
        mbinding.tilte.run {
            titleTemplateNameTv.text = getString(R.string.txt_setting)
        }
        mbinding.run {
            // The label text, a literal "V" and the version name are joined with no space between
            // them.
            val version = "${getString(R.string.txt_version)}V${NetworkUtils.getVersionName(this@SettingUI)}"
            mTvVersion.text = version
        }
        initAccount(mbinding)
        initListener(mbinding)
    }

    override fun logOut() {
        try {
            // Detaches the analytics account before the app-wide logout event is posted.
            TDAnalytics.logout()
            binding.mTvLogOut.visibility = View.GONE
            EventBus.getDefault().post(LogOutEvent())
            val string = getString(R.string.str_suc_logout)
            this.showToast(string)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTvLogOut -> {
                // mPresenter is nullable, and if it is null the tap does nothing.
                mPresenter?.logOut()
            }


            R.id.title_back_iv -> {
                finish()
            }
            R.id.mLL_account_bind -> {
                /**
                 * 账号绑定
                 */
                DialogProfileAccountBind.newInstance { initAccount(binding) }.show(supportFragmentManager, "DialogAccountBind")
            }
            R.id.mLL_clearCache -> {
                /**
                 * 清理缓存
                 */
                mPresenter?.clearCache()
            }
            R.id.mLL_aboutUs -> {
                // The three web rows differ only in the URL and title extras passed to
                // WebActivity.
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("extra_param_key", AppConstants.getAboutUrl())
                intent.putExtra("title",getString(R.string.txt_akdai))
                startActivity(intent)
            }
            R.id.mLL_userTerm -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("extra_param_key", AppConstants.getUserAgreementUrl())
            intent.putExtra("title",getString(R.string.txt_term_service))
                startActivity(intent)
            }
            R.id.mLL_privacy -> {

                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("extra_param_key", AppConstants.getPrivacyPolicyUrl())
                intent.putExtra("title",getString(R.string.txt_privacy_policy))
                startActivity(intent)
            }
            else -> {}
        }
    }

    override fun createPresenter(): SettingsView {
        return MinePresenter()
    }

    /**
     * These result callbacks are left empty because this screen shows none of that data.
     */
    override fun feedbackSuccess() {
    }

    override fun getCollectNum(bean: CollectNumBean) {
    }

    override fun getGoldNum(bean: CurrentGoldBean) {
    }

    override fun getLocalCameraFace(result: List<CameraFaceBean>) {
    }

    override fun getUserInfo(userBean: UserBean) {
    }

    override fun msgCount(count: Int) {
    }

    override fun onDeleteComplete(result: List<CameraFaceBean>) {
    }

    /**
     * Nothing is started here, since all setup happens in initView.
     */
    override fun start() {
    }

}
