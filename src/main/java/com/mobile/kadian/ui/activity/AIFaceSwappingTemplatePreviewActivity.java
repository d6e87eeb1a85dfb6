/*
 * Plays a scrollable list of face-swap template videos and starts a face swap on the template on
 * screen, using a face image the user picks. The template list arrives as a sticky EventBus event,
 * or from saved state after recreation. An optional PairParam turns on paging: each non-empty page
 * from the presenter is appended and advances the page index. Each page selection updates the
 * title and author row. The face row shows local faces from the presenter plus newly picked album
 * or camera images. A swap click passes a one-time tip, a file check and CommercialManager, then
 * handleSelfEvent asks the presenter to swap and toSwappingResultAct opens the result screen.
 */
package com.mobile.kadian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.bean.VipCheckBean;
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent;
import com.mobile.kadian.bean.event.PayEvent;
import com.mobile.kadian.callback.CommercialCallBack;
import com.mobile.kadian.manager.CommercialManager;
import com.mobile.kadian.mvp.contract.AIFaceSwappingTemplatePreviewContract;
import com.mobile.kadian.mvp.presenter.AIFaceSwappingTemplatePreviewPresenter;
import com.mobile.kadian.ui.BaseActivity;
import com.mobile.kadian.ui.adapter.AIFaceTemplatePreviewAdapter;
import com.mobile.kadian.ui.adapter.CameraFaceAdapter;
import com.mobile.kadian.ui.dialog.AiFaceImageChooseDialog;
import com.mobile.kadian.ui.dialog.DialogFaceTip;
import app.files.ClickFrequencyChecker;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.StatUtil;
import com.mobile.kadian.util.SystemUtil;
import com.mobile.kadian.util.Utils;
import com.mobile.kadian.util.mediaSelect.CursorData;
import com.mobile.kadian.util.sp.SPUtil;
import com.mobile.kadian.view.scrollvideoplay.VideoPlayRecyclerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ai换脸模板预览
 */
public class AIFaceSwappingTemplatePreviewActivity extends BaseActivity<AIFaceSwappingTemplatePreviewPresenter> implements AIFaceSwappingTemplatePreviewContract.View,
        View.OnClickListener, OnItemChildClickListener, OnItemClickListener, CommercialCallBack {

    /**
     * Bundle key under which onSaveInstanceState stores the launch event so obtainData can restore
     * it after recreation.
     */
    private static final String AI_TEMPLATE_PREVIEW_EVENT_EXTRAC_KEY = "ai_template_preview_event_extrac_key";
    /**
     * Key for the PairParam, used both as the intent extra and as the saved-state key; when it is
     * absent, mPageTemplateParam stays null and no load-more listener is installed.
     */
    public static final String PAGE_INDEX = "page_index";
    /**
     * Request codes that tell onActivityResult whether the result is an album pick or a camera
     * shot.
     */
    private static final int REQUEST_CODE_IMAGE = 101;
    private static final int REQUEST_TAKE_PHOTO = 102;
    @BindView(R.id.title_template_name_tv)
    TextView mTemplateNameTv;
    @BindView(R.id.title_back_iv)
    ImageView mBackIv;
    @BindView(R.id.preview_template_video_rv)
    VideoPlayRecyclerView mVideoRv;
    @BindView(R.id.preview_details_tv)
    TextView mDetailsTv;
    @BindView(R.id.preview_author_icon_iv)
    ImageView mAuthorIconIv;
    @BindView(R.id.preview_author_name_iv)
    TextView mAuthorNameTv;
    @BindView(R.id.preview_face_add_iv)
    ImageView mFaceAddIv;
    @BindView(R.id.preview_face_rv)
    RecyclerView mFaceRv;
    @BindView(R.id.preview_face_ll)
    LinearLayout mFaceLl;
    /**
     * Video pager adapter over mList; the lifecycle callbacks pause, release and restart its
     * playback.
     */
    private AIFaceTemplatePreviewAdapter mAdapter;//适配器
    private List<AIFaceTemplateBean> mList = new ArrayList<>();
    /**
     * Set by changeDes on every page selection, and read when the swap starts and when the result
     * screen opens.
     */
    private AIFaceTemplateBean mCurTemplate;//当前正在播放的视频描述类
    private AIFaceTemplatePreviewEvent mEvent;
    /**
     * Paging state; currentIndex is the next page to request and goes up by one only after a
     * non-empty page arrives.
     */
    public PairParam mPageTemplateParam;
    /**
     * Counts pages appended in this instance, so the saved PairParam can rewind currentIndex to
     * where the launch list ended.
     */
    private int mLoadedPageCount;//本页加载的分页数
    /**
     * Starts as the empty list given to mFaceAdapter and is replaced by onLocalCameraFaceSuccess;
     * newly picked faces are inserted at index 0.
     */
    private List<CameraFaceBean> mImagePathList;
    private CameraFaceAdapter mFaceAdapter;
    /**
     * Empty until a face is picked or a selected local face is loaded, and an empty value makes
     * the swap button open the image chooser instead.
     */
    private String mCurFacePath;//当前正在使用的face图片

    @Override
    protected void inject() {
        if (this.presenter == null) {
            this.presenter = new AIFaceSwappingTemplatePreviewPresenter();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ai_face_swapping_template_preview;
    }

    @Override
    protected boolean obtainData(Bundle savedInstanceState) {
        // Returns false when no event is found or a cast fails; paging stays off whenever
        // PAGE_INDEX is missing.
        try {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey(PAGE_INDEX)) {
                    // After recreation the sticky event is already gone, so both values come from
                    // the bundle written by onSaveInstanceState.
                    mPageTemplateParam = (PairParam) savedInstanceState.getSerializable(PAGE_INDEX);
                }
                mEvent = (AIFaceTemplatePreviewEvent) savedInstanceState.getSerializable(AI_TEMPLATE_PREVIEW_EVENT_EXTRAC_KEY);
            } else {
                if (getIntent().hasExtra(PAGE_INDEX)) {
                    mPageTemplateParam = (PairParam) getIntent().getSerializableExtra(PAGE_INDEX);
                }
                // Removing the sticky event consumes it, so it is delivered to this screen only
                // once and a later start without a new post finds nothing.
                mEvent = EventBus.getDefault().removeStickyEvent(AIFaceTemplatePreviewEvent.class);
            }
            return mEvent != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected boolean needTranStatusBar() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Registered here and unregistered in onDestroy so onPaymengReceive gets PayEvent posts
        // while the screen exists.
        EventBus.getDefault().register(this);//订阅
        mList.addAll(mEvent.getData());//添加数据
        mAdapter = new AIFaceTemplatePreviewAdapter(mList, this);
        mVideoRv.setAdapter(mAdapter);//adapter
        //需要分页加载
        if (null != mPageTemplateParam) {
            // Each load-more asks the presenter for page currentIndex of size pageSize; the answer
            // comes back through loadMoreEnd, loadEmpty or loadError.
            mVideoRv.setOnLoadMoreListener(new VideoPlayRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {//加载更多
                    if (null != getPresenter() && null != mPageTemplateParam)
                        getPresenter().getAIFaceTemplate(mPageTemplateParam.currentIndex, mPageTemplateParam.pageSize, mPageTemplateParam.type);
                }
            });
        }
        mAdapter.setOnItemChildClickListener(this);
        // The selection callback is set before the scroll below, so the item shown first can also
        // reach changeDes.
        mAdapter.setOnPageSelected(new AIFaceTemplatePreviewAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(AIFaceTemplateBean squreBean) {//预览下一条
                changeDes(squreBean);
            }

            @Override
            public void onVideoStart(AIFaceTemplateBean squreBean) {

            }

            @Override
            public void onVideoComplete(AIFaceTemplateBean squreBean) {

            }
        });
        if (mEvent != null) {
            // Opens the pager at the item the launching screen had on show.
            mVideoRv.scrollToPosition(mEvent.getShowItemIndex());
        }
        if (!SystemUtil.isNetworkConnected()) {
            showToast(App.instance.getString(R.string.str_net_no));
        }
        initFace();
        //获取本地脸
        getPresenter().getLocalCameraFace();
    }

    private void initFace() {
        // The face row scrolls horizontally, and item taps go to onItemClick.
        mImagePathList = new ArrayList<>();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFaceRv.setLayoutManager(layoutManager1);
        mFaceAdapter = new CameraFaceAdapter(mImagePathList);
        mFaceAdapter.setOnItemClickListener(this);
        mFaceRv.setAdapter(mFaceAdapter);
    }

    /**
     * 切换描述内容
     */
    private void changeDes(AIFaceTemplateBean item) {
        // The preview statistic is sent before the view check below, so it is counted even when
        // the bound views are already cleared.
        if (null != getPresenter())
            getPresenter().countPreview(item, 0);//埋点发送
        mCurTemplate = item;
        // After unbind the views are null; mCurTemplate is still updated so a swap uses the
        // template that was selected last.
        if (null == mTemplateNameTv) {
            return;
        }
        if (item != null) {
            mTemplateNameTv.setText(item.getName());
            switchAuthor(mCurTemplate);
        } else {
            mTemplateNameTv.setText("");
            switchAuthor(null);
        }
    }

    /**
     * 切换作者显示
     */
    private void switchAuthor(AIFaceTemplateBean item) {
        // Missing or failing avatars show the default user icon, and the disk cache keeps both
        // source and resized images.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_user_default)
                .error(R.mipmap.icon_user_default);
        if (item != null) {
            Glide.with(this).load(item.getAuthorHead()).apply(options).into(mAuthorIconIv);
            mAuthorNameTv.setText(item.getAuthor());
            // INVISIBLE rather than GONE keeps the author row's layout space when the avatar or
            // name is empty.
            mAuthorIconIv.setVisibility(TextUtils.isEmpty(item.getAuthorHead()) ? View.INVISIBLE : View.VISIBLE);
            mAuthorNameTv.setVisibility(TextUtils.isEmpty(item.getAuthor()) ? View.INVISIBLE : View.VISIBLE);
        } else {
            mAuthorIconIv.setVisibility(View.INVISIBLE);
            mAuthorNameTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen loses focus, is released in onStop and is started again
        // by onStart.
        if (null != mAdapter)
            mAdapter.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mAdapter)
            mAdapter.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != mAdapter)
            mAdapter.playVideo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {//保存数据
        // For example, launched with currentIndex 2 and then loading two pages gives currentIndex
        // 4 and mLoadedPageCount 2, so page 2 is saved and requested again after restore.
        outState.putSerializable(AI_TEMPLATE_PREVIEW_EVENT_EXTRAC_KEY, mEvent);
        // The saved event holds only the launch list, so the saved index excludes pages loaded here.
        outState.putSerializable(PAGE_INDEX, null == mPageTemplateParam ? null
                : new PairParam(mPageTemplateParam.currentIndex - mLoadedPageCount, mPageTemplateParam.type));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void loadMoreEnd(List<AIFaceTemplateBean> data) {//加载更多
        if (null != mPageTemplateParam) {
            // An empty page turns load-more off for good, so the pager stops asking for pages.
            if (Utils.isEmptyList(data)) {//数据为空，不在加载更多
                mVideoRv.setLoadMore(false);
            } else {
                if (null != mAdapter) {
                    mAdapter.addData(data);
                    // The index moves only on success, so a failed or empty request is retried
                    // with the same page number.
                    mPageTemplateParam.currentIndex++;
                    mLoadedPageCount++;
                    // After the full refresh, playVideo resumes playback for the current position.
                    mAdapter.notifyDataSetChanged();
                    mAdapter.playVideo();
                }
            }
        }
    }

    /**
     * No further page: paging stops, as for an empty page in loadMoreEnd.
     */
    @Override
    public void loadEmpty(String msg) {
        if (null != mPageTemplateParam) {
            mVideoRv.setLoadMore(false);
        }
    }

    @Override
    public void loadError(String msg) {
        showError(msg);
    }

    @OnClick({R.id.title_back_iv, R.id.preview_face_add_iv, R.id.preview_swapping_tv})   // 点击事件
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                onBackPressed();
                break;
            case R.id.preview_face_add_iv:
                if (mAdapter != null) {
                    // Playback pauses before any dialog opens so the video does not keep playing
                    // behind it.
                    mAdapter.pause();
                }
                showImageChooseDialog(true);
                break;
            case R.id.preview_swapping_tv:
                if (mAdapter != null) {
                    mAdapter.pause();
                }
                // The first swap tap ever only shows the face tip and sets the flag; it does not
                // start a swap, so the user has to tap again.
                if (!SPUtil.getInstance().getAppPreferences().getBoolean("FaceTipShow", false)) {
                    SPUtil.getInstance().getAppPreferences().put("FaceTipShow", true);
                    DialogFaceTip dialog = new DialogFaceTip();
                    dialog.showNow(getSupportFragmentManager(), "DialogFaceTip");
                } else {
                    // With no face chosen the chooser opens; a face whose file was deleted shows
                    // an error; otherwise the commercial check runs.
                    if (TextUtils.isEmpty(mCurFacePath)) {
                        showImageChooseDialog(true);
                    } else {
                        if (FileUtil.isFileExists(mCurFacePath)) {
                            vipCheck();
                        } else {
                            showError(App.instance.getString(R.string.str_face_deleted));
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {//销毁
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showImageChooseDialog(boolean isShowPhotoAlbum) {
        AiFaceImageChooseDialog.showDialog(this, isShowPhotoAlbum, new AiFaceImageChooseDialog.ClickDialogCallBack() {
            @Override
            public void onPhotoAlbum() {
                // The album pick comes back to onActivityResult with REQUEST_CODE_IMAGE.
                presenter.onSelectImage(REQUEST_CODE_IMAGE);
            }

            @Override
            public void onTakePicture() {
                toTakePicture();
            }
        });
    }

    private File mImgFile;

    private void toTakePicture() {
        // A millisecond timestamp names the file inside the camera-face folder, and mImgFile is
        // kept so onActivityResult can find the photo.
        mImgFile = new File(FileUtil.getCameraFacePath() + System.currentTimeMillis() + ".png");
        presenter.takePicture(mImgFile, REQUEST_TAKE_PHOTO);//拍照
    }

    private String mImagePath;
    private boolean isAlbum;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the current face as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    CursorData mCursorData = null;
                    // The picker returns a CursorData under "result_media"; a missing extra, empty
                    // path or missing file ends with an error before any copy.
                    if (data != null && data.hasExtra("result_media")) {
                        mCursorData = data.getParcelableExtra("result_media");
                    }
                    if (mCursorData == null || TextUtils.isEmpty(mCursorData.getPath()) || !FileUtil.isFileExists(mCursorData.getPath())) {
                        showError(App.instance.getString(R.string.str_face_no_exist));
                        return;
                    }
                    isAlbum = true;
                    mImagePath = mCursorData.getPath();
                    String path = FileUtil.getCameraFacePath() + System.currentTimeMillis() + ".png";
                    onCropImage(mCursorData.getPath(), path);
                    break;
                case REQUEST_TAKE_PHOTO:
                    // The camera writes straight into the face folder, so the photo is used where
                    // it is without a copy.
                    if (FileUtil.isFileExists(mImgFile)) {
                        isAlbum = false;
                        mImagePath = mImgFile.getPath();
                        onCropImage(mImgFile.getPath(), mImgFile.getPath());
                    } else {
                        showError(App.instance.getString(R.string.str_no_exist_photo));
                    }
                    break;
            }
        }
    }

    private void onCropImage(String path, String dstPath) {
        // isAlbum, set just before this call, chooses copying for album images and direct use for
        // camera photos.
        if (isAlbum) {
            onCopyImage(path);
        } else {
            onNoCopyImage(path);
        }
    }

    private boolean isCopyFail;

    /**
     * 文件拷贝到自定义地址
     */
    private void onCopyImage(String path) { // 拷贝失败，就使用原地址的图片
        File srcFile = new File(path);
        File dstFile = new File(FileUtil.getCameraFacePath() + System.currentTimeMillis() + ".png");
        // The album image is copied under a new timestamp name so the face list holds its own
        // file.
        boolean b = FileUtil.copyFile(srcFile, dstFile);
        if (b) {
            isCopyFail = false;
            // 更新到相册
            SystemUtil.updateGallery(dstFile.getPath());
            mCurFacePath = dstFile.getPath();
            // The new face goes first and becomes the selection, and the face row is shown even if
            // it was hidden because the list was empty.
            mImagePathList.add(0, new CameraFaceBean(dstFile.getPath(), true));
            mFaceAdapter.setNewData(mImagePathList);
            mFaceAdapter.setSelect(0);
            mFaceLl.setVisibility(View.VISIBLE);
        } else {// 不拷贝，就使用原来的地址作为自定义
            if (mFaceAdapter != null) {
                // On failure the source path is used without being added to the list, so every
                // listed face is deselected and isCopyFail marks the path for one swap only.
                mFaceAdapter.setAllNoSelect();
            }
            isCopyFail = true;
            mCurFacePath = path;
        }
        // The chosen face path is stored in the preferences and the commercial check starts
        // straight away, so a successful pick leads directly toward a swap.
        SPUtil.getInstance().getAppPreferences().put("ai_face_select_image", mCurFacePath);
        vipCheck();
    }

    /**
     * 使用原地址
     */
    private void onNoCopyImage(String path) {
        // 更新到相册
        SystemUtil.updateGallery(path);
        mCurFacePath = path;
        // The camera photo is inserted and selected the same way as a copied album image.
        mImagePathList.add(0, new CameraFaceBean(path, true));
        mFaceAdapter.setNewData(mImagePathList);
        mFaceAdapter.setSelect(0);
        mFaceLl.setVisibility(View.VISIBLE);
        SPUtil.getInstance().getAppPreferences().put("ai_face_select_image", mCurFacePath);
        vipCheck();
    }

    //=============================================== VideoPlayRecyclerView ===============================================//

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // The pager's child views map to play, retry and pause actions on the current video.
            case R.id.squre_adapter_playstate://播放状态切换
                mAdapter.start();
                break;
            case R.id.squre_adapter_error_reload://重试
                mAdapter.playVideo();
                break;
            case R.id.videoview://播放状态切换
                mAdapter.pause();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap that ClickFrequencyChecker.isFastClick rejects only shows a tip and changes no selection.
        if (!ClickFrequencyChecker.isFastClick()) {
            showError(App.instance.getString(R.string.commom_click_quick_tip));
            return;
        }
        // The bounds check skips taps on positions that are no longer in the list after it was
        // replaced.
        if (mImagePathList != null && position < mImagePathList.size()) {
            CameraFaceBean faceBean = mImagePathList.get(position);
            if (faceBean != null) {
                mCurFacePath = faceBean.getPath();
                if (mFaceAdapter != null) {
                    mFaceAdapter.setSelect(position);
                    // The selected face is stored under the same preference key that the image
                    // picks use.
                    SPUtil.getInstance().getAppPreferences().put("ai_face_select_image", mCurFacePath);
                }
            }
        }
    }

    //=============================================== MVP ===============================================//

    @Override
    public void onLocalCameraFaceSuccess(List<CameraFaceBean> imagePathList) {
        mImagePathList = imagePathList;
        // A null answer counts as empty, which hides the face row.
        if (mImagePathList == null) {
            mImagePathList = new ArrayList<>();
        }
        if (mImagePathList.size() > 0) {
            mFaceLl.setVisibility(View.VISIBLE);
            mFaceAdapter.setNewData(mImagePathList);
            // If several entries are marked selected, the last one becomes mCurFacePath.
            for (CameraFaceBean bean : mImagePathList) {
                if (bean.isSelected()) {
                    mCurFacePath = bean.getPath();
                }
            }
        } else {
            mFaceLl.setVisibility(View.GONE);
        }
    }

    @Override
    public FragmentActivity getViewContext() {
        return AIFaceSwappingTemplatePreviewActivity.this;
    }

    @Override
    public void handleSelfEvent() {
        // Reached once the commercial check lets the swap go ahead.
        toAiFaceSwapping();
    }

    private void toAiFaceSwapping() {
        // Without a current template no swap starts, but the one-time fallback path below is still
        // cleared.
        if (mCurTemplate != null) {
            presenter.countUse(mCurTemplate);
            presenter.onAiFaceSwapping(mCurFacePath, mCurTemplate.getProjectId(), mCurTemplate.getModelId());
        }
        if (isCopyFail) {
            // 拷贝失败时的原地址只用一次
            mCurFacePath = "";
            isCopyFail = false;
        }
    }

    /**
     * The collect answer for the template on screen updates its heart in the list.
     */
    @Override
    public void handleCollect(boolean favor, boolean isLoading) {
        if (mAdapter != null) {
            mAdapter.updateCollect(favor);
        }
    }

    @Override
    public void toSwappingResultAct(String url, String taskId) {
        Bundle bundle = new Bundle();
        // The result screen gets the generated video URL and the template it was made from.
        bundle.putString("video_path", url);
        bundle.putSerializable("template", mCurTemplate);
        LoginLogic.jump(AIFaceSwappingTemplatePreviewActivity.this, AIFaceSwappingResultActivity.class, bundle, true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPaymengReceive(PayEvent event) {
        if (event.getCode() == 4) {
            onStatis("31_save_govip", event.getComboTitle());
        }
        if (event.getCode() == 3) {
            StatUtil.onStat("31_save_govip_succes",
                    "name", event.getComboTitle(),
                    "newuser", String.valueOf(LoginLogic.isNew()),
                    "vipuser", String.valueOf(LoginLogic.isVip()));
        }
    }

    private void vipCheck() {
        // Passes this activity both as the host and as the CommercialCallBack that later receives
        // handleSelfEvent.
        CommercialManager.getInstance().faceSwappingCommercial(this, this, 1);
    }

    /**
     * The fetched need-VIP flag is cached in the preferences and the check is run again; an error
     * also reruns it, without caching.
     */
    public void vipCheckComplete(VipCheckBean vipCheckBean) {
        if (vipCheckBean != null) {
            SPUtil.getInstance().getAppPreferences().put("ai_face_vip_check", vipCheckBean.getNeedVip());
        }
        vipCheck();
    }

    public void vipCheckError() {
        vipCheck();
    }

    //=============================================== helper ===============================================//
    public static class PairParam implements Serializable {//分页处理
        public int type;
        public int currentIndex;
        public final int pageSize = 10;

        public PairParam(int currentIndex, int type) {
            this.currentIndex = currentIndex;
            this.type = type;
        }
    }
}
