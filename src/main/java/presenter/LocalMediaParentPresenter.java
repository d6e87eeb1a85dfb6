package presenter;

import loading.LoadingCallback;

/**
 * Presenter of the local-media pager. The pager only hosts the media tabs, so it needs nothing
 * beyond the view binding and the subscription handling of BasePresenter2.
 */
public class LocalMediaParentPresenter extends BasePresenter2<LoadingCallback> {
}
