/*
 * Turns gear-knob movements into press and release commands 11 and 12 on the owner's command sink.
 * It uses the owner's shared pedalState so each press is sent once, and the opposite command is
 * released before a new one is pressed.
 */
package unnamed;

final class GearKnobListener implements KnobListener {
   private SteeringLayout owner;

   GearKnobListener(SteeringLayout owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onPress() {
   }

   @Override
   public final void onGearUp() {
      // Switching from Down to Up first releases command 12, so the two commands are never held
      // together. A second onGearUp while already Up sends nothing.
      if(this.owner.pedalState == Direction.Down) {
         this.owner.commandSink.sendCommand(12, 0, 0);
      }

      if(this.owner.pedalState != Direction.Up) {
         this.owner.commandSink.sendCommand(11, 1, 1);
         this.owner.pedalState = Direction.Up;
      }
   }

   @Override
   public final void onGearDown() {
      if(this.owner.pedalState == Direction.Up) {
         this.owner.commandSink.sendCommand(11, 0, 0);
      }

      if(this.owner.pedalState != Direction.Down) {
         this.owner.commandSink.sendCommand(12, 1, 1);
         this.owner.pedalState = Direction.Down;
      }
   }

   @Override
   public final void onRelease() {
      if(this.owner.pedalState == Direction.Up) {
         this.owner.commandSink.sendCommand(11, 0, 0);
      }

      if(this.owner.pedalState == Direction.Down) {
         this.owner.commandSink.sendCommand(12, 0, 0);
      }

      this.owner.pedalState = Direction.Mid;
   }

   @Override
   public final void onThrottle(int value) {
   }

   @Override
   public final void onBrake(int value) {
   }
}
