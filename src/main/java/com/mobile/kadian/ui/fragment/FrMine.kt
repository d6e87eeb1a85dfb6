/*
 * Drives the user-centre screen: guest or member header, avatar, membership banner, a horizontal
 * list of stored face images and a list of community links read from preferences. lazyLoad and the
 * EventBus handlers call resumeView, which branches on UserSession.isLoggedIn() and asks the
 * presenter for data. The presenter answers through the SettingsResultView callbacks (getUserInfo,
 * getLocalCameraFace, msgCount, onDeleteComplete, feedbackSuccess). Every click goes through
 * onClick, which sends logged-out users to LoginUI first. Picked or captured images come back in
 * onActivityResult and go either into the open bug-report dialog or to the top of the face list.
 */
package com.mobile.kadian.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpFragment
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CommunityBean
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.ClearCacheEvent
import com.mobile.kadian.bean.event.LogOutEvent
import com.mobile.kadian.bean.event.LoginSuccessEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.databinding.FrMineBinding
import com.mobile.kadian.http.bean.CollectNumBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.MinePresenter
import com.mobile.kadian.ui.activity.AiArtActivity
import com.mobile.kadian.ui.activity.AiPhotoPreviewActivity
import com.mobile.kadian.ui.activity.CollectListActivity
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.activity.StationLetterUI
import com.mobile.kadian.ui.activity.SubmitMaterialActivity
import com.mobile.kadian.ui.activity.WebActivity
import com.mobile.kadian.ui.adapter.CommunityAdapter
import com.mobile.kadian.ui.adapter.FaceMaterialAdapter
import com.mobile.kadian.ui.dialog.DialogBugReport
import com.mobile.kadian.ui.dialog.DialogComment
import com.mobile.kadian.ui.dialog.DialogFaceTip
import com.mobile.kadian.ui.dialog.DialogFeedbackList
import com.mobile.kadian.util.mediaSelect.CursorData
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import app.core.AppConstants
import app.core.UserSession
import app.database2.FaceDatabase
import ki.AnalyticsEvent
import app.files.EventReporter
import app.files.FileUtils2
import app.files.InstalledAppChecker
import app.files.NetworkUtils
import app.helper.showFragmentToast
import com.mobile.kadian.util.ext.selectImage
import app.ui.requestCameraPermission
import app.ui.requestImagePermission
import app.ui.setupRecyclerView
import app.ai.contract.SettingsResultView
import app.ai.contract.SettingsView
import cache2.CacheManager
import picker.ImageSourceDialog
import app.task.TimeFormatter
import app.files.ScreenUtils
import common.InviterBinder
import app.files.CollectionUtils
import prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FrMine : BaseMvpFragment<FrMineBinding, SettingsResultView, SettingsView>(),
    SettingsResultView, OnItemClickListener, View.OnClickListener {


    /**
     * Face image list. It starts empty and is replaced by getLocalCameraFace, grown at index 0 by
     * onNoCopyImage and shrunk by onDeleteComplete. The edit and cancel buttons turn its editable
     * mode on and off, and a finished delete turns it off.
     */
    private val materialAdapter by lazy { FaceMaterialAdapter(mutableListOf()) }

    /**
     * Community links decoded from the stored "community_config" JSON; tapping an entry opens its
     * url.
     */
    private val communityAdapter by lazy { CommunityAdapter() }

    /**
     * Last user passed to getUserInfo. initHead reads its account type, and the bug-report and
     * copy-account clicks do nothing while it is null.
     */
    private var mUser: UserBean? = null

    /**
     * Camera output file chosen in onCamera before the permission request; onActivityResult reads
     * it back for request code 102, so it must stay set until that result arrives.
     */
    private var mImgFile: File? = null

    /**
     * Path of the latest image accepted in onActivityResult, whether it came from the media result
     * or from the camera file.
     */
    private var mImagePath: String? = null

    /**
     * Camera file name: the current milliseconds followed by ".png".
     */
    private var filename: String? = null

    /**
     * Rebuilt on each bug_tv click. While it is added, a picked image goes into it instead of the
     * face list, and feedbackSuccess dismisses it if it is still showing.
     */
    private var dialogBugReport: DialogBugReport? = null

    override fun createPresenter(): SettingsView {
        return MinePresenter()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Rating prompt: confirming opens the store listing for this app, and declining opens the
     * feedback list dialog instead.
     */
    private fun showCommentDialog() {
        val dialogComment = DialogComment.newInstance()
        dialogComment.setiCommentCallback(object : DialogComment.CommentCallback {
            override fun onConfirm() {
                try {
                    // Tries the store app through a market: URI first. If the store is not
                    // installed, or starting the intent throws, the same listing opens as a web
                    // URL.
                    if (InstalledAppChecker.isPlayStoreInstalled(context)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse("market://details?id=" + context?.packageName)
                        // Pinning the package means only the store app can resolve the intent, so
                        // no chooser appears; if it cannot handle the intent, startActivity throws
                        // and the catch falls back to the web URL.
                        intent.setPackage("com.android.vending")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

            }


            override fun onCancel() {
                val dialogFeedbackList = DialogFeedbackList.newInstance()
                dialogFeedbackList.show(childFragmentManager, "dialogFeedbackList")
            }

        })
        dialogComment.show(childFragmentManager, "dialogComment")

    }

    /**
     * Login and logout both redraw the whole header through resumeView, which checks the session
     * itself and picks the branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccessEvent) {
        resumeView(binding)
    }


    /**
     * After a cache clear, only the face list is reloaded from the presenter; the header is left
     * as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: ClearCacheEvent) {
        mPresenter?.getLocalCameraFace()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logOutSuccess(event: LogOutEvent) {
        resumeView(binding)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // setTitleBar pads the title view so it sits below the status bar.
        ImmersionBar.setTitleBar(this, binding.title)
    }

    override fun initData() {
        super.initData()
        // Every clickable view shares this fragment as its listener, and onClick tells them apart
        // by view id.
        binding.apply {
            faceMaterialDelBtn.setOnClickListener(this@FrMine)
            userCenterLoginBtn.setOnClickListener(this@FrMine)
            faceMaterialEditBtn.setOnClickListener(this@FrMine)
            faceMaterialDelBtn.setOnClickListener(this@FrMine)
            faceMaterialCancelBtn.setOnClickListener(this@FrMine)
            faceMaterialCameraBtn.setOnClickListener(this@FrMine)
            copyAccountTv.setOnClickListener(this@FrMine)
            contactTv.setOnClickListener(this@FrMine)
            bugTv.setOnClickListener(this@FrMine)
            userPortraitIm.setOnClickListener(this@FrMine)
            tvCollect.setOnClickListener(this@FrMine)
            userInfoLayout.setOnClickListener(this@FrMine)
            mConstraintGetVip.setOnClickListener(this@FrMine)
            rateUsTv.setOnClickListener(this@FrMine)
            userCenterSetting.setOnClickListener(this@FrMine)
            settingTv.setOnClickListener(this@FrMine)
            submitMaterialTv.setOnClickListener(this@FrMine)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // The face list scrolls horizontally, and its item taps are routed back to onItemClick on
        // this fragment.
        binding.faceMaterialRecycler.setupRecyclerView(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), materialAdapter
        ).also { materialAdapter.setOnItemClickListener(this) }

        // The community list scrolls horizontally, with a 20dp gap (converted to pixels) added by
        // the item decoration.
        binding.rvCommunity.setupRecyclerView(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), communityAdapter
        ).addItemDecoration(
            SpaceItemDecoration(
                ScreenUtils.dp2px(20f), ScreenUtils.dp2px(20f), false
            )
        )

        // Opens the tapped entry's url with ACTION_VIEW. A missing or malformed url, or one no app
        // can handle, throws and shows the generic error instead of crashing.
        communityAdapter.setOnItemClickListener { _, _, position ->
            val bean = communityAdapter.data[position] as CommunityBean
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(bean.url)
                startActivity(intent)
            } catch (e: Exception) {
                showError(getString(R.string.commom_unknow_error))
            }
        }

    }

    /**
     * Called through the base fragment's lazy loading; fills the header and then the community
     * list.
     */
    override fun lazyLoad() {
        resumeView(binding)
        parseCommunity()
    }

    private fun parseCommunity() {

        // The JSON is decoded on Dispatchers.IO inside lifecycleScope, so the work is cancelled
        // with the view lifecycle and the results are applied back on the main thread.
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // An empty stored string gives an empty list, which hides the join-community
                    // label. Invalid JSON throws into the catch, which also hides it.
                    val json = PreferenceStore.getInstance().getString("community_config", "")
                    val decode = if (json.isNotEmpty()) {
                        GsonUtils.fromJson<List<CommunityBean>>(
                            json,
                            object : TypeToken<List<CommunityBean>>() {}.type
                        )
                    } else {
                        emptyList()
                    }

                    // remember the Instagram entry's url for use elsewhere
                    val index =
                        decode.indexOfFirst { s -> "Instagram" == s.name }
                    val instagramBean = decode.getOrNull(index)
                    PreferenceStore.getInstance()
                        .put("instagram_official", instagramBean?.url)
                    decode
                }

                // withContext has already returned to the main dispatcher here, so the adapter and
                // the label are updated on the UI thread.
                communityAdapter.setList(result)
                binding.mTvJoinCommunity.isVisible = communityAdapter.data.isNotEmpty()
            } catch (e: Exception) {
                binding.mTvJoinCommunity.isGone = true
                e.printStackTrace()
            }
        }

    }

    /**
     * Required by SettingsResultView; this screen ignores the count.
     */
    override fun getCollectNum(bean: CollectNumBean) {

    }

    /**
     * 成功发送反馈
     */
    override fun feedbackSuccess() {
        // Copying the mutable field into a local allows the null checks, and dismiss is called
        // only while the dialog is actually showing.
        val copy = dialogBugReport
        if (copy != null && copy.dialog != null && copy.dialog!!.isShowing) {
            copy.dismiss()
        }
        showFragmentToast(
            this,
            getString(R.string.str_suc_report)
        )


    }

    /**
     * Required by SettingsResultView; the gold count is not shown here.
     */
    override fun getGoldNum(bean: CurrentGoldBean) {

    }

    override fun getLocalCameraFace(faceList: List<CameraFaceBean>) {
        // Only a non-empty list turns the edit button on; an empty list leaves its visibility
        // unchanged while setList clears the items.
        if (faceList.isNotEmpty()) binding.faceMaterialEditBtn.isVisible = true
        materialAdapter.setList(faceList)
    }

    /**
     * 获取用户信息成功
     */
    override fun getUserInfo(userBean: UserBean) {

        // withResumed suspends until the lifecycle is at least RESUMED, so a user result that
        // arrives while the screen is paused is drawn on the next resume.
        lifecycleScope.launch {
            withResumed {
                val binding = binding
                mUser = userBean
                initUserId(binding, userBean)
                // Glide.with(this) needs the fragment attached to an activity, so the avatar is
                // skipped when it is not.
                if (isAdded && activity != null) {
                    initHead(binding, userBean)
                }

                // isSupported() picks the layout: false draws the common or trial banner, true
                // draws the VIP banner.
                if (!UserSession.isSupported()) {
                    initCommonUser(binding)
                } else {
                    initVipUser(binding, userBean)
                }
            }

        }
    }

    /**
     * VIP banner. Premium users get the VIP text and the upgrade button is hidden; other users see
     * the upgrade button and a description ending in the end date. vip_end_time is in seconds, so
     * 86400 becomes 86,400,000 ms before it is formatted as yyyy.MM.dd.
     */
    private fun initVipUser(binding: FrMineBinding, it: UserBean) {
        binding.mTvGetVip.background =
            resources.getDrawable(R.mipmap.bg_get_vip, null)
        binding.mTvGetVip.text = getString(R.string.Upgrade_t2)
        binding.mTvGetVip.setTextColor(Color.parseColor("#B86B3B"))

        // expireTime is hidden in both branches, though its text is still set below.
        if (UserSession.isPremiumUser()) {
            binding.expireTime.isGone = true
            binding.mTvVipDes.text =
                getString(R.string.You_are_already_a_VIP)
            binding.mTvGetVip.isVisible = false
        } else {
            binding.expireTime.isGone = true
            binding.mTvGetVip.isVisible = true
            binding.mTvVipDes.text =
                getString(R.string.You_are_already_a_VIP) + "\n" + getString(R.string.ExpireTime_v3_6) +
                        TimeFormatter.formatMillis(
                            it.vip_end_time * 1000,
                            TimeFormatter.getDateFormat("yyyy.MM.dd")
                        )
        }
        binding.userVipMark.isVisible = true
        binding.userVipMark.setImageResource(R.mipmap.bg_mine_vip)
        binding.expireTime.text =
            TimeFormatter.formatMillis(it.vip_end_time * 1000, TimeFormatter.getDateFormat("yyyy.MM.dd"))
    }

    /**
     * Non-VIP banner. Trial members (isExperienceVip) get the upgrade styling and the trial text;
     * everyone else gets the join styling and the create prompt. The expiry label is hidden and
     * given placeholder text.
     */
    private fun initCommonUser(binding: FrMineBinding) {
        binding.userVipMark.isVisible = true
        binding.userVipMark.setImageResource(R.mipmap.bg_mine_common)
        binding.expireTime.isGone = true
        binding.expireTime.text = getString(R.string.No_expire_time)
        if (UserSession.isExperienceVip()) {
            binding.mTvGetVip.text = getString(R.string.Upgrade_t2)
            binding.mTvGetVip.setTextColor(Color.parseColor("#B86B3B"))
            binding.mTvGetVip.background =
                resources.getDrawable(R.mipmap.bg_get_vip, null)
            binding.mTvVipDes.text =
                getString(R.string.You_are_a_trial_member)
        } else {
            binding.mTvGetVip.background =
                resources.getDrawable(R.mipmap.mv_v3_bg_join, null)
            binding.mTvGetVip.text = getString(R.string.Join_v3)
            binding.mTvGetVip.setTextColor(Color.parseColor("#F2CFA2"))
            binding.mTvVipDes.text =
                getString(R.string.Make_your_Create)
        }
    }

    private fun initHead(binding: FrMineBinding, it: UserBean) {
        // Facebook, Google and Line accounts each read a cached photo url under their own key and
        // fall back to a bundled provider image when the url has no text; each branch returns
        // early. mPhotoUrl is either a resource id or a string, and Glide loads both. getUserInfo
        // assigns mUser before calling this method, which is what lets the !! hold.
        if (mUser!!.account_type == LoginType.FaceBook.type) {
            val urlPhoto = CacheManager.instance.appCache.getString("facebook_head", "")
            val mPhotoUrl = if (!CollectionUtils.hasText(urlPhoto)) R.mipmap.head_facebook else urlPhoto
            Glide.with(this)
                .load(mPhotoUrl)
                .apply(
                    RequestOptions.placeholderOf(R.mipmap.ic_password_visible)
                        .error(R.mipmap.ic_password_visible)
                ).into(binding.userPortraitIm)
            return
        }


        if (mUser!!.account_type == LoginType.GoogleLogin.type) {
            val urlPhoto = CacheManager.instance.appCache.getString("google_head", "")
            val mPhotoUrl = if (!CollectionUtils.hasText(urlPhoto)) R.mipmap.head_google else urlPhoto
            Glide.with(this)
                .load(mPhotoUrl)
                .apply(
                    RequestOptions.placeholderOf(R.mipmap.ic_password_visible)
                        .error(R.mipmap.ic_password_visible)
                ).into(binding.userPortraitIm)
            return
        }

        if (mUser!!.account_type == LoginType.Line.type) {
            val urlPhoto = CacheManager.instance.appCache.getString("line_head", "")
            val mPhotoUrl = if (!CollectionUtils.hasText(urlPhoto)) R.mipmap.head_line else urlPhoto
            Glide.with(this)
                .load(mPhotoUrl)
                .apply(
                    RequestOptions.placeholderOf(R.mipmap.ic_password_visible)
                        .error(R.mipmap.ic_password_visible)
                ).into(binding.userPortraitIm)
            return
        }
        // Any other account type loads photourl, with the same drawable shown while loading and on
        // failure.
        Glide.with(this)
            .load(it.photourl)
            .apply(
                RequestOptions.placeholderOf(R.mipmap.ic_password_visible)
                    .error(R.mipmap.ic_password_visible)
            ).into(binding.userPortraitIm)
    }

    private fun initUserId(binding: FrMineBinding, it: UserBean) {
        // The numeric user id is written into the name view.
        binding.userNameTv.text = it.id.toString()
    }


    /**
     * Reloads the face list so it reflects the cleared cache, then confirms with a toast.
     */
    override fun clearCacheSuccess() {
        mPresenter?.getLocalCameraFace()
        showFragmentToast(this, App.instance.getString(R.string.str_user_clear_cache_success))
    }

    /**
     * Leaves edit mode by restoring the edit and camera buttons, hiding cancel and delete, and
     * turning off adapter editing. Each deleted image then loses its database row (matched by
     * local path) and its adapter item.
     */
    override fun onDeleteComplete(result: List<CameraFaceBean>) {
        binding.apply {
            faceMaterialEditBtn.isVisible = true
            faceMaterialCameraBtn.isVisible = true
            faceMaterialCancelBtn.isGone = true
            faceMaterialDelBtn.isGone = true
        }
        materialAdapter.setEditable(false)
        result.forEach {
            FaceDatabase.getDatabase().materialImageDao()
                .deleteByLocalPath(it.path)
            materialAdapter.remove(it)
        }
    }

    override fun msgCount(count: Int) {
        // The unread-letter badge shows only for a positive count; zero hides it.
        binding.letterTip.isVisible = count > 0
    }

    override fun logOut() {

    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Every item tap is passed to the adapter by position, and the adapter decides its effect.
        materialAdapter.clickItem(position)
    }

    private fun onDelMaterial() {
        // Collects the selected items; an empty selection returns without calling the presenter.
        val deleteList = materialAdapter.allSelected
        if (deleteList.isEmpty()) return
        mPresenter?.deleteMaterial(deleteList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request 101 carries a CursorData under "result_media", whose path must be non-empty
            // and exist on disk; otherwise an error is shown.
            if (requestCode == 101) {
                var media: CursorData? = null
                if (data != null && data.hasExtra("result_media")) {
                    media = data.getParcelableExtra<CursorData>("result_media")
                }
                if (media != null && !TextUtils.isEmpty(media.path) && FileUtils2.isPathExists(media.path)) {
                    mImagePath = media.path
                    val copy = dialogBugReport
                    // While the bug-report dialog is added, the image becomes one of its
                    // attachments and the method returns before touching the face list.
                    if (!(copy == null || copy.dialog == null) && copy.isAdded) {
                        copy.addItem(mImagePath ?: return)
                        return
                    }
                    // Otherwise the image is copied into the default output directory as "<current
                    // millis>.png", and that copy is what the face list records.
                    val destPath =
                        FileUtils2.defaultOutputDir + System.currentTimeMillis() + ".png"
                    com.blankj.utilcode.util.FileUtils.copy(mImagePath, destPath)
                    onNoCopyImage(destPath)
                } else {
                    showError(App.instance.getString(R.string.str_face_no_exist))
                }
            } else if (requestCode == 102) {
                // Request 102 checks the file reserved in onCamera; if no file was written, an
                // error is shown.
                if (FileUtils2.isFileExists(mImgFile)) {
                    onNoCopyImage(mImgFile!!.path)
                    mImagePath = mImgFile!!.path
                } else {
                    showError(App.instance.getString(R.string.str_no_exist_photo))
                }
            }
        }

    }

    private fun onNoCopyImage(path: String) {
        // Saves the path, inserts it at index 0 and scrolls there so the new image is visible.
        NetworkUtils.saveImagePath(path)
        materialAdapter.addData(0, CameraFaceBean(path, false))
        binding.faceMaterialRecycler.scrollToPosition(0)
    }

    override fun onClick(v: View?) {
        // Login gate: any click while logged out opens LoginUI and returns before the id dispatch,
        // including a click on the login button itself.
        if (!UserSession.isLoggedIn()) {
            LoginUI.start(context, true)
            return
        }
        when (v?.id) {
            R.id.user_center_setting -> UserSession.startFromFragmentNoBundle(
                this,
                AiArtActivity::class.java,
                true
            )

            R.id.submit_material_tv -> startFromFragmentNoBundleSubmit()

            R.id.user_center_login_btn -> LoginUI.start(context, false)

            R.id.face_material_delBtn -> onDelMaterial()

            R.id.face_material_cameraBtn -> showImageChooseDialog()

            // Enters edit mode by swapping the edit and camera buttons for cancel and delete;
            // cancel and onDeleteComplete swap them back.
            R.id.face_material_editBtn -> {
                binding.faceMaterialEditBtn.isGone = true
                binding.faceMaterialCameraBtn.isGone = true
                binding.faceMaterialCancelBtn.isVisible = true
                binding.faceMaterialDelBtn.isVisible = true
                materialAdapter.setEditable(true)
            }

            R.id.face_material_cancelBtn -> {
                binding.faceMaterialEditBtn.isVisible = true
                binding.faceMaterialCameraBtn.isVisible = true
                binding.faceMaterialCancelBtn.isGone = true
                binding.faceMaterialDelBtn.isGone = true
                materialAdapter.setEditable(false)
            }

            R.id.logout -> mPresenter?.logOut()

            R.id.tv_collect -> {
                startActivity(Intent(context, CollectListActivity::class.java))
            }

            R.id.user_info_layout -> {
                UserSession.startFromFragmentNoBundle(
                    this,
                    AiPhotoPreviewActivity::class.java,
                    true
                )
            }

            R.id.mTvGetVip -> {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
                }
            }

            // Both the banner and the member entry open the membership screen with the same
            // payment source.
            R.id.mConstraintGetVip -> {
                startMemberFromBundle()
            }

            R.id.user_center_member -> {
                startMemberFromBundle()
            }

            // A non-empty AppConstants.notifyHomeValue opens inside WebActivity under
            // "extra_param_key". Otherwise a TikTok link opens externally: the app link when
            // checkTikTokInstalled reports the app installed, the web address if not. A failure to
            // start shows a toast.
            R.id.contact_tv -> {
                if (!TextUtils.isEmpty(AppConstants.notifyHomeValue)) {
                    val value = AppConstants.notifyHomeValue
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("extra_param_key", value)
                    startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    try {
                        intent.data = Uri.parse(
                            if (InstalledAppChecker.checkTikTokInstalled(
                                    context
                                )
                            ) "snssdk1233://user/profile/1234567890123456789" else "https://www.tiktok.com/@example_app"
                        )
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showLong(R.string.commom_unknow_error)
                    }
                }
            }

            R.id.user_center_letter -> UserSession.startFromFragmentNoBundle(
                this,
                StationLetterUI::class.java,
                true
            )

            R.id.rate_us_tv -> {
                showCommentDialog()
            }

            R.id.bug_tv -> {
                // Returns without a dialog when no user is loaded. The first callback asks for
                // image permission; images picked after that arrive through request 101 and are
                // added to the dialog. The second callback dismisses the dialog and sends the
                // report: with attachments it goes through getOssKey, and without them bugReport
                // is sent an empty image string.
                val userId = mUser?.id ?: return
                dialogBugReport =
                    DialogBugReport(userId,
                        {
                            context?.let {
                                requestImagePermission(
                                    it, requireActivity(), false
                                )
                            }
                        },
                        {
                            dialogBugReport?.dismiss()
                            if (CollectionUtils.isNotEmpty(dialogBugReport?.getData())) {
                                mPresenter?.getOssKey(
                                    dialogBugReport?.getData(), dialogBugReport?.getAsk()
                                )
                            } else {
                                mPresenter?.bugReport("", dialogBugReport?.getAsk())
                            }
                        })
                dialogBugReport!!.showNow(childFragmentManager, "DialogFaceTip")
            }

            R.id.copy_account_tv -> {
                // Copies the user id to the clipboard and reports the formatted copy message
                // through EventReporter with the value 17.
                mUser?.let {
                    try {
                        InviterBinder.copyText("" + it.id)
                        val message = String.format(
                            App.instance.getString(R.string.str_tip_copy),
                            "" + it.id
                        )
                        EventReporter.reportEventWithValue(message, 17)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun startFromFragmentNoBundleSubmit() {
        UserSession.startFromFragmentNoBundle(
            this, SubmitMaterialActivity::class.java, true
        )
    }

    private fun startMemberFromBundle() {
        // The membership screen gets a PaymentSource under "extra_payment_source_key", carrying
        // the home member stat id, the USER_CENTER entry type and the session's new-user flag.
        val bundle = Bundle().apply {
            putSerializable(
                "extra_payment_source_key",
                PaymentSource(
                    statKey = AnalyticsEvent.HOME_5_MEMBER.id,
                    fromType = StepIntoMemberType.USER_CENTER.key,
                    isNewUser = UserSession.isNewUser()
                )
            )
        }
        UserSession.startFromFragment(this, MemberActivity::class.java, bundle, true)
    }

    /**
     * 设置页面视图
     */
    private fun resumeView(binding: FrMineBinding) {
        // When logged in, the login button is hidden, the user is drawn, and the face list and
        // letter count are requested. When logged out, every header field is reset to guest
        // defaults and the face section is hidden.
        if (UserSession.isLoggedIn()) {
            binding.userCenterLoginBtn.isGone = true

            // A session user is drawn at once through getUserInfo; only when the session has none
            // is the presenter asked to fetch it.
            UserSession.getUser()?.let { getUserInfo(it) } ?: mPresenter?.getUserInfo()

            binding.faceMaterialLayout.isVisible = true
            mPresenter?.getLocalCameraFace()
            mPresenter?.msgCount()
        } else {
            binding.letterTip.isGone = true
            binding.userCenterLoginBtn.isVisible = true
            binding.expireTime.isGone = true
            binding.userNameTv.text = getString(R.string.Guest_v3_6)
            binding.userIdTv.text = getString(R.string.ID_v3_6)
            binding.userVipMark.setImageResource(R.mipmap.bg_mine_common)
            binding.userPortraitIm.setImageResource(R.mipmap.ic_password_visible)
            binding.expireTime.text = getString(R.string.No_expire_time)
            binding.faceMaterialLayout.isGone = true

            binding.mTvGetVip.background =
                resources.getDrawable(R.mipmap.mv_v3_bg_join, null)
            binding.mTvGetVip.text = getString(R.string.Join_v3)
            binding.mTvGetVip.setTextColor(Color.parseColor("#F2CFA2"))
            binding.mTvVipDes.text =
                getString(R.string.Make_your_Create)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            // Each resume while logged in reloads the face list, so it matches the stored images
            // whenever the screen comes back.
            if (UserSession.isLoggedIn()) {
                faceMaterialLayout.isVisible = true
                mPresenter?.getLocalCameraFace()
            }
        }
    }


    fun showImageChooseDialog() {
        // The first call only shows DialogFaceTip and sets "FaceTipShow", so that tap opens no
        // picker; later calls offer album or camera.
        if (!CacheManager.instance.appCache.getBoolean("FaceTipShow", false)) {
            CacheManager.instance.appCache.putBoolean("FaceTipShow", true)
            val dialog = DialogFaceTip()
            dialog.showNow(childFragmentManager, "DialogFaceTip")
        } else {
            ImageSourceDialog.show(activity, object : ImageSourceDialog.Callback {
                override fun onAlbum() {
                    context?.let { it.selectImage(requireActivity()) }
                }

                override fun onCamera() {
                    // Reserves a fresh output file for each camera choice; request 102 in
                    // onActivityResult reads it back.
                    filename = System.currentTimeMillis().toString() + ".png"
                    mImgFile = File(
                        FileUtils2.defaultOutputDir + filename
                    )
                    mImgFile?.let {
                        context?.let { it1 ->
                            requestCameraPermission(
                                it1,
                                requireActivity(),
                                it
                            )
                        }
                    }
                }

            })
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        // Refreshes only for a non-null event whose userBean is set. The bean itself is unused,
        // because resumeView reads the session again.
        event?.userBean?.let {
            resumeView(binding)
        }
    }


}
