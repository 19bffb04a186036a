// Stand-in for the Millennial Media ad SDK's VideoPlayer activity;
// not rebuilt, it only lets the project's code compile/run.
package com.millennialmedia.android;

import android.app.Activity;

public class VideoPlayer extends Activity {
}
