package app.ai.contract;

import java.util.HashMap;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface CombsApi extends IModel {
    Observable getFirstInitCombs() ;

    Observable getFirstInitRetainCombs() ;

    Observable getFirstTemplate();

    /**
     * param is a string-to-string map, so any non-string value must be converted by the caller.
     */
    Observable visitorLogin(HashMap<String,String> param);
}
