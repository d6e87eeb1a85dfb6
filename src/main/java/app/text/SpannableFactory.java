/*
 * Declares how to create a Spannable from a string or from any object.
 */
package app.text;

import android.text.Spannable;

public interface SpannableFactory {
	Spannable createSpannable( String htmlFormatted ) ;
	Spannable createSpannableFromObject(Object charSequenceObj) ;
}
