// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry here serves: shows a guide's
// pages one after another over the activity, once per label unless alwaysShow (the count is kept in
// the "NewbieGuide" SharedPreferences).
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {
    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private final SharedPreferences preferences;
    private final OnGuideChangedListener listener;
    private View current;
    private int index;

    public Controller(Activity activity, String label, boolean alwaysShow, List<GuidePage> pages,
                      OnGuideChangedListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.pages = pages;
        this.preferences = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = preferences.getInt(label, 0);
        if ((!alwaysShow && shown >= 1) || current != null || pages.isEmpty()) return;
        preferences.edit().putInt(label, shown + 1).apply();
        index = 0;
        showPage();
        if (listener != null) listener.onShowed(this);
    }

    private void showPage() {
        // Pages always go on the window's decor view in this stub; the library's Builder can
        // choose another parent with anchor().
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        current = pages.get(index).createView(decor, this, this::nextPage);
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Pages move on only when the current one closes, because this stub has no counterpart to the
     * library's showPage(int), showPreviewPage() or resetLabel.
     */
    private void nextPage() {
        removeCurrent();
        if (++index < pages.size()) showPage();
        else if (listener != null) listener.onRemoved(this);
    }

    public boolean isShowing() {
        return current != null;
    }

    public void remove() {
        boolean showing = current != null;
        removeCurrent();
        index = pages.size();
        if (showing && listener != null) listener.onRemoved(this);
    }

    private void removeCurrent() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }
}
