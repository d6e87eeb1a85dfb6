/*
 * Lifecycle hooks a trimmer view implements to follow its host's state.
 */
package com.mobile.kadian.videotrimmer;

public interface IVideoTrimmerView {

  void onDestroy();

  void onPause();

  void onResume();
}
