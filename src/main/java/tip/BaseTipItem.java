package tip;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

/**
 * A LoadSir page state whose view comes from getLayoutId(). A tap on the view calls the reload
 * listener unless onReloadEvent consumes it by returning true.
 */
public abstract class BaseTipItem extends Callback {
    private Context context;
    private OnReloadListener reloadListener;

    @Override
    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.reloadListener = onReloadListener;
        return super.setCallback(view, context, onReloadListener);
    }

    @Override
    public View getRootView() {
        View view = super.getRootView();
        view.setOnClickListener(v -> {
            if (onReloadEvent(context, v)) return;
            if (reloadListener != null) reloadListener.onReload(v);
        });
        return view;
    }

    @Override
    protected int onCreateView() {
        return getLayoutId();
    }

    protected abstract int getLayoutId();

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
