package app.ai.contract;

import java.util.HashMap;
import java.util.List;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface UserApi extends IModel {
    /**
     * This map takes Object values, so entries need not be strings.
     */
    Observable getOssKey2(HashMap<String,Object> param) ;

    Observable deleteMaterial(List<Integer> ids) ;

    Observable getUserInfo() ;

    Observable getCollectNum() ;

    Observable msgCount() ;

    Observable getGoldNum() ;

    Observable sendAsk(String contact, String detail) ;
}
