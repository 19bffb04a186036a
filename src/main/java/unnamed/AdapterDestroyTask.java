/*
 * Runnable that, when adapter.g() is true, releases h.a(adapter) through AdapterUtil and then
 * calls a() on it, logging an error on any throwable, or the object's class name on success.
 */
package unnamed;

/**
 * A runnable that destroys an ad adapter.
 */
public final class AdapterDestroyTask implements Runnable {
  private com.google.ads.h adapter;

  public AdapterDestroyTask(com.google.ads.h adapter) {
    this.adapter = adapter;
  }

  public void run() {
    if (this.adapter.g()) {
      AdapterUtil.release(com.google.ads.h.a(this.adapter));
      try {
        com.google.ads.h.a(this.adapter).a();
      } catch (Throwable t) {
        Log.error("Error while destroying adapter ("
            + adapter.e() + "):", t);
        return;
      }
      Log.debug("Called destroy() for adapter with class: "
          + com.google.ads.h.a(this.adapter).getClass().getName());
    }
  }
}
