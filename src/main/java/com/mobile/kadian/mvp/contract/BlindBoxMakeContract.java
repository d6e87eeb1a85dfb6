/*
 * Defines the blind box make contract, whose presenter declares the same onSelectImage and
 * takePicture signatures as BlindBoxContract while the view requires only getViewContext.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.io.File;

public class BlindBoxMakeContract {

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {
        void onSelectImage(int position);

        void takePicture(File file, int type);
    }

    public interface View extends BaseView {

        FragmentActivity getViewContext();

    }
}
