/*
 * Embeds an ExoPlayer preview of a local video above a horizontally scrolling strip of thumbnail
 * frames and a range seek bar, so the user can choose a start and end time in milliseconds.
 * loadVideo must come first. On the player's first STATE_READY, playback starts and resetRange
 * sets the initial selection. After the next layout, resetRange derives the time-per-pixel scale
 * and frame sizes and starts frame extraction on an IO thread. Thumb drags and strip scrolls both
 * write rangeStart and rangeEnd as seek bar values plus startOffset, while a 50 ms timer keeps
 * playback inside that range and moves the indicator. release disposes the Rx work, detaches
 * listeners and frees the player.
 */
package com.mobile.kadian.videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.QuickSelectBean;
import com.mobile.kadian.bean.VideoTrimmerFrameBean;
import com.mobile.kadian.ui.adapter.VideoTrimmerFrameAdapter;
import com.mobile.kadian.view.ObserveRecycler;
import com.mobile.kadian.view.itemdecoration.BlankItemDecorator;
import com.mobile.kadian.view.itemdecoration.TrimSpaceItemDecoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.files.BitmapUtil;
import app.files.DateFormatter;
import app.files.EventReporter;
import app.files.FileUtils2;
import app.files.ScreenUtils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.disposables.Disposable;

import app.storage.LocalDataStore;

import config.DurationConfig;

public class VideoTrimmerView extends FrameLayout implements OnItemChildClickListener {
    /**
     * Parses the stored setting as whole minutes and multiplies by 60,000, so "3" gives 180,000
     * ms. This runs once at class load, and a non-numeric setting throws NumberFormatException
     * there.
     */
    public static final long MAX_DURATION_MS = Integer.parseInt(LocalDataStore.instance.getDiyVideoDuration()) * 60 * 1000L;
    /**
     * Lengths of the 10, 20 and 30 second chips. setupQuickSelect enables each chip only when the
     * initial selection end is strictly greater than it.
     */
    private static final long[] QUICK_SELECT_DURATIONS = {10_000L, 20_000L, 30_000L};
    /**
     * Side padding used before layout. The layout listener in resetRange replaces sidePadding with
     * the seek bar thumb width.
     */
    private static final int DEFAULT_PADDING = ScreenUtils.dp2px(35.0F);
    
    private Context context;
    private PlayerView playerView;
    private RecyclerView quickSelectRecycler;
    private LinearLayout doneButton;
    private TextView durationText;
    private RangeSeekBarView rangeSeekBar;
    private ImageView indicatorView;
    private ImageView playButton;
    private ExoPlayer player;
    private String videoPath;
    /**
     * Absolute positions in the video in ms, always set as the seek bar values plus startOffset.
     */
    private long rangeStart;
    private long rangeEnd;
    /**
     * Caps the initial selection. resetRange reads it only on the first STATE_READY, so the setter
     * must be called before the video becomes ready.
     */
    private long maxShootDuration = MAX_DURATION_MS;
    private long minShootDuration = 3000;
    private TextView hintText;
    private ObserveRecycler frameRecycler;
    private FrameLayout frameContainer;
    private List<VideoTrimmerFrameBean> frameBeans;
    private List<QuickSelectBean> quickSelectBeans;
    private VideoTrimmerFrameAdapter frameAdapter;
    private QuickSelectRangeAdapter quickSelectAdapter;
    Disposable progressDisposable;
    Disposable frameDisposable;
    ClickDoneListener clickDoneListener;
    AddDurationListener addDurationListener;
    KSongDurationListener kSongDurationListener;
    private boolean dragging;
    /**
     * Last horizontal scroll of the frame strip in pixels, from computeScrollOffset.
     * updateIndicator subtracts it.
     */
    private int scrollOffset;
    /**
     * Holds the selection length in ms divided by trimWidth in pixels, so it is milliseconds per
     * pixel: 60,000 ms over 1,000 px gives 60.
     */
    private float pixelsPerMs;
    private float frameScale;
    private int frameCount;
    /**
     * Milliseconds of video scrolled past the left edge of the trim area. Bar values plus this
     * give absolute times.
     */
    private long startOffset = 0;
    private int trimWidth = ScreenUtils.getScreenWidth() - DEFAULT_PADDING * 2;
    private int sidePadding = DEFAULT_PADDING;
    /**
     * The last tailFrameCount frames get tailFrameWidth pixels and all others frameWidth, both set
     * in the layout listener.
     */
    private int tailFrameCount = 0;
    private int tailFrameWidth = 0;
    private int frameWidth = 0;
    public TextView titleText;
    TrimSpaceItemDecoration trimSpaceDecoration;
    /**
     * Holds milliseconds of video per frame, despite its name. extractFrameBitmaps multiplies by
     * 1000 to get the microseconds getFrameAtTime expects.
     */
    private long frameIntervalSec = 0;
    /**
     * Ensures playback start and resetRange happen only on the first STATE_READY, so later ready
     * states after seeks do not wipe the selection.
     */
    boolean firstFrameReady = false;
    boolean laidOut = false;
    /**
     * Drives the whole setup: the first ready state starts the timer and playback and builds the
     * range. With repeat mode off, reaching the end raises STATE_ENDED, and this listener answers
     * with a seek back to the selection start.
     */
    Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_READY: {
                    if (!firstFrameReady) {
                        startPlayback();
                        resetRange();
                        firstFrameReady = true;
                    }
                }
                break;
                case Player.STATE_ENDED: {
                    seekPlayerTo(rangeStart);
                }
                break;
            }
        }
    };
    private RangeSeekBarView.OnRangeSeekBarChangeListener rangeChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long min, long max, int action, boolean fromUser, RangeSeekBarView.Thumb pressedThumb) {
            // Converts the bar's window-relative values to video time: min 2,000 with startOffset
            // 30,000 gives rangeStart 32,000.
            rangeStart = min + startOffset;
            rangeEnd = max + startOffset;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    pausePlayback();
                    break;
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    // Seeks the preview to whichever edge is being dragged, so the user sees that
                    // frame, and moves the indicator there.
                    if (pressedThumb == RangeSeekBarView.Thumb.MAX) {
                        seekPlayerTo(rangeEnd);
                        updateIndicator(rangeStart, rangeEnd, rangeEnd, getDuration());
                    } else {
                        seekPlayerTo(rangeStart);
                        updateIndicator(rangeStart, rangeEnd, rangeStart, getDuration());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    startPlayback();
                    // kSongDurationListener is called without a null check, so
                    // setKSongDurationListener must run before the user can release a thumb.
                    kSongDurationListener.duration(rangeStart,rangeEnd);
                    break;
            }
            refreshTimeLabel();
            // Highlights a chip only when the selection starts at zero and its length equals that
            // chip's range. Otherwise no chip is highlighted.
            selectMatchingQuickRange(rangeStart, rangeEnd);
        }
    };
    private ObserveRecycler.ScrollListener scrollListener = new ObserveRecycler.ScrollListener() {
        @Override
        public void onScrollChanged(RecyclerView rv, int state, int speed, boolean userScrolling) {
            int offset = computeScrollOffset();
            dragging = true;
            // Example: pixelsPerMs 60, sidePadding 40 and offset 200 give startOffset 60 × 240 =
            // 14,400 ms.
            startOffset = (long) (pixelsPerMs * (sidePadding + offset));
            rangeStart = rangeSeekBar.getSelectedMinValue() + startOffset;
            rangeEnd = rangeSeekBar.getSelectedMaxValue() + startOffset;
            if (userScrolling) {
                pausePlayback();
            }
            refreshTimeLabel();
            rangeSeekBar.invalidate();
            scrollOffset = offset;
            long seekPos = 0;
            // A non-positive state value seeks to the selection start and a positive one to the
            // end. The indicator follows the same position.
            if (state <= 0) {
                seekPlayerTo(rangeStart);
                seekPos = rangeStart;
            } else {
                seekPlayerTo(rangeEnd);
                seekPos = rangeEnd;
            }
            updateIndicator(rangeStart, rangeEnd, seekPos, getDuration());
            Log.e("debug", String.format("起止点:%s-%s,时长:%s", rangeStart, rangeEnd, getDuration()));
        }
    };
    private boolean framesRequested = false;
    public VideoTrimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_video_trimmer_compact, this, true);
        quickSelectRecycler = findViewById(R.id.quick_select_recycler);
        playerView = findViewById(R.id.compact_player_view);
        titleText = findViewById(R.id.title_text);
        rangeSeekBar = findViewById(R.id.range_seek_bar_compact);
        indicatorView = findViewById(R.id.cursor_view_compact);
        durationText = findViewById(R.id.duration_text_compact);
        hintText = findViewById(R.id.hint_text_compact);
        doneButton = findViewById(R.id.done_button);
        playButton = findViewById(R.id.play_pause_button_compact);
        frameRecycler = findViewById(R.id.frame_recycler_compact);
        frameContainer=findViewById(R.id.thumb_container_compact);
        // computeScrollOffset casts this manager to LinearLayoutManager, so the strip must keep a
        // linear layout manager.
        frameRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        frameBeans = new ArrayList<>();
        frameAdapter = new VideoTrimmerFrameAdapter(getContext());
        frameRecycler.setAdapter(frameAdapter);
        frameRecycler.setScrollListener(scrollListener);
        // Starts as a horizontal list. setupQuickSelect later swaps it for a single-row grid with
        // one column per chip.
        quickSelectRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        bindListeners();
    }

    /**
     * Both dispose helpers null the field. startPlayback relies on a null progressDisposable to
     * know a new timer is needed.
     */
    private void disposeFrameTask() {
        if (frameDisposable != null && !frameDisposable.isDisposed()) {
            frameDisposable.dispose();
            frameDisposable = null;
        }
    }
    private void disposeProgressTask() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
    }
    /**
     * Sets framesRequested so the layout listener does not start a second extraction. It cancels
     * any running extraction, adds placeholder beans, then extracts on the IO scheduler and hands
     * each bean to addFrame on the main thread.
     */
    private void extractFrames() {
        framesRequested = true;
        disposeFrameTask();
        prepareFrameBeans();
        frameDisposable = Observable.create(emitter -> extractFrameBitmaps(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> addFrame((VideoTrimmerFrameBean) bitmap),
                        e -> ignoreError(e),
                        () -> onFramesComplete());
    }

    /**
     * Creates frameCount placeholders with empty paths. With frameCount 17 and tailFrameCount 1,
     * only index 16 gets tailFrameWidth.
     */
    private void prepareFrameBeans() {
        frameBeans = new ArrayList<>();
        frameBeans.clear();
        for (int i = 0; i < frameCount; i++) {
            VideoTrimmerFrameBean bean = new VideoTrimmerFrameBean();
            bean.setFramePath("");
            bean.setIndex(i);
            bean.setFrameWidth(i >= frameCount - tailFrameCount ? tailFrameWidth : frameWidth);
            frameBeans.add(bean);
            frameAdapter.addBitmaps(bean);
        }
    }

    /**
     * Must run after resetRange has set rangeEnd. With rangeEnd 25,000, the 10 s and 20 s chips
     * are enabled and the 30 s chip is not. The fifth chip covers the whole initial selection and
     * starts selected.
     */
    private void setupQuickSelect() {
        if (quickSelectBeans == null) {
            quickSelectBeans = new ArrayList<>();
        }
        quickSelectBeans.clear();
        for (int i = 0; i < QUICK_SELECT_DURATIONS.length; i++) {
            QuickSelectBean bean = new QuickSelectBean();
            if (rangeEnd > QUICK_SELECT_DURATIONS[i]) {
                bean.setEnable(true);
            } else if (rangeEnd <= QUICK_SELECT_DURATIONS[i]) {
                bean.setEnable(false);
            }
            bean.setSelected(false);
            bean.setRange(QUICK_SELECT_DURATIONS[i]);
            bean.setShowName(DateFormatter.formatDate(QUICK_SELECT_DURATIONS[i], "ss") + "s");
            quickSelectBeans.add(bean);
        }
        QuickSelectBean fullBean = new QuickSelectBean();
        fullBean.setEnable(true);
        fullBean.setSelected(true);
        fullBean.setShowName("全选");
        fullBean.setRange(rangeEnd);
        quickSelectBeans.add(fullBean);
        if (quickSelectBeans != null && quickSelectBeans.size() > 0) {
            quickSelectAdapter = new QuickSelectRangeAdapter(quickSelectBeans);
            quickSelectRecycler.setAdapter(quickSelectAdapter);
            quickSelectRecycler.addItemDecoration(new BlankItemDecorator(context, 0));
            // One grid column per chip lays all chips out in a single row.
            quickSelectRecycler.setLayoutManager(new GridLayoutManager(context, quickSelectBeans.size()));
            quickSelectAdapter.setOnItemChildClickListener(this);
            quickSelectAdapter.notifyDataSetChanged();
            quickSelectAdapter.select(quickSelectBeans.indexOf(fullBean));
        }
    }
    /**
     * Clears the strip, sets the selection to 0 through min(duration, maxShootDuration),
     * configures the seek bar and chips, then defers all pixel math until layout.
     */
    private void resetRange() {
        if (frameAdapter != null) {
            frameAdapter.clear();
            laidOut = false;
            if (trimSpaceDecoration != null) {
                frameRecycler.removeItemDecoration(trimSpaceDecoration);
            }
        }
        rangeStart = 0;
        // Example: a 90,000 ms video with a 60,000 ms cap gives rangeEnd 60,000. A 40,000 ms video
        // gives rangeEnd 40,000.
        if (getDuration() <= maxShootDuration) {
            rangeEnd = getDuration();
        } else {
            rangeEnd = maxShootDuration;
        }
        rangeSeekBar.setRange(rangeStart, rangeEnd);
        rangeSeekBar.setSelectedMinValue(rangeStart);
        rangeSeekBar.setSelectedMaxValue(rangeEnd);
        refreshTimeLabel();
        rangeSeekBar.setMinShootTime(minShootDuration);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        setupQuickSelect();
        // View sizes are zero before layout, so the scale and frame sizes are computed in a
        // one-shot global layout callback, which unregisters itself at the end.
        rangeSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!laidOut) {
                    laidOut = true;
                    sidePadding = rangeSeekBar.getThumbWidth();
                    // The trim area is the container width minus one thumb width on each side.
                    trimWidth = frameContainer.getWidth() - sidePadding * 2;
                    pixelsPerMs = 1.0f*(rangeEnd - rangeStart)/trimWidth;
                    frameScale = (1.0f * trimWidth) / (rangeEnd - rangeStart);
                    // Frames are 9:16 thumbnails as tall as the seek bar; the remainder becomes a narrower tail frame
                    int frameWidthPixels = (int) ((9.0f * rangeSeekBar.getHeight()) / 16.0f);
                    int n = (int) ((getDuration() * 1.0f) / (pixelsPerMs * frameWidthPixels));
                    long tailMs = (long) (getDuration() - pixelsPerMs * frameWidthPixels * n);
                    // Adds one partial frame whenever any remainder is left. Since tailMs is below
                    // one frame's time, this count is 0 or 1.
                    tailFrameCount = (int) ((tailMs * 1.0f) / (pixelsPerMs * frameWidthPixels)) + ((tailMs * 1.0f) / (pixelsPerMs * frameWidthPixels) > 0 ? 1 : 0);
                    frameIntervalSec = (long) (pixelsPerMs * frameWidthPixels);
                    frameCount = n + tailFrameCount;
                    tailFrameWidth = (int) ((tailMs % (pixelsPerMs * frameWidthPixels) / pixelsPerMs));
                    frameWidth = frameWidthPixels;
                    // Extraction can only start here, once frameCount and the widths are known.
                    if (!framesRequested) {
                        extractFrames();
                    }
                    if (trimSpaceDecoration == null) {
                        trimSpaceDecoration = new TrimSpaceItemDecoration(sidePadding, frameCount);
                        frameRecycler.addItemDecoration(trimSpaceDecoration);
                    }
                    rangeSeekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Runs on the main thread for each frame the extraction emits. A null bean is skipped.
     */
    private void addFrame(VideoTrimmerFrameBean bitmap) {
        if (bitmap != null) {
            frameAdapter.addBitmaps(bitmap);
        }
    }
    private static void onFramesComplete() {

    }
    private static void ignoreError(Throwable e) {
    }
    /**
     * Ticks are generated on the IO scheduler and handled on the main thread. Any previous timer
     * is disposed first, so only one runs.
     */
    private void startProgressTimer(long interval) {
        disposeProgressTask();
        progressDisposable = Observable.interval(interval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tick -> onProgressTick(tick),
                        e -> logTimerError(e)
                );
    }
    /**
     * Wraps playback into the selection. With range 10,000 to 20,000, a position of 20,030 or
     * 9,000 seeks to 10,000. Ticks while paused or buffering do nothing.
     */
    private void onProgressTick(Long tick) {
        if (isPlaying()) {
            if (getCurrentPos() >= rangeEnd) {
                player.seekTo(rangeStart);
            } else if (getCurrentPos() < rangeStart) {
                player.seekTo(rangeStart);
            }
            updateIndicator(rangeStart, rangeEnd, getCurrentPos(), getDuration());
        }
    }

    private static void logTimerError(Throwable e) {
        Log.e("VideoTrimmerView", String.format("定时器错误:%s", e.getMessage()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        quickSelectAdapter.select(position);
        if (quickSelectBeans != null && position < quickSelectBeans.size()) {
            if (quickSelectBeans.get(position).getRange() != QUICK_SELECT_DURATIONS[0] &&
                    quickSelectBeans.get(position).getRange() != QUICK_SELECT_DURATIONS[1]) {
                quickSelectBeans.get(position).getRange();
            }
            QuickSelectBean targetBean = quickSelectBeans.get(position % quickSelectBeans.size());
            selectRangeDuration(targetBean.getRange());
        }
    }

    /**
     * The video surface and the play button both toggle playback. Done forwards to
     * clickDoneListener only when one is set.
     */
    private void bindListeners() {
        playerView.setOnClickListener(v -> onPlayerViewClick(v));
        playButton.setOnClickListener(v -> onPlayButtonClick(v));
        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickDoneListener != null) {
                    clickDoneListener.onDone();
                }
            }
        });
    }
    /**
     * Buffering counts as not playing, so a tap during buffering calls startPlayback rather than
     * pausing.
     */
    private boolean isPlaying() {
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }
    private void onPlayButtonClick(View v) {
        if (isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    private long getCurrentPos() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    private void onPlayerViewClick(View v) {
        if (isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }
    /**
     * Starts the 50 ms timer lazily, only when none exists. It then sets playWhenReady, hides the
     * play button and clamps the position into the selection, like onProgressTick.
     */
    private void startPlayback() {
        if (progressDisposable == null) {
            startProgressTimer(50);
        }
        if (player != null) {
            player.setPlayWhenReady(true);
            playButton.setSelected(false);
            playButton.setVisibility(GONE);
            if (getCurrentPos() >= rangeEnd) {
                player.seekTo(rangeStart);
            } else if (getCurrentPos() < rangeStart) {
                player.seekTo(rangeStart);
            }
        }
    }
    /**
     * A selected and visible play button marks the paused state. startPlayback clears both.
     */
    private void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            playButton.setSelected(true);
            playButton.setVisibility(VISIBLE);
        }
    }
    /**
     * Disposes the timer and extraction first, so no tick or frame reaches the adapter or player
     * after they are torn down. The player is released last.
     */
    public void release() {
        disposeProgressTask();
        disposeFrameTask();
        if (frameAdapter != null) {
            frameAdapter.destory();
        }
        if (frameRecycler != null) {
            frameRecycler.setAdapter(null);
            frameRecycler.setScrollListener(null);
            if (trimSpaceDecoration != null) {
                frameRecycler.removeItemDecoration(trimSpaceDecoration);
            }
        }
        if (rangeSeekBar != null) {
            rangeSeekBar.setOnRangeSeekBarChangeListener(null);
        }
        if (quickSelectAdapter != null) {
            quickSelectAdapter.setOnItemChildClickListener(null);
        }
        rangeChangeListener = null;
        addDurationListener = null;
        kSongDurationListener = null;
        scrollListener = null;
        trimSpaceDecoration = null;
        releasePlayer();
    }

    public void pause() {
        pausePlayback();
    }

    private boolean restoreState;

    /**
     * Marks that the screen paused playback on leaving; when the window is visible again,
     * playback resumes inside the selection.
     */
    public void setRestoreState(boolean restoreState) {
        this.restoreState = restoreState;
    }

    /**
     * Resumes playback once per setRestoreState(true), the first time the window becomes visible
     * again.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && restoreState) {
            restoreState = false;
            startPlayback();
        }
    }

    /**
     * Shows the selection length and DurationConfig's maximum, both formatted as mm:ss.
     * DurationConfig.init() runs on every call, before the maximum is read.
     */
    public void updateTimeText(){
        DurationConfig.init();
        durationText.setText(String.format(context.getString(R.string.format_duration),
                DateFormatter.formatDate(rangeEnd - rangeStart, "mm:ss"),
                DateFormatter.formatDate(DurationConfig.getMaxDuration(), "mm:ss")));
    }

    public void setKSongDurationListener(KSongDurationListener listener) {
        this.kSongDurationListener = listener;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    /**
     * Returns 0 before loadVideo. resetRange reads it only after STATE_READY, when the player
     * knows the duration.
     */
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    /**
     * Like the max setter, this value reaches the seek bar only in resetRange.
     */
    public void setCurrentMinShootDuration(long minDuration) {
        this.minShootDuration = minDuration;
    }

    public void setCurrentMaxShootDuration(long maxDuration) {
        this.maxShootDuration = maxDuration;
    }

    public void setAddDurationListener(AddDurationListener listener) {
        this.addDurationListener = listener;
    }

    public void setClickDoneListener(ClickDoneListener listener) {
        this.clickDoneListener = listener;
    }

    private void seekPlayerTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }
    /**
     * Uses only position: (position − scrollOffset × pixelsPerMs) / pixelsPerMs. With position
     * 32,000, scrollOffset 200 and pixelsPerMs 60, this gives 20,000 / 60 ≈ 333 px. The cast to
     * long truncates before the division.
     */
    private void updateIndicator(long start, long end, long position, long duration) {
        float translationXStart = (long) (position - scrollOffset * pixelsPerMs);
        indicatorView.setTranslationX(translationXStart/pixelsPerMs);
    }
    private void refreshTimeLabel() {
        updateTimeText();
    }
    /**
     * Resets the bar to a selection from zero of the given length and seeks the player to 0. It
     * then scrolls the strip left by a negative distance and reports the range if a listener is
     * set.
     */
    private void selectRangeDuration(long duration) {
        if (rangeSeekBar != null) {
            rangeStart = 0;
            rangeEnd = duration;
            seekPlayerTo(0);
            rangeSeekBar.reset();
            rangeSeekBar.setSelectedRange(duration);
            rangeSeekBar.invalidate();
            updateIndicator(rangeStart, rangeEnd, rangeStart, getDuration());
            refreshTimeLabel();
            int distance=(int) (0- rangeEnd *pixelsPerMs);
            frameRecycler.smoothScrollBy(distance, 0, new DecelerateInterpolator(1000));
            if (kSongDurationListener != null) {
                kSongDurationListener.duration(rangeStart, rangeEnd);
            }
        }
    }
    /**
     * Exact match only: 0 to 20,000 selects the 20 s chip, while 1,000 to 21,000 selects none.
     */
    private void selectMatchingQuickRange(long start, long end) {
        for (int i = 0; quickSelectBeans != null && i < quickSelectBeans.size(); i++) {
            if (start == 0 && end == quickSelectBeans.get(i).getRange()) {
                quickSelectAdapter.select(i);
                return;
            }
        }
        quickSelectAdapter.selectNone();
    }
    /**
     * Assumes every child is as wide as the first visible one. At position 3 with width 90 and
     * left −30, the offset is 270 + 30 = 300 px.
     */
    private int computeScrollOffset() {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) frameRecycler.getLayoutManager();
        int lastVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int offset = 0;
        View lastView = layoutManager.findViewByPosition(lastVisiblePos);
        if (lastView != null) {
            int viewWidth = lastView.getWidth();
            int viewLeft = lastView.getLeft();
            offset = viewWidth * lastVisiblePos - viewLeft;
        }
        return offset;
    }
    /**
     * The listener is removed before stop, so the stop's state change does not trigger seeks or
     * restart playback. IllegalStateException and NullPointerException are caught and printed.
     */
    private void releasePlayer() {
        try {
            if (player != null) {
                if (playerListener != null) {
                    player.removeListener(playerListener);
                }
                player.stop();
                player.release();
            }
        } catch (IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a player only for a non-empty path that exists. Otherwise it just reports an event,
     * and no player, range or frames are created.
     */
    public void loadVideo(String videoPath) {
        this.videoPath = videoPath;
        if (!TextUtils.isEmpty(videoPath) && FileUtils2.isPathExists(videoPath)) {
            player = new ExoPlayer.Builder(context).build();
            playerView.setPlayer(player);
            playerView.setUseController(false);
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            player.addListener(playerListener);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), "exoplayer-codelab");
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(videoPath))));
            // Calls the ExoPlayer overload with resetPosition true and resetState false, then
            // starts playing as soon as the player is ready.
            player.prepare(mediaSource, true, false);
            player.setPlayWhenReady(true);
        } else {
            EventReporter.reportEventWithValue("视频不存在", 17);
        }
    }

    /**
     * Runs on the IO scheduler. For each index it grabs the frame at i × frameIntervalSec ms,
     * converted to microseconds: with 5,400 ms per frame, index 3 maps to 16,200,000 µs. Each
     * frame is written as a quality-50 JPEG and its bean emitted. An index whose bitmap is invalid
     * emits nothing.
     */
    private void extractFrameBitmaps(ObservableEmitter emitter) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        long duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        String destFolder = FileUtils2.getDefaultDir();
        // Empties the default directory first, so files from an earlier extraction are removed
        // before frame_0, frame_1 and onward are written.
        FileUtils2.clearDirectoryByPath(destFolder);
        for (int i = 0; i < frameCount; i++) {
            VideoTrimmerFrameBean bean = new VideoTrimmerFrameBean();
            Bitmap bitmap = retriever.getFrameAtTime(i * frameIntervalSec * 1000);
            if (BitmapUtil.isValid(bitmap)) {
                File outputFile = new File(destFolder, String.format("frame_%s", i));
                try (FileOutputStream writer = new FileOutputStream(outputFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, writer);
                } finally {
                    // Recycling in finally frees the bitmap even when writing the file throws. The
                    // exception still propagates and ends the stream with an error.
                    BitmapUtil.recycleBitmap(bitmap);
                }
                bean.setIndex(i);
                bean.setFramePath(outputFile.getAbsolutePath());
                bean.setFrameWidth(i >= frameCount - tailFrameCount ? tailFrameWidth : frameWidth);
                emitter.onNext(bean);
            }
        }
        retriever.release();
        emitter.onComplete();
    }

    /**
     * Called when the done button is tapped.
     */
    public interface ClickDoneListener {
        void onDone();
    }

    public interface AddDurationListener {
        /** A message about the chosen length for the screen to show; isFinish closes the screen after it. */
        void onError(String error, boolean isFinish);
    }

    /**
     * Receives absolute start and end in ms, after a thumb is released or a chip is chosen.
     */
    public interface KSongDurationListener {
        void duration(long start, long end);
    }
}
