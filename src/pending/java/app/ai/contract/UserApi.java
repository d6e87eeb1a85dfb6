package app.ai.contract;

import java.util.HashMap;
import java.util.List;

import com.mobile.kadian.base.mvp.IModel;
import tn.s;

public interface UserApi extends IModel {
    /**
     * This map takes Object values, so entries need not be strings.
     */
    s getOssKey2(HashMap<String,Object> param) ;

    s deleteMaterial(List<Integer> ids) ;

    s getUserInfo() ;

    s getCollectNum() ;

    s msgCount() ;

    s getGoldNum() ;

    s sendAsk(String contact, String detail) ;
}
