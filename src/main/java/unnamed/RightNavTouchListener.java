/*
 * Sends down and up touches on the right navigation image to the owner's onRightNavDown and
 * onRightNavUp. getAction() is compared with whole action values, and every event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class RightNavTouchListener implements View.OnTouchListener {
   private SteeringLayout owner;

   RightNavTouchListener(SteeringLayout owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_DOWN || (event.getAction() == MotionEvent.ACTION_POINTER_DOWN) || (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) || (event.getAction() == MotionEvent.ACTION_POINTER_3_DOWN)) {
         this.owner.onRightNavDown();
      }

      // onRightNavUp sends its release only if a down was recorded, so a stray up sends nothing.
      if(event.getAction() == MotionEvent.ACTION_UP || (event.getAction() == MotionEvent.ACTION_POINTER_UP) || (event.getAction() == MotionEvent.ACTION_POINTER_2_UP) || (event.getAction() == MotionEvent.ACTION_POINTER_3_UP)) {
         this.owner.onRightNavUp();
      }

      return true;
   }
}
