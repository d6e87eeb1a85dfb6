/*
 * Drives a swipeable pager of face templates where only the page on screen plays its video,
 * through one shared player wrapper. convert binds each page's cover thumbnail and spinner
 * visibility. When the pager reports a page through onPageSelected, the adapter records the
 * position and wraps that page's views in a ViewHolder. It then notifies the listener and calls
 * playVideo, which releases the previous player and builds a new one. Player state changes then
 * toggle the current page's spinner, cover, play icon and error panel, while image templates, or
 * every item when swappingType is 1, skip playback.
 */
package com.mobile.kadian.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.util.ExoPlayerUtil;
import com.mobile.kadian.util.GlideUtils;
import com.mobile.kadian.util.Utils;
import widget.CenterCropDrawable;
import com.mobile.kadian.view.scrollvideoplay.VideoPlayAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AIFaceTemplatePreviewAdapter extends VideoPlayAdapter<AIFaceTemplateBean, BaseViewHolder> {

    /**
     * Views of the page last reported by onPageSelected; null until the first selection, so the
     * player listener and playback methods check it before touching views.
     */
    private ViewHolder mCurrentHolder;
    /**
     * Index into getData() of the selected page, read through getItem by every player callback at
     * event time; starts at 0.
     */
    private int mCurrentPosition;
    /**
     * When true, spinner visibility in convert follows each item's mid value instead of
     * swappingType.
     */
    private boolean isUseMid;
    /**
     * A value of 1 makes every item count as an image template, which suppresses playback and the
     * error panel.
     */
    private int swappingType;
    private OnPageSelected onPageSelected;
    private final FitCenter fitCenter;

    /**
     * Single player wrapper shared by all pages; playVideo releases and reinitialises it on every
     * page change.
     */
    private ExoPlayerUtil exoPlayerUtil = new ExoPlayerUtil();
    /**
     * Read only in the idle state, before the error panel is shown.
     */
    private boolean isRelease = false;

    public AIFaceTemplatePreviewAdapter(List<AIFaceTemplateBean> squreBeans,@Nullable Context mContext) {
        super(R.layout.adapter_ai_face_template_preview, squreBeans);
        // Registers these child ids so taps on the play icon, reload button and video surface
        // reach the base adapter's child click handling.
        addChildClickViewIds(R.id.squre_adapter_playstate, R.id.squre_adapter_error_reload, R.id.videoview);
        fitCenter = new FitCenter();
    }

    public void setUseMid(boolean isUseMid) {
        this.isUseMid = isUseMid;
    }

    public void setSwappingType(int swappingType) {
        this.swappingType = swappingType;
    }

    public void setOnPageSelected(OnPageSelected onPageSelected) {
        this.onPageSelected = onPageSelected;
    }

    /**
     * Callbacks the host gets as pages change and playback starts or ends; onCheckedChanged has an
     * empty default, so implementers may ignore collect changes.
     */
    public interface OnPageSelected {
        void onPageSelected(AIFaceTemplateBean bean);

        void onVideoStart(AIFaceTemplateBean bean);

        void onVideoComplete(AIFaceTemplateBean bean);

        default void onCheckedChanged(boolean isCollect) {

        }
    }


    private void initPlayer() {
        //创建播放器
        exoPlayerUtil.initPlayer(getContext(), new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        //缓冲中
                        Logger.d("缓冲中");
                        // Buffering shows the spinner and hides any error panel left from an
                        // earlier failure.
                        if (mCurrentHolder != null && mCurrentHolder.progressBar != null) {
                            mCurrentHolder.progressBar.setVisibility(View.VISIBLE);
                        }
                        if (mCurrentHolder != null && mCurrentHolder.errorLayout != null) {
                            mCurrentHolder.errorLayout.setVisibility(View.GONE);
                        }
                        break;
                    case Player.STATE_READY:
                        //准备就绪
                        if (mCurrentHolder != null && mCurrentHolder.progressBar != null) {
                            mCurrentHolder.progressBar.setVisibility(View.GONE);
                            if (mCurrentHolder != null && mCurrentHolder.errorLayout != null) {
                                mCurrentHolder.errorLayout.setVisibility(View.GONE);
                            }
                            // The cover stays up until the player is ready, so the thumbnail fills
                            // the gap while the video loads.
                            mCurrentHolder.ivCover.setVisibility(View.GONE); // 隐藏封面图
                            if (exoPlayerUtil.exoPlayer != null && mCurrentHolder != null && mCurrentHolder.playState != null) {
                                // READY is reported both when playing and when paused;
                                // playWhenReady tells them apart: true reports onVideoStart and
                                // hides the play icon, false shows the icon.
                                if (exoPlayerUtil.exoPlayer.getPlayWhenReady()) {
                                    Logger.d("开始播放");
                                    if (onPageSelected != null) {
                                        onPageSelected.onVideoStart(getItem(mCurrentPosition));
                                    }
                                    mCurrentHolder.playState.setVisibility(View.GONE);
                                } else {
                                    //停止播放
                                    mCurrentHolder.playState.setVisibility(View.VISIBLE);
                                    Logger.d("停止播放");
                                }
                            }
                        }
                        break;
                    case Player.STATE_ENDED:
                        //播放完成，回到开头
                        if (onPageSelected != null) {
                            onPageSelected.onVideoComplete(getItem(mCurrentPosition));
                        }
                        // After notifying the listener, rewinds to the start of the clip.
                        seekTo(0);
                        break;
                    case Player.STATE_IDLE:
                        //播放完了释放,或者加载失败
                        Logger.d("播放完了释放,或者加载失败");
                        // IDLE also follows a load failure, so for video pages the spinner is
                        // hidden and the error panel shown; image templates never show it here.
                        if (mCurrentHolder != null && mCurrentHolder.errorLayout != null && !isImageTemplate()) {
                            if (mCurrentHolder.progressBar != null) {
                                mCurrentHolder.progressBar.setVisibility(View.GONE);
                            }
                            if (!isRelease) {
                                isRelease = false;
                                mCurrentHolder.errorLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns null for an empty list or a stale position, e.g. position 3 after the list shrank to
     * 3 items.
     */
    public AIFaceTemplateBean getCurrentItem() {
        if (Utils.isEmptyList(getData())) {
            return null;
        }
        if (mCurrentPosition >= getData().size()) {
            return null;
        }
        return getData().get(mCurrentPosition);
    }

    public int getCurrentPosition() {
        return this.mCurrentPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AIFaceTemplateBean item) {
        if (item == null) return;
        try {
            // With isUseMid, an item whose mid is 1 gets no spinner (mid 2 shows it); otherwise
            // swappingType 1 hides the spinner on every page.
            if (isUseMid) {
                helper.setVisible(R.id.squre_adapter_progress, item.getMid() != 1);
            } else {
                helper.setVisible(R.id.squre_adapter_progress, swappingType != 1);
            }
            ImageView imageView = helper.getView(R.id.squre_cover);
            // Made visible again because a recycled page may have had its cover hidden when its
            // video became ready.
            imageView.setVisibility(View.VISIBLE);
            // The same centre-cropped placeholder is passed for both the loading and the failure
            // image.
            GlideUtils.loadCommon(getContext(), item.getThumbimage(), imageView, new CenterCropDrawable(getContext().getResources(), R.mipmap.ic_place_holder_template), new CenterCropDrawable(getContext().getResources(), R.mipmap.ic_place_holder_template));//cover
            // Bound pages start with the error panel hidden; only player events or a setup failure
            // reveal it.
            helper.setGone(R.id.squre_adapter_error_ll, true);
        } catch (Exception e) {
            // Binding errors are only printed, so one bad item does not stop the rest of the list
            // from binding.
            e.printStackTrace();
        }
    }

    /**
     * Sets the icon for the given state and rebinds the click so a tap reports the opposite state,
     * e.g. when collected the callback gets false.
     */
    private void handleCollect(ImageView imageView, boolean isCollect) {
        if (isCollect) {
            imageView.setImageResource(R.mipmap.icon_collected);
        } else {
            imageView.setImageResource(R.mipmap.icon_uncollect);
        }
        imageView.setOnClickListener(v -> {
            if (onPageSelected != null) {
                onPageSelected.onCheckedChanged(!isCollect);
            }
        });
    }

    @Override
    public void onPageSelected(int position, View itemView) {
        mCurrentPosition = position;
        // A new ViewHolder wraps the selected page's view on each selection, so later player
        // events update only this page.
        mCurrentHolder = new ViewHolder(itemView);
        // The bounds check keeps the listener from getting an out-of-range item; playVideo still
        // runs either way.
        if (onPageSelected != null && mCurrentPosition >= 0 && mCurrentPosition < getData().size()) {
            onPageSelected.onPageSelected(getItem(mCurrentPosition));
        }
        playVideo();
    }

    public void playVideo() {
        try {
            if (mCurrentHolder == null) return;
            // Releasing first stops the previous page's video before anything new is loaded.
            release();
            // Image templates only hide the spinner; no player is created for them.
            if (mCurrentHolder.progressBar != null && isImageTemplate()) {
                mCurrentHolder.progressBar.setVisibility(View.GONE);
            } else {
                initPlayer();
                if (getItem(mCurrentPosition) != null) {
                    exoPlayerUtil.play(mCurrentHolder.videoview, getItem(mCurrentPosition).getLinkfile());
                }
            }
        } catch (Exception e) {
            // If player setup throws, the page falls back to the error panel with the spinner
            // hidden.
            e.printStackTrace();
            Log.e("savion", "初始化播放器失败");
            if (mCurrentHolder != null && mCurrentHolder.errorLayout != null) {
                mCurrentHolder.errorLayout.setVisibility(View.VISIBLE);
            }
            if (mCurrentHolder != null && mCurrentHolder.progressBar != null) {
                mCurrentHolder.progressBar.setVisibility(View.GONE);
            }
        }

    }

    private boolean isImageTemplate() {
        // True when the current item is an image or swappingType is 1; false when getItem returns
        // null.
        if (getItem(mCurrentPosition) != null && (getItem(mCurrentPosition).isImage() || 1 == swappingType)) {
            return true;
        }
        return false;
    }

    public void onDestory() {
        release();
    }


    public void release() {
        exoPlayerUtil.onRelease();
    }

    public void pause() {
        exoPlayerUtil.onPause();
        // After pausing, video pages show the play icon if it was hidden.
        if (!isImageTemplate() && mCurrentHolder.playState != null && mCurrentHolder.playState.getVisibility() == View.GONE) {
            mCurrentHolder.playState.setVisibility(View.VISIBLE);
        }
    }

    public void seekTo(int postion) {
        exoPlayerUtil.seekTo(postion);
    }

    public void start() {
        try {
            // Hides the play icon first; the player is resumed only for video items when
            // swappingType is not 1.
            if (mCurrentHolder != null && mCurrentHolder.playState != null && mCurrentHolder.playState.getVisibility() == View.VISIBLE) {
                mCurrentHolder.playState.setVisibility(View.GONE);
            }
            if (!getItem(mCurrentPosition).isImage() && 1 != swappingType) {
                exoPlayerUtil.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getDuration() {
        return exoPlayerUtil.getVideoDuation();
    }

    public boolean isPlaying() {
        try {
            // Image templates report not playing; if the item lookup throws, the player's own
            // state is returned instead.
            if (!getItem(mCurrentPosition).isImage() && 1 != swappingType) {
                return exoPlayerUtil.isPlay();
            }
            return false;
        } catch (Exception ignored) {

        }
        return exoPlayerUtil.isPlay();
    }

    public void updateCollect(boolean isCollect) {
        // Stores 1 or 0 on the current item's is_collect and refreshes the icon when one is bound;
        // a negative position does nothing.
        if (getData() != null && mCurrentPosition >= 0) {
            getData().get(mCurrentPosition).setIs_collect(isCollect ? 1 : 0);
            if (mCurrentHolder != null && mCurrentHolder.ivCollect != null) {
                handleCollect(mCurrentHolder.ivCollect, isCollect);
            }
        }
    }

    /**
     * Caches one pager page's views by id; a fresh one is built on each selection rather than
     * reused.
     */
    class ViewHolder {
        private StyledPlayerView videoview;
        private ImageView ivCover;
        private ProgressBar progressBar;
        private AppCompatImageView playState;
        private ConstraintLayout errorLayout;
        private AppCompatTextView errorTop;
        private AppCompatTextView errorReload;
        private ImageView ivCollect;

        ViewHolder(View itemView) {
            videoview = itemView.findViewById(R.id.videoview);
            ivCover = itemView.findViewById(R.id.squre_cover);
            progressBar = itemView.findViewById(R.id.squre_adapter_progress);
            playState = itemView.findViewById(R.id.squre_adapter_playstate);
            errorLayout = itemView.findViewById(R.id.squre_adapter_error_ll);
            errorTop = itemView.findViewById(R.id.squre_adapter_error_topper);
            errorReload = itemView.findViewById(R.id.squre_adapter_error_reload);
        }
    }
}
