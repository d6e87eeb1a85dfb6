/*
 * Shows local media entries as thumbnails, adding a mm:ss duration label for one media type. It
 * passes thumbnail taps to an optional listener. A separate list of chosen paths, in order and
 * possibly with repeats, drives each entry's selected flag. selectPath and unSelectPath keep the
 * two in step.
 */
package com.mobile.kadian.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.util.mediaSelect.CursorData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.files.DateFormatter;

import com.bumptech.glide.request.RequestOptions;

public class VideoEditMaterialAdapter extends BaseQuickAdapter<CursorData, BaseViewHolder> {

    private OnMaterialSelectListener listener;
    /**
     * Paths in the order they were chosen. The same path can appear more than once.
     */
    private List<String> selectPath = new ArrayList<>();
    private boolean isShowPrompt;

    public VideoEditMaterialAdapter(@Nullable List<CursorData> data) {
        super(R.layout.item_video_edit_materil, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CursorData data) {
        // The corner radius of 5 is in pixels, not dp.
        RoundedCorners cornerTransformation=new RoundedCorners(5);
        RequestOptions options = new RequestOptions().transform(cornerTransformation).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.defaultnet).error(R.mipmap.defaultnet);
        // only media of type 256 shows a duration
        if (data.getMediaType() == 256) {
            holder.setText(R.id.tv_time, DateFormatter.formatDate(data.getDuration(), "mm:ss"));
            holder.setGone(R.id.tv_time, false);
        } else {
            holder.setGone(R.id.tv_time, true);
        }

        ImageView imageView = holder.getView(R.id.iv_img);
        com.bumptech.glide.Glide.with(getContext()).load(data.getPath()).apply(options).into(imageView);
        // The select button is always hidden on bind.
        holder.setVisible(R.id.btn_select, false);

        // The listener is read when the tap happens, so one set after binding still receives taps.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(data);
            }
        });
    }

    /**
     * Linear scan by equals. postPath must not be null.
     */
    private boolean isSelectPathExist(String postPath) {
        boolean isSelect = false;
        for (int i = 0; i < selectPath.size(); i++) {
            String item = selectPath.get(i);
            if (postPath.equals(item)) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    public void setListener(OnMaterialSelectListener listener) {
        this.listener = listener;
    }


    public void selectPath(String path) {

        // The path is recorded even if no entry matches it. Only the first entry with an equal
        // path is marked and redrawn.
        selectPath.add(path);
        for (int i = 0; i < getData().size(); i++) {
            CursorData data = getData().get(i);
            if (path.equals(data.getPath())) {
                data.setSelected(true);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void unSelectPath(String path, int position) {

        // position indexes the chosen-path list, not the adapter data.
        if (TextUtils.isEmpty(path) || position < 0 || position >= selectPath.size()) {
            return;
        }

        // Removes by position, not by value, so the caller's position must match where the path
        // sits in the chosen list.
        selectPath.remove(position);

        for (int i = getData().size() - 1; i >= 0; i--) {
            CursorData data = getData().get(i);

            // The flag clears only once no copy of the path is left. For example, with chosen
            // paths [a, b, a], unSelectPath("a", 0) leaves [b, a], so the entry stays selected.
            // The scan runs from the end and stops at the first match.
            if (data.isSelected() && data.getPath().equals(path) && !isSelectPathExist(path)) {
                data.setSelected(false);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Gets the entry whose thumbnail was tapped.
     */
    public interface OnMaterialSelectListener {
        void onSelect(CursorData data);
    }

}
