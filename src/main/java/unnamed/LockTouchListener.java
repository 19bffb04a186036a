/*
 * Forwards touches on the lock image to the owner. A down calls onTouchDown and sets
 * leftPadTouched; a later up clears the flag and calls onTouchUp, which toggles the key pause, but
 * only if that flag is set.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class LockTouchListener implements View.OnTouchListener {
   private SteeringLayout owner;

   LockTouchListener(SteeringLayout owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_DOWN || (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) || (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) || (event.getAction() == MotionEvent.ACTION_POINTER_3_DOWN)) {
         this.owner.onTouchDown();
         this.owner.leftPadTouched = true;
      }

      if((event.getAction() == MotionEvent.ACTION_UP || (event.getAction() == MotionEvent.ACTION_POINTER_UP) || (event.getAction() == MotionEvent.ACTION_POINTER_2_UP) || (event.getAction() == MotionEvent.ACTION_POINTER_3_UP)) && this.owner.leftPadTouched) {
         this.owner.leftPadTouched = false;
         this.owner.onTouchUp();
      }

      // Returning true consumes every event, including those that match neither check.
      return true;
   }
}
