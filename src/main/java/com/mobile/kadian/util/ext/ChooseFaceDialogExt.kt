/*
 * Shows and dismisses one shared image-choice bottom dialog from an activity or a fragment. Each
 * show reuses the stored instance, removes it if it is already added, shows it under a fixed tag,
 * and then wires its two options to the caller's lambdas. Dismiss clears the instance, so the next
 * show creates a new one.
 */
package com.mobile.kadian.util.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom

/**
 * File-private and shared by the activity and fragment functions; it is null before the first show
 * and after any dismiss.
 */
private var chooseFaceDialog: DialogImageChooseBottom? = null

fun AppCompatActivity.showChooseFaceDialogExt(takePic: () -> Unit, chooseAlbum: () -> Unit) {
    if (isFinishing == false) {
        if (chooseFaceDialog == null) {
            chooseFaceDialog = DialogImageChooseBottom.newInstance()
        }
        if (chooseFaceDialog!!.isAdded) {
            supportFragmentManager.beginTransaction().remove(chooseFaceDialog!!)
                .commitAllowingStateLoss()
        }
        chooseFaceDialog!!.show(supportFragmentManager, "DialogImageChooseBottom")
        // Set after show and replaced on every call, so only the latest caller's lambdas run.
        chooseFaceDialog!!.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onSecondaryOption() {
                takePic()
            }

            override fun onPrimaryOption() {
                chooseAlbum()
            }

        })
    }
}

fun Activity.dismissChooseFaceDialogExtExt() {
    chooseFaceDialog?.dismiss()
    chooseFaceDialog = null
}

fun Fragment.showChooseFaceDialogExt(takePic: () -> Unit, chooseAlbum: () -> Unit) {
    // A detached fragment has a null activity, which is not equal to false, so nothing is shown.
    if (activity?.isFinishing == false) {
        if (chooseFaceDialog == null) {
            chooseFaceDialog = DialogImageChooseBottom.newInstance()
        }
        if (chooseFaceDialog!!.isAdded) {
            // Uses the child manager, so the dialog belongs to this fragment.
            childFragmentManager.beginTransaction().remove(chooseFaceDialog!!)
                .commitAllowingStateLoss()
        }
        chooseFaceDialog!!.show(childFragmentManager, "DialogImageChooseBottom")
        chooseFaceDialog!!.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onSecondaryOption() {
                takePic()
            }

            override fun onPrimaryOption() {
                chooseAlbum()
            }

        })
    }
}

fun Fragment.dismissChooseFaceDialogExtExt() {
    chooseFaceDialog?.dismiss()
    chooseFaceDialog = null
}
