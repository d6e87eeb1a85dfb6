/*
 * Backs a RecyclerView grid of picked LocalMedia entries, followed by an add tile while the list
 * holds fewer than selectMax items. getItemCount and getItemViewType decide where that tile sits,
 * and onBindViewHolder draws either the tile or a picture row with its delete button and no-face
 * badge. markNoFace records entries in an identity set that onBindViewHolder, checkNoFace and
 * hasFaceNum all read, so a mark follows the object rather than its position. getFileData turns
 * the current entries into File objects that exist on disk.
 */
package com.mobile.kadian.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.kadian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import com.luck.picture.lib.config.PictureMimeType;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * The adapter's own list: the constructor copies the given entries into it, so later changes
     * to the caller's list do not reach the adapter.
     */
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    /**
     * Number of entries at which the add tile disappears. A change through setSelectMax is used by
     * the next getItemCount call, and no notify call is made for it.
     */
    private int selectMax = 9;
    /**
     * Entries marked by markNoFace as holding no detectable face. The served LocalMedia has no
     * such flag, so the adapter keeps the marks itself, by identity.
     */
    private final Set<LocalMedia> noFaceMedia = Collections.newSetFromMap(new IdentityHashMap<>());

    public GridImageAdapter(Context context, List<LocalMedia> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list.addAll(list);
    }
    private boolean isNoFace(LocalMedia media) {
        return noFaceMedia.contains(media);
    }

    /**
     * The add tile is the one slot just past the last entry, so this holds only when getItemCount
     * has added that extra row. With 3 entries and selectMax 9, position 3 is the tile.
     */
    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    public boolean checkNoFace() {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // True as soon as any entry is marked as having no face. An empty list gives false.
                if (isNoFace(list.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes an entry and animates it out, then rebinds the rows from position onward so their
     * holders pick up the shifted positions. A position of -1 or one past the end is ignored, and
     * any exception from the list or notify calls is only printed.
     */
    public void delete(int position) {
        try {
            if (position != -1 && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the backing list itself rather than a copy, so changes made through it reach the
     * adapter without any notify call.
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    public ArrayList<File> getFileData() {
        // A new list is built on each call, in the same order as the entries.
        ArrayList<File> fileData = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                String path = media.getAvailablePath();
                File mediaFile;
                // Content URIs become a File through UriUtils.uri2File unless the media is cut or compressed. Any other path
                // is used as a plain file path.
                if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                    mediaFile = UriUtils.uri2File(Uri.parse(path));
                } else {
                    mediaFile = new File(path);
                }
                // Files rejected by FileUtils.isFileExists are dropped, so the result can be shorter than the list.
                if (FileUtils.isFileExists(mediaFile)) {
                    fileData.add(mediaFile);
                }
            }

        }
        return fileData;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add tile while under the limit. With selectMax 9, 8 entries give 9
        // rows with the tile last, and 9 entries give 9 rows with no tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_PICTURE;
        if (isShowAddItem(position)) {
            viewType = TYPE_CAMERA;
        }
        return viewType;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Gives list.size() minus the marked entries still in the list. With 4 entries and one marked,
     * the result is 3 and checkNoFace returns true.
     */
    public int hasFaceNum() {
        int result = 0;
        if (list.size() > 0) {
            int noFaceNum = 0;
            for (int i = 0; i < list.size(); i++) {
                // Counts the entries not marked as having no face. An empty list gives 0.
                if (!isNoFace(list.get(i))) {
                    noFaceNum++;
                }
            }
            result = noFaceNum;
        }
        return result;
    }

    public void markFaceId(int position, int faceId) {
        try {
            if (position != -1 && list.size() > position) {
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the object now at position and rebinds that row so the badge and the no-face delete
     * icon appear. Because the set compares by identity, the mark stays with the object when rows
     * shift, and a removed object's mark no longer counts, since only list entries are checked.
     */
    public void markNoFace(int position) {
        try {
            if (position != -1 && list.size() > position) {
                noFaceMedia.add(list.get(position));
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add tile reuses the picture row layout, so the views the picture branch sets are
        // reset here for recycled holders. The badge is hidden, and the delete icon is made
        // invisible, which keeps its space.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mIvNoFace.setVisibility(View.GONE);
            holder.mImg.setImageResource(2131231193);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No item click listener is ever set, so nothing happens here
                }
            });
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on each bind, so a recycled holder never
            // acts on another entry.
            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at click time because earlier removals may have shifted
                // this holder. NO_POSITION means the holder has left the adapter.
                int currentPosition = holder.getAbsoluteAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION && list.size() > currentPosition) {
                    list.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                    notifyItemRangeChanged(currentPosition, list.size());
                }

            });
            LocalMedia media = list.get(position);
            // The badge and delete icon are set in both branches, so a recycled holder never keeps
            // another entry's no-face state.
            if (isNoFace(media)) {
                holder.mIvDel.setImageResource(R.mipmap.icon_ai_photo_delete_no_face);
                holder.mIvNoFace.setVisibility(View.VISIBLE);
            } else {
                holder.mIvDel.setImageResource(R.mipmap.icon_ai_photo_delete);
                holder.mIvNoFace.setVisibility(View.GONE);
            }
            media.getChooseModel();
            String path = media.getAvailablePath();
            media.getDuration();
            boolean isContent = PictureMimeType.isContent(path);
            // Content URIs go to the loader as a Uri unless the media is cut or compressed. Otherwise the raw
            // path string is passed.
            boolean isUrl = isContent && !media.isCut() && !media.isCompressed();
            Object opt = isUrl ? Uri.parse(path) : path;
            // Glide shows the placeholder colour until the image loads into mImg, cropped to fill
            // the cell.
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(opt).centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.mImg);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same row layout. onBindViewHolder tells them apart by position.
        View view = mInflater.inflate(R.layout.fragment_camera, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Unlike delete, only the backing list changes here and no notify call is made, so the caller
     * must update the RecyclerView itself. A negative position reaches list.remove and throws
     * IndexOutOfBoundsException.
     */
    public void remove(int position) {
        if (position < list.size()) {
            list.remove(position);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public interface OnItemClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        ImageView mIvNoFace;
        TextView mTvTrackId;

        /**
         * Looks up the image, delete icon and no-face badge once per holder, so binding does not
         * repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.icon_add_music);
            mIvDel = view.findViewById(R.id.iv_del);
            mIvNoFace = view.findViewById(R.id.iv_is_ok);
        }
    }
}
