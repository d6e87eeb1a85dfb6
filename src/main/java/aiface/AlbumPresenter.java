/*
 * Loads the device's images and videos through PictureSelector and hands them to a QueryView,
 * grouped by folder name. The view is bound with attachView or bindAlbumView.
 * requestReadPermission then asks for the read permissions PictureSelector reports for all media
 * types; on a grant it reaches queryAlbums through queryAlbumsFrom, and on a denial it shows an
 * error string. The query callback converts each LocalMedia to a CursorData and passes the full
 * folder map and the first folder's list to the view. Every step uses getView, so a view must stay
 * attached throughout.
 */
package aiface;

import loading.LoadingCallback;

import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnQueryDataSourceListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.util.mediaSelect.CursorData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ai.contract.QueryView;
import app.files.PermissionHelper;
import presenter.BasePresenter2;

public class AlbumPresenter extends BasePresenter2 {

    /**
     * Content URI of MediaStore's external files table, which covers every file type rather than
     * only images or only video.
     */
    protected static final Uri filesUri = MediaStore.Files.getContentUri("external");

    /**
     * Column projection for a MediaStore query, in a fixed order that mediaColumnsWithCount
     * repeats.
     */
    protected static final String[] mediaColumns = new String[]{
            "_id", "_data", "mime_type", "width", "height", "duration", "_size",
            "bucket_display_name", "_display_name", "bucket_id", "date_added", "orientation"};

    /**
     * The same twelve columns as mediaColumns plus a SQL aggregate aliased as count, which gives
     * one count per group only when the query groups its rows.
     */
    protected static final String[] mediaColumnsWithCount = new String[]{
            "_id", "_data", "mime_type", "width", "height", "duration", "_size",
            "bucket_display_name", "_display_name", "bucket_id", "date_added", "orientation",
            "COUNT(*) AS count"};

    List albumList = null;

    // ==================== Query Albums ====================

    static void queryAlbumsFrom(AlbumPresenter presenter, int offset, long bucketId) {
        // Forwards to the private queryAlbums on the given presenter instance, with the arguments
        // unchanged.
        presenter.queryAlbums(offset, bucketId);
    }

    private void queryAlbums(int offset, long bucketId) {
        // The selector is built from the attached view's context. ofAll requests images and video
        // together, isPageStrategy(false) loads each folder's media in one pass, and
        // setFilterMinFileSize(1) applies the library's minimum file size filter with a threshold
        // of 1.
        PictureSelector.create(((QueryView) getView()).getViewContext())
                .dataSource(SelectMimeType.ofAll())
                .isPageStrategy(false)
                .setFilterMinFileSize(1)
                .obtainAlbumData(new OnQueryDataSourceListener() {
                    // Runs once the library has read the folders; each element of albums is a
                    // LocalMediaFolder.
                    @Override
                    public void onComplete(List albums) {
                        // The LinkedHashMap keeps folders in the library's order, and that order
                        // decides which list counts as first below. Two folders with the same name
                        // share one key, so the later list replaces the earlier one but keeps the
                        // earlier position.
                        LinkedHashMap grouped = new LinkedHashMap();
                        for (int i = 0; i < albums.size(); i++) {
                            List items = new ArrayList();
                            LocalMediaFolder folder = (LocalMediaFolder) albums.get(i);
                            Iterator iter = folder.getData().iterator();
                            while (iter.hasNext()) {
                                LocalMedia media = (LocalMedia) iter.next();
                                // Copies the needed media fields into a CursorData. The numeric id
                                // is stored as a string, and the last flag is false for every
                                // item.
                                CursorData cursorData = new CursorData(
                                        String.valueOf(media.getId()),
                                        media.getFileName(),
                                        media.getPath(),
                                        media.getDuration(),
                                        media.getMimeType(),
                                        media.getParentFolderName(),
                                        media.getDateAddedTime(),
                                        false);
                                // Any MIME type that the library counts as video gets media type
                                // 256; all others, images included, get 257.
                                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                    cursorData.setMediaType(256);
                                } else {
                                    cursorData.setMediaType(257);
                                }
                                items.add(cursorData);
                            }
                            grouped.put(folder.getFolderName(), items);
                        }

                        // Only the first entry is read, so the view gets an initial list alongside
                        // the whole map.
                        Iterator groups = grouped.entrySet().iterator();
                        Map.Entry firstGroup = groups.hasNext() ? (Map.Entry) groups.next() : null;
                        // With no folders at all the view is never called, so an empty media
                        // library produces no result callback.
                        if (firstGroup != null) {
                            ((QueryView) getView()).onQueryResult(grouped, (List) firstGroup.getValue());
                        }
                    }
                });
    }

    // ==================== Lifecycle ====================

    @Override
    public void attachView(LoadingCallback view) {
        // Casts to QueryView, so binding any other LoadingCallback throws ClassCastException.
        bindAlbumView((QueryView) view);
    }

    public void bindAlbumView(QueryView view) {
        super.attachView(view);
    }

    // ==================== Request Permission + Query ====================

    public void requestReadPermission(int albumMode, long bucketId) {
        // Requests the read permission set that PictureSelector lists for all media types, using
        // the attached view's context.
        PermissionHelper.requestPermissionsInternal(
                ((QueryView) getView()).getViewContext(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(Boolean granted) {
                        // granted is a boxed Boolean, so a null result would throw on unboxing. A
                        // grant starts the query at offset 0 with the caller's bucketId.
                        if (granted) {
                            queryAlbumsFrom(AlbumPresenter.this, 0, bucketId);
                        } else {
                            ((QueryView) getView()).showError(App.instance.getString(R.string.str_no_album_access));
                        }
                    }
                },
                PermissionConfig.getReadPermissionArray(
                        ((QueryView) getView()).getViewContext(),
                        SelectMimeType.ofAll()));
    }
}
