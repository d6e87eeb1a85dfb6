package aiface;

import presenter.BasePresenter2;

/**
 * Presenter实现：无额外业务逻辑的基础Presenter
 */
public class NoopPresenter extends BasePresenter2 {
}
