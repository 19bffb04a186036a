/*
 * Pad shape used by SwitchPad: Width when wider than high, otherwise Height.
 */
package unnamed;

enum Orientation {
	Height, Width
}
