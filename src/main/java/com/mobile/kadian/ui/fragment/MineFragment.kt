/*
 * Runs the profile screen: it shows the signed-in user, membership state and a horizontal list of
 * saved face images, and routes the screen's buttons to other screens, dialogs or presenter calls.
 * UserCenterPresenter does the loading, and its results come back through the
 * UserCenterContract.View callbacks. resumeView is the central refresh: it runs when the view is
 * created, after logout, and on login or membership EventBus events, and picks the signed-in or
 * signed-out layout. New face images arrive through onActivityResult, and each is added at the
 * front of the list.
 */
package com.mobile.kadian.ui.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.App
import com.mobile.kadian.Constant
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.FunctionBean
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.LoginSuccessEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.contract.UserCenterContract
import com.mobile.kadian.mvp.presenter.UserCenterPresenter
import com.mobile.kadian.ui.BaseLazyNewFragment
import com.mobile.kadian.ui.activity.AiArtActivity
import com.mobile.kadian.ui.activity.CollectListActivity
import com.mobile.kadian.ui.activity.FaceTakePhotoActivity
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.activity.StationLetterUI
import com.mobile.kadian.ui.activity.WebActivity
import com.mobile.kadian.ui.adapter.FaceMaterialAdapter
import com.mobile.kadian.ui.dialog.AiFaceImageChooseDialog
import com.mobile.kadian.ui.dialog.DialogBugReport
import com.mobile.kadian.ui.dialog.DialogComment
import com.mobile.kadian.ui.dialog.DialogFaceTip
import com.mobile.kadian.ui.dialog.DialogFeedbackList
import app.files.ClickFrequencyChecker
import com.mobile.kadian.util.FileUtil
import app.files.InstalledAppChecker
import com.mobile.kadian.util.LoginTypeSupport
import com.mobile.kadian.util.SystemUtil
import com.mobile.kadian.util.ToastUtil
import ki.AnalyticsEvent
import com.mobile.kadian.util.UMEventUtil
import com.mobile.kadian.util.mediaSelect.CursorData
import com.mobile.kadian.util.sp.SPUtil
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions3.RxPermissions

import java.io.File
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseLazyNewFragment<UserCenterPresenter>(), UserCenterContract.View,
    OnItemClickListener {

    @BindView(R.id.user_portrait_im)
    @JvmField
    var userPortraitIm: ImageView? = null

    @BindView(R.id.user_name_tv)
    @JvmField
    var userNameTv: TextView? = null

    @BindView(R.id.mTvGetVip)
    @JvmField
    var mTvGetVip: TextView? = null

    @BindView(R.id.mTvVipDes)
    @JvmField
    var mTvVipDes: TextView? = null

    @BindView(R.id.user_id_tv)
    @JvmField
    var userIdTv: TextView? = null

    @BindView(R.id.user_vip_mark)
    @JvmField
    var userVipMark: ImageView? = null

    @BindView(R.id.vipTv)
    @JvmField
    var vipTv: TextView? = null

    @BindView(R.id.versionTv)
    @JvmField
    var versionTv: TextView? = null

    @BindView(R.id.expireTime)
    @JvmField
    var expireTime: TextView? = null

    @BindView(R.id.mAdContainer)
    @JvmField
    var adContainer: FrameLayout? = null

    @BindView(R.id.contactTv)
    @JvmField
    var contactTv: TextView? = null

    @BindView(R.id.vipTimeTv)
    @JvmField
    var vipTimeTv: TextView? = null

    @BindView(R.id.user_center_login_btn)
    @JvmField
    var logBtn: TextView? = null

    @BindView(R.id.title)
    @JvmField
    var title: Toolbar? = null

    @BindView(R.id.setting_logout)
    @JvmField
    var setting_logout: TextView? = null

    @BindView(R.id.setting_watermark_switch)
    @JvmField
    var watermarkSwitch: TextView? = null

    @BindView(R.id.bindTv)
    @JvmField
    var bindTv: TextView? = null

    @BindView(R.id.letterTip)
    @JvmField
    var letterTip: View? = null

    @BindView(R.id.face_material_layout)
    @JvmField
    var faceMaterialLayout: View? = null

    @BindView(R.id.face_material_recycler)
    @JvmField
    var materialRecycler: RecyclerView? = null

    @BindView(R.id.face_material_edit_btn)
    @JvmField
    var materialEditBtn: View? = null

    @BindView(R.id.face_material_camera_btn)
    @JvmField
    var materialCameraBtn: View? = null

    @BindView(R.id.face_material_cancel_btn)
    @JvmField
    var materialCancelBtn: View? = null

    @BindView(R.id.face_material_del_btn)
    @JvmField
    var materialDelBtn: View? = null

    @BindView(R.id.scrollView)
    @JvmField
    var scrollView: NestedScrollView? = null

    @BindView(R.id.vipCon)
    @JvmField
    var vipCon: ConstraintLayout? = null

    /**
     * Last user shown by initUserInfo; the bug-report and copy-ID buttons do nothing while it is
     * null.
     */
    private var mUser: UserBean? = null

    /**
     * Created in onViewCreated with an empty list; presenter results and new photos are put into
     * this adapter.
     */
    private var materialAdapter: FaceMaterialAdapter? = null

    /**
     * Kept after the dialog is shown so that onActivityResult can add a picked image to it and
     * feedbackSuccess can close it.
     */
    private var dialogBugReport: DialogBugReport? = null

    private var filename: String? = null

    /**
     * Target file for a camera capture, set in toTakePicture before the capture starts and read
     * back in onActivityResult under REQUEST_TAKE_PHOTO.
     */
    private var mImgFile: File? = null
    /**
     * Path of the most recent captured or picked image, set in onActivityResult.
     */
    private var mImagePath: String? = null

    override fun getViewContext(): FragmentActivity? {
        return activity
    }

    // SimpleFragment's loading dialogs and BaseFragment's statistics take precedence over the
    // contract's empty defaults; the remaining defaults are the same no-ops on both sides.
    override fun showLoadingLottie(loadingMsg: String?) = super<BaseLazyNewFragment>.showLoadingLottie(loadingMsg)

    override fun showLoadingAPNG(loadingMsg: String?) = super<BaseLazyNewFragment>.showLoadingAPNG(loadingMsg)

    override fun onStatis(event: String?) = super<BaseLazyNewFragment>.onStatis(event)

    override fun onStatis(event: String?, param: String?) = super<BaseLazyNewFragment>.onStatis(event, param)

    override fun onStatis(event: String?, paramKey: String?, paramValue: String?) =
        super<BaseLazyNewFragment>.onStatis(event, paramKey, paramValue)

    override fun showLoadingAPNGHideBottom(loadingMsg: String?) =
        super<UserCenterContract.View>.showLoadingAPNGHideBottom(loadingMsg)

    override fun spinLoading() = super<UserCenterContract.View>.spinLoading()

    override fun getMBaseContext(): Any? = super<UserCenterContract.View>.getMBaseContext()

    override fun getUserListConfigSuccess(data: MutableList<FunctionBean>?) {
    }

    /**
     * Stores the user first so that the click handlers can read mUser even when data is null, then
     * returns early with the views unchanged. The membership block has three outcomes chosen by
     * LoginLogic: not VIP (expired or never subscribed), permanent VIP, or VIP with an end date.
     */
    override fun initUserInfo(data: UserBean?) {
        mUser = data
        if (data == null) return
        // The bind prompt appears only for a visitor account that has not been bound (account_bind
        // == 0); any other account type hides it.
        if (data.account_bind == 0 && mUser!!.account_type == LoginType.Visitor.type) {
            bindTv!!.visibility = View.VISIBLE
        } else {
            bindTv!!.visibility = View.GONE
        }

        if (!LoginLogic.isVip()) {
            vipTv!!.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.mipmap.ic_vip_no),
                null,
                null,
                null
            )
            userVipMark!!.visibility = View.VISIBLE
            userVipMark!!.setImageResource(R.mipmap.img_vip_icon_gray)
            expireTime!!.visibility = View.GONE
            vipTimeTv!!.setText(R.string.user_do_vip)
            expireTime!!.setText(R.string.user_center_member_tip)
            // A lapsed member sees renew wording and the renew background; a user who never
            // subscribed sees the get-pro wording and colours.
            if (LoginLogic.isExpireVipUser()) {
                mTvGetVip?.setText(getString(R.string.str_renew_vip))
                mTvGetVip?.setTextColor(Color.parseColor("#B86B3B"))
                mTvGetVip?.background =
                    resources.getDrawable(R.mipmap.icon_renew_vip_bg, null)
                mTvVipDes?.setText(getString(R.string.str_your_vip_has_expired))
            } else {
                mTvGetVip?.background =
                    resources.getDrawable(R.mipmap.icon_get_vip_bg, null)
                mTvGetVip?.setText(getString(R.string.str_get_pro))
                mTvGetVip?.setTextColor(Color.parseColor("#F2CFA2"))
                mTvVipDes?.setText(getString(R.string.str_get_vip_to_unlock))
            }
        } else {
            vipTv!!.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.mipmap.ic_vip_yes), null, null, null
            )
            mTvGetVip?.background = resources.getDrawable(R.mipmap.icon_renew_vip_bg, null)
            mTvGetVip?.setText(getString(R.string.str_renew_vip))
            mTvGetVip?.setTextColor(Color.parseColor("#B86B3B"))
            // A permanent member has no end date to show, so the renew button is hidden; a member
            // with an end date keeps the button and sees the date added to the description.
            if (LoginLogic.isPermanentVip()) {
                expireTime!!.visibility = View.GONE
                mTvVipDes?.setText(getString(R.string.str_you_are_vip_now))
                mTvGetVip?.visibility = View.GONE
            } else {
                expireTime!!.visibility = View.GONE
                mTvGetVip?.visibility = View.VISIBLE
                mTvVipDes?.setText(getString(R.string.str_you_are_vip_now) + "\n" + getString(R.string.str_expire_on) + TimeUtils.millis2String(
                    data.vip_end_time * 1000,
                    TimeUtils.getSafeDateFormat("yyyy.MM.dd")
                ))
            }

            vipTimeTv!!.text = getString(R.string.str_renew)
            userVipMark!!.visibility = View.VISIBLE
            userVipMark!!.setImageResource(R.mipmap.img_vip_icon)
            expireTime!!.setText(
                TimeUtils.millis2String(
                    data.vip_end_time * 1000,
                    TimeUtils.getSafeDateFormat("yyyy.MM.dd")
                )
            )
        }

        userIdTv!!.text = "ID:" + data.id
        userNameTv!!.text = "" + data.nickname

        // The avatar source depends on account_type. For the three social login types, the image
        // URL saved in preferences under that type's key is loaded, and an empty value falls back
        // to that platform's logo. Every other account loads photourl. All branches show the
        // default avatar while loading and on error.
        if (mUser!!.account_type == LoginType.FaceBook.type) {
            val url =
                SPUtil.getInstance().appPreferences.getString("facebook_head", "")
            Glide.with(this).load(if (!ObjectUtils.isNotEmpty(url)) R.mipmap.ic_facebook else url)
                .apply(
                    RequestOptions.placeholderOf(R.mipmap.img_user_default)
                        .error(R.mipmap.img_user_default)
                )
                .into(userPortraitIm!!)
        } else if (mUser!!.account_type == LoginType.GoogleLogin.type) {
            val url =
                SPUtil.getInstance().appPreferences.getString("google_head", "")
            Glide.with(this).load(if (!ObjectUtils.isNotEmpty(url)) R.mipmap.ic_gmail else url)
                .apply(
                    RequestOptions.placeholderOf(R.mipmap.img_user_default)
                        .error(R.mipmap.img_user_default)
                )
                .into(userPortraitIm!!)
        } else if (mUser!!.account_type == LoginType.Line.type) {
            val url =
                SPUtil.getInstance().appPreferences.getString("line_head", "")
            Glide.with(this)
                .load(if (!ObjectUtils.isNotEmpty(url)) R.mipmap.icon_line_logo else url)
                .apply(
                    RequestOptions.placeholderOf(R.mipmap.img_user_default)
                        .error(R.mipmap.img_user_default)
                )
                .into(userPortraitIm!!)
        } else {
            Glide.with(this).load(data.photourl)
                .apply(
                    RequestOptions.placeholderOf(R.mipmap.img_user_default)
                        .error(R.mipmap.img_user_default)
                )
                .into(userPortraitIm!!)
        }
    }

    override fun toLogin() {
        LoginLogic.jump(this, LoginUI::class.java)
    }

    /**
     * The edit button is only ever shown here, never hidden, so an empty result leaves it in
     * whatever state it already had; the adapter takes the list either way.
     */
    override fun onLoadFaceMaterialComplete(list: MutableList<CameraFaceBean>?) {
        if (!list.isNullOrEmpty()) {
            materialEditBtn!!.visibility = View.VISIBLE
        }
        materialAdapter?.setList(list)
    }

    /**
     * Leaves edit mode (restores the edit and camera buttons and hides cancel and delete), then
     * removes the deleted items from the adapter's list in place. A null list is treated as empty,
     * so nothing is removed.
     */
    override fun onDeleteComplete(deleteList: MutableList<CameraFaceBean>?) {
        materialEditBtn?.visibility = View.VISIBLE
        materialCameraBtn?.visibility = View.VISIBLE
        materialCancelBtn?.visibility = View.GONE
        materialDelBtn?.visibility = View.GONE
        materialAdapter?.setEditable(false)
        // Removes from the adapter's backing list directly, which is why a full
        // notifyDataSetChanged follows.
        materialAdapter?.data?.removeAll(deleteList ?: emptyList())
        materialAdapter?.notifyDataSetChanged()
    }

    /**
     * Called after the presenter's loginOut succeeds. resumeView switches to the signed-out layout
     * first; then the provider SDK is signed out according to the stored lastLoginType. "line" and
     * "visitor" need no SDK call. Any exception is printed and the rest is skipped.
     */
    override fun loginOutSuc() {
        try {
            showError(getString(R.string.str_suc_logout))
            resumeView()

            when (SPUtil.getInstance().appPreferences.getString("lastLoginType", "")) {
                "facebook" -> {
                    LoginTypeSupport.facebookLogout(requireActivity())
                }

                "gmail" -> {
                    LoginTypeSupport.googleSignOut(requireActivity())
                }

                "line" -> {
                }

                "visitor" -> {
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first tap only shows the face tip dialog and stores the flag; the camera/album chooser
     * opens from the second tap onward. Taking a picture goes through the permission request in
     * toTakePicture; the album choice is handed to the presenter.
     */
    fun showImageChooseDialog() {
        if (!SPUtil.getInstance().appPreferences.getBoolean("FaceTipShow", false)) {
            SPUtil.getInstance().appPreferences.put("FaceTipShow", true)
            DialogFaceTip().showNow(childFragmentManager, "DialogFaceTip")
        } else {
            AiFaceImageChooseDialog.showTryMakeDialog(
                activity,
                object : AiFaceImageChooseDialog.ClickDialogCallBack {
                    override fun onTakePicture() {
                        toTakePicture()
                    }

                    override fun onPhotoAlbum() {
                        presenter?.onSelectImage(this@MineFragment)
                    }

                }
            )
        }
    }

    /**
     * Reloads the local face list after the cache is cleared so the list matches the files that
     * remain on disk.
     */
    override fun clearCacheSuccess() {
        presenter?.getLocalCameraFace()
        ToastUtil.showToast(
            App.instance.getString(R.string.user_clear_cache_success),
            Gravity.CENTER
        )
    }

    override fun initView() {
        ImmersionBar.setTitleBar(this, title)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_mine_new
    }

    /**
     * 将图片加入人脸素材列表并滚动到开头
     */
    private fun onNoCopyImage(path: String) {
        // Adds the image at index 0 and scrolls there so the new item is visible; it needs the
        // adapter and recycler to exist, so onViewCreated must have run.
        SystemUtil.updateGallery(path)
        materialAdapter!!.addData(0, CameraFaceBean(path, false))
        materialRecycler!!.scrollToPosition(0)
    }

    /**
     * Only RESULT_OK results are handled. REQUEST_TAKE_PHOTO uses the file set up in
     * toTakePicture. REQUEST_CODE_IMAGE reads the picked media from the "result_media" extra.
     * Results with code 5000 either reopen the chooser or copy "currentPath" into the face folder.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> {
                    if (FileUtil.isFileExists(mImgFile)) {
                        onNoCopyImage(mImgFile!!.path)

                        mImagePath = mImgFile!!.path
                    } else {
                        showError(App.instance.getString(R.string.str_no_exist_photo))
                    }
                }

                REQUEST_CODE_IMAGE -> {
                    // Without the "result_media" extra, or with no data at all, mCursorData is
                    // null and the not-found error is shown.
                    val mCursorData = if (data != null && data.hasExtra("result_media")) {
                        data.getParcelableExtra<CursorData>("result_media")
                    } else {
                        null
                    }
                    if (mCursorData != null && !TextUtils.isEmpty(mCursorData.path)
                        && FileUtil.isFileExists(mCursorData.path)
                    ) {
                        mImagePath = mCursorData.path
                        // Runs 200 ms later, posted through one of the bound views. If the
                        // bug-report dialog is showing, the image becomes an attachment of that
                        // report instead of a face item.
                        versionTv!!.postDelayed({
                            val dialog = dialogBugReport?.dialog
                            if (dialogBugReport != null && dialog != null && dialog.isShowing) {
                                dialogBugReport!!.addItem(mImagePath!!)
                            } else {
                                // The preference "android_face_auth_switch" equal to "1" sends the
                                // picked image to FaceTakePhotoActivity; any other value,
                                // including the default "0", copies it straight into the face
                                // list.
                                val b = SPUtil.getInstance().appPreferences.getString(
                                    "android_face_auth_switch",
                                    "0"
                                ) == "1"
                                if (b) {
                                    FaceTakePhotoActivity.start(requireActivity(), mImagePath)
                                } else {
                                    val aiFacePath =
                                        FileUtil.getCameraFacePath() + System.currentTimeMillis() + ".png"
                                    FileUtils.copy(mImagePath, aiFacePath)
                                    onNoCopyImage(aiFacePath)
                                }
                            }
                        }, 200)
                    } else {
                        showError(
                            App.instance.getString(R.string.str_face_no_exist)
                        )
                    }
                }

                5000 -> {
                    if (data != null) {
                        val again = data.getStringExtra("repic")
                        // Any non-null "repic" extra reopens the chooser, whatever its value;
                        // otherwise the "currentPath" image is copied into the face folder.
                        if (again != null) {
                            showImageChooseDialog()
                        } else {
                            val currentPath = data.getStringExtra("currentPath")
                            val aiFacePath =
                                FileUtil.getCameraFacePath() + System.currentTimeMillis() + ".png"
                            FileUtils.copy(currentPath, aiFacePath)
                            onNoCopyImage(aiFacePath)
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Undoes the EventBus registration made in onViewCreated before the base class tears down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun lazyLoad() {
    }

    private fun loadTopOnBanner() {
    }

    /**
     * Passes the tapped position to the adapter, which decides the click's effect, for example
     * selection while in edit mode.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        materialAdapter?.clickItem(position)
    }

    override fun inject() {
        // Creates the presenter only if none is set yet, so calling this more than once keeps the
        // same instance.
        if (presenter == null) presenter = UserCenterPresenter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(loginSuccessEvent: VipStateChangeEvent?) {
        if (presenter != null) {
            Logger.wtf("-receiveVipStateChange")
            if (loginSuccessEvent?.userBean != null) {
                resumeView()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(loginSuccessEvent: LoginSuccessEvent) {
        resumeView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once per instance and undone only in onDestroy. EventBus refuses to register
        // the same subscriber twice, so a recreated view skips the call.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        UMEventUtil.single(App.instance, AnalyticsEvent.profile_show)
        // 初始化素材栏位
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        materialRecycler?.layoutManager = layoutManager

        materialAdapter = FaceMaterialAdapter(ArrayList())
        materialAdapter!!.setOnItemClickListener(this)
        materialRecycler?.adapter = materialAdapter

        // Shows the version label text with "V" and the version name added to it.
        versionTv?.text =
            getString(R.string.str_app_version) + "V" + SystemUtil.getVersionName(context)
        resumeView()
    }

    @OnClick(
        R.id.userInfoLayout,
        R.id.mTvGetVip,
        R.id.mConstraintGetVip,

        R.id.user_center_login_btn,
        R.id.user_center_setting,
        R.id.copyAccountTv,
        R.id.bindTv,
        R.id.letterTip,

        R.id.privacyTv,
        R.id.termsTv,
        R.id.contactTv,
        R.id.aboutTv,
        R.id.bugTv,
        R.id.rateUsTv,
        R.id.clearTv,
        R.id.setting_logout,
        R.id.face_material_camera_btn,
        R.id.face_material_edit_btn,
        R.id.face_material_del_btn,
        R.id.face_material_cancel_btn,
        R.id.tv_ai_anime,
        R.id.tv_collect
    )
    fun onClick(view: View) {
        // When ClickFrequencyChecker.isFastClick returns false, the too-quick message is shown and
        // the click is dropped before any branch runs.
        if (!ClickFrequencyChecker.isFastClick()) {
            showError(App.instance.getString(R.string.commom_click_quick_tip))
            return
        }
        when (view.id) {
            R.id.tv_collect -> {
                safeStartActivity(this,Intent(context, CollectListActivity::class.java))
            }

            R.id.tv_ai_anime -> {
                LoginLogic.jump(this, AiArtActivity::class.java, true)
            }

            R.id.bindTv -> {
                LoginUI.start(context, false)
            }

            R.id.user_center_setting -> {
                LoginLogic.jump(this, StationLetterUI::class.java, true)
            }

            // The profile header and the get-VIP area both open MemberActivity with a
            // PaymentSource that records the entry point and whether LoginLogic reports a new
            // user.
            R.id.userInfoLayout, R.id.mConstraintGetVip -> {
                val extras = Bundle()
                extras.putSerializable(
                    "extra_payment_source_key", PaymentSource(
                        AnalyticsEvent.HOME_5_MEMBER.id,
                        StepIntoMemberType.USER_CENTER.key,
                        isNewUser = LoginLogic.isNew()
                    )
                )

                LoginLogic.jump(this@MineFragment, MemberActivity::class.java, extras, true)
            }


            R.id.contactTv -> {
                // An empty CUSTOMER_SERVICE value opens an external profile instead: the app link
                // if InstalledAppChecker finds the app, otherwise the web address. A failure while
                // building or starting that intent shows an error toast.
                if (!TextUtils.isEmpty(Constant.CUSTOMER_SERVICE)) {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("extra_param_key", Constant.CUSTOMER_SERVICE)

                    safeStartActivity(this@MineFragment,intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    try {
                        intent.data = Uri.parse(
                            if (InstalledAppChecker.checkTikTokInstalled(context)) "snssdk1233://user/profile/1000000000000000000" else "https://www.tiktok.com/@sampleprofile"
                        )

                        safeStartActivity(this@MineFragment,intent)
                    } catch (e: java.lang.Exception) {
                        ToastUtils.showLong(R.string.commom_unknow_error)
                    }
                }
            }

            R.id.aboutTv -> {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("extra_param_key", Constant.getMyInfoUrl())
                intent.putExtra("title", getString(R.string.setting_my_info))

                safeStartActivity(this@MineFragment,intent)
            }

            R.id.bugTv -> {
                // Needs a loaded user because the report is created with the user's id.
                if (mUser == null) return

                dialogBugReport = DialogBugReport(mUser!!.id,
                    {
                        presenter?.onSelectImage(this@MineFragment)
                    },
                    {
                        // clickSubmit
                        dialogBugReport?.dismiss()

                        // With attachments, the presenter is asked for an upload key sized by the
                        // first file's length, along with the file list and question text. Without
                        // attachments, the report goes out straight away with an empty first
                        // argument.
                        if (ObjectUtils.isNotEmpty(dialogBugReport?.getData())) {
                            presenter?.getOssKey(
                                FileUtil.getFileLength(dialogBugReport?.getData()?.get(0)),
                                dialogBugReport?.getData(),
                                dialogBugReport?.getAsk()
                            )
                        } else {
                            presenter?.bugReport("", dialogBugReport?.getAsk())
                        }
                    }
                )
                dialogBugReport!!.showNow(childFragmentManager, "DialogFaceTip")
            }

            R.id.clearTv -> {
                presenter?.clearCache()
            }

            R.id.rateUsTv -> {
                showCommentDialog()
            }

            R.id.copyAccountTv -> {
                if (mUser == null) return
                try {
                    // Copies the numeric id as text and shows it inside the copy confirmation
                    // toast; any exception is printed.
                    ClipboardUtils.copyText("" + mUser!!.id)
                    ToastUtil.showToast(
                        String.format(
                            App.instance.getString(R.string.str_tip_copy),
                            "" + mUser!!.id
                        ), Gravity.CENTER
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            R.id.termsTv -> {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("extra_param_key", Constant.getAgreementUrl())
                intent.putExtra("title", getString(R.string.setting_user_agreement))

                safeStartActivity(this@MineFragment,intent)
            }

            R.id.privacyTv -> {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("extra_param_key", Constant.getPolicyUrl())
                intent.putExtra("title", getString(R.string.setting_privacy_agreement))

                safeStartActivity(this@MineFragment,intent)
            }

            R.id.setting_logout -> {//退出登录⚠️
                presenter?.loginOut()
            }

            R.id.user_center_login_btn -> {//登录⚠️
                // Opens login only when not signed in; the button is hidden by resumeView once
                // signed in anyway.
                if (!LoginLogic.isLogin()) LoginLogic.jump(this, LoginUI::class.java)
            }

            R.id.face_material_camera_btn -> {
                showImageChooseDialog()
            }

            R.id.face_material_edit_btn -> {
                // Enters edit mode: camera and edit are hidden, and cancel and delete are shown.
                // The cancel branch and onDeleteComplete reverse this.
                materialEditBtn?.visibility = View.GONE
                materialCameraBtn?.visibility = View.GONE
                materialCancelBtn?.visibility = View.VISIBLE
                materialDelBtn?.visibility = View.VISIBLE
                materialAdapter?.setEditable(true)
            }

            R.id.face_material_cancel_btn -> {
                materialEditBtn?.visibility = View.VISIBLE
                materialCameraBtn?.visibility = View.VISIBLE
                materialCancelBtn?.visibility = View.GONE
                materialDelBtn?.visibility = View.GONE
                materialAdapter?.setEditable(false)
            }

            R.id.face_material_del_btn -> {
                onDelMaterial()
            }
        }
    }

    private fun toTakePicture() {
        // Requests the image read permissions plus CAMERA in one call. RxPermissions emits true
        // only if every permission is granted. The subscription is added to the fragment's
        // disposables.
        addDisposable(RxPermissions(this)
            .request(*(PermissionConfig.getReadPermissionArray(requireActivity(), com.luck.picture.lib.config.SelectMimeType.ofImage()) + PermissionConfig.CAMERA))
            .subscribe(
                { aBoolean: Boolean ->
                    if (aBoolean) {
                        // The same "android_face_auth_switch" rule as the album path: "1" opens
                        // FaceTakePhotoActivity with no image, anything else captures to a file.
                        val b = SPUtil.getInstance().appPreferences.getString(
                            "android_face_auth_switch",
                            "0"
                        ) == "1"
                        if (b) {
                            FaceTakePhotoActivity.start(requireActivity(), null)
                        } else {
                            // A millisecond-timestamp name in the camera-face folder; mImgFile
                            // must hold this file until onActivityResult checks that it exists.
                            filename = System.currentTimeMillis().toString() + ".png"
                            mImgFile =
                                File(
                                    FileUtil.getCameraFacePath() + filename
                                )
                            presenter!!.takePicture(mImgFile, REQUEST_TAKE_PHOTO)
                        }
                    } else {
                        // Any denied permission leads to this dialog, whose confirm button opens
                        // the app's system settings page.
                        AlertDialog.Builder(requireContext())
                            .setTitle(App.instance.getString(R.string.str_tip))
                            .setMessage(
                                App.instance.getString(R.string.str_permission_Camera)
                            )
                            .setPositiveButton(
                                App.instance.getString(R.string.commom_sure)
                            ) { dialog: DialogInterface, _: Int ->
                                dialog.dismiss()
                                AppUtils.launchAppDetailsSettings()
                            }
                            .show()
                    }
                },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                    throwable.message
                }
            ))
    }

    /**
     * Confirming opens the Play Store listing: the market link pinned to the store package if the
     * store is installed, otherwise the web listing. Any exception falls back to the web listing.
     * Cancelling opens the feedback list dialog instead.
     */
    private fun showCommentDialog() {
        val dialogComment = DialogComment.newInstance()
        dialogComment.setiCommentCallback(object : DialogComment.CommentCallback {
            override fun onConfirm() {
                try {
                    if (InstalledAppChecker.isPlayStoreInstalled(context)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("market://details?id=" + context?.packageName)
                        intent.setPackage("com.android.vending")

                        safeStartActivity(this@MineFragment,(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")

                        safeStartActivity(this@MineFragment,(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                    }
                } catch (e: Exception) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")

                    safeStartActivity(this@MineFragment,(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                }
            }

            override fun onCancel() {
                val dialogFeedbackList = DialogFeedbackList.newInstance()
                dialogFeedbackList.show(childFragmentManager, "dialogFeedbackList")
            }
        })
        dialogComment.show(childFragmentManager, "dialogComment")
    }

    private fun onDelMaterial() {
        // An empty selection is ignored; otherwise the presenter deletes the items and reports
        // back through onDeleteComplete.
        val deleteList = materialAdapter?.allSelected
        if (deleteList != null && deleteList.isEmpty()) {
            return
        }
        presenter?.deleteMaterial(deleteList)
    }

    override fun feedbackSuccess() {
        // Closes the bug-report dialog only if it exists, has a dialog and is still showing, then
        // confirms the report with a toast.
        if (dialogBugReport != null && dialogBugReport!!.dialog != null && dialogBugReport!!.dialog!!.isShowing) dialogBugReport!!.dismiss()
        ToastUtils.showLong(getString(R.string.str_suc_report))
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 刷新界面
     */
    private fun resumeView() {
        // Signed in: uses cached login data if present, otherwise asks the presenter to fetch the
        // user, then reloads the face list and the unread message count. Signed out: resets every
        // profile view to the logged-out defaults and hides the face section.
        if (LoginLogic.isLogin()) {
            // 已经登录
            logBtn?.visibility = View.GONE
            setting_logout?.visibility = View.VISIBLE
            val loginData = LoginLogic.getLoginData()
            // apply only scopes the block here; the null check on loginData picks between drawing
            // now and fetching.
            loginData.apply {
                if (loginData != null) initUserInfo(loginData) else presenter?.fetchUserInfo()
            }
            faceMaterialLayout?.visibility = View.VISIBLE
            presenter?.getLocalCameraFace()
            //拉取未读消息数
            presenter?.msgCount()
        } else {
            bindTv?.visibility = View.GONE
            letterTip?.visibility = View.GONE
            setting_logout?.visibility = View.GONE
            logBtn?.visibility = View.VISIBLE
            expireTime?.visibility = View.GONE
            userNameTv?.text = getString(R.string.str_to_log_in)
            userIdTv?.text = getString(R.string.str_fun_begin)
            userVipMark?.setImageResource(R.mipmap.img_vip_icon_gray)
            userPortraitIm?.setImageResource(R.mipmap.img_user_default)
            vipTimeTv?.text = getString(R.string.user_do_vip)
            expireTime?.text = getString(R.string.user_center_member_tip)
            faceMaterialLayout?.visibility = View.GONE

            // Same get-pro styling that initUserInfo uses for users who never subscribed, so
            // signed-out users see the purchase prompt.
            mTvGetVip?.background = resources.getDrawable(R.mipmap.icon_get_vip_bg, null)
            mTvGetVip?.setText(getString(R.string.str_get_pro))
            mTvGetVip?.setTextColor(Color.parseColor("#F2CFA2"))
            mTvVipDes?.setText(getString(R.string.str_get_vip_to_unlock))
        }
    }

    /**
     * A positive count shows the unread marker, zero or less hides it, and a null result leaves it
     * as it was.
     */
    override fun msgCountSuccess(result: Int?) {
        if (result != null) {
            if (result > 0) {
                letterTip?.visibility = View.VISIBLE
            } else {
                letterTip?.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Request codes compared in onActivityResult; REQUEST_TAKE_PHOTO is also passed to the
         * presenter's takePicture.
         */
        const val REQUEST_CODE_IMAGE = 101
        const val REQUEST_TAKE_PHOTO = 102

        @JvmStatic
        fun safeStartActivity(fragment: MineFragment, intent: Intent?) {
            com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Lcom/mobile/kadian/ui/fragment/MineFragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
