/*
 * Keeps nothing from the overlay passed in and has no methods.
 */
package unnamed;

final class ContainerHelper
{
	ContainerHelper(CloseableOverlay overlay)
	{
	}
}
