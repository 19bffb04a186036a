/*
 * Runs on the UI thread after a failed feedback post and calls b on the task's listener.
 */
package unnamed;

final class FeedbackFailureRunnable implements Runnable {

	private FeedbackSubmitTask task;
	
	FeedbackFailureRunnable(FeedbackSubmitTask task) {
		this.task = task;
	}
	
    @Override
    public final void run() {
        task.feedbackListener.b();
    }
}
