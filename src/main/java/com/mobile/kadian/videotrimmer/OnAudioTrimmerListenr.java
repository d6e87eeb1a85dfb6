/*
 * Callbacks reporting an audio trim's start, integer progress, stop and failure.
 */
package com.mobile.kadian.videotrimmer;

public interface OnAudioTrimmerListenr {

  void onStart(String message);

  void onProgress(int value);

  void onStop(String message);

  void onError(Throwable exception);
}
