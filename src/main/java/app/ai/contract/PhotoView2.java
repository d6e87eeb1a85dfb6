/*
 * Declares the AI photo presenter bound to a PortraitView: user info, models and materials, image
 * downloads, local camera faces, photo records, portrait creation and purchase, gold merging and
 * preview counts. Four Defaults helpers fill in omitted arguments from a bit mask and forward once
 * through the interface. Unlike the PhotoApi helpers, they return nothing.
 */
package app.ai.contract;

import com.mobile.kadian.bean.CreatePortraitReq;
import com.mobile.kadian.bean.TemplateFilter;
import com.mobile.kadian.http.bean.Banner;
import com.mobile.kadian.http.bean.ImageItem;

import java.util.List;

import com.mobile.kadian.base.mvp.IPresenter;

public interface PhotoView2 extends IPresenter<PortraitView> {
    void getUserInfo();
    void createTxReals(String imgSizeTotal, String pickImgUrls, String tids);

    void aiPhotoModelList(boolean refresh);

    void aiPhotoMaterial(int diy, boolean isRefresh, boolean needShowLoading,TemplateFilter filter);

    /**
     * uris is a raw List, so its element type is not checked.
     */
    void downloadImages(List  uris) ;

    void  createPortrait(CreatePortraitReq req) ;

    void getLocalCameraFace() ;

    void getAiPhotoRecordList(int page, boolean isRefresh, boolean needShowLoading) ;

    void buyAiPhotoAndMakeRightNow(CreatePortraitReq req) ;

    /**
     * Takes the raw originGold with the banner and image item; PortraitView's mergeGoldAndFreeNum
     * receives merged MergedGoldData instead.
     */
    void mergeGoldAndFreeNum(int originGold, boolean isFreeNum, Banner banner, ImageItem item) ;

    void countPreview(int tid,int type) ;
    /** Loads the AI photo combos; the view gets loadCombs. */
    void loadCombsByType() ;

    public static abstract class  Defaults {
        /**
         * Bit 0 of mask forces refresh to false. A non-null marker always
         * throws.
         */
        public static void aiPhotoModelListDefault(PhotoView2 view, boolean refresh, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: aiPhotoModelList");
            } else if ((mask & 1) != 0) {
                refresh = false;
            }
            // For example, mask = 1 calls aiPhotoModelList(false) whatever refresh was passed.
            view.aiPhotoModelList(refresh);
        }

        /**
         * Bit 0 of mask sets page to 10, bit 1 clears isRefresh and bit 2 clears needShowLoading.
         * For example, mask = 7 calls getAiPhotoRecordList(10, false, false).
         */
        public static void getAiPhotoRecordListDefault(PhotoView2 view, int page, boolean isRefresh, boolean needShowLoading, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getAiPhotoRecordList");
            }

            if ((mask & 1) != 0) {
                page = 10;
            }
            if ((mask & 2) != 0) {
                isRefresh = false;
            }
            if ((mask & 4) != 0) {
                needShowLoading = false;
            }
            // For example, mask = 2 keeps page and needShowLoading and forces isRefresh to false.
            view.getAiPhotoRecordList(page, isRefresh, needShowLoading);
        }


        /**
         * Bits 0 to 2 of mask null out imgSizeTotal, pickImgUrls and tids in turn. Unlike the
         * PhotoApi variant, this one returns nothing.
         */
        public static void  createTxRealsDefault(PhotoView2 view, String imgSizeTotal, String pickImgUrls, String tids, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTxReals");
            } else {
                if ((mask & 1) != 0) {
                    imgSizeTotal = null;
                }
                if ((mask & 2) != 0) {
                    pickImgUrls = null;
                }
                if ((mask & 4) != 0) {
                    tids = null;
                }
                // For example, mask = 2 forwards createTxReals(imgSizeTotal, null, tids).
                view.createTxReals(imgSizeTotal, pickImgUrls, tids);
            }
        }

        /**
         * diy defaults to 10 under bit 0 of mask. Bits 1 and 2 clear
         * isRefresh and needShowLoading. filter always passes through unchanged.
         */
        public static void aiPhotoMaterialDefault(PhotoView2 view, int diy, boolean isRefresh, boolean needShowLoading, TemplateFilter filter, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: aiPhotoMaterial");
            } else {
                if ((mask & 1) != 0) {
                    diy = 10;
                }
                if ((mask & 2) != 0) {
                    isRefresh = false;
                }
                if ((mask & 4) != 0) {
                    needShowLoading = false;
                }
                // For example, mask = 5 calls aiPhotoMaterial(10, isRefresh, false, filter).
                view.aiPhotoMaterial(diy, isRefresh, needShowLoading, filter);
            }
        }

    }
}
