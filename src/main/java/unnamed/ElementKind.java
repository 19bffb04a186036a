package unnamed;

/**
 * Kind of element a PadFrame draws.
 */
enum ElementKind {
	/**
	 * Reordering these constants changes their ordinal() and values() positions.
	 */
	Button, RoundButton, Joypad, Mousepad
}
