/*
 * Parses an ad response into its creatives array plus the index of the creative to use. Any parse
 * failure, out-of-memory included, is swallowed and leaves creatives null, so both getters then
 * return null or false instead of throwing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CreativeList
{
	public JSONArray creatives;
	public int index = 0;
	public CreativeList(String response, int i)
	{
		this.index = i;
		try
		{
			this.creatives = new JSONObject(response).getJSONArray("creatives");
		}
		catch (OutOfMemoryError e)
		{
		}
		catch (Throwable e)
		{
		}
	}

	public final JSONObject getCreative()
	{
		JSONObject creative = null;
		try
		{
			// An index out of range, or no creatives at all, also yields null.
			creative = this.creatives.getJSONObject(this.index);
		}
		catch (Exception e)
		{

		}
		return creative;
	}

	final boolean hasFallback(int remaining)
	{
		boolean hasFallback = false;
		try
		{
			// Reads the fallback flag from the first creative regardless of index; a missing key,
			// a missing array or an empty array gives false.
			hasFallback = this.creatives.getJSONObject(0).getBoolean("fallback");
		}
		catch (Exception e)
		{

		}
		return hasFallback;
	}
}
