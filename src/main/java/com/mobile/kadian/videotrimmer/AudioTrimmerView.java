/*
 * Plays one audio file in a loop with MediaPlayer and lets the user pick a time range of it over a
 * horizontally scrolling strip of generated waveform tiles. initAudioUri prepares the player
 * asynchronously; once it is prepared, playback starts and initRangeSeekBarView registers a
 * one-shot layout callback that derives the milliseconds-per-pixel scale and the tile count, after
 * which initFrame renders the tiles on an io thread into JPEG files that the adapter shows. The
 * selected range lives in mLeftProgressPos and mRightProgressPos as the recycler's scroll offset
 * plus the range bar's thumb values, and both the range-bar listener and the scroll listener
 * rewrite it. A 50 ms timer on the main thread keeps playback looping inside that range and moves
 * the red position marker; onDestroy disposes the streams, detaches listeners and releases the
 * player.
 */
package com.mobile.kadian.videotrimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.VideoTrimmerFrameBean;
import com.mobile.kadian.ui.adapter.VideoTrimmerFrameAdapter;
import app.files.BitmapUtil;
import com.mobile.kadian.util.FileUtil;
import app.files.ScreenUtils;
import com.mobile.kadian.util.TimeUtil;
import com.mobile.kadian.view.ObserveRecycler;
import com.mobile.kadian.view.itemdecoration.TrimSpaceItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 音频截取view
 */
public class AudioTrimmerView extends FrameLayout implements IVideoTrimmerView {

    private static final String TAG = AudioTrimmerView.class.getSimpleName();


    /**
     * Default edge padding in pixels; the layout callback replaces the padding with the range
     * bar's real thumb width.
     */
    private static final int FRAME_TRIM_WIDTH = ScreenUtils.dp2px(35f);

    public static final long MIN_SHOOT_DURATION = 3 * 1000L;//最小截取时长3s
    public static final long MAX_SHOOT_DURATION = 5 * 60 * 1000L;//最大截取时长5分钟

    public static final int MAX_VOLUMN_LEVEL = 50;//最大声音level

    private Context mContext;
    private ObserveRecycler mVideoThumbRecyclerView;
    private VideoTrimmerFrameAdapter mVideoThumbAdapter;
    private RelativeLayout frameLayout;

    private RangeSeekBarView mRangeSeekBarView;
    private ImageView mRedProgressIcon;
    private TextView durationTv;
    private ImageView mThumbIcon;
    private ImageView stateIv;
    private OnAudioTrimmerListenr audioTrimmerListenr;

    private int RECYCLER_VIEW_PADDING = FRAME_TRIM_WIDTH;
    /**
     * Pixel width of the strip between the two thumbs, recalculated from the frame layout's
     * measured width once layout has happened.
     */
    private int VIDEO_FRAMES_WIDTH = ScreenUtils.getScreenWidth() - RECYCLER_VIEW_PADDING * 2;
    private int mThumbsTotalCount;

    private boolean isSeeking;
    private int mScaledTouchSlop;
    private int lastScrollX;
    /**
     * Range edges in milliseconds of the audio, including the scroll offset, not just the thumb
     * values.
     */
    private long mLeftProgressPos, mRightProgressPos;
    private float mAverageMsPx;//每px所占用的ms毫秒
    private float averagePxMs;//每毫秒所占的px
    private String audioUri;
    private boolean isFromRestore = false;
    private MediaPlayer mediaPlayer;

    Disposable dispTimer;
    Disposable dispFrame;
    /**
     * Milliseconds hidden to the left by scrolling the tile strip; added to the thumb values to
     * get absolute range positions.
     */
    private long scrollPos = 0;
    private int reviseCount = 0;//缩放矫正个数
    private int perReviseWidth = 0;//缩放矫正宽度
    private int perSingleWidth = 0;//每个缩略图宽度
    private long perSingleStep = 0;//单个缩略图占用时间
    /**
     * Copy of the resampled volume levels, one per tile.
     */
    private int[] mVolumes;
    AddDurationListener durationListener;
    ObjectAnimator objectAnimator;
    boolean isVideoInit = false;
    /**
     * Guards the global layout callback so the scale and tile setup runs once per loaded file;
     * cleared again by initRangeSeekBarView.
     */
    boolean isRangeInit = false;
    boolean isEnterprise;
    TrimSpaceItemDecoration trimSpaceItemDecoration;

    public AudioTrimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AudioTrimmerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        mContext = context;

        // Inflates into this view (attach = true), so every findViewById below resolves against
        // the inflated audio_trimmer_view layout.
        LayoutInflater.from(context).inflate(R.layout.audio_trimmer_view, this, true);

        mRangeSeekBarView = findViewById(R.id.audio_editor_rangebar);
        mRedProgressIcon = findViewById(R.id.audio_editor_positionIcon);
        durationTv = findViewById(R.id.audio_trimmer_duration);
        frameLayout = findViewById(R.id.audio_frames_layout);
        mThumbIcon = findViewById(R.id.audio_trimmer_thumb);
        stateIv = findViewById(R.id.audio_trimmer_state);
        mVideoThumbRecyclerView = findViewById(R.id.audio_frames_recyclerView);
        mVideoThumbRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mVideoThumbAdapter = new VideoTrimmerFrameAdapter(getContext());
        mVideoThumbRecyclerView.setAdapter(mVideoThumbAdapter);
        mVideoThumbRecyclerView.setScrollListener(mOnScrollListener);

        setUpListeners();
    }


    /**
     * Resets the strip and the range for a newly prepared file; it must run after the player is
     * prepared, since getDuration reads from the player.
     */
    private void initRangeSeekBarView() {
        if (null != mVideoThumbAdapter) {
            mVideoThumbAdapter.clear();
            isRangeInit = false;
            if (trimSpaceItemDecoration != null) {
                mVideoThumbRecyclerView.removeItemDecoration(trimSpaceItemDecoration);
            }
        }
        mLeftProgressPos = 0;
        // The initial range is the whole file capped at MAX_SHOOT_DURATION, e.g. a 7 minute file
        // starts with 0 to 300000 ms selected.
        if (getDuration() <= MAX_SHOOT_DURATION) {
            mRightProgressPos = getDuration();
        } else {
            mRightProgressPos = MAX_SHOOT_DURATION;
        }
        mRangeSeekBarView.setPrim(mLeftProgressPos, mRightProgressPos);
        mRangeSeekBarView.setSelectedMinValue(mLeftProgressPos);
        mRangeSeekBarView.setSelectedMaxValue(mRightProgressPos);
        setShowTime();
        mRangeSeekBarView.setMinShootTime(MIN_SHOOT_DURATION);
        mRangeSeekBarView.setNotifyWhileDragging(true);
        mRangeSeekBarView.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);

        // Sizes are only known after layout, so the scale and tile count are computed in a global
        // layout callback that removes itself after its first run.
        mRangeSeekBarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isRangeInit) {
                    isRangeInit = true;
                    RECYCLER_VIEW_PADDING = mRangeSeekBarView.getThumbWidth();
                    VIDEO_FRAMES_WIDTH = frameLayout.getWidth() - RECYCLER_VIEW_PADDING * 2;
                    // Both scales map the initial selected range onto the strip width, e.g. 300000
                    // ms over 1000 px gives mAverageMsPx 300 and averagePxMs 1/300.
                    mAverageMsPx = 1.0f * (mRightProgressPos - mLeftProgressPos) / VIDEO_FRAMES_WIDTH;
                    averagePxMs = (VIDEO_FRAMES_WIDTH * 1.0f) / (mRightProgressPos - mLeftProgressPos);
                    // Each tile is square-ish with a width of one fifteenth of the range bar's
                    // height, e.g. a 150 px tall bar gives 10 px tiles covering 10 * 300 = 3000 ms
                    // each.
                    int frameHeight = (int) (mRangeSeekBarView.getHeight() * 1.0f / 15);//计算单个缩略图宽度
                    // Full tiles that fit the whole duration, truncated; with 301000 ms and 3000
                    // ms per tile this is 100.
                    int totalThumbsCount = (int) (getDuration() / (mAverageMsPx * frameHeight));//计算中间体的缩略图个数
                    long reviseWidth = (long) (getDuration() - mAverageMsPx * frameHeight * totalThumbsCount); //计算缩放矫正宽度
                    // reviseWidth is the leftover time in ms, 301000 - 300000 = 1000 here;
                    // reviseCount is its whole tile count plus one if any remainder is left, so
                    // (int)(1000 / 3000) = 0 plus 1 gives 1 extra tile.
                    reviseCount = (int) (reviseWidth / (mAverageMsPx * frameHeight)) + (1.0f * reviseWidth / (mAverageMsPx * frameHeight) > 0 ? 1 : 0); //缩放矫正个数
                    perSingleStep = (long) (mAverageMsPx * frameHeight);
                    mThumbsTotalCount = totalThumbsCount + reviseCount;//总共多少个缩略图
                    // Converts the leftover milliseconds back into pixels for the narrower last
                    // tiles: (1000 % 3000) / 300 = 3 px, giving 101 tiles in total.
                    perReviseWidth = (int) (reviseWidth % (frameHeight * mAverageMsPx) / mAverageMsPx); //缩放矫正最小单元宽度
                    perSingleWidth = frameHeight;
                    initFrame();
                    // The decoration is built with the tile count of its first creation and is
                    // reused, re-added after initRangeSeekBarView removed it.
                    if (trimSpaceItemDecoration == null) {
                        trimSpaceItemDecoration = new TrimSpaceItemDecoration(RECYCLER_VIEW_PADDING, mThumbsTotalCount);
                    }
                    mVideoThumbRecyclerView.addItemDecoration(trimSpaceItemDecoration);
                    mRangeSeekBarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Places the red marker at the right edge of the new range.
                    updateProgress(mLeftProgressPos, mRightProgressPos, mRightProgressPos, getDuration());
                }
            }
        });
    }

    /**
     * Starts loading a new file; the player's prepared callback drives the rest of the setup, so
     * nothing else should be called until onStart reaches the listener.
     */
    public void initAudioUri(String uri) {
        this.audioUri = uri;
        // An empty uri only reports an error and returns, leaving any earlier player untouched.
        if (TextUtils.isEmpty(audioUri)) {
            if (audioTrimmerListenr != null) {
                audioTrimmerListenr.onError(new NullPointerException("音频地址不存在:" + uri));
            }
            return;
        }
        // The previous player is released before a new one is created so each view holds at most
        // one live player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(audioUri);
            // Runs on preparation: starts playback first, then rebuilds the range and strip, since
            // both need the now-known duration.
            mediaPlayer.setOnPreparedListener(mp -> {
                audioPlay();
                initRangeSeekBarView();
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onStart(audioUri);
                }

            });
            // Returning false marks the error as unhandled, so MediaPlayer goes on to its
            // completion handling.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(new NullPointerException("初始化播放器失败"));
                }
                return false;
            });
            // Looping is requested right after the asynchronous prepare is started, so the file
            // repeats once the end is reached.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            if (audioTrimmerListenr != null) {
                audioTrimmerListenr.onError(e);
            }
        }

    }

    /**
     * Loads a circle-cropped cover into the rotating thumb, falling back to the default record
     * icon on load error, without disk caching.
     */
    public void setThumb(Uri uri) {
        if (mThumbIcon != null) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_record_thumb)
                    .error(R.mipmap.icon_record_thumb)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate();
            Glide.with(mContext).load(uri).apply(options).into(mThumbIcon);
        }
    }

    /**
     * Shows the selected length, right minus left, formatted as minutes and seconds.
     */
    private void setShowTime() {
        durationTv.setText(String.format("当前时长：%s", TimeUtil.secToTime(mRightProgressPos - mLeftProgressPos, "mm:ss")));
    }

    /**
     * Starts or resumes playback; the state icon's selected flag means paused, so it is cleared
     * here.
     */
    private void audioPlay() {
        // The progress timer is created only while dispTimer is still null.
        if (dispTimer == null) {
            initTimer(50);
        }

        if (mediaPlayer != null) {
            // When playback already sits at or past the right edge, it jumps back to the left edge
            // so it restarts inside the range.
            if (getCurrentPos() >= mRightProgressPos) {
                seekTo(mLeftProgressPos);
            }

            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            }
            stateIv.setSelected(false);
            startRotate(true);
        }

    }

    /**
     * The first call creates and starts a 10 s linear, endlessly repeating rotation of the thumb
     * whatever the flag; later calls resume or start on true and pause on false.
     */
    private void startRotate(boolean startOrpause) {
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(mThumbIcon, View.ROTATION, 0f, 360f);
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setDuration(10000);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
        } else {
            if (startOrpause) {
                if (objectAnimator.isPaused()) {
                    objectAnimator.resume();
                } else {
                    objectAnimator.start();
                }
            } else {
                objectAnimator.pause();
            }
        }
    }

    /**
     * Pauses playback and the rotation and marks the state icon as paused; player state errors go
     * to the listener instead of being thrown.
     */
    private void audioPause() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException e) {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            }
            stateIv.setSelected(true);
            startRotate(false);
        }
    }

    /**
     * Final teardown: the player is released in finally even when stop fails, so it must not be
     * used afterwards.
     */
    private void audioStop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            } finally {
                mediaPlayer.release();
            }
        }
    }

    private void seekTo(long msec) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.seekTo((int) msec);
            } catch (IllegalStateException e) {
                if (audioTrimmerListenr != null) {
                    audioTrimmerListenr.onError(e);
                }
            }
        }
    }

    /**
     * Player position in ms, or 0 when no player has been created.
     */
    private long getCurrentPos() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * MediaPlayer throws IllegalStateException when queried in an invalid state; that case is
     * reported as not playing.
     */
    private boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException ignore) {
        }
        return false;
    }

    /**
     * The state icon toggles between pause and play based on the player's current state.
     */
    private void setUpListeners() {

        stateIv.setOnClickListener(view -> {
            if (isPlaying()) {
                audioPause();
            } else {
                audioPlay();
            }
        });
    }

    /**
     * Reacts to the range bar's thumbs; minValue and maxValue are relative to the visible strip,
     * so the scroll offset is added to get absolute positions.
     */
    private RangeSeekBarView.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {

        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue, int action, boolean isMin,
                                                RangeSeekBarView.Thumb pressedThumb) {
            mLeftProgressPos = scrollPos + minValue;
            mRightProgressPos = scrollPos + maxValue;
            // Touching a thumb pauses playback, dragging seeks to the dragged edge so the user
            // hears it, and releasing only clears the seeking flag without resuming.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isSeeking = true;
                    audioPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isSeeking = true;
                    // Dragging the right thumb previews its position; any other thumb previews the
                    // left edge.
                    if (pressedThumb == RangeSeekBarView.Thumb.MAX) {
                        seekTo(mRightProgressPos);
                        updateProgress(mLeftProgressPos, mRightProgressPos, mRightProgressPos, getDuration());
                    } else {
                        seekTo(mLeftProgressPos);
                        updateProgress(mLeftProgressPos, mRightProgressPos, mLeftProgressPos, getDuration());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isSeeking = false;
                    break;
                default:
                    break;
            }
            setShowTime();
        }

    };

    /**
     * Recomputes the absolute range whenever the tile strip scrolls, since the thumbs stay put
     * while the audio under them moves.
     */
    private ObserveRecycler.OnScrollListener mOnScrollListener = new ObserveRecycler.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy, boolean isFinish) {
            int scrollX = calcScrollXDistance();
            isSeeking = true;
            // Offset in ms is the scale times the padding plus scrolled pixels, e.g. 300 ms/px
            // with 35 px padding and 100 px scrolled gives 40500 ms.
            scrollPos = (long) (mAverageMsPx * (RECYCLER_VIEW_PADDING + scrollX));
            mLeftProgressPos = mRangeSeekBarView.getSelectedMinValue() + scrollPos;
            mRightProgressPos = mRangeSeekBarView.getSelectedMaxValue() + scrollPos;
            // Playback is paused once the scroll has finished.
            if (isFinish) {
                audioPause();
            }
            setShowTime();
            mRangeSeekBarView.invalidate();
            lastScrollX = scrollX;

            long currentPos = mLeftProgressPos;
            // Scrolling left or not moving previews the left edge; scrolling right previews the
            // right edge, and the marker follows the edge that was sought to.
            if (dx <= 0) { //seek to left
                seekTo(mLeftProgressPos);
                currentPos = mLeftProgressPos;
            } else { //seek to right
                seekTo(mRightProgressPos);
                currentPos = mRightProgressPos;
            }
            updateProgress(mLeftProgressPos, mRightProgressPos, currentPos, getDuration());
        }
    };

    public long getRangeStart() {
        return mLeftProgressPos;
    }

    public long getRangeEnd() {
        return mRightProgressPos;
    }

    /**
     * Derives the scroll distance from the first visible tile, taking every tile to be as wide as
     * that one.
     */
    private int calcScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoThumbRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (firstVisibleChildView != null) {
            int itemWidth = firstVisibleChildView.getWidth();
            // E.g. first visible position 3 with 40 px tiles and its left edge at -15 px gives 3 *
            // 40 + 15 = 135 px.
            return (position) * itemWidth - firstVisibleChildView.getLeft();
        }
        return 0;
    }

    /**
     * Tears down in order: the timer and frame streams first, then the adapter, recycler and
     * range-bar hooks, and finally stops and releases the player.
     */
    @Override
    public void onDestroy() {
        this.destoryTimer();
        this.destoryFrame();
        if (mVideoThumbAdapter != null) {
            mVideoThumbAdapter.destory();
        }
        if (mVideoThumbRecyclerView != null) {
            mVideoThumbRecyclerView.setAdapter(null);
            mVideoThumbRecyclerView.setScrollListener(null);
            if (trimSpaceItemDecoration != null) {
                mVideoThumbRecyclerView.removeItemDecoration(trimSpaceItemDecoration);
            }
        }
        if (mRangeSeekBarView != null) {
            mRangeSeekBarView.setOnRangeSeekBarChangeListener(null);
        }
        trimSpaceItemDecoration = null;
        this.mOnRangeSeekBarChangeListener = null;
        this.durationListener = null;
        this.mOnScrollListener = null;
        this.audioTrimmerListenr = null;
        audioStop();
    }

    @Override
    public void onPause() {
        audioPause();
    }

    @Override
    public void onResume() {
        audioPlay();
    }

    /**
     * Moves the red marker to currentProgress; only that argument affects the result.
     */
    private void updateProgress(long leftProgress, long rightProgress, long currentProgress, long scrollEnd) {
        // Converts the absolute ms position to pixels relative to the scrolled strip, e.g. 2000 ms
        // with 30 px scrolled at 10 ms/px gives (2000 - 300) / 10 = 170 px.
        mRedProgressIcon.setTranslationX((long) (currentProgress - lastScrollX * mAverageMsPx) / mAverageMsPx);
    }

    private void destoryTimer() {
        if (null != dispTimer && !dispTimer.isDisposed()) {
            dispTimer.dispose();
        }
    }

    private void destoryFrame() {
        if (null != dispFrame && !dispFrame.isDisposed()) {
            dispFrame.dispose();
        }
    }


    /**
     * Any earlier timer is disposed first, so only one ticking subscription exists at a time.
     */
    private void initTimer(final long period) {
        destoryTimer();
        dispTimer = Observable.interval(period, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (isPlaying()) {
                        // Loops playback inside the range: once the position reaches the right
                        // edge, it jumps back to the left edge before the marker is moved.
                        if (getCurrentPos() >= mRightProgressPos) {
                            seekTo(mLeftProgressPos);
                        }
                        updateProgress(mLeftProgressPos, mRightProgressPos, getCurrentPos(), getDuration());
                    }

                }, error -> {
                    Log.e(TAG, String.format("定时器错误:%s", error.getMessage()));
                });

    }

    /**
     * Builds 100 values drawn with Random.nextInt(100), each in 0 to 99, which compressSoundData
     * then scales and resamples.
     */
    private int[] fakeWaveDate() {
        int[] sampledData = new int[100];
        Random rand = new Random();

        for (int i = 0; i < 100; i++) {
            int sampledVolume = rand.nextInt(100);
            sampledData[i] = sampledVolume;
        }
        return sampledData;
    }

    /**
     * Renders one waveform tile per thumbnail slot on an io thread and streams each one to the
     * adapter on the main thread; it needs the tile sizes from the layout callback to be set
     * first.
     */
    private void initFrame() {
        destoryFrame();
        if (null != audioTrimmerListenr) {
            audioTrimmerListenr.onStart(audioUri);
        }
        dispFrame = Observable.create((ObservableOnSubscribe<VideoTrimmerFrameBean>) e -> {
            // Samples are scaled to levels up to MAX_VOLUMN_LEVEL and resampled to
            // mThumbsTotalCount entries, so the loop below draws exactly one bitmap per tile.
            int[] mSamples = compressSoundData(fakeWaveDate());
            mVolumes = mSamples.clone();
            String frameTempPath = FileUtil.getFrameTempPath();
            // The temp directory is emptied first, so files left from an earlier load cannot mix
            // with the new frames.
            FileUtil.deleteAllInDir(frameTempPath);
            Bitmap bitmap;
            Paint circlePaint = new Paint();
            circlePaint.setColor(Color.parseColor("#F45C5C"));
            circlePaint.setAntiAlias(true);
            circlePaint.setFilterBitmap(true);
            circlePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; mSamples != null && i < mSamples.length; i++) {
                // The last reviseCount tiles get the narrower leftover width; all others use the
                // normal tile width.
                int currentWidth = i >= mSamples.length - reviseCount ? perReviseWidth : perSingleWidth;
                int currentHeight = mRangeSeekBarView.getHeight();

                // A zero or negative size is raised to 1 px because Bitmap.createBitmap rejects
                // empty dimensions; the bean still records the unclamped width.
                bitmap = Bitmap.createBitmap(currentWidth <= 0 ? 1 : currentWidth, currentHeight <= 0 ? 1 : currentHeight, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);

                //按音量等级计算波形条的位置，未匹配到等级时不绘制
                int viewLeft = 0;
                int viewRight = 0;
                int viewTop = 0;
                int viewBottom = 0;
                int r = 0;
                // The bar is centred and its height is j/50 of the tile, e.g. width 10 and height
                // 150 at level 25 give left 2, right 7, top 37, bottom 112 and a corner radius of
                // 2.
                for (int j = 1; j < 50; j++) {
                    if (mSamples[i] == j) {
                        viewLeft = (int) ((float) currentWidth * 1.0f / 4);
                        viewRight = (int) (3.0f * currentWidth / 4);
                        float halfHeight = currentHeight / 2.0f;
                        float halfCutHeight = (int) (1.0f * currentHeight * j / 50) / 2.0f;
                        viewTop = (int) (halfHeight - halfCutHeight);
                        viewBottom = (int) (halfHeight + halfCutHeight);
                        r = (int) (currentWidth / 4.0f);
                        break;
                    }
                }

                //设置背景颜色
                canvas.drawColor(Color.parseColor("#373438"));

                // Drawn over the background colour; a sample with no matching level leaves a
                // zero-size rectangle, so only the background shows.
                canvas.drawRoundRect(viewLeft, viewTop, viewRight, viewBottom, r, r, circlePaint);
                if (null != bitmap) {
                    // Each tile is written as a low-quality JPEG named by its index, and the
                    // bitmap is recycled even if writing fails.
                    File file = new File(frameTempPath, String.format("frame_%s", i));
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                    } finally {
                        BitmapUtil.recycleBitmap(bitmap);
                    }
                    VideoTrimmerFrameBean frameBean = new VideoTrimmerFrameBean();
                    frameBean.setFramePath(file.getAbsolutePath());
                    frameBean.setFrameWidth(currentWidth);
                    frameBean.setIndex(i);
                    e.onNext(frameBean);
                }

            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoTrimmerFrameBean -> {
                    if (null != videoTrimmerFrameBean) {
                        mVideoThumbAdapter.addBitmaps(videoTrimmerFrameBean);
                    }
                }, e -> {
                    if (null != audioTrimmerListenr) {
                        audioTrimmerListenr.onError(e);
                        audioTrimmerListenr.onStop(audioUri);
                    }
                }, () -> {
                    if (null != audioTrimmerListenr) {
                        audioTrimmerListenr.onStop(audioUri);
                    }
                });
    }

    /**
     * 将波形数据缩放到最大音量等级，并按缩略图个数重新取样
     */
    private int[] compressSoundData(int[] sound) {
        // Works on a copy, so the caller's array is left as it was.
        int[] result = sound.clone();
        int sampleSize = result.length;

        // Calculate maximum amplitude.
        int max = 0;
        int i = 0;
        // First pass finds the largest amplitude; the scale below maps it to MAX_VOLUMN_LEVEL,
        // e.g. a maximum of 80 gives a scale of 0.625.
        for (; result != null & i < sampleSize; i++) {
            int amplitude = result[i];
            if (amplitude > max) {
                max = amplitude;
            }
        }

        // Generate mapping values for plotting adjustment.
        float scale = ((float) MAX_VOLUMN_LEVEL / (float) max);

        // Scale to new maximum amplitude.
        for (i = 0; result != null && i < sampleSize; i++) {
            // Values below 1 are lifted to 1, and the rest are scaled and truncated, so 80 becomes
            // 50 and 40 becomes 25.
            if (result[i] < 1) {
                result[i] = 1;
            } else {
                result[i] = (int) ((float) result[i] * scale);
            }
        }

        // Resamples to one value per tile; a tile count of 0 yields an empty array.
        int[] waveData = new int[mThumbsTotalCount];
        for (int index = 0; index < mThumbsTotalCount; index++) {
            if (result != null) {
                // Picks the proportional source index, e.g. tile 50 of 101 over 100 samples reads
                // (int)(50 / 101 * 100) = 49.
                int position = (int) ((float) index * 1.0f / mThumbsTotalCount * sampleSize) % sampleSize;
                waveData[index] = result[position];
                if (waveData[index] <= 0) {
                    waveData[index] = 1;
                }
            }
        }

        return waveData;
    }

    /**
     * The listener receives onStart, onStop and onError; it should be set before initAudioUri to
     * hear about preparation failures.
     */
    public void setAudioTrimmerListenr(OnAudioTrimmerListenr audioTrimmerListenr) {
        this.audioTrimmerListenr = audioTrimmerListenr;
    }

    public OnAudioTrimmerListenr getAudioTrimmerListenr() {
        return audioTrimmerListenr;
    }

    /**
     * Stores a callback that is cleared in onDestroy.
     */
    public void setAddDurationListener(AddDurationListener listener){
        this.durationListener = listener;
    }

    public interface AddDurationListener{
        void addDuration();
    }
}
