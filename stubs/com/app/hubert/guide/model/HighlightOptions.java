// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: the tip beside a
// highlight, the hole's shape (corner radius, padding around the view) and what a tap on the
// highlight does.
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {
    RelativeGuide relativeGuide;
    View.OnClickListener onClickListener;
    HighLight.Shape shape = HighLight.Shape.RECTANGLE;
    int round;
    int padding;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
