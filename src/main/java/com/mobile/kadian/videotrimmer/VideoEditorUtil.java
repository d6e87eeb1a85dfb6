/*
 * Keeps one shared static list of media items, caps each item's crop window at a fixed limit, and
 * sums durations for display; it also reads a video's pixel size. initMediaBean must run first,
 * because the duration sums read the list it fills. A destination of -1 makes trimming and totals
 * use only the first item.
 */
package com.mobile.kadian.videotrimmer;

import android.media.MediaMetadataRetriever;

import com.mobile.kadian.bean.UploadMediaBean;
import com.mobile.kadian.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideoEditorUtil {
    /**
     * Shared by all callers. It is null until initMediaBean first runs, and is then cleared and
     * refilled rather than replaced.
     */
    static List<UploadMediaBean> mediaBeans;

    public static void initMediaBean(List<UploadMediaBean> list){
        if (mediaBeans!=null) {
            mediaBeans.clear();
        }else{
            mediaBeans=new ArrayList<>();
        }
        if(null!=list) mediaBeans.addAll(list);
        // A null or empty input leaves the list empty and skips the caps.
        if (null == list || list.isEmpty()) return;
        // destination -1: only the first item is trimmed
        if (list.get(0).getDestination() == -1) {
            long limitedMill = getCurrentLimiteMill();
            if (mediaBeans.get(0).getFileDuration() > limitedMill) {
                mediaBeans.get(0).setCropStartTime(0);
                mediaBeans.get(0).setCropEndTime(limitedMill);
            }
            return;
        }
        if(null!=mediaBeans)
        for (int i=0; i<mediaBeans.size(); i++){
            long limitedMill = getCurrentLimiteMill();
            // Example: a 75000 ms clip gets a crop of 0 to 59000, while a 40000 ms clip keeps its
            // crop times unchanged.
            if (mediaBeans.get(i).getFileDuration() > limitedMill) {
                mediaBeans.get(i).setCropStartTime(0);
                mediaBeans.get(i).setCropEndTime(limitedMill);
            }
        }
    }

    public static int mediaCount(){
        // Returns zero before initMediaBean has run.
        return null!=mediaBeans?mediaBeans.size():0;
    }

    public static long getTotalMill(){
        long res=0;
        if(null!=mediaBeans)
        for (int i=0; i<mediaBeans.size(); i++) {
            // If the first item has destination -1, its full duration alone is returned and the
            // other items are ignored.
            if(mediaBeans.get(0).getDestination() == -1){
                return mediaBeans.get(0).getFileDuration();
            }
            res+=mediaBeans.get(i).getFileDuration();
        }
        return res;
    }

    public static long getTotalSelectMill() {
        long res=0;
        if(null!=mediaBeans) {
            for (int i = 0; i < mediaBeans.size(); i++) {
                // An item with destination -1 ends the loop. It returns the first item's crop span
                // if that span is positive, otherwise the sum so far.
                if(mediaBeans.get(i).getDestination() == -1){
                    if(mediaBeans.get(0).getCropEndTime()-mediaBeans.get(0).getCropStartTime()>0)
                    res= mediaBeans.get(0).getCropEndTime()-mediaBeans.get(0).getCropStartTime();
                    return res;
                }
                // Spans that are not positive add nothing. Example: crops of 0 to 59000 and 1000
                // to 4000 give 62000.
                if(mediaBeans.get(i).getCropEndTime()-mediaBeans.get(i).getCropStartTime()>0)
                    res+=mediaBeans.get(i).getCropEndTime()-mediaBeans.get(i).getCropStartTime();
            }
        }
        return res;
    }

    public static long getTotalShowMill(){
        // With more than one item the cropped total is used, otherwise the full duration.
        return mediaCount()>1?getTotalSelectMill():getTotalMill();
    }

    public static  int[] getVideoHeightAndWidth(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String widthValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int width = Utils.isNumber(widthValue) ? Integer.parseInt(widthValue) : 0;
            int height = Utils.isNumber(heightValue) ? Integer.parseInt(heightValue) : 0;
            // Height comes first, then width. Metadata that is not numeric becomes 0.
            return new int[]{height, width};
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on both success and failure, so the retriever is released either way.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when reading the source throws.
        return new int[]{0, 0};
    }

    private static long getCurrentLimiteMill(){
        // Fixed per-item cap of 59000 ms, used as every capped crop end.
        return 59000;
    }
}
