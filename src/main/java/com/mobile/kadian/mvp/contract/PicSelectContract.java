/*
 * Types a picture selection screen whose presenter selects by int id or takes a picture into a
 * File.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.io.File;

public class PicSelectContract {
    public interface View extends BaseView {
        FragmentActivity getViewContext();
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void onSelectImage(int id);

        /**
         * Code is an int passed with the target File.
         */
        void takePicture(File file, int code);
    }
}
