/*
 * Shows the chosen item's text in the view itself and lists every item in a modal ListPopupWindow
 * anchored to it. attachDataSource copies the given list into items and gives the popup an adapter
 * over that same list, so popup rows and setSelectedIndex always index the same elements. A tap
 * opens or closes the popup. A row click goes through setSelectedIndex, closes the popup, then
 * calls the listener. A call to setSelectedIndex from code never calls the listener.
 */
package com.mobile.kadian.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner drawn as a text view: a tap opens a drop-down list of the items, and a pick shows that
 * item and tells the listener.
 */
public class NiceSpinner extends AppCompatTextView {

    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, int position);
    }

    private final List<Object> items = new ArrayList<>();
    private final ListPopupWindow popup;
    /**
     * -1 means nothing is selected; setSelectedIndex stores it for any position outside 0..size-1.
     */
    private int selectedIndex = -1;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((AdapterView<?> parent, android.view.View view, int position, long id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) listener.onItemSelected(this, position);
        });
        setOnClickListener(v -> {
            // With no items the popup would be empty, so a tap does nothing.
            if (items.isEmpty()) return;
            if (popup.isShowing()) popup.dismiss(); else popup.show();
        });
    }

    public <T> void attachDataSource(List<T> data) {
        items.clear();
        items.addAll(data);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        // Selects the first item so its text shows at once, e.g. [a, b] gives index 0 and text
        // "a"; an empty list resets to -1 with no text.
        setSelectedIndex(items.isEmpty() ? -1 : 0);
    }

    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) {
            selectedIndex = -1;
            setText(null);
            return;
        }
        selectedIndex = position;
        // String.valueOf shows whatever the item's toString gives, and the text "null" for a null
        // item.
        setText(String.valueOf(items.get(position)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The popup is dismissed first so it is not left showing after its anchor leaves the
        // window.
        popup.dismiss();
        super.onDetachedFromWindow();
    }
}
