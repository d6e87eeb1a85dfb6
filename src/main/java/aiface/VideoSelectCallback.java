/*
 * Receives the picker's result from openVideoGallery and turns the first chosen video into an
 * UploadMediaBean for the video editor screen. The crop limit, style, type, template and activity
 * captured at construction go unchanged into that bean and the launch call. A null list, an empty
 * list or a null first item launches nothing.
 */
package aiface;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.UploadMediaBean;

import java.io.File;
import java.util.ArrayList;

import app.core.UserSession;

import app.files.FileUtils2;

public final class VideoSelectCallback implements OnResultCallbackListener {
    /**
     * Upper crop bound copied into the bean. openVideoGalleryDefaults supplies 10000 when its mask
     * asks for the default.
     */
    final long maxCropMill;
    final String style;
    final String type;
    final AIFaceTemplateBean templateBean;
    /**
     * Activity that started the picker. The editor is launched from it, so it must still be alive
     * when the result arrives.
     */
    final FragmentActivity activity;

    VideoSelectCallback(long maxCropMill, String style, String type, AIFaceTemplateBean templateBean, FragmentActivity activity) {
        this.maxCropMill = maxCropMill;
        this.style = style;
        this.type = type;
        this.templateBean = templateBean;
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList selectList) {
        if (selectList == null) {
            return;
        }

        if (!selectList.isEmpty()) {
            // Only index 0 is read, because openVideoGallery limits the picker to one item.
            LocalMedia localMedia = (LocalMedia) selectList.get(0);
            if (localMedia == null) {
                return;
            }

            UploadMediaBean selectData = new UploadMediaBean();
            String fileUri = localMedia.getAvailablePath();
            File file = null;
            // Content URIs of untouched media are copied to a real file first
            if (PictureMimeType.isContent(fileUri) && !localMedia.isCut() && !localMedia.isCompressed()) {
                file = UriUtils.uri2File(Uri.parse(fileUri));
            } else {
                // Cut or compressed media, and paths that are not content URIs, are used directly
                // as a file path.
                file = new File(fileUri);
            }

            // The media path is the file's parent directory and is set only when
            // FileUtils.isFileExists accepts the file; otherwise it stays unset.
            if (FileUtils.isFileExists(file)) {
                selectData.setMediaPath(FileUtils2.getParentPath(file.getPath()));
            }

            selectData.setMediaName(localMedia.getFileName());
            selectData.setMaxCropMill(maxCropMill);
            // Destination 2 and the 3000 minimum are the same for every video chosen here; only
            // the maximum comes from the caller.
            selectData.setDestination(2);
            selectData.setMinCropMill(3000L);
            selectData.setFileDuration(localMedia.getDuration());
            selectData.setStyle(style);
            selectData.setType(type);
            selectData.setTemplateBean(templateBean);

            // The single bean is wrapped in an ArrayList because that list is the Serializable
            // stored under the "video" key.
            ArrayList<UploadMediaBean> videos = new ArrayList<>();
            videos.add(selectData);

            Bundle bundle = new Bundle();
            bundle.putSerializable("video", videos);
            UserSession.startActivityWithBundle(activity, UserSession.screen("VideoEditorActivity"), bundle, true);
        }
    }

    /**
     * Cancelling the picker leaves the current screen as it is and launches nothing.
     */
    @Override
    public void onCancel() {

    }
}
