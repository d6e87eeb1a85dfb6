package app.ai.contract;

import com.mobile.kadian.bean.CreatePortraitReq;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface PortraitApi extends IModel {
    Observable getUserInfo() ;

    Observable getGoldNum(int type) ;

    Observable aiPhotoModelList() ;

    /**
     * Unlike PhotoApi, aiPhotoMaterial here takes no filter.
     */
    Observable  aiPhotoMaterial(int page, int pageSize);

    Observable delModel(int key) ;

    Observable combos(String category,String type, String id,String pageSize);

    public Observable getAiPhotoRecordList(int page, int size) ;

    Observable createPortrait(CreatePortraitReq req);

    Observable createTxReals(String imgSizeTotal, String pickImgUrls, String tids);

    Observable freeTemplateNum(int diy, int appType, int tid);

    Observable countPreview(int tid, int type);

    public static abstract class  Defaults {
        /**
         * category has no default. Bits 1 to 3 of i give type "", id "" and pageSize "5", and a
         * non-null obj always throws.
         */
        public static Observable combosDefault(PortraitApi photoApi, String str, String str2, String str3, String str4, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: combos");
            } else {
                if ((i & 2) != 0) {
                    str2 = "";
                }
                if ((i & 4) != 0) {
                    str3 = "";
                }
                if ((i & 8) != 0) {
                    str4 = "5";
                }
                return photoApi.combos(str, str2, str3, str4);
            }
        }
    }
}
