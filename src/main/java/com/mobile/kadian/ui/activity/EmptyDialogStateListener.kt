/*
 * A dialog callback that ignores both button clicks and passes onSelectVideo on to the interface
 * default.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.ui.dialog.DialogCustomTemplateState

internal class EmptyDialogStateListener : DialogCustomTemplateState.DialogCallback {
    public override fun onSelectVideo() {
        super.onSelectVideo()
    }

    public override fun onTopButtonClick() {
    }

    public override fun onBottomButtonClick() {
    }
}
