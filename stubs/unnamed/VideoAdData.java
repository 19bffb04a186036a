// Stand-in for the Millennial Media ad SDK's cached video ad (named VideoAdData here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;

class VideoAdData {
	String json;
	boolean storageMounted, onExternalStorage;

	VideoAdData(String json) {
	}

	boolean isValid() {
		return false;
	}

	boolean isDownloaded(Context context) {
		return false;
	}

	boolean isExpired() {
		return false;
	}
}
