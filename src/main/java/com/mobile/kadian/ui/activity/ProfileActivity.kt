/*
 * Shows the user's profile screen. It displays the account id, the avatar, the membership card,
 * the coin and collection counts, an unread-message dot, a horizontal strip of saved face photos
 * and a strip of community links. The activity is the view half of an MVP pair: it asks
 * MinePresenter for data in start, onResume and the event-bus handlers, and the presenter answers
 * through the SettingsResultView methods overridden here. onResume picks the logged-in or
 * logged-out look, and user data arriving in getUserInfo is saved, kept in mUser and used to style
 * the header as common, VIP or premium. Face photos come back through onActivityResult, are cached
 * and put first in the strip, and edit mode lets the selected ones be deleted.
 */
package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ai.contract.SettingsResultView
import app.ai.contract.SettingsView
import app.core.AppConstants
import app.core.UserSession
import app.database2.FaceDatabase
import ki.AnalyticsEvent
import app.files.EventReporter
import app.files.FileUtils2
import app.files.InstalledAppChecker
import app.files.NetworkUtils
import app.files.TextGradient
import app.helper.showToast
import app.ui.requestCameraPermission
import app.ui.requestImagePermission
import app.ui.setupRecyclerView
import cache2.CacheManager
import coil.load
import coil.transform.CircleCropTransformation
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CommunityBean
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AddGoldCoinEvent
import com.mobile.kadian.bean.event.ClearCacheEvent
import com.mobile.kadian.databinding.FrMineBinding
import com.mobile.kadian.http.bean.CollectNumBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.MinePresenter
import com.mobile.kadian.ui.adapter.CommunityAdapter
import com.mobile.kadian.ui.adapter.FaceMaterialAdapter
import com.mobile.kadian.ui.dialog.DialogBugReport
import com.mobile.kadian.ui.dialog.DialogComment
import com.mobile.kadian.ui.dialog.DialogFaceTip
import com.mobile.kadian.ui.dialog.DialogFeedbackList
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.chad.library.adapter.base.listener.OnItemClickListener
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import photo.PhotoChooser
import app.files.ScreenUtils
import com.blankj.utilcode.util.ClipboardUtils
import app.files.CollectionUtils
import prefs.PreferenceStore
import app.task.TimeFormatter

/**
 * 个人中心
 */

class ProfileActivity : BaseMvpActivity<FrMineBinding, SettingsResultView, SettingsView>(),
    SettingsResultView, OnItemClickListener, View.OnClickListener {

    /**
     * Image file name used by the camera path. onCamera builds it from the current time in
     * milliseconds plus ".png".
     */
    private var filename: String? = null
    /**
     * Target file for a camera capture. onCamera sets it before requesting camera permission, and
     * the 102 branch of onActivityResult reads it back. It stays null until the camera option has
     * been picked once.
     */
    private var mImgFile: File? = null
    /**
     * Path of the last image accepted in onActivityResult, from either the picker result or the
     * camera file.
     */
    private var mImagePath: String? = null
    /**
     * Created with an empty list on first use. getLocalCameraFace fills it, onNoCopyImage prepends
     * to it, and onDeleteComplete removes from it.
     */
    private val materialAdapter: FaceMaterialAdapter by lazy { FaceMaterialAdapter(arrayListOf()) }
    /**
     * Kept as a field so onActivityResult can pass a picked image to an open report dialog and
     * feedbackSuccess can close it. Each tap on the bug entry replaces it with a new dialog.
     */
    private var dialogBugReport: DialogBugReport? = null
    /**
     * Holds the community links parsed in parseCommunity. Its click lambda in initView opens the
     * tapped link.
     */
    private val communityAdapter: CommunityAdapter by lazy { CommunityAdapter() }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets the immersion bar library fit the title view under the status bar, after the base
        // class has set up the bar.
        ImmersionBar.setTitleBar(this, binding.title)
    }

    override fun initView() {
        super.initView()
        binding.run {
            // Horizontal strip of face photos. Taps on its items reach onItemClick, because the
            // activity registers itself as the adapter's item listener.
            faceMaterialRecycler.setupRecyclerView(
                LinearLayoutManager(this@ProfileActivity, RecyclerView.HORIZONTAL, false),
                materialAdapter
            )
            materialAdapter.setOnItemClickListener(this@ProfileActivity)
            // Horizontal strip of community links with a 20dp SpaceItemDecoration, set up on the
            // RecyclerView that setupRecyclerView returns.
            rvCommunity.setupRecyclerView(
                LinearLayoutManager(
                    this@ProfileActivity,
                    RecyclerView.HORIZONTAL,
                    false
                ), communityAdapter
            )
                .addItemDecoration(
                    SpaceItemDecoration(
                        ScreenUtils.dp2px(20f),
                        ScreenUtils.dp2px(20f),
                        false
                    )
                )
            // Opens the tapped item's url with ACTION_VIEW. startActivity throws when no app can
            // handle the intent, and the catch turns that into a generic error message instead of
            // a crash.
            communityAdapter.setOnItemClickListener { _, _, position ->
                val item = communityAdapter.data[position]
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(item.url)
                    startActivity(intent)
                } catch (e: Exception) {
                    showError(getString(R.string.commom_unknow_error))
                }
            }
        }
    }

    /**
     * Routes every tappable view to the activity, so all clicks meet in onClick and are told apart
     * there by view id.
     */
    override fun initData() {
        super.initData()
        binding.run {
            faceMaterialDelBtn.setOnClickListener(this@ProfileActivity)
            userCenterLoginBtn.setOnClickListener(this@ProfileActivity)
            faceMaterialEditBtn.setOnClickListener(this@ProfileActivity)
            faceMaterialDelBtn.setOnClickListener(this@ProfileActivity)
            faceMaterialCancelBtn.setOnClickListener(this@ProfileActivity)
            faceMaterialCameraBtn.setOnClickListener(this@ProfileActivity)

            copyAccountTv.setOnClickListener(this@ProfileActivity)
            contactTv.setOnClickListener(this@ProfileActivity)
            bugTv.setOnClickListener(this@ProfileActivity)
            userPortraitIm.setOnClickListener(this@ProfileActivity)
            tvCollect.setOnClickListener(this@ProfileActivity)
            userInfoLayout.setOnClickListener(this@ProfileActivity)
            mConstraintGetVip.setOnClickListener(this@ProfileActivity)
            rateUsTv.setOnClickListener(this@ProfileActivity)
            userCenterSetting.setOnClickListener(this@ProfileActivity)
            settingTv.setOnClickListener(this@ProfileActivity)
            submitMaterialTv.setOnClickListener(this@ProfileActivity)
            userCenterBack.setOnClickListener(this@ProfileActivity)
            consCollection.setOnClickListener(this@ProfileActivity)
            consCoin.setOnClickListener(this@ProfileActivity)
            myWork.setOnClickListener(this@ProfileActivity)
            // This view is found by id on the root rather than through a binding property. Its
            // clicks still reach the chat_with_staff_tv branch of onClick.
            root.findViewById<View>(R.id.chat_with_staff_tv).setOnClickListener(this@ProfileActivity)
        }
    }

    /**
     * The community strip always loads. The counts are requested only for a logged-in user.
     * Passing the stored user to getUserInfo draws the header straight away from the saved data,
     * while onResume's resumeView also asks the presenter for fresh user info.
     */
    override fun start() {
        binding.run {
            parseCommunity()
            if (UserSession.isLoggedIn()) {
                UserSession.getUser()?.let(::getUserInfo)
                mPresenter?.getGoldNum()
                mPresenter?.getCollectNum()
                mPresenter?.msgCount()
            }

        }
    }

    /**
     * Reads the "community_config" JSON string from preferences and parses it on the IO
     * dispatcher, then fills the adapter on the main thread. An empty string gives an empty list,
     * which hides the join label. Malformed JSON lands in the catch, which hides the label and
     * leaves the adapter's previous list in place.
     */
    private fun parseCommunity() {
        lifecycleScope.launch {
            try {
                val communities = withContext(Dispatchers.IO) {
                    val json = PreferenceStore.getInstance()
                        .getString("community_config", "")
                    val communities: List<CommunityBean> = if (json.isNotEmpty()) {
                        // A TypeToken subclass keeps the generic List<CommunityBean> type at
                        // runtime so Gson can build the list elements.
                        val type: Type =
                            object : TypeToken<List<CommunityBean?>?>() { }.type
                        GsonUtils.fromJson(json, type)
                    } else {
                        emptyList()
                    }
                    communities
                }
                communityAdapter.setList(communities)
                binding.mTvJoinCommunity.visibility =
                    if (communityAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                binding.mTvJoinCommunity.visibility = View.GONE
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the coin count that the presenter returns, also after an AddGoldCoinEvent triggers a
     * refresh.
     */
    override fun getGoldNum(bean: CurrentGoldBean) {
        binding.tvCoinNum.text = "${bean.gold_num}"
    }

    override fun getCollectNum(bean: CollectNumBean) {
        binding.tvCollectNum.text = "${bean.collect_num}"
    }

    /**
     * The unread dot shows only for a positive count. For example, 3 makes it visible, while 0 or
     * a negative value hides it.
     */
    override fun msgCount(result: Int) {
        binding.letterTip.visibility = if (result > 0) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the whole face list. The edit button is only ever made visible here; an empty
     * result leaves it as it was.
     */
    override fun getLocalCameraFace(result: List<CameraFaceBean>) {
        materialAdapter.setList(result)
        if (result.isNotEmpty()) {
            binding.faceMaterialEditBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Leaves edit mode with the same view changes as the cancel button. Then, for each item in the
     * result, it deletes the face-database row keyed by that item's local path and removes the
     * item from the adapter. This runs on the thread that calls the callback.
     */
    override fun onDeleteComplete(result: List<CameraFaceBean>) {
        binding.run {
            faceMaterialEditBtn.visibility = View.VISIBLE
            faceMaterialCameraBtn.visibility = View.VISIBLE
            faceMaterialCancelBtn.visibility = View.GONE
            faceMaterialDelBtn.visibility = View.GONE
            materialAdapter.setEditable(false)
            result.forEach {
                val localImageDao =
                    FaceDatabase.getDatabase().materialImageDao()
                localImageDao.deleteByLocalPath(it.path)
                materialAdapter.remove(it)
            }
        }
    }

    /**
     * Reloads the face strip from the presenter before confirming the cache clear with a toast.
     */
    override fun clearCacheSuccess() {
        mPresenter?.getLocalCameraFace()
        showToast(this, App.instance.getString(R.string.user_clear_cache_success))
    }

    /**
     * Dismisses the report dialog only while its dialog is showing, then confirms the report with
     * a toast.
     */
    override fun feedbackSuccess() {
        if (dialogBugReport?.dialog?.isShowing == true) {
            dialogBugReport?.dismiss()
        }
        showToast(this, getString(R.string.str_suc_report))
    }

    /**
     * Saves the user on the IO dispatcher before any UI work, so the UserSession checks below run
     * after the new bean is stored. mUser must be set before initHead, because initHead reads the
     * account type from mUser, not from its parameter.
     */
    override fun getUserInfo(userBean: UserBean) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                UserSession.saveUser(userBean)
            }
            val binding = this@ProfileActivity.binding
            this@ProfileActivity.mUser = userBean
            this@ProfileActivity.initUserId(binding, userBean)
            this@ProfileActivity.initHead(binding, userBean)
            // When isSupported is false the user gets the common look; otherwise initVipUser
            // chooses between the premium and the regular VIP look.
            if (!UserSession.isSupported()) {
                this@ProfileActivity.initCommonUser(binding)
            } else {
                this@ProfileActivity.initVipUser(binding, userBean)
            }
        }
    }

    /**
     * Last user shown on screen. It is null until getUserInfo runs, and while it is null the copy
     * and bug-report branches of onClick do nothing.
     */
    private var mUser: UserBean? = null

    /**
     * Facebook, Google and Line accounts load an avatar URL cached under a per-provider key. When
     * CollectionUtils.isNotEmpty reports that URL as empty, the provider's own icon resource is
     * loaded instead. Every other account type loads bean.photourl. Each load is circle-cropped
     * and uses the default head image as both placeholder and error image.
     */
    private fun initHead(binding: FrMineBinding, bean: UserBean) {
        mUser!!.let {
            if (it.account_type == LoginType.FaceBook.type) {
                val headUrl = CacheManager.getInstance()
                    .appCache.getString("facebook_head", "")
                binding.userPortraitIm.load(if (!CollectionUtils.isNotEmpty(headUrl)) R.drawable.ic_head_facebook else headUrl) {
                    placeholder(R.drawable.bg_default_head)
                    error(R.drawable.bg_default_head)
                    transformations(CircleCropTransformation())
                }
            } else if (it.account_type == LoginType.GoogleLogin.type) {
                val headUrl = CacheManager.getInstance()
                    .appCache.getString("google_head", "")
                binding.userPortraitIm.load(if (!CollectionUtils.isNotEmpty(headUrl)) R.drawable.ic_head_google else headUrl) {
                    placeholder(R.drawable.bg_default_head)
                    error(R.drawable.bg_default_head)
                    transformations(CircleCropTransformation())
                }
            } else if (it.account_type == LoginType.Line.type) {
                val headUrl = CacheManager.getInstance()
                    .appCache.getString("line_head", "")
                binding.userPortraitIm.load(if (!CollectionUtils.isNotEmpty(headUrl)) R.drawable.ic_head_line else headUrl) {
                    placeholder(R.drawable.bg_default_head)
                    error(R.drawable.bg_default_head)
                    transformations(CircleCropTransformation())
                }
            } else {
                binding.userPortraitIm.load(bean.photourl) {
                    placeholder(R.drawable.bg_default_head)
                    error(R.drawable.bg_default_head)
                    transformations(CircleCropTransformation())
                }
            }
        }
    }

    /**
     * Writes the numeric account id into the name field; userIdTv is changed only in the
     * logged-out branch of resumeView.
     */
    @SuppressLint("SetTextI18n")
    private fun initUserId(binding: FrMineBinding, bean: UserBean) {
        binding.userNameTv.text = bean.id.toString()
    }

    /**
     * Common-user look. Setting the paint shader to null removes any gradient that initVipUser put
     * on the name or button text, because the TextView keeps a shader once it is set. An
     * experience-VIP user sees the "extend experience" button style; everyone else sees the "go to
     * benefit" offer.
     */
    private fun initCommonUser(binding: FrMineBinding) {
        binding.run {
            mTvGetVip.visibility = View.VISIBLE
            mIvSvipUpgrade.visibility = View.GONE
            userVipMark.visibility = View.VISIBLE
            userVipMark.setImageResource(R.drawable.ic_common_user)
            expireTime.visibility = View.GONE
            expireTime.text = getString(R.string.l_common_user)
            userNameTv.paint.shader = null
            userNameTv.setTextColor(Color.parseColor("#ffffff"))
            mConstraintGetVip.setBackgroundResource(R.drawable.bg_vie_layout)
            mTvVipDes.setTextColor(Color.parseColor("#B86B3B"))
            if (UserSession.isExperienceVip()) {
                mTvGetVip.paint.shader = null
                mTvGetVip.text = getString(R.string.extend_experience)
                mTvGetVip.setTextColor(Color.parseColor("#B86B3B"))
                mTvGetVip.background = resources.getDrawable(R.drawable.bg_experience, null)
                mTvVipDes.text = getString(R.string.receive_experience)
            } else {
                mTvGetVip.paint.shader = null
                mTvGetVip.background = resources.getDrawable(R.drawable.bg_vip_get, null)
                mTvGetVip.text = getString(R.string.go_to_benefit)
                mTvGetVip.setTextColor(Color.parseColor("#F2CFA2"))
                mTvVipDes.text = getString(R.string.flagged_member_des)
            }
        }
    }

    /**
     * Premium users get a three-color gradient on the name, the premium badge and background, and
     * the buy button hidden. Regular VIPs get a two-color name gradient, a five-color gradient
     * upgrade button and a description ending in the expiry date. vip_end_time is in seconds and
     * is multiplied by 1000 for the formatter; for example, 86,400 becomes 86,400,000 ms before it
     * is formatted as yyyy.MM.dd.
     */
    private fun initVipUser(binding: FrMineBinding, bean: UserBean) {
        binding.run {
            if (UserSession.isPremiumUser()) {
                TextGradient.applyGradientLater(
                    userNameTv, intArrayOf(
                        Color.parseColor("#AFF2FF"),
                        Color.parseColor("#EEDBFF"),
                        Color.parseColor("#90B5FF")
                    )
                )
                expireTime.visibility = View.GONE
                mTvVipDes.text = getString(R.string.vip_des)
                mTvVipDes.setTextColor(Color.parseColor("#4B2795"))
                mTvGetVip.visibility = View.GONE
                userVipMark.setImageResource(R.drawable.icon_svip)
                mConstraintGetVip.setBackgroundResource(R.drawable.bg_svip)
                mIvSvipUpgrade.visibility = View.GONE
            } else {
                mTvVipDes.setTextColor(Color.parseColor("#B86B3B"))
                TextGradient.applyGradientLater(
                    userNameTv, intArrayOf(
                        Color.parseColor("#FEFFDA"),
                        Color.parseColor("#FFBD98")
                    )
                )
                expireTime.visibility = View.GONE
                mTvGetVip.visibility = View.VISIBLE
                mTvGetVip.setBackgroundResource(R.drawable.bg_svip_upgrade)
                mIvSvipUpgrade.visibility = View.VISIBLE
                TextGradient.applyGradientLater(
                    mTvGetVip, intArrayOf(
                        Color.parseColor("#89CAFF"),
                        Color.parseColor("#EFFAFF"),
                        Color.parseColor("#849EFF"),
                        Color.parseColor("#D968FF"),
                        Color.parseColor("#FDCF64")
                    )
                )
                mTvGetVip.text = getString(R.string.svip_upgrade_tip)
                mTvVipDes.setTextColor(Color.parseColor("#B86B3B"))
                // Joins the VIP description, a line break, the "valid until" label and the
                // formatted expiry date into one text.
                mTvVipDes.text =
                    getString(R.string.tiktok_vip_post_des) + "\n" + getString(R.string.valid_until) + TimeFormatter.format(
                        bean.vip_end_time * 1000,
                        TimeFormatter.dateFormat("yyyy.MM.dd")
                    )
                userVipMark.setImageResource(R.drawable.ic_user_vip)
                mConstraintGetVip.setBackgroundResource(R.drawable.bg_vie_layout)
            }
            // These lines run for both premium and regular VIPs after the branch above.
            userVipMark.visibility = View.VISIBLE
            expireTime.text = TimeFormatter.format(
                bean.vip_end_time * 1000,
                TimeFormatter.dateFormat("yyyy.MM.dd")
            )
        }
    }

    override fun logOut() {

    }

    /**
     * Any tap while logged out opens LoginUI and returns, so every branch below runs only for a
     * logged-in user.
     */
    override fun onClick(view: View?) {
        if (!UserSession.isLoggedIn()) {
            LoginUI.start(this, true)
            return
        }
        when (view?.id) {
            R.id.user_center_back -> finish()
            R.id.user_center_login_btn -> LoginUI.start(this, false)

            R.id.submit_material_tv -> {
                UserSession.startActivityNoBundle(
                    this,
                    SubmitMaterialActivity::class.java, true
                )
            }

            R.id.tv_collect -> {
                UserSession.startActivityNoBundle(
                    this,
                    CollectListActivity::class.java, true
                )
            }

            R.id.cons_coin -> {
                UserSession.startActivityNoBundle(this, CoinMainActivity::class.java, true)
            }

            R.id.rate_us_tv -> {
                //点击评分
                showCommentDialog()
            }

            R.id.cons_collection -> {
                startActivity(Intent(this, CollectListActivity::class.java))
            }

            // Opens the membership screen. A PaymentSource is stored under
            // "extra_payment_source_key" with the HOME_5_MEMBER analytics id, the USER_CENTER
            // entry type and the current new-user flag.
            R.id.m_constraint_get_vip -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "extra_payment_source_key", PaymentSource(
                        AnalyticsEvent.HOME_5_MEMBER.id, StepIntoMemberType.USER_CENTER.key,
                        isNewUser = UserSession.isNewUser()
                    )
                )
                UserSession.startActivityWithBundle(this, MemberActivity::class.java, bundle, true)
            }

            // Same membership launch and PaymentSource as the card branch above.
            R.id.user_center_vip_btn -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "extra_payment_source_key", PaymentSource(
                        AnalyticsEvent.HOME_5_MEMBER.id, StepIntoMemberType.USER_CENTER.key,
                        isNewUser = UserSession.isNewUser()
                    )
                )
                UserSession.startActivityWithBundle(this, MemberActivity::class.java, bundle, true)
            }

            // The camera button opens the chooser, but only after the one-time face tip (see
            // showImageChooseDialog).
            R.id.face_material_camera_btn -> showImageChooseDialog()

            // Leaves edit mode. It mirrors the edit branch below and matches the view changes in
            // onDeleteComplete.
            R.id.face_material_cancel_btn -> {
                binding.run {
                    faceMaterialEditBtn.visibility = View.VISIBLE
                    faceMaterialCameraBtn.visibility = View.VISIBLE
                    faceMaterialCancelBtn.visibility = View.GONE
                    faceMaterialDelBtn.visibility = View.GONE
                    materialAdapter.setEditable(false)
                }
            }

            // Enters edit mode: it swaps the edit and camera buttons for cancel and delete and
            // makes the adapter's items selectable.
            R.id.face_material_edit_btn -> {
                binding.run {
                    faceMaterialEditBtn.visibility = View.GONE
                    faceMaterialCameraBtn.visibility = View.GONE
                    faceMaterialCancelBtn.visibility = View.VISIBLE
                    faceMaterialDelBtn.visibility = View.VISIBLE
                    materialAdapter.setEditable(true)
                }
            }

            R.id.chat_with_staff_tv -> UserSession.startActivityNoBundle(
                this,
                StationLetterUI::class.java, true
            )

            // Deletes the currently selected faces; nothing happens when none are selected.
            R.id.face_material_del_btn -> {
                onDelMaterial()
            }

            R.id.tip_join_us_tv -> {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startActivityRequireLogin(this, LoginUI::class.java)
                }
            }

            R.id.tv_log_out -> mPresenter?.logOut()

            // With no notifyHomeValue set, this opens an external link: an app-scheme URI when
            // InstalledAppChecker reports the app as installed, otherwise a web URL. A failure to
            // launch shows a toast. With a value set, WebActivity opens it under
            // "extra_param_key".
            R.id.contact_tv -> {
                if (TextUtils.isEmpty(AppConstants.notifyHomeValue)) {
                    val intentInfo = Intent(Intent.ACTION_VIEW)
                    try {
                        intentInfo.data = Uri.parse(
                            if (InstalledAppChecker.checkTikTokInstalled(this))
                                "snssdk1233://user/profile/1000000000000000001"
                            else "https://www.tiktok.com/@exampleaccount")
                        startActivity(intentInfo)
                    } catch (e: Exception) {
                        ToastUtils.showLong(R.string.commom_unknow_error)
                    }
                } else {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("extra_param_key", AppConstants.notifyHomeValue)
                    startActivity(intent)
                }
            }

            R.id.setting_tv -> UserSession.startActivityNoBundle(this, SettingUI::class.java, true)

            R.id.my_work -> UserSession.startActivityNoBundle(this, AiArtActivity::class.java, true)

            // Copies the account id to the clipboard, fills the str_tip_copy format with the same
            // id and passes the text to EventReporter with the value 17. Exceptions are caught and
            // printed.
            R.id.copy_account_tv -> {
                mUser?.run {
                    try {
                        ClipboardUtils.copyText("$id")
                        val format = String.format(App.instance.getString(R.string.str_tip_copy), "${mUser!!.id}")
                        EventReporter.reportEventWithValue(format, 17)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Builds a report dialog for the user's id. Its first callback requests image
            // permission, so picked images come back through onActivityResult and are added to
            // this dialog. The submit callback dismisses the dialog, then asks the presenter for
            // an OSS key when images are attached, or sends the report with an empty first
            // argument when there are none.
            R.id.bug_tv -> {
                if (mUser?.id == null) {
                    return
                }
                dialogBugReport = DialogBugReport(mUser!!.id, {
                    this@ProfileActivity.requestImagePermission(this@ProfileActivity)
                }) {
                    dialogBugReport?.dismiss()
                    if (CollectionUtils.isNotEmpty(dialogBugReport?.getData())) {
                        mPresenter?.getOssKey(dialogBugReport?.getData(), dialogBugReport?.getAsk())
                    } else {
                        mPresenter?.bugReport("", dialogBugReport?.getAsk())
                    }
                }
                dialogBugReport?.showNow(supportFragmentManager, "DialogFaceTip")
            }
        }
    }

    /**
     * Sends the adapter's selected items to the presenter's deleteMaterial; an empty selection
     * returns at once.
     */
    private fun onDelMaterial() {
        val list = materialAdapter.allSelected
        if (list.isEmpty()) {
            return
        }
        mPresenter?.deleteMaterial(list)
    }

    /**
     * Only materialAdapter uses this listener, since the community strip has its own lambda. The
     * tapped position is passed straight to the adapter's clickItem.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        materialAdapter.clickItem(position)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * On a ClearCacheEvent, posted to the main thread, the face strip is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(clearCacheEvent: ClearCacheEvent) {

        mPresenter?.getLocalCameraFace()
    }

    /**
     * On an AddGoldCoinEvent, posted to the main thread, the coin count is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCoin(updateCoinEvent: AddGoldCoinEvent) {
        mPresenter?.getGoldNum()
    }

    override fun createPresenter(): SettingsView {
        return MinePresenter()
    }

    /**
     * A logged-in user gets the login button hidden, fresh user info requested and the face strip
     * shown and reloaded. A logged-out user gets the whole header reset to defaults, including
     * clearing the name's gradient shader and hiding the unread dot and the face strip.
     */
    private fun resumeView(binding: FrMineBinding) {
        binding.run {
            if (UserSession.isLoggedIn()) {
                userCenterLoginBtn.visibility = View.GONE
                mPresenter?.getUserInfo()
                faceMaterialLayout.visibility = View.VISIBLE
                mPresenter?.getLocalCameraFace()
            } else {
                mConstraintGetVip.setBackgroundResource(R.drawable.bg_vie_layout)
                //未登录
                letterTip.visibility = View.GONE
                userCenterLoginBtn.visibility = View.VISIBLE
                expireTime.visibility = View.GONE
                userNameTv.text = getString(R.string.please_login)
                userNameTv.paint.shader = null
                userNameTv.setTextColor(Color.parseColor("#ffffff"))
                userIdTv.text = getString(R.string.login_get_benefit)
                userVipMark.setImageResource(R.drawable.ic_common_user)
                userPortraitIm.setImageResource(R.drawable.bg_default_head)
                expireTime.text = getString(R.string.l_common_user)
                faceMaterialLayout.visibility = View.GONE
                mTvGetVip.background = resources.getDrawable(R.drawable.bg_vip_get, null)
                mTvGetVip.text = getString(R.string.go_to_benefit)
                mTvGetVip.setTextColor(Color.parseColor("#F2CFA2"))
                mTvVipDes.text = getString(R.string.flagged_member_des)
                mTvVipDes.setTextColor(Color.parseColor("#B86B3B"))
            }
        }
    }

    /**
     * Runs each time the screen comes back to the front, so a login or logout made elsewhere shows
     * up here.
     */
    override fun onResume() {
        super.onResume()
        binding.run(::resumeView)
    }

    /**
     * Confirming the rating dialog opens the store page; cancelling opens the feedback list dialog
     * instead.
     */
    private fun showCommentDialog() {
        val dialog: DialogComment = DialogComment.newInstance()
        dialog.setiCommentCallback(object : DialogComment.CommentCallback {
            override fun onConfirm() {
                try {
                    //检查是否安装了Play Store
                    if (InstalledAppChecker.isPlayStoreInstalled(this@ProfileActivity)) {
                        val playStore = Intent(Intent.ACTION_VIEW)
                        playStore.data =
                            Uri.parse("market://details?id=" + this@ProfileActivity.packageName)
                        playStore.setPackage("com.android.vending")
                        playStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(playStore)
                    } else {
                        val downloadAppIntent = Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")
                        )
                        downloadAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(downloadAppIntent)
                    }
                } catch (e: Exception) {
                    //如果上述方法失败，尝试使用网页链接
                    val webIntent = Intent(Intent.ACTION_VIEW)
                    webIntent.data =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(webIntent)
                }
            }

            override fun onCancel() {
                val dialogFeedbackList = DialogFeedbackList.newInstance()
                dialogFeedbackList.show(
                    supportFragmentManager,
                    "dialogFeedbackList"
                )
            }
        })
        dialog.show(supportFragmentManager, "dialogComment")
    }

    /**
     * Only RESULT_OK results are handled; a cancel, or any other request code, leaves the screen
     * as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    var result: LocalMedia? = null
                    if (data != null && data.hasExtra("key_result_media")) {
                        result = data.getParcelableExtra<LocalMedia>("key_result_media")
                    }
                    result?.let {
                        val availablePath = it.availablePath
                        val path = it.path
                        val originalPath = it.originalPath
                        val realPath = it.realPath
                        // A content URI that was neither cut nor compressed is turned into a file
                        // through UriUtils; any other availablePath is used directly as a file
                        // path. A null file from the conversion shows an error and stops this
                        // branch.
                        val mImgFile =
                            if (PictureMimeType.isContent(it.availablePath) && !it.isCut && !it.isCompressed)
                                UriUtils.uri2File(Uri.parse(it.availablePath))
                            else File(it.availablePath)
                        if (mImgFile == null) {
                            showError(App.instance.getString(R.string.str_no_exist_photo))
                            return@let
                        }
                        mImagePath = mImgFile.path
                        // While the report dialog is attached, the image goes into that dialog.
                        // Otherwise the file is copied into the default output directory as
                        // "<current millis>.png", and that copy is added to the face strip.
                        if (dialogBugReport?.dialog != null && dialogBugReport?.isAdded == true) {
                            dialogBugReport?.addItem(mImagePath!!)
                        } else {
                            val outputPath = FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png"
                            FileUtils.copy(mImagePath, outputPath)
                            onNoCopyImage(outputPath)
                        }
                        Logger.log("realPath:$realPath")
                        Logger.log("availablePath:$availablePath")
                        Logger.log("path:$path")
                        Logger.log("originalPath:$originalPath")
                        Logger.log("mImagePath:$mImagePath")
                    } ?: run {
                        showError(App.instance.getString(R.string.str_face_no_exist))
                    }
                }

                // Reads the file that onCamera prepared. The capture was written straight into the
                // output directory, so it is added to the strip without a copy. A missing file
                // shows an error instead.
                102 -> {
                    if (FileUtils2.isFileExists(mImgFile)) {
                        onNoCopyImage(mImgFile!!.path)
                        mImagePath = mImgFile!!.path
                    } else {
                        showError(App.instance.getString(R.string.str_no_exist_photo))
                    }
                }
            }
        }
    }

    /**
     * Passes the file to NetworkUtils.cacheFile, then inserts it at index 0 as an unselected item
     * and scrolls the strip to the start so the new face is visible.
     */
    private fun onNoCopyImage(imageCachePath: String) {
        NetworkUtils.cacheFile(imageCachePath)
        val item = CameraFaceBean(imageCachePath, false)
        materialAdapter.addData(0, item)
        binding.faceMaterialRecycler.scrollToPosition(0)
    }

    /**
     * The first call only shows the face tip and stores the "FaceTipShow" flag, so the photo
     * chooser appears from the second call on. Gallery requests image permission. Camera creates a
     * timestamped .png path in the output directory, keeps it in mImgFile for the 102 result and
     * passes it to the camera permission request.
     */
    fun showImageChooseDialog() {
        val hasTip = CacheManager.getInstance().appCache
            .getBoolean("FaceTipShow", false)
        if (!hasTip) {
            CacheManager.getInstance().appCache
                .putBoolean("FaceTipShow", true)
            val faceTip = DialogFaceTip()
            faceTip.showNow(supportFragmentManager, "DialogFaceTip")
        } else {
            PhotoChooser.choose(this, object : PhotoChooser.Callback {
                override fun onGallery() {
                    this@ProfileActivity.requestImagePermission(this@ProfileActivity)
                }

                override fun onCamera() {
                    filename = System.currentTimeMillis().toString() + ".png"
                    mImgFile = File(FileUtils2.getDefaultOutputDir() + filename)
                    mImgFile?.let { f ->
                        this@ProfileActivity.requestCameraPermission(
                            this@ProfileActivity, f
                        )
                    }
                }
            })
        }
    }
}
