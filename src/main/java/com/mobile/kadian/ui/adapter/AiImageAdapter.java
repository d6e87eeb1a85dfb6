/*
 * Shows a grid of picked cover images, each with a processing state, followed by a "+" cell while
 * fewer than selectMax images are held. getItemCount adds one extra position equal to list.size(),
 * getItemViewType maps that position to TYPE_CAMERA, and onBindViewHolder draws either the add
 * cell or an image whose overlays depend on its state. checkSuccess and checkFail find an item by
 * curId, set its state to 3 or 4 and refresh it, and checkNoFace reports whether any item is in
 * state 4. Deleting through delete or the delete icon keeps the RecyclerView notifications in step
 * with the count that includes the "+" cell. The exporters turn the items into File, path string
 * or LocalMedia lists.
 */
package com.mobile.kadian.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.CoverBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.files.CollectionUtils;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

public class AiImageAdapter extends RecyclerView.Adapter<AiImageAdapter.ViewHolder> {
    /**
     * 添加图片的“+”号
     */
    public static final int TYPE_CAMERA = 1;
    /**
     * 相册的图片
     */
    public static final int TYPE_PICTURE = 2;
    public static final String TAG = "PictureSelector";
    private final LayoutInflater mInflater;
    /**
     * Filled from the constructor's items, so later changes to the caller's list are not seen
     * here. getData returns this same instance.
     */
    private final ArrayList<CoverBean> list = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    /**
     * Once list.size() reaches this bound, the "+" cell is no longer counted. Changing it through
     * setSelectMax does not notify the view.
     */
    private int selectMax = 25;

    /**
     * onItemClick fires for an image cell with its current adapter position. onDeleteClick fires
     * after the delete icon has removed an item. onAddClick fires from the "+" cell.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);

        void onDeleteClick();
        void onAddClick();
    }

    /**
     * data must be non-null, because addAll iterates it.
     */
    public AiImageAdapter(Context context, List<CoverBean> data) {
        this.mInflater = LayoutInflater.from(context);
        list.addAll(data);
    }

    /**
     * This is true only for the position just past the last image: with 3 images, position 3 is
     * the "+" cell. It does not check selectMax; when the list is full, getItemCount keeps that
     * position out of range.
     */
    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    /**
     * Matches by curId, not by reference, and marks only the first match as failed (state 4).
     * Later items with the same id stay unchanged, and an id that is not in the list changes
     * nothing.
     */
    public void checkFail(@NotNull CoverBean media) {
        if (CollectionUtils.isEmpty(list)) return;
        for (int i = 0; i < list.size(); i++) {
            CoverBean curMedia = list.get(i);
            if (curMedia.getCurId() == media.getCurId()) {
                curMedia.setState(4);
                Logger.log("checkFail:" + i);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns true at the first item in failed state 4. Returns false for an empty list.
     */
    public boolean checkNoFace() {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getState() == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search as checkFail, but the first match is set to success state 3.
     */
    public void checkSuccess(@NotNull CoverBean media) {
        if (CollectionUtils.isEmpty(list)) return;
        for (int i = 0; i < list.size(); i++) {
            CoverBean curMedia = list.get(i);
            if (curMedia.getCurId() == media.getCurId()) {
                curMedia.setState(3);
                Logger.log("checkSuccess:" + i);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * NO_POSITION and out-of-range positions are ignored, and any exception from the notify calls
     * is printed and swallowed. Example with selectMax 25 and 25 images: the count is 25 with no
     * "+". Removing position 3 notifies a removal, which leaves 24. Then list.size() + 1 == 25, so
     * the insert at 24 brings the count back to 25.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // A full list had no "+" cell; it comes back one past the last image.
                if (list.size() + 1 == selectMax) notifyItemInserted(list.size());
                // Rebinds every cell from the removed position onward, so the shifted items show
                // their new data.
                notifyItemRangeChanged(position, list.size());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live backing list, not a copy, so changes to it bypass the adapter's
     * notifications.
     */
    public ArrayList<CoverBean> getData() {
        return list;
    }

    /**
     * 获取文件列表
     */
    public ArrayList<File> getFileData() {
        // Returns a new list in item order, built from each item's available path.
        ArrayList<File> files = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CoverBean media = list.get(i);

                String path = media.getAvailablePath();
                File file;
                // A content URI is converted through UriUtils.uri2File only when the item was neither cut nor
                // compressed. Otherwise the path is used as a plain file path.
                if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                    file = UriUtils.uri2File(Uri.parse(path));
                } else {
                    file = new File(path);
                }

                // Items failing FileUtils.isFileExists are dropped, so the result can be shorter than the list.
                if (FileUtils.isFileExists(file)) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /**
     * 获取图片路径列表，content://uri 转为文件路径
     */
    public ArrayList<String> getImagePathData() {
        ArrayList<String> files = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CoverBean media = list.get(i);
                String path;

                path = media.getAvailablePath();


                // Unlike getFileData, every content URI is converted here whatever the cut and
                // compressed flags are. No existence check is made, so the result has one entry
                // per item.
                if (PictureMimeType.isContent(path)) {
                    path = UriUtils.uri2File(Uri.parse(path)).getPath();
                }

                files.add(path);
            }
        }
        return files;
    }


    @Override
    public int getItemCount() {
        // With selectMax 25, 24 images give 25 cells (the images plus "+"), and 25 images give 25
        // cells with no "+".
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; onBindViewHolder switches its child views on and off
        // instead.
        View view = mInflater.inflate(R.layout.item_add_ai_cover, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        //底部的“+”号
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    /**
     * Converts each item through copy2Media, keeping list order. An empty list gives an empty
     * result.
     */
    public ArrayList<LocalMedia> getLocalMediaData() {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                CoverBean media = list.get(i);
                medias.add(media.copy2Media(media));
            }
        }
        return medias;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A holder recycled from an image cell may still show overlays, so each overlay is reset
        // before image taps are routed to onAddClick.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mIvNoFace.setVisibility(View.GONE);
            holder.mImg.setImageResource(R.drawable.ic_plus_at);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onAddClick();
                    }
                }
            });
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.mViewLoading.setVisibility(View.GONE);
            holder.loadingBg.setVisibility(View.GONE);
        } else {
            // The lookup is in range because this branch runs only for positions below
            // list.size().
            CoverBean media = list.get(position);
            String path;
            path = media.getAvailablePath();

            String pathTag = path;

            // state: 0 未开始, 1/2 处理中(显示加载动画), 3 成功, 4 失败
            int state = list.get(position).getState();
            switch (state) {
                case 0:
                    holder.mIvNoFace.setVisibility(View.GONE);
                    holder.mViewLoading.setVisibility(View.GONE);
                    holder.mIvDel.setVisibility(View.GONE);
                    // State 0 detaches the loading animation and clears the image, so a reused
                    // holder shows no picture.
                    holder.mViewLoading.setAnimation(null);
                    holder.mImg.setImageBitmap(null);
                    break;
                case 1:
                case 2:
                    holder.mIvNoFace.setVisibility(View.GONE);
                    holder.mIvDel.setVisibility(View.INVISIBLE);
                    holder.loadingBg.setVisibility(View.VISIBLE);
                    holder.mViewLoading.setVisibility(View.VISIBLE);
                    // Uses the same test as getFileData: the content path of an uncut,
                    // uncompressed item is loaded as a Uri, and any other path is loaded as a
                    // plain string.
                    Glide.with(holder.itemView.getContext())
                            .load(PictureMimeType.isContent(pathTag) && !media.isCut() && !media.isCompressed() ? Uri.parse(pathTag) : pathTag)
                            .centerCrop()
                            .placeholder(R.color.ic_square_loading)
                            .into(holder.mImg);
                    Animation animation = AnimationUtils.loadAnimation(
                            holder.itemView.getContext(),
                            R.anim.anim_scale_loader
                    );
                    // Attaches the scale animation to the loading view. States 0, 3 and 4 detach
                    // it by passing null.
                    holder.mViewLoading.setAnimation(animation);
                    break;
                case 4:
                    // A failed item reuses the delete icon slot with a different image and shows
                    // the no-face marker.
                    holder.mIvDel.setImageResource(R.mipmap.ic_reference);
                    holder.mIvNoFace.setVisibility(View.VISIBLE);
                    holder.mViewLoading.setAnimation(null);
                    holder.loadingBg.setVisibility(View.GONE);
                    holder.mViewLoading.setVisibility(View.GONE);
                    Glide.with(holder.itemView.getContext())
                            .load(PictureMimeType.isContent(pathTag) && !media.isCut() && !media.isCompressed() ? Uri.parse(pathTag) : pathTag)
                            .centerCrop()
                            .placeholder(R.color.ic_square_loading)
                            .into(holder.mImg);
                    holder.mIvDel.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    holder.mViewLoading.setAnimation(null);
                    Glide.with(holder.itemView.getContext())
                            .load(PictureMimeType.isContent(pathTag) && !media.isCut() && !media.isCompressed() ? Uri.parse(pathTag) : pathTag)
                            .centerCrop()
                            .placeholder(R.color.ic_square_loading)
                            .into(holder.mImg);
                    holder.mIvDel.setVisibility(View.VISIBLE);
                    holder.mIvDel.setImageResource(R.mipmap.ic_delete_gentle);
                    holder.mIvNoFace.setVisibility(View.GONE);
                    holder.loadingBg.setVisibility(View.GONE);
                    holder.mViewLoading.setVisibility(View.GONE);
                    break;
            }


            // The position is read from the holder when the click happens, not taken from the
            // bound position, so it stays correct after earlier removals have shifted items. The
            // notifications run in the same order as in delete, and then the listener is told.
            holder.mIvDel.setOnClickListener(view -> {
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && list.size() > adapterPosition) {
                    list.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    if (list.size() + 1 == selectMax) notifyItemInserted(list.size());
                    notifyItemRangeChanged(adapterPosition, list.size());
                    if (mItemClickListener != null) {
                        mItemClickListener.onDeleteClick();
                    }
                }
            });

            // The item click handler is attached only if a listener was set before this bind; a
            // listener set later takes effect on the next bind.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }

        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }


    /**
     * Removes the item without any notification, so the caller must refresh the view. Only
     * positions below list.size() are removed.
     */
    public void remove(int position) {
        if (position < list.size()) {
            list.remove(position);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        ImageView mIvNoFace;
        View mViewLoading;
        View loadingBg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.fiv);
            mIvDel = itemView.findViewById(R.id.iv_del);
            mIvNoFace = itemView.findViewById(R.id.iv_noface);
            // The loading view id comes from the picture selector library's resources, not from
            // this app's R.
            mViewLoading = itemView.findViewById(com.luck.picture.lib.R.id.loading);
            loadingBg = itemView.findViewById(R.id.view_loading_bg);
        }
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
