/*
 * Turns a media item the user picked into the next screen of a function flow. startDirectJump acts
 * only for the video-cut target. A video is checked, measured and wrapped in an UploadMediaBean on
 * an IO thread, then handed to VideoEditorActivity on the main thread. An image is sent to UCrop
 * for cropping instead. The host gets loading show and dismiss calls through FunctionJumpAction,
 * and the subscription goes into one CompositeDisposable, so onDestory can drop the host and
 * cancel pending work together.
 */
package com.mobile.kadian.mvp.model;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.App;
import com.mobile.kadian.Constant;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.UploadMediaBean;
import com.mobile.kadian.bean.enu.TargetType;
import com.mobile.kadian.http.exception.ConvertFailedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.ui.activity.VideoEditorActivity;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.ToastUtil;
import com.mobile.kadian.util.mediaSelect.CursorData;
import com.yalantis.ucrop.UCrop;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class FunctionJumpViewModel {

    /**
     * Created lazily by addDisposable on first use; it stays null until some jump starts work.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Host callbacks. onDestory sets this to null, after which every callback guarded by a null
     * check is skipped, error toasts included.
     */
    private FunctionJumpAction action;

    public FunctionJumpViewModel(FunctionJumpAction action){
        this.action = action;
    }

    /**
     * Call from the host's teardown. clear() disposes pending subscriptions but leaves the
     * container usable, so a later addDisposable still works.
     */
    public void onDestory(){
        this.action = null;
        if (compositeDisposable != null){
            compositeDisposable.clear();
        }
    }

    private void addDisposable(Disposable disposable){
        if (compositeDisposable == null){
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    //直接选择对应媒体文件跳转
    public void startDirectJump(FragmentActivity context, int jumpFunctionType, CursorData selectItem){
        // A null activity or item, any other jump type, or a generic type other than 256 or 257
        // does nothing and gives no feedback.
        if (context != null && selectItem != null){
            if (jumpFunctionType == TargetType.TARGET_VIDEP_CUT.getValue()){
                if (selectItem.getGenericType() == 256){      // video
                    // Fixed settings for video cut: destination 0, no dubbing, direct edit and
                    // subtitle recognition on, and cut length capped at 59 000 ms with a 3 000 ms
                    // floor.
                    jumpNormalVideoEditor(context, selectItem, 0, false, true, true,59 * 1000, 3000);
                }else if (selectItem.getGenericType() == 257){      // image
                    // The timestamped name gives each crop its own output file. UCrop starts its
                    // crop screen for a result on this activity, so the cropped image comes back
                    // through the activity's result handling, not through this class.
                    String cropPicPath = FileUtil.getVideoPicPath() + File.separator + System.currentTimeMillis() + ".jpg";
                    UCrop.of(Uri.fromFile(new File(selectItem.getPath())), Uri.fromFile(new File(cropPicPath))).start(context);
                }
            }
        }
    }

    /**
     * 普通功能视频编辑跳转
     * @param selectedItem  选中的媒体文件
     * @param destination   目标 跳转类型
     * @param isAudio       是否配音
     * @param needEditDirect  是否直接编辑
     * @param needRecSubtitle 是否需要智能识字
     * @param cropMill      媒体视频裁剪最大时长
     * @param minCropMill   媒体视频最小时长
     */
    private void jumpNormalVideoEditor(FragmentActivity context , CursorData selectedItem, int destination, boolean isAudio, boolean needEditDirect, boolean needRecSubtitle, long cropMill,long minCropMill){
        // Loading shows before the work is subscribed; it is dismissed only in the error and
        // completion handlers below.
        if (this.action != null){
            this.action.showFunctionLoading(App.instance.getString(R.string.str_loading));
        }
        // Both subscribeOn and observeOn use the IO scheduler, so the file checks and any duration
        // probe run off the main thread.
        addDisposable(Observable.just(selectedItem)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(uploadMediaBean -> uploadMediaBean.flatMap(selectedMediaResource -> {
                    if (selectedMediaResource != null) {
                        // An empty path or a file no longer on disk fails early, with a message
                        // that ends up in the toast.
                        if (TextUtils.isEmpty(selectedMediaResource.getPath()) || !FileUtil.isFileExists(selectedMediaResource.getPath())) {
                            return Observable.error(new ConvertFailedException("文件不存在"));
                        }

                        String selectPath = selectedMediaResource.getPath();

                        // A stored duration of zero or less is replaced by probing the file
                        // itself. For example, an item reported as 0 ms gets its length from
                        // FileUtil.getMediaDuration.
                        long mediaDuration = selectedMediaResource.getDuration() <= 0 ? FileUtil.getMediaDuration(selectPath) : selectedMediaResource.getDuration();

                        UploadMediaBean mediaBean = new UploadMediaBean();
                        mediaBean.setNeedAudio(isAudio);
                        mediaBean.setNeedRecSubtitle(needRecSubtitle);
                        mediaBean.setNeedEditDirect(needEditDirect);
                        // The path is split into its parent folder and file name, which the bean
                        // keeps as separate fields.
                        mediaBean.setMediaPath(FileUtil.getParentByPath(selectPath));
                        mediaBean.setMediaName(FileUtil.getFileName(selectPath));
                        mediaBean.setDestination(destination);
                        mediaBean.setMaxCropMill(cropMill);
                        mediaBean.setMinCropMill(minCropMill);
                        mediaBean.setFileDuration(mediaDuration);
                        if (mediaBean.isExist()) {
                            // The limit is in milliseconds, while the message shows whole seconds
                            // through integer division by 1000.
                            if (mediaBean.getFileDuration() < Constant.MIN_MEDIA_DURATION) {
                                return Observable.error(new ConvertFailedException(String.format(Locale.CHINA, "选中文件不能小于%d秒", Constant.MIN_MEDIA_DURATION / 1000)));
                            }
                            return RxPresenter.createObservable(mediaBean);
                        } else {
                            return Observable.error(new ConvertFailedException("文件不存在"));
                        }
                    }
                    return Observable.error(new ConvertFailedException("文件不存在"));
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadMediaBean -> {
                    // The editor gets the bean inside a one-element ArrayList, stored as a
                    // Serializable under the key "video".
                    if (uploadMediaBean != null){
                        ArrayList<UploadMediaBean> uploadMediaBeans = new ArrayList<>();
                        uploadMediaBeans.add(uploadMediaBean);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("video", uploadMediaBeans);
                        LoginLogic.jump(context, VideoEditorActivity.class, bundle, true, 1000);
                    }
                }, throwable -> {
                    if (this.action != null){
                        this.action.dismissFunctionLoading();
                        // Only ConvertFailedException carries a user-facing message; any other
                        // failure gets a fixed generic toast.
                        if (throwable instanceof ConvertFailedException){
                            ToastUtil.showToast(throwable.getMessage(), Gravity.CENTER);
                        }else {
                            ToastUtil.showToast("该文件暂时不可用", Gravity.CENTER);
                        }
                    }
                }, () -> {
                    if (this.action != null){
                        this.action.dismissFunctionLoading();
                    }
                })
        );

    }

    /**
     * Implemented by the screen that hosts the jump, so it can show and hide loading while media
     * is prepared.
     */
    public interface FunctionJumpAction {
        void showFunctionLoading(String content);
        void dismissFunctionLoading();

        void updateFunctionProgress(int progress);      //进度动画
    }
}
