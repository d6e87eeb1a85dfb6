/*
 * Feeds a horizontal strip of video frame thumbnails. Frames arrive one at a time through
 * addBitmaps, keyed by each bean's index. Each bound cell gets the bean's frame width and shows
 * its frame path, or its default frame when the path is empty. Loads skip both Glide caches, so a
 * rebind always reloads from the source.
 */
package com.mobile.kadian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.VideoTrimmerFrameBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

/**
 * 视频剪切适配器
 */
public class VideoTrimmerFrameAdapter extends RecyclerView.Adapter<VideoTrimmerFrameAdapter.EditViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<VideoTrimmerFrameBean> lists = new ArrayList<>();

    public VideoTrimmerFrameAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public EditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditViewHolder(inflater.inflate(R.layout.item_edit_frame, parent, false));
    }

    public void addBitmaps(VideoTrimmerFrameBean item) {
        if (item != null) {
            // A bean whose index is below the current size replaces that slot. Otherwise the bean
            // is appended at the end, not at its own index: with 3 entries, a bean with index 5
            // lands at position 3.
            if (lists.size() > item.getIndex()){
                lists.set(item.getIndex(),item);
                notifyItemChanged(item.getIndex());
            } else {
                lists.add(item);
                notifyItemInserted(lists.size() - 1);
            }
        }
    }

    public void clear(){
        if (lists != null) {
            lists.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike clear, this does not notify the view, so any bound cells keep showing their old
     * frames.
     */
    public void destory(){
        if (lists != null) {
            lists.clear();
        }
    }

    @Override
    public void onBindViewHolder(EditViewHolder holder, int position) {
        View img = holder.img;
        // The cast requires the img view's parent in item_edit_frame to be a LinearLayout; any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width = lists.get(position).getFrameWidth();
        img.setLayoutParams(layoutParams);
        // Both caches are skipped, so each rebind reads the frame again.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .placeholder(R.mipmap.icon_img_default)
                .error(R.mipmap.icon_img_default);
        // An empty frame path falls back to the bean's default frame.
        Glide.with(context).load(TextUtils.isEmpty(lists.get(position).getFramePath()) ?
                lists.get(position).getDefaultFrame() : lists.get(position).getFramePath())
                .apply(options).into(holder.img);


    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    public final class EditViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;

        EditViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
