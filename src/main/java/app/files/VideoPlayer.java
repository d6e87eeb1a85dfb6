/*
 * Drives one ExoPlayer for controller-less playback of a single clip or a playlist in a
 * StyledPlayerView. init must run first, storing the context and building the player once; play
 * and playPlaylist log an error and return while either is missing. Existing file paths become
 * file URIs. HTTP URLs are read through the VideoCacheManager cache data source, and everything
 * else through DefaultDataSource. Pause and resume go through MainThread.run. release detaches the
 * listener and frees the player, so a later init can build a fresh one.
 */
package app.files;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.io.File;
import java.util.List;

import cache.VideoCacheManager;
import threads.MainThread;

public class VideoPlayer {

    private Player.Listener listener;

    public Context context;

    public ExoPlayer player;

    /**
     * context is replaced on every call, even when a player already exists. A listener is only
     * attached when the player is built, so the listener from a later init is ignored. A build
     * failure is printed and leaves player null.
     */
    public void init(Context co, Player.Listener listener) {
        try {

            this.context = co;
            if (player != null) return;
            player = new ExoPlayer.Builder(co).build();
            if (listener != null) {
                player.addListener(listener);
                this.listener = listener;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        if (player == null) return false;
        return player.isPlaying();
    }

    private void pausePlayback() {
        try {
            // Only clears playWhenReady, keeping position and loaded media so resume can continue.
            if (player != null && player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void pauseOnMainThread() {
        MainThread.run(this::pausePlayback);
    }

    /**
     * True only when a player existed and stop and release both returned. player then becomes
     * null, so play logs the not-initialized message until init runs again.
     */
    public boolean release() {
        boolean ret = false;
        if (player != null) {
            try {
                if (listener != null) player.removeListener(listener);
                player.stop();
                player.release();
                player = null;
                ret = true;
            } catch (Exception e) {
                LogUtils.e("播放器资源释放失败");
            }
        }
        return ret;
    }

    private void resumePlayback() {
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
        }
    }

    public void resumeOnMainThread() {
        MainThread.run(this::resumePlayback);
    }

    public void play(com.google.android.exoplayer2.ui.StyledPlayerView playerView, String url) {
        try {
            if (context == null || player == null) {
                LogUtils.e("请初始化播放器");
                return;
            }
            playerView.setVisibility(View.VISIBLE);
            playerView.setUseController(false);
            playerView.setPlayer(player);
            // When FileUtils.isFileExists(url) holds, the string is wrapped as a file URI. Otherwise it is parsed
            // as given.
            MediaItem mediaItem = MediaItem.fromUri(com.blankj.utilcode.util.FileUtils.isFileExists(url) ? Uri.fromFile(new File(url)) : Uri.parse(url));
            // UrlUtil.isHttpUrl picks the VideoCacheManager cache factory for web URLs and
            // DefaultDataSource for everything else, including file URIs.
            final MediaSource mediaSource = new ProgressiveMediaSource.Factory(
                    UrlUtil.isHttpUrl(url) ? VideoCacheManager.INSTANCE.getCacheDataSourceFactory(context.getApplicationContext()) : new DefaultDataSource.Factory(context)
            ).createMediaSource(mediaItem);
            player.setMediaSource(mediaSource);
            // playWhenReady is set before prepare, so playback starts as soon as the source is
            // ready; any earlier source is replaced.
            player.setPlayWhenReady(true);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playPlaylist(com.google.android.exoplayer2.ui.StyledPlayerView playerView, List<String> urls) {
        try {
            if (context == null || player == null) {
                LogUtils.e("请初始化播放器");
                return;
            }
            if (urls == null || urls.isEmpty()) {
                LogUtils.e("视频列表为空");
                return;
            }

            playerView.setVisibility(View.VISIBLE);
            playerView.setUseController(false);
            playerView.setPlayer(player);
            // Entries play back to back in list order, and a URL listed twice plays twice. Both
            // data source factories are built once and shared by every entry.
            final ConcatenatingMediaSource playlistMediaSource = new ConcatenatingMediaSource();
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);
            CacheDataSource.Factory cacheDataSourceFactory = VideoCacheManager.INSTANCE.getCacheDataSourceFactory(context.getApplicationContext());

            for (String url : urls) {
                MediaItem mediaItem = MediaItem.fromUri(com.blankj.utilcode.util.FileUtils.isFileExists(url) ? Uri.fromFile(new File(url)) : Uri.parse(url));
                final MediaSource mediaSource = UrlUtil.isHttpUrl(url) ?
                        new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(mediaItem) :
                        new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                playlistMediaSource.addMediaSource(mediaSource);
            }

            player.setMediaSource(playlistMediaSource);
            player.prepare();
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restart() {
        if (player != null) {
            // Window 0 is the first playlist item, so this restarts the whole list, not just the
            // current clip.
            player.seekTo(0, 0);
            player.setPlayWhenReady(true);
        }

    }

    public void mute() {
        if (player != null) {
            // Nothing here restores the volume; it stays 0 until set again on the player.
            player.setVolume(0);
        }
    }

}
