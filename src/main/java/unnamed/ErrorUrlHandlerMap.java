package unnamed;

import java.util.HashMap;

/**
 * Maps error command paths to their handlers.
 */
final class ErrorUrlHandlerMap extends HashMap {
  /**
   * Error paths are kept in a separate map from the opener commands, so a path is routed only by
   * the map it is looked up in.
   */
  ErrorUrlHandlerMap() {
    put("/invalidRequest", new com.google.ads.t());
    put("/loadAdURL", new com.google.ads.u());
    put("/loadSdkConstants", new com.google.ads.v());
  }
}
