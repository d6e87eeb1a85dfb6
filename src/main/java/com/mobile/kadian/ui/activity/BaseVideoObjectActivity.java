/*
 * Base activity for video screens that shows, updates and removes a single export progress dialog
 * fragment, and can open an error feedback dialog. dialogExport and isShowExport together track
 * the export dialog. showExportDialog creates and adds it, updateExportProgress forwards progress
 * while it exists, and dismissExportDialog removes it and drops the instance so the next show
 * starts fresh.
 */
package com.mobile.kadian.ui.activity;

import com.mobile.kadian.ui.BaseActivity;
import com.mobile.kadian.ui.dialog.DialogErrorFeedback;
import com.mobile.kadian.ui.dialog.DialogExport;

import aiface.Presenter;

public abstract class BaseVideoObjectActivity<P extends Presenter> extends BaseActivity<P> {

    DialogExport dialogExport;

    /**
     * Set true only after the add has been committed; together with isAdded it prevents a second
     * add while the dialog is up.
     */
    boolean isShowExport = false;

    public static final String EXTRA_VIDEO_OBJECT = "extraVideoObject";
    public static final String RESULT_MEDIA_SELECT = "result_media";

    protected void showErrorDialog(String title, String content) {
        DialogErrorFeedback.showDialog(this, title, content);
    }

    /**
     * For export
     */

    protected void dismissExportDialog() {
        // Removal uses commitAllowingStateLoss, so it does not throw after the activity has saved
        // its state; a RuntimeException is logged and the fields stay as they were.
        try {
            if (dialogExport != null && dialogExport.isAdded() && isShowExport) {
                getSupportFragmentManager().beginTransaction().remove(dialogExport).commitAllowingStateLoss();
                dialogExport = null;
                isShowExport = false;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    protected boolean isExportEnable() {
        return dialogExport != null && !dialogExport.isAdded() && !isShowExport;
    }

    /**
     * A repeat call while the dialog is shown finds isShowExport true, so isExportEnable returns
     * false and nothing is added twice.
     */
    public void showExportDialog() {
        try {
            if (dialogExport == null) {
                dialogExport = new DialogExport();
                isShowExport = false;
            }
            if (isExportEnable()) {
                getSupportFragmentManager().beginTransaction().add(dialogExport ,"dialog_export_text").commitAllowingStateLoss();
                isShowExport = true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            isShowExport = false;
        }
    }

    protected void updateExportProgress(int progress) {
        if (dialogExport != null) {
            dialogExport.updateProgress(progress);
        }
    }

}
