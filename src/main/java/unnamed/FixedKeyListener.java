/*
 * Forwards the fixed key's position, key, text and key-state events to the manager's sender,
 * reading manager.sender on each call.
 */
package unnamed;

final class FixedKeyListener implements KeyEventListener{
	private KeyboardManager manager;
	FixedKeyListener(KeyboardManager kM) {
		manager=kM;
	}

	@Override
	public final void onPosition(int index, int x, int y) {
		manager.sender.sendPosition(x, y);
	}
	
	@Override
	public final void onKey(int index, int command, int value, int layerCode) {
		manager.sender.sendKey(index, command, value, layerCode);
	}

	@Override
	public final void onText(int x, String y, int axDist, int ayDist) {
		manager.sender.sendString(x, y);
	}

	@Override
	public final void onKeyState(int keyCode, boolean isAbsolute) {
		// isAbsolute is ignored here: true always goes out, so sendKeyState plays feedback 1 when
		// not ready.
		manager.sender.sendKeyState(keyCode, true);
	}
}
