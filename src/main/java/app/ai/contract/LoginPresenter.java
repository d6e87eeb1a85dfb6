/*
 * Model contract for visitor login and system config, returning untyped Observables.
 */
package app.ai.contract;

import java.util.HashMap;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface LoginPresenter extends IModel {

    Observable visitorLogin(HashMap parmas);

    Observable systemConfig();

}
