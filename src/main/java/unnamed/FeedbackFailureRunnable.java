package unnamed;

final class FeedbackFailureRunnable implements Runnable {

	private FeedbackSubmitTask o;
	
	FeedbackFailureRunnable(FeedbackSubmitTask o) {
		this.o = o;
	}
	
    @Override
    public final void run() {
        o.feedbackListener.b();
    }
}
