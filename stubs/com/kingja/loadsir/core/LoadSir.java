// Stand-in for LoadSir (com.kingja.loadsir:loadsir), which no registry here serves. register() puts
// a LoadLayout where the target view (or an activity's content) was, holding that content as the
// success state; the other states are the app's Callback classes, made on first use.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static volatile LoadSir loadSir;

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) loadSir = new LoadSir();
            }
        }
        return loadSir;
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View content;
        if (target instanceof Activity) {
            ViewGroup frame = ((Activity) target).findViewById(android.R.id.content);
            content = frame.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("The target must be within Activity or View");
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        Context context = content.getContext();
        LoadLayout loadLayout = new LoadLayout(context, onReloadListener);
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(loadLayout, index, params);
        }
        // The page starts on its content: this stub has no builder to register callbacks or a
        // default state, whereas LoadSir's register shows the default callback set with its
        // builder, if any.
        loadLayout.setupSuccessLayout(content);
        return new LoadService(loadLayout);
    }
}
