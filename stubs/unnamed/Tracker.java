// Stand-in for the analytics library's tracker (named Tracker here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

/** Writes each event to the log instead of sending it. */
public final class Tracker extends EventTracker {
}
