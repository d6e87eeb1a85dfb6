/*
 * Wraps one ExoPlayer instance that plays a single video into a StyledPlayerView and exposes
 * simple controls for it. initPlayer must run before play, because play only logs an error and
 * returns while the context or player is null. play routes paths that StringUtil.hasUrl accepts
 * through the cache data source, and all other paths through a default source, then starts
 * playback. The control methods forward to the player and do nothing, or return false or 0, once
 * it is null. onRelease tears the player down and nulls it, so the next initPlayer builds a fresh
 * one.
 */
package com.mobile.kadian.util;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import cache.VideoCacheManager;

import java.io.File;

public class ExoPlayerUtil {
    public ExoPlayer exoPlayer;
    public Context context;
    /**
     * Kept so onRelease can detach the same listener it was given.
     */
    private Player.Listener mListener;

    public void initPlayer(Context context, Player.Listener listener){
        try {
            this.context = context;
            // Repeated calls keep the existing player, and a listener passed on such a call is
            // never registered.
            if(exoPlayer == null){
                exoPlayer = new ExoPlayer.Builder(context).build();
                if(listener != null){
                    exoPlayer.addListener(listener);
                    mListener = listener;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void play(StyledPlayerView playerView, String path){
        try {
            if(context == null || exoPlayer == null){
                LogUtils.e("请初始化播放器");
                return;
            }

            playerView.setVisibility(View.VISIBLE);
            // The built-in controller is hidden, so pausing, seeking and replaying go through this
            // class's methods.
            playerView.setUseController(false);
            playerView.setPlayer(exoPlayer);
            // A path naming an existing file becomes a file Uri; anything else, such as an http
            // URL, is parsed as given.
            Uri uri = com.blankj.utilcode.util.FileUtils.isFileExists(path) ? Uri.fromFile(new File(path)) : Uri.parse(path);
            MediaItem mediaItem = MediaItem.fromUri(uri);

            // remote sources go through the media cache, local ones are read directly
            boolean isUrl = StringUtil.hasUrl(path);
            ProgressiveMediaSource mediaSource = isUrl ?
                    new ProgressiveMediaSource.Factory(VideoCacheManager.INSTANCE.getCacheDataSourceFactory(context.getApplicationContext()))
                            .createMediaSource(mediaItem) :
                    new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context)).createMediaSource(mediaItem);

            // setMediaSource replaces any earlier item, so calling play again switches videos on
            // the same player. Play-when-ready is set before prepare, so playback starts as soon
            // as enough is buffered.
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.prepare();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setMute(){
        if(exoPlayer != null){
            exoPlayer.setVolume(0f);
        }
    }

    public void replay(){
        if(exoPlayer != null){
            // Seeking to 0 and re-enabling play-when-ready restarts the video even after it has
            // ended.
            exoPlayer.seekTo(0);
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void seekTo(long time){
        if(exoPlayer != null){
            exoPlayer.seekTo(time);
        }
    }

    public boolean isPlay(){
        if(exoPlayer == null){
            return false;
        }else{
            return exoPlayer.isPlaying();
        }
    }

    /**
     * Returns 0 with no player; otherwise ExoPlayer's duration, which is C.TIME_UNSET while still
     * unknown.
     */
    public Long getVideoDuation(){
        if(exoPlayer == null){
            return 0L;
        }else{
            return exoPlayer.getDuration();
        }
    }

    public void onResume(){
        // Posted through ThreadUtils to the main thread, so callers may use any thread; the null
        // check runs when the task executes, not when it is posted.
        ThreadUtils.runOnUiThread(() -> {
            if(exoPlayer != null){
                if(!exoPlayer.getPlayWhenReady()){
                    exoPlayer.setPlayWhenReady(true);
                }
            }
        });

    }

    public void onPause(){
        ThreadUtils.runOnUiThread(() -> {
            try {
                if(exoPlayer != null){
                    if(exoPlayer.getPlayWhenReady()){
                        exoPlayer.setPlayWhenReady(false);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

    }

    /**
     * Returns true only when a player existed and released without an exception. After a failure,
     * exoPlayer still holds the old instance.
     */
    public boolean onRelease(){
        if(exoPlayer != null){
            try {
                // Detaching the listener first keeps it from receiving the state changes caused by
                // stop and release.
                exoPlayer.removeListener(mListener);
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
                return true;
            }catch (Exception e){
                LogUtils.e("播放器资源释放失败");
                return false;
            }
        }else{
            return false;
        }

    }
}
