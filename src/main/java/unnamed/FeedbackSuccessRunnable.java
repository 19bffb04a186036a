/*
 * Runs on the UI thread after a 200 response and calls a on the task's listener.
 */
package unnamed;

final class FeedbackSuccessRunnable implements Runnable {

	private FeedbackSubmitTask task;
	
	FeedbackSuccessRunnable(FeedbackSubmitTask task) {
		this.task = task;
	}
	
    @Override
    public final void run() {
        task.feedbackListener.a();
    }
}
