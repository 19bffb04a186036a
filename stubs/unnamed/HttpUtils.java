// Stand-in for the Millennial Media ad SDK's HTTP helper (named HttpUtils here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import java.io.InputStream;

import org.apache.http.HttpResponse;

class HttpUtils {
	static String convertStreamToString(InputStream in) {
		return null;
	}

	HttpResponse getHttpResponse(String url) {
		return null;
	}

	/** Fetches a URL (the two callers pass their arguments in different orders). */
	void sendRequest(String first, String second, boolean flag) {
	}
}
