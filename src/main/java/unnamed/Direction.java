/*
 * Vertical position with three values: Up, Mid and Down.
 */
package unnamed;

enum Direction {
	Up, Mid, Down
}
