// Stand-in for the Millennial Media ad SDK's audio player (named AudioPlayerHolder here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.media.MediaPlayer;

class AudioPlayerHolder {
	MediaPlayer player;
}
