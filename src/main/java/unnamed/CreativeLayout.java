/*
 * Base view for ad creatives: it holds the creative, maps alignment words to Gravity values for
 * subclasses, and scales sizes by a factor taken from the creative. The first onDraw runs a
 * one-time block of calls on the creative and on Mobclix, so that work happens only once the view
 * is actually drawn. Subclasses override recycle to free their bitmaps.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixCreative;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CreativeLayout extends RelativeLayout
{
	/**
	 * Only center, left and right are keys; any other alignment string finds no entry.
	 */
	protected HashMap gravityMap = new HashMap();

	public CreativeLayout(MobclixCreative creative)
	{
		super(creative.getContext());
		gravityMap.put("center", Gravity.CENTER);
		gravityMap.put("left", Gravity.CENTER_VERTICAL | Gravity.LEFT);
		gravityMap.put("right", Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		this.creative = creative;
		this.setWillNotDraw(false);
		// Logs the creative details only when Mobclix.a is at most 1.
		if (Mobclix.a <= 1)
		{
			Log.v("Mobclix Debug", "Creative id: " + creative.a());
			Log.v("Mobclix Debug", "Ad network: " + creative.b());
		}
	}
	
	public MobclixCreative creative = null;

	/**
	 * Builds an ARGB int from the keys a, r, g and b; for example {a:255, r:0, g:0, b:255} gives
	 * opaque blue. A missing or non-int key returns 0, which is fully transparent black.
	 */
	public static int parseColor(JSONObject obj)
	{
		int val = 0;
		try
		{
			val = Color.argb(obj.getInt("a"), obj.getInt("r"), obj.getInt("g"), obj.getInt("b"));
		}
		catch (JSONException e)
		{

		}
		return val;
	}

	/**
	 * Multiplies by a float from the creative and truncates toward zero; with a factor of 1.5,
	 * scale(48) gives 72.
	 */
	final int scale(int i)
	{
		return (int) (i * this.creative.a.f);
	}

	public void recycle()
	{
	}
	
	public final MobclixCreative getCreative() {
		return this.creative;
	}

	/**
	 * Makes the block inside onDraw run once per layout instance, although onDraw repeats on every
	 * redraw.
	 */
	boolean drawn = false;
	@Override
	public void onDraw(Canvas canvas)
	{
		if (!drawn)
		{
			drawn = true;
			Mobclix.L().N();
			this.creative.a.j = 3;
			this.creative.h();
			this.creative.a.d();
		}
		super.onDraw(canvas);
	}
}
