// Stand-in for the Mobclix ad SDK's expanded-ad container (named AdContainer here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;

public class AdContainer {
	public Context getContext() {
		return null;
	}

	public void a(String value) {
	}
}
