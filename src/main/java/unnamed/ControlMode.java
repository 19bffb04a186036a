/*
 * Selects whether a knob reports throttle and brake drags or gear steps.
 */
package unnamed;

enum ControlMode {
	Throttle,
	Gear;
}
