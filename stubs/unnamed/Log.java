// Stand-in for the Google AdMob ad SDK's logger (named Log here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

final class Log {
	static void debug(String message) {
	}

	static void debug(String message, Throwable t) {
	}

	static void error(String message) {
	}

	static void error(String message, Throwable t) {
	}

	static void verbose(String message) {
	}
}
