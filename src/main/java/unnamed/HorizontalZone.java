package unnamed;

/**
 * Horizontal zone of a finger on a TouchPanel: one or two steps either side of the middle.
 */
enum HorizontalZone {
	/**
	 * Ordered from far left to far right, so ordinal 2 is Mid.
	 */
	Left2, Left, Mid, Right, Right2
}
