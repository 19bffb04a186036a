package unnamed;

/**
 * Receives the events of a key: a position, a key code, a text and a key state. KeyItem's senders
 * call it with the key's index.
 */
public interface KeyEventListener {
	void onPosition(int index, int x, int y);
	/**
	 * KeyItem.onKeyEvent passes the button's action, code and third value in the command, value
	 * and layerCode slots.
	 */
	void onKey(int index, int command, int value, int layerCode);
	void onText(int x, String y, int axDist, int ayDist);
	void onKeyState(int keyCode, boolean isAbsolute);
}
