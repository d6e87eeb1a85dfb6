/*
 * Adapts a Kotlin callback to Android's TextWatcher. bind creates the watcher, attaches it to the
 * field and hands it back, and only afterTextChanged passes anything on.
 */
package app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Text-change listening for input fields.
 */
public final class TextWatchers {

    private TextWatchers() {
    }

    /**
     * Calls onTextChanged with the whole text after every edit. The watcher is returned so the
     * caller can remove it again.
     */
    public static TextWatcher bind(EditText editText, Function1<? super String, Unit> onTextChanged) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is passed on as an empty string, so the callback never receives
                // null.
                onTextChanged.invoke(s == null ? "" : s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // Each bind adds one more watcher; removeTextChangedListener with this instance detaches
        // only this one.
        return watcher;
    }
}
