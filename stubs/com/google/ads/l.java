// Stand-in for the Google AdMob ad SDK's internal class l (global settings);
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads;

public class l {
	/** Disk cache settings. */
	public m.Property a;
}
