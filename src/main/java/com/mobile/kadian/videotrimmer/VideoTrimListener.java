/*
 * Callbacks for a video trim starting, finishing with an output path, or being cancelled.
 */
package com.mobile.kadian.videotrimmer;

public interface VideoTrimListener {

  void onStartTrim();

  void onFinishTrim(String outputPath);

  void onCancel();
}
