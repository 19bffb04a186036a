package unnamed;

/** Shows a connection error on the UI thread, where dialogs can be made. */
final class ErrorDialogRunnable implements Runnable {

	private PcConnection owner;
	private String text;

	ErrorDialogRunnable(PcConnection manager, String text) {
		this.owner = manager;
		this.text = text;
	}

	@Override
	public final void run() {
		// This runs on the main looper, so showError builds the dialog directly instead of posting
		// again.
		owner.showError(text);
	}
}
