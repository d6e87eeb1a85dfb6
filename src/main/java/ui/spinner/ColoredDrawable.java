/*
 * Base drawable that owns one filled, anti-aliased Paint and routes color, alpha and color-filter
 * changes into it, so subclasses only need to draw with that paint.
 */
package ui.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColoredDrawable extends Drawable
{
	protected Paint paint ;
	
	
	protected ColoredDrawable() {
		paint = new Paint() ;
		paint.setStyle(Paint.Style.FILL) ;
		paint.setAntiAlias(true) ;
		// Opaque mid-grey is the default until setColor is called.
		paint.setColor(0xFFAAAAAA) ;
	}
		
	
	public void setColor(int color) {
		paint.setColor(color) ;
	}
	
	
	@Override
	public int getOpacity() {
		// Reports translucent because the paint's alpha can be partial.
		return PixelFormat.TRANSLUCENT ;
	}

	
	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha) ;
	}


	@Override
	public void setColorFilter( ColorFilter cf ) {
		paint.setColorFilter(cf) ;
	}
}
