/*
 * LiveData observer that, on every change, logs the emitted value and then calls
 * BaseVmActivity.onAccountChange with the held activity and null.
 */
package app.ui.observers;

import androidx.lifecycle.Observer;

import com.mobile.kadian.base.ui.BaseVmActivity;

import logging.Logger;

public final class ActivityObserver implements Observer {

    public final BaseVmActivity activity;

    public ActivityObserver(BaseVmActivity resource) {
        this.activity = resource;
    }

    @Override
    public final void onChanged(Object resourceResponse) {
        BaseVmActivity activity = this.activity;
        Logger.log(resourceResponse);
        // The emitted value is only logged and is not passed on to the activity.
        BaseVmActivity.onAccountChange(activity, null);
    }

}
