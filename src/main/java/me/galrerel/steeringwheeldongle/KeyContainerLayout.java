package me.galrerel.steeringwheeldongle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.NoOpLayoutListener;

/**
 * Intercepts every touch and forwards it to the registered targets, with coordinates shifted
 * relative to each target.
 */
public class KeyContainerLayout extends RelativeLayout {
	/**
	 * views and viewCount must stay in step. registerTouchTarget is the only place that changes
	 * them.
	 */
	private ArrayList views = new ArrayList();
	private int viewCount;
	private KeyBackground keyBackground;

	public KeyContainerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public KeyContainerLayout(Context context) {
		super(context);
		initialize();
		
	}

	private void initialize() {
		viewCount = 0;
		Resources res = this.getResources();
		
	}

	/**
	 * Handles the given MotionEvent object by augmenting it with the target view
	 * position and dispatching the altered event to the touch targets under the
	 * pointer, or to all touch targets when stuck is false.
	 * 
	 * @param evt
	 *            A MotionEvent object describing the touch event.
	 */
	private void dispatchPointerEvent(MotionEvent evt, int p, boolean stuck) {
		try {
		int pointerIndex = evt.findPointerIndex(p);
		
		// findPointerIndex returns -1 when the id is absent from this event. In that case the
		// first pointer is used.
		if (pointerIndex==-1)
			pointerIndex=0;

		float transformedLocationX;
		float transformedLocationY;
		MotionEvent transformedEvent;

		for (int i = 0; i < viewCount; i++) {
			if (((View) views.get(i)).isShown()) {

				// Calculate the position of the view, in terms of the
				// KeyContainerLayout's coordinates.
				Rect viewSurface = new Rect();
				((View) views.get(i)).getGlobalVisibleRect(viewSurface);

				// When stuck is true, only targets under the pointer receive the event. When it is
				// false (last finger up), every shown target receives it, so a target the finger
				// slid off still gets the release.
				boolean sendToThis;
				if (stuck)
				{
				sendToThis = false;
				}
				else
				{
				sendToThis = true;
				}

				// Transform the x- and y-coordinate of the event to suit the
				// target.
				transformedLocationY = evt.getY(pointerIndex)
						- viewSurface.top;

				transformedLocationX = evt.getX(pointerIndex)
						- viewSurface.left;

				// Works on a copy so the original event keeps its coordinates for the next target.
				// Each copy is recycled after one dispatch.
				transformedEvent = MotionEvent.obtain(evt);
				transformedEvent.setLocation(transformedLocationX,
						transformedLocationY);

				// The pointer lies within the bounds of this target.
					if ((evt.getX(pointerIndex) > viewSurface.left && evt
							.getX(pointerIndex) < viewSurface.right)
							&& (evt.getY(pointerIndex) > viewSurface.top && evt
									.getY(pointerIndex) < viewSurface.bottom)) {
						// The comparisons are strict, so a pointer exactly on an edge counts as
						// outside.
						sendToThis = true;
					}

				// Pass along the current event to the target.
				
				if (sendToThis)
				{
					try{
					((View) views.get(i)).dispatchTouchEvent(transformedEvent);
				}
					catch(Exception E)
					{
						
					}
				}
				transformedEvent.recycle();
				

			}
		}
		}
		catch(Exception e)
		{
			showError("Error 911 "
					+ e.getMessage() + " ");
		}
	}
	
	   private void showError(String fehler)
	    {
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(keyBackground);
			builder.setTitle("Error");

			
			builder.setMessage(fehler);
			builder.setPositiveButton("OK", new NoOpLayoutListener(this));

			builder.show();
	    }

	/**
	 * Registers a view as an intended target of the MotionEvent objects
	 * received by this KeyContainerLayout. A null view removes all targets.
	 * 
	 * @param view
	 *            The view that should be regarded as an intended target.
	 */
	public final void registerTouchTarget(View view, KeyBackground keyBackground) {
		if (view == null) {
			views.clear();
			viewCount = 0;
		} else {
			views.add(view);
			viewCount++;
			// The most recently registered KeyBackground is used as the context for error dialogs.
			this.keyBackground = keyBackground;
		}
	}

	/**
	 * Intercepts every touch event so that this layout forwards it to its
	 * targets itself.
	 * 
	 * @param evt
	 *            A MotionEvent object describing the touch event.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent evt) {
		// Returning true sends every event to onTouchEvent here, so children never receive touches
		// directly.
		return true;
	}

	/**
	 * Forwards touch events to the appropriate targets in KeyContainerLayout.
	 * 
	 * @param evt
	 *            A MotionEvent object describing the touch event in question.
	 * @return Always returns 'true', the event is consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		
		try{
		int action = evt.getAction() & MotionEvent.ACTION_MASK;

		// This is called when the first finger is pressed down
		if (action == MotionEvent.ACTION_DOWN) {
			this.dispatchPointerEvent(evt, 0, true);
		}

		// This is called when a further finger is pressed down
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			// Shifting the action gives the pointer index, which getPointerId turns into an id.
			// For example, action 0x0105 gives index 1.
			this.dispatchPointerEvent(evt, evt.getPointerId(evt.getAction()
					>> MotionEvent.ACTION_POINTER_ID_SHIFT), true);
		}
		
		// This is called when a finger other than the last one is released
		if (action == MotionEvent.ACTION_POINTER_UP) {
			this.dispatchPointerEvent(evt, evt.getPointerId(evt.getAction()
					>> MotionEvent.ACTION_POINTER_ID_SHIFT), true);
		}
		
		// This is called when the last finger is released
		if (action == MotionEvent.ACTION_UP) {
			// Uses id 0. If pointer 0 is absent, dispatchPointerEvent falls back to index 0.
			this.dispatchPointerEvent(evt, 0, false);
		}
		
		// This is called when at least one finger is down and the finger(s) move
		if (action == MotionEvent.ACTION_MOVE) {
			// Loop through the pointers sending message to each
			for(int i = 0; i < evt.getPointerCount(); i++) {
				// The whole move event is dispatched once per pointer, each time positioned at
				// that pointer.
				this.dispatchPointerEvent(evt, evt.getPointerId(i), true);
			}
		}
		
		}
		catch(Exception e)
		{
			showError("Error 901 "
					+ e.getMessage() + " ");
		}
		
		return true;
	}
	
	
}
