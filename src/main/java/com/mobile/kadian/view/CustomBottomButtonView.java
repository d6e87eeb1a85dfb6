/*
 * Builds a vertical button from an inflated layout that holds an image, a caption, a selection
 * frame and a small badge. XML attributes set the first image and caption. Callers can later
 * replace these from a URL or a resource, toggle the frame with setChecked, and show or hide the
 * badge with setIvNew. The image and caption setters keep the current content when given empty
 * text or their sentinel value.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.kadian.R;
import com.mobile.kadian.util.GlideUtils;

import widget.CenterCropDrawable;

public class CustomBottomButtonView extends LinearLayout {

    private Context context;
    private ImageView ivCustomImg;
    private TextView tvCustomContent;
    private ImageView ivSelectFrame;
    private ImageView mIvNew;

    private int customRes;
    private int contentColor;

    public CustomBottomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomBottomButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Attaches the inflated children directly to this view, so the findViewById calls below
        // find them.
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_custom_bottom_button, this, true);
        setOrientation(LinearLayout.VERTICAL);

        ivCustomImg = findViewById(R.id.iv_custom_img);
        tvCustomContent = findViewById(R.id.tv_custom_content);
        ivSelectFrame = findViewById(R.id.iv_select_frame);
        mIvNew =findViewById(R.id.mIvNew);

        // Attributes are read by index (0 as text, 1 as an integer, 2 as a resource id), so these
        // indices must follow the styleable's declaration order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBottomButtonView);
        String content = typedArray.getString(0);

        // This value is only stored here; the caption's color changes only through
        // setContentColor.
        contentColor = typedArray.getInteger(1, R.color.color_gray_d8);

        // A value of -1 marks a missing attribute and keeps the layout's own image.
        customRes = typedArray.getResourceId(2, -1);
        if (customRes != -1) {
            ivCustomImg.setImageResource(customRes);
        }

        if (!TextUtils.isEmpty(content)) {
            tvCustomContent.setText(content);
        }
        typedArray.recycle();
    }

    /**
     * A null or empty value hides the badge; otherwise the badge is shown and its image is loaded
     * with Glide.
     */
    public void setIvNew(String angleimage){
        if(angleimage==null || TextUtils.isEmpty(angleimage)){
            mIvNew.setVisibility(GONE);
        }else{
            mIvNew.setVisibility(VISIBLE);
            Glide.with(context).load(angleimage).into(mIvNew);
        }
    }

    /**
     * 设置线上效果图
     *
     * @param onlinePicture 线上效果地址
     * @param customContent 文案内容
     */
    public void setOnlineInfo(String onlinePicture, String customContent) {
        // An empty URL keeps the current image; otherwise the image loads with corner radius 4,
        // and the same center-cropped template placeholder is passed for both drawable arguments.
        if (!TextUtils.isEmpty(onlinePicture)) {
            GlideUtils.loadRounderCorner(context, onlinePicture, ivCustomImg, 4F,
                    new CenterCropDrawable(context.getResources(), R.mipmap.ic_place_holder_template),
                    new CenterCropDrawable(context.getResources(), R.mipmap.ic_place_holder_template));
        }

        if (!TextUtils.isEmpty(customContent)) {
            tvCustomContent.setText(customContent);
        }
    }

    public void setLocalInfo(int picture, String customContent) {
        // A value of 0 keeps the current image, just as empty text keeps the caption.
        if (picture != 0) {
            ivCustomImg.setImageResource(picture);
        }

        if (!TextUtils.isEmpty(customContent)) {
            tvCustomContent.setText(customContent);
        }
    }

    public void setChecked(boolean isCheck) {
        if (isCheck) {
            ivSelectFrame.setVisibility(View.VISIBLE);
        } else {
            ivSelectFrame.setVisibility(View.GONE);
        }
    }

    /**
     * The value is stored even when it is -1, but -1 leaves the image unchanged.
     */
    public void setCustomRes(int customRes) {
        this.customRes = customRes;
        if (this.customRes != -1) {
            ivCustomImg.setImageResource(customRes);
        }
    }

    /**
     * Takes a color resource id, which is resolved through the view's resources.
     */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        tvCustomContent.setTextColor(getResources().getColor(contentColor));
    }

    public void clearChecked() {
        setChecked(false);
    }
}
