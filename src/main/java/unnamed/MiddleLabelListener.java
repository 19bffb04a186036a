/*
 * Passes the left pad's reported position to the owner, which lays out the middle label inset by a
 * tenth of the width.
 */
package unnamed;

final class MiddleLabelListener implements PositionListener {
   private SteeringLayout owner;

   MiddleLabelListener(SteeringLayout owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onPosition(int left, int top, int width, int height) {
      this.owner.layoutMiddleLabelInset(left, top, width, height);
   }
}
