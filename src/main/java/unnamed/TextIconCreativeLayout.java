/*
 * Builds a text ad from a JSON creative: optional left and right icons, a bold header and a body
 * stacked vertically, a background color, and an optional background image. Missing keys keep the
 * field defaults, and the string null marks an absent image URL; empty icon URLs are mapped to it.
 * Text margins depend on which icons exist. Each image is fetched by a thread pushed through
 * MobclixCreative.e, whose Left, Right or Background handler fills the view later, and recycle
 * frees those bitmaps.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclix.android.sdk.MobclixCreative;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextIconCreativeLayout extends CreativeLayout {
	/**
	 * Absence is the text null, not a null reference; getString also returns that text for a JSON
	 * null value.
	 */
	private String bgImage = "null", leftIcon = "null", rightIcon = "null";
	private int bgColor = Color.WHITE;
	private String headerText = "", bodyText = "",
			headerAlignment = "center", bodyAlignment = "center";
	private int headerColor = Color.BLUE, bodyColor = Color.BLUE;
	private TextView headerView, bodyView;
	BitmapDrawable bgDrawable = null;
	ImageView leftIconView, rightIconView;

	public TextIconCreativeLayout(JSONObject creative,
			MobclixCreative mobclixCreative) {
		super(mobclixCreative);
		try {
			// A missing bgColor keeps white, but a bgColor that lacks a channel gives 0 from
			// parseColor.
			this.bgColor = parseColor(creative.getJSONObject("bgColor"));
		} catch (JSONException e) {
		}
		try {
			this.bgImage = creative.getString("bgImg");
		} catch (JSONException e) {
		}
		try {
			this.leftIcon = creative.getString("leftIcon");
		} catch (JSONException e) {
		}
		// Empty is treated like absent, so no icon view or download is created for it.
		if (leftIcon.equals("")) {
			leftIcon = "null";
		}
		try {
			this.rightIcon = creative.getString("rightIcon");
		} catch (JSONException e) {
		}
		if (rightIcon.equals("")) {
			rightIcon = "null";
		}
		JSONObject textObject;
		try {
			textObject = creative.getJSONObject("headerText");
			try {
				this.headerAlignment = textObject.getString("alignment");
			} catch (JSONException e) {
			}
			try {
				this.headerText = textObject.getString("text");
			} catch (JSONException e) {
			}
			// The literal text null, which getString returns for a JSON null, means no header
			// view.
			if (headerText.equals("null")) {
				headerText = "";
			}
			// Read after the alignment and text so a missing color keeps blue without losing them.
			this.headerColor = parseColor(textObject.getJSONObject("color"));
		} catch (JSONException e) {
		}

		try {
			textObject = creative.getJSONObject("bodyText");
			try {
				this.bodyAlignment = textObject.getString("alignment");
			} catch (JSONException e) {
			}
			try {
				this.bodyText = textObject.getString("text");
			} catch (JSONException e) {
			}
			if (bodyText.equals("null")) {
				bodyText = "";
			}
			this.bodyColor = parseColor(textObject.getJSONObject("color"));
		} catch (JSONException e) {
		}

		/*
		 * Text layout with header and body, placed between the left and right icons
		 */

		LayoutParams textParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		LayoutParams leftParam = new LayoutParams(scale(48), scale(48));
		leftParam.addRule(RelativeLayout.CENTER_VERTICAL);
		LayoutParams rightParam = new LayoutParams(scale(48), scale(48));
		rightParam.addRule(RelativeLayout.CENTER_VERTICAL);
		// An edge with an icon gets a 60-unit text margin: 5 of margin plus the 48-unit icon plus
		// a 7-unit gap; an edge without one gets 5.
		if (leftIcon.equals("null") && rightIcon.equals("null")) {
			textParams.setMargins(scale(5), 0, scale(5), 0);
		} else if (!leftIcon.equals("null") && rightIcon.equals("null")) {
			textParams.setMargins(scale(60), 0, scale(5), 0);
			leftParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftParam.setMargins(scale(5), 0, 0, 0);
		} else if (leftIcon.equals("null") && !rightIcon.equals("null")) {
			textParams.setMargins(scale(5), 0, scale(60), 0);
			rightParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightParam.setMargins(0, 0, scale(5), 0);
		} else {
			textParams.setMargins(scale(60), 0, scale(60), 0);
			leftParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftParam.setMargins(scale(5), 0, 0, 0);
			rightParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightParam.setMargins(0, 0, scale(5), 0);
		}

		LinearLayout parentTextLayout = new LinearLayout(
				this.creative.a.getContext());
		parentTextLayout.setOrientation(LinearLayout.VERTICAL);
		parentTextLayout.setLayoutParams(textParams);
		parentTextLayout.setGravity(Gravity.CENTER_VERTICAL);

		if (!headerText.equals("")) {
			headerView = new TextView(this.creative.a.getContext());
			// Alignment must be center, left or right to find a gravity in gravityMap.
			headerView.setGravity((Integer) gravityMap.get(headerAlignment));
			// The header is parsed as HTML inside bold tags, so markup in it is interpreted, while
			// the body at 981 is shown as plain text.
			headerView.setText(Html.fromHtml("<b>" + headerText + "</b>"));
			headerView.setTextColor(headerColor);
			parentTextLayout.addView(headerView);
		}

		if (!bodyText.equals("")) {
			bodyView = new TextView(this.creative.a.getContext());
			bodyView.setGravity((Integer) gravityMap.get(bodyAlignment));
			bodyView.setText(bodyText);
			bodyView.setTextColor(bodyColor);
			parentTextLayout.addView(bodyView);
		}
		// Text is added before the icons, so an icon is drawn on top wherever the two overlap.
		this.addView(parentTextLayout);

		/*
		 * Left/Right Logos
		 */
		if (!leftIcon.equals("null")) {
			leftIconView = new ImageView(this.creative.a.getContext());
			leftIconView.setLayoutParams(leftParam);
			this.addView(leftIconView);
		}

		if (!rightIcon.equals("null")) {
			rightIconView = new ImageView(this.creative.a.getContext());
			rightIconView.setLayoutParams(rightParam);
			this.addView(rightIconView);
		}
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		this.setBackgroundColor(bgColor);

		// Queue image downloads for the icons and the background
		if (!leftIcon.equals("null")) {
			// The thread is only pushed here; when the image arrives, the handler updates the view
			// and signals e.
			Thread leftIconDLThread = new Thread(new ImageDownloader(leftIcon,
					new LeftIconHandler(this)));
			MobclixCreative.e(this.creative).push(leftIconDLThread);
		}

		if (!rightIcon.equals("null")) {
			Thread rightIconDLThread = new Thread(new ImageDownloader(
					rightIcon, new RightIconHandler(this)));
			MobclixCreative.e(this.creative).push(rightIconDLThread);
		}

		if (!bgImage.equals("null")) {
			Thread bgImageDLThread = new Thread(new ImageDownloader(bgImage,
					new BackgroundImageHandler(this)));
			MobclixCreative.e(this.creative).push(bgImageDLThread);
		}
	}

	/**
	 * Frees each bitmap in its own try, so a missing view or drawable, or a non-bitmap drawable,
	 * skips only that step; the views must not draw afterwards, because a recycled bitmap cannot
	 * be drawn.
	 */
	@Override
	public final void recycle() {
		/* recycle left icon, right icon and background bitmaps */
		try {
			((BitmapDrawable) leftIconView.getDrawable()).getBitmap().recycle();
		} catch (Exception e) {
		}

		try {
			((BitmapDrawable) rightIconView.getDrawable()).getBitmap()
					.recycle();
		} catch (Exception e) {
		}

		try {
			bgDrawable.getBitmap().recycle();
		} catch (Exception e) {
		}
	}

}
