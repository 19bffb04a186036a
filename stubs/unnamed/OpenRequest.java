// Stand-in for the Google AdMob ad SDK's request to open an ad's page (named OpenRequest here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import java.util.HashMap;

public class OpenRequest {
	public OpenRequest(String type, HashMap parameters) {
	}
}
