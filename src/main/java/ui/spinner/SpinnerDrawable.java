/*
 * Draws a twelve-spoke busy indicator that turns in 30-degree steps. A ValueAnimator produces an
 * integer angle, onAnimationUpdate snaps it to a multiple of 30 and invalidates, and draw rotates
 * the canvas by that angle before painting the cached spoke path twelve times with rising alpha.
 * start registers this object as the update listener and stop removes all listeners and cancels,
 * so frames advance only between those two calls.
 */
package ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener
{
	protected ValueAnimator animator ;
	
	protected int lastWidth = 0 ;
	protected int lastHeight = 0 ; 
	protected int rotationAngle = 0 ;
	protected Path spokePath = new Path() ;
	
	public SpinnerDrawable() {
		super() ;
		// The range 30 to 3600 degrees over 10000 ms is ten turns in ten seconds, which is one
		// turn per second. Starting at 30 rather than 0 means the first frame is already one step
		// in.
		this.animator = ValueAnimator.ofInt( 360*1/12, 360*10 ) ;
		
		this.animator.setDuration( 10000 ) ;
		// A null interpolator makes ValueAnimator use linear timing, which keeps the step rate
		// constant.
		this.animator.setInterpolator(null) ;
		this.animator.setRepeatCount(ValueAnimator.INFINITE) ;
		this.animator.setRepeatMode(ValueAnimator.RESTART) ;
	}
		
	
	@Override
	public void draw( Canvas canvas ) {
		Rect rect = getBounds() ;
		int width = rect.width() ;
		int height = rect.height() ;
		
		// The spoke half-thickness scales with width (for example, a width of 44 gives 2) and
		// never drops below 1 px.
		float spokeHalfWidth = Math.max( 1, width/22f ) ;
		
		// lastWidth and lastHeight start at 0, so the first draw with non-empty bounds builds the
		// path.
		if( lastWidth!=width || lastHeight!=height ) {
			// Rebuild the cached spoke path when the bounds change
			this.spokePath.reset() ;
			this.spokePath.addCircle( width-spokeHalfWidth, height/2f, spokeHalfWidth, Path.Direction.CW ) ;
			// Each spoke is a bar running from 5 to 1 half-widths in from the right edge, capped
			// by circles at both ends and centred vertically. For example, a width of 44 gives x
			// values from 34 to 42.
			this.spokePath.addRect( width-spokeHalfWidth*5, height/2f-spokeHalfWidth, width-spokeHalfWidth, height/2f+spokeHalfWidth, Path.Direction.CW ) ;
			this.spokePath.addCircle( width-spokeHalfWidth*5, height/2f, spokeHalfWidth, Path.Direction.CW ) ;
			lastWidth = width ;
			lastHeight = height ;
		}
		
		canvas.save() ;
		canvas.rotate( this.rotationAngle, width/2f, height/2f ) ;
		for( int i=0; i<12; i++ ) {
			// Alpha rises by 17 per spoke: i=0 gives 85 and i=10 reaches 255.
			paint.setAlpha( (i+5)*17 ) ;
			// Rotating before each draw places the spokes 30 degrees apart around the centre.
			canvas.rotate( 30, width/2f, height/2f ) ;
			canvas.drawPath( spokePath, paint ) ;
		}
		canvas.restore() ;
	}


	@Override
	public boolean isRunning() {
		return animator.isRunning() ;
	}
	
	
	@Override
	public void onAnimationUpdate( ValueAnimator updatedAnimator ) {
		// Integer division drops the remainder (97 becomes 90), so the image changes only when a
		// new 30-degree step is reached.
		int currentAngle = (Integer)updatedAnimator.getAnimatedValue() ;
		// Snap the angle to whole spoke steps
		this.rotationAngle = currentAngle/30*30 ;
		invalidateSelf() ;
	}
	
	
	@Override
	public void start() {
		// The isRunning guard stops repeated start calls from adding this listener more than once.
		if( !animator.isRunning() ) {
			animator.addUpdateListener(this) ;
			animator.start() ;
		}
	}


	@Override
	public void stop() {
		if( animator.isRunning() ) {
			// Removing the update listeners ends further invalidation, and start adds this
			// listener again.
			animator.removeAllListeners() ;
			animator.removeAllUpdateListeners() ;
			animator.cancel() ;
		}
	}
}
