/*
 * Carries the outcome of one bridge call and serializes it to a JSON string.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class JsCallResult
{
	String call;
	int result;
	String className;
	Object response;
	
	final String toJson()
	{
		String jsCallResultAsJson = "";

		try
		{
			// If className or call is missing, or a JSONException occurs, the result is the empty
			// string. For example, className X, call y and result 1 give
			// {"class":"X","call":"y","result":1}.
			if(className != null && call != null)
			{
				JSONObject json = new JSONObject();
				json.put("class", className);
				json.put("call", call);
				json.put("result", result);
				
				if(response != null)
				{
					json.put("response", response);
				}
				jsCallResultAsJson = json.toString();
			}
		}
		
		catch(JSONException e)
		{
			Log.e("MillennialMediaSDK", e.getMessage());
		}
		
		return jsCallResultAsJson;
	}
}
