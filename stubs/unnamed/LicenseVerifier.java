// Stand-in for the licence library's licence checker (named LicenseVerifier here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;

/** Checks nothing and grants nothing: no licence check is ever passed. */
public final class LicenseVerifier {
	public LicenseVerifier(Context context, LicensePolicy policy, String publicKey) {
	}

	public void release() {
	}
}
