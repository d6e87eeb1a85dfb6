/*
 * Callback that openTemplatePreview hands to TemplateHelper.runIfDailyLimitAllows. When it runs,
 * it writes a debug log line and stores the current time in milliseconds under
 * "complete_third_watch_last" in PreferenceStore.
 */
package aiface;

import logging.Logger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import prefs.PreferenceStore;

import kotlin.Unit;

final class CompleteThirdPreviewAction extends Lambda implements Function0 {
    public static final CompleteThirdPreviewAction INSTANCE = new CompleteThirdPreviewAction();

    CompleteThirdPreviewAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        logComplete();
        return Unit.INSTANCE;
    }

    public final void logComplete() {
        Logger.debug("完成三次预览");
        PreferenceStore.getInstance().putLong("complete_third_watch_last", System.currentTimeMillis());
    }
}
