// Stand-in for the Mobclix ad SDK's image-download handler (named BitmapHandler here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

class BitmapHandler extends Handler {
	/** The downloaded image. */
	Bitmap bitmap;
}
