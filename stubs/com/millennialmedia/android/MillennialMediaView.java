// Stand-in for the Millennial Media ad SDK's MillennialMediaView (its video view) and the field
// accessors its listeners call; not rebuilt, it only lets the project's code compile/run.
package com.millennialmedia.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.MediaController;
import android.widget.VideoView;

public class MillennialMediaView extends VideoView {
	public MillennialMediaView(Context context) {
		super(context);
	}

	/** Video width. */
	public static int a(MillennialMediaView view) {
		return 0;
	}

	public static int a(MillennialMediaView view, int width) {
		return width;
	}

	/** Can pause. */
	public static boolean a(MillennialMediaView view, boolean value) {
		return value;
	}

	/** Video height. */
	public static int b(MillennialMediaView view) {
		return 0;
	}

	public static int b(MillennialMediaView view, int height) {
		return height;
	}

	/** Can seek back. */
	public static boolean b(MillennialMediaView view, boolean value) {
		return value;
	}

	public static MediaPlayer.OnPreparedListener c(MillennialMediaView view) {
		return null;
	}

	/** Sets the state. */
	public static int c(MillennialMediaView view, int state) {
		return state;
	}

	/** Can seek forward. */
	public static boolean c(MillennialMediaView view, boolean value) {
		return value;
	}

	public static MediaPlayer d(MillennialMediaView view) {
		return null;
	}

	/** Sets the target state. */
	public static int d(MillennialMediaView view, int state) {
		return state;
	}

	public static MediaController e(MillennialMediaView view) {
		return null;
	}

	/** Seek position. */
	public static int f(MillennialMediaView view) {
		return 0;
	}

	/** Surface width. */
	public static int g(MillennialMediaView view) {
		return 0;
	}

	/** Surface height. */
	public static int h(MillennialMediaView view) {
		return 0;
	}

	/** Target state. */
	public static int i(MillennialMediaView view) {
		return 0;
	}

	public static MediaPlayer.OnCompletionListener j(MillennialMediaView view) {
		return null;
	}
}
