/*
 * Unlike a fixed flag, reads the activity's isSave at call time to choose saving or sharing.
 */
package com.mobile.kadian.ui.activity

internal class SaveOrSharePressAction(
    private val activity: AiFaceResultActivity
) : () -> Unit {
    override fun invoke() {
        if (this.activity.isSave) {
            this.activity.saveToAlbum(java.util.HashMap())
        } else {
            this.activity.shareToApp(java.util.HashMap())
        }
    }
}
