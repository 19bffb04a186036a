package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Uses the same down and up action values as the lock listener. An up without a prior down is
 * ignored through rightNavActive.
 */
final class RightNavTouchListener implements View.OnTouchListener {
   private SteeringLayout owner;

   RightNavTouchListener(SteeringLayout owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == 0 || (event.getAction() == 5) || (event.getAction() == 261) || (event.getAction() == 517)) {
         this.owner.onRightNavDown();
      }

      if(event.getAction() == 1 || (event.getAction() == 6) || (event.getAction() == 262) || (event.getAction() == 518)) {
         this.owner.onRightNavUp();
      }

      return true;
   }
}
