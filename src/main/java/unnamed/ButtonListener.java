/*
 * Callback through which touch buttons pass their key events onward as three integers.
 */
package unnamed;

public interface ButtonListener {
	void onKeyEvent(int action, int code, int i);
}
