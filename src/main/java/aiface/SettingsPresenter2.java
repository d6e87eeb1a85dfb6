/*
 * Presenter with no members of its own; all its behaviour comes from BasePresenter2.
 */
package aiface;

import presenter.BasePresenter2;

public class SettingsPresenter2 extends BasePresenter2 {
}
