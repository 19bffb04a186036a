// Stand-in for the licence library's licence policy (named LicensePolicy here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;

/** Grants nothing. */
public final class LicensePolicy {
	public LicensePolicy(Context context, SaltedObfuscator obfuscator) {
	}
}
