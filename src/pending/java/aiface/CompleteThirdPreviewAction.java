package aiface;

import logging.Logger;

import mp.a_2;

import np.v;

import prefs.PreferenceStore;

import xo.m0_2;

final class CompleteThirdPreviewAction extends v implements a_2 {
    public static final CompleteThirdPreviewAction INSTANCE = new CompleteThirdPreviewAction();

    CompleteThirdPreviewAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        logComplete();
        return m0_2.a;
    }

    /**
     * Stores the current time in milliseconds under complete_third_watch_last, overwriting any
     * earlier value.
     */
    public final void logComplete() {
        Logger.debug("完成三次预览");
        PreferenceStore.getInstance().putLong("complete_third_watch_last", System.currentTimeMillis());
    }
}
