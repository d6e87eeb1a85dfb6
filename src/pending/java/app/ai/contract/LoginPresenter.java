package app.ai.contract;

import java.util.HashMap;

import mvp.DisposableHost;
import reactive.Observable;

public interface LoginPresenter extends DisposableHost {

    /**
     * Takes a raw HashMap, so nothing here checks its keys or value types.
     */
    Observable visitorLogin(HashMap parmas);

    Observable systemConfig();

}
