package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

/**
 * Message panel with a selectable list. The state and kind codes drive the layout, the timers and
 * the commands sent. Touching the panel shows its pull tab; releasing a finger on the tab opens
 * the list (state 3), which slides down and blocks the keys until an item is chosen.
 */
public final class ListPanelView extends PanelBaseView {
	public ListPanelView(KeyBackground bg, KeyContainerLayout keyContainer, Context context) {
		super(bg, keyContainer);
	}

	@Override
	protected final void onSlide(int i, int j) {
		panelParams.topMargin = j;
		panelParams.width = panelWidth / i;
		panelParams.leftMargin = panelWidth / 2 - panelParams.width / 2;
		// For kind 4 in states 2 and 4, the message is raised by 5 px.
		if(mode == 4 && (state == 2 || state == 4))
			panelParams.topMargin = j - 5;
		panelImage.setLayoutParams(panelParams);
		setTouchPanelBounds(panelWidth / i, 0, panelWidth / i, j);
	}

	@Override
	protected final void layoutRow(int i, int j) {
		if(state == 1)
			setImage(R.drawable.messagepanellgrayterminate);
		// The flag is passed to layoutPanel as false. The panel image is only replaced in state 1,
		// before the layout runs.
		layoutPanel(0, 0, i, j, false);
		showLabel(0, 0, i, j);
	}
	
	@Override
	protected final void layoutList(int i, int j) {
		// The list is inset 10 px on each side and starts 50 px down, so it takes its full height
		// minus 50.
		listParams.leftMargin = 10;
		listParams.topMargin = 50;
		listParams.height = j - 50;
		listParams.width = i - 20;
		listView.setLayoutParams(listParams);
	}
	
	@Override
	protected final void onItemSelected(int i) {
		dismiss();
		// The list is hidden before the chosen position is sent with code 254.
		panelListener.sendCommand(i, 0, 254);
	}
	
	@Override
	protected final void onTopReached() {
		dismiss();
	}
	
	@Override
	protected final void onBottomReached() {
		// State 1 sends code 255. Other states reserve 50 px for the message and send code 253.
		// The timer stops in both cases.
		if(state == 1)
			panelListener.sendCommand(0, 0, 255);
		else {
			panelParams.height = 50;
			// stops the slide: a step still queued moves the list no further
			scrollStep = panelHeight - panelParams.height;
			panelListener.sendCommand(0, 1, 253);
		}
		cancelTimers();
	}
	
	@Override
	protected final void onPanelClose() {
		// In state 2 a visible tab is hidden and the list opens. Otherwise the press acts on the state.
		if(state == 2 && panelImage.isShown()) {
			panelImage.setVisibility(View.GONE);
            toggleList();
        } else
        	switch(state) {
        	case 1:
        	case 3:
        	case 4:
        		super.setLabelText(currentText);
        		dismiss();
        		break;
        		
        	case 2:
        		cancelTimers();
        		state = 4;
        		// Moving from state 2 to 4 starts an 8000 timeout. Its second argument is 50 for
        		// kinds 4 and 5 and 100 otherwise.
        		if(mode == 4 || mode == 5)
        			showForDuration(8000, 50);
        		else
        			showForDuration(8000, 100);
        		super.setLabelText(labelTexts.pullDownPanelText);
        		break;
        	}
	}
	
	@Override
	protected final void onPanelOpen() {
        if(state == 3)
        	startSliding(false);
        else
        	applyNormalLook();
	}
	
	@Override
	protected final void onInit() {
        listView = new ListView(context);
        showList(View.GONE);
        container.registerTouchTarget(listView, context);
        listView.bringToFront();
        listView.setOnItemClickListener(new ListItemClickListener(this));
	}
	
	@Override
	protected final void onTouchEvent() {
		// Only acts in state 2 while the message is hidden. It restarts a 4000 timer before
		// showing the message.
		if(state == 2 && !panelImage.isShown()) {
			cancelTimers();
            startHideTimer(4000);
            bringPanelsToFront();
            listView.bringToFront();
            panelImage.setVisibility(View.VISIBLE);
            applyPressedLook();
		}
	}
}
