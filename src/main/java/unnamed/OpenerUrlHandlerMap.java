/*
 * Raw HashMap whose constructor maps ten command paths to new handler instances, one per path; a
 * lookup for any unlisted path returns null.
 */
package unnamed;

import java.util.HashMap;

/**
 * Maps command paths to their handlers.
 */
final class OpenerUrlHandlerMap extends HashMap {
  OpenerUrlHandlerMap() {
    this.put("/open", new com.google.ads.x());
    this.put("/canOpenURLs", new com.google.ads.o());
    this.put("/close", new com.google.ads.q());
    this.put("/evalInOpener", new com.google.ads.r());
    this.put("/log", new com.google.ads.w());
    this.put("/click", new com.google.ads.p());
    this.put("/httpTrack", new com.google.ads.s());
    this.put("/touch", new com.google.ads.y());
    this.put("/video", new com.google.ads.z());
    this.put("/plusOne", new com.google.ads.ag());
  }
}
