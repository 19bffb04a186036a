package unnamed;

/**
 * Called by Try in the demo-version dialog: the wheel steers again.
 */
final class ToggleListener {
	private SteeringLayout owner;

	ToggleListener(SteeringLayout owner) {
		this.owner = owner;
	}

	/**
	 * This forwards to the owner every time, with no check of the current state.
	 */
	final void onToggle() {
		owner.unlockSteering();
	}
}
