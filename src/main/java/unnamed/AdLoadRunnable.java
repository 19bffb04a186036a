package unnamed;

/**
 * Passes the stored request on to the component returned by com.google.ads.e.b.
 */
public final class AdLoadRunnable implements Runnable {
  private com.google.ads.c request;
  private com.google.ads.e view;

  public AdLoadRunnable(com.google.ads.e view, com.google.ads.c request) {
    this.view = view;
    this.request = request;
  }

  @Override
  public final void run() {
    // The stored view and request are passed on unchanged; nothing here checks either for null.
    com.google.ads.e.b(this.view).b(this.request);
  }
}
