/*
 * Gathers the edit screen's callbacks for tracks, effects, filters, animations, volume, playback,
 * item editing and loading views. Every method has an empty default body. An implementer overrides
 * only the events it handles, and calls it leaves unhandled do nothing.
 */
package com.mobile.kadian.custom.callback;

public interface CustomEditActivityEvent {
    default void switchTrackGroup(int position){};

    default void addCustomBasic(){};

    default void pauseVideo(){};

    default void draftInitVideoEffect(){};

    default void draftInitFilter(){};

    default void draftInitAnimation(){};

    default void handleVolumeEvent(){};

    default void scrollPosition(float time){};

    default void controlVolume(){};

    default void changeRenderStatus(){};

    default void showCustomBgColor(){};

    default void cutCustomItem(){};

    default void deleteCustomItem(){};

    default void replaceCustomItem(){};

    default void cancelFragment(){};

    default void updateThumbAdapter(){};

    default void handleLoadingView(boolean isLoading){};

    default void addTextAnimationFinish(){};

    default void showDefaultLoading(){};

    default void hideLoading(){};
}
