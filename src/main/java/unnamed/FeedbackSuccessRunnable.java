package unnamed;

final class FeedbackSuccessRunnable implements Runnable {

	private FeedbackSubmitTask o;
	
	FeedbackSuccessRunnable(FeedbackSubmitTask o) {
		this.o = o;
	}
	
    @Override
    public final void run() {
        o.feedbackListener.a();
    }
}
