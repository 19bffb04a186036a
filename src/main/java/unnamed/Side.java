/*
 * Horizontal position with three values: Left, Mid and Right.
 */
package unnamed;

enum Side {
	Left, Mid, Right
}
