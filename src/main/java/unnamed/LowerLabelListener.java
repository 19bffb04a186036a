/*
 * Passes the right pad's reported position to the owner, which lays out the lower label inset by a
 * tenth of the width.
 */
package unnamed;

final class LowerLabelListener implements PositionListener {
   private SteeringLayout owner;

   LowerLabelListener(SteeringLayout owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onPosition(int left, int top, int width, int height) {
      this.owner.layoutLowerLabelInset(left, top, width, height);
   }
}
