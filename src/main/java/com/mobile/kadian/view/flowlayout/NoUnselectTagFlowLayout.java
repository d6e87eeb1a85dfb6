/*
 * Builds one child per adapter item, keeps a single selected position and re-creates every view
 * whenever the adapter reports a change. A child's index equals its item position because all
 * views are removed and re-added in order, and select relies on this when it looks tags up with
 * getChildAt. A rebuild clears the selection, so after a data change only the adapter's
 * pre-checked or setSelected items come back selected.
 */
package com.mobile.kadian.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Single-choice tag flow layout: a tap selects that tag and unselects the others; tapping the
 * selected tag keeps it selected (the selection cannot be emptied by a tap).
 */
public class NoUnselectTagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();

    public NoUnselectTagFlowLayout(Context context) {
        super(context);
    }

    public NoUnselectTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        selected.clear();
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection behind the views.
        return new HashSet<>(selected);
    }

    @Override
    public void onChanged() {
        selected.clear();
        changeAdapter();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        // Raw type, so the item from getItem can be handed back to getView and setSelected despite
        // the wildcard.
        TagAdapter ad = adapter;
        Set<Integer> preChecked = ad.getPreCheckedList();
        for (int i = 0; i < ad.getCount(); i++) {
            View tagView = ad.getView(this, i, ad.getItem(i));
            final int position = i;
            addView(tagView);
            // Several positions may start selected here; the first tap then unselects all of them.
            if (preChecked.contains(i) || ad.setSelected(i, ad.getItem(i))) {
                selected.add(i);
                tagView.setSelected(true);
                ad.onSelected(i, tagView);
            } else {
                tagView.setSelected(false);
                ad.onUnselected(i, tagView);
            }
            tagView.setOnClickListener(v -> select(position));
        }
    }

    private void select(int position) {
        // Tapping the current tag does nothing, so onSelected is not called twice for it.
        if (selected.contains(position)) return;
        for (Integer old : selected) {
            View oldView = getChildAt(old);
            if (oldView != null) {
                oldView.setSelected(false);
                adapter.onUnselected(old, oldView);
            }
        }
        selected.clear();
        selected.add(position);
        View view = getChildAt(position);
        view.setSelected(true);
        adapter.onSelected(position, view);
    }
}
