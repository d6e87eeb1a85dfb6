/*
 * Shows a message in a centered Toast built from the toast_custom layout. The constructors inflate
 * the layout, put the text into its tv_prompt TextView, and set the duration and center gravity;
 * show() then displays the toast. The two-argument constructor uses Toast.LENGTH_SHORT.
 */
package app.widget;

import com.mobile.kadian.R;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class PromptToast {

    private Toast toast;

    private TextView promptText;

    public PromptToast(Context context, String message) {
        this(context, message, Toast.LENGTH_SHORT);
    }

    public PromptToast(Context context, String message, int duration) {
        toast = new Toast(context);
        toast.setDuration(duration);

        View view = View.inflate(context, R.layout.toast_custom, null);
        // R.id.tv_prompt
        View findViewById = view.findViewById(R.id.tv_prompt);
        TextView textView = (TextView) findViewById;
        this.promptText = textView;
        textView.setText(message);

        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public final void show() {
        toast.show();
    }
}
