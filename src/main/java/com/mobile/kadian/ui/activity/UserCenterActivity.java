/*
 * Shows the user centre screen and switches its top area, VIP row and face-material strip between
 * logged-in and logged-out states every time the activity resumes. The activity makes the
 * presenter's fetch calls, and the presenter answers through the view callbacks such as
 * initUserInfo, onLoadFaceMaterialComplete and onDeleteComplete. The same image-pick and camera
 * results feed two consumers. An open bug report dialog gets the image attached to it; otherwise
 * the image is added at the front of the face-material list. A bug report with images runs a
 * chain: getOssKey, then uploadAli, then bugReport.
 */
package com.mobile.kadian.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mobile.kadian.App;
import com.mobile.kadian.Constant;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.BindType;
import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.bean.FunctionBean;
import com.mobile.kadian.bean.LoginType;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.OssFormarBean;
import com.mobile.kadian.http.bean.UserBean;
import app.error.CodedException;
import com.mobile.kadian.http.oss.OssService;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.UserCenterContract;
import com.mobile.kadian.mvp.presenter.UserCenterPresenter;
import com.mobile.kadian.ui.BaseActivity;
import com.mobile.kadian.ui.adapter.FaceMaterialAdapter;
import com.mobile.kadian.ui.dialog.AiFaceImageChooseDialog;
import com.mobile.kadian.ui.dialog.DialogBugReport;
import app.files.BitmapUtil;
import app.files.ClickFrequencyChecker;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.SystemUtil;
import com.mobile.kadian.util.ToastUtil;
import com.mobile.kadian.util.cache.ACache;
import com.mobile.kadian.util.mediaSelect.CursorData;
import com.mobile.kadian.util.sp.SPUtil;
import com.mobile.kadian.view.bean.BgRectF;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterActivity extends BaseActivity<UserCenterPresenter> implements UserCenterContract.View, OnItemClickListener {

    /**
     * Both request codes are matched in onActivityResult; 0x65 is 101, so it never collides with
     * 102.
     */
    public static final int REQUEST_TAKE_PHOTO = 102;
    public static final int REQUEST_CODE_IMAGE = 0x65;
    @BindView(R.id.user_center_top_layout)
    View loginTopLayout;
    @BindView(R.id.user_center_unlogin_layout)
    View unLoginTopLayout;

    @BindView(R.id.user_portrait_im)
    ImageView userPortraitIm;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_id_tv)
    TextView userIdTv;
    @BindView(R.id.setting_logout)
    TextView setting_logout;

    @BindView(R.id.vipTv)
    TextView vipTv;
    @BindView(R.id.vipTimeTv)
    TextView vipTimeTv;
    @BindView(R.id.expireTime)
    TextView expireTime;
    @BindView(R.id.letterTip)
    View letterTip;
    @BindView(R.id.vipCon)
    ConstraintLayout vipCon;
    @BindView(R.id.setting_watermark_switch)
    TextView watermarkSwitch;
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.contactTv)
    TextView contactTv;

    @BindView(R.id.bindTv)
    TextView bindTv;

    @BindView(R.id.face_material_layout)
    View faceMaterialLayout;
    @BindView(R.id.face_material_recycler)
    RecyclerView materialRecycler;
    @BindView(R.id.face_material_edit_btn)
    View materialEditBtn;
    @BindView(R.id.face_material_del_btn)
    View materialDelBtn;
    @BindView(R.id.face_material_cancel_btn)
    View materialCancelBtn;
    @BindView(R.id.face_material_camera_btn)
    View materialCameraBtn;
    /**
     * Set only by initUserInfo; while null, the copy-account and bug-report rows do nothing.
     */
    private UserBean mUser;

    private FaceMaterialAdapter materialAdapter;

    /**
     * Camera target file, created in toTakePicture and checked when REQUEST_TAKE_PHOTO returns.
     */
    private File mImgFile;
    /**
     * Last picked or photographed image path, kept as the fallback when a crop result has no
     * usable output.
     */
    private String mImagePath;

    /**
     * Shared by the bug-report click handler, the image-pick result, getOssKey and bugReport; each
     * of these reads the dialog's images, question text or showing state.
     */
    private DialogBugReport dialogBugReport;

    private boolean isCopyFail;

    Api api = HttpManager.getInstance().provideApi();

    /**
     * The presenter cleared the cache; the user is told as after the clear-cache row.
     */
    @Override
    public void clearCacheSuccess() {
        ToastUtil.showToast(App.instance.getString(R.string.user_clear_cache_success), Gravity.CENTER);
    }

    @Override
    public void getUserListConfigSuccess(List<FunctionBean> list) {

    }

    /**
     * The gallery picker is opened only when both storage permissions are granted, and without
     * cropping; its result comes back as REQUEST_CODE_IMAGE. If either permission is refused, a
     * dialog that only explains the refusal is shown instead.
     */
    public void onSelectImage() {
        addDisposable(new RxPermissions(this).
                request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("need_crop", false);
                        LoginLogic.jump(this, ImageSelectUI.class, bundle, true, REQUEST_CODE_IMAGE);
                    } else {
                        new AlertDialog.Builder(this).
                                setTitle(App.instance.getString(R.string.str_tip)).
                                setMessage(App.instance.getString(R.string.str_permission_storage)).
                                setPositiveButton(App.instance.getString(R.string.commom_sure), (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    throwable.getMessage();
                }));
    }

    @Override
    public void loginOutSuc() {
        ToastUtils.showLong(R.string.str_suc_logout);
        resumeView();
    }

    /**
     * Runs on every onResume and after logout, so login state changes made on other screens show
     * up when the user returns here.
     */
    private void resumeView() {
        if (LoginLogic.isLogin()) {
            setting_logout.setVisibility(View.VISIBLE);
            loginTopLayout.setVisibility(View.VISIBLE);
            vipCon.setVisibility(View.VISIBLE);
            unLoginTopLayout.setVisibility(View.GONE);
            // Fetches the profile, answered through initUserInfo; the local face list comes back
            // through onLoadFaceMaterialComplete.
            presenter.fetchUserInfo();
            faceMaterialLayout.setVisibility(View.VISIBLE);
            presenter.getLocalCameraFace();
            msgCount();
        } else {
            setting_logout.setVisibility(View.GONE);
            // Logging out resets the VIP row to its call-to-action texts, because initUserInfo is
            // no longer called to fill them.
            vipTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_vip_yes), null, null, null);
            vipTimeTv.setText(getString(R.string.user_do_vip));
            expireTime.setText(getString(R.string.user_center_member_tip));
            loginTopLayout.setVisibility(View.GONE);
            unLoginTopLayout.setVisibility(View.VISIBLE);
            faceMaterialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the unread station-letter count and shows the letter tip only when it is
     * above zero.
     */
    public void msgCount() {
        // A non-OK status is turned into a CodedException so it reaches the error handler,
        // which ignores it and leaves the tip as it was.
        addDisposable(api.msgCount()
                .flatMap(result -> {
                    if (result.isOk()) {
                        return RxPresenter.createObservable(result.getResult());
                    }
                    return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
                })
                .compose(RxPresenter.<Integer>commonObserableScheduler())
                .subscribe(result -> {
                    LogUtils.i("result.getResult():" + result);
                    // For example, a count of 3 shows the tip and a count of 0 hides it.
                    if (result>0) {
                        letterTip.setVisibility(View.VISIBLE);
                    } else {
                        letterTip.setVisibility(View.GONE);
                    }
                }, throwable -> {
                }, () -> {
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeView();
    }

    @OnClick({R.id.user_center_back, R.id.setting_logout, R.id.setting_watermark_switch, R.id.vipCon, R.id.clearTv, R.id.user_center_setting, R.id.bindTv, R.id.user_center_login_btn, R.id.aboutTv, R.id.copyAccountTv, R.id.termsTv, R.id.privacyTv, R.id.bugTv, R.id.contactTv,
            R.id.face_material_edit_btn, R.id.face_material_cancel_btn, R.id.face_material_del_btn, R.id.face_material_camera_btn, 2131231582})
    public void onClick(View view) {
        // A click goes on only when isFastClick() returns true; otherwise the user gets the
        // too-fast notice and the click is dropped.
        if (!ClickFrequencyChecker.isFastClick()) {
            showError(App.instance.getString(R.string.commom_click_quick_tip));
            return;
        }
        switch (view.getId()) {
            case R.id.user_center_back:
                onBackPressed();
                break;
            case R.id.user_center_setting:
                LoginLogic.jump(this, StationLetterUI.class, true);
                break;
            case R.id.user_center_login_btn:
                if (!LoginLogic.isLogin()) {
                    LoginLogic.jump(this, LoginUI.class);
                }
                break;
            case R.id.aboutTv:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("extra_param_key", Constant.getMyInfoUrl());
                intent.putExtra("title", getString(R.string.setting_my_info));
                startActivity(intent);
                break;
            case R.id.copyAccountTv:
                // Before initUserInfo has run there is no ID to copy, so the click is ignored.
                if (mUser == null) return;
                ClipboardUtils.copyText(mUser.getId() + "");
                ToastUtil.showToast(String.format(App.instance.getString(R.string.str_tip_copy), mUser.getId() + ""), Gravity.CENTER);
                break;
            case R.id.termsTv:
                Intent agreementIntent = new Intent(this, WebActivity.class);
                agreementIntent.putExtra("extra_param_key", Constant.getAgreementUrl());
                agreementIntent.putExtra("title", getString(R.string.setting_user_agreement));
                startActivity(agreementIntent);
                break;
            case R.id.privacyTv:
                Intent privacyIntent = new Intent(this, WebActivity.class);
                privacyIntent.putExtra("extra_param_key", Constant.getPolicyUrl());
                privacyIntent.putExtra("title", getString(R.string.setting_privacy_agreement));
                startActivity(privacyIntent);
                break;
            case R.id.contactTv:
                ClipboardUtils.copyText("support@app.example");
                ToastUtil.showToast(String.format(App.instance.getString(R.string.str_tip_copy), "support@app.example"), Gravity.CENTER);
                break;
            case R.id.clearTv:
                // Clears the ACache store right here on the main thread instead of going through
                // the presenter.
                ACache.get(App.instance).clear();
                ToastUtil.showToast(App.instance.getString(R.string.user_clear_cache_success), Gravity.CENTER);
                break;
            //bind account
            case R.id.bindTv:
                LoginUI.Companion.start(this, false);
                break;
            case R.id.setting_logout:
                presenter.loginOut();
                break;
            case R.id.vipCon:
                LoginLogic.jump(this, MemberActivity.class);
                break;
            case R.id.setting_watermark_switch:
                // The flipped state is saved together with a flag that records the user changed it
                // by hand; onStart reads the state back into the switch.
                boolean selected = !watermarkSwitch.isSelected();
                watermarkSwitch.setSelected(selected);
                SPUtil.getInstance().getAppPreferences().put("ai_face_watermark", selected);
                SPUtil.getInstance().getAppPreferences().put("ai_face_watermark_manualed", true);
                break;
            case R.id.bugTv:
                if (mUser == null) return;
                // The first callback opens the image picker, whose result onActivityResult routes
                // back into this dialog while it is showing. The second callback sends the report.
                dialogBugReport = new DialogBugReport(mUser.getId(), () -> {
                    onSelectImage();
                    return null;
                }, () -> {
                    // The dialog is dismissed before sending, but the field keeps the reference,
                    // so getOssKey and bugReport can still read its data and question.
                    dialogBugReport.dismiss();
                    // With attached images the upload chain runs first and bugReport receives the
                    // uploaded addresses; without images the report is sent with an empty image
                    // string.
                    if (ObjectUtils.isNotEmpty(dialogBugReport.getData())) {
                        getOssKey();
                    } else {
                        bugReport("");
                    }
                    return null;
                });
                dialogBugReport.showNow(getSupportFragmentManager(), "DialogFaceTip");
                break;
            case R.id.face_material_edit_btn:
                // Edit mode swaps edit and camera for cancel and delete and lets the adapter track
                // selections; cancel and onDeleteComplete set the four buttons back.
                materialEditBtn.setVisibility(View.GONE);
                materialCameraBtn.setVisibility(View.GONE);
                materialCancelBtn.setVisibility(View.VISIBLE);
                materialDelBtn.setVisibility(View.VISIBLE);
                materialAdapter.setEditable(true);
                break;
            case R.id.face_material_cancel_btn:
                materialEditBtn.setVisibility(View.VISIBLE);
                materialCameraBtn.setVisibility(View.VISIBLE);
                materialCancelBtn.setVisibility(View.GONE);
                materialDelBtn.setVisibility(View.GONE);
                materialAdapter.setEditable(false);
                break;
            case R.id.face_material_del_btn:
                onDelMaterial();
                break;
            case R.id.face_material_camera_btn:
                showImageChooseDialog(true);
                break;
        }
    }

    @Override
    public FragmentActivity getViewContext() {
        return this;
    }

    @Override
    public void initUserInfo(UserBean user) {
        // Assigned before the null check, so a null user clears mUser and turns off the
        // copy-account and bug-report rows.
        mUser = user;
        if (user == null) return;
        // The bind row is shown only for a visitor account that is still unbound.
        if (mUser.getAccount_bind().equals(BindType.NoBind.getType()) && mUser.getAccount_type().equals(LoginType.Visitor.getType())) {
            bindTv.setVisibility(View.VISIBLE);
        } else {
            bindTv.setVisibility(View.GONE);
        }
        if (!LoginLogic.isVip()) {
            vipTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_vip_no), null, null, null);
            vipTimeTv.setText(R.string.user_do_vip);
            expireTime.setText(R.string.user_center_member_tip);
        } else {
            vipTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_vip_yes), null, null, null);
            vipTimeTv.setText(getString(R.string.str_renew));
            // The server end time is in seconds. Multiplying by the long 1000L gives milliseconds
            // in long arithmetic; for example, 86400 becomes 86,400,000 before it is formatted as
            // yyyy.MM.dd and the expiry suffix is added.
            expireTime.setText(TimeUtils.millis2String(user.getVip_end_time() * 1000L, TimeUtils.getSafeDateFormat("yyyy.MM.dd")) + getString(R.string.str_expire));
        }
        userIdTv.setText("ID:" + user.getId());
        userNameTv.setText(user.getNickname() + "");

        // For Facebook and Google accounts the avatar URL stored in preferences is used; when it
        // is empty, the provider's own icon is loaded instead.
        if (mUser.getAccount_type().equals(LoginType.FaceBook.getType())) {
            String facebook_head = SPUtil.getInstance().getAppPreferences().getString("facebook_head", "");
            Glide.with(this)
                    .load(!ObjectUtils.isNotEmpty(facebook_head) ? R.mipmap.ic_facebook : facebook_head)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_user_default)
                            .error(R.mipmap.icon_user_default))
                    .into(userPortraitIm);
        } else if (mUser.getAccount_type().equals(LoginType.GoogleLogin.getType())) {
            String gmail_head = SPUtil.getInstance().getAppPreferences().getString("google_head", "");
            Glide.with(this)
                    .load(!ObjectUtils.isNotEmpty(gmail_head) ? R.mipmap.ic_gmail : gmail_head)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_user_default)
                            .error(R.mipmap.icon_user_default))
                    .into(userPortraitIm);
        } else {
            Glide.with(this).load(user.getPhotourl())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_user_default)
                            .error(R.mipmap.icon_user_default))
                    .into(userPortraitIm);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void inject() {
        // Creates the presenter only when none is set yet, so an existing instance is kept.
        if (presenter == null) {
            presenter = new UserCenterPresenter();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the version label, support text and watermark switch are rebuilt
        // from current values each time.
        versionTv.setText(getString(R.string.str_app_version) + ":V" + SystemUtil.getVersionName(this));
        contactTv.setText(getString(R.string.str_contact_support) + "support@app.example");
        watermarkSwitch.setSelected(SPUtil.getInstance().getAppPreferences().getBoolean("ai_face_watermark", false));
        vipCon.setVisibility(View.VISIBLE);
    }

    /*
     * 选择拍照需要生成的图片
     */
    public void showImageChooseDialog(boolean isShowPhotoAlbum) {
        AiFaceImageChooseDialog.showDialog(this, isShowPhotoAlbum, new AiFaceImageChooseDialog.ClickDialogCallBack() {
            @Override
            public void onPhotoAlbum() {
                onSelectImage();
            }

            @Override
            public void onTakePicture() {
                toTakePicture();
            }
        });
    }

    private void toTakePicture() {
        // Uses the current time in milliseconds as the file name under the camera-face directory,
        // so each photo gets its own file; the presenter starts the camera with
        // REQUEST_TAKE_PHOTO.
        mImgFile = new File(FileUtil.getCameraFacePath() + System.currentTimeMillis() + ".png");
        presenter.takePicture(mImgFile, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The face strip scrolls horizontally and starts empty. When logged in, faces are
        // requested here and again by resumeView on resume.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        materialRecycler.setLayoutManager(layoutManager);

        materialAdapter = new FaceMaterialAdapter(new ArrayList<>());
        materialAdapter.setOnItemClickListener(this);
        materialRecycler.setAdapter(materialAdapter);
        if (LoginLogic.isLogin()) {
            presenter.getLocalCameraFace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            Uri resultUri;
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    CursorData cursorData = null;
                    if (data != null && data.hasExtra("result_media")) {
                        cursorData = data.getParcelableExtra("result_media");
                    }
                    // A missing extra, an empty path or a file that no longer exists all end in
                    // the same "face not found" error.
                    if (cursorData == null || TextUtils.isEmpty(cursorData.getPath()) || !FileUtil.isFileExists(cursorData.getPath())) {
                        showError(App.instance.getString(R.string.str_face_no_exist));
                        return;
                    }

                    mImagePath = cursorData.getPath();
                    // The routing check runs 200 ms later in a runnable posted through a view. At
                    // that time, an open bug report dialog takes the image; otherwise it becomes a
                    // new face material.
                    versionTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialogBugReport != null && dialogBugReport.getDialog() != null && dialogBugReport.getDialog().isShowing()) {
                                dialogBugReport.addItem(mImagePath);
                            } else {
                                onNoCopyImage(mImagePath);
                            }
                        }
                    }, 200);
                    break;
                case REQUEST_TAKE_PHOTO:
                    // The file was named in toTakePicture; if the camera wrote nothing there, an
                    // error is shown and nothing is added.
                    if (FileUtil.isFileExists(mImgFile)) {
                        onNoCopyImage(mImgFile.getPath());
                        mImagePath = mImgFile.getPath();
                    } else {
                        showError(App.instance.getString(R.string.str_no_exist_photo));
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    resultUri = UCrop.getOutput(data);
                    String imagePath = FileUtil.getPath(this, resultUri);
                    // If the crop output cannot be resolved to an existing file, the image picked
                    // before cropping is used. The crop error appears only when that image is
                    // missing too.
                    if (TextUtils.isEmpty(imagePath) || !FileUtil.isFileExists(imagePath)) {
                        if (TextUtils.isEmpty(mImagePath) || !FileUtil.isFileExists(mImagePath)) {
                            showError(App.instance.getString(R.string.str_fail_clip));
                        } else {
                            onNoCopyImage(mImagePath);
                        }

                    } else {
                        onNoCopyImage(imagePath);
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Selection and edit-mode handling for a tapped item are left to the adapter.
        materialAdapter.clickItem(position);
    }

    private void onNoCopyImage(String path) {
        // The gallery is told about the file, and the new entry goes to index 0 with the list
        // scrolled there, so the newest image is visible.
        SystemUtil.updateGallery(path);
        materialAdapter.addData(0, new CameraFaceBean(path, false));
        materialRecycler.scrollToPosition(0);
    }


    private void onCropImage(String imgPath, String rawPath) {
        // If the image size cannot be decoded, the image is added uncropped instead of being sent
        // to the presenter for cropping.
        BgRectF bgRectF = BitmapUtil.decodeResSize(imgPath);
        if (bgRectF == null) {
            onNoCopyImage(imgPath);
        } else {
            presenter.onCropImage(imgPath, bgRectF, rawPath);
        }
    }

    private void onDelMaterial() {
        List<CameraFaceBean> faceList = materialAdapter.getAllSelected();
        // With nothing selected, delete does nothing and edit mode stays on.
        if (faceList.isEmpty()) return;
        presenter.deleteMaterial(faceList);
    }

    @Override
    public void onLoadFaceMaterialComplete(List<CameraFaceBean> faceList) {
        // The edit button is only ever shown here, never hidden, so an empty result leaves it as
        // it was.
        if (!faceList.isEmpty()) {
            materialEditBtn.setVisibility(View.VISIBLE);
        }
        materialAdapter.setNewData(faceList);
    }

    @Override
    public void onDeleteComplete(List<CameraFaceBean> faceList) {
        materialEditBtn.setVisibility(View.VISIBLE);
        materialCameraBtn.setVisibility(View.VISIBLE);
        materialCancelBtn.setVisibility(View.GONE);
        materialDelBtn.setVisibility(View.GONE);
        materialAdapter.setEditable(false);
        // Leaves edit mode, removes the deleted entries from the adapter's own list in place, and
        // redraws the whole list.
        materialAdapter.getData().removeAll(faceList);
        materialAdapter.notifyDataSetChanged();
    }

    /**
     * Requests upload credentials. A non-OK status becomes a CodedException, so any failure hides
     * the loading view and shows the generic error.
     */
    public void getOssKey() {
        Map<String, String> params = new HashMap<>();
        params.put("file_size", "12");
        params.put("upload", "1");
        params.put("type", "1");
        addDisposable(api.getOssKey(params)
                .flatMap(listResponse -> {
                    if (listResponse.isOk()) {
                        return RxPresenter.createObservable(listResponse.getResult());
                    }
                    return Observable.error(new CodedException(listResponse.getStatus(),
                            listResponse.getMsg()));
                })
                .compose(RxPresenter.<OssFormarBean>commonObserableScheduler())
                .doOnSubscribe(disposable -> showLoading(getString(R.string.commom_loading)))
                .subscribe(ossFormarBean -> {
                            // Uploads the image paths still held by the dismissed report dialog,
                            // using the credentials just received.
                            uploadAli(dialogBugReport.getData(), ossFormarBean);
                        }
                        , throwable -> {
                            loadingComplete();
                            ToastUtils.showLong(getString(R.string.commom_unknow_error));
                        }, () -> {
                        }));
    }

    /**
     * The service runs the upload with the given credentials and reports back through the callback
     * below. Only onSuccess and onFailed act; start and progress are ignored.
     */
    private void uploadAli(List<String> fileUrl, OssFormarBean ossdata) {
        OssService service = new OssService(this, ossdata);
        service.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgressCallback(Double progress) {

            }

            @Override
            public void onSuccess(List<String> resource, List<String> target) {
                // The target addresses are joined with a comma after each one, so ["a", "b"]
                // becomes "a,b," with a trailing comma. An empty target list counts as an upload
                // failure.
                if (target.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < target.size(); i++) {
                        builder.append(target.get(i));
                        builder.append(",");
                    }
                    bugReport(builder.toString());
                } else {
                    ToastUtils.showLong(getString(R.string.str_fail_upload));
                }
            }

            @Override
            public void onFailed(String msg) {
                loadingComplete();
                ToastUtils.showLong(getString(R.string.str_fail_upload));
            }
        });
        service.execute(fileUrl);
    }

    /**
     * Sends the dialog's question with the image string, which is empty or comma-joined addresses.
     * A non-OK status becomes a CodedException, whose message is shown as the toast.
     */
    public void bugReport(String imgUrl) {
        addDisposable(api.sendAsk(dialogBugReport.getAsk(), imgUrl)
                .flatMap(listResponse -> {
                    if (listResponse.isOk()) {
                        return RxPresenter.createObservable(listResponse.getResult());
                    }
                    return Observable.error(new CodedException(listResponse.getStatus(),
                            listResponse.getMsg()));
                })
                .compose(RxPresenter.commonObserableScheduler())
                .doOnSubscribe(disposable -> showLoading(getString(R.string.commom_loading)))
                .subscribe(ossFormarBean -> {
                            // On the upload path the dialog was already dismissed, so it is
                            // dismissed here only if it is still showing.
                            if (dialogBugReport != null && dialogBugReport.getDialog() != null && dialogBugReport.getDialog().isShowing()) {
                                dialogBugReport.dismiss();
                            }
                            ToastUtils.showLong(getString(R.string.str_suc_report));
                            loadingComplete();
                        }
                        , throwable -> {
                            ToastUtils.showLong(throwable.getMessage());
                            loadingComplete();
                        }, () -> {
                        }));
    }
}
