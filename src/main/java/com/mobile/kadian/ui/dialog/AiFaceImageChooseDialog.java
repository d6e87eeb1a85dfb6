/*
 * Builds modal dialogs that ask the user to take a photo or pick one from the album, and report
 * the choice through ClickDialogCallBack. Each public show method inflates its own layout, wraps
 * it with getDialog, wires the close, take-picture and album views, shows the dialog and returns
 * it. getDialog holds the shared window setup: full-screen size, a scale animation, and no
 * cancelling by back press or outside touch.
 */
package com.mobile.kadian.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.kadian.R;
import app.files.ScreenUtils;

/**
 * describe:选择图片方式的dialog
 */
public class AiFaceImageChooseDialog {

    /**
     * A tap on the camera or album view reaches one of these methods, and the dialog dismisses
     * itself right after the call.
     */
    public interface ClickDialogCallBack {

        /**
         * 拍照
         */
        void onTakePicture();

        /**
         * 打开相册
         */
        void onPhotoAlbum();
    }

    /**
     * 显示弹框
     *
     * @param mActivity          mActivity
     * @param isShowPhotoAlbum   photo_album_tv是否显示相册页面
     * @param clickDialogCallBack clickDialogCallBack
     */
    public static Dialog showDialog(Activity mActivity, boolean isShowPhotoAlbum, ClickDialogCallBack clickDialogCallBack) {
        // Inflated with no parent; the size comes from the MATCH_PARENT params that getDialog
        // applies.
        final View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_ai_face_image_choose, null);
        final Dialog dialog = getDialog(mActivity,dialogView);
        ImageView closeIv=dialogView.findViewById(R.id.close_iv);
        TextView takePictureTv=dialogView.findViewById(R.id.take_a_picture_tv);
        TextView photoAlbumTv=dialogView.findViewById(R.id.photo_album_tv);
        // When isShowPhotoAlbum is false the album row is GONE, so only the camera and close views
        // remain and the album listener below cannot fire.
        photoAlbumTv.setVisibility(isShowPhotoAlbum ? View.VISIBLE : View.GONE);
        closeIv.setOnClickListener(v -> dialog.dismiss());
        // Dismissal sits inside the null check, so with a null callback a tap leaves the dialog
        // open and only the close icon shuts it.
        takePictureTv.setOnClickListener(v -> {
            if (clickDialogCallBack != null) {
                clickDialogCallBack.onTakePicture();
                dialog.dismiss();
            }
        });
        photoAlbumTv.setOnClickListener(v -> {
            if (clickDialogCallBack != null) {
                clickDialogCallBack.onPhotoAlbum();
                dialog.dismiss();
            }
        });
        // Returning the Dialog lets the caller dismiss it from outside, since back presses and
        // outside touches will not.
        dialog.show();
        return dialog;
    }

    /**
     * 首次拍照/上传 弹窗
     *
     * @param mActivity           上下文
     * @param clickDialogCallBack 回调
     */
    public static Dialog showFirstMakeDialog(Activity mActivity, ClickDialogCallBack clickDialogCallBack) {
        // Reuses the dialog_ai_face_choose layout as a one-button notice: the close icon and album
        // row are GONE and the camera button reads str_i_see, so acknowledging still calls
        // onTakePicture.
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_ai_face_choose, null);
        final Dialog dialog = getDialog(mActivity,view);
        ImageView closeIv=view.findViewById(R.id.close_iv);
        closeIv.setVisibility(View.GONE);
        TextView takePictureTv=view.findViewById(R.id.take_a_picture_tv);
        takePictureTv.setText(mActivity.getString(R.string.str_i_see));
        TextView photoAlbumTv=view.findViewById(R.id.photo_album_tv);
        photoAlbumTv.setVisibility(View.GONE);
        closeIv.setOnClickListener(v -> dialog.dismiss());
        takePictureTv.setOnClickListener(v -> {
            if (clickDialogCallBack != null) {
                clickDialogCallBack.onTakePicture();
                dialog.dismiss();
            }
        });
        photoAlbumTv.setOnClickListener(v -> {
            if (clickDialogCallBack != null) {
                clickDialogCallBack.onPhotoAlbum();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 试做 拍照/上传 弹窗
     */
    public static Dialog showTryMakeDialog(Activity mActivity, ClickDialogCallBack clickDialogCallBack) {
        // Same layout as showFirstMakeDialog, but with no visibility or text changes, so the
        // layout's own close, camera and album views all stay active.
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_ai_face_choose, null);
        final Dialog dialog = getDialog(mActivity,view);
        ImageView closeIv=view.findViewById(R.id.close_iv);
        TextView takePictureTv=view.findViewById(R.id.take_a_picture_tv);
        TextView photoAlbumTv=view.findViewById(R.id.photo_album_tv);
        closeIv.setOnClickListener(v -> dialog.dismiss());
        takePictureTv.setOnClickListener(v -> {
            if (clickDialogCallBack != null) {
                clickDialogCallBack.onTakePicture();
                dialog.dismiss();
            }
        });
        photoAlbumTv.setOnClickListener(v -> {
            if (clickDialogCallBack != null) {
                clickDialogCallBack.onPhotoAlbum();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 自定义换脸的 拍照/上传 示例图
     */
    public static Dialog showCustomSwapTipDialog(Activity mActivity, ClickDialogCallBack clickDialogCallBack) {
        // Uses the dialog_ai_face_custom_tips layout with no visibility changes, so every view id
        // looked up below must exist in that layout.
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_ai_face_custom_tips, null);
        final Dialog dialog = getDialog(mActivity,view);
        ImageView closeIv=view.findViewById(R.id.close_iv);
        TextView takePictureTv=view.findViewById(R.id.take_a_picture_tv);
        TextView photoAlbumTv=view.findViewById(R.id.photo_album_tv);
        closeIv.setOnClickListener(v -> {
            if (clickDialogCallBack != null) {
                clickDialogCallBack.onTakePicture();
                dialog.dismiss();
            }
        });
        takePictureTv.setOnClickListener(v -> {
            if (clickDialogCallBack != null) {
                clickDialogCallBack.onTakePicture();
                dialog.dismiss();
            }
        });
        photoAlbumTv.setOnClickListener(v -> {
            if (clickDialogCallBack != null) {
                clickDialogCallBack.onPhotoAlbum();
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * Shared setup for every public method: applies the transparent frame style, makes the content
     * view fill the screen and attaches the scale in/out window animation.
     */
    private static Dialog getDialog(Context context,View layoutView) {
        Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layoutView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_scale_inout_anim); // 添加动画
        // Edits the window's current attributes: left edge at x 0, y from the screen size, width
        // and height MATCH_PARENT. It then hands them to onWindowAttributesChanged.
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        android.graphics.Point point = ScreenUtils.getScreenSize();
        // y is set to the screen height reported by ScreenUtils.getScreenSize.
        wl.y = point.y;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        // With both flags off, neither an outside touch nor back closes the dialog, so dismissal
        // depends on the click listeners the public methods attach or on the caller holding the
        // returned Dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
