/*
 * Wraps text in a plain SpannableString, so any markup in the input stays as literal characters
 * and is not parsed.
 */
package app.text;

import android.text.Spannable;
import android.text.SpannableString;

public class SpannableFactoryImpl implements SpannableFactory {

	@Override
	public final Spannable createSpannable(String htmlFormatted) {
		return new SpannableString(htmlFormatted) ;
	}

	@Override
	public Spannable createSpannableFromObject(Object charSequenceObj) {
		// Relies on toString, so a null argument throws NullPointerException.
		return new SpannableString(charSequenceObj.toString()) ;
	}	
}
