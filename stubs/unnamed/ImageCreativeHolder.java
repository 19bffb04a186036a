// Stand-in for the Mobclix ad SDK's image creative page (named ImageCreativeHolder here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.widget.ImageView;

import com.mobclix.android.sdk.MobclixCreative;

class ImageCreativeHolder extends CreativeLayout {
	ImageView imageView;

	ImageCreativeHolder(MobclixCreative creative) {
		super(creative);
	}
}
