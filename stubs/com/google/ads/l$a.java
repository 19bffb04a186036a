// Stand-in for the Google AdMob ad SDK's internal class l.a (disk cache settings);
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads;

public class l$a {
	/** Cache size. */
	public m.Property f;
}
