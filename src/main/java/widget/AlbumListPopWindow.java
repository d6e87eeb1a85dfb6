/*
 * Lists folders in a RecyclerView inside a full-width popup. setAlbumData fills and sizes the
 * list, showAsDropDown stretches the window from the anchor to the bottom of the screen, and the
 * inner adapter tracks one selected row. Every close goes through the overridden dismiss(), which
 * calls onDismissPopupWindow once for each showing. showAsDropDown(View) does nothing until
 * setAlbumData has supplied at least one album.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the device's image albums, shown under the title bar. A tap on an album calls
 * the album-selected listener; a tap on the dimmed area below the list dismisses the window.
 */
public class AlbumListPopWindow extends PopupWindow {

    /**
     * Called after the window is shown, and before super.dismiss closes it.
     */
    public interface AlbumPopWindowListener {
        void onShowPopupWindow();

        void onDismissPopupWindow();
    }

    /**
     * Called on every row tap, including a tap on the row that is already selected; the window
     * stays open either way.
     */
    public interface OnAlbumSelectedListener {
        void onAlbumSelected(int position, LocalMediaFolder folder);
    }

    /**
     * Above this many albums the list stops growing and scrolls.
     */
    private static final int MAX_VISIBLE_ALBUMS = 8;

    private final Context context;
    private final ImageEngine imageEngine;
    private final View windowMask;
    private final RecyclerView albumList;
    /**
     * The window's own copy of the albums. setAlbumData replaces its contents, so later changes to
     * the caller's list do not show.
     */
    private final List<LocalMediaFolder> albums = new ArrayList<>();
    private final AlbumAdapter adapter = new AlbumAdapter();
    /**
     * Adapter index of the highlighted row; each setAlbumData resets it to 0.
     */
    private int selectedPosition = 0;
    private AlbumPopWindowListener popWindowListener;
    private OnAlbumSelectedListener onAlbumSelectedListener;

    public static AlbumListPopWindow buildPopWindow(Context context, ImageEngine imageEngine) {
        return new AlbumListPopWindow(context, imageEngine);
    }

    public AlbumListPopWindow(Context context, ImageEngine imageEngine) {
        this.context = context;
        this.imageEngine = imageEngine;
        // Inflated without a parent, so the layout root's size params are dropped and the window
        // size comes from setWidth and setHeight.
        setContentView(LayoutInflater.from(context).inflate(R.layout.ps_window_folder, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so the back key or a tap outside
        // closes the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        windowMask = getContentView().findViewById(R.id.rootViewBg);
        windowMask.setOnClickListener(v -> dismiss());
        albumList = getContentView().findViewById(R.id.folder_list);
        albumList.setLayoutManager(new LinearLayoutManager(context));
        albumList.setAdapter(adapter);
    }

    public void setAlbumPopWindowListener(AlbumPopWindowListener listener) {
        this.popWindowListener = listener;
    }

    public void setOnAlbumSelectedListener(OnAlbumSelectedListener listener) {
        this.onAlbumSelectedListener = listener;
    }

    /**
     * Replaces the albums; the first one is marked as selected.
     */
    public void setAlbumData(List<LocalMediaFolder> list) {
        albums.clear();
        if (list != null) {
            albums.addAll(list);
        }
        selectedPosition = 0;
        ViewGroup.LayoutParams params = albumList.getLayoutParams();
        // With more than eight albums the list is capped at 60% of the screen height: 12 albums on
        // a 2000 px screen give a 1200 px list.
        params.height = albums.size() > MAX_VISIBLE_ALBUMS
                ? (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        albumList.setLayoutParams(params);
        // The whole list is rebound, because both the contents and the selection may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * The window fills the screen below the anchor, so the dimmed mask covers the rest of it.
     */
    @Override
    public void showAsDropDown(View anchor) {
        // With no albums, or when the window is already showing, nothing happens and
        // onShowPopupWindow is not called.
        if (albums.isEmpty() || isShowing()) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Height is screen height minus anchor top minus anchor height: a 2000 px screen with a
        // 150 px anchor at 100 px gives 1750 px.
        setHeight(screenHeight - location[1] - anchor.getHeight());
        super.showAsDropDown(anchor);
        // The mask is made opaque again, because dismiss set its alpha to 0.
        windowMask.setAlpha(1f);
        if (popWindowListener != null) {
            popWindowListener.onShowPopupWindow();
        }
    }

    @Override
    public void dismiss() {
        // This guard means a second dismiss, such as a mask tap after a close, neither calls the
        // listener again nor repeats the alpha change.
        if (!isShowing()) {
            return;
        }
        windowMask.setAlpha(0f);
        if (popWindowListener != null) {
            popWindowListener.onDismissPopupWindow();
        }
        super.dismiss();
    }

    private final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {

        final class Holder extends RecyclerView.ViewHolder {
            final ImageView cover;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.first_image);
                name = itemView.findViewById(R.id.tv_folder_name);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ps_album_folder_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            LocalMediaFolder folder = albums.get(position);
            // The label is the ps_camera_roll_num string, filled with the folder name and its
            // count.
            holder.name.setText(context.getString(R.string.ps_camera_roll_num, folder.getFolderName(), folder.getFolderTotalNum()));
            if (imageEngine != null) {
                imageEngine.loadAlbumCover(context, folder.getFirstImagePath(), holder.cover);
            }
            // Only the row at selectedPosition is marked selected.
            holder.itemView.setSelected(position == selectedPosition);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind, so it stays
                // correct after rows move. NO_POSITION while a layout is pending makes the tap do
                // nothing.
                int current = holder.getBindingAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                int previous = selectedPosition;
                selectedPosition = current;
                // Both rows are redrawn so the old one loses its selected state. Tapping the
                // selected row redraws it twice and still calls the listener.
                notifyItemChanged(previous);
                notifyItemChanged(current);
                if (onAlbumSelectedListener != null) {
                    onAlbumSelectedListener.onAlbumSelected(current, albums.get(current));
                }
            });
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }
}
