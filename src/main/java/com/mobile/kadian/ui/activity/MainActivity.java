/*
 * Gives BaseActivity the activity_main layout; inject creates no presenter, unlike
 * LoginActivity's.
 */
package com.mobile.kadian.ui.activity;

import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseActivity;

public class MainActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void inject() {

    }

}
