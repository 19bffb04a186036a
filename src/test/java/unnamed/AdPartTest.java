/*
 * Builds pieces of the ad part directly under Robolectric, without starting an activity, and
 * checks one outcome for each piece.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.mobclix.android.sdk.MobclixBrowserActivity;

/** What the ad part makes of the ad server's answers and of the ad page's script and links. */
@RunWith(RobolectricTestRunner.class)
public class AdPartTest {

	@Test
	public void answersAndCallResultsAreReadAndWrittenAsTheyAre() throws Exception {
		assertNull(new CreativeList("no answer", 0).getCreative());

		JsCallResult call = new JsCallResult();
		call.className = "photo";
		call.call = "upload";
		call.result = 1;
		call.response = "failed";
		assertEquals(1, new JSONObject(call.toJson()).getInt("result"));

		// Both the carriage return and the line feed become a space, which gives the two spaces in
		// the result.
		assertEquals("two  lines", DeviceUtils.escapeForJs("two\r\nlines"));
	}

	@Test
	public void aLinkThatNoAppOpensLeavesTheBrowserOpen() {
		// With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
		// when no activity resolves the intent. The test expects shouldOverrideUrlLoading still to
		// return true for such a link.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MobclixBrowserActivity activity = Robolectric.buildActivity(MobclixBrowserActivity.class).get();
		BrowserLayout browser = new BrowserLayout(activity, activity, "{}");

		assertTrue(new BrowserWebViewClient(browser).shouldOverrideUrlLoading(null, "nothing:opens"));
	}
}
