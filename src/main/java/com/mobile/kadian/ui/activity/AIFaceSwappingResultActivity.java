/*
 * Plays one result video in an ExoPlayer view and hands the save to the presenter, whose
 * saveSuccess callback marks the screen as saved. The required path and the optional template come
 * from the saved state when there is one, else from the intent, and both are written back in
 * onSaveInstanceState. onViewCreated registers for payment events, sets the watermark overlay and
 * starts playback. onStop and onStart pause and resume the video. A path that holds a URL is
 * streamed through the app proxy, and any other path is played as a URI.
 */
package com.mobile.kadian.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.event.PayEvent;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.mvp.contract.AIFaceSwappingResultContract;
import com.mobile.kadian.mvp.presenter.AIFaceSwappingResultPresenter;
import com.mobile.kadian.ui.BaseActivity;
import com.mobile.kadian.ui.dialog.DialogConfirm;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.StatUtil;
import com.mobile.kadian.util.StringUtil;
import com.mobile.kadian.util.SystemUtil;
import com.mobile.kadian.util.sp.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a face-swap result video and lets the user save it. Leaving before a save asks for
 * confirmation, and a local (non-URL) video file is deleted when the screen is destroyed for good.
 */
public class AIFaceSwappingResultActivity extends BaseActivity<AIFaceSwappingResultPresenter> implements AIFaceSwappingResultContract.View {

    /**
     * Key for the video path in both the intent and the saved state; obtainData returns false if
     * no non-empty path is found under it.
     */
    public static final String VIDEO_PATH = "video_path";
    /**
     * Key for the serializable template bean; when it is absent, templateBean stays null and save
     * receives null.
     */
    public static final String TEMPLATE = "template";
    @BindView(R.id.title_back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_save_tv)
    TextView mSaveTv;
    @BindView(R.id.swapping_result_pv)
    PlayerView mPlayerView;
    @BindView(R.id.swapping_result_play_state_iv)
    AppCompatImageView mPlayStateIv;
    @BindView(R.id.swapping_watermark_iv)
    ImageView mWatermarkIv;


    /**
     * 模版视频的地址，也有可能是自主制作合成的视频地址
     */
    private String mVideoPath;
    private SimpleExoPlayer mExoPlayer;
    /**
     * 从视频模版进入的详情，会携带模版bean数据
     */
    private AIFaceTemplateBean templateBean;
    /**
     * Set only by saveSuccess; once it is true, the back key finishes at once instead of showing
     * the abandon-save dialog. onSaveInstanceState does not store it, so a recreated screen starts
     * with it false.
     */
    private boolean isSave;
    /**
     * Whether the video was playing when the screen was last stopped.
     */
    private boolean playingAtStop;

    @Override
    protected int getLayout() {
        return R.layout.activity_ai_face_swapping_result;
    }

    @Override
    protected boolean obtainData(Bundle savedInstanceState) {
        // The saved state is checked before the intent, so a recreated screen keeps the path and
        // template it was restored with.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(VIDEO_PATH)) {
                mVideoPath = savedInstanceState.getString(VIDEO_PATH);
            }
            if (savedInstanceState.containsKey(TEMPLATE)) {
                templateBean = (AIFaceTemplateBean) savedInstanceState.getSerializable(TEMPLATE);
            }
        } else {
            if (getIntent().hasExtra(VIDEO_PATH)) {
                mVideoPath = getIntent().getStringExtra(VIDEO_PATH);
            }
            if (getIntent().hasExtra(TEMPLATE)) {
                templateBean = (AIFaceTemplateBean) getIntent().getSerializableExtra(TEMPLATE);
            }
        }
        // False when neither source gave a path, or the path was an empty string.
        return !TextUtils.isEmpty(mVideoPath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(VIDEO_PATH, mVideoPath);
        // The template is optional, so it is stored only when present; obtainData checks
        // containsKey before reading it back.
        if (templateBean != null) {
            outState.putSerializable(TEMPLATE, templateBean);
        }
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        EventBus.getDefault().register(this);
        // The stored ai_face_watermark flag decides whether the watermark overlay is shown; when
        // the flag is absent the default is false and the overlay is hidden.
        boolean aBoolean = SPUtil.getInstance().getAppPreferences().getBoolean("ai_face_watermark", false);
        mWatermarkIv.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        // Playback starts here because the bound views, mPlayerView in particular, are needed by
        // playVideo.
        playVideo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes only if the video was playing at onStop, so a video the user had paused stays
        // paused.
        if (playingAtStop) {
            start();
        }
    }

    /**
     * Leaving the screen pauses the video; onStart plays it on if it was playing then.
     */
    @Override
    protected void onStop() {
        super.onStop();
        playingAtStop = mExoPlayer != null && mExoPlayer.getPlayWhenReady();
        pause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the file is deleted, so nothing is still reading the file.
        // Paths that are URLs are never deleted; only local result files are removed, and not on a
        // configuration change, whose new instance restores and plays the same path.
        EventBus.getDefault().unregister(this);
        release();
        if (!isChangingConfigurations() && !StringUtil.hasUrl(mVideoPath)) {
            FileUtil.deleteFile(mVideoPath);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After a successful save the user may leave directly; otherwise the confirmation dialog
        // decides whether the screen finishes.
        if (isSave) {
            super.onBackPressed();
            return;
        }
        showExitDialog();
    }

    @Override
    protected void inject() {
        if (presenter == null) {
            presenter = new AIFaceSwappingResultPresenter();
        }
    }

    @OnClick({R.id.title_back_iv, R.id.title_save_tv, R.id.swapping_result_pv, R.id.swapping_result_play_state_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                onBackPressed();
                break;
            case R.id.title_save_tv:
                // Logs the save tap together with the new-user and VIP flags, each passed as a
                // string.
                StatUtil.onStat("31_save", "newuser", String.valueOf(LoginLogic.isNew()), "vipuser", String.valueOf(LoginLogic.isVip()));
                // Playback pauses first, then the presenter saves the current path and template
                // (which may be null), with null and false as its last two arguments.
                pause();
                if (getPresenter() != null) {
                    getPresenter().save(mVideoPath, templateBean, null, false);
                }
                break;
            // A tap on the video pauses it; the READY listener then shows the play-state icon, and
            // tapping that icon calls start.
            case R.id.swapping_result_pv:
                pause();
                break;
            case R.id.swapping_result_play_state_iv:
                start();
                break;

            default:
                break;
        }
    }

    /**
     * Builds a new player on each call: any previous player is stopped and released, the built-in
     * controller is hidden so that taps reach onViewClicked, and preparing the source starts
     * playback. Exceptions thrown during setup are caught here.
     */
    public void playVideo() {
        try {
            release();
            initPlayer();
            mPlayerView.setUseController(false);
            mPlayerView.setPlayer(mExoPlayer);
            onExoPlayerPrepare();
        } catch (Exception e) {
        }

    }

    /**
     * If a player exists and is paused, only playWhenReady is set. Otherwise, when there is no
     * player or it is already set to play, the media source is prepared again from mVideoPath.
     */
    public void start() {
        if (mExoPlayer != null && !mExoPlayer.getPlayWhenReady()) {
            mExoPlayer.setPlayWhenReady(true);
        } else {
            try {
                onExoPlayerPrepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when there is no player or it is already paused, so it can be called
     * repeatedly, for example from onStop after a tap has already paused the video.
     */
    public void pause() {
        if (mExoPlayer != null && mExoPlayer.getPlayWhenReady()) {
            mExoPlayer.setPlayWhenReady(false);
        }
    }

    public void seekTo(int position) {
        if (mExoPlayer != null) {
            mExoPlayer.seekTo(position);
        }
    }

    /**
     * Stops and frees the current player; playVideo calls this before it builds a new player.
     */
    public void release() {
        if (mExoPlayer != null) {
            mExoPlayer.stop();
            mExoPlayer.release();
        }
    }

    public long getDuration() {
        // Returns 0 when there is no player; otherwise it returns the player's duration in
        // milliseconds, or C.TIME_UNSET while the duration is not yet known.
        return mExoPlayer != null ? mExoPlayer.getDuration() : 0;
    }

    private void initPlayer() {
        mExoPlayer = new SimpleExoPlayer.Builder(this).build();
        mExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The play-state icon is visible only while the player is READY but paused, and
                // hidden while it plays.
                switch (playbackState) {
                    case Player.STATE_READY:
                        if (mExoPlayer != null) {
                            if (mExoPlayer.getPlayWhenReady()) {
                                mPlayStateIv.setVisibility(View.GONE);
                            } else {
                                mPlayStateIv.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case Player.STATE_ENDED:
                        // Seeks back to 0 when playback ends; playWhenReady is left unchanged, so
                        // a video that was playing starts again from the beginning and keeps
                        // looping.
                        seekTo(0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void onExoPlayerPrepare() {
        // A path that holds a URL is played through the proxy URL that App.getProxy returns for
        // it; any other path is parsed as a URI unchanged.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(this, "exoplayer-codelab")).
                createMediaSource(MediaItem.fromUri(StringUtil.hasUrl(mVideoPath) ? Uri.parse(App.getProxy(this).getProxyUrl(mVideoPath)) : Uri.parse(mVideoPath)));
        mExoPlayer.prepare(mediaSource);
        // Playback begins as soon as the prepared source reaches the READY state.
        mExoPlayer.setPlayWhenReady(true);
    }

    /**
     * True only when the player is READY and set to play; buffering, idle and ended states all
     * count as not playing.
     */
    private boolean isPlaying() {
        if (mExoPlayer != null && mExoPlayer.getPlaybackState() == Player.STATE_READY && mExoPlayer.getPlayWhenReady()) {
            return true;
        }
        return false;
    }

    @Override
    public void saveSuccess(String filePath) {
        // The flag is set before the dialog opens, so the back key no longer asks for
        // confirmation, even while the dialog is showing.
        isSave = true;
        List<DialogConfirm.ButtonType> list = new ArrayList<>();
        list.add(DialogConfirm.ButtonType.itemgot);
        new DialogConfirm.Builder()
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(false)
                .setTitle(App.instance.getString(R.string.str_saved_album), Color.DKGRAY)
                .setItems(list)
                .setListener((dialog, item) -> dialog.dismissAllowingStateLoss())
                .build()
                .show(getSupportFragmentManager(), "dialog_ai_face_save_complete");
        // The saved file's path goes to SystemUtil.updateGallery after the dialog is shown.
        SystemUtil.updateGallery(filePath);
    }

    /**
     * POSTING runs the handler on whichever thread posted the event; the handler only logs stats
     * and does not touch views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPaymengReceive(PayEvent event) {
        // Code 4 logs 31_save_govip through onStatis with the combo title, and code 3 logs
        // 31_save_govip_succes with the title and the new-user and VIP flags; every other code is
        // ignored.
        if (event.getCode() == 4) {
            onStatis("31_save_govip", event.getComboTitle());
        }
        if (event.getCode() == 3) {
            StatUtil.onStat("31_save_govip_succes", "name", event.getComboTitle(), "newuser", String.valueOf(LoginLogic.isNew()), "vipuser", String.valueOf(LoginLogic.isVip()));
        }
    }

    private void showExitDialog() {
        List<DialogConfirm.ButtonType> list = new ArrayList<>();
        list.add(DialogConfirm.ButtonType.itemcancel);
        list.add(DialogConfirm.ButtonType.itemsure);
        new DialogConfirm.Builder()
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(false)
                .setTitle(getResources().getString(R.string.abandon_save_hint), getResources().getColor(R.color.text_black))
                .setItems(list)
                .setListener((dialog, item) -> {
                    dialog.dismissAllowingStateLoss();
                    // Only the confirm button finishes the activity; cancel just closes the dialog
                    // and leaves the user on the result.
                    if (item == DialogConfirm.ButtonType.itemsure) {
                        finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "dialog_ai_face_save_confirm");
    }

    @Override
    public FragmentActivity getViewContext() {
        return this;
    }

    /**
     * This screen asks its presenter only to save the video (save ends in saveSuccess or
     * showError); it starts no watermark, template-info, quota or popup request, so those
     * callbacks of the shared contract are ignored here.
     */
    @Override
    public void showWaterMarkPic(String path) {
    }

    @Override
    public void showWaterMarkVideo(String path) {
    }

    @Override
    public void downloadWatermarkSuccess(String path) {
    }

    @Override
    public void getWatermarkSuccess(String path) {
    }

    @Override
    public void getWatermarkFailed() {
    }

    @Override
    public void templateInfoSuccess(TemplateUploadBean templateUploadBean) {
    }

    @Override
    public void getFreeSaveNum(CheckWatchAdBean bean) {
    }

    @Override
    public void getFreeSaveNumFail() {
    }

    @Override
    public void getPopupInfo(List<PopuBean> list) {
    }

    @Override
    public void addImageWatermarkSuccess(Bitmap bitmap) {
    }

}
