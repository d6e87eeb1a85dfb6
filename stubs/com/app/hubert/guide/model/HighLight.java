// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: the shapes a
// highlight hole can have.
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
