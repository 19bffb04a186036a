/*
 * Image view that reports its left, top, width and height to a PositionListener once, on its first
 * draw; setOnImageViewListener must be called before the view is drawn.
 */
package me.galrerel.Button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import unnamed.PositionListener;

public class AImageView extends ImageView {
    
	private PositionListener l;
	
	private boolean drawn = false;
	
	public AImageView(Context context) {
		super(context);
	}
	
	 @SuppressLint("WrongCall")
	@Override
     protected void onDraw(Canvas canvas) {
		 super.onDraw(canvas);
		 // The drawn flag makes every later redraw skip the callback, so the listener only ever
		 // sees the bounds from the first draw.
		 if (!drawn) {
			 drawn = true;
			 l.onPosition(getLeft(), getTop(), getWidth(), getHeight());
		 }
         
     }
	 
	 @Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	 
	 public void setOnImageViewListener(PositionListener l) {
		 this.l = l;
	 }
	 

}
