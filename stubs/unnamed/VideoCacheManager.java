// Stand-in for the Millennial Media ad SDK's video cache manager (named VideoCacheManager here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;

class VideoCacheManager {
	static VideoCacheManager getInstance(Context context) {
		return null;
	}

	boolean isVideoAvailable(Context context, String adType) {
		return false;
	}

	void setVideoAvailable(Context context, String adType) {
	}
}
