/*
 * Base for a vertically sliding text panel with a pull-tab image and a drop-down list, built on
 * TouchPanel's label, image and touch handling. The constructor and attachListeners build the tab
 * and call the onInit hook. showAt, placePanel and the timer-driven PositionHandler move the panel
 * up and down at the fixed anchorX, and placePanel picks the list layout when state is 3 and the
 * row layout otherwise. toggleList opens the list and starts sliding. showForDuration shows the
 * tab and starts a hide timer that leads to dismiss, which returns everything to state 2 and sends
 * command 0xFD. Most steps catch exceptions and report them through showError with a numbered
 * code.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.Timer;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

public class PanelBaseView extends TouchPanel {
	protected RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * panelParams.height sets PositionHandler's bottom limit, and applyPressedLook raises it to
	 * 200.
	 */
	protected RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Selects the panel and tab images and the label style in setMode, for values 0 to 5. Only
	 * mode 4 also changes the pressed and normal looks and the stacking of the tab.
	 */
	protected int mode;
	/**
	 * Set to 2 by showAt and dismiss, and to 3 while the list is open, which makes placePanel use
	 * layoutList. toggleList moves state 4 to 1.
	 */
	protected int state;
	/**
	 * Pixels added to offsetY per PositionHandler message: +10 when sliding with direction true,
	 * and -10 otherwise.
	 */
	int scrollStep;
	/**
	 * Current vertical position: 40 after construction, the given y after showAt, and 50 after
	 * dismiss.
	 */
	protected int offsetY;
	protected int anchorX;
	protected int screenHeight;

	protected ListView listView;
	protected CommandSender panelListener;
	/**
	 * Both handlers are created with the panel, so the panel must be built on a thread with a
	 * Looper, and timer ticks are handled on that thread rather than on Timer threads.
	 */
	final Handler slideHandler = new PositionHandler(this);
	final Handler hideHandler = new DismissHandler(this);
	private Timer slideTimer;
	private Timer hideTimer;
	protected ImageView panelImage;
	/**
	 * Three in landscape and two otherwise, fixed at construction. Subclasses see it only through
	 * onSlide.
	 */
	private int columns;
	private String[] items;
	protected String currentText;
	protected Texts labelTexts;

	public PanelBaseView(KeyBackground activity, KeyContainerLayout container) {
		try {
			init(activity, container);
			configureSensors(true, false, false, false);
			Display display = ((WindowManager) activity
					.getSystemService(KeyBackground.WINDOW_SERVICE))
					.getDefaultDisplay();
			screenHeight = display.getHeight();
			offsetY = 40;
			Configuration conf = this.context.getResources().getConfiguration();
			if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE)
				columns = 3;
			else
				columns = 2;
			createLabel();
			labelTexts = new Texts();
			setupImageView();
			onInit();
		} catch (Exception ex) {
			showError("Error 800 " + ex.getMessage());
		}
	}

	/**
	 * Hook run at the end of construction and again from attachListeners, after the tab image has
	 * been rebuilt.
	 */
	protected void onInit() {

	}

	final void placePanel(final int x, final int y) {
		try {
			// State 3 means the list is open, so the list layout is used; every other state uses
			// the row layout.
			if (state != 3) {
				layoutRow(x, y);
			} else {
				layoutList(x, y);
			}
			onSlide(columns, y);
		} catch (Exception ex) {
			showError("Error 804 " + ex.getMessage());
		}
	}

	protected void onSlide(final int columns, final int y) {

	}

	private void setupImageView() {
		panelImage = new ImageView(context);
		panelImage.setScaleType(ImageView.ScaleType.FIT_START);
		// The tab starts hidden, appears only in showForDuration, and is hidden again by dismiss.
		panelImage.setVisibility(View.GONE);
		applyNormalLook();
		panelImage.setImageResource(R.drawable.schlaufedunkelgrau);
		setVisible(View.VISIBLE);
		container.registerTouchTarget(panelImage, context);
		panelImage.setOnTouchListener(new PullTabTouchListener(this));
	}

	public final void showAt(int x, int y) {
		try {
			state = 2;
			anchorX = x;
			offsetY = y;
			bringPanelsToFront();
			placePanel(x, y);
		} catch (Exception ex) {
			showError("Error 802 " + ex.getMessage());
		}
	}

	protected void layoutRow(final int x, final int y) {

	}

	protected void layoutList(final int x, final int y) {

	}

	@Override
	protected final void bringPanelsToFront() {
		// The tab is raised before the superclass raises its views and, in mode 4, raised again
		// after them, so in that mode it ends up on top.
		panelImage.bringToFront();
		super.bringPanelsToFront();
		if (mode == 4)
			panelImage.bringToFront();
	}

	@Override
	protected final void onTouchStart(final int x, final int y, final int finger) {
		onTouchEvent();
	}

	@Override
	protected final void onTouchPosition(final int x, final int y,
			final int finger, final int fingerSpread) {
		onTouchEvent();
	}

	protected void onTouchEvent() {

	}

	public final void setItems(final int count, final String[] values) {
		try {
			items = new String[count];
			// Only the first count values are copied. If values is shorter than count, the copy
			// throws, error 803 is reported, and the earlier adapter stays in place.
			for (int x = 0; x < count; x++)
				items[x] = values[x];
			ArrayAdapter<String> _adapter = new ArrayAdapter<String>(
					this.context, android.R.layout.simple_list_item_1,
					android.R.id.text1, items);
			listView.setAdapter(_adapter);
		} catch (Exception ex) {
			showError("Error 803 " + ex.getMessage());
		}
	}

	public final void setPanelListener(final CommandSender listener) {
		panelListener = listener;
	}

	protected final void startSliding(final boolean direction) {
		try {
			if (direction)
				scrollStep = 10;
			else
				scrollStep = -10;
			// Both timers are cancelled first, so starting a slide also stops a pending hide. A
			// cancelled Timer cannot schedule again, so a new one is made each time.
			cancelTimers();
			slideTimer = new Timer();
			// The first tick comes at once, then one every 25 ms until cancelTimers.
			slideTimer.schedule(new SlideTask(this), 0, 25);
		} catch (Exception ex) {
			showError("Error 807 " + ex.getMessage());
		}
	}

	@Override
	public final void attachListeners() {
		// The tab image is rebuilt and onInit rerun before the superclass attaches its own
		// listeners.
		setupImageView();
		onInit();
		super.attachListeners();
	}

	protected final void showForDuration(final int x, final int y) {
		try {
			placePanel(anchorX, y);
			bringPanelsToFront();
			showList(View.GONE);
			panelImage.setVisibility(View.VISIBLE);
			applyPressedLook();
			offsetY = y;
			// The hide task acts on its second tick, so dismiss follows about 8 s later unless
			// cancelTimers runs first.
			startHideTimer(8000);
		} catch (Exception ex) {
			showError("Error 805 " + ex.getMessage());
		}
	}

	public final void setSelectedText(final String value) {
		currentText = value;
		setLabelText(value);
	}

	public final void setMode(final int mode) {
		try {
			this.mode = mode;
			// Modes 2 and 3 produce the same look. Values outside 0 to 5 only update mode.
			switch (mode) {
			case 0:
				setImage(R.drawable.messagepanelrot);
				setLabelStyle(255, 255, 255, 255);
				setVisible(View.VISIBLE);
				panelImage.setImageResource(R.drawable.schlaufedunkelgrau);
				break;
			case 2:
				setImage(R.drawable.messagepanelgrau);
				setLabelStyle(255, 0, 0, 0);
				setVisible(View.VISIBLE);
				panelImage.setImageResource(R.drawable.schlaufedunkelgrau);
				break;
			case 3:
				setImage(R.drawable.messagepanelgrau);
				setLabelStyle(255, 0, 0, 0);
				setVisible(View.VISIBLE);
				panelImage.setImageResource(R.drawable.schlaufedunkelgrau);
				break;
			case 1:
				setImage(R.drawable.messagepanelbraun);
				setLabelStyle(255, 0, 0, 0);
				setVisible(View.VISIBLE);
				panelImage.setImageResource(R.drawable.schlaufegrau);
				break;
			case 4:
				setImage(R.drawable.messagepanellgray);
				setLabelStyle(255, 204, 204, 204);
				setVisible(View.VISIBLE);
				panelImage.setImageResource(R.drawable.schlaufeorangegrau);
				break;
			case 5:
				setImage(R.drawable.messagepanelorange);
				setLabelStyle(255, 204, 204, 204);
				setVisible(View.VISIBLE);
				panelImage.setImageResource(R.drawable.schlaufeorange);
				break;
			}
		} catch (Exception ex) {
			showError("Error 801 " + ex.getMessage());
		}
	}

	protected final void applyPressedLook() {
		if (mode == 4) {
			setImage(R.drawable.messagepanellgraypressed);
			// Mode 4 only: the pressed look passes 97 to layoutPanel where the normal look passes
			// 50. It also raises panelParams.height to 200, which moves PositionHandler's bottom
			// limit up.
			layoutPanel(0, 0, anchorX, 97, false);
			setLabelStyle(255, 64, 64, 64);
			panelParams.height = 200;
		}
	}

	protected final void applyNormalLook() {
		if (mode == 4) {
			setImage(R.drawable.messagepanellgray);
			setLabelStyle(255, 204, 204, 204);
			setImage(R.drawable.messagepanellgray);
			layoutPanel(0, 0, anchorX, 50, false);
			setLabelStyle(255, 204, 204, 204);
		}
	}

	protected final void showList(final int st) {
		try {
			// addView throws when a view already has a parent, so repeated calls skip the adds but
			// still apply colour, layout and visibility.
			container.addView(listView);
			container.addView(panelImage);
			listView.bringToFront();
		} catch (Exception ex) {

		}
		listView.setBackgroundColor(Color.BLACK);
		layoutList(anchorX, 50);
		listView.setVisibility(st);
	}

	protected final void cancelTimers() {
		try {
			// Each cancel has its own try, so a timer that was never created does not stop the
			// other timer from being cancelled.
			slideTimer.cancel();
		} catch (Exception ex) {
		}
		try {
			hideTimer.cancel();
		} catch (Exception ex) {
		}
	}

	protected final void dismiss() {
		try {
			cancelTimers();
			// State must be back at 2 before placePanel, or the list layout would be used for the
			// closed panel.
			state = 2;
			offsetY = 50;
			placePanel(anchorX, offsetY);
			showLabel(0, 0, anchorX, 50);
			setLabelText(currentText);
			panelImage.setVisibility(View.GONE);
			applyNormalLook();
			showList(View.GONE);
			// A null panelListener throws here only after the visual reset is finished, and it is
			// reported as 808.
			panelListener.sendCommand(0, 0, 0xFD);
		} catch (Exception ex) {
			showError("Error 808 " + ex.getMessage());
		}
	}

	protected final void startHideTimer(final int millis) {
		try {
			hideTimer = new Timer();
			// The first tick is immediate and does nothing; the second, after millis, sends the
			// dismiss message.
			hideTimer.schedule(new HideTimerTask(this), 0, millis);
		} catch (Exception ex) {
			showError("Error 805 " + ex.getMessage());
		}
	}

	protected void onItemSelected(final int item) {

	}

	protected final void toggleList() {
		// Only state 2 opens the list. The later check for state 4 cannot match after this branch,
		// because state is then 3.
		if (state == 2) {
			state = 3;
			for (int i = 0; i < items.length; i++) {
				// The loop does not stop at a match, so the last item containing currentText is
				// selected. For example, items "A" and "AB" with text "A" select index 1.
				if (items[i].contains(currentText))
					listView.setSelection(i);
			}
			showList(View.VISIBLE);
			startSliding(true);
		}
		if (state == 4) {
			state = 1;
			startSliding(true);
		}
	}

	/**
	 * PositionHandler calls this hook when offsetY goes above 50, and calls onBottomReached when
	 * offsetY passes the bottom limit.
	 */
	protected void onTopReached() {

	}

	protected void onBottomReached() {

	}

	protected void onPanelOpen() {

	}

	protected void onPanelClose() {

	}
}
