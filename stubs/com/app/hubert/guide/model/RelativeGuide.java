// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: a tip layout
// placed beside a highlighted view (Gravity.LEFT, RIGHT, TOP or BOTTOM of it, padding apart).
package com.app.hubert.guide.model;

public class RelativeGuide {
    final int layout;
    final int gravity;
    final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
