// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: the tip beside a
// highlight and what a tap on the highlight does.
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {
    RelativeGuide relativeGuide;
    View.OnClickListener onClickListener;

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
