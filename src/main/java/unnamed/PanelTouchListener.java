/*
 * Turns raw touch events on the panel's overlay view into TouchPanel calls. Every event first goes
 * to the panel's GestureDetector for tap detection, and then the action value selects start, end,
 * pinch or move handling. The listener writes straight into the panel's shared fields (position
 * history, start points, zones, swipe flags, pointer count and zoom state), which
 * handlePointerMove later reads. Pointer ids 0 and 1 are tracked in the history; a third id only
 * produces start and end callbacks.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener {
	  private TouchPanel panel;
	  PanelTouchListener(TouchPanel panel) {
	    this.panel = panel;
	  }
	  public final boolean onTouch(View paramView, MotionEvent event) {
		panel.gestureDetector.onTouchEvent(event);
				// The action is compared unmasked, so each indexed constant matches only its own
				// pointer index. ACTION_POINTER_2_DOWN is a second finger at index 1, and
				// ACTION_POINTER_UP equals the value for index 0 lifting while other fingers stay
				// down.
				switch(event.getAction()){
		    		case MotionEvent.ACTION_DOWN:
		    		  // Check if pointer[0] is valid
		    		  if (event.findPointerIndex(0)==-1) return true;
		    	      panel.horizontalZone=HorizontalZone.Mid;
		    		  panel.verticalZone=Direction.Mid;
	          // Seeding the start point and all four history slots with the down position makes
	          // the first move's distance count from it rather than from the previous gesture.
	          panel.xHistory[0][0]=panel.startX[0]=panel.xHistory[1][0]=panel.xHistory[2][0]=panel.xHistory[3][0]=panel.scaledX(event,0);
	          panel.yHistory[0][0]=panel.startY[0]=panel.yHistory[1][0]=panel.yHistory[2][0]=panel.yHistory[3][0]=panel.scaledY(event,0);
		    	      panel.onTouchStart(panel.startX[0],panel.startY[0],1);
		    	      panel.activePointers=1;
		    	      // Reset zones and swipe flags
		    	      panel.verticalZone=Direction.Mid;
		    	      panel.horizontalZone=HorizontalZone.Mid;
		    	      panel.leftSwipeActive=false;
		    	      panel.rightSwipeActive=false;
		    	      panel.upSwipeActive=false;
		    	      panel.scaleY=1;
		    	      panel.scaleX=1;
		    	break;
		    	    
		    	    case MotionEvent.ACTION_UP:
		    		  // A count of 0 means no gesture is open, either because the pointer check at
		    		  // down failed or because the gesture already ended, so a stray up is
		    		  // dropped.
		    		  if (panel.activePointers==0) return true;
		    	      panel.onTouchEnd(panel.scaledX(event,0), panel.scaledY(event,0),1);
		    	      panel.activePointers=0;
		    	break;
		    	    
		    	    case MotionEvent.ACTION_POINTER_2_DOWN:
		    			  // Check if pointer[1] is valid
		    			  if (event.findPointerIndex(1)==-1) return true;

		    			  // Same seeding as at down, in column 1 for the second finger.
		    			  panel.xHistory[0][1]=panel.startX[1]=panel.xHistory[1][1]=panel.xHistory[2][1]=panel.xHistory[3][1]=panel.scaledX(event,1);
  		    	          panel.yHistory[0][1]=panel.startY[1]=panel.yHistory[1][1]=panel.yHistory[2][1]=panel.yHistory[3][1]=panel.scaledY(event,1);
		    	    	  panel.onTouchStart(panel.startX[1],panel.startY[1],2);
		    	    	  panel.activePointers=2;
		    	          // Reset zones and swipe flags
		    	          panel.verticalZone=Direction.Mid;
		    	          panel.horizontalZone=HorizontalZone.Mid;
		    	          panel.leftSwipeActive=false;
		    	          panel.rightSwipeActive=false;
		    	          panel.upSwipeActive=false;

		    		  break;
		    	    case MotionEvent.ACTION_POINTER_2_UP:
		    		  if (panel.activePointers==0) return true;
		    	      
			    	  // The end callback needs pointer id 1 still in the event; the count drops
			    	  // either way.
			    	  if (event.findPointerIndex(1)!=-1){
			    		  panel.onTouchEnd(panel.scaledX(event,1), panel.scaledY(event,1),2);
			    	  }
		    			  panel.activePointers--;
		    	      
		    	      break;
		    	    case MotionEvent.ACTION_POINTER_3_DOWN:
		    	    	  if (event.findPointerIndex(2)==-1) return true;
		    	    	  // The history arrays have room for only two pointers, so the third
		    	    	  // finger only gets start and end callbacks.
		    	    	  panel.onTouchStart(panel.scaledX(event,2),panel.scaledY(event,2),3);
		    	    	  panel.activePointers=3;
		    	          // Reset zones and swipe flags
		    	          panel.verticalZone=Direction.Mid;
		    	          panel.horizontalZone=HorizontalZone.Mid;
		    	          panel.leftSwipeActive=false;
		    	          panel.rightSwipeActive=false;
		    	          panel.upSwipeActive=false;

		    	    		  
		    		  break;
		    	    case MotionEvent.ACTION_POINTER_3_UP:
		    		  if (panel.activePointers==0) return true;
		    	    	  if (event.findPointerIndex(2)!=-1){
			    	    	   panel.onTouchEnd(panel.scaledX(event,2),panel.scaledY(event,2),3);
		    	    	  }
			    	      panel.activePointers--;
		    	    		  
		    		  break;
		    	    
		    	    case MotionEvent.ACTION_CANCEL:
		    	    // Cancel and the index-0 lift report an end for pointer number 2 while id 1 is
		    	    // present, using pointer 0's coordinates; activePointers is left unchanged.
		    	    case MotionEvent.ACTION_POINTER_UP:

		    		  if (event.findPointerIndex(1)!=-1){
	  		    	    	  panel.onTouchEnd(panel.scaledX(event,0), panel.scaledY(event,0),2);
		    	      }
		    	   
			    		  break;

		    	    case MotionEvent.ACTION_MOVE:

		    	      // With exactly two pointers and zoom off, pointer id 1 drives the swipe
		    	      // logic; with zoom on, the vertical distance between the fingers is compared
		    	      // with the previous move's distance.
		    	      if (event.getPointerCount()==2)
		    	         {
		    	    	  if (!panel.zoomEnabled) panel.handlePointerMove(event, 1);
		    	    	  else {
		    	          try{
		    	    	   int firstY=panel.scaledY(event,0);
		    	           int secondY=panel.scaledY(event,1);
		    	           int span;
		    	           if (firstY>secondY) span=firstY-secondY; else span=secondY-firstY;
		    	    	   int firstX=panel.scaledX(event,0);
		    	           int secondX=panel.scaledX(event,1);
		    	           // The 20-pixel band works like this: with lastSpan 300, a span of 275
		    	           // sets zoomInActive, and a span of 325 calls onZoom(1) once, which
		    	           // repeats only after a shrink clears zoomOutActive. Because lastSpan
		    	           // updates on every move, the change must occur between two consecutive
		    	           // events.
		    	           if (panel.lastSpan>span+20&&!panel.zoomInActive) {panel.zoomInActive=true;panel.zoomOutActive=false;Log.w("Heli","onZwick");}
			    	       if (panel.lastSpan<span-20&&!panel.zoomOutActive) {panel.onZoom(1);panel.zoomOutActive=true;panel.zoomInActive=false;Log.w("Heli","onZoom1");}
		    	           panel.lastSpan=span;
		    	          }catch(Exception ea){panel.showError("Error 411 "+ea.getMessage() );} 
		    	    	  }
		    	        }
		    	        else panel.handlePointerMove(event,0);
		    	     break;
				}
			// Returning false leaves the event unconsumed, so the view's own touch handling still
			// runs.
			return false;
		}
	  }
