/*
 * Knob listener for the steering layout: a press starts its free timer, and throttle and brake
 * values go out as commands 9 and 10 unless steering is locked; release and gear events do
 * nothing.
 */
package unnamed;

final class ThrottleKnobListener implements KnobListener {

	private SteeringLayout pad;

	ThrottleKnobListener(SteeringLayout pad) {
		this.pad = pad;
	}

	@Override
	public final void onPress() {
		pad.startFreeTimer();
	}

	@Override
	public final void onThrottle(int value) {
		if(!pad.steeringLocked){
			pad.commandSink.sendCommand(9, value, 0);
		}
	}

	@Override
	public final void onRelease() {
		
	}

	@Override
	public final void onBrake(int value) {
		if(!pad.steeringLocked){
			pad.commandSink.sendCommand(10, value, 0);
		}
	}

	@Override
	public final void onGearUp() {
		
	}

	@Override
	public final void onGearDown() {
		
	}

}
