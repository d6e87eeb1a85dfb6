/*
 * Gets the LayoutInflater system service for a non-null context through ContextCompat, which
 * returns null when the service is unavailable.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class LayoutInflaterKt {
    public static final LayoutInflater getSystemLayoutInflater(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getSystemService(context, LayoutInflater.class);
    }
}
