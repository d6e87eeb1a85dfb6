// Stand-in for TouchImageView (com.github.MikeOrtiz:TouchImageView), which no registry here serves:
// told each time the image is zoomed or moved.
package com.ortiz.touchview;

public interface OnTouchImageViewListener {
    void onMove();
}
