/*
 * Saves to the album or shares to an app, chosen by the flag fixed at construction, each with an
 * empty map.
 */
package com.mobile.kadian.ui.activity

internal class SaveOrShareAction(
    private val save: Boolean,
    private val activity: AiFaceResultActivity
) : () -> Unit {
    override fun invoke() {
        if (this.save) {
            this.activity.saveToAlbum(java.util.HashMap())
        } else {
            this.activity.shareToApp(java.util.HashMap())
        }
    }
}
