package app.ai.contract;

import java.util.HashMap;

import com.mobile.kadian.base.mvp.IModel;
import tn.s;

public interface CombsApi extends IModel {
    s getFirstInitCombs() ;

    s getFirstInitRetainCombs() ;

    s getFirstTemplate();

    /**
     * param is a string-to-string map, so any non-string value must be converted by the caller.
     */
    s visitorLogin(HashMap<String,String> param);
}
