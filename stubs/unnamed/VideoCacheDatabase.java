// Stand-in for the Millennial Media ad SDK's video cache database (named VideoCacheDatabase here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;

class VideoCacheDatabase {
	VideoCacheDatabase(Context context) {
	}

	VideoAdData getVideoAd(String videoId) {
		return null;
	}

	void close() {
	}
}
